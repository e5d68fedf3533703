/*
 * Keeps organization data in sync with the ODY_WMS warehouse system, delegating storage to
 * WMSManage. New organization mappings take their WMS code and type from the stored org record,
 * are saved with needSync set to 1, and get a call-log row whose paramsIndex holds the mapping id.
 * Pending items are then posted one at a time to an endpoint built from the product/ODY_WMS_INFO
 * page config. Each response's code and message are written back to the log row whose id the item
 * carried.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.utils.SEQUtil;
import com.calvatro.user.business.manage.OdyWMSManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.WMSManage;
import com.calvatro.user.model.constant.OdyStaticResources;
import com.calvatro.user.model.dto.WmsSyncDTO;
import com.calvatro.user.model.po.FunctionCallLogPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.OrgWmsInfoPO;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * odywms数据同步实现
 */
@Service
public class OdyWMSManageImpl implements OdyWMSManage {
    /**
     * Every mapping and sync-log read or write in this class goes through this delegate.
     */
    @Autowired
    private WMSManage wmsManage;
    @Resource
    private PageInfoManager pageInfoManager;
    @Resource
    private OrgInfoService orgInfoService;



    /**
     * 记录机构编码映射信息
     * @param orgWmsMapping
     */
    @Override
    public void recordOrgMappingInfo(OrgWmsInfoPO orgWmsMapping) {
        Long orgId = orgWmsMapping.getOrgId();
        if (orgId == null) {
            throw OdyExceptionFactory.allParameterNull("orgId");
        }
        // Only the orgCode column is selected, which is all this method needs to copy.
        OrgInfoPO orgInfoPO = orgInfoService.getPO(new Q("orgCode").eq("id", orgId));
        if (orgInfoPO == null || StringUtils.isEmpty(orgInfoPO.getOrgCode())) {
            throw OdyExceptionFactory.businessException("010064");
        }
        // The WMS-side organization code is the internal org code itself, overwriting any value
        // the caller set.
        orgWmsMapping.setWmsOrgCode(orgInfoPO.getOrgCode());
        wmsManage.recordOrgMappingInfo(orgWmsMapping);
    }

    @Override
    public List<OrgWmsInfoPO> queryOrgMappingInfo(OrgWmsInfoPO orgWmsMapping) {
        return wmsManage.queryOrgMappingInfo(orgWmsMapping);
    }

    /**
     * 记录数据同步日志信息
     * @param functionCallLog
     */
    @Override
    public void recordSyncDataLog(FunctionCallLogPO functionCallLog) {
        wmsManage.recordSyncDataLog(functionCallLog);
    }

    /**
     * 记录新增事件日志
     * @param id
     * @param callMethod
     */
    @Override
    public void recordNewDataLogWithTx(Long id, String callMethod) {
        // A null id or blank callMethod skips logging silently instead of throwing.
        if(null != id && StringUtils.isNotBlank(callMethod)){
            FunctionCallLogPO functionCallLog = new FunctionCallLogPO();
            functionCallLog.setCallMethod(callMethod);
            functionCallLog.setCallSys("ODY_WMS");
            functionCallLog.setCallType("out");
            functionCallLog.setResultCode("-1"); //表示未执行
            functionCallLog.setParamsIndex(String.valueOf(id));
            recordSyncDataLog(functionCallLog);
        }
    }

