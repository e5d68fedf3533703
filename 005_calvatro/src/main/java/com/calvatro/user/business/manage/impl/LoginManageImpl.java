/*
 * Logs members and employees in, logs them out, and manages the login tokens ("ut") stored as
 * cookie rows. Member login first verifies the caller by a skip flag, a captcha or a password. It
 * then finds or registers the user, links the user to channels, rejects stopped or logged-off
 * accounts and inserts a random token whose expiry comes from the "utTimeOut" setting. Last it
 * refreshes MemberContainer's cache. Employee login checks the password and the expiry date, tags
 * the token with the lowest platform id among the employee's roles, and stores it as an employee
 * cookie. The remaining methods delete or disable cookie rows for logout, channel deregistration
 * and keeping a single session.
 */
package com.calvatro.user.business.manage.impl;

import com.jzt.jk.channel.model.dto.channelinfo.ChannelServiceDTO;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.crm.model.dto.MemberTypeVO;
import com.calvatro.crm.model.dto.UcMembershipLevelVO;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.WhereParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.enums.UserSecurityValidateEnum;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.CookieMapper;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.dao.MallSysRelevanceChannelMapper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.facade.channel.SysChannelFacade;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.business.manage.ChannelIdentityService;
import com.calvatro.user.business.manage.EmployeeCookieManage;
import com.calvatro.user.business.manage.EmployeePasswordManage;
import com.calvatro.user.business.manage.LoginManage;
import com.calvatro.user.business.manage.MemberRegisterManage;
import com.calvatro.user.business.manage.PasswordManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserIdentityManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.PlatformEnum;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.enums.captchas.CaptchasTypeEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.EmployeeCookiePO;
import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.po.MemberTypePO;
import com.calvatro.user.model.po.UChannelIdentityPO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;
import com.calvatro.user.model.vo.UUserVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 【用户】登录 实现类
 *
 */
@Service
public class LoginManageImpl implements LoginManage {
	private static final Logger logger = LoggerFactory.getLogger(LoginManageImpl.class);

	@Autowired
	private UserCoreMapper userCoreMapper;

	@Autowired
	private UserRoleWriteManage userRoleWriteManage;

	@Autowired
	private RegisterManage registerManage;

	@Autowired
	private MemberRegisterManage memberRegisterManage;

	@Autowired
	private CaptchasManage captchasManage;
	
	@Autowired
	private CookieMapper cookieMapper;
	
	@Resource
	private UUserChannelMapper uUserChannelMapper;

	@Autowired
	private PageInfoManager pageInfoManager;

	@Resource
	private UserMapper userMapper;
	
	@Autowired
	private EmployeeCookieMapper employeeCookieMapper;

	@Autowired
	private UserIdentityManage userIdentityManage;

	@Autowired
	private PasswordManage passwordManage;

	@Autowired
	private ChannelIdentityService channelIdentityService;

	@Resource
	private ChannelMapper channelMapper;

	@Autowired
	private EmployeeCookieManage employeeCookieManage;

	@Autowired
	private EmployeePasswordManage employeePasswordManage;
	
	@Resource
	private UUserIdentityMapper uUserIdentityMapper;

	@Autowired
	private UserManage userManage;

	@Resource
	private MemberTypeMapper memberTypeMapper;

	@Resource
	private UcMembershipLevelMapper ucMembershipLevelMapper;

	@Resource
	private UUserIdentityManage uUserIdentityManage;

	@Autowired
	private UserAccountService userAccountService;

	@Autowired
	private SendMqService sendMqService;

	@Autowired
	private SysChannelFacade sysChannelFacade;

