/*
 * Registers users by mobile number and binds them to the sales channels of a mall system. It also
 * handles log-off and checks channel codes. registerWithTx resolves the request channel to a
 * system channel code and hands the user to batchRegisterWithTx. That method reuses an existing
 * user found by encrypted mobile, or passes new users to batchCreateUserWithTx, which inserts user
 * and identity rows, growth and point accounts, MQ messages and logs. registerWithTx then inserts
 * the channel bindings the user still lacks for that system channel and sends one register message
 * per new binding. The input User objects are mutated in place, so ids assigned during creation
 * are visible to the caller.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelServiceDTO;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.crm.model.dto.MemberTypeVO;
import com.calvatro.crm.model.dto.UcMembershipLevelVO;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.facade.social.SocialFacade;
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
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.business.manage.UserMallSysManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.UserActionLogEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.URegistLogPO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.po.common.BasePO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UUserVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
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
 * 注册管理接口
 */
@Service("registerManage")
public class RegisterManageImpl implements RegisterManage {
	private static final Logger logger = LoggerFactory.getLogger(RegisterManage.class);

	/**
	 * The whole string must match, so 13800000000 passes, while a 10-digit or 12-digit number, or
	 * one not starting with 1, fails.
	 */
	private static final Pattern MOBILE_PATTERN = Pattern.compile("1[0-9]{10}");

	/**
	 * 联合登录Mapper
	 */
	@Autowired
	private UnionLoginMapper unionLoginMapper;

	/**
	 * 用户信息
	 */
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


	/**
	 * 线程池工具类
	 */
	@Autowired
	private ThreadPoolExecutor threadPoolExecutor;

	/**
	 * 社交化服务facade
	 */
	@Autowired
	private SocialFacade socialFacade;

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

	@Resource
	private ChannelMapper channelMapper;

	@Autowired
	private UserMallSysManage userMallSysManage;

	@Autowired
	MallSysRelevanceChannelMapper mallSysRelevanceChannelMapper;

