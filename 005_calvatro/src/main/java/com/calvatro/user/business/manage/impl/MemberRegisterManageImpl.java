/*
 * Registers members. It resolves a system channel from the caller's channel codes and reuses an
 * existing user found by encrypted mobile or by channel username. Otherwise it inserts the user
 * row, a channel login identity, the user identity record, growth and point accounts, and
 * per-channel membership rows. registerWithTx drives the path registUsersWithTx,
 * createIdentityWithTx and batchCreateAccountWithTx, then createChannelUserWithTx, all in one
 * transaction on the ouserTxManage manager. The company id held in SystemContext is shared state
 * read by the member-type, level and channel lookups. Registration events go out through MQ, while
 * action and register logs are written on a thread pool.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelServiceDTO;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.crm.model.dto.MemberTypeVO;
import com.calvatro.crm.model.dto.UcMembershipLevelVO;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.base.UpdateParamBuilder;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.MallSysRelevanceChannelMapper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UnionLoginMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.facade.channel.SysChannelFacade;
import com.calvatro.user.business.manage.ChannelIdentityService;
import com.calvatro.user.business.manage.MemberRegisterManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.UserActionLogEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.MemberTypePO;
import com.calvatro.user.model.po.UChannelIdentityPO;
import com.calvatro.user.model.po.URegistLogPO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UUserVO;

import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员注册接口实现类
 */
@Service("memberRegisterManage")
public class MemberRegisterManageImpl implements MemberRegisterManage {
	private static final Logger logger = LoggerFactory.getLogger(RegisterManage.class);

	/**
	 * Accepts exactly eleven digits starting with 1, since matches() tests the whole string:
	 * 13800000000 passes, while 23800000000 and the ten-digit 1380000000 fail.
	 */
	private static final Pattern MOBILE_PATTERN = Pattern.compile("1[0-9]{10}");

	@Autowired
	private UnionLoginMapper unionLoginMapper;
	@Autowired
	private UserManage userManage;
	@Autowired
	private UUserIdentityManage uUserIdentityManage;
	@Autowired
	private UUserIdentityMapper uUserIdentityMapper;
	@Autowired
	private UserAccountService userAccountService;
	@Autowired
	private MemberTypeMapper memberTypeMapper;
	@Autowired
	private UserMapper userMapper;
	@Autowired
	private UcMembershipLevelMapper ucMembershipLevelMapper;
	@Autowired
	private ThreadPoolExecutor threadPoolExecutor;
	@Autowired
	private UserActionLogManage userActionLogManage;
	@Autowired
	private SendMqService sendMqService;
	@Autowired
	private PageInfoManager pageInfoManager;
	@Autowired
	private UserCoreMapper userCoreMapper;
	@Resource
	private UUserChannelMapper uUserChannelMapper;
	@Autowired
	private ChannelIdentityService channelIdentityService;
	@Resource
	private ChannelMapper channelMapper;
	@Autowired
	MallSysRelevanceChannelMapper mallSysRelevanceChannelMapper;
	@Autowired
	SysChannelFacade sysChannelFacade;