    /**
     * 生成机构信息新编码映射数据
     * @param orgId
     * @param callMethod
     */
    @Override
    @Async
    public void recordNewOrgMappingInfoWithTx(Long orgId, String callMethod) {
        // Because the method is @Async, these exceptions surface on the executor thread, not in
        // the caller.
        if (orgId == null) {
            throw OdyExceptionFactory.allParameterNull("orgId");
        }
        // Both orgCode and orgType are required, so a record missing either is rejected with
        // 010064.
        OrgInfoPO orgInfoPO = orgInfoService.getPO(new Q("orgCode", "orgType").eq("id", orgId));
        if (orgInfoPO == null || StringUtils.isBlank(orgInfoPO.getOrgCode()) || StringUtils.isBlank(orgInfoPO.getOrgType())) {
            throw OdyExceptionFactory.businessException("010064");
        }
        // One generated id serves as both the mapping's primary key and the log row's paramsIndex,
        // linking the two.
        Long id = SEQUtil.getUUID();
        OrgWmsInfoPO orgWmsMapping = new OrgWmsInfoPO();
        orgWmsMapping.setOrgId(orgId);
        orgWmsMapping.setWmsOrgCode(orgInfoPO.getOrgCode());
        orgWmsMapping.setWmsSysCode("ODY_WMS");
        orgWmsMapping.setOrgType(orgInfoPO.getOrgType());
        orgWmsMapping.setNeedSync(1);
        orgWmsMapping.setId(id);
        wmsManage.recordOrgMappingInfo(orgWmsMapping);
        // Runs after the mapping is saved and is called directly on this instance, so it executes
        // in the same async thread.
        recordNewDataLogWithTx(id, callMethod);
    }



    /**
     * 查询数据同步日志
     * @param functionCallLog
     * @return
     */
    @Override
    public List<FunctionCallLogPO> querySyncDataLog(FunctionCallLogPO functionCallLog) {
        return wmsManage.querySyncDataLog(functionCallLog);
    }

    /**
     * 查询需要同步的数据映射
     * @param functionCallLog
     * @return
     */
    @Override
    public List<WmsSyncDTO> queryNeedSyncDataMapping(FunctionCallLogPO functionCallLog) {
        return wmsManage.queryNeedSyncDataMapping(functionCallLog);
    }

    /**
     * 推送数据至WMS同步接口
     * @param needSyncDataList
     * @param wmsUrl
     */
    @Override
    public void syncDataWithWmList(List<WmsSyncDTO> needSyncDataList, String wmsUrl) {
        // A null or empty list returns before the page config is read, so no request is made.
        if(CollectionUtils.isEmpty(needSyncDataList)){
            LogUtils.getLogger(getClass()).error("推送WMS数据为空！！！");
            return;
        }
        PageInfo pageInfo = pageInfoManager.getByKey( "product", "ODY_WMS_INFO");
        if(pageInfo != null) {
            // The config value must be JSON holding appId, appSecret and url; url is the base that
            // each wmsUrl path is appended to.
            JSONObject config = JSONObject.parseObject(pageInfo.getValue());
            String appId = config.getString("appId");
            String appSecret = config.getString("appSecret");
            String domain = config.getString("url");
            // Plain concatenation: domain "/base" and wmsUrl "/sync" give "/base/sync", with no
            // slash handling.
            String url = domain + wmsUrl;
            for(WmsSyncDTO wmsSyncDTO : needSyncDataList) {
                Long id = wmsSyncDTO.getId();
                // The id is kept for the log update but cleared so it is neither sent to WMS nor
                // stored in the logged request params.
                wmsSyncDTO.setId(null);
                String result = OdyStaticResources.callOpenApiImpl(url, wmsSyncDTO, appId, appSecret);
                updateSyncDataLog(result, id, wmsSyncDTO);
            }
        }else {
            LogUtils.getLogger(getClass()).error("读取wms配置信息失败");
        }
    }


    /**
     * Writes one WMS response back to the call-log row identified by id, storing code as
     * resultCode, message as responseParams and the sent DTO as requestParams.
     */
    private void updateSyncDataLog(String result, Long id, WmsSyncDTO wmsSyncDTO) {
        // 更新数据同步日志
        if(StringUtils.isBlank(result)) {
            // On a blank response only an error is logged, and the log row is left unchanged.
            LogUtils.getLogger(getClass()).error("WMS接口返回数据为空！！！");
        } else {
            JSONObject jsonObject = JSONObject.parseObject(result);

            FunctionCallLogPO functionCallLog = new FunctionCallLogPO();
            functionCallLog.setId(id);
            functionCallLog.setResultCode(jsonObject.getString("code"));
            functionCallLog.setResponseParams(jsonObject.getString("message"));
            functionCallLog.setRequestParams(JSONObject.toJSONString(wmsSyncDTO));
            wmsManage.updateSyncDataLog(functionCallLog);
        }
    }
}
