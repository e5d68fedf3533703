/*
 * Records user actions by turning users into log rows and saving them with one mapper call.
 * insertUserActionLog wraps one user in a list and delegates to batchInsertUserActionLog. That
 * method stamps each row with the fixed channel "ouser", the company id from SystemContext, the
 * action type and its name, and the channel code from DomainContainer.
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
    private ActionLogMapper uUserActionLogMapper;

    @Override
    public void insertUserActionLog(User user, int type) {
        // A single user goes through the batch path, so one-user and many-user logging build rows
        // the same way.
        batchInsertUserActionLog(Collections.singletonList(user), type);
    }

    @Override
    public void batchInsertUserActionLog(List<User> user, int type) {
        List<UserActionLogPO> insert = new ArrayList<>();
        // The rows are built in list order, one per user, and all of them share the same type,
        // remark, company and channel code.
        user.forEach(i -> {
            UserActionLogPO userLog = new UserActionLogPO();
            userLog.setChannel("ouser");
            userLog.setCompanyId(SystemContext.getCompanyId());
            userLog.setType(type);
            userLog.setUserId(i.getId());
            userLog.setRemark(UserActionLogEnum.getName(type));
            userLog.setChannelCode(DomainContainer.getChannelCode());
            insert.add(userLog);
        });
        // The mapper is still called when the user list is empty, and it then receives an empty
        // list.
        uUserActionLogMapper.batchInsert(insert);
    }


}