	/**
	 * 大会员创建主账号和渠道账号都用这个方法，
	 *   判断 系统渠道有没有绑定会员系统 没的话 不创建用户
	 *   优先用手机号注册用户，如果没手机号，就用username注册用户,并且创建渠道账号信息
	 * @param registeringUser  手机号/username不能都为空
	 *
	 */
	@Override
	@Transactional(value = "ouserTxManage", rollbackFor = Exception.class)
	public User registerWithTx(User registeringUser) {
		// Returns one of three things: the passed object with its id set when a matching user
		// already exists, an empty User with no id when no system channel or member institution is
		// bound, or the newly registered user.
		String mobile = registeringUser.getMobile();
		String username = registeringUser.getUsername();
		// Fixes the company id in the thread's SystemContext before any lookup, because
		// createIdentityWithTx and createChannelUserWithTx read it back for member-type, level and
		// channel rows.
		SystemContext.setCompanyId(2915L);
		String channelCode = registeringUser.getChannelCode();
		List<String> channelCodes = registeringUser.getChannelCodes();
		// Merges the single channelCode and the channelCodes list into one set, so a code given in
		// both is handled once; the null filter below drops a missing single code.
		Set<String> deduplicite = new HashSet<>();
		if (null == channelCodes) {
			 channelCodes = new ArrayList<>();
		}

		deduplicite.add(channelCode);
		deduplicite.addAll(channelCodes);
		deduplicite=deduplicite.stream().filter(e->null!=e).collect(Collectors.toSet());

		String sysChannelCode = null;
		// Each non-empty code is resolved to its system channel and the variable keeps the last
		// result, so with several codes the chosen system channel belongs to whichever code the
		// set yields last.
		for (String chCode : deduplicite) {
			if (null == chCode || chCode.isEmpty()) {
				continue;
			}
			sysChannelCode = sysChannelFacade.getSysChannelByChannelService(chCode);
		}


		//优先用手机号注册用户
		if (!StringUtils.isBlank(mobile)) {
			// Mobiles are stored AES-encrypted, so the lookup compares against the encrypted form;
			// a hit returns the existing user's id without creating anything.
			UUserVO user = userManage.get(new Q(new String[]{"id", "isAvailable", "password", "bSalt", "createTime", "createUsername"}).eq("mobile", AESUtil3.encrypt(mobile)));
			if (user != null) {
				registeringUser.setId(user.getId());
				return registeringUser;
			}
		//如果没手机号，就用username注册用户
		}else if (!StringUtils.isBlank(username)) {
			// Without a mobile, an existing channel login with this username in the resolved
			// system channel counts as the same user.
			UChannelIdentityPO channelIdentity =
					channelIdentityService.get(new Q(new String[]{"userId", "isAvailable", "password", "bSalt"}).eq("username", username).eq("sysChannelCode", sysChannelCode));
			if (channelIdentity != null) {
				registeringUser.setId(channelIdentity.getUserId());
				return registeringUser;
			}
		}

		// Nothing is created when no channel code resolved to a system channel.
		if(null==sysChannelCode){
			return new User();
		}
		// A null or zero institution means the system channel has no member system bound, so
		// registration is refused with an empty User.
		Long institution=memberTypeMapper.getMallSysRelevanceMemberInstitution(null,sysChannelCode);

		//当前系统没有绑定会员系统的时候不允许创建用户
		if(null==institution||institution==0){
			return new User();
		}
		// The resolved system channel is written onto the user before insertion because
		// registUsersWithTx uses it for the channel identity and the username-based mobile, and
		// batchCreateAccountWithTx uses it for the accounts.
		registeringUser.setSysChannelCode(sysChannelCode);
		registUsersWithTx(Collections.singletonList(registeringUser)).get(0);
		// Must run after registUsersWithTx: createIdentityWithTx sets userId on the user, and that
		// is the field createChannelUserWithTx reads.
		createChannelUserWithTx(deduplicite,registeringUser);
		return registeringUser;
	}
	/**
	 * 先插入user表
	 *
	 * @param registeringUsers
	 */
	@Override
	public List<UUserIdentityPO> registUsersWithTx(List<User> registeringUsers) {

		// A null or empty list inserts nothing and returns an empty list.
		if (null == registeringUsers || registeringUsers.isEmpty()) {
			logger.info("没有需要新增的用户");
			return new ArrayList<>();
		}
		logger.info("registUsersWithTx begin,registering users length: {} ", registeringUsers.size());
		logger.debug("参数校验");
		registeringUsers.forEach(user -> {
			// Each user gets a fresh id from the Redis sequence here, overwriting any id passed
			// in, before validation.
			user.setId(RedisSEQ.UUID());
			// Rejects a user that has neither mobile nor username; one bad user aborts the whole
			// batch, since the exception escapes forEach.
			if (StringUtils.isBlank(user.getMobile()) && StringUtils.isBlank(user.getUsername())) {
				throw OdyExceptionFactory.businessException("010074");
			}
			if (StringUtils.isNotBlank(user.getMobile())) {
				if (!MOBILE_PATTERN.matcher(user.getMobile()).matches()) {
					throw OdyExceptionFactory.businessException("010075");
				}

			}else if(StringUtils.isNotBlank(user.getUsername())){
				// Without a mobile, the mobile field is filled with the username followed by the
				// system channel code, e.g. alice and 000123 give alice000123, which
				// createIdentityWithTx later encrypts as the identity's mobile.
				user.setMobile(user.getUsername() + user.getSysChannelCode());
			}
			// A blank password is replaced by a random one. The plain text is kept in password1 so
			// createChannelIdentity can hash it with its own salt, while password holds the salted
			// hash for the user row.
			String salt = PassWordUtils.getSalt();
			if (StringUtils.isBlank(user.getPassword()))
				user.setPassword(PassWordUtils.getRandomPassword());
			String pwd = user.getPassword();
			user.setPassword1(pwd);
			user.setPassword(PassWordUtils.getSecretPassWord(user.getPassword(), salt));
			user.setbSalt(salt);
			user.setbSaltUpdateTime(new Date());
			// Defaults the available flag to 1 and the member type to 1 when absent; the member
			// type drives the type and level lookups in createIdentityWithTx.
			if (user.getIsAvailable() == null)
				user.setIsAvailable(1);
			if (user.getMemberType() == null ) {
				user.setMemberType(1);
			}
			String sysChannelCode = user.getSysChannelCode();
			// A blank system channel code falls back to 000001 for the channel identity only; the
			// user's own sysChannelCode field is left as it was.
			if (StringUtils.isBlank(sysChannelCode)) {
				sysChannelCode = "000001";
			}
			// Runs per user before the batch insert, using the id assigned above; a user whose
			// only channel login here is cancelled makes the whole batch fail.
			createChannelIdentity(sysChannelCode, user);
		});

		logger.debug("开始批量插入用户信息");
		// Inserts all users at once, then builds identities, accounts and logs for the same list.
		userCoreMapper.batchInsert(registeringUsers);
		logger.debug("批量插入用户信息完成");
		return createIdentityWithTx(registeringUsers);
	}

