/*
 * Logs a member in and checks the token, then exits and checks that the cookie row is soft-deleted
 * and that the token now answers code 2. Exiting again with no session still succeeds.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class LoginActionTest extends MemberRouteSupport {

    @Test
    void exitEndsTheSession() {
        String token = loginNewMember();
        ok(post("/api/user/checkUT", null));

        ok(post("/mobileLogin/exit", null));

        assertThat(jdbc.queryForObject("SELECT is_deleted FROM user_cookie WHERE cookie_value = ?", Integer.class, token)).isEqualTo(1);
        assertThat(post("/api/user/checkUT", null).getString("code")).isEqualTo("2");
        ut = null;
        ok(post("/mobileLogin/exit", null));
    }
}
