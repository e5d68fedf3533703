/*
 * Tests the updateMobile service call against members made for each test, reading the stored
 * mobiles straight from the database. One test expects code "0" and the new number in both member
 * tables. The other sends each kind of bad input, expects its code, and checks that the stored
 * mobile did not change.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import ody.soa.ouser.UpdateMobileService;
import org.junit.jupiter.api.Test;

class UpdateMobileServiceTest extends MemberTestBase {

    /**
     * Puts the two mobiles under oldMobile and newMobile and returns the service's whole answer,
     * so each caller reads its code.
     */
    private JSONObject update(String oldMobile, String newMobile) {
        JSONObject data = new JSONObject();
        data.put("oldMobile", oldMobile);
        data.put("newMobile", newMobile);
        return soa(UpdateMobileService.class, "updateMobile", data);
    }

    @Test
    void updateMobileChangesTheMembersMobile() {
        String oldMobile = newMobile();
        String newMobile = newMobile();
        long userId = newMember(oldMobile);

        JSONObject out = update(oldMobile, newMobile);

        assertThat(out.getString("code")).isEqualTo("0");
        // u_user keeps the mobile as AESUtil3.encrypt output, so the expected value is encrypted
        // here, while u_user_identity on the next line holds the plain number.
        assertThat(jdbc.queryForObject("SELECT mobile FROM u_user WHERE id = ?", String.class, userId)).isEqualTo(AESUtil3.encrypt(newMobile));
        assertThat(jdbc.queryForObject("SELECT mobile FROM u_user_identity WHERE id = ?", String.class, userId)).isEqualTo(newMobile);
    }

    @Test
    void updateMobileRefusesWrongMobiles() {
        String taken = newMobile();
        String mobile = newMobile();
        long userId = newMember(mobile);
        newMember(taken);

        // Each refusal has its own code. A blank old mobile gives -5, an empty new mobile -4, and
        // equal old and new mobiles -3. A new mobile already held by another member gives -2, and
        // an old mobile of no member gives -1.
        assertThat(update(" ", taken).getString("code")).isEqualTo("-5");
        assertThat(update(mobile, "").getString("code")).isEqualTo("-4");
        assertThat(update(mobile, mobile).getString("code")).isEqualTo("-3");
        assertThat(update(mobile, taken).getString("code")).isEqualTo("-2");
        assertThat(update(newMobile(), newMobile()).getString("code")).isEqualTo("-1");
        // None of the refused calls may change the member's stored mobile.
        assertThat(jdbc.queryForObject("SELECT mobile FROM u_user WHERE id = ?", String.class, userId)).isEqualTo(AESUtil3.encrypt(mobile));
    }
}
