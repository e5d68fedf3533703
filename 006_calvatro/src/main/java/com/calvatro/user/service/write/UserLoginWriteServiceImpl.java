/*
 * Handles login, account removal, session deduplication and token lookup as a remote service. The
 * four login methods share one flow: check the request and its channel codes, copy fields into a
 * new User, call LoginManage.loginAndRegisterWithTx, refresh the authority and member caches with
 * the returned user token, then record a login log on the thread pool. Business failures during
 * login come back as a non-zero OutputDTO rather than an exception, while other exceptions are
 * rethrown as a generic login failure. The remaining methods are thin wrappers that validate one
 * or two inputs and delegate to LoginManage and MemberContainer.
 */
package com.calvatro.user.service.write;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.enums.UserSecurityValidateEnum;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.manage.LoginLogManage;
import com.calvatro.user.business.manage.LoginManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import ody.soa.ouser.UserLoginWriteService;
import ody.soa.ouser.request.GetUserCookieByUserIdRequest;
import ody.soa.ouser.request.LoginDeduplicateRequest;
import ody.soa.ouser.request.MobileLoginRequest;
import ody.soa.ouser.request.PasswordLoginRequest;
import ody.soa.ouser.request.UserDestroyRequest;
import ody.soa.ouser.request.UserLoginRequest;
import ody.soa.ouser.request.UsernameLoginRequest;
import ody.soa.ouser.response.GetUserCookieByUserIdResponse;
import ody.soa.ouser.response.MobileLoginResponse;
import ody.soa.ouser.response.OutputUserDTO;
import ody.soa.ouser.response.PasswordLoginResponse;
import ody.soa.ouser.response.UserLoginResponse;
import ody.soa.ouser.response.UsernameLoginResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户登录实现
 */
@Service("UserLoginWriteService")
@SoaServiceRegister(interfaceClass = UserLoginWriteService.class)
public class UserLoginWriteServiceImpl implements UserLoginWriteService {

	/**
	 * Logs the business failures that the login methods turn into error responses.
	 */
	private final Logger log = LoggerFactory.getLogger(getClass());

	@Autowired
	private LoginManage loginManage;

	@Autowired
	private LoginLogManage loginLogManage;

	/**
	 * Runs login-log inserts off the request thread, so a login response does not wait for the log
	 * write.
	 */
	@Autowired
	private ThreadPoolExecutor threadPoolExecutor;

	@Autowired
	private RegisterManage registerManage;

	/**
	 * The whole value must match (matches(), not find()): "1" plus exactly ten digits, eleven
	 * characters in total. For example "12345678901" passes, while "2345678901" (too short) or a
	 * value with a leading "+" fails.
	 */
	private static final Pattern MOBILE_PATTERN = Pattern.compile("1[0-9]{10}");


