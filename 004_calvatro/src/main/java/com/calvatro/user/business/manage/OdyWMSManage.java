package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.WmsSyncDTO;
import com.calvatro.user.model.po.FunctionCallLogPO;
import com.calvatro.user.model.po.OrgWmsInfoPO;

import java.util.List;

public interface OdyWMSManage {

    /**
     * wms 新增机构信息mapping
     * @param orgInfo
     */
    void recordOrgMappingInfo(OrgWmsInfoPO orgInfo);

    /**
     * 查询机构信息和映射关系
     * @param orgWmsInfoPO
     * @return
     */
    List<OrgWmsInfoPO> queryOrgMappingInfo(OrgWmsInfoPO orgWmsInfoPO);

    /**
     * wms 新增同步数据记录
     * @param functionCallLog
     */
    void recordSyncDataLog(FunctionCallLogPO functionCallLog);

    /**
     * 查询回执日志数据
     * @param orgWmsInfoPO
     * @return
     */
    List<FunctionCallLogPO> querySyncDataLog(FunctionCallLogPO orgWmsInfoPO);

    /**
     * 查询wms 回传结果集
     * @param wmsQueryInfo
     * @return
     */
    List<WmsSyncDTO> queryNeedSyncDataMapping(FunctionCallLogPO wmsQueryInfo);

    /**
     * 同步数据结果集
     * @param kvs
     * @param methodName
     */
    void syncDataWithWmList(List<WmsSyncDTO> kvs,String methodName);

    /**
     * 插入日志信息
     * @param batchSeqId
     * @param logCode
     */
    void recordNewDataLogWithTx(Long batchSeqId, String logCode);

    /**
     * 插入新的组织日志id
     * wms 新增同步数据记录
     * @param batcId    批次id
     * @param code
     */
    void recordNewOrgMappingInfoWithTx(Long batcId, String code);
}
