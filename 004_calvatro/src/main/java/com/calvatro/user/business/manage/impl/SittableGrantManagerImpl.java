/*
 * Moves a staff member between seated and unseated states at a table terminal and reports the
 * outcome as a message string rather than an exception. Status 1 means seated and 0 unseated. Each
 * transition is checked against the current status, updates the grant record and then writes a
 * terminal log entry with the same values. The spare-money query answers only for a seated staff
 * member.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.user.business.dao.SittableGrantMapper;
import com.calvatro.user.business.manage.SittableGrantManager;
import com.calvatro.user.model.vo.RequestDowntableGrantVo;
import com.calvatro.user.model.vo.RequestSittableGrantVo;
import com.calvatro.user.model.vo.SittalbeGrantVO;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SittableGrantManagerImpl implements SittableGrantManager {
    @Autowired
    private SittableGrantMapper sittableGrantMapper;

    @Override
    public String judgeDowntableStatus(RequestDowntableGrantVo requestDowntable) {
        //查询进行下桌授权人员的状态。
        SittalbeGrantVO current = sittableGrantMapper.queryStatus(requestDowntable);
        // Only a seated member can leave; a missing record and any other status both give the
        // not-seated reply.
        if (null != current && current.getAuthorizeStatus() == 1) {
            SittalbeGrantVO st = new SittalbeGrantVO();
            st.setAuthorizedUserId(requestDowntable.getAuthorizedUserId());
            st.setAuthorizeStatus((long) 0);
            st.setAuthorizeUserId(requestDowntable.getAuthorizeUserId());
            // The update stores null spare money, while the log written after it carries the
            // request's spare money, so the value is set again once the update has run.
            st.setSpareMoney(null);
            st.setRealMoney(requestDowntable.getRealMoney());
            st.setPayAblemoney(requestDowntable.getPayableMoney());
            sittableGrantMapper.updateDowntable(st);
            st.setSpareMoney(requestDowntable.getSpareMoney());
            st.setOrgId(current.getOrgId());
            //记录下桌操作日志
            st.setTerminalInfoId(current.getTerminalInfoId());
            sittableGrantMapper.addStoreTerminalLog(st);
            return "下桌成功";
        }
        return "您还未上桌，请先去上桌";
    }

    @Override
    public String judgeSittableStatus(RequestSittableGrantVo requestDowntable) {
        //查询进行点击上桌
        SittalbeGrantVO current = sittableGrantMapper.queryStoreTerminal(requestDowntable);
        // Only an unseated record can be seated; a missing record and an already-seated one both
        // return the same table-not-found reply.
        if (null != current && current.getAuthorizeStatus() == 0) {
            SittalbeGrantVO st = new SittalbeGrantVO();
            st.setTerminalInfoId(current.getTerminalInfoId());
            st.setAuthorizedUserId(requestDowntable.getAuthorizedUserId());
            st.setAuthorizeUserId(requestDowntable.getAuthorizeUserId());
            st.setAuthorizeStatus((long) 1);
            st.setSpareMoney(requestDowntable.getSpareMoney());
            st.setCompanyId(requestDowntable.getCompanyId());
            // Collected amounts from the previous session are cleared when a new seating starts.
            st.setRealMoney(null);//实收金额
            st.setPayAblemoney(null);//应收金额
            sittableGrantMapper.updateSittable(st);

            //记录上桌操作日志
            st.setOrgId(current.getOrgId());
            st.setTerminalInfoId(current.getTerminalInfoId());
            sittableGrantMapper.addStoreTerminalLog(st);
            return "上桌成功";
        }
        return "桌号不存在";
    }

    @Override
    public String selectSpareMoney(RequestSittableGrantVo requestDowntable) {
        // The seated check reuses the down-table status query, so the request's org, authorizing
        // user and company are copied into that request type.
        RequestDowntableGrantVo requestDowntableGrantVo = new RequestDowntableGrantVo();
        requestDowntableGrantVo.setOrgId(requestDowntable.getOrgId());
        requestDowntableGrantVo.setAuthorizeUserId(requestDowntable.getAuthorizeUserId());
        requestDowntableGrantVo.setCompanyId(requestDowntable.getCompanyId());
        //查询服务员是否已经上桌
        SittalbeGrantVO sp = sittableGrantMapper.queryStatus(requestDowntableGrantVo);
        if(null!=sp)
        {
            if (sp.getAuthorizeStatus()==1)
            {
                //查询剩余金额
                String spareMoney = sittableGrantMapper.querySpareMoney(requestDowntable);
                // A null or empty amount falls through to the not-seated reply even when the
                // member is seated.
                if (StringUtils.isNotEmpty(spareMoney)) {
                    return spareMoney.toString();
                }
            }
        }
        return "员工未上桌";
    }


}