	@Override
	public OutputDTO<MobileLoginResponse> mobileLogin(InputDTO<MobileLoginRequest> inputDTO) {
		// Every public method starts this way, so a request with no payload is rejected before any
		// field is read.
		com.alibaba.dubbo.common.utils.Assert.notNull(inputDTO.getData(),"输入参数不能为空");
		// The company id is set before any manager call in the login methods, so the work below
		// runs in that company's context.
		SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
		List<String> channelCodes = inputDTO.getData().getChannelCodes();
		// A null list and an empty list are both rejected with the same missing-parameter error.
		if (null == channelCodes || channelCodes.isEmpty()) {
			throw OdyExceptionFactory.allParameterNull("channelCode");
		}
		// Null entries are skipped. The first non-null code that matcherChannelCode rejects aborts
		// the whole request, so one bad code in a list like ["A", "B"] fails the login even if the
		// other code is accepted.
		for (String chCode:channelCodes){
			if (null == chCode || registerManage.matcherChannelCode(chCode)){
				continue;
			}
			throw OdyExceptionFactory.businessException("180925");
		}
		User mobileUserVO=new User();
		mobileUserVO.setChannelCodes(inputDTO.getData().getChannelCodes());
		mobileUserVO.setMobile(inputDTO.getData().getMobile());
		mobileUserVO.setOutRelationId(inputDTO.getData().getOutRelationId());
		mobileUserVO.setMemberTypeCode(inputDTO.getData().getMemberTypeCode());
		//创建时间
		if(mobileUserVO.getCreateTime()==null){
			mobileUserVO.setCreateTime(new Timestamp(System.currentTimeMillis()));
		}
		// The identity type comes from the channel in DomainContainer, not from the channel codes
		// in the request.
		mobileUserVO.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(DomainContainer.getChannelCode()));
		String key=mobileUserVO.getMobile();
		// The blank check runs before the pattern check, so an empty or whitespace mobile gets the
		// missing-parameter error rather than the format error.
		if (StringUtils.isBlank(key)){
			throw OdyExceptionFactory.allParameterNull("mobile");
		}
		if (!MOBILE_PATTERN.matcher(key).matches()){
			throw OdyExceptionFactory.businessException("010075");
		}
		try {
			// The login is given an ignore-captcha key produced by CacheVerificationUtil, so this
			// mobile path goes through loginAndRegisterWithTx with that key set.
			mobileUserVO.setIgnoreCaptchasKey(CacheVerificationUtil.Login.setIgnoreCaptchas());
			// Returns the logged-in or newly registered user. Its ut (user token) and userId form
			// the response.
			User result = loginManage.loginAndRegisterWithTx(mobileUserVO);
			// 刷新权限、会员缓存
			UserContainer.refreshAuthority(mobileUserVO.getId());
			// Loads the member caches by the new token, so later token-based lookups can resolve
			// this session.
			MemberContainer.getAllCacheByUt(result.getUt());
			// A null device info becomes "{}" before logging. A non-null value must be valid JSON,
			// otherwise parsing throws and the generic catch turns it into a login failure.
			JSONObject deviceInfo=JSON.parseObject(mobileUserVO.getDeviceInfo()==null?"{}":mobileUserVO.getDeviceInfo());
			mobileUserVO.setDeviceInfo(deviceInfo.toJSONString());
			// 清除图片登录验证码缓存
			CacheVerificationUtil.Login.clearFailLoginTimesForImageVerification(key);
			// The task captures mobileUserVO, so device info is normalised before this point, and
			// the object should not be changed after the task is submitted.
			threadPoolExecutor.execute(() -> {
				loginLogManage.insertLoginLogWithTx(mobileUserVO);
			});
			OutputDTO<MobileLoginResponse> outputDTO = new OutputDTO<>();
			outputDTO.setCode("0");
			outputDTO.setData(new MobileLoginResponse(result.getUt(), result.getUserId()));
			return outputDTO;
		} catch(SimpleBusinessException e) {
			log.warn(e.getMessage(), e);
			OutputDTO out = new OutputDTO();
			out.setErrorMessage(e.getMessage());
			out.setCode(e.getCode());
			return out;
		}catch (Exception e) {
			// Any other failure, including JSON parse errors and thread-pool rejection, is wrapped
			// in a business exception carrying the original cause.
			throw OdyExceptionFactory.businessException(e, "登陆失败");
		}
	}

	@Override
	public OutputDTO<UsernameLoginResponse> usernameLogin(InputDTO<UsernameLoginRequest> inputDTO) {
		com.alibaba.dubbo.common.utils.Assert.notNull(inputDTO.getData(),"输入参数不能为空");
		SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
		List<String> channelCodes = inputDTO.getData().getChannelCodes();
		if (null == channelCodes || channelCodes.isEmpty()) {
			throw OdyExceptionFactory.allParameterNull("channelCode");
		}
		for (String chCode:channelCodes){
			if (null == chCode || registerManage.matcherChannelCode(chCode)){
				continue;
			}
			throw OdyExceptionFactory.businessException("180925");
		}
		User mobileUserVO=new User();
		mobileUserVO.setChannelCodes(inputDTO.getData().getChannelCodes());
		mobileUserVO.setUsername(inputDTO.getData().getUsername());
		mobileUserVO.setOutRelationId(inputDTO.getData().getOutRelationId());
		mobileUserVO.setMemberTypeCode(inputDTO.getData().getMemberTypeCode());
		//创建时间
		if(mobileUserVO.getCreateTime()==null){
			mobileUserVO.setCreateTime(new Timestamp(System.currentTimeMillis()));
		}
		mobileUserVO.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(DomainContainer.getChannelCode()));
		try {
			// Uses the fixed code of UserSecurityValidateEnum.thirdValidate as the ignore-captcha
			// key, not a key produced by CacheVerificationUtil.
			mobileUserVO.setIgnoreCaptchasKey(UserSecurityValidateEnum.thirdValidate.getCode());

			User result= loginManage.loginAndRegisterWithTx(mobileUserVO);

			// 刷新权限、会员缓存
			UserContainer.refreshAuthority(mobileUserVO.getId());
			MemberContainer.getAllCacheByUt(result.getUt());
			JSONObject deviceInfo=JSON.parseObject(mobileUserVO.getDeviceInfo()==null?"{}":mobileUserVO.getDeviceInfo());
			mobileUserVO.setDeviceInfo(deviceInfo.toJSONString());
			threadPoolExecutor.execute(() -> {
				loginLogManage.insertLoginLogWithTx(mobileUserVO);
			});
            OutputDTO<UsernameLoginResponse> outputDTO = new OutputDTO<>();
            outputDTO.setCode("0");
            outputDTO.setData(new UsernameLoginResponse(result.getUt(), result.getUserId()));
            return outputDTO;
		} catch (SimpleBusinessException e) {
			log.warn(e.getMessage(), e);
			OutputDTO out = new OutputDTO();
			out.setErrorMessage(e.getMessage());
			out.setCode(e.getCode());
			return out;
		} catch (Exception e) {
			throw OdyExceptionFactory.businessException(e, "登陆失败");
		}
	}

	@Override
	public OutputDTO<PasswordLoginResponse> passwordLogin(InputDTO<PasswordLoginRequest> inputDTO) {
		com.alibaba.dubbo.common.utils.Assert.notNull(inputDTO.getData(),"输入参数不能为空");
		SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
		List<String> channelCodes = inputDTO.getData().getChannelCodes();
		if (null == channelCodes || channelCodes.isEmpty()) {
			throw OdyExceptionFactory.allParameterNull("channelCode");
		}
		for (String chCode:channelCodes){
			if (null == chCode || registerManage.matcherChannelCode(chCode)){
				continue;
			}
			throw OdyExceptionFactory.businessException("180925");
		}
		User mobileUserVO=new User();
		mobileUserVO.setChannelCodes(inputDTO.getData().getChannelCodes());
		mobileUserVO.setMobile(inputDTO.getData().getMobile());
		mobileUserVO.setUsername(inputDTO.getData().getUsername());
		mobileUserVO.setPassword(inputDTO.getData().getPassword());
		mobileUserVO.setOutRelationId(inputDTO.getData().getOutRelationId());
		mobileUserVO.setMemberTypeCode(inputDTO.getData().getMemberTypeCode());
		//创建时间
		if(mobileUserVO.getCreateTime()==null){
			mobileUserVO.setCreateTime(new Timestamp(System.currentTimeMillis()));
		}
		mobileUserVO.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(DomainContainer.getChannelCode()));
		// The mobile is read without the blank or pattern checks used by mobileLogin. It only
		// serves as the key for the captcha-counter reset after success.
		String key=mobileUserVO.getMobile();
		try {

			User result =loginManage.loginAndRegisterWithTx(mobileUserVO);

			// 刷新权限、会员缓存
			UserContainer.refreshAuthority(mobileUserVO.getId());
			MemberContainer.getAllCacheByUt(result.getUt());
			JSONObject deviceInfo=JSON.parseObject(mobileUserVO.getDeviceInfo()==null?"{}":mobileUserVO.getDeviceInfo());
			mobileUserVO.setDeviceInfo(deviceInfo.toJSONString());
			// 清除图片登录验证码缓存
			CacheVerificationUtil.Login.clearFailLoginTimesForImageVerification(key);
			threadPoolExecutor.execute(() -> {
				loginLogManage.insertLoginLogWithTx(mobileUserVO);
			});
            OutputDTO<PasswordLoginResponse> outputDTO = new OutputDTO<>();
            outputDTO.setCode("0");
            outputDTO.setData(new PasswordLoginResponse(result.getUt(), result.getUserId()));
            return outputDTO;
		} catch (SimpleBusinessException e) {
			log.warn(e.getMessage(), e);
			OutputDTO out = new OutputDTO();
			out.setErrorMessage(e.getMessage());
			out.setCode(e.getCode());
			return out;
		}catch (Exception e) {
			throw OdyExceptionFactory.businessException(e, "登陆失败");
		}
	}

	@Override
	public OutputUserDTO<UserLoginResponse> login(InputDTO<UserLoginRequest> inputDTO) {
		com.alibaba.dubbo.common.utils.Assert.notNull(inputDTO.getData(),"输入参数不能为空");
		SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
		String channelCode = inputDTO.getData().getChannelCode();
		List<String> channelCodes = inputDTO.getData().getChannelCodes();
		// Merging into a set removes duplicates before validation. For example, channelCode "X"
		// with channelCodes ["X","Y"] gives {X, Y}, and each code is checked once. A null
		// channelCode adds a null entry, which the loop skips.
		Set<String> channelSet = new HashSet<>();
		if(null==channelCodes){
			channelCodes = new ArrayList<>();
		}
		channelSet.add(channelCode);
		channelSet.addAll(channelCodes);
		if (null == channelSet || channelSet.isEmpty()) {
			throw OdyExceptionFactory.allParameterNull("channelCode");
		}
		for (String chCode:channelSet){
			if (null == chCode || registerManage.matcherChannelCode(chCode)){
				continue;
			}
			throw OdyExceptionFactory.businessException("180925");
		}
		// Checks the request's mobile early, before the User is built and before the same check
		// below runs on the copied value.
		if (StringUtils.isBlank(inputDTO.getData().getMobile())) {
			throw OdyExceptionFactory.allParameterNull("mobile");
		}
		User mobileUserVO=new User();
		// The user keeps the original list and the single code as separate fields; the merged set
		// is used only for validation.
		mobileUserVO.setChannelCodes(inputDTO.getData().getChannelCodes());
		mobileUserVO.setChannelCode(inputDTO.getData().getChannelCode());
		mobileUserVO.setMobile(inputDTO.getData().getMobile());
		mobileUserVO.setOutRelationId(inputDTO.getData().getOutRelationId());
		mobileUserVO.setMemberTypeCode(inputDTO.getData().getMemberTypeCode());
		//创建时间
		if(mobileUserVO.getCreateTime()==null){
			mobileUserVO.setCreateTime(new Timestamp(System.currentTimeMillis()));
		}
		mobileUserVO.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(DomainContainer.getChannelCode()));
		String key=mobileUserVO.getMobile();
		if (StringUtils.isBlank(key)){
			throw OdyExceptionFactory.allParameterNull("mobile");
		}
		if (!MOBILE_PATTERN.matcher(key).matches()){
			throw OdyExceptionFactory.businessException("010075");
		}

		try {
			mobileUserVO.setIgnoreCaptchasKey(CacheVerificationUtil.Login.setIgnoreCaptchas());
			User result  = loginManage.loginAndRegisterWithTx(mobileUserVO);
			// 刷新权限、会员缓存
			UserContainer.refreshAuthority(mobileUserVO.getId());
			MemberContainer.getAllCacheByUt(result.getUt());
			JSONObject deviceInfo=JSON.parseObject(mobileUserVO.getDeviceInfo()==null?"{}":mobileUserVO.getDeviceInfo());
			mobileUserVO.setDeviceInfo(deviceInfo.toJSONString());
			// 清除图片登录验证码缓存
			CacheVerificationUtil.Login.clearFailLoginTimesForImageVerification(key);
			threadPoolExecutor.execute(() -> {
				loginLogManage.insertLoginLogWithTx(mobileUserVO);
			});
            OutputUserDTO<UserLoginResponse> outputDTO = new OutputUserDTO<>();
            outputDTO.setCode("0");
            outputDTO.setData(new UserLoginResponse(result.getUt(), result.getUserId()));
            return outputDTO;
		} catch (SimpleBusinessException e) {
			log.warn(e.getMessage(), e);
			OutputUserDTO out = new OutputUserDTO();
			out.setCode(e.getCode());
			return out;
		}catch(Exception e){
			throw OdyExceptionFactory.businessException(e, "登陆失败");
		}
	}

	@Override
	public OutputUserDTO<Object> destroy(InputDTO<UserDestroyRequest> inputDTO) {
		com.alibaba.dubbo.common.utils.Assert.notNull(inputDTO.getData(),"输入参数不能为空");
		Long userId = inputDTO.getData().getUserId();
		if (userId == null) {
			throw OdyExceptionFactory.allParameterNull("userId");
		}
		String channelCode = inputDTO.getData().getChannelCodeStr();
		if(channelCode == null){
			throw OdyExceptionFactory.allParameterNull("channelCodeStr");
		}
		loginManage.destroyWithTx(userId,channelCode);
		OutputUserDTO<Object> result = new OutputUserDTO<>();
		result.setCode("0");
		// On success the data is a fixed confirmation message, not a user object.
		result.setData("注销用户成功");
		return result;
	}

	@Override
	public OutputDTO<Object> loginDeduplicate(InputDTO<LoginDeduplicateRequest> inputDTO) {
		com.alibaba.dubbo.common.utils.Assert.notNull(inputDTO.getData(),"输入参数不能为空");
		String ut = inputDTO.getData().getUt();
		if (ut == null) {
			throw OdyExceptionFactory.allParameterNull("ut");
		}
		Long userId = MemberContainer.getUserId(ut);
		// The token list is read before loginDeduplicate runs, so the cache eviction below works
		// from the sessions that existed before the call.
		List<String> uts = loginManage.listUtByUserId(userId, ut);
		loginManage.loginDeduplicate(userId, ut);
		/**用户去重登录删除缓存，没有其他会话时不用删除**/
		if (null != uts && !uts.isEmpty()){
			String[] array = uts.toArray(new String[uts.size()]);
			MemberContainer.logout(array);
		}
		OutputDTO<Object> result = new OutputDTO<>();
		result.setCode("0");
		result.setData("登出成功");
		return result;
	}

	@Override
	public OutputDTO<GetUserCookieByUserIdResponse> getUserCookieByUserId(InputDTO<GetUserCookieByUserIdRequest> inputDTO) {
		com.alibaba.dubbo.common.utils.Assert.notNull(inputDTO.getData(),"输入参数不能为空");
		Long userId = inputDTO.getData().getUserId();
		if (userId == null) {
			throw OdyExceptionFactory.allParameterNull("userId");
		}
		UserCookie cookie = loginManage.getCookieByUserId(userId);
		GetUserCookieByUserIdResponse resp = new GetUserCookieByUserIdResponse();
		resp.setUserId(userId);
		if(null == cookie){
			return SoaUtil.resultSucess(resp);
		}
		String ut = cookie.getCookieValue();
		resp.setUt(ut);
		return SoaUtil.resultSucess(resp);
	}
}
