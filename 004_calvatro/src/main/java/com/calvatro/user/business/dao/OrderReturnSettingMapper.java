/*
 * MyBatis mapper on BaseMapper over OrderReturnSettingPO. The lookup returns a single PO, or null
 * when none matches. Add and delete take an OrderReturnSettingDTO and return nothing.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.OrderReturnSettingDTO;
import com.calvatro.user.model.po.OrderReturnSettingPO;

public interface OrderReturnSettingMapper extends BaseMapper<OrderReturnSettingPO, Long> {

    OrderReturnSettingPO queryOrderReturnSettingByOrgId(OrderReturnSettingDTO orderReturnSettingDTO);

    void addOrderReturnSetting(OrderReturnSettingDTO orderReturnSettingDTO);

    void deleteOrderReturnSetting(OrderReturnSettingDTO orderReturnSettingDTO);
}
