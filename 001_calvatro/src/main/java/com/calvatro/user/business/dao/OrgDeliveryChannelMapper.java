/*
 * Declares queries for organisation delivery channels on BaseJdbcMapper keyed by Long; reads
 * return view objects or service response types rather than the persistence object.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.ouser.center.model.po.OrgDeliveryChannelPO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.request.MerchantDeliveryChannelQueryRequest;
import ody.soa.merchant.response.MerchantDeliveryChannelQueryResponse;

import org.apache.ibatis.annotations.Param;

public interface OrgDeliveryChannelMapper  extends BaseJdbcMapper<OrgDeliveryChannelPO, Long> {
    /**
     * Filters arrive as a plain map, so each key the caller puts in must match a name the mapped
     * statement reads.
     */
    public List<OrgDeliveryChannelVO> queryOrgDeliveryChannelList(Map<String, Object> stringObjectMap);

    public OrgDeliveryChannelVO queryOrgDeliveryChannelById(Long orgDeliveryChannelId);

    public List<OrgDeliveryChannelVO> selectOrgDeliveryInfo(@Param("merchantIds") List<Long> merchantIds);

    List<MerchantDeliveryChannelQueryResponse> queryDeliveryChannelList(MerchantDeliveryChannelQueryRequest queryRequest);
}
