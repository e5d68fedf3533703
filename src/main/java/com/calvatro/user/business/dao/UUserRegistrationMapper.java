/*
 * Declares data access for user registration records: a lookup by an example object, an insert, an
 * update keyed by the object's user id, and a batch lookup by user ids.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.po.UserRegistrationInfoPO;

import java.util.List;

public interface UUserRegistrationMapper {

    UserRegistrationInfoPO queryFrontUserIdentity(UserRegistrationInfoPO userRegistrationInfoPO);

    Integer insertUserInfo(UserRegistrationInfoPO userRegistrationInfoPO);

    Integer updateUserIdentityByUserId(UserRegistrationInfoPO userRegistrationInfoPO);

    List<UserRegistrationInfoPO> queryUserRegistrations(List<Long> userIds);
}
