/*
 * Checks adding accounts to and taking them out of a tenant organisation through
 * /tenantOrganizationUser. Each test logs a new tenant account in and creates a root organisation
 * through the organisation endpoint, so every link is counted against that organisation and
 * tenant.
 */
package com.calvatro.user.web.tenant;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TenantOrganizationUserActionTest extends TenantTestSupport {

    private long tenant;
    private long organization;

    @BeforeEach
    void login() {
        tenant = newId();
        loginTenantAccount(tenant);
        // The root is made through the API so it belongs to the logged-in tenant.
        organization = ok(tenantPost("/tenantOrganization/addOrUpdate", json("code", "r" + newId(), "name", "root"))).getLongValue("data");
    }

    @Test
    void addPutsTheAccountsInTheOrganisationOnce() {
        long first = newAccount(tenant);
        long second = newAccount(tenant);
        ok(tenantPost("/tenantOrganizationUser/add", json("accountIds", Arrays.asList(first, second), "organizationId", organization)));
        assertThat(count("SELECT COUNT(*) FROM tenant_orgnization_user WHERE orgnization_id = ? AND is_deleted = 0 AND tenant_id = ?", organization, tenant))
                .isEqualTo(2);
        // Adding an account already in the organisation is refused and leaves the two links as
        // they were.
        refused(tenantPost("/tenantOrganizationUser/add", json("accountIds", Collections.singletonList(first), "organizationId", organization)));
        assertThat(count("SELECT COUNT(*) FROM tenant_orgnization_user WHERE orgnization_id = ?", organization)).isEqualTo(2);
    }

    @Test
    void addRefusesUnknownAccountsOrOrganisationsAndMissingFields() {
        long account = newAccount(tenant);
        // An unknown account id, or an unknown organisation id on the next line, is refused, and
        // neither writes a link.
        refused(tenantPost("/tenantOrganizationUser/add", json("accountIds", Collections.singletonList(newId()), "organizationId", organization)));
        refused(tenantPost("/tenantOrganizationUser/add", json("accountIds", Collections.singletonList(account), "organizationId", newId())));
        // Without accountIds the answer's status is 400.
        assertThat(tenantPost("/tenantOrganizationUser/add", json("organizationId", organization)).getIntValue("status")).isEqualTo(400);
        assertThat(count("SELECT COUNT(*) FROM tenant_orgnization_user WHERE account_id = ?", account)).isZero();
    }

    @Test
    void deleteByIdsTakesTheAccountsOutOfTheOrganisation() {
        long first = newAccount(tenant);
        long second = newAccount(tenant);
        ok(tenantPost("/tenantOrganizationUser/add", json("accountIds", Arrays.asList(first, second), "organizationId", organization)));
        // Removes only the first account; the second keeps its link with is_deleted 0.
        ok(tenantPost("/tenantOrganizationUser/deleteByIds", json("accountIds", Collections.singletonList(first), "organizationId", organization)));
        assertThat(count("SELECT COUNT(*) FROM tenant_orgnization_user WHERE orgnization_id = ? AND is_deleted = 0", organization)).isEqualTo(1);
        assertThat(count("SELECT COUNT(*) FROM tenant_orgnization_user WHERE account_id = ? AND is_deleted = 0", second)).isEqualTo(1);
    }
}
