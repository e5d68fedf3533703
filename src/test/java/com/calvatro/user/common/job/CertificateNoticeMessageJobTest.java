/*
 * Sets up a certificate type with SMS notices and an enterprise holding a certificate of that type
 * due in 30 days with one contact. It then runs the certificate notice job and checks both its log
 * and the message record it writes for that certificate.
 */
package com.calvatro.user.common.job;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;

import ody.soa.ouser.OrgService;

import org.junit.jupiter.api.Test;

/**
 * The message center that holds the notice templates and sends the SMS is not here: its stand-in
 * answers the templates of its settings and takes each SMS as sent.
 */
class CertificateNoticeMessageJobTest extends JobTestSupport {

    @Test
    void remindsTheContactOfACertificateDueBySms() throws Exception {
        loginNewEmployee();
        String type = "T" + newId();
        // The period end below is set 30 days ahead, the same count as messageExpiringDay, and the
        // unique type keeps this certificate's name apart from other data.
        ok(post("/orgCertificateTypeConfig/add", json("certificateName", "licence " + type, "certificateType", type, "certificateNoStatus", 1,
                "certificateAuditStatus", 1, "messageTypes", "1", "messageExpiringDay", 30, "messageExpiredDay", 7)));
        LocalDate periodEnd = LocalDate.now().plusDays(30);
        rootDepartment();
        ok(soa(OrgService.class, "upsertOrgInfo", json("operationType", 1, "orgType", 6, "isAvailable", 1, "orgName", "enterprise " + type,
                "certificates", Collections.singletonList(json("certificateType", type, "certificateNo", "NO" + type, "periodEnd", periodEnd.toString())),
                "contacts", Collections.singletonList(json("contactsType", "1", "name", "Li", "telNo", newMobile())))));

        String log = run(5002, "certificateNoticeMessageJob", null);

        assertSucceeded(log);
        // The count must be positive; other due certificates in the database may add to it.
        assertThat(log).containsPattern("证照临期/到期数据共[1-9]\\d*条");
        // The record is found by the certificate name, which holds the unique type; queryForMap
        // fails unless exactly one row matches.
        Map<String, Object> record = jdbc.queryForMap("SELECT * FROM certificate_message_record WHERE message_content LIKE ?", "%licence " + type + "%");
        assertThat(record).containsEntry("message_type", 1).containsEntry("message_state", 1).containsEntry("message_result", "发送成功")
                .containsEntry("message_title", "电子证照有效期提醒")
                .containsEntry("message_content", "您的licence " + type + "将于" + periodEnd.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + "到期，请及时更新");
    }
}
