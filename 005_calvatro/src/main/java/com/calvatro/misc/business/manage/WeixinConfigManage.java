/*
 * Service contract for WeChat configuration records: listing as a PageResult, querying,
 * single-record add, update and delete, and fetching a token view for an application id.
 */
package com.calvatro.misc.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.po.WeixinConfigPO;
import com.calvatro.user.model.vo.WeixinConfigVO;

import java.util.List;

public interface WeixinConfigManage {

	PageResult<WeixinConfigPO> listPage(WeixinConfigPO weixinConfig);
	
	List<WeixinConfigPO> queryWechatConfig(WeixinConfigPO weixinConfig);

	void deleteOneWechatConfigWithTx(WeixinConfigPO weixinConfig);

	void updateWechatConfigWithTx(WeixinConfigPO weixinConfig);

	void addWechatConfigWithTx(WeixinConfigPO weixinConfig);

	WeixinConfigVO getToken(String appId);

	

}
