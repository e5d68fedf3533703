/*
 * Exposes the HTTP endpoints under /mobileRegister for several jobs: member registration, checking
 * for a duplicate mobile, checking the new-member flag, changing the mobile number, and saving or
 * reading a push registration id. The three registration routes fill in platform, identity type
 * and system code from the channel context, then pass the user to
 * memberRegisterManage.registerWithTx. They answer with a map holding the new id. Mobile change
 * runs a fixed chain of checks before it writes: image verification sign, pay-password sign, then
 * SMS captcha. After a successful change it publishes two MQ messages, disables the user's cache
 * and ut entries, and clears its one-shot signs. The current user is read from UserContainer or
 * MemberContainer.
 */
package com.calvatro.user.web.member;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.po.UserIdentity;
import com.calvatro.project.util.Validator;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.CookieUtils;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.common.utils.MqSendUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.manage.ApiUserManage;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.business.manage.ChangeMobileLogManage;
import com.calvatro.user.business.manage.MemberRegisterManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UserIdentityManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.dto.ChangeMobileDTO;
import com.calvatro.user.model.dto.UserRegistrationInfoRequestDTO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.captchas.CaptchasTypeEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.ChangeMobileLogPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;
import com.calvatro.user.model.vo.UserRegistrationVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring REST controller whose only state is the injected collaborators, so concurrent requests
 * share nothing else.
 */
@Api(value = "MobileRegisterAction", tags = "密码注册相关接口文档")
@RestController
@RequestMapping("/mobileRegister")
public class RegisterAction {
    @Autowired
    private ApiUserManage apiUserManage;

    /**
     * Injected by the bean name userIdentityManage, so a bean with exactly that name must exist in
     * the context.
     */
    @Resource(name = "userIdentityManage")
    private UserIdentityManage userIdentityManage;

    @Autowired
    private SendMqService sendMqService;

    @Autowired
    private UserWriteManage userWriteManage;

    @Autowired
    private CaptchasManage captchasManage;

    @Autowired
    private RegisterManage registerManage;

    @Autowired
    private MemberRegisterManage memberRegisterManage;

    @Autowired
    private ChangeMobileLogManage changeMobileLogManage;

    /**
     * Used only to look up the sysCode for a channel code during registration.
     */
    @Resource
    private UUserChannelMapper uUserChannelMapper;

    /**
     * Written to only by the debug steps of changeMobile.
     */
    private final Logger logger = LoggerFactory.getLogger(RegisterAction.class);

    /**
     * JSON registration path with the strictest checks. A null password or one shorter than six
     * characters is rejected before anything else, so "12345" fails and "123456" passes.
     */
    @PostMapping(value = "/register")
    public Object register(@RequestBody User userDto, HttpServletRequest request, HttpServletResponse resp) {

        if (Objects.isNull(userDto.getPassword()) || userDto.getPassword().length() < 6) {
            throw OdyExceptionFactory.businessException("010068");
        }
        //1.校验图片校验码规则是否正确
        String verificationSign = CookieUtils.getCookieValue(CookieKeyEnum.VERIFICATION_SIGN, request);

        // The cookie value wins. The sign sent in the body is used only when the request carries
        // no verification-sign cookie.
        if (verificationSign == null) {
            verificationSign = userDto.getVerificationSign();
        }

        // The sign must match the mobile being registered. This is checked before any data is
        // written, so a failed image check never creates a user.
        boolean checkCaptchasResult = CacheVerificationUtil.Captchas.
                checkVerificationSign(verificationSign, userDto.getMobile());
        if (!checkCaptchasResult) {
            throw OdyExceptionFactory.businessException("010150");
        }

        // Type is derived from the current channel here. The private overload later sets
        // identityTypeCode from the same channel lookup.
        String channelType = DomainContainer.getChannelCode();
        Integer identityTypeCode = UserIdentityTypeUtil.getIdentityTypeByChannel(channelType);
        userDto.setType(identityTypeCode);
        userDto.setBrowser(request.getHeader("User-Agent"));
        userDto.setChannelCode(DomainContainer.getChannelCode());
        // Overload resolution picks the private single-argument register, which does the actual
        // persistence.
        return register(userDto);
    }