	@Autowired
	MallSysRelevanceChannelMapper mallSysRelevanceChannelMapper;
	/**
	 * 手机号无注册无登录的校验
	 * @param loginUser
	 * @return
	 */
	@Override
	public User loginAndRegisterWithTx(final User loginUser) {
		// Company id comes from SystemContext, falling back to CommonConstant.COMPANY_ID; both go
		// through toString and parseInt, so a non-numeric value throws NumberFormatException.
		Integer companyId =SystemContext.getCompanyId() == null ? Integer.parseInt(CommonConstant.COMPANY_ID.toString()):Integer.parseInt(SystemContext.getCompanyId().toString());
		String channelCode = loginUser.getChannelCode();
		List<String> channelCodes = loginUser.getChannelCodes();
		// Merges the single channel code and the code list into one set, then drops the null
		// entry. For channelCode "A" and codes ["A","B"], the set is {"A","B"}.
		Set<String> deduplicite = new HashSet<>();
		if(null == channelCodes){
			channelCodes = new ArrayList<>();
		}
		deduplicite.add(channelCode);
		deduplicite.addAll(channelCodes);
		deduplicite= deduplicite.stream().filter(e-> null!=e).collect(Collectors.toSet());
		String sysChannelCode = null;
		// Each non-empty code is resolved in turn and replaces the previous result, so the system
		// channel kept belongs to whichever code the set yields last.
		for(String chCode:deduplicite){
			if(null != chCode &&  !chCode.isEmpty()){
				sysChannelCode = sysChannelFacade.getSysChannelByChannelService(chCode);

			}
		}
		// An empty set, or a last code that resolves to null, empty or whitespace, is rejected
		// here, before any verification or database write.
		if(StringUtils.isBlank(sysChannelCode)){
			throw new SimpleBusinessException("无效的渠道");
		}
		// Both values go back onto the user because login() reads the system channel code and the
		// register manager reads the user object.
		loginUser.setSysChannelCode(sysChannelCode);
		loginUser.setChannelCodes(deduplicite.stream().collect(Collectors.toList()));
		//如果传有注册标示，设置无需校验
		if(CacheVerificationUtil.Login.ignoreCaptchas(loginUser.getIgnoreCaptchasKey()) && StringUtils.isNotBlank(loginUser.getMobile())){
			logger.info("手机号："+loginUser.getMobile()+"进行了无需校验的登录");
		}
		else if(UserSecurityValidateEnum.of(loginUser.getIgnoreCaptchasKey()) == UserSecurityValidateEnum.thirdValidate && StringUtils.isNotBlank(loginUser.getUsername())){//三方统一登录校验,不走验证码登录
			logger.info("账号："+loginUser.getUsername()+"进行了无需校验的登录");
		}else if (!StringUtils.isBlank(loginUser.getCaptchas())) {
			if (loginUser.getCaptchasType() == null) {
				loginUser.setCaptchasType(CaptchasTypeEnum.LOGIN.getType());
			}
			captchasManage.verifyCaptchasWithTx(new CaptchasVO(loginUser.getMobile(), loginUser.getCaptchasType(), loginUser.getCaptchas()));
		} else {
			//校验密码
			this.login(loginUser);
		}
		String mobile = loginUser.getMobile();
		String username = loginUser.getUsername();
		Long userId = null;
		// If both mobile and username are blank, neither lookup block runs and userId stays null.
		Integer isAvailable = 0;
		UUserIdentityPO identityPO = null;
		//首先用账号/手机号加密后寻找，如果没有则新建
		if (!StringUtils.isBlank(mobile)) {
			// Mobiles are stored AES-encrypted, so the lookup encrypts first. An unknown mobile is
			// registered on the spot; the register call returns a list, and element 0 is the only
			// one because a singleton list went in.
			UUserVO userInDb = userManage.get(new Q<UUserVO>("id", "isAvailable", "password", "bSalt", "createTime", "createUsername").eq("mobile", AESUtil3.encrypt(mobile)));
			if (null == userInDb) {
				identityPO = memberRegisterManage.registUsersWithTx(Collections.singletonList(loginUser)).get(0);
				userId = identityPO.getId();
				isAvailable = identityPO.getIsAvailable();
			} else{
				userId = userInDb.getId();
				isAvailable = userInDb.getIsAvailable();
				loginUser.setIsAvailable(isAvailable);
				// An existing account with no identity row for the current company gets one
				// created, so an account registered under another company can log in here.
				if (uUserIdentityMapper.queryUserIdentityById(userId, companyId) == 0) {
					identityPO = memberRegisterManage.createIdentityWithTx(Collections.singletonList(loginUser)).get(0);
				}
			}
		}
		// Runs after the mobile block, so when both mobile and username are given, the username's
		// user id and availability replace the mobile's.
		if (!StringUtils.isBlank(username)) {
			UChannelIdentityPO channelIdentity = channelIdentityService.get(new Q<UChannelIdentityPO>("userId", "isAvailable", "password", "bSalt")
					.eq("username", username)
					.eq("sysChannelCode", sysChannelCode));
			if(null == channelIdentity){
				identityPO = memberRegisterManage.registUsersWithTx(Collections.singletonList(loginUser)).get(0);
				userId = identityPO.getId();
				isAvailable = identityPO.getIsAvailable();
			}else{
				userId = channelIdentity.getUserId();
			}
			// The user row is re-read by id to get the current availability; it must exist, or
			// getIsAvailable throws NullPointerException.
			UUserVO userInDb = userManage.get(new Q<UUserVO>("id", "isAvailable", "password", "bSalt", "createTime", "createUsername").eq("id", userId));
			isAvailable = userInDb.getIsAvailable();
		}
		// Both id fields are set before the channel calls, which read the user id from the object.
		loginUser.setUserId(userId);
		loginUser.setId(userId);
		memberRegisterManage.createChannelIdentity(sysChannelCode,loginUser);
		memberRegisterManage.createChannelUserWithTx(deduplicite, loginUser);
		// The availability checks come after registration and channel linking, so a stopped or
		// logged-off account still gets its channel rows written but receives no token.
		if (Objects.equals(isAvailable, UserAvailableEnum.STOP_USEING.getValue())) {
			throw OdyExceptionFactory.businessException("010058");
		}
		if (Objects.equals(isAvailable, UserAvailableEnum.LOG_OFF.getValue())) {
			throw OdyExceptionFactory.businessException("010125");
		}
		// A UUID string has 36 characters with 4 hyphens, so the token is 32 hex characters.
		String ut = UUID.randomUUID().toString().replace("-", "");

		UserCookie userCookie = new UserCookie();
		userCookie.setCookieValue(ut);
		userCookie.setCookieName(CookieKeyEnum.UT.getKey());
		userCookie.setUserId(userId);
		userCookie.setType(PlatformEnum.FRONTIER.getPlatformId());
		// With no "utTimeOut" setting, the expiry is 60*24*365 = 525600 minutes, one year from
		// now; a setting of "120" gives now plus two hours, and a non-numeric setting throws
		// NumberFormatException.
		Calendar timeout = Calendar.getInstance();
		timeout.setTime(new Date());
		String utTimeOut = pageInfoManager.getStringByKey("utTimeOut");
		if(utTimeOut == null) {
			timeout.add(Calendar.MINUTE, 60 * 24 * 365);
		} else {
			timeout.add(Calendar.MINUTE, Integer.parseInt(utTimeOut));
		}
		userCookie.setExpirationTime(timeout.getTime());
		// The inserted cookie row is what a later token lookup finds; the token is also set on the
		// returned user for the caller.
		cookieMapper.insert(userCookie);
		loginUser.setUt(ut);
		//刷新UT缓存
		MemberContainer.refreshMemberCache(userId);
		return loginUser;
	}


