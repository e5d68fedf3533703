/*
 * Single deprecated endpoint that looks up merchant enterprise information, taking a bare id in
 * the JSON body and returning the MerchantEnterpriseInfoManage result wrapped in BasicResult.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.user.business.manage.MerchantEnterpriseInfoManage;
import com.calvatro.user.common.util.BasicResult;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/merchantEnterpriseInfo")
@Deprecated
public class MerchantEnterpriseInfoAction {
    @Resource
    private MerchantEnterpriseInfoManage merchantEnterpriseInfoManage;

    @PostMapping("/queryMerchantEnterpriseInfoByOrgId")
    public Object queryMerchantEnterpriseInfoByOrgId(@RequestBody Long orgId) {
        // A null body is rejected with a parameter error before any lookup.
        if (orgId == null) {
            throw OdyExceptionFactory.allParameterNull("orgId");
        }
        // The received orgId is passed directly to getById.
        return BasicResult.success(merchantEnterpriseInfoManage.getById(orgId));
    }

}
