/*
 * Tests the channel-opening audits of merchants. A channel becomes "audited" once it is registered
 * in the audit config. Resubmitting such a channel creates a waiting audit with one detail per
 * channel, while any other channel opens at once. Reviews post the audit's details back with a
 * status: agreeing opens the channel, refusing leaves it closed, and an audit can be decided only
 * once.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class OrgChannelAuditControllerTest extends MerchantTestSupport {

    /** a channel whose openings are audited */
    private String auditedChannel() {
        String channel = "CH" + newId();
        newChannel(channel);
        assertOk(post("/orgChannelAuditConfig/batchAddOrgChannelAuditConfig", json("channelCodes", Collections.singletonList(channel))));
        return channel;
    }

    private JSONObject reSubmit(Long orgId, String channel) {
        return post("/orgChannelAuditController/reSubmitAudit", json("orgId", orgId, "channelCode", channel));
    }

    private long auditOf(long orgId) {
        // queryForObject throws unless the merchant has exactly one undeleted audit.
        return jdbc.queryForObject("SELECT id FROM org_channel_audit WHERE org_id = ? AND is_deleted = 0", Long.class, orgId);
    }

    private List<String> openChannels(long orgId) {
        // An open channel is an undeleted row whose status is the string '1'.
        return jdbc.queryForList("SELECT channel_code FROM org_channel WHERE org_id = ? AND is_deleted = 0 AND status = '1'", String.class, orgId);
    }

    @Test
    void reSubmittingAnAuditedChannelOpensAnAuditAndAnotherChannelAtOnce() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());
        String audited = auditedChannel();
        String free = "CH" + newId();
        newChannel(free);

        // The audited channel goes into an audit, and the free channel opens directly. A blank
        // code or a missing merchant is refused.
        assertOk(reSubmit(merchant, audited));
        assertOk(reSubmit(merchant, free));
        assertRefused(reSubmit(merchant, " "));
        assertRefused(reSubmit(null, free));

        long audit = auditOf(merchant);
        assertThat(jdbc.queryForObject("SELECT audit_status FROM org_channel_audit WHERE id = ?", Integer.class, audit)).isZero();
        assertThat(jdbc.queryForList("SELECT channel_code FROM org_channel_audit_detail WHERE org_channel_audit_id = ? AND audit_status = 0",
                String.class, audit)).containsExactly(audited);
        assertThat(openChannels(merchant)).containsExactly(free);
    }

    @Test
    void pagesTheAudits() {
        loginNewEmployee();
        String code = "M" + newId();
        long merchant = newMerchant(code);
        assertOk(reSubmit(merchant, auditedChannel()));

        // Other tests' audits share the list, so a page of 100 is searched for this merchant.
        JSONObject answer = post("/orgChannelAuditController/merchantListPage", json("currentPage", 1, "itemsPerPage", 100));

        JSONObject found = answer.getJSONObject("data").getJSONArray("listObj").stream().map(JSONObject.class::cast)
                .filter(a -> a.getLongValue("orgId") == merchant).findFirst().orElseThrow(AssertionError::new);
        assertThat(found.getLongValue("id")).isEqualTo(auditOf(merchant));
        assertThat(found.getString("orgCode")).isEqualTo(code);
        assertThat(found.getIntValue("auditStatus")).isZero();
    }

    @Test
    void countsTheWaitingAndTheAuditedAudits() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());
        // Counts are compared before and after so rows from other tests do not matter. The total
        // is checked only as the sum of the two counts afterwards.
        JSONObject before = post("/orgChannelAuditController/merchantListPageCount", new JSONObject()).getJSONObject("data");
        assertOk(reSubmit(merchant, auditedChannel()));

        JSONObject answer = post("/orgChannelAuditController/merchantListPageCount", new JSONObject());

        assertOk(answer);
        JSONObject after = answer.getJSONObject("data");
        assertThat(after.getIntValue("redayAuditCount")).isEqualTo(before.getIntValue("redayAuditCount") + 1);
        assertThat(after.getIntValue("auditedCount")).isEqualTo(before.getIntValue("auditedCount"));
        assertThat(after.getIntValue("tatalCount")).isEqualTo(after.getIntValue("redayAuditCount") + after.getIntValue("auditedCount"));
    }

    @Test
    void listsTheChannelsOfAnAudit() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());
        String channel = auditedChannel();
        assertOk(reSubmit(merchant, channel));

        // The body is the bare audit id as text.
        JSONObject answer = post("/orgChannelAuditController/merchantDetailList", String.valueOf(auditOf(merchant)));

        assertOk(answer);
        assertThat(values(answer.getJSONArray("data"), "channelCode")).containsExactly(channel);
        assertThat(values(answer.getJSONArray("data"), "channelName")).containsExactly("channel " + channel);
    }

    /**
     * Builds one entry per detail row of the audit, each carrying the given status. This is the
     * body that merchantUpdate expects.
     */
    private JSONArray details(long audit, int auditStatus) {
        JSONArray details = new JSONArray();
        for (Map<String, Object> d : jdbc.queryForList("SELECT id, channel_code FROM org_channel_audit_detail WHERE org_channel_audit_id = ?", audit)) {
            details.add(json("id", d.get("id"), "orgChannelAuditId", audit, "channelCode", d.get("channel_code"), "auditStatus", auditStatus));
        }
        return details;
    }

    @Test
    void agreeingOpensTheChannel() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());
        String channel = auditedChannel();
        assertOk(reSubmit(merchant, channel));
        long audit = auditOf(merchant);

        assertOk(post("/orgChannelAuditController/merchantUpdate", details(audit, 1)));

        assertThat(openChannels(merchant)).containsExactly(channel);
        Map<String, Object> row = jdbc.queryForMap("SELECT audit_status, audit_name, audit_time FROM org_channel_audit WHERE id = ?", audit);
        assertThat(row.get("audit_status")).isEqualTo(1);
        // The auditor name is the employee logged in at the start of the test.
        assertThat((String) row.get("audit_name")).startsWith("emp");
        assertThat(row.get("audit_time")).isNotNull();
        assertThat(jdbc.queryForObject("SELECT audit_status FROM org_channel_audit_detail WHERE org_channel_audit_id = ?", Integer.class, audit))
                .isEqualTo(1);
    }

    @Test
    void refusingLeavesTheChannelClosedAndAnAuditIsAuditedOnce() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());
        assertOk(reSubmit(merchant, auditedChannel()));
        long audit = auditOf(merchant);

        // Refusing succeeds. A later agreement on the same audit is refused, and so is an empty
        // list of details.
        assertOk(post("/orgChannelAuditController/merchantUpdate", details(audit, 2)));
        assertRefused(post("/orgChannelAuditController/merchantUpdate", details(audit, 1)));
        assertRefused(post("/orgChannelAuditController/merchantUpdate", new JSONArray()));

        assertThat(openChannels(merchant)).isEmpty();
        assertThat(jdbc.queryForObject("SELECT audit_status FROM org_channel_audit_detail WHERE org_channel_audit_id = ?", Integer.class, audit))
                .isEqualTo(2);
    }
}
