/*
 * Drives the /admin routes of a running server end to end. Each test logs in a newly created
 * employee, calls routes through the inherited request helpers, and checks both the JSON answer
 * and the rows left behind by querying the database directly through jdbc. Names, ids and pools
 * are built from newId, so each test filters on values of its own. Several tests go past a single
 * route and check that what an admin route writes (page settings, codes) is what another route
 * reads back. The one test that flips a server-wide switch puts it back in a finally block.
 */
package com.calvatro.user.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

class AdminActionTest extends OrgTestSupport {

    /**
     * Set anew before each test. It is checked against update_username in the rename test and
     * against the stored user info in the session test.
     */
    private String username;

    /**
     * Runs before every test, so each test acts as a new employee. The login comes last because it
     * needs the employee created on the line before.
     */
    @BeforeEach
    void login() {
        username = "emp" + newId();
        newEmployee(username);
        login(username);
    }

    /** the domain of the access url (domain_info: no route of this program writes it), else the settings */
    @Test
    void getDomainInfoAnswersTheDomainOfTheKey() {
        // The url is unique to this run, so the lookup below hits only the inserted domain_info
        // row.
        String url = "d" + newId() + ".test";
        long companyId = newId();
        // With is_deleted 0 the row is live. Its cookie domain is the url with ".cookie." in
        // front, and the answer must repeat it as cookieDomain.
        jdbc.update("INSERT INTO domain_info (id, company_id, is_deleted, cookie_domain_url, access_domain_url, business_channel_code, "
                + "business_platform_id) VALUES (?, ?, 0, ?, ?, 'c1', 3)", newId(), companyId, ".cookie." + url, url);
        JSONObject domain = ok(get("/admin/getDomainInfo?domainInfoKey=" + url)).getJSONObject("data");
        assertThat(domain).containsEntry("companyId", companyId).containsEntry("channelCode", "c1").containsEntry("platformId", 3)
                .containsEntry("cookieDomain", ".cookie." + url);
        // No row was inserted for shop.example, so the answer falls back to the settings. Those
        // give company COMPANY_ID, channel 110001 and platform 21, and the cookie domain is the
        // requested key itself.
        JSONObject data = ok(get("/admin/getDomainInfo?domainInfoKey=shop.example")).getJSONObject("data");
        assertThat(data.getLongValue("companyId")).isEqualTo(COMPANY_ID);
        assertThat(data.getString("channelCode")).isEqualTo("110001");
        assertThat(data.getIntValue("platformId")).isEqualTo(21);
        assertThat(data.getString("cookieDomain")).isEqualTo("shop.example");
    }

    @Test
    void cacheClearingRoutesAnswerSuccessAndKeepTheSession() {
        // Only success is checked for the four cache routes; the real check is the session read
        // below.
        ok(get("/admin/clearEmployeeContaierCache"));
        ok(get("/admin/clearAllDomainCache"));
        ok(get("/admin/clearDomainCache?domainStr=shop.example"));
        ok(get("/admin/refreshDomainCache?domainUrl=shop.example"));
        // After every cache was cleared, the session must still hold the employee logged in before
        // the test, so clearing caches logs no one out.
        assertThat(ok(get("/api/session/getSession?key=_emp_user_info")).getJSONObject("data").getJSONObject("_emp_user_info")
                .getString("username")).isEqualTo(username);
    }

    @Test
    void clearCacheRemovesTheKeyOnce() {
        // A fresh store id gives a cache key that no other test touches.
        long store = newId();
        // Asking for the register count is what puts count_register_<store> into the cache.
        ok(post("/api/user/getRegisterCount", json("storeId", store)));
        String key = "count_register_" + store;
        // The first clear finds the key and answers true. The second finds nothing left and
        // answers false, which shows the key was really removed.
        assertThat(ok(get("/admin/clearCache?key=" + key)).getBooleanValue("data")).isTrue();
        assertThat(ok(get("/admin/clearCache?key=" + key)).getBooleanValue("data")).isFalse();
    }

