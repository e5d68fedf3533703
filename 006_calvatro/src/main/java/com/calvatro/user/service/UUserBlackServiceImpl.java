/*
 * Looks up a user's blacklist record by userId through UUserBlacklistService and copies its fields
 * into a response. A failed lookup is logged and rethrown wrapped in a RuntimeException, so
 * callers see an exception rather than an error result. When no record exists the response is
 * still returned, with every field left unset.
 */
package com.calvatro.user.service;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.UUserBlacklistService;
import com.calvatro.user.model.vo.UUserBlacklistVO;

import ody.soa.ouser.UUserBlackService;
import ody.soa.ouser.request.UUserBlackServiceRequest;
import ody.soa.ouser.response.UUserBlackServiceResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("uUserBlackService")
@SoaServiceRegister(interfaceClass = UUserBlackService.class)
public class UUserBlackServiceImpl implements UUserBlackService {

    private static final Logger LOGGER = LoggerFactory.getLogger(UUserBlackServiceImpl.class);

    @Autowired
    private UUserBlacklistService uUserBlacklistService;

    @Override
    public OutputDTO<UUserBlackServiceResponse> queryBlack(InputDTO<UUserBlackServiceRequest> inputDTO) {

        UUserBlacklistVO page;
        UUserBlackServiceResponse dto = new UUserBlackServiceResponse();
        try {
            // Only the userId from the request is used for the lookup.
            page = uUserBlacklistService.getPage(inputDTO.getData().getUserId());
        } catch (Exception e) {
            LOGGER.error("uUserBlackService.queryBlack:{}", e.getMessage(), e);
            // The original exception stays attached as the cause, so its stack trace survives the
            // wrapping.
            throw new RuntimeException(e);
        }

        // A null result skips the copy, so a user without a blacklist entry gets an empty response
        // rather than an error.
        if (page != null) {
            // Fields are copied one by one, including the limits on activities, coupons and order
            // submission along with the limit reason.
            dto.setId(page.getId());
            dto.setNickname(page.getNickname());
            dto.setMobile(page.getMobile());
            dto.setMemberLevelId(page.getMemberLevelId());
            dto.setMemberTypeId(page.getMemberTypeId());
            dto.setLimitActivity(page.getLimitActivity());
            dto.setLimitCoupon(page.getLimitCoupon());
            dto.setLimitReason(page.getLimitReason());
            dto.setLimitSubmitOrder(page.getLimitSubmitOrder());
            dto.setCreateTime(page.getCreateTime());
            dto.setCreateUsername(page.getCreateUsername());
            dto.setUserId(page.getUserId());
        }

        return dto.toOutputDTO();
    }
}
