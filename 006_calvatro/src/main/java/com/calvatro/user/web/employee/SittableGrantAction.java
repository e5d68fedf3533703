/*
 * Endpoints for the down-table and sit-table actions and a spare-money query, delegating to
 * SittableGrantManager. Each one fills in the company id from SystemContext; the two grant actions
 * also set the authorized user from the logged-in employee. The manager answers with a message
 * string, and the controller decides success or failure by comparing it with one fixed text.
 */
package com.calvatro.user.web.employee;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.business.manage.SittableGrantManager;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.vo.RequestDowntableGrantVo;
import com.calvatro.user.model.vo.RequestSittableGrantVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SittableGrantAction {

    @Autowired
    private SittableGrantManager sittableGrantManager;

    @PostMapping(value = "/grantAction/getDowntableGrant")
    public Object getDowntableGrant(@RequestBody RequestDowntableGrantVo requestDowntableGrantVo){
        // The authorized user always comes from the session, overriding any id in the body.
        requestDowntableGrantVo.setAuthorizedUserId(EmployeeContainer.getUserInfo().getUserId());
        requestDowntableGrantVo.setCompanyId(SystemContext.getCompanyId());
        String s = sittableGrantManager.judgeDowntableStatus(requestDowntableGrantVo);
        // Only the exact success text counts as success; any other message is returned as a
        // failure with code "-1" and that message.
        return "下桌成功".equals(s)?BasicResult.success(s):BasicResult.fail("-1",s);

    }

    @PostMapping(value = "/grantAction/getSittableGrant")
    public Object getSittableGrant(@RequestBody RequestSittableGrantVo requestSittableGrantVo){
        requestSittableGrantVo.setAuthorizedUserId(EmployeeContainer.getUserInfo().getUserId());
        requestSittableGrantVo.setCompanyId(SystemContext.getCompanyId());
        String s =  sittableGrantManager.judgeSittableStatus(requestSittableGrantVo);
        // Same rule as for down-table: any text other than the exact success string becomes a "-1"
        // failure.
        return "上桌成功".equals(s)?BasicResult.success(s):BasicResult.fail("-1",s);
    }

    @PostMapping(value = "/grantAction/querySparemoney")
    public Object querySparemoney(@RequestBody RequestSittableGrantVo requestSittableGrantVo){
        // Unlike the grant actions, only the company id is set here, and no user is filled in from
        // the session.
        requestSittableGrantVo.setCompanyId(SystemContext.getCompanyId());
        String result = sittableGrantManager.selectSpareMoney(requestSittableGrantVo);
        // The test is inverted: only the "employee not at table" text fails, with code "1", and
        // any other string is returned as the successful result.
        return "员工未上桌".equals(result)?BasicResult.fail("1",result):BasicResult.success(result);
    }
}