	/**
	 * Checks the password for loginAndRegisterWithTx. A password and either a mobile or a username
	 * are required, and the mobile takes priority when both are given. A mobile user is checked
	 * against the channel identity's hashed password if one exists for the system channel,
	 * otherwise against the account password. A username user must have a channel identity. Each
	 * check hashes the input with the stored salt and compares for equality, throwing on mismatch.
	 */
	private void login(final User loginUser){
		String mobile = loginUser.getMobile();
		String username = loginUser.getUsername();
		if (StringUtils.isBlank(loginUser.getPassword())){
			throw new SimpleBusinessException("登陆失败，密码参数缺失。");
		}
		if (StringUtils.isBlank(mobile) && StringUtils.isBlank(username)){
			throw OdyExceptionFactory.businessException("010097");
		}
		String sysChannelCode = loginUser.getSysChannelCode();
		if(!StringUtils.isBlank(mobile)){
			UUserVO userInDb = userManage.get(new Q<UUserVO>("id", "isAvailable", "password", "bSalt").eq("mobile", AESUtil3.encrypt(mobile)));
			if (userInDb == null) {
				throw OdyExceptionFactory.businessException("010097");
			}
			Long userId = userInDb.getId();
			// Sets the user id early; the caller overwrites it with the resolved id after this
			// method returns.
			loginUser.setUserId(userId);
			//查找该渠道的密码
			UChannelIdentityPO channelIdentity = channelIdentityService.get(new Q<UChannelIdentityPO>("userId", "isAvailable", "password", "bSalt")
					.eq("userId", userId)
					.eq("sysChannelCode", sysChannelCode));
			if(null == channelIdentity){
				String password = PassWordUtils.encryptPassword(loginUser.getPassword(), userInDb.getbSalt());
				if (!Objects.equals(password, userInDb.getPassword())) {
					throw OdyExceptionFactory.businessException("010066");
				}
			}else{
				String password = PassWordUtils.encryptPassword(loginUser.getPassword(), channelIdentity.getbSalt());
				if (!Objects.equals(password, channelIdentity.getPassword())) {
					throw OdyExceptionFactory.businessException("010066");
				}
			}
		}else{
			// Username logins have no account-level fallback: a missing channel identity fails the
			// same way as a wrong password.
			UChannelIdentityPO channelIdentity = channelIdentityService.get(new Q<UChannelIdentityPO>("userId", "isAvailable", "password", "bSalt")
					.eq("username", username)
					.eq("sysChannelCode", sysChannelCode));
			if(null == channelIdentity){
				throw OdyExceptionFactory.businessException("010066");
			}else{
				String password = PassWordUtils.encryptPassword(loginUser.getPassword(), channelIdentity.getbSalt());
				if (!Objects.equals(password, channelIdentity.getPassword())) {
					throw OdyExceptionFactory.businessException("010066");
				}
			}
		}
	}

