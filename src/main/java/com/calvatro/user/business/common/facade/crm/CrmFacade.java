/*
 * Declares a lookup of CRM user details for a list of user ids, returned keyed by user id.
 */
package com.calvatro.user.business.common.facade.crm;

import java.util.List;
import java.util.Map;

import ody.soa.crm.response.UserListDetailResponse;

public interface CrmFacade {

    Map<Long, UserListDetailResponse> listUserInfo(List<Long> userIds);
}
