/*
 * Uploads generated xlsx files to import routes and checks what they write and refuse. Each upload
 * answers a data task that finished() takes. The test then checks its status and counts, reads the
 * error file through rows(task, true) and queries the tables. In the error file, rows are numbered
 * as in the sheet, with the header as row 1, so the first data row is 2. A task that refused rows
 * shows status 3 with errorCount set.
 */
package com.calvatro.user.business.support.data;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The imports that no other route test starts (electronic prescription settings of stores, members),
 * and the row rules of the delivery setting imports, whose adding paths the route tests cover.
 */
class DataImportHandlersTest extends DataTaskTestSupport {

    /**
     * The member sheet's columns in the order the import reads them; data rows may be shorter,
     * leaving the trailing cells empty.
     */
    private static final String[] MEMBER_HEADER = {"手机号", "会员昵称", "生日", "性别", "备注名"};

    /** the member type and base level a new member gets */
    private void memberTypeOne() {
        // Idempotent: the NOT EXISTS guard adds the type-1 member type and base level only when
        // the company has none, so repeated tests share one set.
        jdbc.update("INSERT INTO member_type (id, company_id, is_deleted, type, name, code, create_time) SELECT ?, ?, 0, 1, '普通会员', 'normal', NOW() "
                + "FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM member_type WHERE company_id = ? AND type = 1 AND is_deleted = 0)",
                newId(), COMPANY_ID, COMPANY_ID);
        jdbc.update("INSERT INTO uc_membership_level (id, company_id, is_deleted, member_type, level_name, growth_value, create_time) "
                + "SELECT ?, ?, 0, 1, 'V0', 0, NOW() FROM DUAL WHERE NOT EXISTS "
                + "(SELECT 1 FROM uc_membership_level WHERE company_id = ? AND member_type = 1 AND is_deleted = 0)", newId(), COMPANY_ID, COMPANY_ID);
    }

    @Test
    void electronicPrescriptionServiceImportSetsTheServiceOfTheStoresAndReportsTheRefusedRows() throws Exception {
        long storeId = newStore(newMerchant(), newChannel(), "S" + newId());
        String code = string("SELECT org_code FROM org_info WHERE id = ?", storeId);
        String remote = "P" + newId();

        // Five data rows, one valid: then an unknown store code, a service value of 9, service 3
        // without a remote code, and an empty store code, refused as rows 3 to 6.
        JSONObject task = finished(upload("/api/dataTask/import/electronicPrescriptionServiceImport", "file", xlsx(
                new String[]{"店铺编码", "电子处方服务", "远程医疗处方对接店铺编码"},
                new String[]{code, "3", remote},
                new String[]{"NONE" + storeId, "1", ""},
                new String[]{code, "9", ""},
                new String[]{code, "3", ""},
                new String[]{"", "1", ""})));

        // totalCount counts every data row, including the refused ones; status 3 holds even though
        // the first row was applied.
        assertThat(task).containsEntry("status", 3).containsEntry("totalCount", 5).containsEntry("errorCount", 4);
        assertThat(rows(task, true)).containsExactly(Arrays.asList("行号", "错误信息"), Arrays.asList("3", "店铺编码不存在"),
                Arrays.asList("4", "电子处方服务填写错误"), Arrays.asList("5", "远程医疗处方对接店铺编码字段不能为空"),
                Arrays.asList("6", "店铺编码字段不能为空"));
        // The valid first row set both the store's service value (3) and the remote store code on
        // the organisation.
        assertThat(jdbc.queryForMap("SELECT s.e_prescription_service, o.prescription_org_code FROM store_org_info s JOIN org_info o "
                + "ON o.id = s.org_id WHERE s.org_id = ?", storeId)).containsEntry("e_prescription_service", 3)
                .containsEntry("prescription_org_code", remote);
    }

    @Test
    void memberImportRegistersTheMembersOfTheFileAndRefusesRepeatedMobiles() throws Exception {
        memberTypeOne();
        String mobile = newMobile();
        // The nickname is "n" plus at most eight digits, which keeps it within the length limit
        // the invalid-row test hits.
        String nickname = "n" + newId() % 100000000;

        // Row 3 repeats the mobile of row 2 within the same file; the second upload then tries
        // that mobile again after it has been registered.
        JSONObject task = finished(upload("/member/memberImport", "file", xlsx(MEMBER_HEADER,
                new String[]{mobile, nickname, "1990-01-02", "女", "neighbour"}, new String[]{mobile, nickname + "b", ""})));
        JSONObject again = finished(upload("/member/memberImport", "file", xlsx(MEMBER_HEADER, new String[]{mobile, nickname + "c", ""})));

        assertThat(task).containsEntry("status", 3).containsEntry("errorCount", 1);
        assertThat(rows(task, true).get(1)).containsExactly("3", "导入手机号重复");
        assertThat(rows(again, true).get(1)).containsExactly("2", "手机号已注册");
        Map<String, Object> user = jdbc.queryForMap("SELECT u.id, u.nickname, u.sex, DATE_FORMAT(u.birthday, '%Y-%m-%d') AS birthday, "
                + "u.birthday_year, u.birthday_month, u.birthday_date, u.remarks, i.member_type_id FROM u_user u "
                + "JOIN u_user_identity i ON i.user_id = u.id WHERE u.mobile = ?", AESUtil3.encrypt(mobile));
        // The gender cell became sex 1, and the birthday is stored both as a date and split into
        // year 1990, month 1 and day 2.
        assertThat(user).containsEntry("nickname", nickname).containsEntry("sex", 1).containsEntry("birthday", "1990-01-02")
                .containsEntry("birthday_year", 1990).containsEntry("birthday_month", 1).containsEntry("birthday_date", 2)
                .containsEntry("remarks", "neighbour");
        assertThat(user.get("member_type_id")).isNotNull();
    }

