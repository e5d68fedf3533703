/*
 * Exposes member and user-account operations as Spring REST endpoints. Each endpoint reads the
 * caller's identity, company and domain from context holders (UserContainer, EmployeeContainer,
 * SystemContext, DomainContainer) and hands the work to injected manage and facade beans. Most
 * endpoints that change a user follow the store update with MQ messages, on OUSER_UPDATE and
 * CRM_UPDATE or on the logout topic. Member list and count queries encrypt the mobile filter with
 * AESUtil and set the company from context before querying. Imports and exports either pass a JSON
 * payload to AsyncExportManager or run DataImporter/DataExporter with the member handlers and
 * return the DataTask stored under "task". The private readExcel helper validates an .xlsx
 * upload's header and rows before the asynchronous import is submitted.
 */
package com.calvatro.user.web.member;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelServiceDTO;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.trace.session.TraceSession;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.UserInputDTO;
import com.calvatro.ouser.center.model.dto.input.MemberDetailsInDTO;
import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.input.UserActionLogInDto;
import com.calvatro.ouser.center.model.dto.input.UserDetailInfoInDTO;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.MemberDetailsOutDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityInfoOutputDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityOutDTO;
import com.calvatro.ouser.center.model.dto.result.ChannelMemberStatisticDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.dto.result.MemberStatisticDTO;
import com.calvatro.ouser.center.model.dto.result.UserAccountOutDTO;
import com.calvatro.ouser.center.model.utils.AESUtil;
import com.calvatro.ouser.center.model.vo.Channel;
import com.calvatro.ouser.center.model.vo.UserDetailInfoVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.sc.export.AsyncExportManager;
import com.calvatro.sc.export.ExportParam;
import com.calvatro.user.business.common.utils.CommonUtils;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.common.utils.MqSendUtil;
import com.calvatro.user.business.common.utils.OpenApi;
import com.calvatro.user.business.facade.channel.SysChannelFacade;
import com.calvatro.user.business.manage.ApiUserInfoManage;
import com.calvatro.user.business.manage.ApiUserManage;
import com.calvatro.user.business.manage.MemberInfoReadManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UserChannelManage;
import com.calvatro.user.business.manage.UserIdentityManage;
import com.calvatro.user.business.manage.UserMallSysManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.business.support.data.expt.MemberExportHandler;
import com.calvatro.user.business.support.data.impt.MemberImportHandler;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.constant.ConstantUser;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.MemberChannelDTO;
import com.calvatro.user.model.dto.MemberInfoImportDTO;
import com.calvatro.user.model.dto.SubMemberInfoDTO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.dto.output.LoginAccountDetailOutDTO;
import com.calvatro.user.model.dto.output.UserSecurityInfoDTO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserChannelSub;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.MallSysVO;
import com.calvatro.user.model.vo.MobileLoginUserInfoVO;
import com.calvatro.user.model.vo.UUserChannelSubVo;
import com.calvatro.user.model.vo.UUserChannelVo;
import com.calvatro.user.model.vo.UserMallSysVo;
import com.calvatro.user.web.CaptchasAction;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
public class MemberAction {

	/**
	 * Bound to the runtime class. Used to log import failures and the intermediate sets of the
	 * channel filtering in getMemberSysChannels.
	 */
	private final Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private MemberInfoReadManage memberInfoReadManage;

	@Resource
	private DataImporter dataImporter;

	@Autowired
	private SendMqService sendMqService;

	@Resource
	private DataExporter dataExporter;

	@Resource
	private MemberImportHandler memberImportHandler;

	@Resource
	private MemberExportHandler memberExportHandler;

	/**
	 * Injected by bean name, so only the bean registered as "userWriteManage" is wired here, even
	 * if other UserWriteManage beans exist.
	 */
	@Resource(name = "userWriteManage")
	private UserWriteManage userWriteManage;

	@Autowired
	private UserManage userManage;
	@Autowired
	private ApiUserInfoManage apiUserInfoManage;

	@Autowired
	private ApiUserManage apiUserManage;

	@Autowired
	private UserIdentityManage userIdentityManage;

	/**
	 * Its exit method ends the current session as the last step of logout.
	 */
	@Autowired
	private LoginAction loginAction;

	@Autowired
	private RegisterManage registerManage;

	/**
	 * Does the actual registration; register only adjusts the map this bean returns.
	 */
	@Autowired
	private RegisterAction mobileRegisterAction;

	@Autowired
	private UserChannelManage userChannelManage;

	@Autowired
	private CaptchasAction captchasAction;

	@Autowired
	private UserMallSysManage userMallSysManage;
	@Autowired
	private SysChannelFacade sysChannelFacade;

	/**
	 * 用于提供时间段新增会员信息查询
	 * @param args
	 * @return
	 */
	@PostMapping(value = "/user/getNewUserNum")
	public ObjectResult<Long> getNewUserNum(@RequestBody QueryArgs args){
		// The whole count, including how the time range in args is read, is computed by the manage
		// layer.
		Long newUserNum = userWriteManage.getNewUserNum(args);
		return ObjectResult.ok(newUserNum);
	}

	/**
	 * 用于获取用户的基本信息
	 * @return
	 */
	@ApiOperation(value = "获取用户信息", notes = "用户昵称头像等信息")
	@GetMapping("/mobileLogin/getUserInfo")
	public MobileLoginUserInfoVO getUserInfo(){
		MobileLoginUserInfoVO result = new MobileLoginUserInfoVO();

		// The code dereferences the context user without a null check, so the caller must be
		// logged in; with no user, getUsername throws NullPointerException.
		UserInfo userCache = UserContainer.getUserInfo();

		result.setCode("0");
		result.setMessage(I18nUtil.getI18nMessage("成功"));
		String userName = userCache.getUsername();
		// A null username falls back to the mobile as the display name. An empty string is not
		// treated as missing and is returned as it is.
		if (userName == null) {
			userName = userCache.getMobile();
		}
		result.setUsername(userName);
		result.setNickname(userCache.getNickname());
		result.setMobile(userCache.getMobile());
		result.setHeadPicUrl(userCache.getHeadPicUrl());

		return result;
	}

