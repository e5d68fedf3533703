/*
 * Inserts WeCom app settings of a given type and runs the WeCom user sync job with an app id as
 * its parameter. The log must name an app of type weCom and report no config for an app of type
 * weixin.
 */
package com.calvatro.user.common.job;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/** The WeCom API is not here: the job reads the WeCom apps it would sync and logs each one. */
class WecomUserSyncJobTest extends JobTestSupport {

    private String weComApp(String type) {
        String appId = "ww" + newId();
        jdbc.update("INSERT INTO weixin_config (id, company_id, is_deleted, name, app_id, channel_code, type, create_time) "
                + "VALUES (?, ?, 0, ?, ?, '110001', ?, NOW())", newId(), COMPANY_ID, "app " + appId, appId, type);
        return appId;
    }

    @Test
    void readsTheWeComAppOfTheParameter() throws Exception {
        String appId = weComApp("weCom");

        String log = run(5004, "wecomUserSyncJob", appId);

        assertSucceeded(log);
        assertThat(log).contains("企业微信用户同步：应用" + appId + "将拉取部门及成员");
    }

    @Test
    void findsNothingForAnAppOfAnotherType() throws Exception {
        String appId = weComApp("weixin");

        // Here the id is padded with spaces and the type is weixin; the log must not name the app
        // at all.
        String log = run(5004, "wecomUserSyncJob", " " + appId + " ");

        assertSucceeded(log);
        assertThat(log).contains("企业微信用户同步：没有企业微信应用配置").doesNotContain("应用" + appId);
    }
}