    @Test
    void ccdSwitchesTheTicketComponentThatReadCcdAnswers() {
        // The switch is shared by the whole server. Its value is kept here and written back in the
        // finally block even if an assertion fails.
        boolean before = ok(get("/admin/readCcd")).getBooleanValue("data");
        try {
            // The switch is turned off and then on, so each state is read back once whatever the
            // starting value was.
            ok(get("/admin/ccd?enabled=false"));
            assertThat(ok(get("/admin/readCcd")).getBooleanValue("data")).isFalse();
            ok(get("/admin/ccd?enabled=true"));
            assertThat(ok(get("/admin/readCcd")).getBooleanValue("data")).isTrue();
        } finally {
            get("/admin/ccd?enabled=" + before);
        }
    }

    @Test
    void listSwitchersListTheSwitchesOfEachType() {
        // An empty filter lists every function switch, and ouser.send.wms.switch must be among
        // them.
        JSONArray functions = ok(post("/admin/listFunctionSwitcher", json())).getJSONArray("data");
        assertThat(functions).extracting(s -> ((JSONObject) s).getString("key")).contains("ouser.send.wms.switch");
        // Function switches carry type 2 and module switches type 1, so each list must hold only
        // its own type.
        assertThat(functions).allMatch(s -> ((JSONObject) s).getIntValue("type") == 2);
        assertThat(ok(post("/admin/listModuleSwitcher", json())).getJSONArray("data")).allMatch(s -> ((JSONObject) s).getIntValue("type") == 1);
    }

    /**
     * Builds the body for addWechatConfig. The name is derived from appId so the listing can be
     * matched back to the account.
     */
    private JSONObject wechatConfig(String appId) {
        return json("appId", appId, "name", "shop " + appId, "type", "wechat", "state", "1", "channelCode", "110001");
    }