	@Autowired
	SysChannelFacade sysChannelFacade;
	/**
	 * Runs in one transaction that rolls back on any exception, including the business exceptions
	 * thrown for a failed channel insert. It returns an empty User, not null, when the system
	 * channel has no member institution or registration yielded no user.
	 */
	@Override
	@Transactional(value = "ouserTxManage", rollbackFor = Exception.class)
	public User registerWithTx(User userDto) {
		// Sets the context company id first, because getBaseLevelByMemberType below and the batch
		// create read it back through SystemContext.getCompanyId().
		SystemContext.setCompanyId(2915L);
		String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(userDto.getChannelCode());
		Long institution = memberTypeMapper.getMallSysRelevanceMemberInstitution(null, sysChannelCode);
		boolean b = institution==null||institution==0;
		String s ="2";

		//mallId 没有找到对应的专业线
		List<User> users;
		// Registration stops here only when a system channel code was resolved and its institution
		// is null or zero. A null sysChannelCode still registers the user but skips all channel
		// binding.
		if (sysChannelCode != null && b){
			return new User(); }
		else {
			// The returned list is the input list itself, so users.get(0) is userDto with its id
			// filled in, taken either from the existing record or from the newly generated id.
			users = batchRegisterWithTx(Collections.singletonList(userDto));
		}
		if (null != users && !users.isEmpty()) {
			User user = users.get(0);
			Long userId = user.getId();
			if (sysChannelCode != null) {
				// Loads the user's active bindings within this system channel, where active means
				// destroyStatus is 0 or not set.
				List<UUserChannel> ucArr = uUserChannelMapper.list(
						new Q()
								.eq("userId", userId)
								.eq("sysChannelCode", sysChannelCode)
								.orBracket(Filter.eq("destroyStatus", 0), Filter.nvl("destroyStatus"))
				);

				List<ChannelServiceDTO> channelArr = sysChannelFacade.queryChannelServices(sysChannelCode);

				Set<String> channelOfUser = new HashSet<>();
				Set<String> channelOfMall = new HashSet<>();
				if (null != ucArr && ! ucArr.isEmpty()) {
					channelOfUser = ucArr.stream().map(UUserChannel::getChannelCode).collect(Collectors.toSet());

					List<UUserChannel> target = ucArr.stream().filter(e -> e.getChannelCode().equals(userDto.getChannelCode())).collect(Collectors.toList());
					// When an external relation id comes with the request, it is written as
					// thirdUserNo onto the existing undeleted binding for the request channel.
					if (null != target && null != userDto.getOutRelationId() && ! userDto.getOutRelationId().isEmpty()) {
						uUserChannelMapper.updateField(new UF()
								.update("thirdUserNo", userDto.getOutRelationId())
								.eq("userId", userId)
								.eq("channelCode", userDto.getChannelCode())
								.eq("isDeleted", 0)
						);
					}
				}

				if (null != channelArr && ! channelArr.isEmpty()) {
					channelOfMall = channelArr.stream().map(ChannelServiceDTO::getChannelServiceCode).collect(Collectors.toSet());
				}

				// Leaves only the mall's channels the user is not yet bound to. For example, mall
				// {101, 102, 103} minus user {102} gives {101, 103}.
				channelOfMall.removeAll(channelOfUser);

				if (channelOfMall != null && ! channelOfMall.isEmpty()) {
					// 会员类型
					MemberTypeVO dto = memberTypeMapper.getType(null, sysChannelCode);
					// Both ids stay null when no member type is configured for the system channel,
					// and the new bindings are then saved without them.
					Long memberTypeId				= null;
					Long  memberLevelId 			= null;
						if(null != dto){
							// 会员等级
							UcMembershipLevelVO vo = ucMembershipLevelMapper.getBaseLevelByMemberType( dto.getType(), SystemContext.getCompanyId());
							memberTypeId			= dto.getId();
							 memberLevelId 			= vo.getId();
						}

					List<UUserChannel> userChannelArr = new ArrayList();
					for (String channelCode : channelOfMall) {
						UUserChannel channel = new UUserChannel();
						// Channel codes are parsed as the numeric channel id, so a non-numeric
						// code throws NumberFormatException and rolls the transaction back.
						channel.setChannelId(Long.parseLong(channelCode));
						channel.setChannelCode(channelCode);
						channel.setUserId(userId);
						channel.setSysChannelCode(sysChannelCode);
						channel.setSourceType(0);
						channel.setStatus(1);
						channel.setRegisterTime(new Date());
						channel.setIsDeleted(0);
						channel.setCompanyId(CommonConstant.COMPANY_ID);
						channel.setDestroyStatus(0);
						// The request's own channel gets the external relation id when one is
						// given; every other channel uses its own code as thirdUserNo.
						channel.setThirdUserNo(
								(null != userDto.getOutRelationId() && channelCode.equals(userDto.getChannelCode())) ? userDto.getOutRelationId() : channelCode
						);
						// 会员类型
						channel.setMemberTypeId(memberTypeId);
						// 会员等级
						channel.setMemberLevelId(memberLevelId);

						userChannelArr.add(channel);
					}

					// A violation of the uk_idx_userid_delete_channelid unique index is treated as
					// an already-bound channel: it is logged and the user is returned without
					// sending register messages. Any other failure becomes business exception
					// 050139.
					try {
						uUserChannelMapper.batchAdd(new BatchInsertParam(userChannelArr));
					} catch (Exception e) {
						Throwable cause = e.getCause();
						if (cause instanceof java.sql.SQLIntegrityConstraintViolationException) {
							String errMsg = ((java.sql.SQLIntegrityConstraintViolationException)cause).getMessage();
							if (StringUtils.isNotBlank(errMsg) && errMsg.indexOf("uk_idx_userid_delete_channelid") != -1) {
								logger.error("mysql唯一索引重复,UUserChannel{}", errMsg.toString());
								return users.get(0);
							} else {
								logger.error("e.getMessage:{}", e.getMessage());
								throw OdyExceptionFactory.businessException("050139");
							}
						} else {
							logger.error("e.getMessage:{}", e.getMessage());
							throw OdyExceptionFactory.businessException("050139");
						}
					}

					// Sends one OUSER_REGISTER message per newly inserted binding, each carrying
					// the user's id, mobile and company and that binding's channel code.
					userChannelArr.forEach(uc -> {
						User temp = new User();
						temp.setCompanyId(user.getCompanyId());
						temp.setId(uc.getUserId());
						temp.setUserId(uc.getUserId());
						temp.setMobile(user.getMobile());
						temp.setChannelCode(uc.getChannelCode());
						sendMqService.sendMq(MqProduceTopicEnum.OUSER_REGISTER, temp);
					});

				}
			}

			return users.get(0);
		}
		return new User();
	}

