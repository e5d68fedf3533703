/*
 * Exposes a mobile-number change as a remote service: it validates the request's old and new
 * numbers, looks both up through OpenApiMange, and gives the new number to the user found under
 * the old one. Each rejection returns an error result with its own code, from -5 to -1, and
 * success carries no data.
 */
package com.calvatro.user.service;

import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.OpenApiMange;
import com.calvatro.user.model.po.UUserPO;

import java.util.Objects;

import javax.annotation.Resource;

import ody.soa.ouser.UpdateMobileService;
import ody.soa.ouser.request.UpdateMobileRequest;
import ody.soa.ouser.response.UpdateMobileResponse;

import org.springframework.stereotype.Service;

@Service("updateMobileService")
@SoaServiceRegister(interfaceClass = UpdateMobileService.class)
public class UpdateMobileImpl implements UpdateMobileService {

    @Resource
    private OpenApiMange openApiMange;

    @Override
    public OutputDTO<UpdateMobileResponse> updateMobile(InputDTO<UpdateMobileRequest> inputDTO){
        String oldMobile = inputDTO.getData().getOldMobile();
        String newMobile = inputDTO.getData().getNewMobile();
        if(StringUtil.isBlank(oldMobile)){
            return SoaUtil.resultError("旧手机号不能为空", "-5");
        }
        if(StringUtil.isBlank(newMobile)){
            return SoaUtil.resultError("新手机号不能为空", "-4");
        }
        // Runs after both blank checks, so a request with two blank numbers reports -5, not -3;
        // the comparison is exact, so numbers that differ only in spacing pass this check.
        if(Objects.equals(oldMobile,newMobile))  {
            return SoaUtil.resultError("新旧手机号相同", "-3");
        }
        // The new number is checked before the old one, so a request whose new number is taken and
        // whose old number is unknown gets -2, not -1.
        UUserPO uUserPOByAfterMobile=openApiMange.selectByMobileUser(newMobile);
        if(Objects.nonNull(uUserPOByAfterMobile))
        {
            return SoaUtil.resultError("新手机号已存在", "-2");
        }
        UUserPO uUserPOByBeforeMobile=openApiMange.selectByMobileUser(oldMobile);
        if(Objects.isNull(uUserPOByBeforeMobile))
        {
            return SoaUtil.resultError("旧手机号不存在", "-1");
        }
        // The update is keyed by the id of the user found under the old number, not by the number
        // itself.
        openApiMange.updateMobileWithTx(uUserPOByBeforeMobile.getId(),newMobile);
        return SoaUtil.resultSucess(null);
    }
}
