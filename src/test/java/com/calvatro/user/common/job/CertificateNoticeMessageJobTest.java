package com.calvatro.user.common.job;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/**
 * The message center that holds the notice templates is not here, and its stand-in has no
 * template: the job finds the certificates due for a notice and records each message as not
 * sent.
 */
class CertificateNoticeMessageJobTest extends JobTestSupport {

    @Test
    void recordsTheMessagesOfTheCertificatesDueForANotice() throws Exception {
        String type = "T" + newId();
        jdbc.update("INSERT INTO org_certificate_type_config (id, company_id, is_deleted, certificate_name, certificate_type, message_types, "
                + "message_expiring_day, message_expired_day, is_available, create_time) VALUES (?, ?, 0, ?, ?, '1,2', 30, 1, 1, NOW())",
                newId(), COMPANY_ID, "licence " + type, type);
        jdbc.update("INSERT INTO org_certificate (id, company_id, is_deleted, org_id, certificate_type, certificate_no, period_end, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, DATE_ADD(CURDATE(), INTERVAL 30 DAY), NOW())", newId(), COMPANY_ID, newMerchant(), type, "NO" + type);
        int records = count("SELECT COUNT(*) FROM certificate_message_record");

        String log = run(5002, "certificateNoticeMessageJob", null);

        assertSucceeded(log);
        assertThat(log).containsPattern("证照临期/到期数据共[1-9]\\d*条");
        assertThat(count("SELECT COUNT(*) FROM certificate_message_record")).isGreaterThanOrEqualTo(records + 2);
    }
}
