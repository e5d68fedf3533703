/*
 * Checks the address-label endpoints for a logged-in member: add, list, update and delete. It
 * reads uc_user_address_label directly to see which rows actually changed. Labels with user_id -1
 * are shared by all members, while each member may only change their own labels.
 */
package com.calvatro.user.web.member.address;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.ApplicationTestBase;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ApiUserAddressLabelActionTest extends ApplicationTestBase {

    /**
     * The id of the member behind ut, read from user_cookie after each login.
     */
    private long memberId;

    @BeforeEach
    void login() {
        loginNewMember();
        memberId = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
    }

    private JSONObject add(String name) {
        return post("/addressLabel/addAddressLabel", new JSONObject().fluentPut("labelName", name));
    }

    /**
     * Finds a label by owner and name. queryForObject throws if no row, or more than one row,
     * matches.
     */
    private long labelId(long userId, String name) {
        return jdbc.queryForObject("SELECT id FROM uc_user_address_label WHERE user_id = ? AND label_name = ?", Long.class, userId, name);
    }

    @Test
    void addAddressLabelAddsTheMembersLabelOnce() {
        assertThat(add("home").getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM uc_user_address_label WHERE user_id = ? AND label_name = 'home' AND is_deleted = 0",
                Integer.class, memberId)).isEqualTo(1);

        // A second label with the same name and a blank name are both refused, so only the first
        // row exists.
        assertThat(add("home").getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(add(" ").getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM uc_user_address_label WHERE user_id = ?", Integer.class, memberId)).isEqualTo(1);
    }

    @Test
    void getAllAddressLabelGivesTheMembersAndTheCommonLabels() {
        add("office");
        String common = "common" + newId();
        // A row with user_id -1 is a common label that every member should see.
        jdbc.update("INSERT INTO uc_user_address_label (id, company_id, is_deleted, user_id, label_name, create_time) VALUES (?, ?, 0, -1, ?, NOW())",
                newId(), COMPANY_ID, common);

        JSONObject answer = post("/addressLabel/getAllAddressLabel", new JSONObject());

        assertThat(answer.getString("code")).isEqualTo("0");
        assertThat(answer.getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("labelName")).contains("office", common);
        loginNewMember();
        // A second member sees the common label but not the first member's label.
        assertThat(post("/addressLabel/getAllAddressLabel", new JSONObject()).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("labelName")).contains(common).doesNotContain("office");
    }

    @Test
    void updateAndDeleteChangeOnlyTheMembersOwnLabels() {
        add("gym");
        long mine = labelId(memberId, "gym");
        // This saves the first member's ut before the second login, so the test can switch back to
        // the first member afterwards.
        String otherUt = ut;
        loginNewMember();
        long otherMember = jdbc.queryForObject("SELECT user_id FROM user_cookie WHERE cookie_value = ?", Long.class, ut);
        add("school");
        long theirs = labelId(otherMember, "school");
        // From here on the requests act as the first member, who owns the label mine but not
        // theirs.
        ut = otherUt;

        assertThat(post("/addressLabel/updateAddressLabel", new JSONObject().fluentPut("id", mine).fluentPut("labelName", "gym2")).getString("code")).isEqualTo("0");
        // Changing another member's label still answers with code 0, but the row keeps its name,
        // as the next checks show.
        assertThat(post("/addressLabel/updateAddressLabel", new JSONObject().fluentPut("id", theirs).fluentPut("labelName", "x")).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT label_name FROM uc_user_address_label WHERE id = ?", String.class, mine)).isEqualTo("gym2");
        assertThat(jdbc.queryForObject("SELECT label_name FROM uc_user_address_label WHERE id = ?", String.class, theirs)).isEqualTo("school");

        // Deleting another member's label also answers with code 0 and leaves it in place.
        assertThat(post("/addressLabel/deleteAddressLabel", new JSONObject().fluentPut("id", theirs)).getString("code")).isEqualTo("0");
        assertThat(post("/addressLabel/deleteAddressLabel", new JSONObject().fluentPut("id", mine)).getString("code")).isEqualTo("0");
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_user_address_label WHERE id = ?", Integer.class, mine)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM uc_user_address_label WHERE id = ?", Integer.class, theirs)).isZero();

        // Requests without an id are refused outright.
        assertThat(post("/addressLabel/updateAddressLabel", new JSONObject().fluentPut("labelName", "y")).getString("code")).isNotNull().isNotEqualTo("0");
        assertThat(post("/addressLabel/deleteAddressLabel", new JSONObject()).getString("code")).isNotNull().isNotEqualTo("0");
    }
}
