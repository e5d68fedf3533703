/*
 * Records user actions as log rows. The single-user call wraps its user in a one-element list and
 * reuses the batch path. The batch path builds one log record per user and writes them all with a
 * single mapper batch insert. Company id and channel code are read from the shared context holders
 * at the moment of the call.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.business.dao.ActionLogMapper;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.model.enums.UserActionLogEnum;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.po.UserActionLogPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userActionLogManage")
public class UserActionLogManageImpl implements UserActionLogManage {

	@Autowired
	private ActionLogMapper actionLogMapper;

	@Override
	public void insertUserActionLog(User user, int type) {
		// Reusing the batch path keeps single and bulk logging identical in the fields they fill.
		batchInsertUserActionLog(Collections.singletonList(user), type);
	}

	@Override
	public void batchInsertUserActionLog(List<User> users, int type) {
		List<UserActionLogPO> list = new ArrayList<>();
		// An empty users list still reaches batchInsert, with an empty record list.
		users.forEach(u -> {
			UserActionLogPO log = new UserActionLogPO();
			log.setChannel("ouser");
			log.setCompanyId(SystemContext.getCompanyId());
			log.setType(type);
			log.setUserId(u.getId());
			// The remark is the name the action enum gives to the same type code stored in the
			// type column.
			log.setRemark(UserActionLogEnum.getName(type));
			log.setChannelCode(DomainContainer.getChannelCode());
			list.add(log);
		});
		actionLogMapper.batchInsert(list);
	}

}
