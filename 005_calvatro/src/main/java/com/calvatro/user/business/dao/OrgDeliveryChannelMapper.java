/*
 * MyBatis mapper for OrgDeliveryChannelPO on BaseJdbcMapper. It adds one query that takes a list
 * of merchant ids, bound as merchantIds, and returns delivery info rows.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.ouser.center.model.po.OrgDeliveryChannelPO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrgDeliveryChannelMapper extends BaseJdbcMapper<OrgDeliveryChannelPO, Long> {

    List<OrgDeliveryChannelVO> selectOrgDeliveryInfo(@Param("merchantIds") List<Long> merchantIds);
}
