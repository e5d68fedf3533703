/*
 * Manages Weixin configuration records through WeixinConfigMapper and scopes listings to the
 * current company. An add is refused when count already finds a match. Each delete, update and add
 * calls Api.clearAccountCache after its mapper call.
 */
package com.calvatro.misc.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.dao.WeixinConfigMapper;
import com.calvatro.misc.business.manage.WeixinConfigManage;
import com.calvatro.page.PageResult;
import com.calvatro.user.model.po.WeixinConfigPO;
import com.calvatro.weixin.mp.core.Api;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeixinConfigManageImpl implements WeixinConfigManage {
	
	@Autowired
	private WeixinConfigMapper mapper;

	@Override
	public PageResult<WeixinConfigPO> listPage(WeixinConfigPO po) {
		po.setCompanyId(SystemContext.getCompanyId());
		int count = mapper.count(po);
		PageResult<WeixinConfigPO> result = new PageResult<>();
		result.setTotal(count);
		// A zero count skips the list query and returns an empty list.
		if (count <= 0) {
			result.setListObj(Collections.emptyList());
			return result;
		}
		result.setListObj(mapper.list(po));
		return result;
	}

	@Override
	public void deleteOneWechatConfigWithTx(WeixinConfigPO po) {
		mapper.deleteOneWechatConfig(po);
		// The cache is cleared only after the mapper call returns, so a failing delete leaves it
		// as it was.
		Api.clearAccountCache();
	}

	@Override
	public void updateWechatConfigWithTx(WeixinConfigPO po) {
		mapper.updateWechatConfig(po);
		Api.clearAccountCache();
	}

	@Override
	public void addWechatConfigWithTx(WeixinConfigPO po) {
		// count runs on the record exactly as given, without setting the company id. Any match
		// rejects the add with code 010004 before insertion.
		if (mapper.count(po) > 0)
			throw OdyExceptionFactory.businessException("010004", new Object[] {});
		mapper.addWechatConfig(po);
		Api.clearAccountCache();
	}

}
