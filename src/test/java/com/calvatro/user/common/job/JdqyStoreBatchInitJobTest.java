/*
 * Runs the store batch init job over rows of jdqy_store_batch_init. A row with store_flag 0 must
 * become a live store of its merchant, with the merchant's name, seven calendar items holding its
 * hours and a link to its channel, and the row must then be flagged 1. A row already flagged must
 * create nothing.
 */
package com.calvatro.user.common.job;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;

class JdqyStoreBatchInitJobTest extends JobTestSupport {

    @Test
    void createsTheStoreOfEachPendingMigrationRowAndMarksTheRow() throws Exception {
        long merchantId = newMerchant();
        String channel = newChannel();
        long rowId = newId();
        // Coordinates and hours are given here because the store, its calendar and the checks
        // below all come from this row.
        jdbc.update("INSERT INTO jdqy_store_batch_init (id, company_id, is_deleted, merchant_id, channel_code, longitude, latitude, "
                + "begin_date, end_date, store_flag, create_time) VALUES (?, ?, 0, ?, ?, 121.48, 31.22, '08:00', '20:00', 0, NOW())",
                rowId, COMPANY_ID, merchantId, channel);

        assertSucceeded(run(5001, "jdqyStoreBatchInitJob", null));

        assertThat(count("SELECT store_flag FROM jdqy_store_batch_init WHERE id = ?", rowId)).isEqualTo(1);
        // queryForMap needs exactly one row, so a second live store for the merchant fails the
        // test.
        Map<String, Object> store = jdbc.queryForMap("SELECT s.org_id, s.sys_source, s.business_state, o.org_name FROM store_org_info s "
                + "JOIN org_info o ON o.id = s.org_id WHERE s.merchant_id = ? AND s.is_deleted = 0", merchantId);
        assertThat(store).containsEntry("org_name", string("SELECT org_name FROM org_info WHERE id = ?", merchantId))
                .containsEntry("sys_source", "MDT").containsEntry("business_state", 1);
        // Each of the seven items must carry the row's 08:00 to 20:00 hours.
        assertThat(count("SELECT COUNT(*) FROM store_calendar c JOIN store_calendar_items i ON i.store_calendar_id = c.id "
                + "WHERE c.org_id = ? AND i.begin_date = '08:00' AND i.end_date = '20:00'", store.get("org_id"))).isEqualTo(7);
        assertThat(count("SELECT COUNT(*) FROM org_channel WHERE org_id = ? AND channel_code = ? AND is_deleted = 0",
                store.get("org_id"), channel)).isEqualTo(1);
    }

    @Test
    void leavesMarkedRowsAlone() throws Exception {
        long merchantId = newMerchant();
        jdbc.update("INSERT INTO jdqy_store_batch_init (id, company_id, is_deleted, merchant_id, channel_code, store_flag, create_time) "
                + "VALUES (?, ?, 0, ?, ?, 1, NOW())", newId(), COMPANY_ID, merchantId, newChannel());

        assertSucceeded(run(5001, "jdqyStoreBatchInitJob", null));

        // The count ignores is_deleted, so even a deleted store would fail the test.
        assertThat(count("SELECT COUNT(*) FROM store_org_info WHERE merchant_id = ?", merchantId)).isZero();
    }
}
