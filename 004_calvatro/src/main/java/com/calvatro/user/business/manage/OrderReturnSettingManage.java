/*
 * Declares writing and reading order return settings through one OrderReturnSettingDTO type. The
 * read hands back OrderReturnSettingPO from the po model package directly, not a DTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.OrderReturnSettingDTO;
import com.calvatro.user.model.po.OrderReturnSettingPO;

public interface OrderReturnSettingManage {

    /**
     * 添加订单退货设置信息
     * @param orderReturnSettingDTO
     * @return
     */
    void addOrderReturnSettingWithTx(OrderReturnSettingDTO orderReturnSettingDTO);

    /**
     * 根据id或者platformId查询订单退货设置信息
     * @param orderReturnSettingDTO
     * @return
     */
    OrderReturnSettingPO queryOrderReturnSetting(OrderReturnSettingDTO orderReturnSettingDTO);
}