	/**
	 * Reports its outcome in the data field of a success result: -1 when the stored email is
	 * non-empty and differs from the email sent, -2 when email2 already belongs to some account,
	 * and 0 after the update.
	 */
	@PostMapping(value = "/userManage/saveEditEmail")
	public BasicResult<Integer> saveEditEmail(@RequestBody UserDto userDto, HttpServletRequest req,HttpServletResponse resp ){
		Long userId = UserContainer.getUserInfo().getUserId();
		User uuser = userWriteManage.getUserById(userId);

		// The old email is only confirmed when the account already has one, so setting an email
		// for the first time skips this check.
		if(StringUtils.isNotEmpty(uuser.getEmail())){
			if(!uuser.getEmail().equals(userDto.getEmail())){
				return BasicResult.success(-1);
			}
		}
		// The uniqueness lookup runs only when email2 is non-empty; the update below still runs
		// with whatever email2 holds.
		if(StringUtils.isNotEmpty(userDto.getEmail2())){
			User user = new User();
			user.setEmail(userDto.getEmail2());
			List<User> list = userWriteManage.getUserByEmail(user);
			if(list.size()>0){
				return BasicResult.success(-2);
			}
		}
		// A fresh DTO carrying only id and email makes sure no other field of the request body
		// reaches the update.
		UserDto dto = new UserDto();
		dto.setId(userId);
		dto.setEmail(userDto.getEmail2());
		userWriteManage.updateUserWithTx(dto);
		return BasicResult.success(0);
	}

	@PostMapping(value = "/userManage/saveEmail")
	public BasicResult saveEmail(@RequestBody UserDto userDto){
		// Rejects a null or empty email before the manage layer is called.
		if (StringUtils.isEmpty(userDto.getEmail())) {
			throw OdyExceptionFactory.allParameterNull( "email");
		}
		this.userWriteManage.saveEmail(userDto);
		return BasicResult.success(0);
	}

	@PostMapping(value = "/userManage/saveUserInfo")
	public BasicResult saveUserInfo(@RequestBody UserDto userDto){
		this.userWriteManage.saveUserInfoWithTx(userDto);
		return BasicResult.success();
	}

	@ApiOperation("判断ut是否有效")
	@PostMapping("/api/user/checkUT")
	public Object checkUt(HttpServletRequest req, HttpServletResponse resp){
		// Whether a UserInfo is present in context is the only test of the ut; code "2" marks it
		// as invalid.
		UserInfo userInfo = UserContainer.getUserInfo();
		if (userInfo == null){
			return BasicResult.fail("2","ut无效");
		}
		return BasicResult.success("ut有效");
	}

	@ApiOperation(value = "校验账号唯一性", notes = "注册之前调用提示客户")
	@PostMapping("/api/user/checkAccountRepeat.do")
	public BasicResult checkAccountRepeat(User user){
		// The manage layer decides whether the account is a repeat; a repeat is reported with code
		// "-1".
		boolean repeat = apiUserManage.isAccountRepeat(user);
		if (repeat){
			return BasicResult.fail("-1", "该账号已存在,请登录");
		}
		return BasicResult.success();
	}

	@ApiOperation(value = "注册", notes = "前端注册的时候调用")
	@PostMapping("/api/user/register")
	public Object register(User userDto, HttpServletRequest request, HttpServletResponse resp){
		// The cast requires register to return a HashMap, and the lookup below requires a non-null
		// "code" entry; otherwise ClassCastException or NullPointerException is thrown.
		HashMap<String, Object> result = ((HashMap<String, Object>) mobileRegisterAction.register(userDto, request, resp));
		// The register code "20" is rewritten to 0 so this API reports success as 0. Any other
		// code passes through unchanged.
		if ("20".equals(result.get("code").toString())){
			result.put("code", 0);
		}
		// Attaches the current trace ticket so a client can correlate the response with server
		// traces.
		result.put("trace", TraceSession.getTraceTicket());
		return result;
	}

	@ApiOperation("获得亲友号绑定信息")
	@PostMapping("/api/user/getInviteMemberCountInfo")
	public Object getInviteMemberCountInfo(HttpServletRequest request, HttpServletResponse resp){
		return null;
	}

	@ApiOperation("修改用户手机号")
	@PostMapping("/api/user/changeAuthMobile")
	public Object changeAuthMobile(){
		// Mobile changes are refused outright: code -1 with a localized message, and nothing is
		// updated.
		HashMap<String, Object> result = new HashMap<>();
		result.put("code", -1);
		result.put("message", I18nUtil.getI18nMessage("暂不支持修改手机号"));
		return result;
	}

	@ApiOperation("获取用户列表")
	@PostMapping(value = {"/api/user/getUserOnlyByConditionsWithPage",
	"/user/getUserOnlyByConditionsWithPage"})
	public BasicResult<PageResult<User>> getUserOnlyByConditionsWithPage(@RequestBody UserInDTO userInDTO){
		// Page number 0 and page size 0 are rejected with separate business errors. Any other
		// value, negatives included, is passed to the manage layer.
		if (userInDTO.getCurrentPage() == 0) {
			throw OdyExceptionFactory.businessException("000005");
		}
		if (userInDTO.getItemsPerPage() == 0) {
			throw OdyExceptionFactory.businessException("000006");
		}
		PageResult<User> outPageResult = userWriteManage.getUserByConditionsWithPage(userInDTO);
		return BasicResult.success(outPageResult);
	}

	@ApiOperation("获取用户列表")

	@PostMapping(value = {"/api/user/getUserOnlyByConditionsWithPageNew",
	"/user/getUserOnlyByConditionsWithPageNew"})
	public BasicResult<PageResult<User>> getUserOnlyByConditionsWithPageNew(@RequestBody UserInDTO userInDTO){
		// Same validation as the endpoint above; the two differ only in which manage method builds
		// the page.
		if (userInDTO.getCurrentPage() == 0) {
			throw OdyExceptionFactory.businessException("000005");
		}
		if (userInDTO.getItemsPerPage() == 0) {
			throw OdyExceptionFactory.businessException("000006");
		}
		PageResult<User> outPageResult = userWriteManage.getUserByConditionsWithPageNew(userInDTO);
		return BasicResult.success(outPageResult);
	}

