/*
 * Exercises the member-facing and member-management routes end to end. Each test logs in fresh
 * members or employees, calls routes through post, postForm, get or a multipart upload, and checks
 * both the JSON answer and the rows left in the database. The ut field holds the current caller's
 * token. Tests switch the caller by overwriting ut, clearing it to null or restoring a saved
 * value, and channelMember saves and restores it around its own login. Rows the routes depend on,
 * such as channels, auth strings, union logins and mall systems, are inserted directly with jdbc
 * under fresh ids. Exports and imports are checked by waiting on the async task and reading its
 * rows.
 */
package com.calvatro.user.web.member;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class MemberActionTest extends MemberRouteSupport {

    /**
     * Wraps the key/value arguments, as built by form, in a JSONObject ready to post.
     */
    private static JSONObject body(Object... pairs) {
        return new JSONObject(form(pairs));
    }

    /**
     * Adds page 1 with 10 items per page. The list tests later set currentPage or itemsPerPage to
     * 0 on such a body to see the request refused.
     */
    private static JSONObject page(Object... pairs) {
        JSONObject body = body(pairs);
        body.put("currentPage", 1);
        body.put("itemsPerPage", 10);
        return body;
    }

    /**
     * The field is a parameter because some lists key members by id and others by userId.
     */
    private static List<Long> ids(JSONArray list, String field) {
        return list.stream().map(o -> ((JSONObject) o).getLong(field)).collect(java.util.stream.Collectors.toList());
    }

    /** a member that is not logged in, with its channel row (channel code and id both channelId); its id */
    private long channelMember(long channelId, String sysChannelCode, String sysCode) {
        // loginNewMember replaces ut with the new member's token. Restoring the saved value keeps
        // whoever was calling before as the caller.
        String previous = ut;
        loginNewMember();
        long id = memberId();
        ut = previous;
        // The channel row is active (status 1). channel_code is the decimal text of channelId, so
        // channelId 42 gives channel_code "42".
        jdbc.update("INSERT INTO u_user_channel (id, company_id, is_deleted, user_id, channel_code, channel_id, sys_channel_code, sys_code, "
                + "status, register_time, create_time) VALUES (?, ?, 0, ?, ?, ?, ?, ?, 1, NOW(), NOW())",
                newId(), COMPANY_ID, id, String.valueOf(channelId), channelId, sysChannelCode, sysCode);
        return id;
    }

    /**
     * Sends one file part, named by field, as multipart form data and parses the JSON answer. The
     * anonymous ByteArrayResource overrides getFilename so the part carries a file name, such as
     * members.xlsx or members.xls, for the route to see.
     */
    private JSONObject upload(String path, String field, String filename, byte[] content) {
        MultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        parts.add(field, new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return filename;
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The ut header is added only when a token is set, so an upload made with ut null carries
        // no token.
        if (ut != null) {
            headers.add("ut", ut);
        }
        return JSON.parseObject(rest.exchange(path, HttpMethod.POST, new HttpEntity<>(parts, headers), String.class).getBody());
    }

    /**
     * Writes each array of strings into a new .xlsx sheet, row r into sheet row r and value c into
     * cell c, and returns the file bytes. The try block closes both the workbook and the stream.
     */
    private static byte[] sheet(String[]... rows) throws IOException {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = book.createSheet();
            for (int r = 0; r < rows.length; r++) {
                org.apache.poi.ss.usermodel.Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    private JSONArray asyncTasks(String taskType) {
        // Lists up to ten async tasks of the given type, starting at 0, with the current caller's
        // token. The list is read from result.list of the answer.
        String answer = rest.exchange("/asyncexport/getAsyncEventList?taskType=" + taskType + "&limitStart=0&limitCount=10", HttpMethod.GET,
                new HttpEntity<>(headersWithUt()), String.class).getBody();
        return JSON.parseObject(answer).getJSONObject("result").getJSONArray("list");
    }

    private HttpHeaders headersWithUt() {
        HttpHeaders headers = new HttpHeaders();
        headers.add("ut", ut);
        return headers;
    }

    // ---------------------------------------------------------------- the logged-in member

    @Test
    void getUserInfoAnswersTheLoggedInMember() {
        loginNewMember();
        long id = memberId();
        // A nickname is set first so the info answer can be checked against a known value.
        ok(post("/api/user/info/update", body("nickname", "nick" + id)));
        JSONObject info = get("/mobileLogin/getUserInfo");
        assertThat(info.getString("code")).isEqualTo("0");
        // Both mobile and username are expected to equal the member's plain mobile.
        assertThat(info.getString("mobile")).isEqualTo(mobileOf(id));
        assertThat(info.getString("username")).isEqualTo(mobileOf(id));
        assertThat(info.getString("nickname")).isEqualTo("nick" + id);
        ut = null;
        // Without a token the route still answers, but with a code other than 0.
        assertThat(get("/mobileLogin/getUserInfo").getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void checkUtTellsAValidToken() {
        loginNewMember();
        assertThat(ok(post("/api/user/checkUT", null)).getString("data")).isEqualTo("ut有效");
        // An unknown token gets code 2, the same code a stopped member's old token gets in
        // updateUserStatus below.
        ut = "nosuchtoken";
        assertThat(post("/api/user/checkUT", null).getString("code")).isEqualTo("2");
    }

    @Test
    void saveEditEmailChangesTheEmailWhenTheOldOneMatchesAndTheNewOneIsFree() {
        loginNewMember();
        long id = memberId();
        String email = "m" + id + "@example.com";
        // With no old email given and email2 unused, the result is 0 and the email is stored. A
        // wrong old email gives -1 and leaves the stored email alone. A second member asking for
        // the taken email gets -2 and keeps no email.
        assertThat(ok(post("/userManage/saveEditEmail", body("email2", email))).getIntValue("data")).isZero();
        assertThat(user(id, "email", String.class)).isEqualTo(email);

        assertThat(ok(post("/userManage/saveEditEmail", body("email", "wrong@example.com", "email2", "x" + email))).getIntValue("data")).isEqualTo(-1);
        assertThat(user(id, "email", String.class)).isEqualTo(email);

        loginNewMember();
        long other = memberId();
        assertThat(ok(post("/userManage/saveEditEmail", body("email2", email))).getIntValue("data")).isEqualTo(-2);
        assertThat(user(other, "email", String.class)).isNull();
    }

    @Test
    void saveEmailSetsTheEmailOfTheGivenUser() {
        loginNewMember();
        long id = memberId();
        ok(post("/userManage/saveEmail", body("id", id, "email", "s" + id + "@example.com")));
        assertThat(user(id, "email", String.class)).isEqualTo("s" + id + "@example.com");
        // The same call without an email is refused.
        refused(post("/userManage/saveEmail", body("id", id)));
    }

    @Test
    void saveUserInfoUpdatesTheGivenFields() {
        loginNewMember();
        long id = memberId();
        ok(post("/userManage/saveUserInfo", body("id", id, "nickname", "nick" + id, "identityCardName", "Real Name", "sex", 1)));
        assertThat(user(id, "nickname", String.class)).isEqualTo("nick" + id);
        assertThat(user(id, "identity_card_name", String.class)).isEqualTo("Real Name");
        assertThat(user(id, "sex", Integer.class)).isEqualTo(1);
        // mobileOf still yields an 11-digit mobile, so saving the other fields leaves the mobile
        // readable.
        assertThat(mobileOf(id)).hasSize(11);
    }

    @Test
    void updateUserInfoSetsTheProfileOfTheLoggedInMember() {
        loginNewMember();
        long other = memberId();
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        ok(post("/api/user/info/update", body("nickname", "upd" + id, "headPicUrl", "/p/" + id + ".png", "sex", 2, "remark", "hello")));
        assertThat(user(id, "nickname", String.class)).isEqualTo("upd" + id);
        assertThat(user(id, "head_pic_url", String.class)).isEqualTo("/p/" + id + ".png");
        assertThat(user(id, "remarks", String.class)).isEqualTo("hello");
        assertThat(mobileOf(id)).isEqualTo(mobile);
        // The column holds the AESUtil3-encrypted mobile, while mobileOf answers the plain one.
        assertThat(user(id, "mobile", String.class)).isEqualTo(AESUtil3.encrypt(mobile));

        // A remark of 51 characters is refused.
        refused(post("/api/user/info/update", body("remark", String.join("", java.util.Collections.nCopies(51, "x")))));
        // The userId in the body is ignored. The nickname lands on the logged-in member, not on
        // other, and the remark left out keeps its earlier value hello.
        ok(post("/api/user/info/update", body("userId", other, "nickname", "nobody")));
        assertThat(user(other, "nickname", String.class)).isNotEqualTo("nobody");
        assertThat(user(id, "nickname", String.class)).isEqualTo("nobody");
        assertThat(user(id, "remarks", String.class)).isEqualTo("hello");
    }

    @Test
    void userInfoUpdateDoSetsTheUserAndItsIdentity() {
        loginNewMember();
        long id = memberId();
        // One call writes nickname and remarks to the user row, and education, constellation and
        // platformRemark to the identity row.
        ok(post("/userInfoAction/updateUserInfo.do", body("nickname", "d" + id, "remarks", "r1", "education", "本科",
                "constellation", "白羊座", "platformRemark", "pr")));
        assertThat(user(id, "nickname", String.class)).isEqualTo("d" + id);
        assertThat(user(id, "remarks", String.class)).isEqualTo("r1");
        assertThat(identity(id, "education", String.class)).isEqualTo("本科");
        assertThat(identity(id, "constellation", String.class)).isEqualTo("白羊座");
        assertThat(identity(id, "platform_remark", String.class)).isEqualTo("pr");
    }

    @Test
    void readRoutesOfTheLoggedInMember() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        // Sex and birthday are set on the identity row so the base info has known values. The
        // birthday is expected back as the date alone, 1990-05-06.
        jdbc.update("UPDATE u_user_identity SET sex = 1, birthday = '1990-05-06 00:00:00' WHERE user_id = ?", id);

        JSONObject account = ok(post("/api/loginAccount/queryLoginAccountMap.do", null)).getJSONObject("data").getJSONObject("mobile");
        assertThat(account.getString("accountNo")).isEqualTo(mobile);
        JSONObject security = post("/api/user/info/getUserSecurityInfo", null);
        assertThat(security.getJSONObject("data").getBoolean("hasMobile")).isTrue();
        JSONObject detail = ok(postForm("/api/user/info/detail", form())).getJSONObject("data").getJSONObject("userInfo");
        assertThat(detail.getLong("userId")).isEqualTo(id);
        assertThat(detail.getBoolean("isNewMember")).isTrue();

        JSONObject base = ok(post("/userInfoAction/getUserBaseInfoById.do", new JSONObject())).getJSONObject("data");
        assertThat(base.getLong("id")).isEqualTo(id);
        assertThat(base.getString("birthday")).isEqualTo("1990-05-06");
        assertThat(base.getString("sex")).isNotBlank();

        JSONObject accountInfo = ok(post("/userInfoAction/getAccountInfoById.do", new JSONObject())).getJSONObject("data");
        assertThat(accountInfo.getLong("userId")).isEqualTo(id);
        assertThat(accountInfo.getString("userStatus")).isEqualTo("已启用");
        // The account info masks the mobile as the first three digits, four stars, and then the
        // digits from index 7 on. For example, 13812345678 becomes 138****5678.
        assertThat(accountInfo.getString("mobile")).isEqualTo(mobile.substring(0, 3) + "****" + mobile.substring(7));

        // A live union login with oauth_source_system 2 supplies the wechantNickname and
        // wechantHeadPicUrl values that getMemberDetails answers.
        jdbc.update("INSERT INTO u_union_login (id, company_id, is_deleted, user_id, oauth_source_system, wechant_nickname, wechant_head_pic_url, create_time) "
                + "VALUES (?, ?, 0, ?, 2, 'wx', '/wx.png', NOW())", newId(), COMPANY_ID, id);
        JSONObject details = ok(postForm("/api/customer/getMemberDetails.do", form("userId", id))).getJSONObject("data");
        assertThat(details.getString("wechantNickname")).isEqualTo("wx");
        assertThat(details.getString("wechantHeadPicUrl")).isEqualTo("/wx.png");

        // Without a token, both member-only reads are refused.
        ut = null;
        refused(post("/api/loginAccount/queryLoginAccountMap.do", null));
        refused(postForm("/api/user/info/detail", form()));
    }

    @Test
    void getChannelsByUserIdAnswersNoChannelObjects() {
        // floorMod keeps the channel id between 0 and 999999999 whatever newId returns. Even with
        // a live channel row in place, the route answers an empty list.
        long id = channelMember(Math.floorMod(newId(), 1_000_000_000L), "SYS" + newId(), null);
        assertThat(ok(post("/userInfoAction/getChannelsByUserId", body("id", id))).getJSONArray("data")).isEmpty();
    }

    @Test
    void getMemberInfoFindsTheMemberOfTheMobile() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        // getMemberInfo is called without a token. An unknown mobile gives null data, and a
        // missing mobile gives the message checked below.
        ut = null;
        JSONObject member = ok(postForm("/api/customer/getMemberInfo.do", form("mobile", mobile))).getJSONObject("data");
        assertThat(member.getLong("userId")).isEqualTo(id);
        assertThat(ok(postForm("/api/customer/getMemberInfo.do", form("mobile", newMobile()))).get("data")).isNull();
        assertThat(postForm("/api/customer/getMemberInfo.do", form()).getString("message")).isEqualTo("入参不能为空");
    }

    @Test
    void logoutCancelsTheAccountAndEndsTheSession() {
        String token = loginNewMember();
        long id = memberId();
        // A live union login is added so the test can see logout soft-delete it.
        jdbc.update("INSERT INTO u_union_login (id, company_id, is_deleted, user_id, oauth_source_system, create_time) VALUES (?, ?, 0, ?, 2, NOW())",
                newId(), COMPANY_ID, id);

        ok(post("/api/loginAccount/logout", null));

        // After logout, the user and identity rows both carry is_available 2, no live union login
        // is left, and the session cookie row is soft-deleted. A second logout with the same token
        // is refused.
        assertThat(user(id, "is_available", Integer.class)).isEqualTo(2);
        assertThat(identity(id, "is_available", Integer.class)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_union_login WHERE user_id = ? AND is_deleted = 0", Integer.class, id)).isZero();
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM user_cookie WHERE cookie_value = ?", Integer.class, token)).isEqualTo(1);
        refused(post("/api/loginAccount/logout", null));
    }

    @Test
    void fixedAnswers() {
        // Both routes give fixed answers: changeAuthMobile gives code -1 with a message, and
        // getInviteMemberCountInfo gives no body, so post returns null.
        JSONObject change = post("/api/user/changeAuthMobile", null);
        assertThat(change.getIntValue("code")).isEqualTo(-1);
        assertThat(change.getString("message")).isEqualTo("暂不支持修改手机号");
        assertThat(post("/api/user/getInviteMemberCountInfo", null)).isNull();
    }

    // ---------------------------------------------------------------- registration

    @Test
    void checkAccountRepeatTellsARegisteredMobile() {
        loginNewMember();
        String mobile = mobileOf(memberId());
        ut = null;
        // A registered mobile gives code -1, and a fresh mobile passes.
        assertThat(postForm("/api/user/checkAccountRepeat.do", form("mobile", mobile)).getString("code")).isEqualTo("-1");
        ok(postForm("/api/user/checkAccountRepeat.do", form("mobile", newMobile())));
    }

    @Test
    void registerWritesTheMemberOfAVerifiedMobile() {
        // The default channel member system is set up first because the new member is then checked
        // for registration in that channel.
        defaultChannelMemberSystem();
        String mobile = newMobile();
        // The answer is expected to carry code 0, a trace key and the new id. The password then
        // logs the member in. Registering without a verificationSign is refused.
        JSONObject answer = postForm("/api/user/register", form("mobile", mobile, "password", PASSWORD, "verificationSign", verificationSign(mobile, 2)));
        assertThat(answer.getIntValue("code")).isZero();
        assertThat(answer.containsKey("trace")).isTrue();
        long id = answer.getLong("id");
        assertThat(memberOfMobile(mobile)).isEqualTo(id);
        assertRegisteredInDefaultChannel(id);
        assertThat(ok(passwordLogin(mobile, PASSWORD)).getJSONObject("data").getLong("userId")).isEqualTo(id);
        refused(postForm("/api/user/register", form("mobile", newMobile(), "password", PASSWORD)));
    }

    // ---------------------------------------------------------------- user lists

    @Test
    void getNewUserNumCountsTheMembersRegisteredInTheWindow() {
        loginNewMember();
        long id = memberId();
        // Minute and second come from the id, so the time differs between members. For id 3725:
        // 3725 mod 60 = 5 and (3725 / 60) mod 60 = 62 mod 60 = 2, giving 1981-03-04 05:05:02. With
        // start equal to end, only rows at exactly that time count.
        String time = "1981-03-04 05:" + String.format("%02d:%02d", Math.floorMod(id, 60L), Math.floorMod(id / 60, 60L));
        jdbc.update("UPDATE u_user_identity SET create_time = ? WHERE user_id = ?", time, id);
        JSONObject args = new JSONObject();
        args.put("filters", body("startTime", time, "endTime", time));
        assertThat(ok(post("/user/getNewUserNum", args)).getLongValue("data")).isEqualTo(1);
    }

    @Test
    void getUserOnlyByConditionsWithPageFindsTheUsers() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        // The same checks run against four paths.
        for (String path : Arrays.asList("/api/user/getUserOnlyByConditionsWithPage", "/user/getUserOnlyByConditionsWithPage",
                "/api/user/getUserOnlyByConditionsWithPageNew", "/user/getUserOnlyByConditionsWithPageNew")) {
            JSONArray list = ok(post(path, page("mobile", mobile))).getJSONObject("data").getJSONArray("listObj");
            assertThat(ids(list, "id")).as(path).containsExactly(id);
            if (!path.endsWith("New")) {
                // Only the two paths without the New suffix are expected to leave cipherMobile
                // empty.
                assertThat(list.getJSONObject(0).get("cipherMobile")).as(path).isNull();
            }
            // A userIdList holding the member and one unknown id still finds just the member.
            assertThat(ids(ok(post(path, page("userIdList", Arrays.asList(id, newId())))).getJSONObject("data").getJSONArray("listObj"), "id"))
                    .as(path).containsExactly(id);
            // currentPage 0 and itemsPerPage 0 must each be refused.
            JSONObject noPage = page("userId", id);
            noPage.put("currentPage", 0);
            refused(post(path, noPage));
            JSONObject noSize = page("userId", id);
            noSize.put("itemsPerPage", 0);
            refused(post(path, noSize));
        }
        assertThat(ok(post("/user/getUserOnlyByConditionsWithPageNew", page("userId", id))).getJSONObject("data").getIntValue("total")).isEqualTo(1);
    }

    @Test
    void searchUserIdentityInfoListNeedsLimitAndOffset() {
        loginNewMember();
        String mobile = mobileOf(memberId());
        // limit and offset are both needed on top of the page fields. Leaving either one out is
        // refused.
        JSONObject query = page("mobile", mobile, "limit", 10, "offset", 0);
        JSONArray list = ok(post("/user/searchUserIdentityInfoList", query)).getJSONObject("data").getJSONArray("listObj");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getString("isAvailableName")).isEqualTo("已启用");
        assertThat(list.getJSONObject(0).getLongValue("userId")).isEqualTo(memberId());
        refused(post("/user/searchUserIdentityInfoList", page("mobile", mobile, "offset", 0)));
        refused(post("/user/searchUserIdentityInfoList", page("mobile", mobile, "limit", 10)));
    }

    @Test
    void memberListsFindTheMemberByMobile() {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        // These member lists are called without a token.
        ut = null;

        JSONObject members = ok(post("/member/queryMemberList", page("mobile", mobile))).getJSONObject("data");
        assertThat(members.getIntValue("total")).isEqualTo(1);
        assertThat(ids(members.getJSONArray("listObj"), "userId")).containsExactly(id);
        assertThat(ids(ok(post("/member/querySimpleMemberList", page("mobile", mobile))).getJSONObject("data").getJSONArray("listObj"), "userId"))
                .containsExactly(id);

        JSONObject global = ok(post("/member/queryGlobalMemberList", page("mobile", mobile))).getJSONObject("data");
        assertThat(global.getIntValue("total")).isEqualTo(1);
        // The global list masks the mobile the same way, keeping the first three and the last four
        // digits.
        assertThat(global.getJSONArray("listObj").getJSONObject(0).getString("mobile"))
                .isEqualTo(mobile.substring(0, 3) + "****" + mobile.substring(7));
        assertThat(ok(post("/member/queryGlobalMemberListCount", page("mobile", mobile))).getIntValue("data")).isEqualTo(1);
        assertThat(ok(post("/member/queryGlobalMemberListCount", page("mobile", newMobile()))).getIntValue("data")).isZero();
    }

    @Test
    void channelMemberListsFindTheMembersOfTheChannel() {
        long channelId = newId();
        String sysChannel = "SC" + channelId;
        long first = channelMember(channelId, sysChannel, null);
        long second = channelMember(channelId, sysChannel, null);
        // The channel row, keyed by the same code text, supplies the channelName shown in the
        // list.
        jdbc.update("INSERT INTO channel (id, company_id, is_deleted, channel_code, channel_name, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                newId(), COMPANY_ID, String.valueOf(channelId), "name" + channelId);

        JSONObject list = ok(post("/member/queryChannelMemberList", page("channelId", channelId))).getJSONObject("data");
        assertThat(list.getIntValue("total")).isEqualTo(2);
        // Both members are on one channel, and the list is expected to give the later-made member
        // first.
        assertThat(ids(list.getJSONArray("listObj"), "userId")).containsExactly(second, first);
        JSONObject row = list.getJSONArray("listObj").getJSONObject(0);
        assertThat(row.getString("channelName")).isEqualTo("name" + channelId);
        assertThat(row.getString("mobile")).matches("\\d{3}\\*{4}\\d{4}");
        assertThat(row.getIntValue("isAvailable")).isEqualTo(1);
        // Counting by sysChannelCode finds the same two members.
        assertThat(ok(post("/member/queryChannelMemberListCount", page("sysChannelCode", sysChannel))).getIntValue("data")).isEqualTo(2);
    }

    @Test
    void memberCountsCountTheRegistrations() {
        // One channel member is made so that allReg has at least one registration. oneMonthReg
        // must lie between 0 and allReg.
        channelMember(newId(), "SC" + newId(), null);
        JSONObject global = ok(post("/member/getGlobalMemberCount", null)).getJSONObject("data");
        assertThat(global.getIntValue("allReg")).isPositive();
        assertThat(global.getIntValue("oneMonthReg")).isBetween(0, global.getIntValue("allReg"));
        JSONArray channels = ok(post("/member/getChannelMemberCount", null)).getJSONArray("data");
        assertThat(channels).isNotEmpty();
        assertThat(channels.getJSONObject(0).getIntValue("allReg")).isPositive();
    }

    @Test
    void queryMemberListAuthListsTheMembersOfTheEmployeesStores() {
        long store = newId();
        loginNewMember();
        long bound = memberId();
        jdbc.update("UPDATE u_user_identity SET bound_store_id = ? WHERE user_id = ?", store, bound);
        loginNewEmployee();
        // The employee's user id is read back from the cookie row of the current token.
        long employee = jdbc.queryForObject("SELECT user_id FROM employee_cookie WHERE cookie_value = ?", Long.class, ut);
        // An auth row of entity_type 2 whose auth_str is a bracketed list holding the store id
        // ties the employee to that store. The member bound to that store is the one member
        // expected in the list.
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str, create_time, update_time) "
                + "VALUES (?, ?, 0, ?, 2, ?, NOW(), NOW())", newId(), COMPANY_ID, employee, "[" + store + "]");

        JSONObject page = ok(post("/member/queryMemberListAuth", page())).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(1);
        assertThat(ids(page.getJSONArray("listObj"), "userId")).containsExactly(bound);
    }

    // ---------------------------------------------------------------- status, channels, mall systems

    @Test
    void updateUserStatusSwitchesTheChannelStatusAndEndsTheSessionsOfAStoppedMember() {
        String token = loginNewMember();
        long id = memberId();
        ut = null;

        // Status 0 for the default channel sets that u_user_channel row's status to 0. The
        // member's old token then gets code 2 from checkUT.
        ok(post("/userInfoAction/updateUserStatus.do", body("userId", id, "channelId", Long.valueOf(DEFAULT_CHANNEL), "status", 0)));

        assertThat(jdbc.queryForObject("SELECT status FROM u_user_channel WHERE user_id = ? AND channel_code = ?", Integer.class, id, DEFAULT_CHANNEL)).isZero();
        ut = token;
        assertThat(post("/api/user/checkUT", null).getString("code")).isEqualTo("2");
    }

    @Test
    void authSysRoutesAnswerTheMallSystemsOfTheEmployeesMerchants() {
        long org = newId();
        String channel = "ch" + org;
        String sysCode = "MS" + org;
        // org_channel ties the org to a channel, mall_sys_relevance_channel ties that channel to
        // sysCode, and mall_sys gives sysCode the title mall. The employee then receives the org
        // through an auth row of entity_type 1.
        jdbc.update("INSERT INTO org_channel (id, company_id, is_deleted, channel_code, org_id, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                newId(), COMPANY_ID, channel, org);
        jdbc.update("INSERT INTO mall_sys_relevance_channel (id, company_id, is_deleted, mall_sys_code, channel_code, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                newId(), COMPANY_ID, sysCode, channel);
        jdbc.update("INSERT INTO mall_sys (id, company_id, is_deleted, sys_code, title, type, create_time) VALUES (?, ?, 0, ?, 'mall', 1, NOW())",
                newId(), COMPANY_ID, sysCode);
        long member = channelMember(newId(), "SC" + org, sysCode);
        long otherMember = channelMember(newId(), "SC" + org, "OTHER" + org);
        loginNewEmployee();
        long employee = jdbc.queryForObject("SELECT user_id FROM employee_cookie WHERE cookie_value = ?", Long.class, ut);
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str, create_time, update_time) "
                + "VALUES (?, ?, 0, ?, 1, ?, NOW(), NOW())", newId(), COMPANY_ID, employee, "[" + org + "]");

        JSONArray mine = ok(post("/userInfoAction/getUserAuthSys", null)).getJSONArray("data");
        assertThat(mine).hasSize(1);
        assertThat(mine.getJSONObject(0).getString("sysCode")).isEqualTo(sysCode);
        assertThat(mine.getJSONObject(0).getString("title")).isEqualTo("mall");

        // getAuthSys for the member on sysCode answers that one system. The member on another sys
        // code gets an empty list, and a body with no id gives null data.
        JSONArray shared = ok(post("/userInfoAction/getAuthSys", body("id", member))).getJSONArray("data");
        assertThat(shared).hasSize(1);
        assertThat(shared.getJSONObject(0).getString("sysCode")).isEqualTo(sysCode);
        assertThat(ok(post("/userInfoAction/getAuthSys", body("id", otherMember))).getJSONArray("data")).isEmpty();
        assertThat(ok(post("/userInfoAction/getAuthSys", new JSONObject())).get("data")).isNull();
    }

    @Test
    void getMemberSysChannelsAnswersTheMembersSystemChannelsThatTheEmployeeMayManage() {
        loginNewMember();
        long member = memberId();
        long channel = jdbc.queryForObject("SELECT id FROM channel WHERE channel_code = ? AND company_id = ? AND is_deleted = 0",
                Long.class, DEFAULT_CHANNEL, COMPANY_ID);
        loginNewEmployee();
        // An employee without an auth row gets null data. A second employee with an entity_type 7
        // auth row holding the default channel's id sees that channel for the member.
        assertThat(ok(post("/userInfoAction/getMemberSysChannels", body("id", member))).get("data")).isNull();

        loginNewEmployee();
        long employee = jdbc.queryForObject("SELECT user_id FROM employee_cookie WHERE cookie_value = ?", Long.class, ut);
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str, create_time, update_time) "
                + "VALUES (?, ?, 0, ?, 7, ?, NOW(), NOW())", newId(), COMPANY_ID, employee, "[" + channel + "]");
        JSONArray channels = ok(post("/userInfoAction/getMemberSysChannels", body("id", member))).getJSONArray("data");
        assertThat(channels).hasSize(1);
        assertThat(channels.getJSONObject(0).getString("channelCode")).isEqualTo(DEFAULT_CHANNEL);
        assertThat(channels.getJSONObject(0).getString("channelName")).isEqualTo("自营商城");
        // An unknown member id gives an empty list rather than null.
        assertThat(ok(post("/userInfoAction/getMemberSysChannels", body("id", newId()))).getJSONArray("data")).isEmpty();
    }

    @Test
    void subMemberRoutesReadTheChannelSubMembers() {
        long channelCode = newId();
        String sysChannel = "SC" + channelCode;
        long member = channelMember(channelCode, sysChannel, null);
        // The user-channel row id links the sub-member row to this member's channel row.
        long userChannel = jdbc.queryForObject("SELECT id FROM u_user_channel WHERE user_id = ? AND channel_id = ?", Long.class, member, channelCode);
        String subNo = "sub" + newId();
        jdbc.update("INSERT INTO u_user_channel_sub (id, company_id, is_deleted, sub_member_no, user_channel_id, reg_source, reg_source_name, create_time) "
                + "VALUES (?, ?, 0, ?, ?, 'shop', 'Shop', NOW())", newId(), COMPANY_ID, subNo, userChannel);

        JSONArray sources = ok(post("/subMember/queryUserChannelRegSourceArr", body("userId", member, "channelCode", String.valueOf(channelCode))))
                .getJSONArray("data");
        // The reg sources are the stored source followed by default. A user with no sub-member
        // still gets default on its own.
        assertThat(sources.stream().map(o -> ((JSONObject) o).getString("regSource"))).containsExactly("shop", "default");
        JSONArray none = ok(post("/subMember/queryUserChannelRegSourceArr", body("userId", newId(), "channelCode", "1"))).getJSONArray("data");
        assertThat(none.stream().map(o -> ((JSONObject) o).getString("regSource"))).containsExactly("default");

        JSONArray info = ok(post("/subMember/getUserChannelInfo", body("userId", member, "sysChannelCode", sysChannel))).getJSONArray("data");
        assertThat(info).hasSize(1);
        assertThat(info.getJSONObject(0).getString("subMemberNo")).isEqualTo(subNo);

        JSONObject sub = ok(post("/subMember/getUserhannelSub", body("subMemberNo", subNo))).getJSONObject("data");
        assertThat(sub.getString("regSource")).isEqualTo("shop");
        assertThat(sub.getLong("userChannelId")).isEqualTo(userChannel);
        // An unknown sub-member number still answers a data object, but it has no regSource.
        assertThat(ok(post("/subMember/getUserhannelSub", body("subMemberNo", "none" + subNo))).getJSONObject("data").get("regSource")).isNull();
    }

    @Test
    void userMallSysRoutesReadAndRemoveTheRegistrationsOfAUser() {
        long userId = newId();
        // Two live registrations, A and B, are inserted for one user id in a single statement.
        jdbc.update("INSERT INTO u_user_mall_sys (id, company_id, is_deleted, user_id, sys_code, status, create_time) VALUES (?, ?, 0, ?, 'A', 1, NOW()), "
                + "(?, ?, 0, ?, 'B', 1, NOW())", newId(), COMPANY_ID, userId, newId(), COMPANY_ID, userId);

        JSONArray all = ok(get("/userMallSys/queryUserMallSysByUserId?userId=" + userId)).getJSONArray("data");
        assertThat(all.stream().map(o -> ((JSONObject) o).getString("sysCode"))).containsExactly("A", "B");
        assertThat(ok(get("/userMallSys/getUserMallSys?userId=" + userId + "&sysCode=B")).getJSONObject("data").getLong("userId")).isEqualTo(userId);

        // Deleting B soft-deletes its row. A second delete answers 删除失败, and reading B then gives
        // a code other than 0.
        ok(get("/userMallSys/deleteUserMallSys?userId=" + userId + "&sysCode=B"));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM u_user_mall_sys WHERE user_id = ? AND sys_code = 'B'", Integer.class, userId)).isEqualTo(1);
        assertThat(get("/userMallSys/deleteUserMallSys?userId=" + userId + "&sysCode=B").getString("message")).isEqualTo("删除失败");
        assertThat(get("/userMallSys/getUserMallSys?userId=" + userId + "&sysCode=B").getString("code")).isNotNull().isNotEqualTo("0");
    }

    // ---------------------------------------------------------------- exports and imports

    @Test
    void memberExportWritesTheMembersToASheet() throws Exception {
        loginNewMember();
        long id = memberId();
        String mobile = mobileOf(id);
        ok(post("/api/user/info/update", body("nickname", "nick" + id)));
        loginNewEmployee();

        JSONObject export = new JSONObject();
        // The filter goes in as JSON text under jsonTxt, not as a nested object.
        export.put("jsonTxt", body("mobile", mobile).toJSONString());
        long task = ok(post("/member/memberExport", export)).getJSONObject("data").getLongValue("id");

        // The awaited task is expected to end in status 2, and the sheet is expected to hold a
        // header row plus the one matching member.
        assertThat(ExportFiles.awaitTask(rest, task).getIntValue("status")).isEqualTo(2);
        List<List<String>> rows = ExportFiles.rows(rest, task);
        assertThat(rows).hasSize(2);
        assertThat(rows.get(0)).contains("会员ID", "手机号", "会员昵称");
        assertThat(rows.get(1)).contains(String.valueOf(id), mobile, "nick" + id);
    }

    @Test
    void asyncExportHandsTheTemplateToTheExportService() {
        loginNewEmployee();
        String template = "tpl" + newId();
        JSONObject export = new JSONObject();
        export.put("templateCode", template);
        export.put("jsonTxt", "{}");
        ok(post("/member/asyncExport", export));
        // The template code is used as the task type when listing, so exactly one task of that
        // type is expected.
        assertThat(asyncTasks(template)).hasSize(1);
    }

    @Test
    void asyncExportAuthExportsTheMembersOfTheEmployeesStores() throws Exception {
        long store = newId();
        loginNewMember();
        long bound = memberId();
        jdbc.update("UPDATE u_user_identity SET bound_store_id = ? WHERE user_id = ?", store, bound);
        loginNewEmployee();
        long employee = jdbc.queryForObject("SELECT user_id FROM employee_cookie WHERE cookie_value = ?", Long.class, ut);
        // This is the same store auth as in queryMemberListAuth, so the export holds a header and
        // the one bound member.
        jdbc.update("INSERT INTO u_user_auth (id, company_id, is_deleted, user_id, entity_type, auth_str, create_time, update_time) "
                + "VALUES (?, ?, 0, ?, 2, ?, NOW(), NOW())", newId(), COMPANY_ID, employee, "[" + store + "]");

        JSONObject export = new JSONObject();
        export.put("jsonTxt", "{}");
        long task = ok(post("/member/asyncExportAuth", export)).getJSONObject("data").getLongValue("id");
        assertThat(ExportFiles.awaitTask(rest, task).getIntValue("status")).isEqualTo(2);
        List<List<String>> rows = ExportFiles.rows(rest, task);
        assertThat(rows).hasSize(2);
        assertThat(rows.get(1)).contains(String.valueOf(bound));
    }

    @Test
    void asyncImportChecksTheSheetAndHandsTheRowsToTheExportService() throws Exception {
        loginNewEmployee();
        String mobile = newMobile();
        // A sheet with the starred headers and a fresh mobile is accepted and shows up as a
        // memberImport task. An .xls name, unstarred headers or the 3-digit mobile 123 are each
        // refused.
        ok(upload("/member/asyncImport", "fileData", "members.xlsx", sheet(new String[] {"*手机号", "*会员昵称"}, new String[] {mobile, "nick"})));
        assertThat(asyncTasks("memberImport")).isNotEmpty();

        refused(upload("/member/asyncImport", "fileData", "members.xls", sheet(new String[] {"*手机号", "*会员昵称"})));
        refused(upload("/member/asyncImport", "fileData", "members.xlsx", sheet(new String[] {"mobile", "nickname"}, new String[] {mobile, "nick"})));
        refused(upload("/member/asyncImport", "fileData", "members.xlsx", sheet(new String[] {"*手机号", "*会员昵称"}, new String[] {"123", "nick"})));
    }

    @Test
    void memberImportRegistersTheMembersOfTheSheet() throws Exception {
        loginNewEmployee();
        String mobile = newMobile();
        loginNewMember();
        String registered = mobileOf(memberId());
        loginNewEmployee();

        // The sheet holds one new mobile and one already registered mobile. The answer's data id
        // is the task to wait on.
        long task = ok(upload("/member/memberImport", "file", "members.xlsx", sheet(new String[] {"手机号", "会员昵称"},
                new String[] {mobile, "imported"}, new String[] {registered, "again"}))).getJSONObject("data").getLongValue("id");
        ExportFiles.awaitTask(rest, task);

        // Rows are matched by the encrypted mobile, since u_user stores the AESUtil3 form. The
        // registered mobile must still have exactly one row.
        Map<String, Object> row = jdbc.queryForMap("SELECT id, nickname FROM u_user WHERE mobile = ?", AESUtil3.encrypt(mobile));
        assertThat(row.get("nickname")).isEqualTo("imported");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM u_user WHERE mobile = ?", Integer.class, AESUtil3.encrypt(registered))).isEqualTo(1);
        // A file sent under a part name other than file is refused.
        refused(upload("/member/memberImport", "other", "members.xlsx", sheet(new String[] {"手机号"})));
    }
}