	/**
	 * Splits the input by a lookup on the AES-encrypted mobile: existing users only get their id
	 * copied onto the input object, and the rest are created. It returns the same list it
	 * received, and returns an empty list unchanged.
	 */
	@Override
	public List<User> batchRegisterWithTx(List<User> userDtos) {
		if (userDtos.isEmpty())
			return userDtos;

		List<User> newUsers = new ArrayList<>();
		for (User userDto : userDtos) {
			UUserVO user = userManage.get(new Q("id").eq("mobile", AESUtil3.encrypt(userDto.getMobile())));
			if (user != null) {
				userDto.setId(user.getId());
			} else {
				newUsers.add(userDto);
			}
		}

		logger.debug("没有密码的用户生成随机密码");
		// Only new users without a password get a random one here, before the password is hashed
		// in batchCreateUserWithTx.
		newUsers.forEach(i -> {
			if (StringUtils.isBlank(i.getPassword())) {
				i.setPassword(PassWordUtils.getRandomPassword());
			}
		});

		this.batchCreateUserWithTx(newUsers);

		return userDtos;
	}

	/**
	 * Creates all given users in a fixed order: core user rows, identity rows, growth and point
	 * accounts, then MQ messages and asynchronous logs. It returns the inserted identity records,
	 * or an empty list for empty input without touching any store.
	 */
	@Override
	public List<UUserIdentityPO> batchCreateUserWithTx(List<User> newUsers) {
		if (newUsers.isEmpty()) {
			logger.debug("没有需要新增的用户");
			return Collections.emptyList();
		}
		logger.debug("batchCreateUserWithTx begin,paramSize:{}", newUsers.size());

		// 配置默认图片
		String headUrl = pageInfoManager.getStringByKey("avatarSetting");
		if (StringUtils.isNotBlank(headUrl)) {
			logger.debug("defaultHeadPic:{}", headUrl);
		} else {
			logger.error("获得用户默认头像配置失");
		}


		// 参数校验
		logger.debug("参数校验");
		newUsers.forEach(i -> {
			// The generated id becomes the user's id, identity id and account entity id. Any
			// validation failure throws before any insert, for the whole batch.
			i.setId(RedisSEQ.UUID());
			if (StringUtils.isBlank(i.getMobile())) {
				throw OdyExceptionFactory.businessException("010074");
			}

			//校验手机号
			if (StringUtils.isNotBlank(i.getMobile()) && !MOBILE_PATTERN.matcher(i.getMobile()).matches()) {
				throw OdyExceptionFactory.businessException("010075");
			}

			// Each user gets a fresh salt. The plain or random password is replaced by its salted
			// hash, and the salt is stored alongside it with its update time.
			String salt = PassWordUtils.getSalt();
			// 密码处理
			if (StringUtils.isBlank(i.getPassword())) {
				i.setPassword(PassWordUtils.getRandomPassword());
			}
			i.setPassword(PassWordUtils.getSecretPassWord(i.getPassword(), salt));
			i.setbSalt(salt);
			i.setbSaltUpdateTime(new Date());

			// Unset availability and member type default to 1, so the member type lookups below
			// always receive a non-null type.
			if (i.getIsAvailable() == null) {
				i.setIsAvailable(1);
			}
			if (i.getMemberType() == null) {
				i.setMemberType(1);
			}
		});

		logger.debug("开始批量插入用户信息");
		userCoreMapper.batchInsert(newUsers);
		logger.debug("批量插入用户信息完成");

		List<UUserIdentityPO> insertIdentities = new ArrayList<>();
		List<URegistLogPO> registerLogs = new ArrayList<>();
		// 获得入参中的用户类型
		Set<Integer> memberTypes = newUsers.stream().map(User::getMemberType).collect(Collectors.toSet());
		logger.debug("入参用户类型：{}", JSON.toJSONString(memberTypes));
		List<MemberTypeVO> memberTypeVos = memberTypeMapper.listMemberTypeByTypes(memberTypes, SystemContext.getCompanyId());
		// Collectors.toMap throws IllegalStateException if two rows share a type. Each user's
		// member type also needs both a type row and a base level row, because the lookups below
		// dereference the result directly.
		Map<Integer, MemberTypeVO> memberTypeMap = memberTypeVos.stream().collect(Collectors.toMap(MemberTypeVO::getType, Function.identity()));

		List<UcMembershipLevelVO> levels = ucMembershipLevelMapper.listBaseLevelByMemberTypes(memberTypes, SystemContext.getCompanyId());
		Map<Integer, UcMembershipLevelVO> levelMap = levels.stream().collect(Collectors.toMap(UcMembershipLevelVO::getMemberType, Function.identity()));

		newUsers.forEach(i -> {
			Long userId = i.getId();
			UUserIdentityPO identity = new UUserIdentityPO();
			identity.setCompanyId(CommonConstant.COMPANY_ID);
			identity.setMobile(AESUtil3.encrypt(i.getMobile()));
			if (StringUtils.isBlank(i.getNickname())) {
				// A blank nickname is replaced by "user_" followed by
				// PassWordUtils.getRandomNum(10).
				identity.setNickname("user_" + PassWordUtils.getRandomNum(10));
			} else {
				identity.setNickname(i.getNickname());
			}
			if (i.getHeadPicUrl() == null){
				identity.setHeadPicUrl(headUrl);
			}else {
				identity.setHeadPicUrl(i.getHeadPicUrl());
			}
			identity.setIsAvailable(i.getIsAvailable());
			// No input field supplies sex, so a new identity without one gets SexEnum.NULL.
			if (identity.getSex() == null) {
				identity.setSex(SexEnum.NULL.getValue());
			}
			DateUtil.setUserBirthday(identity);
			identity.setId(userId);
			identity.setUserId(userId);
			identity.setIdentityTypeCode(i.getIdentityTypeCode());
			identity.setCompanyId(SystemContext.getCompanyId());
			identity.setCreateTime(i.getCreateTime());
			identity.setNormalInviteUserId(i.getInviteUserId());
			// The input create time is kept when present; otherwise the current time is used.
			if (i.getCreateTime() != null) {
				identity.setCreateTime(i.getCreateTime());
			} else {
				identity.setCreateTime(new Timestamp(System.currentTimeMillis()));
			}
			identity.setCreateUsername(i.getCreateUsername());
			identity.setSourceType(0);
			identity.setIsNewMember(1);
			identity.setMemberTypeId(memberTypeMap.get(i.getMemberType()).getId());
			identity.setMemberLevelId(levelMap.get(i.getMemberType()).getId());
			identity.setEducation(i.getEducation());
			identity.setAnimalSign(i.getAnimalSign());
			identity.setConstellation(i.getConstellation());
			// extField1 is parsed from its string form, so a non-integer value throws
			// NumberFormatException.
			if(i.getExtField1() != null){
				identity.setExtField1(Integer.parseInt(i.getExtField1().toString()));
			}
			identity.setNormalInviteUserId(i.getNormalInviteUserId());

			//绑定门店信息
			if (i.getStoreId()!=null && !i.getStoreId().equals(0L)){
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
			// Clears the hashed password from the input user, which is the same object later sent
			// on the MQ topics, passed to the action log and returned to the caller.
			i.setPassword(null);
			registerLogPo.setParam(JSON.toJSONString(identity));
			registerLogPo.setCompanyId(SystemContext.getCompanyId());
			registerLogs.add(registerLogPo);

		});

		logger.debug("批量新增用户详情");
		uUserIdentityMapper.adduserWithTx(insertIdentities);
		logger.debug("批量新增用户详情完成");

		List<Long> userIds = newUsers.stream().map(BasePO::getId).collect(Collectors.toList());
		// Growth and then point accounts are requested through batchAddIfNotExistWithTx for all
		// new user ids at once.
		UserAccountPO userAccount = new UserAccountPO();
		userAccount.setEntityIds(userIds);
		userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
		userAccount.setType(AccountTypeEnum.GROWTH.getValue());
		userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
		//只获取了第一个用户的，所以如果同时注册多个用户是不对的
		userAccount.setSysChannelCode(newUsers.get(0).getSysChannelCode());

		logger.debug("批量新增成长值账户");
		userAccountService.batchAddIfNotExistWithTx(userAccount);
		logger.debug("批量新增成长值账户完成");

		userAccount = new UserAccountPO();
		userAccount.setEntityIds(userIds);
		userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
		userAccount.setType(AccountTypeEnum.POINT.getValue());
		userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
		//只获取了第一个用户的，所以如果同时注册多个用户是不对的
		userAccount.setSysChannelCode(newUsers.get(0).getSysChannelCode());

		logger.debug("批量新增积分账户");
		userAccountService.batchAddIfNotExistWithTx(userAccount);
		logger.debug("批量新增积分账户完成");

		logger.debug("处理mq");
		// Each new user produces an OUSER_UPDATE and a CRM_REGISTER message.
		newUsers.forEach(i -> {
			sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, i);
			sendMqService.sendMq(MqProduceTopicEnum.CRM_REGISTER, i);
		});
		logger.debug("处理mq完成");

		// The action log and register log inserts run on the pool thread, so they fall outside the
		// caller's transaction and their failures do not reach the caller.
		threadPoolExecutor.execute(() -> {

			logger.debug("批量插入用户操作日志");
			userActionLogManage.batchInsertUserActionLog(newUsers, UserActionLogEnum.register.getType());

			logger.debug("批量插入用户操作日志完成");

			logger.debug("批量插入注册日志");
			userMapper.batchAddRegisterLogs(registerLogs);
			logger.debug("批量插入注册日志完成");

		});

		return insertIdentities;
	}

