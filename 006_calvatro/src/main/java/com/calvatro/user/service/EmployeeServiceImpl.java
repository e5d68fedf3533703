/*
 * Implements the employee service interface: password and SMS login, registration, password and
 * mobile changes, existence checks, authority lookups and login-token checks. Each method
 * validates its request first and returns SoaUtil.resultError, or throws, when a required field is
 * missing. It then delegates to the manage-layer beans, the mapper or the EmployeeContainer cache,
 * and wraps the result in an OutputDTO. Any Q query on the mobile column first encrypts the number
 * with AESUtil3, so stored mobiles are only matched in encrypted form. Writes that change
 * credentials, or that create an account through register, first pass an SMS code or sign check in
 * captchasManage.
 */
package com.calvatro.user.service;

import com.alibaba.dubbo.common.utils.Assert;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.common.utils.MqSendUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.EmployeeMapper;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.business.manage.EmployeeLoginManage;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.EmployeePositionManage;
import com.calvatro.user.business.manage.LoginManage;
import com.calvatro.user.business.manage.OrgnizationService;
import com.calvatro.user.business.manage.OrgnizationUserService;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthInfo;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.client.model.dto.FunctionInfo;
import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.common.util.OutputUtil;
import com.calvatro.user.filter.manage.OuserFilterService;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.output.UserPositionOutDTO;
import com.calvatro.user.model.enums.captchas.CaptchasTypeEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.EmployeeLoginPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.EmployeeSimpleVO;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.MallSysVO;
import com.calvatro.user.model.vo.UOrgnizationDTO;
import com.calvatro.user.model.vo.UOrgnizationUserVO;
import com.calvatro.user.model.vo.UOrgnizationVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;
import ody.soa.ouser.EmployeeService;
import ody.soa.ouser.request.AuthEmployeeRightRequst;
import ody.soa.ouser.request.BuildCacheByUtRequest;
import ody.soa.ouser.request.EmpLoginDeduplicateRequest;
import ody.soa.ouser.request.EmployeeAdminPasswordRequest;
import ody.soa.ouser.request.EmployeeCheckUserRequest;
import ody.soa.ouser.request.EmployeeDeleteRequest;
import ody.soa.ouser.request.EmployeeJudgeMobileExistRequest;
import ody.soa.ouser.request.EmployeeJudgeUserExistRequest;
import ody.soa.ouser.request.EmployeeMobileBatchCheckRequest;
import ody.soa.ouser.request.EmployeeQueryAuthSysCodeRequest;
import ody.soa.ouser.request.EmployeeQuerySysCodeRequest;
import ody.soa.ouser.request.EmployeeQueryUserMerchantPositionRequest;
import ody.soa.ouser.request.EmployeeRegisterLoginRequest;
import ody.soa.ouser.request.EmployeeRegisterRequest;
import ody.soa.ouser.request.EmployeeResetPasswordRequest;
import ody.soa.ouser.request.EmployeeUpdateMobileRequest;
import ody.soa.ouser.request.EmployeeUpdateMobileWithoutVerifyCodeRequest;
import ody.soa.ouser.request.EmployeeUpdatePasswordRequest;
import ody.soa.ouser.request.GetEmployeeByUtRequest;
import ody.soa.ouser.request.LoginByMobileRequest;
import ody.soa.ouser.request.LoginByUserNameRequest;
import ody.soa.ouser.request.QueryEmployeeAuthChannelRequest;
import ody.soa.ouser.request.QueryEmployeeAuthFunctionRequest;
import ody.soa.ouser.request.QueryEmployeeAuthInfoRequest;
import ody.soa.ouser.request.QueryEmployeeAuthMerchantRequest;
import ody.soa.ouser.request.QueryEmployeeAuthStoreRequest;
import ody.soa.ouser.request.QueryEmployeeByParamRequest;
import ody.soa.ouser.request.QueryEmployeeOfManagerRequest;
import ody.soa.ouser.request.ValidateEmpUtRequest;
import ody.soa.ouser.response.BuildCacheByUtResponse;
import ody.soa.ouser.response.EmployeeAdminResetResponse;
import ody.soa.ouser.response.EmployeeCheckUserResponse;
import ody.soa.ouser.response.EmployeeDeleteUserResponse;
import ody.soa.ouser.response.EmployeeJudgeMobileExistResponse;
import ody.soa.ouser.response.EmployeeJudgeUserExistResponse;
import ody.soa.ouser.response.EmployeeMobileBatchCheckResponse;
import ody.soa.ouser.response.EmployeeQueryAuthSysCodeResponse;
import ody.soa.ouser.response.EmployeeQuerySysCodeResponse;
import ody.soa.ouser.response.EmployeeQueryUserMerchantPositionResponse;
import ody.soa.ouser.response.EmployeeRegisterLoginResponse;
import ody.soa.ouser.response.EmployeeRegisterResponse;
import ody.soa.ouser.response.EmployeeResetPasswordResponse;
import ody.soa.ouser.response.EmployeeUpdateMobileResponse;
import ody.soa.ouser.response.EmployeeUpdateMobileWithoutCodeResponse;
import ody.soa.ouser.response.EmployeeUpdatePasswordResponse;
import ody.soa.ouser.response.GetEmployeeByUtResponse;
import ody.soa.ouser.response.LoginByMobileResponse;
import ody.soa.ouser.response.LoginByUserNameResponse;
import ody.soa.ouser.response.QueryEmployeeAuthChannelResponse;
import ody.soa.ouser.response.QueryEmployeeAuthFunctionResponse;
import ody.soa.ouser.response.QueryEmployeeAuthInfoResponse;
import ody.soa.ouser.response.QueryEmployeeAuthMerchantResponse;
import ody.soa.ouser.response.QueryEmployeeAuthStoreResponse;
import ody.soa.ouser.response.QueryEmployeeByParamResponse;
import ody.soa.ouser.response.QueryEmployeeOfManagerResponse;
import ody.soa.ouser.response.ValidateEmpByUtResponse;
import ody.soa.util.DeepCopier;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "employeeService" and exported through SoaServiceRegister as the
 * EmployeeService implementation, so remote callers reach these methods through the SOA layer.
 */
@Service("employeeService")
@SoaServiceRegister(interfaceClass = EmployeeService.class)
public class EmployeeServiceImpl implements EmployeeService {

    /**
     * Supplies the merchant position list returned by queryUserMerchantPosition.
     */
    @Autowired
    private EmployeePositionManage userPositionManage;

    /**
     * Main data access for employee rows: lookups by Q conditions, by mobile or by token, plus add
     * and update within a transaction.
     */
    @Autowired
    private EmployeeManage employeeManage;
    /**
     * Checks SMS codes with verifyCaptchasWithTx and signs with signValid, keyed by mobile,
     * sysCode and captcha type.
     */
    @Autowired
    private CaptchasManage captchasManage;
    private static final Pattern PATTERN = Pattern.compile("^(?:(?=.*[0-9].*)(?=.*[A-Za-z].*)(?=.*[,\\.#%'\\+\\*\\-:;^_`].*))[,\\.#%'\\+\\*\\-:;^_`0-9A-Za-z]{8,10}$");


    /**
     * Runs the actual back-end login for the login, register and register-login flows, and lists
     * or deduplicates a user's login tokens.
     */
    @Autowired
    private LoginManage loginManage;

