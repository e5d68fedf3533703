/*
 * Changes user passwords by three routes: a verification sign from an earlier captcha check, an
 * SMS code checked inline, or the old password. The reset flow checks the mobile captcha through
 * CaptchasAction, then passes the returned sign through modifyPasswordForm into modifyPassword.
 * modifyPassword resolves the user from the login or the mobile, checks the sign against that
 * user's mobile, forces the update, and then voids both the sign and its cookie. The Form variants
 * bind request parameters instead of a JSON body and delegate to the body versions.
 */
package com.calvatro.user.web.member;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.CookieUtils;
import com.calvatro.user.business.manage.PasswordManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.User;
import com.calvatro.user.web.CaptchasAction;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "密码相关操作")
@RestController
public class PasswordAction {
    @Autowired
    private PasswordManage passwordManage;

    @Autowired
    private CaptchasAction captchasAction;

    @Autowired
    private UserWriteManage userWriteManage;

    @PostMapping(value = "/mobileRegister/modifyPassword")
    public BasicResult modifyPassword(@RequestBody User userDto, HttpServletRequest request, HttpServletResponse response) {
        //签名优先取cookie，没有时取请求参数
        String verificationSign = CookieUtils.getCookieValue(CookieKeyEnum.VERIFICATION_SIGN, request);
        // The cookie takes precedence over the body. The request fails with 010150 only when both
        // are missing, which is the same code used when the sign check below fails.
        if (verificationSign == null) {
            verificationSign = userDto.getVerificationSign();
            if (verificationSign == null) {
                throw OdyExceptionFactory.businessException("010150");
            }
        }
        User existUser = null;
        // Anonymous callers are found by the submitted mobile, while logged-in callers are found
        // by session id and any body mobile is ignored.
        if (!UserContainer.isLogin()) {
            //未登陆，根据手机号查询用户
            existUser = userWriteManage.getUserByMobile(userDto.getMobile());
            if (existUser == null) {
                throw OdyExceptionFactory.businessException("010097");
            }
        } else {
            existUser = userWriteManage.getUserById(UserContainer.getUserInfo().getUserId());
        }
        // A sign is valid only for the mobile it was issued to, so a sign obtained for a different
        // number fails here.
        if (!CacheVerificationUtil.Captchas.checkVerificationSign(verificationSign, existUser.getMobile())) {
            throw OdyExceptionFactory.businessException("010150");
        }
        // The id comes from the resolved user, replacing any id the client put in the body.
        userDto.setId(existUser.getId());
        passwordManage.updatePasswordForceWithTx(userDto);
        // The sign is removed only after a successful update, which makes it single-use; if the
        // update throws, the sign is left in place.
        CacheVerificationUtil.Captchas.killVerificationSign(verificationSign);
        //把cookie中的删除
        CookieUtils.deleteCookie(CookieKeyEnum.VERIFICATION_SIGN, response);
        return BasicResult.success();
    }


    @PostMapping(value = "/user/resetUserPasswordForm")
    public Object  resetUserPasswordForm(UserDto userDto,HttpServletRequest request,HttpServletResponse response){
        return resetUserPassword(userDto,request,response);
    }

    @ApiOperation(value = "重置用户密码", notes = "根据手机验证码重置用户密码")
    @PostMapping(value = "/user/resetUserPassword")
    public BasicResult resetUserPassword(@RequestBody  UserDto userDto, HttpServletRequest request, HttpServletResponse response){
        User mobileUserVO = new User();
        mobileUserVO.setMobile(userDto.getMobile());
        mobileUserVO.setCaptchas(userDto.getSmsCode());
        // The company id comes from SystemContext, not from the request.
        mobileUserVO.setCompanyId(SystemContext.getCompanyId());
        mobileUserVO.setCaptchasType(userDto.getCaptchasType());

        // The captcha check returns a map, and its verificationSign entry becomes the sign that
        // modifyPassword validates.
        Map<String, String> resultMap = captchasAction.checkMobileCaptcha(new CaptchasVO(mobileUserVO.getMobile(),mobileUserVO.getCaptchasType(),mobileUserVO.getCaptchas()),response);
        mobileUserVO.setVerificationSign(resultMap.get("verificationSign"));
        mobileUserVO.setPassword1(userDto.getPassword1());
        mobileUserVO.setPassword2(userDto.getPassword2());
        // modifyPassword reads the sign cookie first, so a sign cookie already present on the
        // request takes precedence over the sign just obtained.
        return modifyPasswordForm(mobileUserVO,request,response);
    }

    @ApiOperation(value = "修改登录密码", notes = "前台用户修改登录密码时使用")
    @PostMapping(value = "/mobileRegister/modifyPasswordForm")
    public BasicResult modifyPasswordForm(User userDto, HttpServletRequest request, HttpServletResponse response) {
        return modifyPassword(userDto,request,response);
    }

    @PostMapping(value = "/mobileRegister/modifyPasswordOnline")
    public BasicResult modifyPasswordOnline(@RequestBody User userDto, HttpServletRequest request) {
        //修改密码优先使用登陆的用户；
        Long userId = UserContainer.getUserInfo().getUserId();
        // When no mobile is given, the change is treated as an old-password change, which requires
        // a logged-in user id.
        if (userDto.getMobile() == null) {
            //旧密码修改密码,直接从登录信息中获取用户
            if(userId ==null){
                throw OdyExceptionFactory.businessException("010097");
            }
            userDto.setId(userId);
            passwordManage.updatePassWordByOldPasswordWithTx(userDto);
        } else {
            //没登陆时用手机号获取；
            if(userId == null){
                User user = userWriteManage.getUserByMobile(userDto.getMobile());
                if (user == null) {
                    throw OdyExceptionFactory.businessException("010097");
                }
                userId = user.getId();
            }
            //验证码修改密码
            userDto.setId(userId);
            passwordManage.updatePassWordByCapchasWithTx(userDto);
        }
        return BasicResult.success();
    }

    @PostMapping(value = "/mobileRegister/modifyPasswordOnlineForm")
    public BasicResult modifyPasswordOnlineForm(User userDto, HttpServletRequest request) {
        return modifyPasswordOnline(userDto,request);
    }


}