	/**
	 * Marks the user and identity records with the LOG_OFF availability value, updating only
	 * isAvailable, then hands the same parameter to unionLoginMapper.logOff. Only the parameter's
	 * id is read here.
	 */
	@Override
	public void logoffWithTx(User param) {
		//更新用户为注销状态
		UUserPO uUserPO = new UUserPO();
		uUserPO.setId(param.getId());
		uUserPO.setIsAvailable(UserAvailableEnum.LOG_OFF.getValue());
		userManage.updateFieldsByIdWithTx(uUserPO, "isAvailable");
		//注销用用户详情表
		UUserIdentityPO uUserIdentityPO = new UUserIdentityPO();
		uUserIdentityPO.setId(param.getId());
		uUserIdentityPO.setIsAvailable(UserAvailableEnum.LOG_OFF.getValue());
		uUserIdentityManage.updateFieldsByIdWithTx(uUserIdentityPO, "isAvailable");
		unionLoginMapper.logOff(param);
	}

	/**
	 * Returns true when code equals one of the channel codes of the context company, falling back
	 * to CommonConstant.COMPANY_ID when the context has none. A null code yields false.
	 */
	@Override
	public Boolean matcherChannelCode(String code) {
		List<String> list = channelMapper.queryChannelCode(SystemContext.getCompanyId() == null ? CommonConstant.COMPANY_ID : SystemContext.getCompanyId());
		return list.stream().filter(s -> s.equals(code)).findAny().isPresent();
	}
}
