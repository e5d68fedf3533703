/*
 * Declares data-access calls on Weixin configuration records; WeixinConfigManageImpl calls count
 * before list and again before insert.
 */
package com.calvatro.misc.business.dao;

import com.calvatro.user.model.po.WeixinConfigPO;

import java.util.List;

public interface WeixinConfigMapper {
	public List<WeixinConfigPO> list(WeixinConfigPO po);
	
	public int count(WeixinConfigPO po);
	
	public void deleteOneWechatConfig(WeixinConfigPO po);
	
	public void updateWechatConfig(WeixinConfigPO po);
	
	public void addWechatConfig(WeixinConfigPO po);
}
