/*
 * Links merchant organisations to an external warehouse system. Mapping records are built from the
 * organisation's stored code, and for new mappings its type, then saved through WMSManage; each
 * new mapping also gets a call-log row. Pending sync items from queryNeedSyncDataMapping can then
 * be pushed by syncDataWithWmList. That method reads the endpoint and credentials from page
 * configuration, posts each item, and writes the response code and message back to the log row
 * with the item's id. The query methods pass straight through to WMSManage.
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
 * 调仓储查询接口 Service接口实现类
 *
 */
@Service
public class OdyWMSManageImpl implements OdyWMSManage{

	@Autowired
	private WMSManage wmsManage;

	@Resource
	private PageInfoManager pageInfoManager;

	@Resource
	private OrgInfoService orgInfoService;


	/**
	 * 记录商家机构映射信息
	 * @param orgWmsInfoPo
	 */
	@Override
	public void recordOrgMappingInfo(OrgWmsInfoPO orgWmsInfoPo){
		Long orgId = orgWmsInfoPo.getOrgId();
		if (orgId == null){
			throw OdyExceptionFactory.allParameterNull("orgId");
		}

		// Only orgCode is selected; a missing organisation or an empty code fails with business
		// code "010064" before anything is written.
		OrgInfoPO orgInfoPO = orgInfoService.getPO(new Q("orgCode").eq("id", orgId));
		if (orgInfoPO == null || StringUtils.isEmpty(orgInfoPO.getOrgCode())){
			throw OdyExceptionFactory.businessException("010064");
		}

		// The caller's object is changed in place: its WMS org code is overwritten with the stored
		// org code.
		orgWmsInfoPo.setWmsOrgCode(orgInfoPO.getOrgCode());
		wmsManage.recordOrgMappingInfo(orgWmsInfoPo);
	}

	/**
	 * 查询商家机构映射信息
	 * @param orgWmsInfoPo
	 */
	@Override
	public List<OrgWmsInfoPO> queryOrgMappingInfo(OrgWmsInfoPO orgWmsInfoPo){
		return wmsManage.queryOrgMappingInfo(orgWmsInfoPo);
	}

	/**
	 * 记录同步数据日志信息
	 * @param functionCallLogPo
	 */
	@Override
	public void recordSyncDataLog(FunctionCallLogPO functionCallLogPo){
		wmsManage.recordSyncDataLog(functionCallLogPo);
	}


	/**
	 * 记录新数据日志信息
	 * @param id
	 * @param operation
	 */
	@Override
	public void recordNewDataLogWithTx(Long id,String operation){
		// A null id or a blank operation makes this a silent no-op rather than an error.
		if(null!=id && StringUtils.isNotBlank(operation)){
			FunctionCallLogPO po = new FunctionCallLogPO();
			po.setCallMethod(operation);
			po.setCallSys("ODY_WMS");
			po.setCallType("out");
			// The row starts with result code "-1", and the mapping id is kept as text in
			// paramsIndex to tie the log row to that mapping.
			po.setResultCode("-1");
			po.setParamsIndex(String.valueOf(id));
			//记录同步数据日志信息
			this.recordSyncDataLog(po);
		}
	}

	/**
	 * 记录商家机构映射信息
	 * @param orgId
	 * @param operation 接口标识
	 */
	@Async
	@Override
	public void recordNewOrgMappingInfoWithTx(Long orgId, String operation){
		// Runs asynchronously when called through the Spring proxy, so exceptions thrown below go
		// to the async exception handler, not the caller.
		if (orgId == null){
			throw OdyExceptionFactory.allParameterNull("orgId");
		}
		OrgInfoPO orgInfoPO = orgInfoService.getPO(new Q("orgCode","orgType").eq("id", orgId));
		// Unlike recordOrgMappingInfo, this also rejects a whitespace-only code and requires a
		// non-blank orgType.
		if (orgInfoPO == null || StringUtils.isBlank(orgInfoPO.getOrgCode())
				|| StringUtils.isBlank(orgInfoPO.getOrgType())){
			throw OdyExceptionFactory.businessException("010064");
		}

		// One generated id keys both the new mapping and its log entry.
		Long id = SEQUtil.getUUID();

		OrgWmsInfoPO orgWmsInfoPo = new OrgWmsInfoPO();
		orgWmsInfoPo.setOrgId(orgId);
		orgWmsInfoPo.setWmsOrgCode(orgInfoPO.getOrgCode());
		orgWmsInfoPo.setWmsSysCode("ODY_WMS");
		orgWmsInfoPo.setOrgType(orgInfoPO.getOrgType());
		orgWmsInfoPo.setNeedSync(1);
		orgWmsInfoPo.setId(id);
		wmsManage.recordOrgMappingInfo(orgWmsInfoPo);

		//记录新数据日志信息
		recordNewDataLogWithTx(id, operation);
	}