    @Test
    void memberImportImportsNothingWhenARowIsInvalid() throws Exception {
        String mobile = newMobile();

        // Row 2 is valid, row 3 has a five-digit mobile and row 4 an empty nickname; the whole
        // file is refused.
        JSONObject task = finished(upload("/member/memberImport", "file", xlsx(MEMBER_HEADER,
                new String[]{mobile, "ok", ""}, new String[]{"12345", "bad", ""}, new String[]{newMobile(), "", ""})));

        assertThat(task).containsEntry("status", 3).containsEntry("errorCount", 2);
        assertThat(rows(task, true)).containsExactly(Arrays.asList("行号", "错误信息"), Arrays.asList("3", "手机号格式不正确"),
                Arrays.asList("4", "会员昵称不能为空且长度不能超过20"));
        // Not even the valid row 2 was registered, because any invalid row stops the import of all
        // rows.
        assertThat(count("SELECT COUNT(*) FROM u_user WHERE mobile = ?", AESUtil3.encrypt(mobile))).isZero();
    }

    private static final String[] SETTING_COLUMNS = {"配送渠道", "取货门店编码", "配送服务代码", "app key", "app secret"};

    /**
     * Puts the code column first, then the five setting columns, giving six columns, for example
     * merchant code followed by the delivery channel and the rest.
     */
    private static String[] header(String first) {
        String[] header = new String[SETTING_COLUMNS.length + 1];
        header[0] = first;
        System.arraycopy(SETTING_COLUMNS, 0, header, 1, SETTING_COLUMNS.length);
        return header;
    }

    @Test
    void sysNewOrgSettingImportReportsEachRowBreakingTheSettingRules() throws Exception {
        // These routes are called with an employee logged in, whose token is then sent as the ut
        // header.
        loginNewEmployee();
        String merchant = "M" + newId();

        // Each row breaks one rule: empty merchant code, empty channel, empty pickup code, a
        // 22-character pickup code over the limit of 20, empty service code, and an app key
        // without a secret.
        JSONObject task = finished(upload("/sysNewOrgSetting/importData", "file", xlsx(header("商家编码"),
                new String[]{"", "达达", "p1", "s1", "", ""},
                new String[]{merchant, "", "p1", "s1", "", ""},
                new String[]{merchant, "达达", "", "s1", "", ""},
                new String[]{merchant, "达达", "p123456789012345678901", "s1", "", ""},
                new String[]{merchant, "达达", "p1", "", "", ""},
                new String[]{merchant, "顺丰配送", "p1", "", "key", ""})));

        assertThat(task).containsEntry("errorCount", 6);
        // Takes the message column of each error line, header first, so the order of the messages
        // must follow the order of the rows.
        assertThat(rows(task, true)).extracting(r -> r.get(1)).containsExactly("错误信息", "商家编码字段不能为空", "配送渠道字段不能为空",
                "取货门店编码字段不能为空", "取货门店编码超过最大长度20", "配送服务代码字段不能为空", "app key和app secret不能仅有一个有值");
    }

    @Test
    void sysNewStoreSettingImportReportsEachRowBreakingTheSettingRules() throws Exception {
        loginNewEmployee();
        String store = "S" + newId();

        // Here the second channel value with an empty service code is refused for that code,
        // whereas in the merchant import the same case was refused only for the lone app key.
        JSONObject task = finished(upload("/sysNewStoreSetting/importData", "file", xlsx(header("店铺编码"),
                new String[]{"", "达达", "p1", "s1", "", ""},
                new String[]{store, "达达", "p1", "", "", ""},
                new String[]{store, "顺丰配送", "p1", "", "", ""},
                new String[]{store, "达达", "p1", "s123456789012345678901", "", ""},
                new String[]{store, "达达", "p1", "s1", "", "secret"})));

        assertThat(task).containsEntry("errorCount", 5);
        // The second and third rows both report the empty service code, one for each channel
        // value.
        assertThat(rows(task, true)).extracting(r -> r.get(1)).containsExactly("错误信息", "店铺编码字段不能为空", "配送服务代码字段不能为空",
                "配送服务代码字段不能为空", "配送服务代码超过最大长度20", "app key和app secret不能仅有一个有值");
    }
}
