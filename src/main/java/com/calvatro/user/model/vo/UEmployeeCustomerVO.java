/*
 * Extends UEmployeeCustomerPO with two extra values, a bound store id and a list of customer ids,
 * both null until set.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.po.UEmployeeCustomerPO;

import java.util.List;

/**
 * 员工(导购)与客户的归属关系
 */
public class UEmployeeCustomerVO extends UEmployeeCustomerPO {

    /** 客户绑定的店铺ID */
    private Long boundStoreId;
    /**
     * customerIdList is stored and returned by reference, so a caller that changes the list
     * changes this object.
     */
    private List<Long> customerIdList;

    public Long getBoundStoreId() {
        return boundStoreId;
    }

    public void setBoundStoreId(Long boundStoreId) {
        this.boundStoreId = boundStoreId;
    }

    public List<Long> getCustomerIdList() {
        return customerIdList;
    }

    public void setCustomerIdList(List<Long> customerIdList) {
        this.customerIdList = customerIdList;
    }
}
