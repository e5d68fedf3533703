/*
 * Scheduled job that collects certificates that are expired or close to expiry and hands them to
 * the certificate manager for notice handling. It ignores the scheduler's company id, parameter
 * and sharding values and pins the common company id. It then queries the list once and processes
 * it in a single call.
 */
package com.calvatro.user.common.job;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.model.vo.CertificateNoticeMessageVo;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.List;

import ody.soa.util.CommonConstant;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 证照到期/临期通知
 */
@JobHandler("certificateNoticeMessageJob")
@Component
public class CertificateNoticeMessageJob extends XxlJobHandler<String> {

    @Autowired
    private MerchantOrgCertificateManage merchantOrgCertificateManage;
    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        List<CertificateNoticeMessageVo> certificateNoticeMessageVos = merchantOrgCertificateManage.queryCertificateNoticeMessage();
        // The query must run before processing, and the row count is written to the job log first.
        XxlJobLogger.log("证照临期/到期数据共{}条,开始处理数据",certificateNoticeMessageVos.size());
        merchantOrgCertificateManage.dealCertificateNoticeMessage(certificateNoticeMessageVos);
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }
}
