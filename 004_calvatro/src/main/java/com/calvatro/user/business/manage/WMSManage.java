package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.WmsSyncDTO;
import com.calvatro.user.model.po.FunctionCallLogPO;
import com.calvatro.user.model.po.OrgWmsInfoPO;

import java.util.List;

/**
 * WMS同步数据管理
 * 
 */
public interface WMSManage {

	public void recordOrgMappingInfo(OrgWmsInfoPO orgWmsInfoPO);

	public List<OrgWmsInfoPO> queryOrgMappingInfo(OrgWmsInfoPO orgWmsInfoPO);

	public void recordSyncDataLog(FunctionCallLogPO functionCallLogPO);

	public void updateSyncDataLog(FunctionCallLogPO functionCallLogPO);

	public List<FunctionCallLogPO> querySyncDataLog(FunctionCallLogPO functionCallLogPO);

	/*
	 * 查询需要同步的数据信息
	 * 接口定义：
	 * 入参：象征性的，暂时传入null即可
	 * 返回值说明
	 * returnValue	String		请求值
	 * customername	String	客户名称
	 * customerkey	String	客户码
	 * itemname	String	商品名称
	 * itemkey	String	商品码
	 * storename	String	店铺名称
	 * storekey	String	店铺码
	 * contactname	String	联系人
	 * customeraddress	String	客户目的地
	 * exceptiondesctiprot	String	客户名称
	 * loglevel	String	日志等级
	 */
	public List<WmsSyncDTO> queryNeedSyncDataMapping(FunctionCallLogPO functionCallLogPO);

}