	/**
	 * Builds one identity record and one register log per user, inserts the identities, creates
	 * the accounts, and returns the identities. Each user must already carry an id from
	 * registUsersWithTx.
	 */
	@Override
	public List<UUserIdentityPO> createIdentityWithTx(List<User> registeringUsers) {
		if (null == registeringUsers || registeringUsers.isEmpty()){
			return new ArrayList<>();
		}
		List<UUserIdentityPO> insertIdentities = new ArrayList<>();
		List<URegistLogPO> registerLogs = new ArrayList<>();
		// Type and level rows are fetched once for the distinct member types in the batch, rather
		// than once per user.
		Set<Integer> memberTypes = registeringUsers.stream().map(User::getMemberType).collect(Collectors.toSet());// 注册用户的分类类型

		logger.debug("入参用户类型：{}", JSON.toJSONString(memberTypes));
		List<MemberTypeVO> memberTypeVos = memberTypeMapper.listMemberTypeByTypes(memberTypes, SystemContext.getCompanyId());// 对应分类类型db数据
		// toMap throws IllegalStateException if two rows share a type. Every member type in the
		// batch needs both a type row and a base level row for the current company, or the getId()
		// calls further down throw NullPointerException.
		Map<Integer, MemberTypeVO> memberTypeMap = memberTypeVos.stream().collect(Collectors.toMap(MemberTypeVO::getType, Function.identity()));// 处理成map

		List<UcMembershipLevelVO> levels = ucMembershipLevelMapper.listBaseLevelByMemberTypes(memberTypes, SystemContext.getCompanyId());// 对应会员等级db数据
		Map<Integer, UcMembershipLevelVO> levelMap = levels.stream().collect(Collectors.toMap(UcMembershipLevelVO::getMemberType, Function.identity()));// 处理成map

		// 默认头像配置
		String headUrl = pageInfoManager.getStringByKey("avatarSetting");
		// A missing avatar setting is only logged; users without a head picture then get a null
		// URL.
		if (StringUtils.isNotBlank(headUrl)) {
			logger.debug("defaultHeadPic:{}", headUrl);
		} else {
			logger.error("获得用户默认头像配置失");
		}
		registeringUsers.forEach(i -> {
			Long userId = i.getId();
			// Copies id into userId, which batchCreateAccountWithTx and createChannelUserWithTx
			// read.
			i.setUserId(userId);
			UUserIdentityPO identity = new UUserIdentityPO();
			// This company id is overwritten by the SystemContext value a few lines below.
			identity.setCompanyId(CommonConstant.COMPANY_ID);
			identity.setMobile(AESUtil3.encrypt(i.getMobile()));

			if(StringUtils.isBlank(i.getNickname())){
				// The default nickname is user_ followed by ten random digits from PassWordUtils.
				identity.setNickname("user_" + PassWordUtils.getRandomNum(10));
			}else{
				identity.setNickname(i.getNickname());
			}

			// 未传头像时使用默认头像
			if(i.getHeadPicUrl()==null){
				identity.setHeadPicUrl(headUrl);
			}else{
				identity.setHeadPicUrl(i.getHeadPicUrl());
			}

			identity.setIsAvailable(i.getIsAvailable());
			if (identity.getSex() == null)
				identity.setSex(SexEnum.NULL.getValue());
			DateUtil.setUserBirthday(identity);
			// Identity id and userId both equal the user id, giving one identity per user.
			identity.setId(userId);
			identity.setUserId(userId);
			identity.setIdentityTypeCode(i.getIdentityTypeCode());
			identity.setCompanyId(SystemContext.getCompanyId());
			identity.setCreateTime(i.getCreateTime());
			identity.setNormalInviteUserId(i.getInviteUserId());
			if(i.getCreateTime()!=null){
				identity.setCreateTime(i.getCreateTime());
			}else{
				identity.setCreateTime(new Timestamp(System.currentTimeMillis()));
			}
			identity.setCreateUsername(i.getCreateUsername());
			identity.setSourceType(0);
			identity.setIsNewMember(1);
			// Type and level ids come from the maps built above, keyed by the user's member type.
			identity.setMemberTypeId(memberTypeMap.get(i.getMemberType()).getId());// 设置会员类型id
			identity.setMemberLevelId(levelMap.get(i.getMemberType()).getId());// 设置会员等级id
			identity.setEducation(i.getEducation());// 学历
			identity.setAnimalSign(i.getAnimalSign());// 生肖属性
			identity.setConstellation(i.getConstellation());// 星座属性

			if(i.getExtField1()!=null){
				// extField1 is parsed from its string form, so a value that is not integer text
				// throws NumberFormatException.
				identity.setExtField1(Integer.parseInt(i.getExtField1().toString()));
			}

			identity.setNormalInviteUserId(i.getNormalInviteUserId());
			// Store binding is copied only for a non-null, non-zero store id.
			if(i.getStoreId() != null && i.getStoreId() != 0L){
				identity.setBoundStoreId(i.getStoreId());
				identity.setBoundStoreCode(i.getStoreCode());
				identity.setBoundStoreName(i.getStoreName());
			}

			insertIdentities.add(identity);
			URegistLogPO registerLogPo = new URegistLogPO();
			registerLogPo.setUserId(i.getId());
			registerLogPo.setStatus(1);
			registerLogPo.setDeviceId(i.getDeviceId());
			registerLogPo.setBrowser(i.getBrowser());
			registerLogPo.setIp(i.getUserIp());
			// Clears the hashed password from the User object after the batch insert, so the
			// account calls, MQ messages and action log below receive users without it; the
			// register log stores the identity JSON, not the user.
			i.setPassword(null);
			registerLogPo.setParam(JSON.toJSONString(identity));
			registerLogPo.setCompanyId(SystemContext.getCompanyId());
			registerLogs.add(registerLogPo);
		});

		logger.debug("批量新增用户详情");
		uUserIdentityMapper.adduserWithTx(insertIdentities);
		logger.debug("批量新增用户详情完成");
		//批量新增账户
		batchCreateAccountWithTx(registeringUsers);
		// Action and register logs are written on the thread pool, outside the caller's thread and
		// its transaction: a failure there does not roll back the registration, and a rollback of
		// the registration does not undo them.
		threadPoolExecutor.execute(() -> {
			logger.debug("批量插入用户操作日志");
			userActionLogManage.batchInsertUserActionLog(registeringUsers, UserActionLogEnum.register.getType());
			logger.debug("批量插入用户操作日志完成");
			logger.debug("批量插入注册日志");
			userMapper.batchAddRegisterLogs(registerLogs);
			logger.debug("批量插入注册日志完成");
		});
		return insertIdentities;
	}

