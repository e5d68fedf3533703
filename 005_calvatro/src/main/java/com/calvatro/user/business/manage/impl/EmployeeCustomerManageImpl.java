/*
 * Manages which guide user each member is bound to. Members are moved either by explicit user ids
 * or by taking every member of an old guide. Both paths delete the existing bindings, then write
 * the new guide (and optionally a store) onto the identity rows through bindUserToNewGuide, then
 * publish a cache-clearing event for the affected ids. Guide checks look up the guide's position
 * for the company taken from SystemContext. The messaging variant first runs the by-user move,
 * then sends an MQ message.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.EmployeeCustomerDTO;
import com.calvatro.ouser.center.model.dto.output.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.po.UserIdentity;
import com.calvatro.user.business.dao.EmployeeCustomerMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.manage.EmployeeCustomerManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.model.dto.TxClearUserCacheEventDTO;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * 处理导购会员相关逻辑
 */
@Service
public class EmployeeCustomerManageImpl implements EmployeeCustomerManage{

	@Autowired
	private EmployeeCustomerMapper employeeCustomerMapper;

	@Autowired
	private UserIdentityMapper userIdentityMapper;
	@Autowired
	private SendMqService sendMqService;

	@Autowired
	private ApplicationEventPublisher publisher;

	@Override
	public void updateGuideByUserIdWithTx(EmployeeCustomerDTO record){
		// Both checks run before the delete. An unknown or unavailable guide, or an empty member
		// list, therefore throws before any existing binding is removed.
		checkGuideIdValid(record.getNewGuideUserId());	// 判断导购是否可用
		checkUserIdsNull(record.getUserIds());	// 判断会员是否为空
		employeeCustomerMapper.batchDeleteByUserId(record);		// 删除历史导购数据
		bindUserToNewGuide(record);					//若会员绑定导购/店铺信息，则在此处赋值
		// The event is published only after the delete and rebind, and it carries the same user
		// ids.
		publisher.publishEvent(TxClearUserCacheEventDTO.getInstance(record.getUserIds()));
	}

	@Override
	public List<Long> queryUserIdByGuideUserId(Long guideUserId){
		EmployeeCustomerDTO record = new EmployeeCustomerDTO();
		record.setNewGuideUserId(guideUserId);
		return employeeCustomerMapper.queryUserIdByParam(record);
	}

	@Override
	public EmployeeCustomerDTO queryUserCountByGuideUserId(EmployeeCustomerDTO record){
		// This checks the old guide, not the new one, and only rejects a missing guide. Unlike
		// checkGuideIdValid, it does not check availability.
		EmployeeCustomerDTO employeeCustomerDTO = employeeCustomerMapper.queryGuidePositionCountByGuideUserId(record.getOldGuideUserId(), SystemContext.getCompanyId());
		if(employeeCustomerDTO == null){
			throw OdyExceptionFactory.businessException("010016");
		}
		EmployeeCustomerDTO param = new EmployeeCustomerDTO();
		param.setOldGuideUserId(record.getOldGuideUserId());
		List<Long> userIds = employeeCustomerMapper.queryUserIdByParam(param);
		// The count is the number of members bound to the old guide, so three bound ids give a
		// count of 3. The caller's record is changed and returned.
		record.setCount(userIds.size());
		return record;

	}

	@Override
	public void updateGuideByGuideUserIdWithTx(EmployeeCustomerDTO record){

		// 查询可绑定的
		EmployeeCustomerDTO queryOldGuideParam = new EmployeeCustomerDTO();
		// Only the old guide id is set, so the query selects the members currently bound to that
		// guide.
		queryOldGuideParam.setOldGuideUserId(record.getOldGuideUserId());
		List<Long> userIdsHasBind = employeeCustomerMapper.queryUserIdByParam(queryOldGuideParam);
		// With no bound members there is nothing to delete or rebind, and no event is published.
		// This path never validates the new guide.
		if(CollectionUtils.isEmpty(userIdsHasBind)){
			return;
		}
		// This replaces any userIds the caller supplied, so the delete and the rebind act exactly
		// on the members that were found.
		record.setUserIds(userIdsHasBind);	// 更新可绑定的导购归属
		employeeCustomerMapper.batchDeleteByUserId(record);			// 删除历史的绑定关系
		bindUserToNewGuide(record);					// 绑定新的导购
		publisher.publishEvent(TxClearUserCacheEventDTO.getInstance(record.getUserIds()));
	}

	@Override
	public void checkNewGuideStatus(EmployeeCustomerDTO record) {
		checkGuideIdValid(record.getNewGuideUserId());
	}

	/**
	 * 绑定会员和导购的关系,若会员绑定导购/店铺信息，则在此处赋值
	 */
	private void bindUserToNewGuide(EmployeeCustomerDTO record){
		List<Long> userIds = record.getUserIds();
		if(CollectionUtils.isEmpty(userIds)){
			return ;
		}
		UserIdentity userIdentity = new UserIdentity();
		userIdentity.setUserIdList(userIds);
		userIdentity.setGuideUserId(record.getNewGuideUserId());
		// Store fields are copied only for a non-null, non-zero store id, so a store id of 0 is
		// treated as no store.
		if(record.getStoreId() != null && record.getStoreId() != 0L){
			userIdentity.setBoundStoreId(record.getStoreId());
			userIdentity.setBoundStoreCode(record.getStoreCode());
			userIdentity.setBoundStoreName(record.getStoreName());
		}

		// A single update call covers every id in the list.
		userIdentityMapper.updateStoreInfoByUserIds(userIdentity);
	}

	/**
	 * 检查导购是否有效
	 * 		判断导购是否存在
	 * 		判断导购是否可用
	 */
	private void checkGuideIdValid(Long guideId){
		EmployeeCustomerDTO employeeCustomerDTO = employeeCustomerMapper.queryGuidePositionCountByGuideUserId(guideId, SystemContext.getCompanyId());
		if(employeeCustomerDTO == null){
			throw OdyExceptionFactory.businessException("010097");
		}
		// Only a value equal to the Integer 1 passes. A null or any other value is rejected as
		// unavailable.
		if(!Objects.equals(employeeCustomerDTO.getIsAvailable(), 1)){
			throw OdyExceptionFactory.businessException("010102");
		}

	}

	private void checkUserIdsNull(List<Long> userIds){
		if(CollectionUtils.isEmpty(userIds)){
			throw OdyExceptionFactory.businessException("userIds");
		}
	}

	/**
	 * 根据会员userID查询用户导购信息
	 */
	@Override
	public List<MemberInfoOutDTO> queryUserGuideInfoList(List<Long> userIds){
		return employeeCustomerMapper.queryUserGuideInfoList(userIds);
	}

	/**
	 * 重置导购员
	 */
	@Override
	public void updateGuideByUserIdAndSendMessageWithTx(EmployeeCustomerDTO record){
		updateGuideByUserIdWithTx(record);

		// This returns every member now bound to the new guide, not just the ids in the record, so
		// the message can list more ids than were moved.
		List<Long> userIds = queryUserIdByGuideUserId(record.getNewGuideUserId());
		//发送mq消息
		Map<String, Object> mqContent = new HashMap<>(2);
		mqContent.put("userIds", userIds);
		mqContent.put("companyId", SystemContext.getCompanyId());
		sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, mqContent);
	}
}
