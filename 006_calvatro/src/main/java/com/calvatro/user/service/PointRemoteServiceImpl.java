/*
 * Fetches a user's point account for a remote caller. The request is copied into a UserAccountVO
 * and resolved by PointService.getAccount. The account found is copied into a
 * PointGetAccountResponse, and when no account is found an unpopulated response is still wrapped
 * and returned.
 */
package com.calvatro.user.service;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.PointService;
import com.calvatro.user.model.vo.UserAccountVO;

import ody.soa.ouser.PointRemoteService;
import ody.soa.ouser.request.PointGetAccountRequest;
import ody.soa.ouser.response.PointGetAccountResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@SoaServiceRegister(interfaceClass = PointRemoteService.class)
public class PointRemoteServiceImpl implements PointRemoteService {
    
    @Autowired
    private PointService pointService;

    @Override
    public OutputDTO<PointGetAccountResponse> getAccount(InputDTO<PointGetAccountRequest> inputDTO) {
        PointGetAccountRequest request = inputDTO.getData();
        UserAccountVO data = new UserAccountVO();
        data = request.copyTo(data);
        UserAccountVO revord = pointService.getAccount(data);
        PointGetAccountResponse response = new PointGetAccountResponse();
        // A null lookup is not treated as an error. The caller gets a successful wrapper around a
        // response with nothing copied into it.
        if(revord == null){
            return response.toOutputDTO();
        }
        response = response.copyFrom(revord);
        return response.toOutputDTO();
    }
}
