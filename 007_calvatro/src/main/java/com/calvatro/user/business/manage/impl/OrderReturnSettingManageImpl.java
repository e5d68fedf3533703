/*
 * Saves and reads the order-return setting for an organization, using the current company from
 * DomainContainer and the current user from UserContainer. An add works as a replace: any setting
 * the mapper finds for the incoming DTO is deleted, then the DTO is stamped with creator, updater
 * and company and inserted. The query fills in the company before it delegates to the mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.user.business.dao.OrderReturnSettingMapper;
import com.calvatro.user.business.manage.OrderReturnSettingManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.dto.OrderReturnSettingDTO;
import com.calvatro.user.model.po.OrderReturnSettingPO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderReturnSettingManageImpl implements OrderReturnSettingManage {

    @Autowired
    private OrderReturnSettingMapper orderReturnSettingMapper;

    @Override
    public void addOrderReturnSettingWithTx(OrderReturnSettingDTO orderReturnSettingDTO) {
        // This lookup runs before companyId is set below, so it matches on whatever the caller put
        // in the DTO; a non-null result is deleted so the insert at the end replaces it.
        if (this.orderReturnSettingMapper.queryOrderReturnSettingByOrgId(orderReturnSettingDTO) != null) {
            this.orderReturnSettingMapper.deleteOrderReturnSetting(orderReturnSettingDTO);
        }
        // The creator and updater fields both take the current user, and the caller's DTO is
        // changed in place.
        orderReturnSettingDTO.setCreateUserId(UserContainer.getUserInfo().getUserId());
        orderReturnSettingDTO.setCompanyId(DomainContainer.getCompanyId());
        orderReturnSettingDTO.setCreateUserName(UserContainer.getUserInfo().getUsername());
        orderReturnSettingDTO.setUpdateUserId(UserContainer.getUserInfo().getUserId());
        orderReturnSettingDTO.setUpdateUserName(UserContainer.getUserInfo().getUsername());
        orderReturnSettingMapper.addOrderReturnSetting(orderReturnSettingDTO);
    }


    @Override
    public OrderReturnSettingPO queryOrderReturnSetting(OrderReturnSettingDTO orderReturnSettingDTO) {
        // Any companyId the caller supplied is overwritten, so the lookup always uses the current
        // domain's company.
        orderReturnSettingDTO.setCompanyId(DomainContainer.getCompanyId());
        return orderReturnSettingMapper.queryOrderReturnSettingByOrgId(orderReturnSettingDTO);
    }

}