    /**
     * Requires a mobile or a username; only when both are blank is the request rejected. Platform
     * id, identity type and sysCode are always overwritten from the current channel context, so
     * values sent in the body are ignored. The reply always has id from the saved user, code 0 and
     * a localized success message.
     */
    private Map<String, Object> register(User userVO) {
        if (StringUtils.isBlank(userVO.getMobile()) && StringUtils.isBlank(userVO.getUsername())) {
            throw OdyExceptionFactory.anyParameterNull(new String[]{"mobile", "username"});
        }
        userVO.setPlatformId(DomainContainer.getPlatformId());
        userVO.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(DomainContainer.getChannelCode()));
        userVO.setSysCode(uUserChannelMapper.getSysCode(DomainContainer.getChannelCode()));
        User registerResult = memberRegisterManage.registerWithTx(userVO);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("id", registerResult.getId());
        resultMap.put("code", 0);
        resultMap.put("message", I18nUtil.getI18nMessage("注册成功!"));
        return resultMap;
    }

    /**
     * 注册用户，未传密码时生成随机密码
     *
     * @param userDto 用户
     * @param request 请求体
     * @param resp    响应
     */
    @PostMapping(value = "/registerForce")
    public Object registerForce(@RequestBody User userDto, HttpServletRequest request, HttpServletResponse resp) {
        // No password-length rule and no image-sign check apply on this path. A blank password is
        // replaced by a random one, while any non-blank password is kept as sent.
        if (StringUtils.isBlank(userDto.getPassword())) {
            userDto.setPassword(PassWordUtils.getRandomPassword());
        }
        // The private register sets platformId again from the same source, so this assignment
        // gives the same value.
        userDto.setPlatformId(DomainContainer.getPlatformId());
        return register(userDto);
    }

    /**
     * Binds request parameters instead of a JSON body, then runs the full checked register path,
     * including the password and captcha rules.
     */
    @PostMapping(value = "/registerForm")
    public Object registerForm(User userDto, HttpServletRequest request, HttpServletResponse resp) {
        return register(userDto, request, resp);
    }

    /**
     * Same random-password fallback as registerForce, but the channel comes from the request body
     * instead of the domain context.
     */
    @PostMapping(value = "/manualOrderRegister")
    public Object manualOrderRegister(@RequestBody User userDto, HttpServletRequest request, HttpServletResponse resp) {
        if (StringUtils.isBlank(userDto.getPassword())) {
            userDto.setPassword(PassWordUtils.getRandomPassword());
        }
        userDto.setPlatformId(DomainContainer.getPlatformId());
        return manualOrderRegister(userDto);
    }

    private Map<String, Object> manualOrderRegister(User userVO) {
        if (StringUtils.isBlank(userVO.getMobile()) && StringUtils.isBlank(userVO.getUsername())) {
            throw OdyExceptionFactory.anyParameterNull(new String[]{"mobile", "username"});
        }
        userVO.setPlatformId(DomainContainer.getPlatformId());
        // When the body has no channelCode, identityTypeCode and sysCode are left as the caller
        // supplied them, possibly null, before the transactional register.
        if (StringUtils.isNotEmpty(userVO.getChannelCode())) {
            userVO.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(userVO.getChannelCode()));
            userVO.setSysCode(uUserChannelMapper.getSysCode(userVO.getChannelCode()));
        }
        User registerResult = memberRegisterManage.registerWithTx(userVO);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("id", registerResult.getId());
        resultMap.put("code", 0);
        resultMap.put("message", I18nUtil.getI18nMessage("注册成功!"));
        return resultMap;
    }


    /**
     * @Title 判断用户是否是新用户
     * @Description 根据userId判断用户是否为新用户
     */
    @ApiOperation(value = "判断用户是否是新用户,true是新用户，false老用户", notes = "判断新用户，is_new_member=1新用户")
    @PostMapping(value = "/isNewMember")
    public BasicResult<Boolean> isNewMember() {

        // Only signed-in users may ask; otherwise a business exception is thrown.
        if (UserContainer.getUserInfo() == null) {
            throw OdyExceptionFactory.businessException("99999");
        }
        Long userId = UserContainer.getUserInfo().getUserId();
        List<UserIdentity> userIdentityList = userIdentityManage.getNewMember(Collections.singletonList(userId));

        // No identity row for the user means the answer is false rather than an error.
        if (CollectionUtils.isEmpty(userIdentityList)) {
            return BasicResult.success(false);
        }
        Map<Long, Integer> userMap = userIdentityList.stream().collect(Collectors.toMap(UserIdentity::getUserId, UserIdentity::getIsNewMember));
        // True only when a row exists for this user and its isNewMember value is 1. A value of 0
        // or any other number gives false.
        return BasicResult.success(userMap.containsKey(userId) && userMap.get(userId) == 1);
    }

    /**
     * @Title 校验手机号是否存在
     * @Description 用户注册时，验证手机号是否存在
     */
    @ApiOperation(value = "校验手机号是否存在(存在则code返回-1)", notes="用户注册是验证手机号是否存在，参数 mobile 必传")
    @PostMapping("/isRepeatPhoneForm")
    public BasicResult isRepeatPhoneForm(User userAndCaptchas) {
        // Form-bound like registerForm; a missing request object or blank mobile is rejected.
        if (userAndCaptchas == null || StringUtils.isBlank(userAndCaptchas.getMobile())) {
            throw OdyExceptionFactory.allParameterNull(new String[]{"mobile"});
        }
        // A companyId sent by the client is kept; only when it is absent is the one from
        // SystemContext used.
        if (userAndCaptchas.getCompanyId() == null) {
            Long companyId = SystemContext.getCompanyId();
            userAndCaptchas.setCompanyId(companyId);
        }

        boolean repeat = apiUserManage.isAccountRepeat(userAndCaptchas);
        // A duplicate account is reported as a fail result with code "-1" instead of an exception,
        // so the client can branch on it.
        if (repeat) {
            return BasicResult.fail("-1", "该账号已存在,请登录");
        }
        return BasicResult.success();

    }

    /**
     * 修改手机号
     *
     * @param param param
     */
    @ApiOperation(value = "修改手机号")
    @PostMapping("/changeMobile")
    public BasicResult changeMobile(@RequestBody ChangeMobileDTO param) {
        //1.验证入参
        Validator.fieldNotNull("mobile", "captchas", "payInfoCheckSign", "verificationSign").accept(param);

        // Sending the same mobile as the current one returns "-4" before the fail counter or the
        // log is touched, so it does not count as a failed attempt.
        String beforeMobile = UserContainer.getUserInfo().getMobile();
        String afterMobile = param.getMobile();
        if (Objects.equals(beforeMobile, afterMobile)) {
            return BasicResult.fail("-4", I18nUtil.getI18nMessage("新旧手机号相同"));
        }

        Long userId = UserContainer.getUserInfo().getUserId();

        //2.判断失败次数超限
        boolean failTimesOut = CacheVerificationUtil.ChangeMobile.checkFailTimesOut(userId);
        // This early return happens before the try block. A locked-out user gets "-3" without
        // raising the counter and without writing a change-log record.
        if (failTimesOut) {
            return BasicResult.fail("-3", "修改手机号失败次数过多，请明日再试");
        }

        //3.保存换绑手机号记录雏形
        ChangeMobileLogPO changeMobileLog = new ChangeMobileLogPO();
        // The log record starts with success status. The catch block flips it to failure, and
        // finally persists it for every attempt that reaches the try.
        changeMobileLog.setBeforeMobile(beforeMobile);
        changeMobileLog.setAfterMobile(afterMobile);
        changeMobileLog.setStatus(TinyTypeEnum.YES.getValue());
        // Checks run before any write, so a failing sign or captcha leaves the stored mobile
        // unchanged.
        try {
            //4.验证图片校验字符串关联的cookie是否正确
            boolean captchasResult = CacheVerificationUtil.Captchas.
                    checkVerificationSign(param.getVerificationSign(), beforeMobile);
            if (!captchasResult) {
                throw OdyExceptionFactory.businessException("010152");
            }
            //5.验证支付密码check
            boolean payInfoResult = CacheVerificationUtil.PayInfo
                    .checkPay(param.getPayInfoCheckSign(), userId);
            if (!payInfoResult) {
                throw OdyExceptionFactory.businessException("010153");
            }
            //6.验证验证码
            captchasManage.verifyCaptchasWithTx(
                    new CaptchasVO(afterMobile, CaptchasTypeEnum.UPDATE_MOBILE.getType(), param.getCaptchas()));
            //7.保存新手机号
            User captchasParam = new User();
            captchasParam.setMobile(afterMobile);
            // The update uses getId() of the session user, while the counter and pay check use
            // getUserId().
            captchasParam.setId(UserContainer.getUserInfo().getId());
            userWriteManage.saveMobileWithTx(captchasParam);
            //8.发送mq ouser
            ImmutableMap map = ImmutableMap.of("userIds", Lists.newArrayList(UserContainer.getUserInfo().getId()),
                    "companyId", SystemContext.getCompanyId());
            // Payload carries a one-element userIds list and the current companyId.
            MqSendUtil.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
            //9.发送mq,换绑手机号通知
            Map<String, Object> map1 = new HashMap<>();
            // The notice holds both the new and the old mobile so consumers can see the change.
            map1.put("userId", UserContainer.getUserInfo().getId());
            map1.put("mobile", afterMobile);
            map1.put("beforeMobile", beforeMobile);
            MqSendUtil.sendMq(MqProduceTopicEnum.OUSER_MOBILE_CHANGE_NOTICE, map1);
            logger.debug("换绑手机号结束，开始后续逻辑");

            logger.debug("清空所有该用户的ut的缓存，并且删除所有该用户的ut");
            // Runs after the mobile is saved, so cached entries and ut records for this user are
            // dropped after the change.
            userWriteManage.disabledUserCacheAndUtWithTx(Collections.singletonList(UserContainer.getUserInfo().getId()));
            logger.debug("清空ut成功");
            //10.清空失败的相关数据 失败原手机号标志位，支付密码标志位
            logger.debug("开始清空失败次数，原手机号标志位，支付密码标志位");
            // Reached only on full success. The counter is reset, and both one-shot signs are
            // removed so they cannot authorize another change.
            CacheVerificationUtil.ChangeMobile.clearFailChangeMobileTimes(userId);
            CacheVerificationUtil.Captchas.killVerificationSign(param.getVerificationSign());
            CacheVerificationUtil.PayInfo.killPay(param.getPayInfoCheckSign());
            logger.debug("全部清空成功");
            return BasicResult.success();
        } catch (Exception e) {
            // Any exception from the steps above, including ones after the mobile was saved,
            // raises the fail counter. It also records the message and is rethrown wrapped in a
            // business exception.
            CacheVerificationUtil.ChangeMobile.increaseFailChangeMobileTimes(userId);
            changeMobileLog.setStatus(TinyTypeEnum.NOT.getValue());
            changeMobileLog.setContent(e.getMessage());
            throw OdyExceptionFactory.businessException(e, "010173");
        } finally {
            // Runs on both the success and failure paths, so each attempt past the lockout check
            // leaves one log row.
            changeMobileLogManage.addWithTx(changeMobileLog);
        }
    }

    /**
     * 根据userId补齐设备号字段
     */
    @ApiOperation(value = "根据userId补齐字段值")
    @PostMapping("/updateUserMessageByUserId")
    public BasicResult<Boolean> updateUserMessageByUserId(@RequestBody @Valid UserRegistrationInfoRequestDTO userRegistrationInfoRequest) {
        // Prefers the UserContainer session and falls back to MemberContainer. With neither
        // present it still returns success with false.
        Boolean res = false;
        if (UserContainer.getUserInfo() != null) {
            Long userId = UserContainer.getUserInfo().getUserId();
            res = userWriteManage.updateUserRegistrationInfoWithTX(userId, userRegistrationInfoRequest.getRegistrationId());
            return BasicResult.success(res);

        } else if (MemberContainer.getUserId() != null) {
            res = userWriteManage.updateUserRegistrationInfoWithTX(MemberContainer.getUserId(), userRegistrationInfoRequest.getRegistrationId());
            return BasicResult.success(res);
        }
        return BasicResult.success(res);
    }

    /**
     * 插入推送相关字段值
     */
    @ApiOperation(value = "根据userId插入设备号")
    @PostMapping("/insertUserMessageByUserId")
    public BasicResult<Boolean> insertUserMessageByUserId(@RequestBody @Valid UserRegistrationInfoRequestDTO userRegistrationInfoRequest) {
        // A registration id is required here. Only the UserContainer session is consulted, with no
        // MemberContainer fallback, and the same update method as the update endpoint is used.
        if(StringUtils.isEmpty(userRegistrationInfoRequest.getRegistrationId())){
            throw OdyExceptionFactory.allParameterNull(new String[]{"registrationId"});
        }
        Boolean res = false;
        if (UserContainer.getUserInfo() != null) {
            Long userId = UserContainer.getUserInfo().getUserId();
            res = userWriteManage.updateUserRegistrationInfoWithTX(userId, userRegistrationInfoRequest.getRegistrationId());
            return BasicResult.success(res);

        }
        return BasicResult.success(res);
    }

    /**
     * 查询推送相关字段值
     */
    @ApiOperation(value = "根据userId查询设备号")
    @PostMapping("/queryUserMessageByUserId")
    public BasicResult<UserRegistrationVO> queryUserMessageByUserId() {
        // Returns a fail result both when no user is signed in and when no stored registration
        // info is found.
        if (UserContainer.getUserInfo() != null) {
            Long userId = UserContainer.getUserInfo().getUserId();
            UserRegistrationVO userRegistrationInfo = userWriteManage.queryUserRegistrationInfo(userId);
            if(userRegistrationInfo !=null){
                return BasicResult.success(userRegistrationInfo);
            }
        }
        return BasicResult.fail("用户id不存在");
    }
}