	/**
	 * 查询同步数据日志信息
	 * @param functionCallLogPo
	 */
	@Override
	public List<FunctionCallLogPO> querySyncDataLog(FunctionCallLogPO functionCallLogPo){
		return wmsManage.querySyncDataLog(functionCallLogPo);
	}

	/**
	 * 查询需要同步的信息数据
	 */
	@Override
	public List<WmsSyncDTO> queryNeedSyncDataMapping(FunctionCallLogPO functionCallLogPo) {
		return wmsManage.queryNeedSyncDataMapping(functionCallLogPo);
	}

	/**
	 * 发送同步数据信息给WMS系统
	 * @param wmsSyncDOList
	 * @param apiUrlSuffix
	 */
	@Override
	public void syncDataWithWmList(List<WmsSyncDTO> wmsSyncDOList, String apiUrlSuffix) {
		// A null or empty list only logs an error and returns before any configuration is read.
		if (CollectionUtils.isEmpty(wmsSyncDOList)){
			LogUtils.getLogger(this.getClass()).error("推送WMS数据为空！！！");
			return;
		}
		// If no configuration is found under this key, nothing is sent.
		PageInfo wmsPageInfo = pageInfoManager.getByKey("product","ODY_WMS_INFO");
		if (wmsPageInfo == null) {
			LogUtils.getLogger(this.getClass()).error("读取wms配置信息失败");
			return ;
		}
		JSONObject json = JSONObject.parseObject(wmsPageInfo.getValue());
		String appId = json.getString("appId");
		String appSecret = json.getString("appSecret");
		String host = json.getString("url");
		// Plain concatenation: host "h" and suffix "/x" give "h/x"; no separator is added, so one
		// of the two must supply the slash.
		String apiUrl = host + apiUrlSuffix;

		for (WmsSyncDTO wmsSync : wmsSyncDOList){
			Long id = wmsSync.getId();
			// The id is held aside and cleared so it is left out of the posted payload, then used
			// to find the log row to update.
			wmsSync.setId(null);
			// Items are posted one at a time, and each response is written back before the next
			// item is sent.
			String callOpenApiImpl = OdyStaticResources.callOpenApiImpl(apiUrl,wmsSync,appId,appSecret);
			updateSyncDataLogByResponse(callOpenApiImpl,id,wmsSync);
		}
	}

	private void updateSyncDataLogByResponse(String orderResponse, Long id, WmsSyncDTO wmsSyncBo) {
		// A blank response leaves the log row unchanged; only an error is logged.
		if (StringUtils.isBlank(orderResponse)) {
			LogUtils.getLogger(this.getClass()).error("WMS接口返回数据为空！！！");
		} else {
			JSONObject jsonObject = JSONObject.parseObject(orderResponse);
			FunctionCallLogPO po = new FunctionCallLogPO();
			po.setId(id);
			// The response "code" becomes the result code and "message" becomes the response
			// params; the request params store the payload as it was sent, with its id null.
			po.setResultCode(jsonObject.getString("code"));
			po.setResponseParams(jsonObject.getString("message"));
			po.setRequestParams(JSONObject.toJSONString(wmsSyncBo));
			wmsManage.updateSyncDataLog(po);
		}
	}
}
