/*
 * Service contract for Weixin configuration records; the implementation scopes listings to the
 * current company and clears the account cache after writes.
 */
package com.calvatro.misc.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.po.WeixinConfigPO;

public interface WeixinConfigManage {
	public PageResult<WeixinConfigPO> listPage(WeixinConfigPO po);
	
	public void deleteOneWechatConfigWithTx(WeixinConfigPO po);
	
	public void updateWechatConfigWithTx(WeixinConfigPO po);
	
	public void addWechatConfigWithTx(WeixinConfigPO po);
}