	/**
	 * Creates growth accounts and then point accounts for all users in two batch calls, then sends
	 * an OUSER_UPDATE and a CRM_REGISTER message per user. The list must be non-empty and userId
	 * must be set. The first user's system channel code is applied to every account in the batch.
	 */
	@Override
	public void batchCreateAccountWithTx(List<User> registeringUsers) {
		// 新增用户账户信息
		List<Long> userIds = registeringUsers.stream().map(User::getUserId).collect(Collectors.toList());

		UserAccountPO userAccount = new UserAccountPO();
		userAccount.setEntityIds(userIds);
		userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
		userAccount.setType(AccountTypeEnum.GROWTH.getValue());
		userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
		userAccount.setSysChannelCode(registeringUsers.get(0).getSysChannelCode());
		logger.debug("批量新增成长值账户");
		userAccountService.batchAddIfNotExistWithTx(userAccount);
		logger.debug("批量新增成长值账户完成");

		userAccount = new UserAccountPO();
		userAccount.setEntityIds(userIds);
		userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
		userAccount.setType(AccountTypeEnum.POINT.getValue());
		userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
		userAccount.setSysChannelCode(registeringUsers.get(0).getSysChannelCode());
		logger.debug("批量新增积分账户");
		userAccountService.batchAddIfNotExistWithTx(userAccount);
		logger.debug("批量新增积分账户完成");

		logger.debug("处理mq");
		registeringUsers.forEach(i -> {
			sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, i);
			sendMqService.sendMq(MqProduceTopicEnum.CRM_REGISTER, i);
		});
		logger.debug("处理mq完成");
	}

	/**
	 * Enrolls the user in channel rows in several steps. It backfills member info on existing
	 * rows, refreshes third-party ids, and adds every channel service of the system channel that
	 * the user lacks. It then inserts new rows with member type and level, sends registration
	 * messages and ensures accounts. It relies on user.getUserId() being set.
	 */
	@Override
	public void createChannelUserWithTx(Set<String> channelCodes, User user) {
		if(channelCodes.isEmpty()){
			// An empty set gets a fixed default channel code; the caller's set is modified in
			// place, here and when mall channels are added below.
			channelCodes.add("110101");
		}
		Long userId=user.getUserId();
		// Runs before the new rows are built, so existing rows for these codes get their member
		// type and level filled in.
		checkUserChannelMemberInfo(channelCodes, userId);

		//当前渠道账号已有的渠道代码
		if (null != channelCodes && channelCodes.size() > 0) {
			// Only one code, the set's first element in iteration order, picks the system channel
			// whose channel services are merged in.
			String channelCode = (String) channelCodes.toArray()[0];
			String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(channelCode);
			List<UUserChannel> ucArr =
					uUserChannelMapper.list(new Q().eq("userId", userId).eq("sysChannelCode", sysChannelCode).orBracket(Filter.eq("destroyStatus", 0), Filter.nvl("destroyStatus")));
			List<ChannelServiceDTO> channelArr = sysChannelFacade.queryChannelServices(sysChannelCode);
			Set<String> channelOfUser = new HashSet<>();
			Set<String> channelOfMall = new HashSet<>();

			if (null != ucArr && !ucArr.isEmpty()) {

				// 去除重复渠道
				channelOfUser = ucArr.stream().map(UUserChannel::getChannelCode).collect(Collectors.toSet());

				// 过滤出三方关联id有变化的渠道
				List<String> target = ucArr.stream().filter(e -> userChannelUpdateFilter(e, user)).map(UUserChannel::getChannelCode)
						.collect(Collectors.toList());
				// Third-party ids are updated only when some existing row qualifies under
				// userChannelUpdateFilter and the user carries a non-empty outRelationId; the neq
				// condition leaves rows that already hold that id untouched.
				if (null != target && !target.isEmpty() && null != user.getOutRelationId() && !user.getOutRelationId().isEmpty()) {
					// 更新三方关联id
					uUserChannelMapper.updateField(new UF().update("thirdUserNo", user.getOutRelationId()).eq("userId", userId)
							.in("channelCode", target).eq("isDeleted", 0).neq("thirdUserNo", user.getOutRelationId()));
				}
			}

			if (null != channelArr && !channelArr.isEmpty()) {
				channelOfMall = channelArr.stream().map(ChannelServiceDTO::getChannelServiceCode).collect(Collectors.toSet());
			}

			// Channel services the user does not yet hold are added to the set, so the user ends
			// up with a row for every channel service of that system channel. Example: the mall
			// has A, B and C and the user holds A, so input {A} becomes {A, B, C}, and A is then
			// skipped in the loop below.
			channelOfMall.removeAll(channelOfUser);
			channelCodes.addAll(channelOfMall);
		}


		List<UUserChannel> channels = new ArrayList<>();
		Set<String> sysChannelCodes = new HashSet<>();
		boolean checkAccount=false;
		for (String channelCode : channelCodes) {
			if (null == channelCode || channelCode.isEmpty()) {
				continue;
			}
			// A code the user already holds with destroyStatus 0 or null is skipped; only new
			// codes produce rows.
			UUserChannel uUserChannel = uUserChannelMapper
					.get(new Q().eq("userId", userId).eq("channelCode", channelCode).orBracket(Filter.eq("destroyStatus", 0), Filter.nvl("destroyStatus")));

			if (null != uUserChannel) {
				continue;
			}

			// Set once any new row is built, which later triggers account creation.
			checkAccount=true;
			String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(channelCode);

			// A code with no system channel aborts the whole call, and with it the surrounding
			// transaction.
			if (null == sysChannelCode || sysChannelCode.trim().isEmpty()) {
				throw new SimpleBusinessException("渠道{}没有关联系统渠道", channelCode);
			}
			sysChannelCodes.add(sysChannelCode);
			UUserChannel channel = new UUserChannel();
			// channelId is parsed from the code, so channel codes must be numeric text or
			// NumberFormatException is thrown.
			channel.setChannelId(Long.parseLong(channelCode));
			channel.setChannelCode(channelCode);
			channel.setUserId(userId);
			channel.setStatus(1);
			channel.setRegisterTime(new Date());
			channel.setCreateTime(new Date());
			channel.setIsDeleted(0);
			channel.setSysChannelCode(sysChannelCode);
			// Falls back to CommonConstant.COMPANY_ID when the context holds no company id.
			channel.setCompanyId(SystemContext.getCompanyId()==null? CommonConstant.COMPANY_ID :SystemContext.getCompanyId());
			channel.setSourceType(0);
			channel.setDestroyStatus(0);
			// thirdUserNo uses outRelationId when one is given, otherwise the channel code itself.
			channel.setThirdUserNo(null != user.getOutRelationId() ? user.getOutRelationId() : channelCode);
			// An explicit memberTypeCode picks the type by code; otherwise the type bound to the
			// system channel is used. In both cases the level is the base level of that type, set
			// only when found.
			if (null != user.getMemberTypeCode() && !user.getMemberTypeCode().isEmpty()) {
				MemberTypePO memberTypePO = memberTypeMapper.get(new Q().eq("code", user.getMemberTypeCode()));
				if (null != memberTypePO) {
					UcMembershipLevelVO levelVO = ucMembershipLevelMapper.getBaseLevelByMemberType(memberTypePO.getType(), SystemContext.getCompanyId());
					channel.setMemberTypeId(memberTypePO.getId());
					if(Objects.nonNull(levelVO)){
						channel.setMemberLevelId(levelVO.getId());
					}
				}
			}else{
				MemberTypeVO dto = memberTypeMapper.getType(null,sysChannelCode);
				if (null != dto) {
					UcMembershipLevelVO levelVO = ucMembershipLevelMapper.getBaseLevelByMemberType(dto.getType(), SystemContext.getCompanyId());
					channel.setMemberTypeId(dto.getId());
					if(Objects.nonNull(levelVO)){
						channel.setMemberLevelId(levelVO.getId());
					}
				}
			}
			channels.add(channel);

		}
		if (channels != null && !channels.isEmpty()) {
			// A unique-index violation on uk_idx_userid_delete_channelid makes the method return
			// quietly, skipping the messages and account creation below. Any other constraint
			// violation or failure is rethrown as business error 050139.
			try {
				uUserChannelMapper.batchAdd(new BatchInsertParam(channels));
			} catch (Exception e) {
				Throwable cause = e.getCause();
				if (cause instanceof SQLIntegrityConstraintViolationException) {
					String errMsg = ((SQLIntegrityConstraintViolationException) cause).getMessage();
					if (StringUtils.isNotBlank(errMsg) && errMsg.indexOf("uk_idx_userid_delete_channelid") != -1) {
						logger.error("mysql唯一索引重复,UUserChannel{}", errMsg.toString());
						return;
					}
					logger.error("e.getMessage:{}", e.getMessage());
					throw OdyExceptionFactory.businessException("050139");
				}
				logger.error("e.getMessage:{}", e.getMessage());
				throw OdyExceptionFactory.businessException("050139");
			}
			// Sends one OUSER_REGISTER message per new channel row, carrying the user's company,
			// ids, decrypted mobile and that channel code; the user row is reloaded for each
			// message.
			channels.forEach(uc -> {
				User temp = new User();
				UUserPO po2 = userMapper.get(new Q().eq("id", userId));
				temp.setCompanyId(po2.getCompanyId());
				temp.setId(uc.getUserId());
				temp.setUserId(uc.getUserId());
				temp.setMobile(AESUtil3.decrypt(po2.getMobile()));
				temp.setChannelCode(uc.getChannelCode());
				sendMqService.sendMq(MqProduceTopicEnum.OUSER_REGISTER, temp);
			});
			// Accounts use the first collected system channel code, defaulting to 000001, and are
			// created as in batchCreateAccountWithTx: growth first, then point.
			if(checkAccount){
				String sysChannelCode = "000001";
				if(!sysChannelCodes.isEmpty())
					sysChannelCode = sysChannelCodes.stream().collect(Collectors.toList()).get(0);
				List<Long> userList=new ArrayList<>();
				userList.add(userId);
				UserAccountPO userAccount = new UserAccountPO();
				userAccount.setEntityIds(userList);
				userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
				userAccount.setType(AccountTypeEnum.GROWTH.getValue());
				userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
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
	 * @Description 渠道账户创建逻辑
	 */
	@Override
	public void createChannelIdentity(String sysChannelCode, User user) {
		// Creates the login for one user in one system channel unless one already exists; the
		// user's id must be set.
		UChannelIdentityPO po = new UChannelIdentityPO();
		String username = user.getUsername();
		Long userId = user.getId();

		if (null == userId) {
			throw new SimpleBusinessException("渠道账号注册失败，主账号userId不存在");
		}
		//确保渠道账号唯一性
		UChannelIdentityPO param=new UChannelIdentityPO();
		param.setUserId(userId);
		param.setSysChannelCode(sysChannelCode);
		UChannelIdentityPO channelIdentity = null;
		// Looks up every row for this user and system channel, deleted or not. A non-deleted row
		// wins if present; otherwise the first row found is used. Example: [deleted] throws the
		// cancelled-account error, while [deleted, live] picks the live row and returns without
		// creating.
		List<UChannelIdentityPO>  channelIdentityList= channelIdentityService.queryChannelIdentity(param);
		if (null != channelIdentityList && !channelIdentityList.isEmpty()) {
			channelIdentity = channelIdentityList.get(0);
		}
		channelIdentityList = channelIdentityList.stream().filter(i -> 0 == i.getIsDeleted()).collect(Collectors.toList());
		if (null != channelIdentityList && !channelIdentityList.isEmpty()) {
			channelIdentity = channelIdentityList.get(0);
		}
		if (null != channelIdentity && 0 != channelIdentity.getIsDeleted()) {
			throw new SimpleBusinessException("账号已注销");
		}
		if (null != channelIdentity) {
			logger.info("渠道账号已存在，无需创建。");
			return;
		}
		po.setUsername(username);

		po.setUserId(userId);
		po.setSysChannelCode(sysChannelCode);
		po.setRegisterTime(new Date());
		String salt = PassWordUtils.getSalt();
		// password1 holds the plain password from registUsersWithTx and is hashed again with a
		// separate salt, so the channel login and the user row keep different salts for the same
		// password; a blank value gets a random password.
		String pwd = user.getPassword1();
		if (StringUtils.isBlank(pwd)) {
			pwd = PassWordUtils.getRandomPassword();
		}
		po.setPassword(PassWordUtils.getSecretPassWord(pwd, salt));
		po.setbSalt(salt);
		po.setbSaltUpdateTime(new Date());
		if (po.getIsAvailable() == null) {
			po.setIsAvailable(1);
		}
		logger.debug("开始保存渠道账户信息");
		channelIdentityService.addWithTx(po);
		logger.debug("保存渠道账户完成");
	}

	@Override
	public void updateChannelIdentity(String sysChannelCode, User user) {
		// Upserts the channel login for the user and system channel. The password is re-hashed
		// with a fresh salt, and the existing row matched on userId and sysChannelCode is updated,
		// or a new row is inserted when none exists.
		UChannelIdentityPO po = new UChannelIdentityPO();
		String username = user.getUsername();
		Long userId = user.getId();

		if (null == userId) {
			throw new SimpleBusinessException("渠道账号注册失败，主账号userId不存在");
		}

		UChannelIdentityPO channelIdentity = channelIdentityService.get(
				new Q(new String[]{"userId", "isAvailable", "password", "bSalt"}).eq("userId", userId).eq("sysChannelCode", sysChannelCode));
		po.setUsername(username);

		po.setUserId(userId);
		po.setSysChannelCode(sysChannelCode);
		po.setRegisterTime(new Date());
		String salt = PassWordUtils.getSalt();
		// A blank password1 means a random password, which replaces the stored one on update.
		String pwd = user.getPassword1();
		if (StringUtils.isBlank(pwd)) {
			pwd = PassWordUtils.getRandomPassword();
		}
		po.setPassword(PassWordUtils.getSecretPassWord(pwd, salt));
		po.setbSalt(salt);
		po.setbSaltUpdateTime(new Date());
		if (null != channelIdentity) {
			if (StringUtils.isBlank(po.getUsername())) {
				po.setUsername(channelIdentity.getUsername());
			}
			// The update matches on userId and sysChannelCode and leaves userId, username,
			// sysChannelCode, isDeleted and companyId out of the written columns, so those keep
			// their stored values.
			channelIdentityService.updateWithTx(po, new UpdateParamBuilder().eqFields("userId", "sysChannelCode").excludeFields("userId", "username", "sysChannelCode", "isDeleted", "companyId"));
			return;
		}
		if (po.getIsAvailable() == null) {
			po.setIsAvailable(1);
		}
		logger.debug("开始保存渠道账户信息");
		channelIdentityService.addWithTx(po);
		logger.debug("保存渠道账户完成");
	}

	/**
	 * @Description 过滤渠道用户中的三方登录id和手机用户中的三方登录id相同的不更新操作
	 * @param channel
	 * @param mobileUserVO
	 * @return boolean
	 */
	private boolean userChannelUpdateFilter(UUserChannel channel, User mobileUserVO) {
		// Returns true only when the row has a channel code, that code is in the user's requested
		// channelCodes, and both ids exist and differ. Example: with requested [A], row A with
		// thirdUserNo X and outRelationId Y gives true; the same row with X equal to Y, or a row
		// for code B, gives false.
		String outRelationId = mobileUserVO.getOutRelationId();
		String thirdUserNo = channel.getThirdUserNo();
		List<String> orgChannelCodes = mobileUserVO.getChannelCodes();
		if (null == channel.getChannelCode()) {
			return false;
		}
		if (null == orgChannelCodes) {
			return false;
		}
		if (!orgChannelCodes.contains(channel.getChannelCode())) {
			return false;
		}

		if (null != outRelationId && (null != thirdUserNo) && !thirdUserNo.equals(outRelationId)) {
			return true;
		}

		return false;
	}

	/**
	 * @Description 检查渠道会员信息
	 * @param channelCodes
	 * @param userId
	 * @return void
	 */
	private void checkUserChannelMemberInfo(Set<String> channelCodes, Long userId) {
		// Loads the user's rows for the given codes with destroyStatus 0 or null, then fills in
		// member type and base level for rows that lack a type but have a system code or a system
		// channel code.
		List<UUserChannel> uUserChannels = uUserChannelMapper
				.list(new Q().eq("userId", userId).in("channelCode", channelCodes).orBracket(Filter.eq("destroyStatus", 0), Filter.nvl("destroyStatus")));
		List<UUserChannel> channels = new ArrayList<>();
		for (UUserChannel uUserChannel : uUserChannels) {
			Long memberTypeId = uUserChannel.getMemberTypeId();
			// 补充所属会员类型信息
			if (null == memberTypeId && (null != uUserChannel.getSysCode() || null != uUserChannel.getSysChannelCode()) ) {
				MemberTypeVO dto = null;
				// The system channel code is preferred over the system code when both are present.
				if(null != uUserChannel.getSysChannelCode()){
					dto = memberTypeMapper.getType(null,uUserChannel.getSysChannelCode());
				}else{
					dto =memberTypeMapper.getType(uUserChannel.getSysCode(),null);
				}
				if (null != dto) {
					UcMembershipLevelVO levelVO = ucMembershipLevelMapper.getBaseLevelByMemberType(dto.getType(), SystemContext.getCompanyId());
					uUserChannel.setMemberTypeId(dto.getId());
					if(Objects.nonNull(levelVO)){
						uUserChannel.setMemberLevelId(levelVO.getId());
					}
				}
				// A row is queued for update even when no member type was found for it.
				channels.add(uUserChannel);
			}
		}
		if (null != channels && !channels.isEmpty()) {
			// Rows are updated by primary id in one batch; nothing is written when no row needed
			// filling.
			uUserChannelMapper.batchUpdate(new BatchUpdateParam(channels).eqField("id"));
		}
	}

}
