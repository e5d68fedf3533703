/*
 * MyBatis mapper for store delivery channels, adding a list query driven by a free-form parameter
 * map and a lookup of one channel view by id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.ouser.center.model.po.StoreDeliveryChannelPO;
import com.calvatro.ouser.center.model.vo.StoreDeliveryChannelVO;

import java.util.List;
import java.util.Map;

public interface StoreDeliveryChannelMapper extends BaseJdbcMapper<StoreDeliveryChannelPO, Long> {

    /**
     * Map keys must match the parameter names used in the mapped SQL.
     */
    List<StoreDeliveryChannelVO> queryStoreDeliveryChannelList(Map<String, Object> params);

    StoreDeliveryChannelVO queryStoreDeliveryChannelById(Long id);
}
