/*
 * Exposes two POST endpoints for SMS codes. One hands the mobile and code type to CaptchasManage
 * to send a code. The other has CaptchasManage verify a submitted code and, only if that returns,
 * creates a verification sign for the mobile, puts it in the VERIFICATION_SIGN cookie and returns
 * it in the body.
 */
package com.calvatro.user.web;

import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.CookieUtils;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "短信验证码")
@RestController
public class CaptchasAction {

    @Autowired
    private CaptchasManage captchasManage;

    /**
     * 给会员手机发送短信验证码（不区分业务系统），存放在会员各接口（换绑手机、找回密码、修改密码、修改支付密码）校验时读取的位置。
     */
    @ApiOperation(value = "发送短信验证码", notes = "入参 mobile、captchasType")
    @PostMapping("/captchas/sendMobileCaptcha")
    public BasicResult sendMobileCaptcha(@RequestBody CaptchasVO captchasVO) {
        // Copies only mobile and captchasType into a fresh CaptchasVO with a null third argument,
        // so any other field in the request body is dropped before sending.
        captchasManage.sendCaptchasWithTx(new CaptchasVO(captchasVO.getMobile(), captchasVO.getCaptchasType(), null));
        return BasicResult.success();
    }

    /**
     * 校验短信验证码，通过后生成验证签名（注册、找回密码等凭此签名确认手机号已验证），
     * 签名写入 cookie 并返回。验证码错误时抛出业务异常。
     *
     * @return verificationSign：验证签名
     */
    @ApiOperation(value = "校验短信验证码", notes = "通过后返回验证签名，并写入 cookie verificationSign")
    @PostMapping("/captchas/checkMobileCaptcha")
    public Map<String, String> checkMobileCaptcha(@RequestBody CaptchasVO captchasVO, HttpServletResponse response) {
        // Verification must come first: if it throws, the method exits before any sign is cached
        // or cookie written.
        captchasManage.verifyCaptchasWithTx(captchasVO);
        String verificationSign = CacheVerificationUtil.Captchas.setVerificationSignCache(captchasVO.getMobile());
        CookieUtils.setCookie(CookieKeyEnum.VERIFICATION_SIGN, verificationSign, response);
        // Capacity 2 holds the single entry without resizing.
        Map<String, String> result = new HashMap<>(2);
        result.put("verificationSign", verificationSign);
        return result;
    }
}
