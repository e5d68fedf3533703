/*
 * Checks that queryMerchantEnterpriseInfoByOrgId returns what the base-info update stored, and
 * null data for an org without enterprise info.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class MerchantEnterpriseInfoActionTest extends MerchantTestSupport {

    @Test
    void answersTheEnterpriseInfoOfAMerchant() {
        loginNewEmployee();
        String code = "M" + newId();
        long merchant = newMerchant(code);
        // The enterprise fields are written through the base-info update route, so the query reads
        // back what that route stored.
        assertOk(post("/merchantOrgInfo/updateMerchantOrgBaseInfoById", json("id", merchant, "orgId", merchant, "skipNullField", true,
                "enterpriseName", "Acme Pharma", "businessLicenceNo", "BL-" + code)));

        JSONObject answer = post("/merchantEnterpriseInfo/queryMerchantEnterpriseInfoByOrgId", String.valueOf(merchant));

        assertOk(answer);
        assertThat(answer.getJSONObject("data").getLongValue("orgId")).isEqualTo(merchant);
        assertThat(answer.getJSONObject("data").getString("enterpriseName")).isEqualTo("Acme Pharma");
        assertThat(answer.getJSONObject("data").getString("businessLicenceNo")).isEqualTo("BL-" + code);
    }

    @Test
    void answersNothingForAMerchantWithoutEnterpriseInfo() {
        // This test does not log in; a fresh id with no rows gives success with null data.
        JSONObject answer = post("/merchantEnterpriseInfo/queryMerchantEnterpriseInfoByOrgId", String.valueOf(newId()));

        assertOk(answer);
        assertThat(answer.get("data")).isNull();
    }
}
