/*
 * Tests the brief-code routes: a per-merchant switch on merchant_org_info, lists of codes tied to
 * one certificate in merchant_certificate_code_relation, and pages over both. Each test logs in a
 * new employee and registers its own merchants. The certificate tests also insert a certificate
 * type and a certificate through JDBC before posting codes.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

class MerchantBriefCodeActionTest extends MerchantTestSupport {

    /**
     * Posts the full list of codes for one certificate, each named "scope " plus its code.
     * certificateId may be null so the refusal can be tested.
     */
    private JSONObject briefCodes(long orgId, Long certificateId, String... codes) {
        JSONArray list = new JSONArray();
        for (String code : codes) {
            list.add(json("code", code, "name", "scope " + code));
        }
        return post("/merchantBriefCode/updateMerchantBriefCode", json("orgId", orgId, "certificateId", certificateId, "briefCodeList", list));
    }

    /**
     * Returns the codes still live for the certificate, sorted so asserts can rely on a fixed
     * order.
     */
    private List<String> liveCodes(long certificateId) {
        return jdbc.queryForList("SELECT brief_code FROM merchant_certificate_code_relation WHERE certificate_id = ? AND is_deleted = 0 "
                + "ORDER BY brief_code", String.class, certificateId);
    }

    @Test
    void switchesTheMerchantsBriefCodesOn() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());

        assertOk(post("/merchantBriefCode/updateSwitchStatus", json("orgId", merchant, "briefCodeSwitch", 1)));

        assertThat(jdbc.queryForObject("SELECT brief_code_switch FROM merchant_org_info WHERE org_id = ?", Integer.class, merchant)).isEqualTo(1);
    }

    @Test
    void pagesTheMerchantsSwitchesWithinTheUpdateDays() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());
        assertOk(post("/merchantBriefCode/updateSwitchStatus", json("orgId", merchant, "briefCodeSwitch", 1)));
        // Dates are sent as ISO day strings. The switch changed today, so a range of today finds
        // it and a range of yesterday does not.
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();

        JSONObject within = post("/merchantBriefCode/queryMerchantBriefCodeSwitchPage",
                json("orgId", merchant, "updateTimeStart", today, "updateTimeEnd", today));
        JSONObject before = post("/merchantBriefCode/queryMerchantBriefCodeSwitchPage",
                json("orgId", merchant, "updateTimeStart", yesterday, "updateTimeEnd", yesterday));

        assertThat(pageValues(within, "orgId")).containsExactly(merchant);
        assertThat(pageValues(within, "briefCodeSwitch")).containsExactly(1);
        assertThat(pageValues(before, "orgId")).isEmpty();
    }

    @Test
    void pagesTheSwitchOfTheMerchantOfTheCodeOrName() {
        loginNewEmployee();
        String code = "M" + newId();
        long merchant = newMerchant(code);
        // This second merchant makes sure the code and name filters narrow the page instead of
        // returning every merchant the employee owns.
        newMerchant("M" + newId());

        JSONObject byCode = post("/merchantBriefCode/queryMerchantBriefCodeSwitchPage", json("orgCode", code));
        JSONObject byName = post("/merchantBriefCode/queryMerchantBriefCodeSwitchPage", json("orgName", "merchant " + code));

        assertThat(pageValues(byCode, "orgId")).containsExactly(merchant);
        assertThat(pageValues(byName, "orgId")).containsExactly(merchant);
    }

    @Test
    void setsTheBriefCodesOfACertificateAddingAndRemoving() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());
        String type = "BC" + newId();
        newCertificateType(type, 0);
        long certificate = newCertificate(merchant, type);

        assertOk(briefCodes(merchant, certificate, "A01", "B02"));
        assertThat(liveCodes(certificate)).containsExactly("A01", "B02");

        // The second list replaces the first: A01 is removed, B02 is kept and C03 is added, and
        // the new row carries the certificate's name.
        assertOk(briefCodes(merchant, certificate, "B02", "C03"));
        assertThat(liveCodes(certificate)).containsExactly("B02", "C03");
        assertThat(jdbc.queryForObject("SELECT certificate_name FROM merchant_certificate_code_relation WHERE certificate_id = ? "
                + "AND brief_code = 'C03'", String.class, certificate)).isEqualTo("name " + type);
    }

    @Test
    void refusesBriefCodesWithoutCertificateOrForACertificateOfAnotherMerchant() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());
        long other = newMerchant("M" + newId());
        String type = "BC" + newId();
        newCertificateType(type, 0);
        long certificate = newCertificate(other, type);

        // A null certificateId and a certificate owned by another merchant are both refused, and
        // the latter leaves that certificate with no codes.
        assertRefused(briefCodes(merchant, null, "A01"));
        assertRefused(briefCodes(merchant, certificate, "A01"));

        assertThat(liveCodes(certificate)).isEmpty();
    }

    @Test
    void pagesTheBriefCodesOfTheMerchantsCertificates() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());
        String type = "BC" + newId();
        newCertificateType(type, 0);
        long certificate = newCertificate(merchant, type);
        assertOk(briefCodes(merchant, certificate, "A01", "B02"));

        // Of the two codes saved above, the briefCode filter keeps only B02.
        JSONObject answer = post("/merchantBriefCode/queryMerchantCertificateCodePage", json("orgId", merchant, "briefCode", "B02"));

        assertThat(pageValues(answer, "briefCode")).containsExactly("B02");
        assertThat(pageValues(answer, "orgId")).containsExactly(merchant);
        assertThat(pageValues(answer, "certificateName")).containsExactly("name " + type);
    }

    @Test
    void answersNoDeniedBriefCodesWhileTheProductServiceIsNotHere() {
        loginNewEmployee();
        long merchant = newMerchant("M" + newId());

        // For a merchant with no codes, the denied page is empty and its total is 0.
        JSONObject answer = post("/merchantBriefCode/queryMerchantCertificateCodeDeniedPage", json("orgId", merchant));

        assertThat(pageValues(answer, "briefCode")).isEmpty();
        assertThat(answer.getJSONObject("data").getIntValue("total")).isZero();
    }
}