    /**
     * Runs the login-record inserts off the request thread, so a login returns without waiting for
     * that write.
     */
    @Autowired
    private ThreadPoolExecutor threadPoolExecutor;

    /**
     * Writes one EmployeeLoginPO per successful login, called only from the asynchronous tasks in
     * the two login methods.
     */
    @Autowired
    private EmployeeLoginManage employeeLoginManage;
    /**
     * Injected by bean name; used for the systems a user may access and for batch updates of
     * data-permission entities.
     */
    @Resource(name = "userWriteManage")
    private UserWriteManage userWriteManage;

    /**
     * Queried directly by queryEmployeeByParam for the multi-criteria employee search.
     */
    @Autowired
    private EmployeeMapper employeeMapper;

    /**
     * Loads function permissions for an explicit user id and platform in
     * queryEmployeeAuthFunction.
     */
    @Autowired
    private OuserFilterService ouserFilterService;

    /**
     * Package-private, unlike the other fields; finds the organizations on a user's code path for
     * queryEmployeeOfManager.
     */
    @Autowired
    OrgnizationService orgnizationService;
    /**
     * Lists organization members by organization codes and an optional username, for
     * queryEmployeeOfManager.
     */
    @Autowired
    OrgnizationUserService orgnizationUserService;

    @Override
    public OutputDTO<EmployeeQueryUserMerchantPositionResponse> queryUserMerchantPosition(InputDTO<EmployeeQueryUserMerchantPositionRequest> inputDTO) {
        // Copies the request's fields into the manage-layer input type, so the same object is
        // passed on unchanged.
        QueryEmployeeInDTO queryEmployeeInDTO = inputDTO.getData().copyTo(new QueryEmployeeInDTO());
        // 获取用户商户职位信息
        if( queryEmployeeInDTO.getUserId() == null){
            return SoaUtil.resultError(I18nUtil.getI18nMessage("用户id不能为空"));
        }
        // Only reached when a user id is present; the resulting list is wrapped in
        // UserPositionOutDTO and then copied into the response type.
        List<PositionInputDTO> position = userPositionManage.queryUserMerchantPosition(queryEmployeeInDTO);
        UserPositionOutDTO result = new UserPositionOutDTO();
        result.setPositionList(position);

        return new EmployeeQueryUserMerchantPositionResponse().copyFrom(result).toOutputDTO();
    }

