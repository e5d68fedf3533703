/*
 * Runs export routes and checks the files they write. Each route answers a data task. finished()
 * takes that task, and the test then reads its status, counts and, through rows(), the lines of
 * its file. The first line is the header. In these tests, status 2 is what a completed export
 * shows. Members are written straight into the database with encrypted mobiles, while the exports
 * are expected to show the mobiles in clear.
 */
package com.calvatro.user.business.support.data;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The exports that no other route test starts: merchants and members. */
class DataExportHandlersTest extends DataTaskTestSupport {

    /** a member with its identity, bound to the store; its id */
    private long member(String mobile, String nickname, long storeId) {
        // Both u_user and u_user_identity store the mobile AES-encrypted; the nickname and bound
        // store are kept on the identity row too.
        long id = newId();
        jdbc.update("INSERT INTO u_user (id, company_id, is_deleted, nickname, mobile, is_available, create_time) VALUES (?, ?, 0, ?, ?, 1, NOW())",
                id, COMPANY_ID, nickname, AESUtil3.encrypt(mobile));
        jdbc.update("INSERT INTO u_user_identity (id, company_id, is_deleted, user_id, mobile, nickname, bound_store_id, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, ?, NOW())", newId(), COMPANY_ID, id, AESUtil3.encrypt(mobile), nickname, storeId);
        return id;
    }

    private JSONObject memberExport(String path, JSONObject filter) throws InterruptedException {
        // The member export routes take the filter as a JSON string under "jsonTxt", not as a
        // nested object.
        return finished(ok(post(path, json("jsonTxt", filter.toJSONString()))).getJSONObject("data"));
    }

    @Test
    void merchantExportWritesTheMerchantsOfTheFilter() throws Exception {
        long merchantId = newMerchant();
        long other = newMerchant();

        // The orgIds filter names only the first merchant, so the second must not appear in the
        // file.
        JSONObject task = finished(ok(post("/api/dataTask/export/merchantExport", json("orgIds", new long[]{merchantId}, "merchantType", "12")))
                .getJSONObject("data"));
        List<List<String>> rows = rows(task, false);

        assertThat(task).containsEntry("status", 2).containsEntry("totalCount", 1);
        assertThat(rows.get(0)).startsWith("商家ID", "商家编码", "商家名称");
        // One header line plus the one merchant of the filter.
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).startsWith(String.valueOf(merchantId), string("SELECT org_code FROM org_info WHERE id = ?", merchantId),
                string("SELECT org_name FROM org_info WHERE id = ?", merchantId)).contains("入驻").doesNotContain(String.valueOf(other));
    }

    /** the exports whose handlers take a query request get the "args" of the body as one, its filters applied */
    @Test
    void exportsOfAQueryRequestApplyItsFilters() throws Exception {
        // Each entry pairs an export type with the filter key it is tried with; a fresh id matches
        // no row, so only the filter's effect is checked.
        for (String[] type : new String[][]{{"uUserBlacklistExport", "userId"}, {"sysNewStoreSettingExport", "id"}, {"storeDeliveryChannelExport", "id"}}) {
            JSONObject task = finished(ok(post("/api/dataTask/export/" + type[0], json("args", json("filters", json(type[1], newId())))))
                    .getJSONObject("data"));
            assertThat(task.getIntValue("status")).as(type[0]).isEqualTo(2);
            // At most the header line, since the filter value matches nothing.
            assertThat(rows(task, false)).as(type[0]).hasSizeLessThanOrEqualTo(1);
        }
    }

    @Test
    void memberExportWritesTheMembersOfTheFilterWithTheirMobileInClear() throws Exception {
        String nickname = "x" + newId();
        String mobile = newMobile();
        long userId = member(mobile, nickname, newId());

        JSONObject task = memberExport("/member/memberExport", json("nickname", nickname));
        List<List<String>> rows = rows(task, false);

        assertThat(task).containsEntry("status", 2);
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).startsWith(String.valueOf(userId), mobile, nickname).contains("0");
        // Adding a new mobile that no member has to the same nickname leaves only the header line.
        assertThat(rows(memberExport("/member/memberExport", json("nickname", nickname, "mobile", newMobile())), false)).hasSize(1);
    }

    @Test
    void asyncExportAuthWritesOnlyTheMembersOfTheEmployeesStores() throws Exception {
        String nickname = "y" + newId();
        long store = newId();
        // Both members share the nickname and differ only in their bound store, so the store
        // authority alone decides which is exported.
        long mine = member(newMobile(), nickname, store);
        long other = member(newMobile(), nickname, newId());
        loginNewEmployee();
        // The employee's id is read from the login cookie row whose value is the token that
        // loginNewEmployee set.
        long employeeId = jdbc.queryForObject("SELECT user_id FROM employee_cookie WHERE cookie_value = ?", Long.class, ut);
        // Grants the employee the store: entity_type 2 with auth_str as a JSON array holding that
        // store's id.
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str) VALUES (?, ?, 0, ?, 2, ?)",
                newId(), COMPANY_ID, employeeId, "[" + store + "]");

        List<List<String>> rows = rows(memberExport("/member/asyncExportAuth", json("nickname", nickname)), false);

        assertThat(rows).hasSize(2);
        // Only the member bound to the granted store is written; the other member with the same
        // nickname is left out.
        assertThat(rows.get(1).get(0)).isEqualTo(String.valueOf(mine)).isNotEqualTo(String.valueOf(other));
        assertThat(rows.get(0)).isEqualTo(Arrays.asList("会员ID", "手机号", "会员昵称", "会员类型", "会员等级", "积分", "绑定门店", "注册时间"));
    }
}
