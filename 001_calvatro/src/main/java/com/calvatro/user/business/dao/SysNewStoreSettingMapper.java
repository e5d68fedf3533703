/*
 * Declares the data access for new-store settings. It inherits generic CRUD keyed by Long from the
 * two base mappers, and adds a paged query driven by a filter map, a lookup of import rows by
 * store codes, ids or names, and a per-store query that fills an app-info request.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.ouser.center.model.po.SysNewStoreSettingPO;
import com.calvatro.ouser.center.model.vo.SysNewStoreSettingImportOutPutVO;

import java.util.List;
import java.util.Map;

import ody.soa.odts.request.SysNewStoreSettingInsertAppInfoRequest;

import org.springframework.data.repository.query.Param;

public interface SysNewStoreSettingMapper extends BaseJdbcMapper<SysNewStoreSettingPO, Long>, BaseMapper<SysNewStoreSettingPO, Long> {

    List<SysNewStoreSettingPO> pageSysNewStoreSettingList(Map<String, Object> filters);

    List<SysNewStoreSettingImportOutPutVO> queryImportList(List<String> merchantStoreCodeList, List<Long> storeIds, List<String> storeNames);

    SysNewStoreSettingInsertAppInfoRequest queryAppInfoNeed(@Param("storeId") Long storeId);
}
