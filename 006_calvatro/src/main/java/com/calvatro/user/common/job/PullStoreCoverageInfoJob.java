/*
 * Job that refreshes coverage-area data for each organization whose active setting (status 0) uses
 * one fixed third-party delivery channel code. It reads the matching settings through the mapper
 * and calls OrgCoverageManage once per row. A failure for one organization is logged with its
 * message and the loop moves on to the next row.
 */
package com.calvatro.user.common.job;

import com.calvatro.ouser.center.model.po.SysNewOrgSettingPO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.user.business.dao.SysNewOrgSettingMapper;
import com.calvatro.user.business.manage.OrgCoverageManage;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 拉取电子栅栏数据
 */
@JobHandler("pullStoreCoverageInfoJob")
@Component
public class PullStoreCoverageInfoJob extends XxlJobHandler<String> {

    @Autowired
    private SysNewOrgSettingMapper sysNewOrgSettingMapper;


    @Autowired
    private OrgCoverageManage orgCoverageManage;


    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) {
        // Both filter entries must match, and the keys are the filter names the mapper query
        // reads.
        Map<String,Object> filters = new HashMap<>(2);
        //配置美团的第三方渠道编码
        filters.put("thirdDeliveryChannelCode", "meituan");

        filters.put("status", 0);

        List<SysNewOrgSettingPO> list = sysNewOrgSettingMapper.pageSysNewOrgSettingList(filters);

        for (SysNewOrgSettingPO po : list) {
            try {
                // Waits one second before each pull, so N matching rows take at least N seconds in
                // total.
                Thread.sleep(1000L);
                orgCoverageManage.pullOrgCoverageInfoWithTx(po.getOrgId());
            } catch (Exception e) {
                XxlJobLogger.log("批量拉取电子围栏发生异常,orgId:{},异常信息:{}", po.getOrgId(), e.getMessage());
            }
        }

    }

    @Override
    protected String parseParam(String param) {
        return param;
    }
}
