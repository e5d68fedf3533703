/*
 * MyBatis mapper on BaseMapper over OrgWmsInfoPO. The sync query takes a FunctionCallLogPO, the
 * same type FunctionCallLogMapper handles, and returns WmsSyncDTO rows.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.WmsSyncDTO;
import com.calvatro.user.model.po.FunctionCallLogPO;
import com.calvatro.user.model.po.OrgWmsInfoPO;

import java.util.List;

public interface OrgWMSMapper extends BaseMapper<OrgWmsInfoPO, Long> {

    void insertOrgMappingInfo(OrgWmsInfoPO orgWmsInfoPO);

    List<OrgWmsInfoPO> queryOrgMappingInfo(OrgWmsInfoPO orgWmsInfoPO);

    List<WmsSyncDTO> queryNeedSyncDataMapping(FunctionCallLogPO wmsFunctionCallLogPO);
}
