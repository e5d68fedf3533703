package com.calvatro.user.service;

import com.calvatro.user.ApplicationTestBase;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.UUID;

/**
 * Members for the tests of the SOA services that read or change members: a member's own rows
 * (u_user and u_user_identity, the mobile encrypted, no channel yet) and a login session for it
 * (user_cookie, as the login writes it). Registration and login themselves are tested through the
 * program (UserRegisterWriteServiceTest, UserLoginWriteServiceTest).
 */
abstract class MemberTestBase extends ApplicationTestBase {

    /** a member of the default company with this mobile; its id */
    protected long newMember(String mobile) {
        long id = newId();
        // Both rows carry the mobile through AESUtil3.encrypt. The identity row reuses the
        // member's id as its own id.
        jdbc.update("INSERT INTO u_user (id, company_id, username, nickname, mobile, is_available, is_deleted, create_time, update_time) "
                + "VALUES (?, ?, ?, ?, ?, 1, 0, NOW(), NOW())", id, COMPANY_ID, "u" + id, "nick" + id, AESUtil3.encrypt(mobile));
        jdbc.update("INSERT INTO u_user_identity (id, company_id, user_id, mobile, nickname, identity_type_code, is_available, is_deleted, create_time) "
                + "VALUES (?, ?, ?, ?, ?, 1, 1, 0, NOW())", id, COMPANY_ID, id, AESUtil3.encrypt(mobile), "nick" + id);
        return id;
    }

    /** a login session of the member; its token */
    protected String newSession(long userId) {
        // A 32-character token without dashes. The 'ut' cookie expires one day ahead, so it stays
        // valid throughout a test run.
        String token = UUID.randomUUID().toString().replace("-", "");
        jdbc.update("INSERT INTO user_cookie (id, cookie_name, cookie_value, expiration_time, is_deleted, type, user_id) "
                + "VALUES (?, 'ut', ?, DATE_ADD(NOW(), INTERVAL 1 DAY), 0, 1, ?)", newId(), token, userId);
        return token;
    }

    /** a new member, logged in: {@link #ut} is its token; its id */
    protected long loginNewMemberId() {
        long userId = newMember(newMobile());
        // Sets the shared ut, so the requests that follow run as this member.
        ut = newSession(userId);
        return userId;
    }

    /** a channel of the company; its code (a number that fits an int, as the code parses channel codes) */
    protected String newChannel() {
        // floorMod keeps the offset in 0..899999999 even for a negative id, so the code has 9
        // digits, under Integer.MAX_VALUE. For example, id 1234567890123 gives offset 667890123
        // and code "767890123".
        String code = String.valueOf(100000000 + Math.floorMod(newId(), 900000000L));
        jdbc.update("INSERT INTO channel (id, company_id, is_deleted, channel_code, channel_name, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                newId(), COMPANY_ID, code, "ch" + code);
        return code;
    }

    /** the member's row of a channel; its id */
    protected long newUserChannel(long userId, String channelCode) {
        long id = newId();
        jdbc.update("INSERT INTO u_user_channel (id, company_id, is_deleted, user_id, channel_code, channel_id, sys_channel_code, status, destroy_status, third_user_no, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, 'SYS1', 1, 0, ?, NOW())", id, COMPANY_ID, userId, channelCode, Long.parseLong(channelCode), "third" + id);
        return id;
    }
}
