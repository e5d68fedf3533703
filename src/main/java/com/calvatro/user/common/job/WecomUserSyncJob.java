/*
 * Scheduled job that lists the WeCom application configs of a company, optionally narrowed to one
 * app id given as the job parameter. parseParam trims the raw parameter to null, and a blank app
 * id selects every WeCom app of the company. For each config found it only writes log lines, to
 * the application log and the job log, saying that departments and members would be pulled. No
 * remote call is made.
 */
package com.calvatro.user.common.job;

import com.calvatro.misc.business.dao.WeixinConfigMapper;
import com.calvatro.misc.business.manage.third.config.WeixinAccountType;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.user.model.po.WeixinConfigPO;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 企业微信用户同步：按配置的企业微信应用（weixin_config.type=weCom）拉取企业微信的部门及成员。
 * 参数为应用的appId，为空时同步所有企业微信应用。
 * 企业微信服务不在本环境中，只记录每个应用要拉取的内容。
 */
@JobHandler("wecomUserSyncJob")
@Component
public class WecomUserSyncJob extends XxlJobHandler<String> {

    private static final Logger logger = LoggerFactory.getLogger(WecomUserSyncJob.class);

    @Autowired
    private WeixinConfigMapper weixinConfigMapper;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String appId, int modTotal, int modIndex) {
        WeixinConfigPO query = new WeixinConfigPO();
        // Matches rows whose type column holds the enum constant's name.
        query.setType(WeixinAccountType.weCom.name());
        query.setCompanyId(companyId);
        // A blank app id leaves the filter unset, so every WeCom config of the company matches.
        if (StringUtils.isNotBlank(appId)) {
            query.setAppId(appId);
        }
        List<WeixinConfigPO> configs = weixinConfigMapper.list(query);
        // Null and empty results are handled the same way: one line in each log and no further
        // work.
        if (configs == null || configs.isEmpty()) {
            logger.info("企业微信用户同步：公司{}没有企业微信应用配置", companyId);
            XxlJobLogger.log("企业微信用户同步：没有企业微信应用配置");
            return;
        }
        for (WeixinConfigPO config : configs) {
            //企业微信通讯录：先拉部门列表，再按部门拉成员详情
            logger.info("企业微信用户同步：应用{}(渠道{})将拉取部门列表(department/list)及各部门成员(user/list)，企业微信服务不可达，本次不同步",
                    config.getAppId(), config.getChannelCode());
            XxlJobLogger.log("企业微信用户同步：应用{}将拉取部门及成员", config.getAppId());
        }
    }

    @Override
    protected String parseParam(String param) {
        // Empty or whitespace-only input becomes null, for example " wx1 " becomes "wx1" and "   "
        // becomes null.
        return StringUtils.trimToNull(param);
    }
}
