/*
 * Stores and reads mappings between organisations and WMS system codes, and writes, updates and
 * reads data-sync call logs, handing every call straight to one of two injected mappers. The two
 * record methods and the update pass their input through unchecked. The three queries first throw
 * from OdyExceptionFactory when the input is null or its key field is empty, so no query reaches a
 * mapper without that key.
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
public class WmsManageImpl implements WMSManage {

    @Autowired
    private OrgWMSMapper orgWmsMapper;

    @Autowired
    private FunctionCallLogMapper functionCallLogMapper;

    @Override
    public void recordOrgMappingInfo(OrgWmsInfoPO orgWmsInfoPO){
        orgWmsMapper.insertOrgMappingInfo(orgWmsInfoPO);
    }

    @Override
    public List<OrgWmsInfoPO> queryOrgMappingInfo(OrgWmsInfoPO orgWmsInfoPO){
        // StringUtils.isEmpty counts null and "" as empty, but a whitespace-only code such as " "
        // passes and reaches the mapper.
        if(null==orgWmsInfoPO||StringUtils.isEmpty(orgWmsInfoPO.getWmsSysCode())){
            throw OdyExceptionFactory.allParameterNull("wmsSysCode");
        }
        return orgWmsMapper.queryOrgMappingInfo(orgWmsInfoPO);
    }

    @Override
    public void recordSyncDataLog(FunctionCallLogPO functionCallLogPO){
        functionCallLogMapper.insertLog(functionCallLogPO);
    }

    @Override
    public void updateSyncDataLog(FunctionCallLogPO functionCallLogPO){
        functionCallLogMapper.updateSyncDataLog(functionCallLogPO);
    }

    @Override
    public List<FunctionCallLogPO> querySyncDataLog(FunctionCallLogPO functionCallLogPO){
        if(null==functionCallLogPO||StringUtils.isEmpty(functionCallLogPO.getCallSys())){
            throw OdyExceptionFactory.allParameterNull("callSys");
        }
        return functionCallLogMapper.queryFunctionCallLogLast(functionCallLogPO);
    }

    @Override
    public List<WmsSyncDTO> queryNeedSyncDataMapping(FunctionCallLogPO functionCallLogPO){
        // Same callSys guard as querySyncDataLog, but the lookup goes to the org-WMS mapper rather
        // than the log mapper, so a log record serves as the filter for mapping rows.
        if(null==functionCallLogPO||StringUtils.isEmpty(functionCallLogPO.getCallSys())){
            throw OdyExceptionFactory.allParameterNull("callSys");
        }
        return orgWmsMapper.queryNeedSyncDataMapping(functionCallLogPO);
    }


}
