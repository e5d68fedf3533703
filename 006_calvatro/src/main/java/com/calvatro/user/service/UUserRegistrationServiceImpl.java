/*
 * Exposes user device registrations as an SOA service. Lookups pass the requested user ids to
 * UserWriteManage and map each result to a pair of user id and registration id. Updates check the
 * request fields before UserWriteManage runs a transactional write. Both methods return an
 * OutputDTO, built either from the response object or through the SoaUtil helpers.
 */
package com.calvatro.user.service;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.UUserBlacklistService;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.model.vo.UserRegistrationVO;

import java.util.List;
import java.util.stream.Collectors;

import ody.soa.ouser.UUserRegistrationService;
import ody.soa.ouser.request.UUserRegistrationRequest;
import ody.soa.ouser.request.UpdateUserRegistrationInfoRequest;
import ody.soa.ouser.response.UUserRegistrationResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The class is registered as a Spring bean under this name and with the SOA registry against the
 * UUserRegistrationService interface.
 */
@Service("uUserRegistrationService")
@SoaServiceRegister(interfaceClass = UUserRegistrationService.class)
public class UUserRegistrationServiceImpl implements UUserRegistrationService {

    @Autowired
    private UUserBlacklistService uUserBlacklistService;

    @Autowired
    private UserWriteManage userWriteManage;

    @Override
    public OutputDTO<UUserRegistrationResponse> queryByUserId(InputDTO<UUserRegistrationRequest> inputDTO) {

        // The user ids are taken directly from the request payload, and the manager returns one VO
        // for each registration it finds.
        List<UserRegistrationVO> userRegistrationVOS = userWriteManage.queryUserRegistrations(inputDTO.getData().getUserIds());

        UUserRegistrationResponse response = new UUserRegistrationResponse();
        List<UUserRegistrationResponse.UserVO> userVOS = null;

        // When nothing is found the data is left unset, so callers get an output with no list at
        // all rather than an empty list.
        if (CollectionUtils.isNotEmpty(userRegistrationVOS)) {

            // Each VO becomes one UserVO in the order the manager returned them, so two VOs give a
            // two-element list.
            userVOS = userRegistrationVOS.stream().map(userRegistrationVO -> new UUserRegistrationResponse.UserVO(userRegistrationVO.getUserId(), userRegistrationVO.getRegistrationId())).collect(Collectors.toList());

            response.setData(userVOS);
        }

        return response.toOutputDTO();
    }

    @Override
    public OutputDTO<UUserRegistrationResponse> updateUserRegistrationInfo(InputDTO<UpdateUserRegistrationInfoRequest> inputDTO) {
        UpdateUserRegistrationInfoRequest data = inputDTO.getData();

        // The checks run in the order payload, userId, registrationId, so the first missing field
        // decides the error message; only null values are rejected.
        if(null == data){
            return SoaUtil.resultError("参数不得为空");
        }

        Long userId = data.getUserId();
        String registrationId = data.getRegistrationId();

        if(null == userId){
            return SoaUtil.resultError("userId参数不得为空");
        }

        if(null == registrationId){
            return SoaUtil.resultError("registrationId参数不得为空");
        }

        // A false result from the transactional update is returned as a failure response rather
        // than thrown as an exception.
        boolean flag = userWriteManage.updateUserRegistrationInfoWithTX(userId, registrationId);

        if(flag){
            // A successful update returns no payload.
            return SoaUtil.resultSucess(null);
        }

        return SoaUtil.resultError("更新设备信息失败");
    }
}
