/*
 * Records a staff member sitting down at a terminal's table or leaving it, keeping the grant
 * status on the terminal record and writing an operation log row for each change. Status 0 means
 * not seated and 1 means seated. judgeSittableStatus only moves a terminal from 0 to 1,
 * judgeDowntableStatus only from 1 to 0, and selectSpareMoney answers only while the status is 1.
 * Each method reports its outcome as a Chinese message string rather than throwing, so callers
 * must compare the text to tell success from refusal.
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
    public String judgeDowntableStatus(RequestDowntableGrantVo requestDowntableGrantVo) {
        //查询 终端下
        SittalbeGrantVO sittalbeGrantVO = sittableGrantMapper.queryStatus(requestDowntableGrantVo);
        // Leaving is allowed only when a grant record exists and is seated; both writes below run
        // only on this path.
        if (null != sittalbeGrantVO && sittalbeGrantVO.getAuthorizeStatus() == 1){
            //修改员工下线状态
            SittalbeGrantVO sittalbeGrantVO1 = new SittalbeGrantVO();
            sittalbeGrantVO1.setAuthorizedUserId(requestDowntableGrantVo.getAuthorizedUserId());
            sittalbeGrantVO1.setAuthorizeStatus(0L);
            sittalbeGrantVO1.setAuthorizeUserId(requestDowntableGrantVo.getAuthorizeUserId());
            // Spare money is null for the update and is set from the request just before the log
            // insert, so the same object carries different values to the two mapper calls.
            sittalbeGrantVO1.setSpareMoney(null);
            sittalbeGrantVO1.setRealMoney(requestDowntableGrantVo.getRealMoney());
            sittalbeGrantVO1.setPayAblemoney(requestDowntableGrantVo.getPayableMoney());
            sittableGrantMapper.updateDowntable(sittalbeGrantVO1);
            //添加员工操作日志
            sittalbeGrantVO1.setSpareMoney(requestDowntableGrantVo.getSpareMoney());
            // The org and terminal ids for the log row come from the stored record, not from the
            // request.
            sittalbeGrantVO1.setOrgId(sittalbeGrantVO.getOrgId());
            sittalbeGrantVO1.setTerminalInfoId(sittalbeGrantVO.getTerminalInfoId());
            sittableGrantMapper.addStoreTerminalLog(sittalbeGrantVO1);
            return "下桌成功";
        }else {
            return "您还未上桌，请先去上桌";
        }
    }

    @Override
    public String judgeSittableStatus(RequestSittableGrantVo requestSittableGrantVo) {
       // 查询 终端表是否 存在 上桌的桌号
        SittalbeGrantVO sittalbeGrantVO = sittableGrantMapper.queryStoreTerminal(requestSittableGrantVo);
        // Sitting down needs an existing terminal record whose status is 0; an already seated
        // terminal gets the same not-exists message as an unknown one.
        if (null != sittalbeGrantVO && sittalbeGrantVO.getAuthorizeStatus()== 0){
            //修改员工上线状态
            SittalbeGrantVO sittalbeGrantVO1 = new SittalbeGrantVO();
            sittalbeGrantVO1.setTerminalInfoId(sittalbeGrantVO.getTerminalInfoId());
            sittalbeGrantVO1.setAuthorizedUserId(requestSittableGrantVo.getAuthorizedUserId());
            sittalbeGrantVO1.setAuthorizeUserId(requestSittableGrantVo.getAuthorizeUserId());
            sittalbeGrantVO1.setAuthorizeStatus(1L);
            sittalbeGrantVO1.setSpareMoney(requestSittableGrantVo.getSpareMoney());
            sittalbeGrantVO1.setCompanyId(requestSittableGrantVo.getCompanyId());
            // Real and payable money are null when sitting down and are filled in only on leaving.
            sittalbeGrantVO1.setRealMoney(null);
            sittalbeGrantVO1.setPayAblemoney(null);
            sittableGrantMapper.updateSittable(sittalbeGrantVO1);
            //添加员工操作日志
            sittalbeGrantVO1.setOrgId(sittalbeGrantVO.getOrgId());
            sittalbeGrantVO1.setTerminalInfoId(sittalbeGrantVO.getTerminalInfoId());
            sittableGrantMapper.addStoreTerminalLog(sittalbeGrantVO1);
            return "上桌成功";
        }
        return "桌号不存在";
    }

    @Override
    public String selectSpareMoney(RequestSittableGrantVo requestSittableGrantVo) {
        // The sitting request is copied into a downtable request so the same queryStatus lookup
        // can check that the user is seated.
        RequestDowntableGrantVo requestDowntableGrantVo = new RequestDowntableGrantVo();
        requestDowntableGrantVo.setOrgId(requestSittableGrantVo.getOrgId());
        requestDowntableGrantVo.setAuthorizeUserId(requestSittableGrantVo.getAuthorizeUserId());
        requestDowntableGrantVo.setCompanyId(requestSittableGrantVo. getCompanyId());
        SittalbeGrantVO sittalbeGrantVO = sittableGrantMapper.queryStatus(requestDowntableGrantVo);
        if (null != sittalbeGrantVO && sittalbeGrantVO.getAuthorizeStatus() == 1){
            String spareMoney = sittableGrantMapper.querySpareMoney(requestSittableGrantVo);
            // A null or empty spare money falls through to the same not-seated message that an
            // unseated user gets.
            if (StringUtils.isNotEmpty(spareMoney)){
                return spareMoney.toString();
            }
        }
        return "员工未上桌";
    }


}