	/**
	 * 手机号登陆
	 */
	@Override
	public User loginWithTx(final User mobileUserVO) {
		// The user is looked up before verification because the password branch needs its salt and
		// hash; the captcha and skip branches let an unknown mobile through to registration.
		UUserVO userInDb = userManage.get(new Q<UUserVO>("id", "isAvailable", "password", "bSalt").eq("mobile", AESUtil3.encrypt(mobileUserVO.getMobile())));
		//如果传有注册标示，设置无需校验
		if(CacheVerificationUtil.Login.ignoreCaptchas(mobileUserVO.getIgnoreCaptchasKey())){
			logger.info("手机号："+mobileUserVO.getMobile()+"进行了无需校验的登录");
		}
		else if(!StringUtils.isBlank(mobileUserVO.getCaptchas())){
			if(mobileUserVO.getCaptchasType() == null){
				mobileUserVO.setCaptchasType(CaptchasTypeEnum.LOGIN.getType());
			}
			captchasManage.verifyCaptchasWithTx(new CaptchasVO(mobileUserVO.getMobile(),
					mobileUserVO.getCaptchasType(),
					mobileUserVO.getCaptchas()));
		}else{
			if (userInDb == null){
				throw OdyExceptionFactory.businessException("010097");
			}
			String password =PassWordUtils.encryptPassword(mobileUserVO.getPassword(), userInDb.getbSalt());
			if (!Objects.equals(password, userInDb.getPassword())){
				throw OdyExceptionFactory.businessException("010066");
			}
		}

		String channelCode = mobileUserVO.getChannelCode();
		List<String> channelCodes = mobileUserVO.getChannelCodes();
		Set<String> deduplicite = new HashSet<>();
		if(null == channelCodes){
			channelCodes = new ArrayList<>();
		}
		deduplicite.add(channelCode);
		deduplicite.addAll(channelCodes);
		deduplicite= deduplicite.stream().filter(e-> null!=e).collect(Collectors.toSet());
		String sysChannelCode = null;
		// Resolves the system channel the same way as loginAndRegisterWithTx, with the last code
		// iterated winning. A result that stays null is not rejected here and is stored as is.
		for(String chCode:deduplicite){
			if(null != chCode &&  !chCode.isEmpty()){
				sysChannelCode = sysChannelFacade.getSysChannelByChannelService(chCode);

			}
		}
		mobileUserVO.setSysChannelCode(sysChannelCode);
		Long userId;
		Integer isAvailable;
		// New users are created through registerManage, which builds both the account and its
		// identity row.
		if (userInDb == null) {
			//先新增大账号uuser拿到userId,再新增uuseridentity,拿到identityId
			UUserIdentityPO identityPO = registerManage.batchCreateUserWithTx(Collections.singletonList(mobileUserVO)).get(0);
			userId = identityPO.getId();
			isAvailable = identityPO.getIsAvailable();

		} else {
			userId = userInDb.getId();
			isAvailable = userInDb.getIsAvailable();
			List<UUserIdentityPO> insertIdentities = new ArrayList<>();
			// An existing account with no identity row for the current company gets one built
			// here, filled with defaults.
			if (uUserIdentityMapper.queryUserIdentityById(userId, SystemContext.getCompanyId() == null ? Integer.parseInt(CommonConstant.COMPANY_ID.toString()):Integer.parseInt(SystemContext.getCompanyId().toString())) == 0) {
				UUserIdentityPO identity = new UUserIdentityPO();
				//用作加密存入
				identity.setMobile(AESUtil3.encrypt(mobileUserVO.getMobile()));
				//普通用户昵称：user_+随机数字
				identity.setNickname("user_" + PassWordUtils.getRandomNum(10));
				//获取配置的默认头像，如果没有配置直接不设置，数据库中为空
				String headUrl = pageInfoManager.getStringByKey("avatarSetting");
				identity.setHeadPicUrl(headUrl);
				identity.setIsAvailable(userInDb.getIsAvailable());
				//未知性别
				identity.setSex(SexEnum.NULL.getValue());
				//设置默认生日
				DateUtil.setUserBirthday(identity);
				identity.setId(userId);
				identity.setUserId(userId);
				identity.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(channelCode));
				identity.setCompanyId(SystemContext.getCompanyId() == null ? CommonConstant.COMPANY_ID : SystemContext.getCompanyId());
				identity.setCreateTime(userInDb.getCreateTime());
				identity.setNormalInviteUserId(null);
				identity.setCreateTime(new Timestamp(System.currentTimeMillis()));
				identity.setCreateUsername(userInDb.getCreateUsername());
				identity.setSourceType(0);
				//如果是新用户
				identity.setIsNewMember(1);

				// Member type 1 must exist for the company; otherwise get(1) returns null and
				// getId throws NullPointerException. toMap also throws IllegalStateException if
				// two rows share a type. The base-level lookup below follows the same rules.
				Set<Integer> memberTypes = new HashSet<>();
				// 普通会员会员类型
				memberTypes.add(1);
				List<MemberTypeVO> memberTypeVos = memberTypeMapper.listMemberTypeByTypes(memberTypes, SystemContext.getCompanyId());
				Map<Integer, MemberTypeVO> memberTypeMap = memberTypeVos.stream().collect(Collectors.toMap(MemberTypeVO::getType, Function.identity()));
				identity.setMemberTypeId(memberTypeMap.get(1).getId());
				// 普通会员的基础等级
				List<UcMembershipLevelVO> levels = ucMembershipLevelMapper.listBaseLevelByMemberTypes(memberTypes, SystemContext.getCompanyId());
				Map<Integer, UcMembershipLevelVO> levelMap = levels.stream().collect(Collectors.toMap(UcMembershipLevelVO::getMemberType, Function.identity()));
				identity.setMemberLevelId(levelMap.get(1).getId());
				identity.setEducation(null);
				identity.setAnimalSign(null);
				identity.setConstellation(null);
				identity.setNormalInviteUserId(null);
				insertIdentities.add(identity);
				//保存uuserIdentity
				uUserIdentityManage.batchAddWithTx(insertIdentities);

				//判断是否已存在成长值以及积分账户,没有就新增
				UserAccountPO userAccount = new UserAccountPO();
				// A double-brace anonymous ArrayList subclass that holds only userId; the
				// serialVersionUID is there because the subclass inherits Serializable.
				userAccount.setEntityIds(new ArrayList<Long>() {
					private static final long serialVersionUID = 802719790091928111L;

					{
						add(userId);
					}
				});
				// Creates the growth-value account if it is missing, scoped to the resolved system
				// channel; the block after this one does the same for the points account.
				userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
				userAccount.setType(AccountTypeEnum.GROWTH.getValue());
				userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
				//账户默认都只存于当前渠道下，不存在从根账号取值
				userAccount.setSysChannelCode(sysChannelCode);
				logger.debug("批量新增成长值账户");
				userAccountService.batchAddIfNotExistWithTx(userAccount);
				logger.debug("批量新增成长值账户完成");

				userAccount = new UserAccountPO();
				userAccount.setEntityIds(new ArrayList<Long>() {
					private static final long serialVersionUID = -4954528133226237851L;

					{
						add(userId);
					}
				});
				userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
				userAccount.setType(AccountTypeEnum.POINT.getValue());
				userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
				userAccount.setSysChannelCode(sysChannelCode);
				logger.debug("批量新增积分账户");
				userAccountService.batchAddIfNotExistWithTx(userAccount);
				logger.debug("批量新增积分账户完成");
			}
			//查询并补全用户账户（成长值、积分账户）
			userAccountService.selectUserAccountByUserIdsAndAdd(userId, mobileUserVO.getSysChannelCode());
		}
		// Here the availability checks run before channel linking, so a stopped or logged-off user
		// gets no new channel rows.
		if (Objects.equals(isAvailable, UserAvailableEnum.STOP_USEING.getValue())) {
			throw OdyExceptionFactory.businessException("010058");
		}
		if (Objects.equals(isAvailable, UserAvailableEnum.LOG_OFF.getValue())) {
			throw OdyExceptionFactory.businessException("010125");
		}
		mobileUserVO.setId(userId);
		mobileUserVO.setUserId(userId);
		this.checkAndCreateUserChannel(deduplicite, mobileUserVO);
		String ut = UUID.randomUUID().toString().replace("-", "");
		UserCookie userCookie = new UserCookie();
		userCookie.setCookieValue(ut);
		userCookie.setCookieName(CookieKeyEnum.UT.getKey());
		userCookie.setUserId(userId);
		userCookie.setType(PlatformEnum.FRONTIER.getPlatformId());
		Calendar timeout = Calendar.getInstance();
		timeout.setTime(new Date());
		String utTimeOut = pageInfoManager.getStringByKey("utTimeOut");
		if(utTimeOut == null) {
			timeout.add(Calendar.MINUTE, 60 * 24 * 365);
		} else {
			timeout.add(Calendar.MINUTE, Integer.parseInt(utTimeOut));
		}
		userCookie.setExpirationTime(timeout.getTime());
		cookieMapper.insert(userCookie);
		mobileUserVO.setUt(ut);
		//刷新UT缓存
		MemberContainer.refreshMemberCache(userId);
		return mobileUserVO;
	}

	/**
	 * 检验用户是否新建关联渠道
	 * @param channelCodes 外部渠道号
	 * @param mobileUserVO
	 */
	private void checkAndCreateUserChannel(Set<String> channelCodes, final User mobileUserVO) {
		//手机号或邮箱注册不传渠道号的情况
		//如果不传则 设置为第三方渠道号：其他渠道：110101
		if(channelCodes.isEmpty()){
			// Adds to the caller's set in place, so the default code and any mall channels added
			// below also appear in the caller's set.
			channelCodes.add("110101");
		}

		Long userId = mobileUserVO.getUserId();
		//为用户匹配渠道的member_type和member_level
		this.checkUserChannelMemberInfo(channelCodes, userId);
		List<String> orgChannelCodes = mobileUserVO.getChannelCodes();
		//查询第一个系统渠道
		if(null != channelCodes && channelCodes.size() > 0){
			// Takes whichever code the set yields first to pick the mall, that is, the system
			// channel whose user rows and channel list are compared.
			String channelCode = (String)channelCodes.toArray()[0];
			//根据reqParam中channelCode获取系统渠道code
			String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(channelCode);
			//查询用户在该商城下存在的渠道
			List<UUserChannel> ucArr = uUserChannelMapper.list(new Q<UUserChannel>()
					.eq("userId",userId)
					.eq("sysChannelCode",sysChannelCode)
					.orBracket(Filter.eq("destroyStatus", 0), Filter.nvl("destroyStatus")));
			//查询该商城下的渠道编码
			List<ChannelServiceDTO> channelArr = sysChannelFacade.queryChannelServices(sysChannelCode);
			//用户所有渠道编码
			Set<String> channelOfUser = new HashSet<>();
			//该商城下的所有渠道编码
			Set<String> channelOfMall = new HashSet<>();
			if(null != ucArr && !ucArr.isEmpty()){
				channelOfUser = ucArr.stream().map(UUserChannel::getChannelCode).collect(Collectors.toSet());
				//获取 ucArr.channelCode 为 当次传入的渠道编码
				//&& 外部渠道userId不为空 且不等于当前用户在该商城下的渠道ucArr.thirdUserNo
				List<String> target = ucArr.stream().filter(e -> this.userChannelUpdateFilter(e, mobileUserVO)).
						map(UUserChannel::getChannelCode).collect(Collectors.toList());
				// Existing rows that pass the filter get the new external id as their third-party
				// user number, but only when a non-empty external id was sent.
				if(null != target &&!target.isEmpty() && null != mobileUserVO.getOutRelationId() && !mobileUserVO.getOutRelationId().isEmpty()){
					//更新该商城下该渠道的thirdNo
					uUserChannelMapper.updateField(new UF().update("thirdUserNo", mobileUserVO.getOutRelationId())
						.eq("userId", userId).in("channelCode", target).eq("isDeleted", 0));
				}
			}
			if(null != channelArr && !channelArr.isEmpty()){
				channelOfMall = channelArr.stream().map(ChannelServiceDTO::getChannelServiceCode).collect(Collectors.toSet());
			}
			// Leaves the mall's channels the user does not have yet and adds them to the loop's
			// input. For mall {A,B,C}, user rows {A} and request {A}, the loop gets {A,B,C}; A is
			// found and skipped, and B and C are created.
			channelOfMall.removeAll(channelOfUser);
			channelCodes.addAll(channelOfMall);
		}
		List<UUserChannel> channels = new ArrayList<>();
		Set<String> sysChannelCodes = new HashSet<>();
		boolean checkAccount = false;
		for (String channelCode : channelCodes) {
			if(null == channelCode || channelCode.isEmpty()){
				continue;
			}else{
				// Only rows that are not destroyed (destroyStatus 0 or null) count as existing; a
				// channel whose only row is destroyed gets a new row.
				UUserChannel uUserChannel = uUserChannelMapper.get(new Q<UUserChannel>().eq("userId", userId)
						.eq("channelCode", channelCode).orBracket(Filter.eq("destroyStatus", 0), Filter.nvl("destroyStatus")));
				if (null == uUserChannel) {
					checkAccount = true;
					// Every missing channel must resolve to a system channel, or the whole call
					// throws before anything is inserted.
					String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(channelCode);
					if(null != sysChannelCode && !sysChannelCode.trim().isEmpty()){
						//check成长值账户积分账户
						sysChannelCodes.add(sysChannelCode);
						UUserChannel channel = new UUserChannel();
						//渠道ID在没有就是xxxxxxxx 这里先存一下渠道Code
						channel.setChannelId(Long.parseLong(channelCode));
						channel.setChannelCode(channelCode);
						channel.setUserId(userId);
						channel.setStatus(1);
						channel.setRegisterTime(new Date());
						channel.setCreateTime(new Date());
						channel.setIsDeleted(0);
						channel.setSysChannelCode(sysChannelCode);
						channel.setCompanyId(SystemContext.getCompanyId() == null ? CommonConstant.COMPANY_ID : SystemContext.getCompanyId());
						channel.setSourceType(0);
						channel.setDestroyStatus(0);
						// The external id is used only for channels the caller sent in the
						// original code list; mall-added channels store their own code. With
						// request ["A"] and external id "X", row A gets "X" and row B gets "B".
						channel.setThirdUserNo(null != mobileUserVO.getOutRelationId() && null != orgChannelCodes && orgChannelCodes.contains(channelCode) ? mobileUserVO.getOutRelationId():channelCode);
						// An explicit member type code takes priority; otherwise the member type
						// configured for the system channel is used. In both cases the base level
						// is attached only when one exists.
						if (null != mobileUserVO.getMemberTypeCode() && !mobileUserVO.getMemberTypeCode().isEmpty()) {
							MemberTypePO memberTypePO = memberTypeMapper.get(new Q<MemberTypePO>().eq("code", mobileUserVO.getMemberTypeCode()));
							if(null != memberTypePO){
								UcMembershipLevelVO levelVO = ucMembershipLevelMapper.getBaseLevelByMemberType(memberTypePO.getType(), SystemContext.getCompanyId());
								channel.setMemberTypeId(memberTypePO.getId());
								if (Objects.nonNull(levelVO)) {
									channel.setMemberLevelId(levelVO.getId());
								}
							}
						} else {
							MemberTypeVO dto = memberTypeMapper.getType(null,sysChannelCode);
							if(null != dto){
								UcMembershipLevelVO levelVO = ucMembershipLevelMapper.getBaseLevelByMemberType(dto.getType(), SystemContext.getCompanyId());
								channel.setMemberTypeId(dto.getId());
								if (Objects.nonNull(levelVO)) {
									channel.setMemberLevelId(levelVO.getId());
								}
							}
						}
						channels.add(channel);
					}else{
						throw new SimpleBusinessException("渠道{}没有关联系统渠道",channelCode);
					}
				}
			}
		}
		if(null != channels && !channels.isEmpty()){
			// After the batch insert, one register message goes out per new channel row, each
			// built from a fresh read of the user with the mobile decrypted.
			uUserChannelMapper.batchAdd(new BatchInsertParam<UUserChannel>(channels));
			//发送注册MQ
			channels.forEach(uc -> {
				User temp = new User();
				UUserPO user = userMapper.get(new Q<>().eq("id", userId));
				temp.setCompanyId(user.getCompanyId());
				temp.setId(uc.getUserId());
				temp.setUserId(uc.getUserId());
				temp.setMobile(AESUtil3.decrypt(user.getMobile()));
				temp.setChannelCode(uc.getChannelCode());
				sendMqService.sendMq(MqProduceTopicEnum.OUSER_REGISTER, temp);
			});
			// The growth-value and points accounts are created in the first system channel
			// collected from the new rows.
			if(checkAccount) {
				String sysChannelCode = "YW01";
				if (!sysChannelCodes.isEmpty()) {
					//TODO 这里视设计，设计了只有一个，就直接取第一个
					sysChannelCode = sysChannelCodes.stream().collect(Collectors.toList()).get(0);
				}
				//判断是否已存在成长值以及积分账户，没有就新增
				List<Long> userList = new ArrayList<>();
				userList.add(userId);
				UserAccountPO userAccount = new UserAccountPO();
				userAccount.setEntityIds(userList);
				userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
				userAccount.setType(AccountTypeEnum.GROWTH.getValue());
				userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
				//账户默认都只存于当前渠道下，不存在从根账号取值
				userAccount.setSysChannelCode(sysChannelCode);
				logger.debug("批量新增成长值账户");
				userAccountService.batchAddIfNotExistWithTx(userAccount);
				logger.debug("批量新增成长值账户完成");

				userAccount = new UserAccountPO();
				userAccount.setEntityIds(userList);
				userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
				userAccount.setType(AccountTypeEnum.POINT.getValue());
				userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
				userAccount.setSysChannelCode(sysChannelCode);
				logger.debug("批量新增积分账户");
				userAccountService.batchAddIfNotExistWithTx(userAccount);
				logger.debug("批量新增积分账户完成");
			}
		}
	}

	/**
	 * 过滤条件
	 * @return
	 */
	private boolean userChannelUpdateFilter(UUserChannel channel, User mobileUserVO){
		// True only for a row whose channel code the caller sent and whose stored third-party
		// number differs from a non-null external id. For request ["A"] and external id "X", row A
		// holding "Y" passes, while row A holding "X" or any row for B does not.
		String outRelationId  = mobileUserVO.getOutRelationId();
		String thirdUserNo = channel.getThirdUserNo();
		List<String> orgChannelCodes = mobileUserVO.getChannelCodes();
		if(null == channel.getChannelCode()){ return false; }
		if(null == orgChannelCodes){ return false;}
		if(!orgChannelCodes.contains(channel.getChannelCode())){return false;}
		if(null == outRelationId || null == thirdUserNo){return false;}
		if(thirdUserNo.equals(outRelationId)){return false;}
		return true;
	}

	/**
	 * 为用户渠道信息查找 member_type和member_level
	 * @param channelCodes
	 * @param userId
	 */
	private void checkUserChannelMemberInfo(Collection<String> channelCodes, Long userId) {
		// The channel code set is never empty here, because the caller adds a default code first.
		List<UUserChannel> uUserChannels = uUserChannelMapper.list(new Q<UUserChannel>().eq("userId", userId).in("channelCode", channelCodes)
				.orBracket(Filter.eq("destroyStatus", 0), Filter.nvl("destroyStatus")));
		List<UUserChannel> channels = new ArrayList<>();
		for(UUserChannel uUserChannel:uUserChannels){
			Long memberTypeId = uUserChannel.getMemberTypeId();
			if (null != memberTypeId) {
				continue;
			}
			// Rows with neither a system channel code nor a sys code are skipped; when both are
			// present, the system channel code is preferred.
			if(null == uUserChannel.getSysCode() && null == uUserChannel.getSysChannelCode()){
				continue;
			}
			MemberTypeVO dto = null;
			if(null != uUserChannel.getSysChannelCode()){
				dto = memberTypeMapper.getType(null,uUserChannel.getSysChannelCode());
			}else{
				dto = memberTypeMapper.getType(uUserChannel.getSysCode(),null);
			}
			if(null != dto){
				UcMembershipLevelVO levelVO = ucMembershipLevelMapper.getBaseLevelByMemberType(dto.getType(), SystemContext.getCompanyId());
				uUserChannel.setMemberTypeId(dto.getId());
				if (Objects.nonNull(levelVO)) {
					uUserChannel.setMemberLevelId(levelVO.getId());
				}
			}
			// Rows reach the batch update even when no member type was found for them; the update
			// matches rows by id.
			channels.add(uUserChannel);
		}
		if(null != channels && !channels.isEmpty()){
			uUserChannelMapper.batchUpdate(new BatchUpdateParam<UUserChannel>(channels).eqField("id"));
		}
	}

	/**
	 * 【系统用户】登录  即员工登录
	 * @param mobileUserVO
	 */
	@Override
	public User loginBackendWithTx(final User mobileUserVO) {
		// The employee is found by username or mobile; an unknown employee gets the same error as
		// a wrong password.
		EmployeePO userInDb = userCoreMapper.queryEmployeeByUsernameOrMobile(mobileUserVO);
		if (userInDb == null) {
			throw OdyExceptionFactory.businessException("010066");
		}
		Long userId = userInDb.getId();
		mobileUserVO.setId(userId);
		mobileUserVO.setUserId(userId);

		// The password is checked only when isMobile is null or 0; with any other value this
		// method checks no credential.
		if (null == mobileUserVO.getIsMobile() || Integer.valueOf(0).equals(mobileUserVO.getIsMobile())) {
			employeePasswordManage.checkEmployeePassword(mobileUserVO);
		}

		if (Objects.equals(userInDb.getIsAvailable(), UserAvailableEnum.STOP_USEING.getValue())) {
			throw OdyExceptionFactory.businessException("010058");
		}
		// An expiry date earlier than now blocks login; a null expiry date never expires.
		if (userInDb.getExpireDay() != null && userInDb.getExpireDay().getTime() < System.currentTimeMillis()) {
			throw OdyExceptionFactory.businessException("010059");
		}

		int platformId = Integer.MAX_VALUE;
		List<Role> roleList = userRoleWriteManage.getUserRealRole(UserRoleDTO.of(userId));
		try {
			//员工账号 打上所有角色组中 平台类型为最小值的  标签
			//具体数字判断可参见前台接口 平台不明确时也这样做
			Role role = roleList.stream().min(Comparator.comparing(Role::getPlatformId)).get();
			platformId = role.getPlatformId();
		} catch (Throwable e) {
			//无角色
			platformId = 1;
		}

		String ut = UUID.randomUUID().toString().replace("-", "");
		EmployeeCookiePO userCookie = new EmployeeCookiePO();
		userCookie.setCookieValue(ut);
		userCookie.setCookieName(CookieKeyEnum.UT.getKey());
		userCookie.setUserId(userId);
		userCookie.setType(PlatformEnum.BUSINESS.getPlatformId());
		userCookie.setPlatformId(platformId);
		Calendar timeout = Calendar.getInstance();
		timeout.setTime(new Date());
		String utTimeOut = pageInfoManager.getStringByKey("utTimeOut");
		if(utTimeOut == null) {
			timeout.add(Calendar.MINUTE, 60 * 24 * 365);
		} else {
			timeout.add(Calendar.MINUTE, Integer.parseInt(utTimeOut));
		}
		userCookie.setExpirationTime(timeout.getTime());
		// Employee tokens go to the employee cookie store with the business platform type and the
		// platform id chosen above; the member cache is not refreshed.
		employeeCookieManage.addWithTx(userCookie);
		mobileUserVO.setUt(ut);
		return mobileUserVO;
	}

	@Override
	public void logOutWithTx(String ut) {
		// Logs out one member session by deleting its cookie row by token value.
		UserCookie userCookieParams = new UserCookie();
		userCookieParams.setCookieValue(ut);
		cookieMapper.deleteByCookieValue(userCookieParams);
	}

	@Override
	public void refreshPlatformIdWithTx(String ut, Integer platformId) {
		// Updates the platform id on the employee cookie with this token, within the current
		// company.
		employeeCookieMapper.refreshPlatformId(ut, platformId,SystemContext.getCompanyId());
	}

	@Override
	public void refreshPlatformIdById(Long userId, String ut, Integer platformId) {
		employeeCookieMapper.refreshPlatformIdById(userId,ut, platformId,SystemContext.getCompanyId());
	}

	@Override
	public void backendLogOutWithTx(String ut) {
		UserCookie userCookieParams = new UserCookie();
		userCookieParams.setCookieValue(ut);
		employeeCookieMapper.deleteByCookieValue(userCookieParams);
	}

	@Override
	public void destroyWithTx(Long userId, String channelCode) {
		// A channel already marked deregistered ends the call early, so repeating it changes
		// nothing.
		UUserChannel deregisterUser = uUserChannelMapper.checkUserChannelDeregistered(userId, channelCode, null);
		if (null != deregisterUser) {
			return;
		}
		// 直接删除用户对应渠道
		uUserChannelMapper.deleteByUserIdAndChannelId(userId, channelCode, null);
		// 删除用户对应渠道身份信息
		String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(channelCode);
		if (!StringUtils.isBlank(sysChannelCode)) {
			channelIdentityService.deletesWithTx(new WhereParam().eq("sysChannelCode", sysChannelCode).eq("userId", userId));
		}
		//删除用户的所有cookie 登出所有设备
		List<UserCookie> list = cookieMapper.listCookieByUserId(UserCookie.of(userId));
		if(CollectionUtils.isNotEmpty(list)) {
			cookieMapper.disabledAllCookie(UserCookie.of(userId));
			list.forEach(o -> MemberContainer.refreshUt(o.getCookieValue()));
		}
	}

	@Override
	public UserCookie getCookieByUserId(Long userId) {
		return cookieMapper.getCookieByUserId(userId);
	}

	/**
	 * 会员除当前ut外的其他登录ut
	 */
	@Override
	public List<String> listUtByUserId(Long userId, String ut) {
		// Lists the member's other tokens by reading all cookie rows for the user and excluding
		// the given one.
		return otherUts(cookieMapper.listCookieByUserId(UserCookie.of(userId)), ut);
	}

	/**
	 * 会员登录去重：只保留当前ut，删除其他登录记录
	 */
	@Override
	public void loginDeduplicate(Long userId, String ut) {
		// Deletes each of the member's other tokens one by one, so only the current session stays
		// logged in.
		for (String other : listUtByUserId(userId, ut)) {
			UserCookie userCookieParams = new UserCookie();
			userCookieParams.setCookieValue(other);
			cookieMapper.deleteByCookieValue(userCookieParams);
		}
	}

	/**
	 * 员工除当前ut外的其他登录ut
	 */
	@Override
	public List<String> listUtByEmpUserId(Long userId, String ut) {
		// Same as the member version, but reads the employee cookie store.
		return otherUts(employeeCookieMapper.listCookieByUserId(UserCookie.of(userId)), ut);
	}

	/**
	 * 员工登录去重：只保留当前ut，删除其他登录记录
	 */
	@Override
	public void empLoginDeduplicate(Long userId, String ut) {
		// Keeps only the current employee session by deleting the employee's other tokens one by
		// one.
		for (String other : listUtByEmpUserId(userId, ut)) {
			UserCookie userCookieParams = new UserCookie();
			userCookieParams.setCookieValue(other);
			employeeCookieMapper.deleteByCookieValue(userCookieParams);
		}
	}

	/**
	 * Maps the cookies to their values, drops the current token and removes repeats. For values
	 * ["a","b","a","c"] and ut "b", the result is ["a","c"]; Objects.equals lets ut be null.
	 */
	private static List<String> otherUts(List<UserCookie> cookies, String ut) {
		return cookies.stream().map(UserCookie::getCookieValue)
				.filter(value -> !Objects.equals(value, ut)).distinct().collect(Collectors.toList());
	}
}
