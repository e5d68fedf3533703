/*
 * Passes organization-to-WMS mapping records and function-call sync log records between callers
 * and two mappers. Writes go straight to a mapper with no checks. Each of the three query methods
 * first requires one non-empty code field on its argument, and otherwise throws the factory's
 * all-parameters-null exception naming that field before any query runs.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.user.business.dao.FunctionCallLogMapper;
import com.calvatro.user.business.dao.OrgWMSMapper;
import com.calvatro.user.business.manage.WMSManage;
import com.calvatro.user.model.dto.WmsSyncDTO;
import com.calvatro.user.model.po.FunctionCallLogPO;
import com.calvatro.user.model.po.OrgWmsInfoPO;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WMSManageImpl implements WMSManage {

    @Autowired
    private OrgWMSMapper orgWmsMapper;

    @Autowired
    private FunctionCallLogMapper functionCallLogMapper;

    @Override
    public void recordOrgMappingInfo(OrgWmsInfoPO orgWmsMapping) {

        orgWmsMapper.insertOrgMappingInfo(orgWmsMapping);

    }

    @Override
    public List<OrgWmsInfoPO> queryOrgMappingInfo(OrgWmsInfoPO orgWmsMapping) {

        // A null argument and an empty wmsSysCode fail the same way, since StringUtils.isEmpty
        // treats null and "" alike.
        if (null == orgWmsMapping || StringUtils.isEmpty(orgWmsMapping.getWmsSysCode())) {
            throw OdyExceptionFactory.allParameterNull(new String[]{"wmsSysCode"});
        }

        return orgWmsMapper.queryOrgMappingInfo(orgWmsMapping);

    }

    @Override
    public void recordSyncDataLog(FunctionCallLogPO functionCallLog) {

        functionCallLogMapper.insertLog(functionCallLog);

    }

    @Override
    public void updateSyncDataLog(FunctionCallLogPO functionCallLog) {

        functionCallLogMapper.updateSyncDataLog(functionCallLog);

    }

    @Override
    public List<FunctionCallLogPO> querySyncDataLog(FunctionCallLogPO functionCallLog) {

        // callSys is the only required field; any other filter fields are passed on to the mapper
        // unchecked.
        if (null == functionCallLog || StringUtils.isEmpty(functionCallLog.getCallSys())) {
            throw OdyExceptionFactory.allParameterNull(new String[]{"callSys"});
        }

        return functionCallLogMapper.queryFunctionCallLogLast(functionCallLog);
    }

    @Override
    public List<WmsSyncDTO> queryNeedSyncDataMapping(FunctionCallLogPO functionCallLog) {

        // Validated the same way as querySyncDataLog, but the log argument goes to the org-WMS
        // mapper rather than the log mapper.
        if (null == functionCallLog || StringUtils.isEmpty(functionCallLog.getCallSys())) {
            throw OdyExceptionFactory.allParameterNull(new String[]{"callSys"});
        }

        return orgWmsMapper.queryNeedSyncDataMapping(functionCallLog);

    }

}
