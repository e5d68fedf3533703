/*
 * Implements the employee permission filter service by handing each call to an existing source:
 * EmployeeContainer for store, supplier, customer and merchant data, and the injected
 * SessionLoader for function permissions. The ut form of getFunctionInfo turns the ut into an
 * employee id and then calls the id form. Results pass through unchanged.
 */
package com.calvatro.user.filter.manage.impl;

import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.SessionLoader;
import com.calvatro.user.client.model.dto.FunctionInfo;
import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.filter.manage.OuserFilterService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 员工数据权限过滤: 按员工读取其授权数据(同 {@link EmployeeContainer})
 */
@Service
public class OuserFilterServiceImpl implements OuserFilterService {

    @Resource
    private SessionLoader sessionLoader;

    @Override
    public FunctionInfo getFunctionInfo(String ut, Integer platformId) {
        // The ut is turned into an id through EmployeeContainer, so function lookup uses the same
        // ut-to-employee mapping as the other container calls.
        return getFunctionInfo(EmployeeContainer.getUserId(ut), platformId);
    }

    @Override
    public FunctionInfo getFunctionInfo(Long userId, Integer platformId) {
        // Functions for the given platform are loaded straight from SessionLoader rather than
        // through EmployeeContainer's cache.
        return sessionLoader.loadFunctions(userId, platformId);
    }

    @Override
    public StoreInfo getStoreInfo(Long userId, Boolean withMerchant, Boolean withChannel, Boolean withCustomer) {
        return EmployeeContainer.getStoreInfo(userId);
    }

    @Override
    public EmployeeContainer.SupplierInfo getSupplier(Long userId, Boolean authorized) {
        return EmployeeContainer.getSupplierInfo(userId);
    }

    @Override
    public EmployeeContainer.CustomerInfo getCustomerInfo(Long userId, Boolean authorized) {
        return EmployeeContainer.getCustomerInfo(userId);
    }

    @Override
    public MerchantInfo getMerchantInfo(Long userId, Boolean authorized) {
        return EmployeeContainer.getMerchantInfo(userId);
    }
}
