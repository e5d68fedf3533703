/*
 * REST endpoints under /mobileRegister for the logged-in user's pay password: reading pay status,
 * changing the password, and checking it. The current user always comes from UserContainer, never
 * from the request body. A password change needs either a verification sign held by
 * CacheVerificationUtil (from a cookie or the body) or a captcha sent with the change request. A
 * successful password check stores a pay-check sign through CacheVerificationUtil and returns it
 * both as a cookie and in the response body.
 */
package com.calvatro.user.web.member;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.output.PayPasswordDTO;
import com.calvatro.ouser.center.model.vo.user.PayPasswordVO;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.CookieUtils;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.business.manage.PasswordManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.User;

import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/mobileRegister")
public class PayInfoAction {
    @Autowired
    private PasswordManage passwordManage;

    @Autowired
    private CaptchasManage captchasManage;

    @Autowired
    private UserWriteManage userWriteManage;

    @ApiOperation(value = "支付信息", notes = "获取用户支付信息时使用")
    @PostMapping(value = "/payInfo")
    public BasicResult<PayPasswordVO> payInfo() {
        // The user id is taken from the request's user context, so a caller can only query their
        // own pay info.
        Long userId = UserContainer.getUserInfo().getUserId();
        PayPasswordVO payPasswordVO = userWriteManage.queryPayInfo(userId);
        if (payPasswordVO != null) {
            // The salt, stored password and salt update time are cleared before returning. If the
            // query returns null, the response carries null data.
            payPasswordVO.setPaySalt(null);
            payPasswordVO.setPayPassword(null);
            payPasswordVO.setPaySaltUpdateTime(null);
            // A missing flag is reported as false, so clients always receive a boolean when data
            // exists.
            if (payPasswordVO.getHasPayPassword() == null) {
                payPasswordVO.setHasPayPassword(false);
            }
        }
        return BasicResult.success(payPasswordVO);
    }

    @ApiOperation(value = "修改支付密码", notes = "修改支付密码时使用")
    @PostMapping(value = "/modifyPayPassword")
    public BasicResult modifyPayPassword(@RequestBody User userDto, HttpServletRequest request, HttpServletResponse response) {
        //签名优先取cookie，没有时取请求参数
        String verificationSign = CookieUtils.getCookieValue(CookieKeyEnum.VERIFICATION_SIGN, request);
        if (verificationSign == null) {
            verificationSign = userDto.getVerificationSign();
        }
        // The captcha path is used only when there is no sign and both mobile and captcha are
        // present. The captcha type is copied from the body's type field before verification.
        if (verificationSign == null && userDto.getMobile() != null && userDto.getCaptchas() != null) {
            //使用 验证码进行校验。
            userDto.setCaptchasType(userDto.getType());
            captchasManage.verifyCaptchasWithTx(new CaptchasVO(userDto.getMobile(),userDto.getCaptchasType(),userDto.getCaptchas()));
        } else if(verificationSign == null){
            throw OdyExceptionFactory.businessException("010150");
        }

        Long userId = UserContainer.getUserInfo().getUserId();
        // The user is looked up by the context id first, then by the mobile in the body.
        User existUser = userWriteManage.getUserById(userId);
        if (existUser == null) {
            existUser = userWriteManage.getUserByMobile(userDto.getMobile());
        }
        if (existUser == null) {
            throw OdyExceptionFactory.businessException("010097");
        }
        // On the captcha path, the verified mobile must equal the found user's mobile, so a
        // captcha for one number cannot change another account.
        if (verificationSign == null && !userDto.getMobile().equals(existUser.getMobile())) {
            throw OdyExceptionFactory.businessException("010150");
        }
        // On the sign path, the sign must match the found user's mobile.
        if (verificationSign != null && !CacheVerificationUtil.Captchas.checkVerificationSign(verificationSign, existUser.getMobile())) {
            throw OdyExceptionFactory.businessException("010150");
        }
        // Both ids are overwritten from the found user, so any id in the body is ignored.
        userDto.setId(existUser.getId());
        userDto.setUserId(existUser.getId());
        userWriteManage.updatePayPassword(userDto);

        //  删除 签名cookie
        if (verificationSign != null) {
            // The sign is removed from the cache and the cookie after the update, so it works only
            // once. The captcha path skips this step.
            CacheVerificationUtil.Captchas.killVerificationSign(verificationSign);
            CookieUtils.deleteCookie(CookieKeyEnum.VERIFICATION_SIGN, response);
        }
        return BasicResult.success();
    }

    @ApiOperation(value = "校验支付密码", notes = "用户支付校验密码时使用")
    @PostMapping(value = "/checkPayPassword")
    public BasicResult checkPayPassword(@RequestBody PayPasswordVO payPasswordVO, HttpServletResponse response) {
        Long userId = UserContainer.getUserInfo().getUserId();
        PayPasswordDTO payPasswordDTO = userWriteManage.checkPayPassword(userId, payPasswordVO.getPayPassword());
        // A failed check still returns a success wrapper, with check false and no sign.
        if (payPasswordDTO.getCheck()) {
            String payInfoCheckSign = CacheVerificationUtil.PayInfo.setPayCheckSuccess(userId);
            CookieUtils.setCookie(CookieKeyEnum.PAY_INFO_CHECK_SIGN, payInfoCheckSign, response);
            payPasswordDTO.setPayInfoCheckSign(payInfoCheckSign);
        }
        return BasicResult.success(payPasswordDTO);
    }
}
