/*
 * Handles a staff member sitting down at a table terminal and leaving it, and reads their spare
 * money, through SittableGrantMapper. Authorize status 1 marks a seated member and 0 a free
 * terminal. Sitting needs status 0 and writes 1; leaving needs status 1 and writes 0. Each
 * successful change is followed by one addStoreTerminalLog row. Both success and failure come back
 * as prompt strings, never as exceptions.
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

/**
 * 上桌/下桌授权相关Service
 *
 */
@Service
public class SittableGrantManagerImp implements SittableGrantManager {

    @Autowired
    private SittableGrantMapper sittableGrantMapper;

    /**
     * 员工下桌授权
     * @param requestDowntableGrantVo
     * @return 处理结果提示
     */
    @Override
    public String judgeDowntableStatus(RequestDowntableGrantVo requestDowntableGrantVo) {

        // A null row and any status other than 1 both lead to the else branch, so nothing is
        // written in either case.
        SittalbeGrantVO st = sittableGrantMapper.queryStatus(requestDowntableGrantVo);
        if (null != st && st.getAuthorizeStatus() == 1L){
            SittalbeGrantVO sittalbeGrantVO = new SittalbeGrantVO();
            sittalbeGrantVO.setAuthorizedUserId(requestDowntableGrantVo.getAuthorizedUserId());
            sittalbeGrantVO.setAuthorizeStatus(0L);
            sittalbeGrantVO.setAuthorizeUserId(requestDowntableGrantVo.getAuthorizeUserId());
            // Spare money is null for the update and is set to the request's value only after it,
            // so the log row carries spare money but the update does not.
            sittalbeGrantVO.setSpareMoney(null);
            sittalbeGrantVO.setRealMoney(requestDowntableGrantVo.getRealMoney());
            sittalbeGrantVO.setPayAblemoney(requestDowntableGrantVo.getPayableMoney());
           //更新数据
            sittableGrantMapper.updateDowntable(sittalbeGrantVO);
            sittalbeGrantVO.setSpareMoney(requestDowntableGrantVo.getSpareMoney());
            // Org and terminal id come from the found row, tying the log row to the terminal the
            // member was on.
            sittalbeGrantVO.setOrgId(st.getOrgId());
            sittalbeGrantVO.setTerminalInfoId(st.getTerminalInfoId());
            sittableGrantMapper.addStoreTerminalLog(sittalbeGrantVO);
            return "下桌成功";
        }else {//查询出来为空或者状态不为1
            return "您还未上桌，请先去上桌";
        }
    }

    @Override
    public String judgeSittableStatus(RequestSittableGrantVo requestSittableGrantVo) {
        SittalbeGrantVO storeTerminal = sittableGrantMapper.queryStoreTerminal(requestSittableGrantVo);
       // Only a terminal with status 0 can be taken; the update writes status 1 with the request's
       // spare money and clears real and payable money.
       if (null != storeTerminal && storeTerminal.getAuthorizeStatus() == 0L){
            SittalbeGrantVO sittalbeGrantVO = new SittalbeGrantVO();
            sittalbeGrantVO.setTerminalInfoId(storeTerminal.getTerminalInfoId());
            sittalbeGrantVO.setAuthorizedUserId(requestSittableGrantVo.getAuthorizedUserId());
            sittalbeGrantVO.setAuthorizeUserId(requestSittableGrantVo.getAuthorizeUserId());
            sittalbeGrantVO.setAuthorizeStatus(1L);
            sittalbeGrantVO.setSpareMoney(requestSittableGrantVo.getSpareMoney());
            sittalbeGrantVO.setCompanyId(requestSittableGrantVo.getCompanyId());
            sittalbeGrantVO.setRealMoney(null);
            sittalbeGrantVO.setPayAblemoney(null);
            //更新数据
            sittableGrantMapper.updateSittable(sittalbeGrantVO);
            // terminalInfoId was already set above; it and orgId are taken from the looked-up
            // terminal for the log row.
            sittalbeGrantVO.setOrgId(storeTerminal.getOrgId());
            sittalbeGrantVO.setTerminalInfoId(storeTerminal.getTerminalInfoId());
            sittableGrantMapper.addStoreTerminalLog(sittalbeGrantVO);
            return "上桌成功";
        } else {//查询出来为空或者状态不为0
            return "桌号不存在";
        }
    }

    @Override
    public String selectSpareMoney(RequestSittableGrantVo requestSittableGrantVo) {
        // Copies org, authorizing user and company into a RequestDowntableGrantVo so the same
        // queryStatus lookup used by judgeDowntableStatus decides whether the member is seated.
        RequestDowntableGrantVo requestDowntableGrantVo = new RequestDowntableGrantVo();
        requestDowntableGrantVo.setOrgId(requestSittableGrantVo.getOrgId());
        requestDowntableGrantVo.setAuthorizeUserId(requestSittableGrantVo.getAuthorizeUserId());
        requestDowntableGrantVo.setCompanyId(requestSittableGrantVo.getCompanyId());
        //查询状态
        SittalbeGrantVO stvo = sittableGrantMapper.queryStatus(requestDowntableGrantVo);
        if (null != stvo && stvo.getAuthorizeStatus() == 1L){
          String money=  sittableGrantMapper.querySpareMoney(requestSittableGrantVo);
            // A null or empty money string falls through to the not-seated prompt, just as a
            // status other than 1 does.
            if (StringUtils.isNotEmpty(money))
            return money.toString();
        }
        return "员工未上桌";
    }
}