	@ApiOperation("获取用户账号信息")
	@PostMapping("/api/loginAccount/queryLoginAccountMap.do")
	public Object queryLoginAccountMap(HttpServletRequest req, HttpServletResponse resp){
		// The map always holds a single "mobile" entry whose account number is the context user's
		// mobile.
		Map<String, LoginAccountDetailOutDTO> rstMap = new HashMap<String, LoginAccountDetailOutDTO>();

		LoginAccountDetailOutDTO loginAccountDetailOutDTO = new LoginAccountDetailOutDTO();
		loginAccountDetailOutDTO.setAccountNo(UserContainer.getUserInfo().getMobile());
		loginAccountDetailOutDTO.setAccountType("mobile");

		rstMap.put("mobile", loginAccountDetailOutDTO);

		return BasicResult.success(rstMap);
	}

	@ApiOperation("注销")
	@PostMapping("/api/loginAccount/logout")
	public Object logout(HttpServletRequest req, HttpServletResponse resp){
		// The user id is read once and reused for the logoff, the MQ payload and the session exit.
		// Logoff runs in its transaction first, then the isAvailable 2 message for this company,
		// then loginAction.exit clears the session.
		Long userId = UserContainer.getUserInfo().getUserId();
		User param = new User();
		param.setId(userId);
		registerManage.logoffWithTx(param);
		EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
		employeeRequestVo.setCompanyId(SystemContext.getCompanyId());
		employeeRequestVo.setIsAvailable(2);
		employeeRequestVo.setUserIds(Collections.singletonList(userId));
		MqSendUtil.sendMq(MqProduceTopicEnum.USER_LOGOUT_PRO_MQ, employeeRequestVo);

		loginAction.exit(req, resp);
		return BasicResult.success();
	}

	@ApiOperation("获取会员信息")
	@PostMapping("/api/customer/getMemberInfo.do")
	public BasicResult<MemberInfoOutDTO> getMemberInfo(MemberInfoInDTO memberInfoInDTO){
		// The mobile is required; an empty one returns a failure with a null code and the manage
		// layer is not called.
		if (StringUtils.isEmpty(memberInfoInDTO.getMobile())){
			return BasicResult.fail(null, "入参不能为空");
		}
		// The company always comes from context and replaces any value in the request.
		memberInfoInDTO.setCompanyId(SystemContext.getCompanyId());
		MemberInfoOutDTO memberInfoOutDTO = userIdentityManage.getMemberInfo(memberInfoInDTO);
		return BasicResult.success(memberInfoOutDTO);
	}

	@ApiOperation("获取会员详细信息")
	@PostMapping("/api/customer/getMemberDetails.do")
	public BasicResult<MemberDetailsOutDTO> getMemberDetails(MemberDetailsInDTO memberDetailsInDTO){
		// A null platformId limits the query to the logged-in user's own id. Otherwise the userId
		// sent by the caller, possibly null, is used.
		Integer platformId = EmployeeContainer.getDomainInfo().getPlatformId();
		//运营平台不传userId   商家传缺省userId
		if(null == platformId) {
			memberDetailsInDTO.setUserId(UserContainer.getUserInfo().getUserId());
		}
		memberDetailsInDTO.setCompanyId(SystemContext.getCompanyId());
		MemberDetailsOutDTO memberDetailsOutDTO = userIdentityManage.getMemberDetails(memberDetailsInDTO);
		return BasicResult.success(memberDetailsOutDTO);
	}

	@ApiOperation("修改用户信息")
	@PostMapping("/api/user/info/update")
	public BasicResult updateUserInfo(@RequestBody UserInfoInputDTO userInfoInputDTO, HttpServletRequest req, HttpServletResponse resp){
		// An explicit userId is honoured only when an employee is logged in. Otherwise the
		// caller's own id replaces whatever was sent.
		if (null != userInfoInputDTO.getUserId() && EmployeeContainer.isLogin()) {
			userInfoInputDTO.setUserId(userInfoInputDTO.getUserId());
		} else {
			userInfoInputDTO.setUserId(UserContainer.getUserInfo().getUserId());
		}
		User user = apiUserManage.updateUserInfoWithTx(userInfoInputDTO);
		// The updated user is turned into a JSONObject so companyId and channelCode can be added.
		// The same object is sent to both topics.
		JSONObject object = JSON.parseObject(JSON.toJSONString(user));
		object.put("companyId", SystemContext.getCompanyId());
		object.put("channelCode", DomainContainer.getChannelCode());
		MqSendUtil.sendMq(MqProduceTopicEnum.OUSER_UPDATE, object);
		MqSendUtil.sendMq(MqProduceTopicEnum.CRM_UPDATE, object);
		return BasicResult.success();
	}

	@ApiOperation("获得账户安全信息")
	@PostMapping("/api/user/info/getUserSecurityInfo")
	public Map<String, Object> getUserSecurityInfo(){
		HashMap<String, Object> result = new HashMap<>();
		// Fixed response: both security flags are true and the current user is never consulted.
		UserSecurityInfoDTO userSecurityInfoDTO = new UserSecurityInfoDTO();
		userSecurityInfoDTO.setHasMobile(true);
		userSecurityInfoDTO.setHasPassword(true);
		result.put("code", 0);
		result.put("message", I18nUtil.getI18nMessage("调用成功"));
		result.put("data", userSecurityInfoDTO);
		return result;
	}

	@ApiOperation(value = "获得用户详细信息", notes = "想要查询用户详情的时候使用")
	@PostMapping("/api/user/info/detail")
	public BasicResult<UserIdentityInfoOutputDTO> detail(UserIdentityInputDTO param){
		// The userId is always overwritten from context, so this endpoint only returns the
		// caller's own identity details.
		param.setUserId(UserContainer.getUserInfo().getUserId());
		UserIdentityInfoOutputDTO userIdentityInfoOutputDTO = this.apiUserInfoManage.getUserIdentityInfo(param);
		return BasicResult.success(userIdentityInfoOutputDTO);
	}

