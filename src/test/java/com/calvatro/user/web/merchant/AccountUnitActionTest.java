/*
 * Tests the accounting-unit endpoints against the accounting_unit_info table. The tests cover
 * adding a unit under the test company, refusing a duplicate code, default paging and changing a
 * code. A unit is found through its live row (is_deleted 0) for a code, so each test uses a fresh
 * "AU" code.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class AccountUnitActionTest extends MerchantTestSupport {

    private JSONObject add(String code) {
        return post("/accountUnitAction/addAccountUnitInfo", json("unitCode", code));
    }

    /**
     * queryForObject fails when zero or several live rows share the code, so this lookup also
     * asserts that the code is unique among live units.
     */
    private long idOf(String code) {
        return jdbc.queryForObject("SELECT id FROM accounting_unit_info WHERE unit_code = ? AND is_deleted = 0", Long.class, code);
    }

    @Test
    void addsAUnitOfTheCompany() {
        String code = "AU" + newId();

        assertOk(add(code));

        assertThat(jdbc.queryForObject("SELECT company_id FROM accounting_unit_info WHERE unit_code = ?", Long.class, code))
                .isEqualTo(COMPANY_ID);
    }

    @Test
    void refusesASecondUnitWithTheSameCode() {
        String code = "AU" + newId();
        assertOk(add(code));

        // The count covers all rows, deleted or not. It staying at 1 shows that the refused add
        // wrote nothing.
        assertRefused(add(code));

        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM accounting_unit_info WHERE unit_code = ?", Integer.class, code)).isEqualTo(1);
    }

    @Test
    void pagesTheUnitsNewestFirstTenToAPageByDefault() {
        String code = "AU" + newId();
        assertOk(add(code));

        // An empty body leaves paging at its defaults. The unit just added has to come first,
        // which is what ties the order to newest first.
        JSONObject answer = post("/accountUnitAction/queryAccountUnitInfoPage", new JSONObject());

        assertThat(pageValues(answer, "unitCode")).hasSizeLessThanOrEqualTo(10).first().isEqualTo(code);
        assertThat(answer.getJSONObject("data").getIntValue("total")).isPositive();
    }

    @Test
    void updatesTheUnitCode() {
        String code = "AU" + newId();
        assertOk(add(code));
        long id = idOf(code);

        assertOk(post("/accountUnitAction/updateAccountUnitInfo", json("id", id, "unitCode", code + "X")));

        // The same id now answers for the new code, so the update changed the existing row instead
        // of adding a new one.
        assertThat(idOf(code + "X")).isEqualTo(id);
    }
}
