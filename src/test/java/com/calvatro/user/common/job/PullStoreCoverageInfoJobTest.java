package com.calvatro.user.common.job;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/**
 * The delivery platform's shop credentials come from the open-platform service (odts), which is
 * not here: for each merchant with Meituan delivery the job asks for them, logs the failure and
 * goes on; no delivery area is written.
 */
class PullStoreCoverageInfoJobTest extends JobTestSupport {

    private long setting(long merchantId, String code, int status) {
        long id = newId();
        jdbc.update("INSERT INTO sys_new_org_setting (id, company_id, is_deleted, org_id, third_delivery_channel_code, "
                + "third_delivery_channel_name, org_channel_sort, status, create_time) VALUES (?, ?, 0, ?, ?, ?, 1, ?, NOW())",
                id, COMPANY_ID, merchantId, code, code, status);
        return id;
    }

    @Test
    void triesEachMerchantWithMeituanDeliveryAndWritesNoAreaWithoutTheOpenPlatform() throws Exception {
        long meituan = newMerchant();
        long dada = newMerchant();
        long off = newMerchant();
        setting(meituan, "meituan", 0);
        setting(dada, "dada", 0);
        setting(off, "meituan", 1);

        String log = run(5003, "pullStoreCoverageInfoJob", null);

        assertSucceeded(log);
        assertThat(log).contains("orgId:" + meituan).doesNotContain("orgId:" + dada).doesNotContain("orgId:" + off);
        assertThat(count("SELECT COUNT(*) FROM org_coverage WHERE org_id IN (?, ?, ?)", meituan, dada, off)).isZero();
    }
}