	@OpenApi
	@PostMapping(value = "/userInfoAction/getUserBaseInfoById.do")
	public BasicResult<UserDetailInfoVO> getUserBaseInfoById(@RequestBody UserDetailInfoVO vo) {
		// A null id defaults to the logged-in user; an explicit id looks up that user instead.
		if (vo.getId() == null) {
			vo.setId(UserContainer.getUserInfo().getUserId());
		}
		UserDetailInfoVO result = userManage.getUserInfoBySysCode(vo);
		// Clears the invite date when there is no normal inviter, so the response never shows an
		// invite date without an inviter.
		if (result != null && result.getNormalInviteUser() == null) {
			result.setInviteDate(null);
		}
		return BasicResult.success(result);
	}

	@OpenApi
	@PostMapping(value = "/userInfoAction/getChannelsByUserId")
	public BasicResult<List<Channel>> getChannelsByUserId(@RequestBody UserDetailInfoVO vo) {
		if (vo.getId() == null) {
			vo.setId(UserContainer.getUserInfo().getUserId());
		}
		List<Channel> channels = userManage.getChannelsByUserId(vo.getId());
		return BasicResult.success(channels);
	}

	@PostMapping(value = "/userInfoAction/getAccountInfoById.do")
	public BasicResult<UserAccountOutDTO> getAccountInfoById(@RequestBody UserActionLogInDto param) {
		// Same defaulting to the logged-in user; the company is forced from context afterwards.
		if (null == param.getUserId()) {
			param.setUserId(UserContainer.getUserInfo().getUserId());
		}
		param.setCompanyId(SystemContext.getCompanyId());
		UserAccountOutDTO result = userManage.getAccountInfoById(param);
		return BasicResult.success(result);
	}

	@PostMapping(value = "/userInfoAction/updateUserInfo.do")
	public BasicResult updateUserInfo(@RequestBody UserDetailInfoInDTO userDetailInfoInDTO) {
		// Defaults to the context user's getId(), not getUserId() as the other endpoints use.
		if (userDetailInfoInDTO.getId() == null) {
			userDetailInfoInDTO.setId(UserContainer.getUserInfo().getId());
		}
		userManage.updateUserInfo(userDetailInfoInDTO);
		// The payload carries the id both as a one-element "userIds" list and as "id", along with
		// companyId and channelCode, and is sent to both topics.
		Map<String, Object> mqContent = new HashMap<>(2);
		mqContent.put("userIds", Collections.singletonList(userDetailInfoInDTO.getId()));
		mqContent.put("id", userDetailInfoInDTO.getId());
		mqContent.put("companyId", SystemContext.getCompanyId());
		mqContent.put("channelCode", DomainContainer.getChannelCode());
		MqSendUtil.sendMq(MqProduceTopicEnum.OUSER_UPDATE, mqContent);
		MqSendUtil.sendMq(MqProduceTopicEnum.CRM_UPDATE, mqContent);
		return BasicResult.success();
	}

	@PostMapping(value = "/userInfoAction/updateUserStatus.do")
	public BasicResult updateUserStatus(@RequestBody UserInputDTO param) {
		// A missing body counts as a no-op and still reports success.
		if (Objects.isNull(param)) {
			return BasicResult.success();
		}
		// The OUSER_UPDATE message is sent only when the manage layer reports that the channel
		// status changed.
		boolean b = userManage.updateUserChannelStatus(param);
		if (b) {
			Map<String, Object> mqContent = new HashMap<>(2);
			mqContent.put("userIds", Lists.newArrayList(param.getUserId()));
			mqContent.put("companyId", SystemContext.getCompanyId());
			MqSendUtil.sendMq(MqProduceTopicEnum.OUSER_UPDATE, mqContent);
		}
		// This block runs whether or not the status update reported a change. When the status
		// equals TinyTypeEnum.NOT's value, the user's cache and ut are disabled and each returned
		// cookie value is passed to UserContainer.refreshUt.
		if (Objects.equals(param.getStatus(), TinyTypeEnum.NOT.getValue())) {

			List<UserCookie> cookies = userWriteManage.disabledUserCacheAndUtWithTx(Collections.singletonList(param.getUserId()));
			cookies.forEach(i-> UserContainer.refreshUt(i.getCookieValue()));
		}
		return BasicResult.success();
	}


	@PostMapping("/user/searchUserIdentityInfoList")
	public BasicResult<PageResult<UserIdentityOutDTO>> searchUserIdentityInfoList(@RequestBody UserIdentityInputDTO userIdentityInputDTO) {
		// The company is forced from context before the identity search.
		userIdentityInputDTO.setCompanyId(SystemContext.getCompanyId());
		PageResult<UserIdentityOutDTO> pageResult = userWriteManage.searchUserIdentityList(userIdentityInputDTO);
		return BasicResult.success(pageResult);
	}


	/**
	 * 获取会员分页列表
	 *
	 * @param memberInfoInDTO 入参
	 * @return 会员列表、分页结果
	 */
	@OpenApi
	@PostMapping(value = "/member/queryMemberList")
	public BasicResult<PageResult<MemberInfoOutDTO>> queryMemberList(@RequestBody MemberInfoInDTO memberInfoInDTO) {
		// The initial page is replaced by the manage result. First the mobile filter is encrypted
		// with AESUtil and the company is set from context, so the manage layer receives the
		// encrypted mobile.
		PageResult<MemberInfoOutDTO> result = new PageResult<>();

		//手机号加密
		memberInfoInDTO.setMobile(AESUtil.encrypt(memberInfoInDTO.getMobile()));
		memberInfoInDTO.setCompanyId(SystemContext.getCompanyId());
		result = memberInfoReadManage.queryMemberPage(memberInfoInDTO);
		return BasicResult.success(result);
	}

	@PostMapping(value = "/member/querySimpleMemberList")
	public BasicResult<PageResult<MemberInfoOutDTO>> querySimpleMemberList(@RequestBody MemberInfoInDTO memberInfoInDTO) {
		PageResult<MemberInfoOutDTO> result = new PageResult<>();

		//手机号加密
		memberInfoInDTO.setMobile(AESUtil.encrypt(memberInfoInDTO.getMobile()));
		memberInfoInDTO.setCompanyId(SystemContext.getCompanyId());
		result = memberInfoReadManage.querySimpleMemberPage(memberInfoInDTO);
		return BasicResult.success(result);
	}