    /**
     * 用户名登录
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<LoginByUserNameResponse> loginByUserName(InputDTO<LoginByUserNameRequest> inputDTO) throws Exception {
        // The company id is fixed in SystemContext before any lookup, so the later manage calls
        // run for that company.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        User mobileUserVO = inputDTO.getData().copyTo(new User());
        mobileUserVO.setCompanyId(CommonConstant.COMPANY_ID);
        // A blank username skips the whole login and falls through to the error result at the end
        // of the method.
        if (StringUtils.isNotBlank(mobileUserVO.getUsername())) {
            /* 图形验证码策略 设置失败次数 */
            String key = mobileUserVO.getUsername();
            try {
                // Throws OdyBusinessException on a failed login, which lands in the catch below;
                // other exception types propagate without touching the failure counter.
                User result = loginManage.loginBackendWithTx(mobileUserVO);
                // 更新用户权限
                EmployeeContainer.refreshAuthority(mobileUserVO.getId());
                /* 图形验证码 移除输错次数记录 */
                CacheVerificationUtil.Login.clearFailLoginTimesForImageVerification(key);
                /* 登陆日志入库 */
                threadPoolExecutor.execute(() -> {
                    EmployeeLoginPO login = new EmployeeLoginPO();
                    // The value 1 is recorded as the login result; only successful logins reach
                    // this task.
                    login.setLoginResult(1);
                    login.setUserId(mobileUserVO.getId());
                    login.setLoginTime(new Date());
                    login.setEntityId(mobileUserVO.getEntityId());
                    login.setDeviceInfo(mobileUserVO.getDeviceInfo());
                    // The entity type is stored as text, and null stays null instead of becoming
                    // "null".
                    login.setEntityType(mobileUserVO.getEntityType() == null ? null : mobileUserVO.getEntityType().toString());
                    employeeLoginManage.addWithTx(login);
                });

                return new LoginByUserNameResponse().copyFrom(result).toOutputDTO();
            } catch (OdyBusinessException e) {
                //登陆出现业务异常
                CacheVerificationUtil.Login.increaseFailLoginTimesForImageVerification(key);
                //登陆失败并抛出异常
                throw OdyExceptionFactory.businessException(e.getCode());
            }
        }
        // Reached only when the username is blank.
        return SoaUtil.resultError(I18nUtil.getI18nMessage("username参数不能为空"));
    }

    /**
     * 电话短信验证
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<LoginByMobileResponse> loginByMobile(InputDTO<LoginByMobileRequest> inputDTO) throws Exception {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // Mobile, verification code and sysCode are all required, and they are checked in that
        // order, so the first missing one sets the error message.
        if (StringUtils.isBlank(inputDTO.getData().getMobile())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getVerificationCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("VerificationCode参数不能为空"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getSysCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("SysCode参数不能为空"));
        }
        // 判断用户是否存在 系统级别判断
        User mobileUserVO = new User();
        mobileUserVO.setMobile(inputDTO.getData().getMobile());
        mobileUserVO.setCaptchas(inputDTO.getData().getVerificationCode());
        mobileUserVO.setSysCode(inputDTO.getData().getSysCode());
        // The existence check uses the plain mobile and sysCode through queryByMobile, so an
        // unknown number is rejected before any captcha is consumed.
        EmployeeVO employeeVO = employeeManage.queryByMobile(mobileUserVO);
        if (null == employeeVO) {

            return SoaUtil.resultError(I18nUtil.getI18nMessage("用户不存在"));
        }
        // 验证短信验证码
        CaptchasVO captchasVO = new CaptchasVO();
        captchasVO.setMobile(inputDTO.getData().getMobile());
        captchasVO.setSysCode(inputDTO.getData().getSysCode());
        // Captcha type 1 is passed as a bare number here, while the other methods use
        // CaptchasTypeEnum values.
        captchasVO.setCaptchasType(1);
        captchasVO.setCaptchas(inputDTO.getData().getVerificationCode());
        // Its return value is not inspected; the flow continues unless this call throws. It sits
        // outside the try, so a wrong SMS code does not raise the image-captcha failure counter.
        captchasManage.verifyCaptchasWithTx(captchasVO);
        /* 图形验证码策略 设置失败次数 */
        String key = mobileUserVO.getMobile();
        try {
            mobileUserVO.setCompanyId(CommonConstant.COMPANY_ID);
            // The isMobile flag marks this as a mobile login for loginBackendWithTx, the same flag
            // the register flows set before logging in.
            mobileUserVO.setIsMobile(1);
            User result = loginManage.loginBackendWithTx(mobileUserVO);
            // 更新用户权限
            EmployeeContainer.refreshAuthority(mobileUserVO.getId());
            /* 图形验证码 移除输错次数记录 */
            CacheVerificationUtil.Login.clearFailLoginTimesForImageVerification(key);
            /* 登陆日志入库 */
            threadPoolExecutor.execute(() -> {
                EmployeeLoginPO login = new EmployeeLoginPO();
                login.setLoginResult(1);
                login.setUserId(mobileUserVO.getId());
                login.setLoginTime(new Date());
                login.setEntityId(mobileUserVO.getEntityId());
                login.setDeviceInfo(mobileUserVO.getDeviceInfo());
                login.setEntityType(mobileUserVO.getEntityType() == null ? null : mobileUserVO.getEntityType().toString());
                employeeLoginManage.addWithTx(login);
            });
            return new LoginByMobileResponse().copyFrom(result).toOutputDTO();
        } catch (OdyBusinessException e) {
            //登陆出现业务异常
            CacheVerificationUtil.Login.increaseFailLoginTimesForImageVerification(key);
            //登陆失败并抛出异常
            throw OdyExceptionFactory.businessException(e.getCode());
        }
    }
    /**
     * 修改密码
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeResetPasswordResponse> resetPassword(InputDTO<EmployeeResetPasswordRequest> inputDTO) throws Exception {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // Assert.notNull throws for a missing body, while the field checks below return error
        // results instead.
        Assert.notNull(inputDTO.getData(),"输入参数不能为空");
        EmployeeResetPasswordRequest data = inputDTO.getData();
        String mobile = data.getMobile();
        if (null == mobile) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        // Only the length is checked, for exactly 11 characters; for example, "1380000000" with 10
        // characters is rejected, and no check is made on digits.
        if (mobile.length() != 11) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数格式不正确"));
        }
        if(StringUtils.isBlank(data.getPassword())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("password参数不能为空"));
        }
        if(StringUtils.isBlank(data.getSysCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("sysCode参数不能为空"));
        }
        if(StringUtils.isBlank(data.getSign())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("sign参数不能为空"));
        }

        // The mobile is encrypted before the query because the column holds encrypted values; a
        // plain number would never match.
        EmployeeVO vo = employeeManage.get(new Q().eq("mobile", AESUtil3.encrypt(data.getMobile())));
        if (null == vo) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("此用户不存在"));
        }
        CaptchasVO captchasVO = new CaptchasVO();
        captchasVO.setMobile(data.getMobile());
        captchasVO.setSysCode(data.getSysCode());
        captchasVO.setSign(data.getSign());
        // The sign must come from an earlier SMS step of type UPDATE_PASSWORD for this mobile and
        // sysCode; a sign issued for another captcha type would not match this lookup.
        captchasVO.setCaptchasType(CaptchasTypeEnum.UPDATE_PASSWORD.getType());
        Boolean bo = captchasManage.signValid(captchasVO);
        if(!bo) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("手机验证码验证不通过"));
        }
        // The new password is hashed with the employee's own stored salt, so the stored hash stays
        // checkable by the login path that uses that salt.
        vo.setPassword(PassWordUtils.encryptPassword(data.getPassword(), vo.getBSalt()));
        // The whole loaded row is written back with only the password changed.
        employeeManage.updateWithTx(vo);
        return OutputUtil.success();
    }

    /**
     * 后台重置修改密码
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeAdminResetResponse> resetPasswordByManager(InputDTO<EmployeeAdminPasswordRequest> inputDTO) throws Exception {
        // Manager reset: no SMS or sign check is made, only the user id and new password are
        // required.
        Assert.notNull(inputDTO.getData(),"输入参数不能为空");
        EmployeeAdminPasswordRequest data = inputDTO.getData();
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        Long userId = data.getUserId();
        if (null == userId) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("userId参数不能为空"));
        }
        if(StringUtils.isBlank(data.getPassword())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("password参数不能为空"));
        }
        // Looked up by id only, with no is_deleted condition.
        EmployeeVO vo = employeeManage.get(new Q().eq("id",userId));
        if (null == vo) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("此用户不存在"));
        }
        vo.setPassword(PassWordUtils.encryptPassword(data.getPassword(), vo.getBSalt()));
        employeeManage.updateWithTx(vo);
        return OutputUtil.success();
    }
    /**
     * 修改手机号
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeUpdateMobileResponse> updateMobile(InputDTO<EmployeeUpdateMobileRequest> inputDTO) throws Exception {
        Assert.notNull(inputDTO.getData(),"输入参数不能为空");
        EmployeeUpdateMobileRequest data = inputDTO.getData();
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        if (StringUtils.isBlank(inputDTO.getData().getMobile())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        if (null == inputDTO.getData().getUserId()) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("userId参数不能为空"));
        }
        // 判断新的手机号是否存在
        EmployeeVO mobile = employeeManage.get(new Q()
                .eq("mobile", AESUtil3.encrypt(inputDTO.getData().getMobile()))
                .eq("is_deleted",0));
        if(mobile != null){
            return SoaUtil.resultError(I18nUtil.getI18nMessage("新手机号已存在"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getVerificationCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("VerificationCode参数不能为空"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getSysCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("SysCode参数不能为空"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getSign())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("sign参数不能为空"));
        }
        // Only a non-deleted employee can change number; its stored mobile is used for the sign
        // check below.
        EmployeeVO employeeVO = employeeManage.get(new Q()
                .eq("id",inputDTO.getData().getUserId())
                .eq("is_deleted",0));
        if (null == employeeVO) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("用户不存在"));
        }
        // 验证短信验证码
        CaptchasVO captchasVO = new CaptchasVO();
        // The first check proves control of the current number: the sign is matched against the
        // mobile on the employee row with type UPDATE_MOBILE.
        captchasVO.setMobile(employeeVO.getMobile());
        captchasVO.setSysCode(data.getSysCode());
        captchasVO.setSign(data.getSign());
        captchasVO.setCaptchasType(CaptchasTypeEnum.UPDATE_MOBILE.getType());
        Boolean bo = captchasManage.signValid(captchasVO);
        if(!bo) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("手机验证码验证不通过"));
        }

        // 验证新手机号短信验证码
        captchasVO.setMobile(data.getMobile());
        captchasVO.setCaptchas(data.getVerificationCode());
        // Its result is not inspected; the update runs unless this call throws.
        captchasManage.verifyCaptchasWithTx(captchasVO);
        // A fresh object with only id, encrypted mobile, company id and is_deleted 0 is written,
        // in place of the full row used in the password updates.
        EmployeeVO vo = new EmployeeVO();
        vo.setMobile(AESUtil3.encrypt(inputDTO.getData().getMobile()));
        vo.setId(inputDTO.getData().getUserId());
        vo.setCompanyId(CommonConstant.COMPANY_ID);
        vo.setIsDeleted(0);
        employeeManage.updateWithTx(vo);
        return OutputUtil.success();
    }

    /**
     * 修改手机号 不传入验证码
     *
     * @param inputDTO
     * @return
     */

    @Override
    public OutputDTO<EmployeeUpdateMobileWithoutCodeResponse> updateMobilelWithoutVerificationCode(InputDTO<EmployeeUpdateMobileWithoutVerifyCodeRequest> inputDTO) throws Exception {
        EmployeeUpdateMobileWithoutVerifyCodeRequest data = inputDTO.getData();
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // Same uniqueness and existence checks as updateMobile, but no sign or SMS code is
        // required.
        if (StringUtils.isBlank(inputDTO.getData().getMobile())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        if (null == inputDTO.getData().getUserId()) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("userId参数不能为空"));
        }
        // 判断新的手机号是否存在
        EmployeeVO mobile = employeeManage.get(new Q()
                .eq("mobile", AESUtil3.encrypt(inputDTO.getData().getMobile()))
                .eq("is_deleted",0));
        if(mobile != null){
            return SoaUtil.resultError(I18nUtil.getI18nMessage("新手机号已存在"));
        }
        EmployeeVO employeeVO = employeeManage.get(new Q()
                .eq("id",inputDTO.getData().getUserId())
                .eq("is_deleted",0));
        if (null == employeeVO) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("用户不存在"));
        }

        EmployeeVO vo = new EmployeeVO();
        vo.setMobile(AESUtil3.encrypt(inputDTO.getData().getMobile()));
        vo.setId(inputDTO.getData().getUserId());
        vo.setCompanyId(CommonConstant.COMPANY_ID);
        vo.setIsDeleted(0);
        // The database write happens before the message is sent, so the message is only sent once
        // the write has returned without throwing.
        employeeManage.updateWithTx(vo);
        //使用mq同步手机号
        Map<String, Object> mqContent = new HashMap<>();
        mqContent.put("userId", inputDTO.getData().getUserId());
        mqContent.put("companyId", CommonConstant.COMPANY_ID);
        mqContent.put("newMobile",inputDTO.getData().getMobile());
        MqSendUtil.sendMq(MqProduceTopicEnum.OUSER_UPDATE, mqContent);
        return OutputUtil.success();
    }

    /**
     * 注册
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeRegisterResponse> register(InputDTO<EmployeeRegisterRequest> inputDTO) throws Exception {
        Assert.notNull(inputDTO.getData(),"输入参数不能为空");
        EmployeeRegisterRequest data = inputDTO.getData();
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

        // All five fields are required, and they are checked before the SMS code so that a bad
        // request consumes no code.
        if (StringUtils.isBlank(inputDTO.getData().getMobile())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getVerificationCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("VerificationCode参数不能为空"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getSysCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("SysCode参数不能为空"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getPassword())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("password参数不能为空"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getUserName())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("userName参数不能为空"));
        }
        // 验证短信验证码
        CaptchasVO captchasVO = new CaptchasVO();
        captchasVO.setMobile(inputDTO.getData().getMobile());
        captchasVO.setSysCode(inputDTO.getData().getSysCode());
        // The code must be one issued with type REGISTER for this mobile and sysCode.
        captchasVO.setCaptchasType(CaptchasTypeEnum.REGISTER.getType());
        captchasVO.setCaptchas(inputDTO.getData().getVerificationCode());
        captchasManage.verifyCaptchasWithTx(captchasVO);
        EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
        // New accounts get department id -1, and both password and password1 are set to the same
        // value.
        employeeRequestVo.setDepartmentId(-1L);
        employeeRequestVo.setMobile(data.getMobile());
        employeeRequestVo.setPassword(data.getPassword());
        employeeRequestVo.setPassword1(data.getPassword());
        employeeRequestVo.setUserName(data.getUserName());
        // The username also fills the identity-card name, so both fields start out equal.
        employeeRequestVo.setIdentityCardName(data.getUserName());
        employeeRequestVo.setSysCode(data.getSysCode());
        //默认新增的用户状态是启用的
        employeeRequestVo.setIsAvailable(1);
        // The SystemContext company id set at entry applies here.
        employeeManage.addWithTx(employeeRequestVo);
        // After creation the new account is logged in by mobile, with isMobile set to 1, and the
        // login result becomes the response.
        User mobileUserVO = new User();
        mobileUserVO.setMobile(employeeRequestVo.getMobile());
        mobileUserVO.setIsMobile(1);
        User result = loginManage.loginBackendWithTx(mobileUserVO);
        return new EmployeeRegisterResponse().copyFrom(result).toOutputDTO();
    }

    /**
     * 判断用户名是否存在
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeJudgeUserExistResponse> userNameExist(InputDTO<EmployeeJudgeUserExistRequest> inputDTO) throws Exception {
        if (StringUtils.isBlank(inputDTO.getData().getUsername())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("username参数不能为空"));
        }
        EmployeeJudgeUserExistResponse existResponse = new EmployeeJudgeUserExistResponse();
        // Looked up by username alone, with no is_deleted condition, unlike the checks in
        // updateMobile.
        EmployeeVO result = employeeManage.get(new Q().eq("username", inputDTO.getData().getUsername()));
        // Flag 1 means a row was found and 0 means none was found.
        existResponse.setFlag(1);
        if (null == result) {
            existResponse.setFlag(0);
        }
        return SoaUtil.resultSucess(existResponse);
    }

    /**
     * 判断手机号是否存在
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeJudgeMobileExistResponse> mobileExist(InputDTO<EmployeeJudgeMobileExistRequest> inputDTO) throws Exception {
        /* 获取请求入参 */
        if (StringUtils.isBlank(inputDTO.getData().getMobile())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        EmployeeJudgeMobileExistResponse existResponse = new EmployeeJudgeMobileExistResponse();
        // The mobile is encrypted to match the stored column; when a row is found, its id and
        // username are returned along with flag 1.
        EmployeeVO result = employeeManage.get(new Q().eq("mobile", AESUtil3.encrypt(inputDTO.getData().getMobile())));
        existResponse.setFlag(0);
        if (null != result) {
            existResponse.setFlag(1);
            existResponse.setEmployeeId(result.getId());
            existResponse.setUsername(result.getUsername());
        }
        return SoaUtil.resultSucess(existResponse);
    }

    /**
     * 修改密码
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeUpdatePasswordResponse> updatePassword(InputDTO<EmployeeUpdatePasswordRequest> inputDTO) throws Exception {
        Assert.notNull(inputDTO.getData(),"输入参数不能为空");
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        EmployeeUpdatePasswordRequest data = inputDTO.getData();
        // The mobile arrives as a Long here, so its length is taken from toString; for example,
        // 12345678901 gives "12345678901", 11 characters, and passes.
        Long mobile = data.getMobile();
        if (null == mobile) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        if (mobile.toString().length() != 11) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数格式不正确"));
        }
        if(StringUtils.isBlank(data.getPassword())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("password参数不能为空"));
        }
        if(StringUtils.isBlank(data.getSysCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("sysCode参数不能为空"));
        }
        if(StringUtils.isBlank(data.getSign())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("sign参数不能为空"));
        }

        EmployeeVO vo = employeeManage.get(new Q().eq("mobile", AESUtil3.encrypt(data.getMobile().toString())));
        if (null == vo) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("此用户不存在"));
        }
        // The checked fields are copied into a new request object with type UPDATE_PASSWORD, and
        // the sign check below reads from that copy.
        EmployeeUpdatePasswordRequest passwordRequest = new EmployeeUpdatePasswordRequest();
        passwordRequest.setType(CaptchasTypeEnum.UPDATE_PASSWORD.getType());
        passwordRequest.setMobile(data.getMobile());
        passwordRequest.setPassword(data.getPassword());
        passwordRequest.setSysCode(data.getSysCode());
        passwordRequest.setSign(data.getSign());
        // 验证短信验证码
        CaptchasVO captchasVO = new CaptchasVO();
        // The Long mobile is turned back into text for the sign lookup, keyed the same way as in
        // resetPassword.
        captchasVO.setMobile(passwordRequest.getMobile().toString());
        captchasVO.setSign(passwordRequest.getSign());
        captchasVO.setCaptchasType(passwordRequest.getType());
        captchasVO.setSysCode(passwordRequest.getSysCode());
        Boolean bo = captchasManage.signValid(captchasVO);
        if(!bo) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("手机验证码验证不通过"));
        }
        // Hashed with the employee's salt and saved as a full-row update, the same as
        // resetPassword.
        vo.setPassword(PassWordUtils.encryptPassword(passwordRequest.getPassword(), vo.getBSalt()));
        employeeManage.updateWithTx(vo);
        return OutputUtil.success();
    }

    /**
     * 检查用户名和手机号是否对应
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeCheckUserResponse> checkUser(InputDTO<EmployeeCheckUserRequest> inputDTO) throws Exception {
        Assert.notNull(inputDTO.getData(),"输入参数不能为空");
        EmployeeCheckUserRequest data = inputDTO.getData();
        if (StringUtils.isBlank(inputDTO.getData().getUsername())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("username参数不能为空"));
        }
        if (StringUtils.isBlank(inputDTO.getData().getMobile())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        if (data.getMobile().length() != 11) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数格式不正确"));
        }
        EmployeeCheckUserResponse userResponse = new EmployeeCheckUserResponse();
        // Both conditions go on one query, so flag 1 only when a single row has this username and
        // this encrypted mobile together.
        EmployeeVO vo = employeeManage.get(new Q().eq("username", data.getUsername()).eq("mobile", AESUtil3.encrypt(data.getMobile())));
        userResponse.setFlag(1);
        if (null == vo) {
            userResponse.setFlag(0);
        }
        return SoaUtil.resultSucess(userResponse);

    }

    /**
     * 根据userId获取该用户所属系统code
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeQuerySysCodeResponse> querySysCode(InputDTO<EmployeeQuerySysCodeRequest> inputDTO) throws Exception {
        EmployeeQuerySysCodeRequest data = inputDTO.getData();
        // Returns the sysCode stored on the row with this id, or an error when no row matches.
        if (null == data.getUserId()) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("userId参数不能为空"));
        }
        EmployeeQuerySysCodeResponse response = new EmployeeQuerySysCodeResponse();
        EmployeeVO vo = employeeManage.get(new Q().eq("id", data.getUserId()));
        if (null == vo) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("该用户不存在"));
        }
        response.setSysCode(vo.getSysCode());
        return SoaUtil.resultSucess(response);
    }
    /**
     * 获取用户权限下系统信息
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeQueryAuthSysCodeResponse> queryAuthSysCode(InputDTO<EmployeeQueryAuthSysCodeRequest> inputDTO) throws Exception {
        EmployeeQueryAuthSysCodeResponse response = new EmployeeQueryAuthSysCodeResponse();
        // The system list is fetched by user id with no null check here, and each entry is copied
        // into the response's nested type, keeping only sysCode and title.
        List<MallSysVO> mallSysArray = userWriteManage.findEmployeeAuthSysCode(inputDTO.getData().getUserId());
        List<EmployeeQueryAuthSysCodeResponse.MallSysVO> mallSysVOs = mallSysArray.stream().map(mallSysVO -> {
            EmployeeQueryAuthSysCodeResponse.MallSysVO mallSysVO1 = new EmployeeQueryAuthSysCodeResponse.MallSysVO();
            mallSysVO1.setSysCode(mallSysVO.getSysCode());
            mallSysVO1.setTitle(mallSysVO.getTitle());
            return mallSysVO1;
        }).collect(Collectors.toList());
        response.setSysVOList(mallSysVOs);
        return SoaUtil.resultSucess(response);
    }
    /**
     * 账号注册并登录
     *
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<EmployeeRegisterLoginResponse> registerLogin(InputDTO<EmployeeRegisterLoginRequest> inputDTO) throws Exception {
        // Same creation and login steps as register, but no SMS code is required or consumed.
        EmployeeRegisterLoginRequest data = inputDTO.getData();
        Assert.notNull(data,"输入参数不能为空");
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        if (StringUtils.isBlank(data.getMobile())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        if (StringUtils.isBlank(data.getSysCode())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("SysCode参数不能为空"));
        }
        if (StringUtils.isBlank(data.getPassword())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("password参数不能为空"));
        }
        if (StringUtils.isBlank(data.getUserName())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("userName参数不能为空"));
        }
        EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
        employeeRequestVo.setDepartmentId(-1L);
        employeeRequestVo.setMobile(data.getMobile());
        employeeRequestVo.setPassword(data.getPassword());
        employeeRequestVo.setPassword1(data.getPassword());
        employeeRequestVo.setUserName(data.getUserName());
        employeeRequestVo.setIdentityCardName(data.getUserName());
        employeeRequestVo.setSysCode(data.getSysCode());
        //默认新增的用户状态是启用的
        employeeRequestVo.setIsAvailable(1);
        employeeManage.addWithTx(employeeRequestVo);
        User mobileUserVO = new User();
        mobileUserVO.setMobile(employeeRequestVo.getMobile());
        mobileUserVO.setIsMobile(1);
        User result = loginManage.loginBackendWithTx(mobileUserVO);
        return new EmployeeRegisterLoginResponse().copyFrom(result).toOutputDTO();
    }

    @Override
    public OutputDTO<EmployeeRegisterLoginResponse> backendRegisterLogin(InputDTO<EmployeeRegisterLoginRequest> inputDTO) throws Exception {
        EmployeeRegisterLoginRequest data = inputDTO.getData();
        Assert.notNull(data,"输入参数不能为空");
        // Uses the literal company id 2915 rather than CommonConstant.COMPANY_ID.
        SystemContext.setCompanyId(2915L);
        if (StringUtils.isBlank(data.getMobile())) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        // Missing credentials are generated: a simple password, and a username made of sysCode, a
        // dash and getRandomNum(10). For sysCode "abc" the name starts with "abc-", and a null
        // sysCode gives "null-" by Java string concatenation.
        if (StringUtils.isBlank(data.getPassword())) data.setPassword(PassWordUtils.getSimplePassword());
        if (StringUtils.isBlank(data.getUserName())) data.setUserName(data.getSysCode() + "-" + PassWordUtils.getRandomNum(10));

        // An account is only created when no row matches the encrypted mobile; either way the code
        // goes on to log in by that mobile.
        EmployeeVO user = employeeManage.get(new Q("id").eq("mobile", AESUtil3.encrypt(data.getMobile())));
        User mobileUserVO = new User();
        if (user == null){
            //账号不存在 创建账号
            EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
            employeeRequestVo.setDepartmentId(-1L);
            employeeRequestVo.setMobile(data.getMobile());
            employeeRequestVo.setPassword(data.getPassword());
            employeeRequestVo.setPassword1(data.getPassword());
            employeeRequestVo.setUserName(data.getUserName());
            employeeRequestVo.setIdentityCardName(data.getUserName());
            employeeRequestVo.setSysCode(data.getSysCode());
            //默认新增的用户状态是启用的
            employeeRequestVo.setIsAvailable(1);
            employeeManage.addWithTx(employeeRequestVo);
        }
        // The mobile login below runs for both a new and an existing account, so repeated calls
        // with the same number log into one account.
        mobileUserVO.setMobile(data.getMobile());
        mobileUserVO.setIsMobile(1); // 手机号登陆
        User result = loginManage.loginBackendWithTx(mobileUserVO);
        return new EmployeeRegisterLoginResponse().copyFrom(result).toOutputDTO();
    }

    @Override
    public OutputDTO<EmployeeDeleteUserResponse> deleteUserById(InputDTO<EmployeeDeleteRequest> inputDTO) throws Exception {
        EmployeeDeleteRequest data = inputDTO.getData();
        if (null == data.getUserId()) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("userId参数不能为空"));
        }
        EmployeeDeleteUserResponse response = new EmployeeDeleteUserResponse();
        // Looked up by id without an is_deleted condition.
        EmployeeVO vo = employeeManage.get(new Q().eq("id", data.getUserId()));
        if (null == vo) {
            return SoaUtil.resultError(I18nUtil.getI18nMessage("该用户不存在"));
        }
        // Marks the row deleted with Long.hashCode of the id instead of 1; for ids below 2^31 that
        // equals the id, e.g. id 42 stores 42. Queries that require is_deleted = 0 then skip the
        // row.
        vo.setIsDeleted(data.getUserId().hashCode());
        employeeManage.updateWithTx(vo);
        return OutputUtil.success();
    }

    @Override
    public OutputDTO<List<EmployeeMobileBatchCheckResponse>> batchCheckMobile(InputDTO<EmployeeMobileBatchCheckRequest> inputDTO) throws Exception {
        List<String> mobiles = inputDTO.getData().getMobiles();
        // A null or empty list is rejected; otherwise the mobiles go to the manage layer as given,
        // and each result is copied into a response item.
        if (null == mobiles || mobiles.isEmpty()){
            return  SoaUtil.resultError(I18nUtil.getI18nMessage("mobile参数不能为空"));
        }
        List<EmployeeSimpleVO> emps = employeeManage.batchCheckMobile(mobiles);
        List<EmployeeMobileBatchCheckResponse> response = emps.stream().map(e -> {
            EmployeeMobileBatchCheckResponse resp = new EmployeeMobileBatchCheckResponse();
            resp.copyFrom(e);
            return resp;
        }).collect(Collectors.toList());
        return SoaUtil.resultSucess(response);
    }

    @Override
    public OutputDTO<List<QueryEmployeeByParamResponse>> queryEmployeeByParam(InputDTO<QueryEmployeeByParamRequest> inputDTO) throws Exception {
        QueryEmployeeByParamRequest data = inputDTO.getData();
        if (null == data){
            return SoaUtil.resultError("参数不能为空");
        }
        List<String> mobiles = data.getMobiles();
        List<Long> userIds = data.getUserIds();
        List<String> userNames = data.getUserNames();
        String identityCardName = data.getIdentityCardName();
        String identityCardNameLike = data.getIdentityCardNameLike();
        // flag stays true only when all five criteria are null or empty; any single one is enough
        // to run the search.
        boolean flag = true;
        if (null != mobiles && ! mobiles.isEmpty()) {
            flag = false;
            // Mobiles are encrypted before reaching the mapper, while user ids, usernames and
            // names are passed unchanged.
            mobiles = mobiles.stream().map(i -> AESUtil3.encrypt(i)).collect(Collectors.toList());
        }
        if (null != userIds && ! userIds.isEmpty()){
            flag = false;
        }
        if (null != userNames && ! userNames.isEmpty()){
            flag = false;
        }
        if (null != identityCardName && ! identityCardName.isEmpty()){
            flag = false;
        }
        if (null != identityCardNameLike && ! identityCardNameLike.isEmpty()){
            flag = false;
        }
        if (flag){
            return SoaUtil.resultError("参数不能为空");
        }
        // The lists passed here may be null when the caller did not supply them; for example, a
        // request with only userIds [7] passes null mobiles and null usernames.
        List<EmployeeInfoDTO> res = employeeMapper.queryEmployeeByParam(mobiles,userIds,userNames,identityCardName,identityCardNameLike);
        List<QueryEmployeeByParamResponse> result = res.stream().map(e -> {
            QueryEmployeeByParamResponse response = new QueryEmployeeByParamResponse();
            response.copyFrom(e);
            return response;
        }).collect(Collectors.toList());
        return SoaUtil.resultSucess(result);
    }

    @Override
    public OutputDTO<QueryEmployeeAuthStoreResponse> queryEmployeeAuthStore(InputDTO<QueryEmployeeAuthStoreRequest> inputDTO) throws Exception {
        QueryEmployeeAuthStoreRequest data = inputDTO.getData();
        Long userId = data.getUserId();
        // The default company id 2915 is only set when the context has none, so a caller's company
        // id is kept.
        Long companyId = SystemContext.getCompanyId() ;
        if (null == companyId){
            SystemContext.setCompanyId(2915L);
        }
        StoreInfo storeInfo = null;
        // With no user id, the store info comes from the current EmployeeContainer context;
        // otherwise it is fetched for that user.
        if (null == userId){
            storeInfo = EmployeeContainer.getStoreInfo();
        } else {
            storeInfo = EmployeeContainer.getStoreInfo(userId);
        }
        QueryEmployeeAuthStoreResponse response = new QueryEmployeeAuthStoreResponse();
        // No info, or an empty store list, gives an empty id list instead of null, so callers can
        // iterate the result directly.
        if (null == storeInfo || null == storeInfo.getAuthStoreList() || storeInfo.getAuthStoreList().isEmpty()){
            // 用户无门店权限
            response.setStoreIds(new ArrayList<>());
            return SoaUtil.resultSucess(response);
        } else {
            List<AuthStoreDTO> authStoreList = storeInfo.getAuthStoreList();
            // Only store ids are returned, in the order of the authorized store list.
            List<Long> storeIds = authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
            response.setStoreIds(storeIds);
            return SoaUtil.resultSucess(response);
        }
    }

    @Override
    public OutputDTO<QueryEmployeeAuthChannelResponse> queryEmployeeAuthChannel(InputDTO<QueryEmployeeAuthChannelRequest> inputDTO) throws Exception {
        QueryEmployeeAuthChannelRequest data = inputDTO.getData();
        Long userId = data.getUserId();
        Long companyId = SystemContext.getCompanyId() ;
        if (null == companyId){
            SystemContext.setCompanyId(2915L);
        }
        ChannelInfo channelInfo = null;
        if (null == userId){
            channelInfo = EmployeeContainer.getChannelInfo();
        } else {
            channelInfo = EmployeeContainer.getChannelInfo(userId);
        }
        QueryEmployeeAuthChannelResponse response = new QueryEmployeeAuthChannelResponse();
        if (null == channelInfo || null == channelInfo.getAuthChannelList() || channelInfo.getAuthChannelList().isEmpty()){
            // 用户无渠道权限
            response.setChannelIds(new ArrayList<>());
            return SoaUtil.resultSucess(response);
        } else {
            List<ChannelInfoOutDTO> authChannelList = channelInfo.getAuthChannelList();
            // The ids come from the cached channel list, and DeepCopier copies the same list into
            // full channel records in the response.
            List<Long> channelIds = authChannelList.stream().map(ChannelInfoOutDTO::getId).collect(Collectors.toList());
            List<QueryEmployeeAuthChannelResponse.ChannelInfo> channels = DeepCopier.copy(authChannelList, QueryEmployeeAuthChannelResponse.ChannelInfo.class);
            response.setChannelIds(channelIds);
            response.setChannelInfos(channels);
            return SoaUtil.resultSucess(response);
        }
    }

    @Override
    public OutputDTO<QueryEmployeeAuthMerchantResponse> queryEmployeeAuthMerchant(InputDTO<QueryEmployeeAuthMerchantRequest> inputDTO) throws Exception {
        QueryEmployeeAuthMerchantRequest data = inputDTO.getData();
        Long userId = data.getUserId();
        Long companyId = SystemContext.getCompanyId() ;
        if (null == companyId){
            SystemContext.setCompanyId(2915L);
        }
        MerchantInfo merchantInfo = null;
        if (null == userId){
            merchantInfo = EmployeeContainer.getMerchantInfo();
        } else {
            merchantInfo = EmployeeContainer.getMerchantInfo(userId);
        }
        QueryEmployeeAuthMerchantResponse response = new QueryEmployeeAuthMerchantResponse();
        if (null == merchantInfo || null == merchantInfo.getAuthMerchantList() || merchantInfo.getAuthMerchantList().isEmpty()){
            // 用户无商户权限
            response.setMerchantIds(new ArrayList<>());
            return SoaUtil.resultSucess(response);
        } else {
            List<AuthMerchantDTO> authMerchantList = merchantInfo.getAuthMerchantList();
            // Only merchant ids are returned; an empty list means the user has no merchant
            // permission.
            List<Long> merchantIds = authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList());
            response.setMerchantIds(merchantIds);
            return SoaUtil.resultSucess(response);
        }
    }

    @Override
    public OutputDTO<BuildCacheByUtResponse> buildCacheByUt(InputDTO<BuildCacheByUtRequest> inputDTO) throws Exception {
        String ut = inputDTO.getData().getUt();
        // Only null is rejected; an empty string is passed on to the container.
        if (null == ut){
            return SoaUtil.resultError("ut 参数缺失。");
        }
        SystemContext.setCompanyId(2915L);
        // The token is set first because getAllCacheByUt takes no argument; the call loads the
        // caches for that token, and the response carries no data.
        EmployeeContainer.setUt(ut);
        EmployeeContainer.getAllCacheByUt();
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO<QueryEmployeeAuthInfoResponse> queryEmployeeAuthInfo(InputDTO<QueryEmployeeAuthInfoRequest> inputDTO) throws Exception {
        QueryEmployeeAuthInfoRequest data = inputDTO.getData();
        Long userId = data.getUserId();
        Long companyId = SystemContext.getCompanyId() ;
        if (null == companyId){
            SystemContext.setCompanyId(2915L);
        }
        AuthInfo authInfo = null;
        if (null == userId){
            authInfo = EmployeeContainer.getEmployeeAuthInfo();
        } else {
            authInfo = EmployeeContainer.getEmployeeAuthInfo(userId);
        }

        QueryEmployeeAuthInfoResponse response = new QueryEmployeeAuthInfoResponse();
        // Merchants, channels and stores are handled independently; each part that is missing or
        // empty becomes an empty list, so one absent part never blanks the others.
        if (null == authInfo || null == authInfo.getAuthMerchantList() || authInfo.getAuthMerchantList().isEmpty()){
            response.setMerchants(new ArrayList<>());
        } else {
            // Copies five merchant fields one by one into the response type.
            List<QueryEmployeeAuthInfoResponse.AuthMerchant> merchants = authInfo.getAuthMerchantList().stream().map(m -> {
                QueryEmployeeAuthInfoResponse.AuthMerchant merchant = new QueryEmployeeAuthInfoResponse.AuthMerchant();
                merchant.setBusinessStatus(m.getBusinessStatus());
                merchant.setMerchantCode(m.getMerchantCode());
                merchant.setMerchantId(m.getMerchantId());
                merchant.setMerchantName(m.getMerchantName());
                merchant.setMerchantType(m.getMerchantType());
                return merchant;
            }).collect(Collectors.toList());
            response.setMerchants(merchants);
        }

        if (null == authInfo || null == authInfo.getAuthChannelList() || authInfo.getAuthChannelList().isEmpty()){
            response.setChannels(new ArrayList<>());
            // 用户无渠道权限
        } else {
            // Copies id, code, mode, name and org id for each channel.
            List<QueryEmployeeAuthInfoResponse.AuthChannel> channels = authInfo.getAuthChannelList().stream().map(c -> {
                QueryEmployeeAuthInfoResponse.AuthChannel channel = new QueryEmployeeAuthInfoResponse.AuthChannel();
                channel.setId(c.getId());
                channel.setChannelCode(c.getChannelCode());
                channel.setChannelMode(c.getChannelMode());
                channel.setChannelName(c.getChannelName());
                channel.setOrgId(c.getOrgId());
                return channel;
            }).collect(Collectors.toList());
            response.setChannels(channels);
        }

        if (null == authInfo || null == authInfo.getAuthStoreList() || authInfo.getAuthStoreList().isEmpty()){
            // 用户无门店权限
            response.setStores(new ArrayList<>());
        } else {
            // Each store entry also carries its merchant's id, code and name.
            List<QueryEmployeeAuthInfoResponse.AuthStore> stores = authInfo.getAuthStoreList().stream().map(s -> {
                QueryEmployeeAuthInfoResponse.AuthStore store = new QueryEmployeeAuthInfoResponse.AuthStore();
                store.setStoreCode(s.getStoreCode());
                store.setStoreName(s.getStoreName());
                store.setStoreStatus(s.getStoreStatus());
                store.setStoreId(s.getStoreId());
                store.setMerchantCode(s.getMerchantCode());
                store.setMerchantId(s.getMerchantId());
                store.setMerchantName(s.getMerchantName());
                return store;
            }).collect(Collectors.toList());
            response.setStores(stores);
        }

        return SoaUtil.resultSucess(response);
    }

    @Override
    public OutputDTO<QueryEmployeeAuthFunctionResponse> queryEmployeeAuthFunction(InputDTO<QueryEmployeeAuthFunctionRequest> inputDTO) throws Exception {
        QueryEmployeeAuthFunctionRequest data = inputDTO.getData();
        Long userId = data.getUserId();
        Long companyId = SystemContext.getCompanyId() ;
        if (null == companyId){
            SystemContext.setCompanyId(2915L);
        }
        // The platform defaults to 1 when the request has none; it is used only in the branch with
        // an explicit user id.
        Integer platformId = null == data.getPlatformId()? 1 : data.getPlatformId().intValue() ;
        FunctionInfo functionInfo = null;
        if (null == userId){
            // Without a user id, the function info comes from the current context, and platformId
            // is not used.
            functionInfo = EmployeeContainer.getFunctionInfo();
        } else {
            functionInfo = ouserFilterService.getFunctionInfo(userId, platformId);
        }
        QueryEmployeeAuthFunctionResponse response = new QueryEmployeeAuthFunctionResponse();

        // The function info is copied whole into the response, without checking it for null first.
        response.copyFrom(functionInfo);

        return SoaUtil.resultSucess(response);
    }

    @Override
    public OutputDTO authEmployeeRight(InputDTO<AuthEmployeeRightRequst> inputDTO) {
        AuthEmployeeRightRequst data = inputDTO.getData();
        Long userId = data.getUserId();
        // User id, a non-empty entity id list and a type are all required, and are checked in that
        // order.
        if (userId == null){
            return SoaUtil.resultError("用户ID为必传参数。");
        }
        List<Long> entityIds = data.getEntityIds();
        if (null == entityIds || entityIds.isEmpty()){
            return SoaUtil.resultError("数据权限ID为必传参数。");
        }
        Integer type = data.getType();
        if (null == type){
            return SoaUtil.resultError("数据权限类型为必传参数。");
        }
        UserInDTO param = new UserInDTO();
        param.setUserId(userId);
        param.setNewList(entityIds);
        param.setEntityType(type);
        // The entity ids are passed as the new list for the given entity type, and the batch
        // update runs in its own transaction.
        userWriteManage.batchUpdateUserAuthWithTx(param);
        // 刷新授权缓存
        EmployeeContainer.refreshAuthority(userId);
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO<QueryEmployeeOfManagerResponse> queryEmployeeOfManager(InputDTO<QueryEmployeeOfManagerRequest> inputDTO) {

        QueryEmployeeOfManagerRequest request = inputDTO.getData();
        Long userId = request.getUserId();
        String condition = request.getCondition();
        // A missing user id throws instead of returning an error result.
        if (null == userId){
            throw new SimpleBusinessException("需传入用户Id以作查询");
        }
        QueryEmployeeOfManagerResponse repsonse = new QueryEmployeeOfManagerResponse();

        // Each early return gives a response with no employee list set, for the case of no
        // organizations and for the case of no members.
        List<UOrgnizationVO> orgArr = orgnizationService.listOrgnizationsByUserCodePath(userId);
        if (null == orgArr || orgArr.isEmpty()){
            return SoaUtil.resultSucess(repsonse);
        }
        List<String> orgnizationCodes = orgArr.stream().map(UOrgnizationVO::getCode).collect(Collectors.toList());
        UOrgnizationDTO param = new UOrgnizationDTO();
        // A blank condition adds no username filter; a non-blank one is passed untrimmed, e.g. "
        // ann" stays " ann".
        if (null != condition && ! condition.trim().isEmpty()){
            param.setUsername(condition);
        }
        // The search covers members of every organization found on the user's code path.
        param.setOrgnizationCodes(orgnizationCodes);
        List<UOrgnizationUserVO> list = orgnizationUserService.listOrgnizationUserByParams(param);
        if (null == list || list.isEmpty()){
            return SoaUtil.resultSucess(repsonse);
        }
        List<QueryEmployeeOfManagerResponse.EmployeeDTO> employees = list.stream().map(u -> {
            QueryEmployeeOfManagerResponse.EmployeeDTO dto = new QueryEmployeeOfManagerResponse.EmployeeDTO();
            dto.setUserId(u.getUserId());
            dto.setMobile(u.getMobile());
            dto.setUserName(u.getUsername());
            dto.setIdentityCardName(u.getIdentityCardName());
            return dto;
        }).collect(Collectors.toList());
        repsonse.setEmployees(employees);

        return SoaUtil.resultSucess(repsonse);
    }

    @Override
    public OutputDTO<GetEmployeeByUtResponse> getUserByUt(InputDTO<GetEmployeeByUtRequest> inputDTO) {
        // The company id is fixed to 2915 before the token is checked.
        SystemContext.setCompanyId(2915L);
        GetEmployeeByUtRequest req = inputDTO.getData();
        if (null == req || null == req.getUt()){
            throw new SimpleBusinessException("ut 参数必填。");
        }
        String ut = req.getUt();
        // An unknown or logged-out token is not an error: the response carries isExpired true and
        // no user id.
        boolean loggedIn = EmployeeContainer.isLogin(ut);
        if (!loggedIn){
            // Built as an anonymous subclass whose initializer block sets the flag, so the
            // response's runtime class is that subclass.
            return SoaUtil.resultSucess(new GetEmployeeByUtResponse(){
                {
                    setIsExpired(true);
                }
            });
        }
        // Read only after isLogin returned true for the same token.
        Long userId = EmployeeContainer.getUserId(ut);
        GetEmployeeByUtResponse result = new GetEmployeeByUtResponse(){
            {
                setUserId(userId);
                setIsExpired(false);
            }
        };
        return SoaUtil.resultSucess(result);
    }

    /**
     * 根据ut验证用户状态
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<ValidateEmpByUtResponse> validateUt(InputDTO<ValidateEmpUtRequest> inputDTO) {
        ValidateEmpUtRequest data = inputDTO.getData();
        if (null == data || null == data.getUt() || data.getUt().isEmpty()){
            throw new SimpleBusinessException("ut 参数必填。");
        }
        String ut = data.getUt();
        // 查找数据库
        UserCookie cookie = employeeManage.getUserCookieByUt(ut);
        // 1. 无数据，返回一个异常
        if (null == cookie){
            throw new SimpleBusinessException("无效的用户登录令牌。");
        }
        Long userId = cookie.getUserId();
        // 2. 用户过期时间
        Date expirationTime = cookie.getExpirationTime();
        // 3. 删除标志
        Integer isDeleted = cookie.getIsDeleted();
        // 已删除或已过期的
        if ((null != isDeleted && ! isDeleted.equals(0)) || (null != expirationTime && System.currentTimeMillis() > expirationTime.getTime())){
            // 没有过期时间，认为永久过期。
            if (null == expirationTime){
                return SoaUtil.resultSucess(ValidateEmpByUtResponse.build(userId,  ValidateEmpByUtResponse.UtExpiredType.Expired));
            }else {
                // 现在的时间
                long now = System.currentTimeMillis();
                long time = expirationTime.getTime();
                // 已过期
                if (now > time){
                    return SoaUtil.resultSucess(ValidateEmpByUtResponse.build(userId, ValidateEmpByUtResponse.UtExpiredType.Expired));
                } else {
                    // 未过期，反馈过期类型
                    Integer expireType = cookie.getExpireType();
                    if (null == expireType) {
                        return SoaUtil.resultSucess(ValidateEmpByUtResponse.build(userId, ValidateEmpByUtResponse.UtExpiredType.Expired));
                    }
                    return SoaUtil.resultSucess(ValidateEmpByUtResponse.build(userId, ValidateEmpByUtResponse.UtExpiredType.of(expireType)));
                }
            }
        } else { // 未删除且未过期的
            return SoaUtil.resultSucess(ValidateEmpByUtResponse.build(userId, ValidateEmpByUtResponse.UtExpiredType.UnExpired));
        }
    }

    @Override
    public OutputDTO<Object> loginDeduplicate(InputDTO<EmpLoginDeduplicateRequest> inputDTO) {
        SystemContext.setCompanyId(2915L);
        // The company id is set before the null check, so it is also set when the body is missing
        // and the assertion throws.
        Assert.notNull(inputDTO.getData(),"输入参数不能为空");
        String ut = inputDTO.getData().getUt();
        if (ut == null){
            // 必传ut啊。
            throw OdyExceptionFactory.allParameterNull("ut");
        }
        // The user id comes from the cache for the given token and is used both to list and to
        // mark that user's tokens.
        Long userId = EmployeeContainer.getUserId(ut);
        // 1. 找到所有的ut。
        List<String> uts = loginManage.listUtByEmpUserId(userId,ut);
        // 2. 将除自己外的所有ut对应登记记录均标为已删除。
        loginManage.empLoginDeduplicate(userId,ut);
        // 3. 通知所有已删除的ut全部登出（保留自己）

        if (null != uts && !uts.isEmpty()) {
            String[] array = uts.toArray(new String[uts.size()]);
            EmployeeContainer.logout(array);
        }
        OutputDTO<Object> result = new OutputDTO<>();
        // The result is built by hand with code "0" and a message as its data, instead of through
        // SoaUtil like the other methods.
        result.setCode("0");
        result.setData("登出成功");
        return result;
    }
}
