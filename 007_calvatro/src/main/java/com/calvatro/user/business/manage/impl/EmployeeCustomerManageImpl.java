/*
 * Moves customers, identified by user ids, from one guide to another and answers queries about
 * these guide bindings. Each reassignment deletes the existing guide relations through
 * batchDeleteByUserId. It then writes the new guide id, and optionally a bound store, onto the
 * users' identity rows, and publishes a cache-clear event for the ids. Guide lookups are scoped to
 * the company taken from SystemContext. The messaging variant runs the by-user-id reassignment
 * first and then sends an OUSER_UPDATE MQ message.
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

@Service
public class EmployeeCustomerManageImpl implements EmployeeCustomerManage {

    @Autowired
    private EmployeeCustomerMapper employeeCustomerMapper;
    @Autowired
    private UserIdentityMapper userIdentityMapper;
    @Autowired
    private SendMqService sendMqService;
    @Autowired
    private ApplicationEventPublisher eventPublisher;


    @Override
    public void updateGuideByUserIdWithTx(EmployeeCustomerDTO employeeCustomerDTO) {
        //校验新导购的职位以及状态
        this.checkGuideUserAvailable(employeeCustomerDTO.getNewGuideUserId());
        // The guide is validated before the list, so an unavailable guide is reported even when
        // userIds is also empty.
        this.checkUserIdsNotEmpty(employeeCustomerDTO.getUserIds());
        //删除userIds的引导关系
        employeeCustomerMapper.batchDeleteByUserId(employeeCustomerDTO);
        // Runs after the delete, so the old relations are gone before the new guide id is written
        // onto the same ids.
        this.updateStoreInfo(employeeCustomerDTO);
        // The event carries the same user ids that were reassigned.
        eventPublisher.publishEvent(TxClearUserCacheEventDTO.getInstance(employeeCustomerDTO.getUserIds()));
    }

    @Override
    public List<Long> queryUserIdByGuideUserId(Long newGuideUserId) {
        // Only newGuideUserId is set, so the mapper filters by that field alone.
        EmployeeCustomerDTO employeeCustomerDTO = new EmployeeCustomerDTO();
        employeeCustomerDTO.setNewGuideUserId(newGuideUserId);
        return employeeCustomerMapper.queryUserIdByParam(employeeCustomerDTO);
    }

    @Override
    public EmployeeCustomerDTO queryUserCountByGuideUserId(EmployeeCustomerDTO employeeCustomerDTO) {
        //校验导购的职位
        EmployeeCustomerDTO guideUserStatus = employeeCustomerMapper.queryGuidePositionCountByGuideUserId(employeeCustomerDTO.getOldGuideUserId(), SystemContext.getCompanyId());
        // Only checks that the guide exists; unlike checkGuideUserAvailable it does not check
        // isAvailable.
        if (guideUserStatus == null) {
            throw OdyExceptionFactory.businessException("010016");
        }
        // A fresh DTO keeps any other fields of the input from acting as filters.
        EmployeeCustomerDTO param = new EmployeeCustomerDTO();
        param.setOldGuideUserId(employeeCustomerDTO.getOldGuideUserId());
        List<Long> userIds = employeeCustomerMapper.queryUserIdByParam(param);
        // Mutates and returns the caller's DTO with count set to the number of bound user ids.
        employeeCustomerDTO.setCount(userIds.size());
        return employeeCustomerDTO;
    }

    @Override
    public void updateGuideByGuideUserIdWithTx(EmployeeCustomerDTO employeeCustomerDTO) {
        EmployeeCustomerDTO param = new EmployeeCustomerDTO();
        param.setOldGuideUserId(employeeCustomerDTO.getOldGuideUserId());
        List<Long> userIds = employeeCustomerMapper.queryUserIdByParam(param);
        // If the old guide has no customers, nothing is deleted, updated or published.
        if (CollectionUtils.isEmpty(userIds)) {
            return;
        }
        // Overwrites any caller-supplied userIds, so the delete and update act on every customer
        // of the old guide.
        employeeCustomerDTO.setUserIds(userIds);
        //删除userIds的引导关系
        employeeCustomerMapper.batchDeleteByUserId(employeeCustomerDTO);
        this.updateStoreInfo(employeeCustomerDTO);
        eventPublisher.publishEvent(TxClearUserCacheEventDTO.getInstance(employeeCustomerDTO.getUserIds()));
    }

    @Override
    public void checkNewGuideStatus(EmployeeCustomerDTO employeeCustomerDTO) {
        this.checkGuideUserAvailable(employeeCustomerDTO.getNewGuideUserId());
    }

    private void updateStoreInfo(EmployeeCustomerDTO employeeCustomerDTO) {
        List<Long> uIds = employeeCustomerDTO.getUserIds();
        if (CollectionUtils.isEmpty(uIds)) {
            return;
        }

        // A single UserIdentity serves as the template for a batch update over all the ids.
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserIdList(uIds);
        userIdentity.setGuideUserId(employeeCustomerDTO.getNewGuideUserId());
        //指定了门店时，同时更新绑定门店信息
        if (employeeCustomerDTO.getStoreId() != null && employeeCustomerDTO.getStoreId() != 0) {
            // Store fields are set only when storeId is non-null and nonzero. For example, storeId
            // 0 leaves them unset, and only the guide id is given.
            userIdentity.setBoundStoreId(employeeCustomerDTO.getStoreId());
            userIdentity.setBoundStoreCode(employeeCustomerDTO.getStoreCode());
            userIdentity.setBoundStoreName(employeeCustomerDTO.getStoreName());
        }
        userIdentityMapper.updateStoreInfoByUserIds(userIdentity);
    }

    private void checkGuideUserAvailable(Long guideUserId) {
        // A null result means no matching guide position in the current company (010097).
        EmployeeCustomerDTO employeeCustomerDTO = employeeCustomerMapper.queryGuidePositionCountByGuideUserId(guideUserId, SystemContext.getCompanyId());
        if (employeeCustomerDTO == null) {
            throw OdyExceptionFactory.businessException("010097");
        }

        // Comparing against the boxed Integer 1 means a null or 0 isAvailable both fail with
        // 010102.
        if (!Objects.equals(employeeCustomerDTO.getIsAvailable(), 1)) {
            throw OdyExceptionFactory.businessException("010102");
        }
    }

    private void checkUserIdsNotEmpty(List<Long> userIds) {
        if (CollectionUtils.isEmpty(userIds)) {
            // A null or empty list is rejected.
            throw OdyExceptionFactory.businessException("userIds");
        }
    }

    @Override
    public List<MemberInfoOutDTO> queryUserGuideInfoList(List<Long> userIds) {
        // Pass-through to the mapper.
        return employeeCustomerMapper.queryUserGuideInfoList(userIds);
    }

    @Override
    public void updateGuideByUserIdAndSendMessageWithTx(EmployeeCustomerDTO employeeCustomerDTO) {
        //更新导购
        this.updateGuideByUserIdWithTx(employeeCustomerDTO);
        //发送mq
        List<Long> uIds = this.queryUserIdByGuideUserId(employeeCustomerDTO.getNewGuideUserId());
        Map<String, Object> dateMap = new HashMap<>(2);
        dateMap.put("userIds", uIds);
        dateMap.put("companyId", SystemContext.getCompanyId());
        // uIds holds every user now bound to the new guide, not only those just moved. If the
        // guide had 3 customers and 2 were moved, 5 ids are sent.
        sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, dateMap);
    }
}
