/*
 * Serves deprecated POST endpoints under /storeSetting for a store's order-return settings and its
 * customer-service settings. The return-setting endpoints pass the DTO to
 * OrderReturnSettingManage, either to add a setting or to read one back as a PO. The
 * customer-service endpoints go through StoreManage. Before those calls they fill in a missing
 * companyId from DomainContainer.
 */
package com.calvatro.user.web.merchant;

import com.google.common.collect.Maps;
import com.calvatro.user.business.common.utils.MtcLocaleUtils;
import com.calvatro.user.business.manage.OrderReturnSettingManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.OrderReturnSettingDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.po.OrderReturnSettingPO;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/storeSetting")
@Deprecated
public class StoreSettingAction {

    @Autowired
    private OrderReturnSettingManage orderReturnSettingManage;

    @Autowired
    private StoreManage storeManage;

    /**
     * 添加
     * @param orderReturnSettingDTO
     * @return
     */
    @PostMapping("/addStoreOrderSetting")
    public Object addStoreOrderSetting(@RequestBody OrderReturnSettingDTO orderReturnSettingDTO) {
        // Adding runs in the manage layer's transactional method, and on success the response
        // carries null data.
        orderReturnSettingManage.addOrderReturnSettingWithTx(orderReturnSettingDTO);
        return BasicResult.success(null);
    }

    /**
     * 查询
     * @param orderReturnSettingDTO
     * @return
     */
    @PostMapping("/queryStoreOrderSetting")
    public Object queryStoreOrderSetting(@RequestBody OrderReturnSettingDTO orderReturnSettingDTO) {
        OrderReturnSettingPO returnSetting = orderReturnSettingManage.queryOrderReturnSetting(orderReturnSettingDTO);
        return BasicResult.success(returnSetting);
    }

    /**
     * 根据storeId查询客服设置信息
     * @param storeOrgInfoInDTO
     * @return
     */
    @PostMapping("/queryStoreCsSetting")
    public Object queryStoreCsSetting(@RequestBody StoreOrgInfoInDTO storeOrgInfoInDTO) {
        // The company id falls back to the one held by DomainContainer only when the client left
        // it null. A value the client supplied is kept.
        if(storeOrgInfoInDTO.getCompanyId() == null) {
            storeOrgInfoInDTO.setCompanyId(DomainContainer.getCompanyId());
        }
        StoreOrgInfoOutDTO outDTO = storeManage.queryStoreOrgInfoById(storeOrgInfoInDTO);
        // The map stays null when no store matches, so in that case the response is success with
        // null data.
        HashMap map = null;
        if(null != outDTO) {
            // The store name is replaced by whichever of the primary name and the second-language
            // name MtcLocaleUtils picks for the current locale.
            outDTO.setStoreName(MtcLocaleUtils.automatchLocale(new String[]{outDTO.getStoreName(), outDTO.getStoreNameLan2()}));
            map = Maps.newHashMap();
            // The response map has a single key, csTekGroupId, holding the store's
            // customer-service group id, which may itself be null.
            map.put("csTekGroupId", outDTO.getCsTekGroupId());
        }
        return BasicResult.success(map);
    }

    /**
     * 根据storeId更新客服设置信息
     * @param storeOrgInfoInDTO
     * @return
     */
    @PostMapping("/updateStoreCsSetting")
    public Object updateStoreCsSetting(@RequestBody StoreOrgInfoInDTO storeOrgInfoInDTO) {
        // The same companyId fallback as the query endpoint applies, so the update is scoped to
        // the DomainContainer company when the client gives none.
        if(storeOrgInfoInDTO.getCompanyId() == null) {
            storeOrgInfoInDTO.setCompanyId(DomainContainer.getCompanyId());
        }
        storeManage.updateStoreCsSettingByStoreId(storeOrgInfoInDTO);
        // This uses the no-argument success variant, while the other write endpoints here pass
        // null.
        return BasicResult.success();
    }

}
