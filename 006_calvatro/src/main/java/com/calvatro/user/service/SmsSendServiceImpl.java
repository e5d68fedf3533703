/*
 * Sends and verifies SMS captchas for remote callers. Both methods first set SystemContext's
 * company id to the shared default constant. They then check mobile, sysCode and type in that
 * order and return a localized error at the first one missing. Valid requests are packed into a
 * CaptchasVO and passed to CaptchasManage. Verification additionally requires a verification code,
 * and after verifyCaptchasWithTx returns it asks the manager for a sign to place in the response.
 */
package com.calvatro.user.service;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.common.util.OutputUtil;
import com.calvatro.user.model.dto.CaptchasVO;

import ody.soa.ouser.SmsSendService;
import ody.soa.ouser.request.SmsSendRequest;
import ody.soa.ouser.request.SmsVerifyRequest;
import ody.soa.ouser.response.SmsSendResponse;
import ody.soa.ouser.response.SmsVerifyResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("smsSendService")
@SoaServiceRegister(interfaceClass = SmsSendService.class)
public class SmsSendServiceImpl implements SmsSendService {

    @Autowired
    private CaptchasManage captchasManage;

    @Override
    public OutputDTO<SmsSendResponse> sendCaptchas(InputDTO<SmsSendRequest> inputDTO) {
        SmsSendRequest data = inputDTO.getData();

        // 设置默认公司id
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // 入参校验
        if (StringUtils.isEmpty(data.getMobile())) {
            // Only the first gap is reported; a request lacking both mobile and sysCode receives
            // only the mobile message.
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile不能为空"));
        }

        if (StringUtils.isEmpty(data.getSysCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("sysCode不能为空"));
        }

        if (data.getType() == null) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("type不能为空"));
        }

        // The verification code is passed through unchecked and may be empty or null here, since
        // only verifyCaptchas requires it.
        captchasManage.sendCaptchasWithTx(new CaptchasVO(data.getMobile(), data.getType(), data.getVerificationCode(), data.getSysCode()));

        // Success carries no sign; only verification produces one.
        return OutputUtil.success();
    }

    @Override
    public OutputDTO<SmsVerifyResponse> verifyCaptchas(InputDTO<SmsVerifyRequest> inputDTO) {
        // The company id is set before validation, so it is changed even when the request is
        // rejected.
        SmsVerifyRequest data = inputDTO.getData();
        // 设置默认公司id
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // 入参校验
        if (StringUtils.isEmpty(data.getMobile())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile不能为空"));
        }

        if (StringUtils.isEmpty(data.getSysCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("sysCode不能为空"));
        }

        if (data.getType() == null) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("type不能为空"));
        }

        // This check is the one difference from sendCaptchas validation: the code must be present
        // before anything is verified.
        if (StringUtils.isEmpty(data.getVerificationCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("verificationCode不能为空"));
        }
        CaptchasVO captchasVO = new CaptchasVO(data.getMobile(), data.getType(), data.getVerificationCode(), data.getSysCode());
        captchasManage.verifyCaptchasWithTx(captchasVO);
        SmsVerifyResponse response = new SmsVerifyResponse();
        // The sign is built from the same CaptchasVO and only after verifyCaptchasWithTx returns
        // normally. An exception thrown during verification therefore means no sign is created.
        response.setSign(captchasManage.createSign(captchasVO));
        return OutputUtil.success(response);
    }
}
