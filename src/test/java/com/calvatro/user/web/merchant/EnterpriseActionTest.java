/*
 * Exercises the enterprise routes end to end: each test inserts org_info and enterprise_org_info
 * rows straight through JDBC, posts to a route and checks the JSON answer. Child enterprises point
 * at their parent through parent_enterprise_id, and a merchant is bound to an enterprise by
 * setting enterprise_id on its merchant_org_info row. The paging test relies on both links for its
 * related counts.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class EnterpriseActionTest extends MerchantTestSupport {

    /**
     * Inserts an enterprise organisation and its link row and returns the org id. Level is 1 with
     * no parent and 2 with one, so newEnterprise(e) yields a child that is counted under e.
     */
    private long newEnterprise(Long parentId) {
        long id = newId();
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, is_available, create_time) "
                + "VALUES (?, ?, 0, ?, ?, '6', 1, NOW())", id, COMPANY_ID, "EN" + id, "enterprise " + id);
        jdbc.update("INSERT INTO enterprise_org_info (id, company_id, is_deleted, org_id, level, parent_enterprise_id, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, NOW())", newId(), COMPANY_ID, id, parentId == null ? 1 : 2, parentId);
        return id;
    }

    @Test
    void pagesTheEnterprisesWithTheirBoundEnterprisesAndMerchants() {
        loginNewEmployee();
        long enterprise = newEnterprise(null);
        newEnterprise(enterprise);
        long merchant = newMerchant("M" + newId());
        jdbc.update("UPDATE merchant_org_info SET enterprise_id = ? WHERE org_id = ?", enterprise, merchant);

        // The large page size lets the search below find the new enterprise on page one among
        // other enterprises of the company.
        JSONObject answer = post("/enterprise/queryEnterprisePageInfo", json("currentPage", 1, "itemsPerPage", 1000));

        JSONObject found = answer.getJSONObject("data").getJSONArray("listObj").stream().map(JSONObject.class::cast)
                .filter(e -> e.getLongValue("id") == enterprise).findFirst().orElseThrow(AssertionError::new);
        assertThat(found.getString("orgCode")).isEqualTo("EN" + enterprise);
        assertThat(found.getIntValue("level")).isEqualTo(1);
        assertThat(found.getIntValue("relOrgCounts")).isEqualTo(1);
        assertThat(found.getIntValue("relMerchantCounts")).isEqualTo(1);
    }

    @Test
    void answersAnEnterpriseWithItsCertificates() {
        long enterprise = newEnterprise(null);
        // The answer is expected to show the type 2 number in businessCertificateNo and a file url
        // in idCardFrontFileUrl, while certificateList holds only the type 3 certificate.
        long licence = newCertificate(enterprise, "2");
        newCertificate(enterprise, "8");
        long other = newCertificate(enterprise, "3");

        JSONObject answer = post("/enterprise/queryEnterpriseInfoByOrgId", String.valueOf(enterprise));

        assertOk(answer);
        JSONObject certificates = answer.getJSONObject("data").getJSONObject("enterpriseCertificateVO");
        assertThat(certificates.getString("businessCertificateNo")).isEqualTo("NO" + licence);
        assertThat(certificates.getString("idCardFrontFileUrl")).startsWith("/cert/");
        assertThat(values(certificates.getJSONArray("certificateList"), "id")).containsExactly(other);
    }

    @Test
    void answersTheCertificatesOfAnOrganisationAndNothingForOneWithout() {
        long enterprise = newEnterprise(null);
        long licence = newCertificate(enterprise, "2");

        JSONObject answer = post("/queryEnterpriseCertificateByOrgId", String.valueOf(enterprise));
        // newId() gives an id with no rows, so the route answers success with null data rather
        // than an error.
        JSONObject none = post("/queryEnterpriseCertificateByOrgId", String.valueOf(newId()));

        assertOk(answer);
        assertThat(answer.getJSONObject("data").getString("businessCertificateNo")).isEqualTo("NO" + licence);
        assertThat(answer.getJSONObject("data").getJSONArray("certificateList")).isEmpty();
        assertOk(none);
        assertThat(none.get("data")).isNull();
        assertThat(post("/enterprise/queryEnterpriseInfoByOrgId", String.valueOf(newId())).get("data")).isNull();
    }
}
