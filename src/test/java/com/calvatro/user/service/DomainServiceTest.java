/*
 * Inserts domain_info rows directly and checks that getDomainInfoList returns a company's
 * undeleted domains with their fields mapped, using the caller's company when it is given null.
 */
package com.calvatro.user.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ody.soa.ouser.DomainService;

import org.junit.jupiter.api.Test;

class DomainServiceTest extends EmployeeSoaTestBase {

    private long domain(long companyId, String url, int isDeleted) {
        long id = newId();
        jdbc.update("INSERT INTO domain_info (id, company_id, is_deleted, cookie_domain_url, access_domain_url, business_channel_code, "
                + "channel_mode, is_platform, terminal_platform_id, lable) VALUES (?, ?, ?, ?, ?, 'bc', 'B2C', 1, 3, 'pc')",
                id, companyId, isDeleted, "." + url, "www." + url);
        return id;
    }

    @Test
    void getDomainInfoListGivesTheLiveDomainsOfTheCompany() {
        // A fresh company id keeps other domains out, so the exact list below holds only these two
        // live rows, in the order they were inserted.
        long companyId = newId();
        long first = domain(companyId, "a.test", 0);
        long second = domain(companyId, "b.test", 0);
        domain(companyId, "gone.test", 1);

        JSONArray domains = ok(soa(DomainService.class, "getDomainInfoList", companyId)).getJSONArray("data");

        assertThat(domains).extracting(d -> ((JSONObject) d).getLong("id")).containsExactly(first, second);
        JSONObject a = domains.getJSONObject(0);
        assertThat(a.getString("cookieDomainUrl")).isEqualTo(".a.test");
        assertThat(a.getString("accessDomainUrl")).isEqualTo("www.a.test");
        assertThat(a.getString("channelMode")).isEqualTo("B2C");
        assertThat(a.getInteger("terminalPlatformId")).isEqualTo(3);
        assertThat(a.getString("lable")).isEqualTo("pc");
    }

    @Test
    void getDomainInfoListTakesTheCallersCompanyWhenNoneIsGiven() {
        long id = domain(COMPANY_ID, "c" + newId() + ".test", 0);

        JSONArray domains = ok(soa(DomainService.class, "getDomainInfoList", null)).getJSONArray("data");

        // The check uses contains rather than containsExactly, since COMPANY_ID may hold other
        // domains.
        assertThat(domains).extracting(d -> ((JSONObject) d).getLong("id")).contains(id);
    }
}
