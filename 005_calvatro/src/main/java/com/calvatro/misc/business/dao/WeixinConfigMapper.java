/*
 * MyBatis mapper for WeChat configuration records: listing with a matching count, a separate
 * config query, single-record lookup, and add, update and delete of one record.
 */
package com.calvatro.misc.business.dao;

import com.calvatro.user.model.po.WeixinConfigPO;

import java.util.List;

public interface WeixinConfigMapper {

	List<WeixinConfigPO> list(WeixinConfigPO param);
	
	List<WeixinConfigPO> queryWechatConfig(WeixinConfigPO param);

	int count(WeixinConfigPO param);

	void deleteOneWechatConfig(WeixinConfigPO weixinConfig);

	void updateWechatConfig(WeixinConfigPO weixinConfig);

	void addWechatConfig(WeixinConfigPO weixinConfig);

	WeixinConfigPO getWeixinConfig(WeixinConfigPO vo);

}