	@PostMapping(value = "/member/queryMemberListAuth")
	public BasicResult<PageResult<MemberInfoOutDTO>> queryMemberListAuth(@RequestBody MemberInfoInDTO  memberInfoInDTO){
		//根据当前员工查询到对应门店(若是非全部权限)或查出所有(若是全部权限)
		memberInfoInDTO.setAuthBoundStoreIds(EmployeeContainer.getStoreInfo().getAuthStoreList().
				stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
		// Delegating after setting authBoundStoreIds applies the same mobile encryption and
		// company scoping, restricted to the employee's authorized stores.
		return queryMemberList(memberInfoInDTO);
	}

	@ApiOperation(value = "导出")
	@PostMapping(value = "/member/asyncExport")
	public BasicResult asyncExport(@ApiParam(value = "入参", required = true) @RequestBody ExportParam exportParam) {
		// Turns off fastjson ASM on the global ParserConfig, which affects every later parse in
		// the process, not only this request.
		ParserConfig.getGlobalInstance().setAsmEnable(false);
		String jsonTxt = exportParam.getJsonTxt();
		// companyId is injected only when jsonTxt is present; a null jsonTxt is passed on as null.
		if (jsonTxt != null){
			JSONObject jsonObject = JSON.parseObject(jsonTxt);
			jsonObject.put("companyId" , SystemContext.getCompanyId());
			exportParam.setJsonTxt(jsonObject.toJSONString());
		}
		// Task metadata for the async manager: the requesting user, the template code from the
		// request and a fixed result file name. Success is returned right after the task is handed
		// off.
		Map<String, String> maps = new HashMap<>();
		maps.put("userId", UserContainer.getUserInfo().getUserId().toString());
		maps.put("template_code", exportParam.getTemplateCode());
		maps.put("fileName","会员列表");
		AsyncExportManager.getInstance().asyncExportExcel(maps, exportParam.getJsonTxt());
		return BasicResult.success();
	}

	@ApiOperation(value = "导出")
	@PostMapping(value = "/member/asyncExportAuth")
	public BasicResult asyncExportAuth(@ApiParam(value = "入参", required = true) @RequestBody ExportParam exportParam){
		//根据当前员工查询到对应门店（若是非全部权限）或查出所有（若是全部权限）
		JSONObject object = JSON.parseObject(exportParam.getJsonTxt());
		// The authorized store ids go under "boundStoreIds" in the JSON. Unlike asyncExport, this
		// route continues through memberExport and DataExporter.
		object.put("boundStoreIds", EmployeeContainer.getStoreInfo().getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
		exportParam.setJsonTxt(object.toJSONString());
		return memberExport(exportParam);
	}

    /**
     * @Param file
     * @Description: 会员导入
     */
    @ApiOperation(value = "会员导入")
    @PostMapping(value = "/member/asyncImport")
    public BasicResult asyncImport(@RequestParam("fileData") MultipartFile file) {
        // The client's original filename is preferred, with the multipart field name as fallback.
        // readExcel checks the .xlsx extension against this name.
        String filename = file.getOriginalFilename();
        if (filename == null) {
            filename = file.getName();
        }
        ParserConfig.getGlobalInstance().setAsmEnable(false);

        List<MemberInfoImportDTO> imports = null;
        try {
            // All rows are parsed and validated synchronously, so a bad file fails the request
            // before any async task exists. An IOException on the stream becomes business error
            // 001401.
            imports = readExcel(file.getInputStream(), filename);
        } catch (IOException e) {
            throw OdyExceptionFactory.businessException(e,"001401");
        }

        // 异步导入
        JSONObject jsonObject = new JSONObject();
        // The async payload carries the company, the platform, the cookie domain and the validated
        // rows. The "memberImport" template code and the user id go in the metadata map.
        jsonObject.put("companyId", SystemContext.getCompanyId());

        jsonObject.put("platformId", DomainContainer.getPlatformId());
        jsonObject.put("domainUrl", DomainContainer.domainInfo().getCookieDomain());

        jsonObject.put("importList", imports);
        Map<String, String> maps = Maps.newHashMap();
        maps.put("template_code", "memberImport");
        maps.put("userId", UserContainer.getUserInfo().getUserId().toString());
        maps.put("fileName","会员导入结果");
        AsyncExportManager.getInstance().asyncExportExcel(maps, jsonObject.toJSONString());
        return BasicResult.success();
    }

    /**
     * @Description: 读取导入文件，并进行参数校验
     */
    private List<MemberInfoImportDTO> readExcel(InputStream is, String fileName){
        // The name must have at least one character before a case-insensitive ".xlsx" ending.
        // "members.XLSX" passes, while "members.xls" and ".xlsx" are rejected.
        if (!fileName.matches("^.+\\.(?i)(xlsx)$")) {
            throw OdyExceptionFactory.businessException("010142");
        }

        XSSFWorkbook xssfWorkbook = null;
        try {
            // The whole workbook is loaded into memory. A read failure is logged and turned into
            // 010143.
            xssfWorkbook = new XSSFWorkbook(is);
        } catch (IOException e) {
        	logger.error("会员导入异常",e);
            throw OdyExceptionFactory.businessException(e,"010143");
        }

        // Only the first sheet is read; any other sheets are ignored.
        XSSFSheet sheet = xssfWorkbook.getSheetAt(0);

        // getLastRowNum is the zero-based index of the last row. With a limit N, the header plus N
        // data rows (last index N) pass, and one more row fails.
        if (sheet.getLastRowNum() > ConstantUser.UPPER_LIMIT_ROW) {
            throw OdyExceptionFactory.businessException("010144", ConstantUser.UPPER_LIMIT_ROW);
        }
        // The header row must exist and have at least two physical cells before its titles are
        // read.
        if (sheet.getRow(0) == null || sheet.getRow(0).getPhysicalNumberOfCells() < 2) {
            throw OdyExceptionFactory.businessException("010145");
        }

        List<MemberInfoImportDTO> imports = Lists.newArrayList();

        DataFormatter dataFormatter = new DataFormatter();
        dataFormatter.addFormat("###########",null);

        String mobile = null;
        String nickname = null;

        try {
            // The header cells are forced to string type so getStringCellValue does not throw on
            // numeric or formula cells.
            sheet.getRow(0).getCell(0).setCellType(CellType.STRING);
            sheet.getRow(0).getCell(1).setCellType(CellType.STRING);

            String mobileTitle = sheet.getRow(0).getCell(0).getStringCellValue();
            String nicknameTitle = sheet.getRow(0).getCell(1).getStringCellValue();
            // The first header title must be exactly the marked mobile title and the second the
            // marked nickname title. This 010143 is thrown inside the try, so it is caught and
            // rethrown as 010171.
            if (!Objects.equals("*手机号", mobileTitle) || !Objects.equals("*会员昵称", nicknameTitle)) {
                throw OdyExceptionFactory.businessException("010143");
            }
        } catch (Exception e) {
        	logger.error("会员导入异常",e);
            throw OdyExceptionFactory.businessException(e,"010171");
        }

        // Row indexes 1 through lastRowNum are all visited. A row or cell missing from the file
        // makes getRow or getCell return null, and the resulting exception aborts the whole import
        // as 010143.
        for (int i = 1; i <= sheet.getLastRowNum(); i++) {
            try {
                // The mobile goes through DataFormatter so a numeric cell comes back as its
                // displayed text rather than a double.
                mobile = dataFormatter.formatCellValue(sheet.getRow(i).getCell(0));
                sheet.getRow(i).getCell(1).setCellType(CellType.STRING);
                nickname = sheet.getRow(i).getCell(1).getStringCellValue();
            } catch (Exception e) {
            	logger.error("会员导入异常",e);
                throw OdyExceptionFactory.businessException(e,"010143");
            }

            // A row with both fields blank is skipped. A blank mobile with a nickname, or a mobile
            // rejected by CommonUtils.mobileMatches, aborts the import.
            if (org.apache.commons.lang3.StringUtils.isBlank(mobile) && org.apache.commons.lang3.StringUtils.isBlank(nickname)) {
                continue;
            } else if (org.apache.commons.lang3.StringUtils.isBlank(mobile)) {
                throw OdyExceptionFactory.allParameterNull( "mobile");
            } else if (!CommonUtils.mobileMatches(mobile)) {
                throw OdyExceptionFactory.businessException("010147", mobile);
            }

            // The nickname must be non-blank and at most 50 characters. Any failure throws, so no
            // partial list is ever returned.
            if (org.apache.commons.lang3.StringUtils.isBlank(nickname)) {
                throw OdyExceptionFactory.allParameterNull( "nickname");
            } else if (nickname.length() > 50) {
                throw OdyExceptionFactory.businessException("010148");
            }

            // Valid rows are kept in sheet order.
            imports.add(new MemberInfoImportDTO(mobile, nickname));
        }

        return imports;
    }

    @ApiOperation(value = "会员导入新")
    @PostMapping(value = "/member/memberImport")
    public BasicResult<DataTask> memberImport(MultipartHttpServletRequest request) {

        // The upload must be in the multipart field "file"; a missing file is reported as 001401.
        MultipartFile multipartFile = request.getFile("file");
        InputStream stream = null;
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("001401");
        }
        try {
            stream = multipartFile.getInputStream();
        } catch (IOException e) {
            throw OdyExceptionFactory.businessException(e,"001401");
        }
        String filename = multipartFile.getOriginalFilename();


        Map<String, Object> param = new HashMap<>();
  		// The importer receives the raw stream, the original filename and this parameter map with
  		// the import type and platform id.
  		param.put("importType", ConstantUser.IMPORT_MEMBER);
        param.put("platformId", DomainContainer.getPlatformId());
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        ImportContext ctx = null;
        try {
            // Any exception from the importer is wrapped as 001401. The task is then read from the
            // context under "task" and cast to DataTask.
            ctx = dataImporter.importData(memberImportHandler, dataImportParam);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e,"001401");
        }
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task);
    }

	@ApiOperation(value = "会员导出新")
	@PostMapping(value = "/member/memberExport")
	public BasicResult<DataTask> memberExport(@ApiParam(value = "入参", required = true) @RequestBody ExportParam exportParam) {
		// The JSON text becomes the exporter parameters as it is; this route adds no companyId
		// itself.
		JSONObject object = JSON.parseObject(exportParam.getJsonTxt());
		DataExportParam param = new DataExportParam();
		param.setParameters(object);
		ExportContext ctx = null;
		try {
			ctx = dataExporter.exportData(memberExportHandler, param);
		} catch (Exception e) {
			throw OdyExceptionFactory.businessException(e,"001401");
		}
		DataTask t = (DataTask) ctx.get("task");
		return BasicResult.success(t);
	}

	/**
	 * 获取全球导购平台会员分页列表
	 *
	 * @param memberInfoInDTO 入参
	 * @return 会员列表、分页结果
	 */
	@OpenApi
	@PostMapping(value = "/member/queryGlobalMemberList")
	public BasicResult<PageResult<MemberInfoOutDTO>> queryGlobalMemberList(@RequestBody MemberInfoInDTO memberInfoInDTO) {
		// Same pattern as queryMemberList: encrypt the mobile, force the company, then query the
		// global member page.
		PageResult<MemberInfoOutDTO> result = new PageResult<>();

		//手机号加密
		memberInfoInDTO.setMobile(AESUtil.encrypt(memberInfoInDTO.getMobile()));
		memberInfoInDTO.setCompanyId(SystemContext.getCompanyId());
		result = memberInfoReadManage.queryGlobalMemberPage(memberInfoInDTO);
		return BasicResult.success(result);
	}

	@OpenApi
	@PostMapping("/member/getGlobalMemberCount")
	public BasicResult<MemberStatisticDTO> getGlobalMemberCount(){

		// Takes no input; the statistic is computed entirely by the read manage layer.
		MemberStatisticDTO result = memberInfoReadManage.getGlobalMemberCount();
		return BasicResult.success(result);
	}

	/**
	 * 获取全球导购平台会员分页列表后台数量
	 *
	 * @param memberInfoInDTO 入参
	 * @return 会员数量
	 */
	@OpenApi
	@PostMapping(value = "/member/queryGlobalMemberListCount")
	public BasicResult queryGlobalMemberListCount(@RequestBody MemberInfoInDTO memberInfoInDTO) {
		//手机号加密
		memberInfoInDTO.setMobile(AESUtil.encrypt(memberInfoInDTO.getMobile()));
		// Count counterpart of the global list: the same encryption and company scoping, returning
		// only an Integer.
		memberInfoInDTO.setCompanyId(SystemContext.getCompanyId());
		Integer result = memberInfoReadManage.queryGlobalMemberPageCount(memberInfoInDTO);
		return BasicResult.success(result);
	}


	/**
	 * 获取渠道会员分页列表
	 *
	 * @param memberInfoInDTO 入参
	 * @return 会员列表、分页结果
	 */
	@OpenApi
	@PostMapping(value = "/member/queryChannelMemberList")
	public BasicResult<PageResult<MemberInfoOutDTO>> queryChannelMemberList(@RequestBody MemberInfoInDTO memberInfoInDTO) {
		// Channel variant of the list query, with the same mobile encryption and company scoping.
		PageResult<MemberInfoOutDTO> result = new PageResult<>();

		//手机号加密
		memberInfoInDTO.setMobile(AESUtil.encrypt(memberInfoInDTO.getMobile()));
		memberInfoInDTO.setCompanyId(SystemContext.getCompanyId());
		result = memberInfoReadManage.queryChannelMemberPage(memberInfoInDTO);
		return BasicResult.success(result);
	}

	@OpenApi
	@PostMapping("/member/getChannelMemberCount")
	public BasicResult<List<ChannelMemberStatisticDTO>> getChannelMemberCount(){

		// Per-channel statistics are computed without any request input.
		List<ChannelMemberStatisticDTO> result = memberInfoReadManage.getChannelMemberCount();
		return BasicResult.success(result);
	}

	@OpenApi
	@PostMapping(value = "/member/queryChannelMemberListCount")
	public BasicResult queryChannelMemberListCount(@RequestBody MemberInfoInDTO memberInfoInDTO) {
		// 手机号加密
		memberInfoInDTO.setMobile(AESUtil.encrypt(memberInfoInDTO.getMobile()));
		// Count counterpart of the channel list, scoped and encrypted the same way.
		memberInfoInDTO.setCompanyId(SystemContext.getCompanyId());
		Integer result = memberInfoReadManage.queryChannelMemberPageCount(memberInfoInDTO);
		return BasicResult.success(result);
	}

	/**
	 * 用于供其他模块查询对应员工的授权业务系统key
	 * @return
	 */
	@OpenApi
	@PostMapping(value = "/userInfoAction/getUserAuthSys")
	public BasicResult<List<MallSysVO>> getUserAuthSys(){
		// Looks up the authorized business-system entries of the employee in context.
		List<MallSysVO> list = userWriteManage.findEmployeeAuthSysCode(EmployeeContainer.getUserId());
		return BasicResult.success(list);
	}

	/**
	 * 用于供其他模块查询对应员工的授权业务系统key
	 * @param vo
	 * @return
	 */
	@OpenApi
	@PostMapping(value = "/userInfoAction/getAuthSys")
	public BasicResult<List<MallSysVO>> getAuthSys(@RequestBody UserDetailInfoVO vo){
		// A null target id returns success with no data and skips both lookups.
		if (vo.getId() == null){
			return BasicResult.success();
		}
		List<MallSysVO> list = userWriteManage.findEmployeeAuthSysCode(EmployeeContainer.getUserId());
		List<UUserChannel> listSys = userManage.findUserAuthSysCode(vo.getId());
		// If either list is empty, or its first element is null, the result is success with no
		// data.
		if(CollectionUtils.isEmpty(list) || list.get(0)==null || CollectionUtils.isEmpty(listSys) || listSys.get(0)==null){
			return BasicResult.success();
		 }
		// Keeps the employee's entries whose sysCode also appears among the target user's channel
		// sysCodes. For example, employee {A, B} and user {B, C} give [B].
		List<String> sysCodeList= listSys.stream().map(u->u.getSysCode()).collect(Collectors.toList());
		List<MallSysVO> listSysCode=list.stream().filter(v->sysCodeList.contains(v.getSysCode())).collect(Collectors.toList());
		return BasicResult.success(listSysCode);
	}


	/**
	 * 获取会员渠道信息
	 * @return
	 */
	@OpenApi
	@PostMapping(value = "/userInfoAction/getMemberSysChannels")
	public BasicResult<List<ChannelServiceDTO>> getMemberSysChannels(@RequestBody UserDetailInfoVO vo) {

		// Starts from the employee's authorized channels; no channel info or an empty list ends
		// with success and no data.
		ChannelInfo channelInfo = EmployeeContainer.getChannelInfo();

		if (null == channelInfo || null == channelInfo.getAuthChannelList() || channelInfo.getAuthChannelList().isEmpty()) {
			return BasicResult.success();
		}

		List<ChannelInfoOutDTO> authChannelList = channelInfo.getAuthChannelList();


		if(null == authChannelList || authChannelList.isEmpty()) {
			return BasicResult.success();
		}

		// Collects the authorized channel codes, skipping null entries. These are compared below
		// against each system channel's channelServiceCode.
		List<String> authedChannelServiceCode = authChannelList.stream().filter(e -> null != e)
				.map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
		logger.info("authedChannelServiceCode:" + JSON.toJSONString(authedChannelServiceCode));
		// Passing null fetches the system channels without a filter argument. An empty or null
		// result ends with success and no data.
		List<ChannelServiceDTO> sysChannels = sysChannelFacade.querySysChannels(null);

		if (null == sysChannels || sysChannels.isEmpty()) {
			return BasicResult.success();
		}

		// 系统渠道引用
		Map<String, ChannelServiceDTO> sysChannelRef = sysChannels.stream().filter(c -> {
			// Keeps system channels whose channelServiceCode is among the employee's authorized
			// codes.
			return null != c && authedChannelServiceCode.contains(c.getChannelServiceCode());
		}).map(e -> {
			// Builds an anonymous ChannelServiceDTO subclass whose initializer copies only the
			// code and the name, so no other field of the source channel reaches the response.
			return new ChannelServiceDTO() {
				{
					this.setChannelCode(e.getChannelCode());
					this.setChannelName(e.getChannelName());
				}
			};
		}).collect(Collectors.toMap(ChannelServiceDTO::getChannelCode, Function.identity(), (n, o) -> n));

		// The merge function returns its first argument, which toMap passes as the value already
		// stored, so the first channel seen for each channelCode wins.
		Set<String> authedSysChannels = sysChannelRef.keySet();

		logger.info("sysChannelRef:" + JSON.toJSONString(sysChannelRef));

		// The target user's channels, looked up with vo.getId() exactly as sent.
		List<UUserChannel> userSysChannels = userManage.findUserAuthSysCode(vo.getId());

		// Keeps the user's sysChannelCodes that are non-null and authorized. The Set drops
		// duplicates, so a user linked twice to the same channel yields it once.
		Set<String> filteds = userSysChannels.stream()
				.filter(e -> null != e.getSysChannelCode() && authedSysChannels.contains(e.getSysChannelCode()))
				.map(UUserChannel::getSysChannelCode)
				.collect(Collectors.toSet());

		// Maps each code back to its trimmed DTO. The order comes from the set and is unspecified.
		// For example, authorized {C1}, user codes {C1, C1, C3} give one C1 entry.
		List<ChannelServiceDTO> result = filteds.stream()
				.map(e -> sysChannelRef.get(e))
				.filter(e -> null != e)
				.collect(Collectors.toList());

		return BasicResult.success(result);
	}

	/**
	 * 获得最新的{用户、渠道、子会员}关联单
	 * @param dto
	 * @return
	 */
	@OpenApi
	@PostMapping(value = "/subMember/queryUserChannelRegSourceArr")
	public BasicResult<List<UUserChannelSub>> queryUserChannelRegSourceArr(@RequestBody SubMemberInfoDTO dto) {
		// The userId and a channelCode that is not blank after trimming are both required; each
		// gap gets its own failure message.
		Long userId = dto.getUserId();
		String channelCode = dto.getChannelCode();
		if(null == userId) {
			return BasicResult.fail("渠道会员id 为必传参数");
		}
		if(null == channelCode || channelCode.trim().isEmpty()) {
			return BasicResult.fail("渠道id 为必传参数");
		}
		List<UUserChannelSub> userChannelRegSourceArr = userChannelManage.getUserChannelRegSourceArr(userId, channelCode);
		return BasicResult.success(userChannelRegSourceArr);
	}

	/**
	 * 获得用户渠道信息
	 * @param dto
	 * @return
	 */
	@OpenApi
	@PostMapping(value = "/subMember/getUserChannelInfo")
	public BasicResult<List<UUserChannelVo>> getUserChannelInfo(@RequestBody MemberChannelDTO dto) {
		// The same validation as above, applied to the system channel code instead of the channel
		// code.
		Long userId = dto.getUserId();
		String sysChannelCode = dto.getSysChannelCode();
		if(null == userId) {
			return BasicResult.fail("渠道会员id 为必传参数");
		}
		if(null == sysChannelCode || sysChannelCode.trim().isEmpty()) {
			return BasicResult.fail("系统渠道编号 为必传参数");
		}
		List<UUserChannelVo> userChannelInfo = userChannelManage.getUserChannelInfo(userId, sysChannelCode);
		return BasicResult.success(userChannelInfo);
	}

	/**
	 * 获取渠道子会员关联表详情，根据子会员编号
	 * @param dto
	 * @return
	 */
	@OpenApi
	@PostMapping(value = "/subMember/getUserhannelSub")
	public BasicResult<UUserChannelSubVo> getUserhannelSub(@RequestBody SubMemberInfoDTO dto) {
		// Only null is rejected; an empty subMemberNo still reaches the lookup. The other three
		// lookup keys are passed as null so only the sub-member number filters.
		String subMemberNo = dto.getSubMemberNo();
		if (null == subMemberNo) {
			return BasicResult.fail("渠道子会员编号为必传参数");
		}
		UUserChannelSubVo userhannelSub = userChannelManage.getUserhannelSub(null , null, null, subMemberNo);
		return BasicResult.success(userhannelSub);
	}

	/**
	 * 查询用户下所有业务系统会员
	 * @param userId
	 * @return
	 */
	@ApiOperation(value = "查询用户下所有业务系统会员", notes = "查询用户下所有业务系统会员")
	@GetMapping(value = "/userMallSys/queryUserMallSysByUserId")
	public BasicResult<List<UserMallSysVo>> queryUserMallSysByUserId(@RequestParam("userId") Long userId){
		// Passes straight through to the manage layer; the userId comes from the query string, not
		// from context.
		List<UserMallSysVo> res = userMallSysManage.queryUserMallSysByUserId(userId);
		return BasicResult.success(res);
	}

	/**
	 * 获取业务系统会员信息
	 * @param userId
	 * @param sysCode
	 * @return
	 */
	@ApiOperation(value = "获取业务系统会员信息", notes = "获取业务系统会员信息")
	@GetMapping(value = "/userMallSys/getUserMallSys")
	public BasicResult<UserMallSysVo> getUserMallSys(@RequestParam("userId") Long userId, @RequestParam("sysCode") String sysCode){
		// Looks up one business-system member by user id and system code, both taken from the
		// query string.
		UserMallSysVo userMallSys = userMallSysManage.getUserMallSys(userId, sysCode);
		return BasicResult.success(userMallSys);
	}

	@ApiOperation(value = "注销业务系统会员", notes = "注销业务系统会员")
	@GetMapping(value = "/userMallSys/deleteUserMallSys")
	public BasicResult deleteUserMallSys(@RequestParam("userId") Long userId, @RequestParam("sysCode") String sysCode){
		// Success requires a positive affected count; zero means nothing was removed and is
		// reported as a delete failure.
		Integer res = userMallSysManage.deleteUserMallSys(userId, sysCode);
		if (res>0) return BasicResult.success();
		return BasicResult.fail("删除失败");
	}

}
