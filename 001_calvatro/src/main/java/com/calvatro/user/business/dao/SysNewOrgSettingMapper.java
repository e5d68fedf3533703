/*
 * Declares statements for new-organisation settings, inheriting both BaseJdbcMapper and BaseMapper
 * for the same PO and Long key. Reads and writes beyond those take loose maps or service request
 * types.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.ouser.center.model.po.SysNewOrgSettingPO;
import com.calvatro.ouser.center.model.vo.SysNewOrgSettingImportOutPutVO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.request.MerchantDeliverySettingQueryRequest;
import ody.soa.merchant.response.MerchantDeliverySettingQueryResponse;

public interface SysNewOrgSettingMapper extends BaseJdbcMapper<SysNewOrgSettingPO, Long>,BaseMapper<SysNewOrgSettingPO,Long> {
    List<SysNewOrgSettingPO>  pageSysNewOrgSettingList(Map<String,Object> factMap);

    List<SysNewOrgSettingImportOutPutVO> queryImportList(List<String> categoryCodeList,
                                                         List<Long> orgMerchantIds,
                                                         List<String> itemSearchKeys);

    List<MerchantDeliverySettingQueryResponse> queryDeliverySettingList(MerchantDeliverySettingQueryRequest deliverySettingQuery);

    void batchAddByMap(List<Map<String, Object>> settingVo);

    void updateByMap(Map<String, Object> settingVo);
}
