/*
 * Declares member registration steps over User objects. It covers batch registration and identity
 * creation, both returning UUserIdentityPO lists, batch account creation, channel users for a set
 * of channel codes, creating or updating one channel identity, and single registration.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.User;

import java.util.List;
import java.util.Set;

public interface MemberRegisterManage {

    List<UUserIdentityPO> registUsersWithTx(List<User> registeringUsers);

    List<UUserIdentityPO> createIdentityWithTx(List<User> registeringUsers);

    void batchCreateAccountWithTx(List<User> registeringUsers);

    void createChannelUserWithTx(Set<String> channelCodes, User user);

    void createChannelIdentity(String sysChannelCode, User user);

    void updateChannelIdentity(String sysChannelCode, User user);

    User registerWithTx(User mobileUserVo);
}
