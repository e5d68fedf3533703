package com.calvatro.user.filter.manage;

import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.FunctionInfo;
import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.StoreInfo;

/**
 * 员工数据权限过滤: 员工可见的功能、店铺、商家、客户、供应商
 */
public interface OuserFilterService {

    /**
     * 登录令牌对应员工在平台上的功能权限
     */
    FunctionInfo getFunctionInfo(String ut, Integer platformId);

    /**
     * 员工在平台上的功能权限
     */
    FunctionInfo getFunctionInfo(Long userId, Integer platformId);

    /**
     * 员工授权的店铺
     */
    StoreInfo getStoreInfo(Long userId, Boolean withMerchant, Boolean withChannel, Boolean withCustomer);

    /**
     * 员工授权的供应商
     */
    EmployeeContainer.SupplierInfo getSupplier(Long userId, Boolean authorized);

    /**
     * 员工授权的客户
     */
    EmployeeContainer.CustomerInfo getCustomerInfo(Long userId, Boolean authorized);

    /**
     * 员工授权的商家
     */
    MerchantInfo getMerchantInfo(Long userId, Boolean authorized);
}