    @Test
    void addWechatConfigWritesTheAccountOnceAndListWechatConfigPageListsIt() {
        // A new appId per test keeps the duplicate check below from hitting another test's
        // account.
        String appId = "wx" + newId();
        ok(post("/admin/addWechatConfig", wechatConfig(appId)));
        // The same appId is refused a second time. The count below proves the first row was not
        // doubled.
        refused(post("/admin/addWechatConfig", wechatConfig(appId)));
        assertThat(count("SELECT COUNT(*) FROM weixin_config WHERE app_id = ? AND company_id = ?", appId, COMPANY_ID)).isEqualTo(1);
        // Filtering the page by appId narrows it to this account, so total must be 1.
        JSONObject page = ok(post("/admin/listWechatConfigPage", json("appId", appId))).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("listObj").getJSONObject(0).getString("name")).isEqualTo("shop " + appId);
    }

    @Test
    void updateAndDeleteWechatConfigChangeTheAccount() {
        String appId = "wx" + newId();
        ok(post("/admin/addWechatConfig", wechatConfig(appId)));
        // The update is keyed by appId and changes name and redirectUri, which the row read then
        // shows.
        ok(post("/admin/updateWechatConfig", json("appId", appId, "name", "renamed", "redirectUri", "https://shop/cb")));
        assertThat(jdbc.queryForMap("SELECT name, redirect_uri FROM weixin_config WHERE app_id = ?", appId))
                .containsEntry("name", "renamed").containsEntry("redirect_uri", "https://shop/cb");
        // Deleting marks the row: its is_deleted flag, read next, is 1, and the listing no longer
        // shows it.
        ok(post("/admin/deleteOneWechatConfig", json("appId", appId)));
        assertThat(count("SELECT is_deleted FROM weixin_config WHERE app_id = ?", appId)).isEqualTo(1);
        assertThat(ok(post("/admin/listWechatConfigPage", json("appId", appId))).getJSONObject("data").getIntValue("total")).isZero();
    }

    /** the token comes from the WeChat server, which is not here: its client answers no token */
    @Test
    void forceRefreshTokenAsksTheAccountsTokenClientAndNeedsAKnownAccount() {
        String appId = "wx" + newId();
        ok(post("/admin/addWechatConfig", wechatConfig(appId)));
        // With a known account the route succeeds, but data is null because no token came back.
        assertThat(ok(post("/admin/forceRefreshToken", json("appId", appId))).get("data")).isNull();
        // An appId that was never added is refused.
        refused(post("/admin/forceRefreshToken", json("appId", "wx" + newId())));
    }

    /** the WeChat token of the settings (occ.weixin.token) is empty here, so no callback is verified nor passed on */
    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void wechatCallBackAnswersNoEchoWithoutAVerifiedSignature(CapturedOutput output) {
        // The callback is sent as XML, with signature, echostr, timestamp and nonce in the query
        // string.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_XML);
        ResponseEntity<String> answer = rest.exchange("/admin/wechatCallBack?signature=s&echostr=e&timestamp=1&nonce=n", HttpMethod.POST,
                new HttpEntity<>("<xml><MsgType>event</MsgType></xml>", headers), String.class);
        // The route still answers 200 but with no body, so echostr e is not echoed back.
        assertThat(answer.getStatusCodeValue()).isEqualTo(200);
        assertThat(answer.getBody()).isNull();
        // Standard output is captured so the test can show no message was handed to the
        // wechat_call_back topic.
        assertThat(output.getOut()).doesNotContain("to topic wechat_call_back");
    }

    @Test
    void getCompanyIdAnswersTheRequestsCompany() {
        assertThat(ok(get("/admin/getCompanyId")).getLongValue("data")).isEqualTo(COMPANY_ID);
    }

    /**
     * Shorthand that uses k as the setting key.
     */
    private long pageInfo(String pool, String dataType, int canEdit, String value) {
        return pageInfo(pool, "k", dataType, canEdit, value);
    }

    /**
     * Writes one page_info_config row and one page_info value row pointing at it through
     * config_id. It returns the value row's id, which is the id the page-info routes take.
     * dataType and canEdit are what updatePageInfo checks a new value against.
     */
    private long pageInfo(String pool, String key, String dataType, int canEdit, String value) {
        long configId = newId();
        jdbc.update("INSERT INTO page_info_config (id, company_id, is_deleted, pool, `key`, description, data_type, can_edit, create_time) "
                + "VALUES (?, ?, 0, ?, ?, 'a setting', ?, ?, NOW())", configId, COMPANY_ID, pool, key, dataType, canEdit);
        long id = newId();
        jdbc.update("INSERT INTO page_info (id, company_id, is_deleted, config_id, value, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                id, COMPANY_ID, configId, value);
        return id;
    }

    @Test
    void listPageInfoPageAndPoolListTheSettings() {
        String pool = "p" + newId();
        long id = pageInfo(pool, "int", 1, "5");
        // Filtering by the new pool gives just the one setting, with its id and value.
        JSONObject page = ok(post("/admin/listPageInfoPage", json("pool", pool))).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("listObj").getJSONObject(0).getLongValue("id")).isEqualTo(id);
        assertThat(page.getJSONArray("listObj").getJSONObject(0).getString("value")).isEqualTo("5");
        // A second setting in the pool lets paging show: page 2 with one item per page still
        // reports total 2 but holds one row.
        pageInfo(pool, "int", 1, "6");
        JSONObject second = ok(post("/admin/listPageInfoPage", json("pool", pool, "currentPage", 2, "itemsPerPage", 1))).getJSONObject("data");
        assertThat(second.getIntValue("total")).isEqualTo(2);
        assertThat(second.getJSONArray("listObj")).hasSize(1);
        // The pool list must now include the new pool.
        assertThat(ok(post("/admin/listPageInfoPool", json())).getJSONArray("data")).contains(pool);
    }

    @Test
    void updatePageInfoChangesAnEditableValueOfItsTypeAndKeepsTheOldOne() {
        long id = pageInfo("p" + newId(), "int", 1, "5");
        // A valid int is stored. The config row keeps the value it replaced as recent_value: 5
        // before the update, 7 after.
        ok(post("/admin/updatePageInfo", json("id", id, "value", "7")));
        assertThat(string("SELECT value FROM page_info WHERE id = ?", id)).isEqualTo("7");
        assertThat(string("SELECT c.recent_value FROM page_info p JOIN page_info_config c ON c.id = p.config_id WHERE p.id = ?", id)).isEqualTo("5");
        // The text seven is not an int and is refused. The next call has no value at all and is
        // refused too.
        refused(post("/admin/updatePageInfo", json("id", id, "value", "seven")));
        refused(post("/admin/updatePageInfo", json("id", id)));
        // For a json setting the value must parse: {broken is refused, while the array [1,2] is
        // accepted.
        long json = pageInfo("p" + newId(), "json", 1, "{}");
        refused(post("/admin/updatePageInfo", json("id", json, "value", "{broken")));
        ok(post("/admin/updatePageInfo", json("id", json, "value", "[1,2]")));
        // can_edit 0 locks the setting, so even a well-typed string is refused and a stays stored.
        long locked = pageInfo("p" + newId(), "string", 0, "a");
        refused(post("/admin/updatePageInfo", json("id", locked, "value", "b")));
        assertThat(string("SELECT value FROM page_info WHERE id = ?", locked)).isEqualTo("a");
    }

    /** the page settings read the value that updatePageInfo sets (pool default, key frontBasicSetting: one row kept) */
    @Test
    void updatePageInfoIsReadByThePageSettings() {
        // Reuses the company's existing frontBasicSetting value row if there is one, else makes
        // one. Repeated runs therefore keep a single row for that key.
        long id = jdbc.queryForList("SELECT p.id FROM page_info p JOIN page_info_config c ON c.id = p.config_id "
                + "WHERE c.pool = 'default' AND c.`key` = 'frontBasicSetting' AND p.company_id = ?", Long.class, COMPANY_ID)
                .stream().findFirst().orElseGet(() -> pageInfo("default", "frontBasicSetting", "json", 1, "{}"));
        // Ten more settings go into the default pool. The page settings must find the row by its
        // key, not by its position among them.
        for (int i = 0; i < 10; i++) {
            pageInfo("default", "a" + newId(), "text", 1, "a setting listed before it");
        }
        String name = "mall " + newId();
        // The value is itself a JSON text holding only name, matching the json data type of the
        // setting.
        ok(post("/admin/updatePageInfo", json("id", id, "value", json("name", name).toJSONString())));
        // The front page setting answers under resultData, whose name must be the one just
        // written.
        assertThat(ok(post("/frontBasicSetting/getFrontBasicSetting", json())).getJSONObject("resultData").getString("name")).isEqualTo(name);
    }

    /**
     * Adds a COLOR code through the route, then looks up its id by pool and code among live rows;
     * addOne's answer is not used for it.
     */
    private long addCode(String pool, String code) {
        ok(post("/admin/addOne", json("pool", pool, "category", "COLOR", "code", code, "name", "name " + code, "language", "zh_CN")));
        return jdbc.queryForObject("SELECT id FROM code_info WHERE pool = ? AND code = ? AND is_deleted = 0", Long.class, pool, code);
    }

    @Test
    void addOneWritesTheCodeAndNeedsItsFields() {
        String pool = "p" + newId();
        long id = addCode(pool, "red");
        // The code is written for the request's company, COMPANY_ID, with the category and name
        // given.
        assertThat(jdbc.queryForMap("SELECT company_id, category, name FROM code_info WHERE id = ?", id))
                .containsEntry("company_id", COMPANY_ID).containsEntry("category", "COLOR").containsEntry("name", "name red");
        // Each refused body drops one of pool, category, name and code in turn.
        refused(post("/admin/addOne", json("category", "COLOR", "code", "x", "name", "x")));
        refused(post("/admin/addOne", json("pool", pool, "code", "x", "name", "x")));
        refused(post("/admin/addOne", json("pool", pool, "category", "COLOR", "code", "x")));
        refused(post("/admin/addOne", json("pool", pool, "category", "COLOR", "name", "x")));
        // Only red is in the pool, so none of the refused calls wrote a row.
        assertThat(count("SELECT COUNT(*) FROM code_info WHERE pool = ?", pool)).isEqualTo(1);
    }

    @Test
    void listCodeInfoPageCodeDetailAndPoolListTheCodes() {
        String pool = "p" + newId();
        addCode(pool, "red");
        addCode(pool, "blue");
        JSONObject page = ok(post("/admin/listCodeInfoPage", json("pool", pool))).getJSONObject("data");
        assertThat(page.getIntValue("total")).isEqualTo(2);
        // Each listed row carries a oneLevel label, and the first row's must be the fixed text
        // checked here.
        assertThat(page.getJSONArray("listObj").getJSONObject(0).getString("oneLevel")).isEqualTo("售后单");
        JSONObject second = ok(post("/admin/listCodeInfoPage", json("pool", pool, "currentPage", 2, "itemsPerPage", 1))).getJSONObject("data");
        assertThat(second.getIntValue("total")).isEqualTo(2);
        // With one item per page, page 2 holds red, so blue is listed first. listCodeDetail below
        // gives the same blue, red order.
        assertThat(second.getJSONArray("listObj")).extracting(c -> ((JSONObject) c).getString("code")).containsExactly("red");
        // listCodeDetail takes pool and category and answers the codes as a plain array.
        JSONArray detail = ok(post("/admin/listCodeDetail", json("pool", pool, "category", "COLOR"))).getJSONArray("data");
        assertThat(detail).extracting(c -> ((JSONObject) c).getString("code")).containsExactly("blue", "red");
        assertThat(ok(post("/admin/listCodeInfoPool", json())).getJSONArray("data")).contains(pool);
    }

    @Test
    void updateCodeNameRenamesTheCodeByTheEmployee() {
        long id = addCode("p" + newId(), "red");
        // The rename records the logged-in employee as update_username.
        ok(post("/admin/updateCodeName", json("id", id, "name", "crimson")));
        Map<String, Object> row = jdbc.queryForMap("SELECT name, update_username FROM code_info WHERE id = ?", id);
        assertThat(row).containsEntry("name", "crimson").containsEntry("update_username", username);
        // A blank name and a body without id are both refused, and the name stays crimson.
        refused(post("/admin/updateCodeName", json("id", id, "name", " ")));
        refused(post("/admin/updateCodeName", json("name", "x")));
        assertThat(string("SELECT name FROM code_info WHERE id = ?", id)).isEqualTo("crimson");
    }

    /** /code/listMulti reads the codes of this program's pool (ouser) as addOne, updateCodeName and deleteCode leave them */
    @Test
    void codeListMultiSeesTheWrittenCodes() {
        String code = "c" + newId();
        long id = addCode("ouser", code);
        // A unique code lets the filter match just this row, which comes back under the COLOR key
        // of the answer.
        JSONObject filter = json("categories", Collections.singletonList("COLOR"), "code", code);
        assertThat(ok(post("/code/listMulti", filter)).getJSONObject("data").getJSONArray("COLOR").getJSONObject(0).getString("name"))
                .isEqualTo("name " + code);
        // The rename must show in the very next listMulti call.
        ok(post("/admin/updateCodeName", json("id", id, "name", "renamed")));
        assertThat(ok(post("/code/listMulti", filter)).getJSONObject("data").getJSONArray("COLOR").getJSONObject(0).getString("name"))
                .isEqualTo("renamed");
        ok(post("/admin/deleteCode", json("id", id)));
        // After deleteCode, the code appears nowhere in the answer.
        assertThat(ok(post("/code/listMulti", filter)).getJSONObject("data").toJSONString()).doesNotContain(code);
    }

    @Test
    void deleteCodeDeletesTheCodeAndNeedsItsId() {
        long id = addCode("p" + newId(), "red");
        // Without an id the delete is refused, and the row is still there to be deleted next.
        refused(post("/admin/deleteCode", json()));
        ok(post("/admin/deleteCode", json("id", id)));
        assertThat(count("SELECT is_deleted FROM code_info WHERE id = ?", id)).isEqualTo(1);
    }
}
