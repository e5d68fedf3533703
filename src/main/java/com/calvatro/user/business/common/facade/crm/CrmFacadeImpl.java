/*
 * Fetches user details with one SoaSdk call and indexes the reply by user id.
 */
package com.calvatro.user.business.common.facade.crm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ody.soa.SoaSdk;
import ody.soa.crm.request.UserListDetailRequest;
import ody.soa.crm.response.UserListDetailResponse;

import org.springframework.stereotype.Service;

@Service
public class CrmFacadeImpl implements CrmFacade {

    @Override
    public Map<Long, UserListDetailResponse> listUserInfo(List<Long> userIds) {
        UserListDetailRequest request = new UserListDetailRequest();
        request.setUserIds(userIds);
        List<UserListDetailResponse> list = SoaSdk.invoke(request);
        Map<Long, UserListDetailResponse> result = new HashMap<>();
        // A null reply yields an empty map, never null; if two entries share a user id, the later
        // one replaces the earlier one in the map.
        if (list != null) {
            list.forEach(i -> result.put(i.getUserId(), i));
        }
        return result;
    }
}
