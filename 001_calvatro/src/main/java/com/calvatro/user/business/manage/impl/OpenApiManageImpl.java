/*
 * Synchronizes batches of externally supplied users into the user tables and handles a few
 * single-user operations. A batch goes through addOrUpdateWithTx. There, queryUser dedupes and
 * decrypts the DTOs and splits them by whether their mobile is already stored. New users get
 * u_user rows, then addUser builds identity and channel rows from the stored ids, and growth and
 * point accounts are created. Existing users go through queryUpdateUser, which yields identity
 * updates plus channel updates or inserts. values and values2 reject bad input by throwing
 * OdyBusinessException, and updateMobileWithTx rewrites one user's mobile across the user,
 * identity, account and flow records.
 */
package com.calvatro.user.business.manage.impl;

import com.github.trang.typehandlers.util.EncryptUtil;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.crm.model.po.UserSyncLogPO;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.OpenApiMange;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.model.dto.SyncUserDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UUserIdentityVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class OpenApiManageImpl implements  OpenApiMange{
	private static final Logger logger = LoggerFactory.getLogger(RegisterManage.class);
	@Resource
	private UUserIdentityMapper uUserIdentityMapper;
	@Resource
	private UserMapper userMapper;
	@Resource
	private UUserChannelMapper uUserChannelMapper;
	@Resource
	private UserManage userManage;
	@Resource
	private UUserIdentityManage uUserIdentityManage;
	@Resource
	private UserAccountFlowService userAccountFlowService;
	@Resource
	private UserAccountService userAccountService;

	/**
	 * @description 批量同步用户信息
	 * @param syncUserDTOS 要同步的用户信息
	 */
	@Override
	public void addOrUpdateWithTx(List<SyncUserDTO> syncUserDTOS) {
		// Both lists start empty and are filled by queryUser; afterwards they hold the decrypted
		// DTOs, so every later step sees plaintext mobiles, ID card numbers and residences.
		List<SyncUserDTO> addList = new ArrayList<>();
		List<SyncUserDTO> updateList = new ArrayList<>();
		queryUser(syncUserDTOS,addList,updateList);
		if(addList.size()>0 ){// 如果待新增用户列表不为空
			List<UUserPO> userPOList = new ArrayList<>();
			List<UUserIdentityVO> identityList = new ArrayList<>();
			List<UUserChannel> channelList = new ArrayList<>();
			for (SyncUserDTO dto: addList
				 ) {
				// values either returns true or throws, so the first invalid DTO aborts the whole
				// call before any u_user row is written; the flag never skips an entry.
				boolean flag = values(dto);
				if (flag){
					UUserPO po = new UUserPO();
					// u_user keeps the mobile encrypted with AESUtil3, the same form that
					// queryUser and addUser produce when they query users by mobile.
					po.setMobile(AESUtil3.encrypt(dto.getMobile()));
					po.setCreateUsername("system");
					po.setCreateUserid(-1L);
					po.setIsDeleted(0);
					po.setIsAvailable(1);
					po.setCompanyId(2915L);
					// The id comes from RedisSEQ rather than the database; addUser reads these ids
					// back by mobile, so the batch insert below must run before addUser.
					po.setId(RedisSEQ.UUID());
					userPOList.add(po);
				}
			}
			//将待新增的用户添加到u_user表中
			userMapper.batchAdd(new BatchInsertParam(userPOList));
			// 将新增用户列表添加到identityList和channelList中
			addUser(addList,identityList,channelList);
			//将待识别用户信息添加到u_user_identity表中
			uUserIdentityMapper.batchAdd(new BatchInsertParam(identityList));
			//将用户渠道关系表添加到u_user_channel表中
			uUserChannelMapper.batchAdd(new BatchInsertParam(channelList));
			//根据新增用户id批量新增用户账户(成长值账户，积分账户)
			List<Long> userIds = identityList != null ? identityList.stream().map(x -> x.getUserId()).collect(Collectors.toList()) : new ArrayList<>();
			if(channelList.get(0) == null) return;
			// The system code for both account requests is taken from the first channel row only,
			// so every new user in the batch gets accounts under that one code.
			String sysCode = channelList.get(0).getSysCode();
			// Each account request covers the full userIds list built from the identity rows,
			// growth first and then point.
			UserAccountPO userAccount = new UserAccountPO();
			userAccount.setEntityIds(userIds);
			userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
			userAccount.setType(AccountTypeEnum.GROWTH.getValue());
			userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
			userAccount.setSysCode(sysCode);
			logger.debug("批量新增成长值账户");
			userAccountService.batchAddIfNotExistWithTx(userAccount);
			logger.debug("批量新增成长值账户完成");
			// A fresh UserAccountPO is built instead of reusing the growth one, so no growth
			// settings carry over into the point request.
			userAccount = new UserAccountPO();
			userAccount.setEntityIds(userIds);
			userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
			userAccount.setType(AccountTypeEnum.POINT.getValue());
			userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
			userAccount.setSysCode(sysCode);
			logger.debug("批量新增积分账户");
			userAccountService.batchAddIfNotExistWithTx(userAccount);
			logger.debug("批量新增积分账户完成");
		}
		// Updates run after the inserts in the same call; a DTO is never in both lists because
		// queryUser puts each one into exactly one of them.
		if (updateList.size()>0){// 如果待更新用户列表不为空
			List<UUserIdentityVO> identityList = new ArrayList<>();
			List<UUserChannel> addChannelList = new ArrayList<>();
			List<UUserChannel> updateChannelList = new ArrayList<>();
			// queryUpdateUser can skip DTOs, so any of the three lists may come back empty; each
			// write below is guarded so no empty batch is sent.
			queryUpdateUser(updateList,identityList,addChannelList,updateChannelList);
			if (identityList.size()>0){
				//根据identityList表中id字段批量更新
				uUserIdentityMapper.batchUpdate(new BatchUpdateParam(identityList,true).eqField("id"));
			}
			if (updateChannelList.size()>0){
				//根据updateChannelList中id字段批量更新
				uUserChannelMapper.batchUpdate(new BatchUpdateParam(updateChannelList,true).eqField("id"));
			}
			if (addChannelList.size()>0){
				//新增用户渠道列表
				uUserChannelMapper.batchAdd(new BatchInsertParam(addChannelList));
			}
		}
	}

	//日志插入
	@Override
	@Async
	public void addUserLog(UserSyncLogPO po){
		// With @Async, a call made through the Spring proxy returns at once and the insert runs on
		// the async executor, so the caller neither waits for it nor sees its exceptions.
		userMapper.addUserLog(po);
	}

	/**
	 * 通过手机号查询用户信息
	 * @param mobile
	 * @return
	 */
	@Override
	public UUserPO selectByMobileUser(String mobile) {
		// The mobile is passed to the mapper as given, with no AESUtil3 encryption here, and is
		// scoped by the company id of the current SystemContext.
		UUserPO uUserPO = userMapper.selectByMobileUser(mobile,SystemContext.getCompanyId());
		return uUserPO;
	}

	/**
	 * 修改用户手机号
	 *
	 * @param userId
	 * @param afterMobile
	 * @return
	 */
	@Override
	public Boolean updateMobileWithTx(Long userId, String afterMobile) {

		// 加密手机号
		String encryptAfterMobile = AESUtil3.encrypt(afterMobile);

		UUserPO updateUser = new UUserPO();
		updateUser.setMobile(encryptAfterMobile);
		updateUser.setId(userId);
		// 修改手机号,返回1说明修改成功
		boolean a = (userManage.updateFieldsByIdWithTx(updateUser,"mobile") == 1);

		// The identity row is addressed by the user id, matching how addUser sets the identity id
		// equal to the user id; unlike u_user, the identity gets the plaintext mobile.
		UUserIdentityPO updateIdentity = new UUserIdentityPO();
		updateIdentity.setId(userId);
		// 更新明文手机号
		updateIdentity.setMobile(afterMobile);
		// 修改手机号
		boolean b = (uUserIdentityManage.updateFieldsByIdWithTx(updateIdentity,"mobile") == 1);
		// 修改账户手机号
		userAccountService.updateFieldsByParamWithTx(new UF("entityName",encryptAfterMobile).eq("entityId",userId));
		// 修改流水手机号
		userAccountFlowService.updateFieldsByParamWithTx(new UF("entityName",encryptAfterMobile).eq("entityId",userId));

		// Both single-row updates always run. The result is true only when each reported exactly
		// one row, and the account and flow updates do not affect it. For example, user update 1
		// and identity update 0 give false, yet the other changes were already issued.
		return (a&&b);
	}

	/**
	 * 查询正在插入用户信息是已存在和不存在的用户
	 * @param syncUserDTOS 正待插入用户信息
	 * @param addList	待新增用户列表
	 * @param updateList 待更新用户列表
	 */
	public void queryUser(List<SyncUserDTO> syncUserDTOS,List<SyncUserDTO> addList, List<SyncUserDTO> updateList){
		// 按手机号去重
		List<SyncUserDTO> syncUserList = syncUserDTOS.stream().collect(
				Collectors.collectingAndThen(
						Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(n -> n.getMobile()))), ArrayList::new)
		);
		//解密用户信息
		List<SyncUserDTO> syncUserDTOList = syncUserDTOS(syncUserList);
		// 获取syncUserDTOS每个用户的手机号添加进queryList
		List<String> queryList = syncUserDTOList != null ? syncUserDTOList.stream().map(x -> AESUtil3.encrypt(x.getMobile())).collect(Collectors.toList()) : new ArrayList<>();
		// 根据queryList从数据库中查询对应的手机号并转到mapperMobiles中
		List<UUserPO> mapperMobiles = userMapper.getMobiles(queryList);
		// 得到数据库中对应的手机号集合
		Set<String> mobileList = mapperMobiles != null ? mapperMobiles.stream().map(x -> x.getMobile()).collect(Collectors.toSet()) : new HashSet<>();
		// 将用户信息分类放入相应的传入参数中，分类原则：已存在放入updateList、不存在放入addList
		for (SyncUserDTO dto:syncUserDTOList){
			// Before this loop the batch was deduplicated on the mobile as received. A TreeSet
			// keeps the first DTO for each value, so the list comes out ordered by that value, and
			// a null mobile makes the comparator throw. Duplicates are dropped before decryption.
			// Each decrypted mobile is then checked against the mobiles that u_user returned for
			// the encrypted query list; a match goes to updateList and anything else goes to
			// addList.
			if (mobileList.contains(dto.getMobile())){
				updateList.add(dto);
			}else {
				addList.add(dto);
			}
		}
	}

	/**
	 * 将新增用户信息转换成identityList和channelList
	 * @param addList	待新增用户列表
	 * @param identityList 待识别用户信息
	 * @param channelList 新增用户渠道列表
	 */
	public void addUser(List<SyncUserDTO> addList, List<UUserIdentityVO> identityList,List<UUserChannel> channelList){
		// 获取addList中用户的手机号，加密后添加进phoneList
		List<String> phoneList = addList != null ? addList.stream().map(x -> AESUtil3.encrypt(x.getMobile())).collect(Collectors.toList()) : new ArrayList<>();
		// 根据手机号在U_user表中查询出id，存放进userMap中
		List<UUserPO> userIdList = userMapper.getMobiles(phoneList);
		// 将获取到的数据库u_user表中的手机号和id转换成对应的map集合userMap
		Map<String, Long> userMap = userIdList.stream().collect(Collectors.toMap(UUserPO::getMobile, BaseEntity::getId));
		// userMap is keyed by the mobile as u_user returns it. Collectors.toMap throws
		// IllegalStateException if two returned rows share a mobile, and NullPointerException if
		// an id is null.
		for (SyncUserDTO dto:addList){
			// values2 throws on the first over-long field; the exception leaves addOrUpdateWithTx
			// after the u_user insert has already run and before the identity and channel inserts.
			values2(dto);
			//识别信息
			UUserIdentityVO userIdentity = new UUserIdentityVO();
			UUserChannel uUserChannel = new UUserChannel();
			userIdentity.setUserId(userMap.get(dto.getMobile()));
			userIdentity.setSourceType(dto.getSourceType());
			userIdentity.setHeadPicUrl(dto.getHeadPicUrl());
			userIdentity.setNickname(dto.getNickname());
			//加密
			userIdentity.setMobile(AESUtil3.encrypt(dto.getMobile()));
			userIdentity.setSex(dto.getSex());
			userIdentity.setMemberTypeId(1L);
			userIdentity.setMemberLevelId(1422070402000002L);
			// The identity id and its userId take the same value from userMap, which
			// updateMobileWithTx relies on when it updates the identity by user id.
			userIdentity.setId(userMap.get(dto.getMobile()));
			userIdentity.setCreateTime(dto.getRegisterTime());
			userIdentity.setBirthday(dto.getBirthday());
			userIdentity.setEducation(dto.getEducation());
			userIdentity.setBoundStoreName(dto.getBoundStore());
			userIdentity.setMarry(dto.getMaritalStatus());
			userIdentity.setWeight(dto.getWeight());
			userIdentity.setHeight(dto.getHeight());
			userIdentity.setNation(dto.getNation());
			userIdentity.setExtField1(dto.getDataSource());
			userIdentity.setIsAvailable(1);
			userIdentity.setIdentityTypeCode(-1);//设置识别维度
			userIdentity.setCompanyId(2915L);
			userIdentity.setIsDeleted(0);
			// ID card and residence are stored encrypted only when non-empty; otherwise those
			// fields stay unset on the row.
			if(dto.getIdCardNo()==null|| dto.getIdCardNo().equals("") ){

			}else {
				userIdentity.setIdCard(AESUtil3.encrypt(dto.getIdCardNo()));
			}
			if(dto.getResidence()==null||dto.getResidence().equals("")){

			}else {
				userIdentity.setAddress(AESUtil3.encrypt(dto.getResidence()));
			}
			identityList.add(userIdentity);
			//新增用户渠道
			uUserChannel.setUserId(userMap.get(dto.getMobile()));
			uUserChannel.setBindMerchant(dto.getBoundMerchant());
			uUserChannel.setSourceType(dto.getSourceType());
			uUserChannel.setShoppingGuider(dto.getShoppingGuider());
			uUserChannel.setInviteUser(dto.getInviteUser());
			// The system code is looked up once per DTO from its data source, which values has
			// already checked for null.
			uUserChannel.setSysCode(uUserChannelMapper.getSysCode(dto.getDataSource().toString()));
			uUserChannel.setInviteUserTime(dto.getInviteUserTime());
			// A new channel defaults to status 1 when none is given; queryUpdateUser applies no
			// such default.
			if (!Objects.equals(dto.getStatus(), null) ){
				uUserChannel.setStatus(dto.getStatus());
			}else {
				uUserChannel.setStatus(1);
			}
			// The channel id is the data source value, which queryUpdateUser later compares
			// against stored channels to decide between update and insert.
			uUserChannel.setChannelId(dto.getDataSource().longValue());
			uUserChannel.setRegisterTime(dto.getRegisterTime());
			uUserChannel.setName(dto.getName());
			uUserChannel.setThirdUserNo(dto.getThirdUserNo());//绑定第三方用户ID
			uUserChannel.setIsDeleted(0);
			uUserChannel.setCompanyId(2915L);
			uUserChannel.setThirdMermberNo(dto.getThirdMermberNo());
			channelList.add(uUserChannel);
		}
	}

	/**
	 * 将修改用户信息转换成identityList、addChannelList、updateChannelList
	 * @param updateList 待更新用户列表
	 * @param identityList 待识别参数
	 * @param addChannelList 新用户渠道列表
	 * @param updateChannelList 原用户渠道列表
	 */
	public void queryUpdateUser(List<SyncUserDTO> updateList,List<UUserIdentityVO> identityList,List<UUserChannel> addChannelList, List<UUserChannel> updateChannelList){
		// 得到待更新用户的手机号列表
		List<String> phoneList = updateList != null ? updateList.stream().map(x -> AESUtil3.encrypt(x.getMobile())).collect(Collectors.toList()) : new ArrayList<>();
		// 根据手机号查询出待识别用户的户等级等结果集
		List<UUserIdentityVO> identityVOS = userMapper.getLevel(phoneList);
		// 获取待识别用户id集合idList
		List<Long> idList = identityVOS != null ? identityVOS.stream().map(x -> x.getUserId()).collect(Collectors.toList()) : new ArrayList<>();
		//根据idList在用户渠道关系表u_user_channel中查询，得到uUserChannels
		List<UUserChannel> uUserChannels = userMapper.queryUserChannel(idList);
		// 根据待识别用户的手机号和数据源映射成userMap对象
		Map<String, Integer> userMap = identityVOS.stream().filter(e->e.getExtField1()!=null).collect(Collectors.toMap(UUserIdentityVO::getMobile, UUserIdentityVO::getExtField1));
		// 根据待识别用户的手机号和id映射成userMap2对象
		Map<String, Long> userMap2 = identityVOS.stream().collect(Collectors.toMap(UUserIdentityVO::getMobile, BaseVO::getId));
		// 根据待识别用户的手机号和用户id映射成userIdMap对象
		Map<String, Long> userIdMap = identityVOS.stream().collect(Collectors.toMap(UUserIdentityVO::getMobile, UUserIdentityVO::getUserId));
		//根据待识别用户的手机号和注册时间映射成timeMap
		Map<String, Date> timeMap = identityVOS.stream().collect(Collectors.toMap(UUserIdentityVO::getMobile, BaseVO::getCreateTime));
		// All four maps are keyed by the mobile as getLevel returns it. Collectors.toMap rejects
		// duplicate keys and null values, which is why userMap filters out rows without a data
		// source. Such users then fail the first check below and are skipped, as are DTOs that
		// bring no data source.
		for (SyncUserDTO dto:updateList) {
			if (null==userMap.get(dto.getMobile())){//判断数据源是否为空
				continue;
			}else if (dto.getDataSource()==null){//判断待识别数据源是为空
				continue;
			}else{
				// Only DTOs that will produce rows are length-checked; skipped DTOs never reach
				// values2.
				values2(dto);
				UUserIdentityVO uUserIdentityVO = new UUserIdentityVO();
				uUserIdentityVO.setId(userMap2.get(dto.getMobile()));
				uUserIdentityVO.setIdentityTypeCode(-1);//设置识别维度
				uUserIdentityVO.setHeadPicUrl(dto.getHeadPicUrl());
				uUserIdentityVO.setNickname(dto.getNickname());
				uUserIdentityVO.setSex(dto.getSex());
				uUserIdentityVO.setBirthday(dto.getBirthday());
				// The creation time only moves earlier. A stored 2000 ms with an incoming register
				// time of 1500 ms sets 1500, while an incoming 2500 ms leaves the field unset on
				// the update row.
				if (timeMap.get(dto.getMobile())!=null && timeMap.get(dto.getMobile()).getTime()>dto.getRegisterTime().getTime()){
					uUserIdentityVO.setCreateTime(dto.getRegisterTime());
				}
				uUserIdentityVO.setEducation(dto.getEducation());
				uUserIdentityVO.setBoundStoreName(dto.getBoundStore());
				uUserIdentityVO.setMarry(dto.getMaritalStatus());
				uUserIdentityVO.setWeight(dto.getWeight());
				uUserIdentityVO.setHeight(dto.getHeight());
				uUserIdentityVO.setNation(dto.getNation());
				// extField1 gets the data source as an int by parsing its string form; a data
				// source of 12 becomes 12.
				uUserIdentityVO.setExtField1(Integer.parseInt(dto.getDataSource().toString()));
				uUserIdentityVO.setUpdateTime(new Date());
				uUserIdentityVO.setCompanyId(2915L);
				uUserIdentityVO.setIsDeleted(0);
				// The VO is added before its ID card and address are set, which still works
				// because the list holds the same object.
				identityList.add(uUserIdentityVO);
				if(dto.getIdCardNo()==null|| dto.getIdCardNo().equals("") ){

				}else {
					uUserIdentityVO.setIdCard(AESUtil3.encrypt(dto.getIdCardNo()));
				}
				if(dto.getResidence()==null||dto.getResidence().equals("")){

				}else {
					uUserIdentityVO.setAddress(AESUtil3.encrypt(dto.getResidence()));
				}
				UUserChannel uUserChannel = new UUserChannel();
				uUserChannel.setUserId(userIdMap.get(dto.getMobile()));
				uUserChannel.setBindMerchant(dto.getBoundMerchant());
				uUserChannel.setSourceType(dto.getSourceType());
				uUserChannel.setShoppingGuider(dto.getShoppingGuider());
				uUserChannel.setInviteUser(dto.getInviteUser());
				uUserChannel.setInviteUserTime(dto.getInviteUserTime());
				// Status is copied only when supplied; unlike addUser, no default of 1 is filled
				// in here.
				if (dto.getStatus()!=null)
				{
					uUserChannel.setStatus(dto.getStatus());
				}
				uUserChannel.setChannelId(dto.getDataSource().longValue());
				uUserChannel.setRegisterTime(dto.getRegisterTime());
				uUserChannel.setThirdUserNo(dto.getThirdUserNo());
				uUserChannel.setName(dto.getName());
				uUserChannel.setIsDeleted(0);
				uUserChannel.setCompanyId(2915L);
				uUserChannel.setThirdMermberNo(dto.getThirdMermberNo());
				uUserChannel.setUpdateTime(new Date());
				Boolean flag = false;//创建  标识 为了  判断是否 为当前存在 用户
				// Every loaded channel is scanned. A row whose user id and channel id both match
				// supplies the row id, and if several match, the last one wins.
				for (UUserChannel vo : uUserChannels){
					if (vo.getUserId().equals(userIdMap.get(dto.getMobile()))){
						if (vo.getChannelId().equals(dto.getDataSource().longValue())){ //渠道id  相同
							uUserChannel.setId(vo.getId());
							flag = true;
						}
					}
				}
				// A matched row is updated by its id. Otherwise a new channel is inserted, and
				// only then is its sysCode looked up, so update rows carry no sysCode.
				if (flag){//如果   存在用户
					updateChannelList.add(uUserChannel);
				}else {
					uUserChannel.setSysCode(uUserChannelMapper.getSysCode(dto.getDataSource().toString()));
					addChannelList.add(uUserChannel);
				}
			}
		}
	}

	/**
	 * 判断待识别用户信息是否符合要求
	 * @param u 待识别用户信息
	 * @return true/false
	 */
	private boolean values(SyncUserDTO u) {//通用校验逻辑
		// Checks run in this order and the first failing one decides the error code; a DTO with a
		// valid mobile but no nickname fails with "010148". The null check on mobile comes before
		// isMobile, which would throw on null.
		if(u.getDataSource()==null) throw new OdyBusinessException("105114");
		if(u.getMobile()==null) throw new OdyBusinessException("090028");
		if(!isMobile(u.getMobile())) throw new OdyBusinessException("010075");
		if(u.getNickname()==null) throw new OdyBusinessException("010148");
		if(u.getSex()==null) throw new OdyBusinessException("123459");
		if(u.getSourceType()==null) throw new OdyBusinessException("123460");
		if(u.getThirdUserNo()==null) throw new OdyBusinessException("010158");
		return true;
	}

	/**
	 * 验证手机号是否合规
	 * @param str 手机号
	 * @return true/false
	 */
	public static boolean isMobile(String str) {
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		// The pattern is compiled on every call. It needs exactly 11 characters: a '1', one
		// character from the bracket class, then nine digits. "13912345678" matches, while
		// "12912345678" and the 10-character "1391234567" do not.
		p = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$"); // 验证手机号
		m = p.matcher(str);
		b = m.matches();
		return b;
	}

	/**
	 * 判断待识别用户信息是否符合要求
	 * @param u 待识别用户信息
	 * @return true/false
	 */
	private boolean values2(SyncUserDTO u) {
		// Null fields pass, and limits apply to String.length(). A 101-character nickname fails
		// with "010148", the same code values uses for a missing nickname. The method returns true
		// or throws.
		if(u.getHeadPicUrl()!=null && u.getHeadPicUrl().length()>255) throw new OdyBusinessException("050550");
		if(u.getNickname()!=null && u.getNickname().length()>100) throw new OdyBusinessException("010148");
		if(u.getEducation()!=null && u.getEducation().length()>10) throw new OdyBusinessException("10086");
		if(u.getNation()!=null && u.getNation().length()>10) throw new OdyBusinessException("10087");
		if(u.getResidence()!=null && u.getResidence().length()>255) throw new OdyBusinessException("010192");
		if(u.getShoppingGuider()!=null && u.getShoppingGuider().length()>60) throw new OdyBusinessException("10091");
		if(u.getInviteUser()!=null && u.getInviteUser().length()>60) throw new OdyBusinessException("10092");
		return true;
	}

	/**
	 * 解密用户信息中的手机号、身份证号和地址信息
	 * @param syncUserDTOS 待解密用户信息
	 * @return 解密后的用户信息
	 */
	private List<SyncUserDTO> syncUserDTOS(List<SyncUserDTO> syncUserDTOS){
		// Decrypts mobile, ID card and residence in place on the given DTOs and returns the same
		// list; null or empty values are left untouched. Any exception from EncryptUtil is
		// replaced by OdyBusinessException "010110" without keeping the original cause.
		try {
			for (SyncUserDTO dto:syncUserDTOS) {
				if (dto.getMobile() != null && !dto.getMobile().equals("")){
					dto.setMobile(EncryptUtil.decrypt(dto.getMobile()));
				}
				if(dto.getIdCardNo()!=null && !dto.getIdCardNo().equals("")){
					dto.setIdCardNo(EncryptUtil.decrypt(dto.getIdCardNo()));
				}
				if (dto.getResidence()!=null && !dto.getResidence().equals("")){
					dto.setResidence(EncryptUtil.decrypt(dto.getResidence()));
				}
			}
			return syncUserDTOS;
		}catch (Exception e){
			throw new OdyBusinessException("010110");
		}
	}
	public void selectUserAccountByUserIdsAndAdd(Long userId) {
		List<Long> userIds = new ArrayList<>();
		userIds.add(userId);
		UserAccountPO userAccount = new UserAccountPO();
		userAccount.setEntityIds(userIds);
		userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
		userAccount.setType(AccountTypeEnum.GROWTH.getValue());
		userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
		userAccount.setEntityIds(userIds);
		userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
		userAccount.setType(AccountTypeEnum.POINT.getValue());
		userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
	}
	
	public static void main(String[] args) {
		String mobile = "47662FED5C9118E20AA0C020A9FAE693";
		EncryptUtil.encrypt(mobile);
	}
}
