/*
 * Tests the tenant organisation routes, which keep a tree of organisations per tenant: each row
 * stores its parent's code and a full_code_path joining the codes from the root with "-". Each
 * test logs in an account of a fresh tenant id. The add helpers create organisations through
 * addOrUpdate, and join writes the account's membership rows directly. The tests cover adding,
 * renaming with the change carried down to descendants, soft deletion, and listing the account's
 * organisations or a parent's children, along with the refusals when the tenant login is dropped.
 */
package com.calvatro.user.web.tenant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TenantOrganizationActionTest extends TenantTestSupport {

    private long tenant;
    private long accountId;

    @BeforeEach
    void login() {
        tenant = newId();
        accountId = loginTenantAccount(tenant);
    }

    /**
     * Creates an organisation with name "org " + code; a null parentCode makes it a root.
     */
    private long add(String code, String parentCode) {
        return ok(tenantPost("/tenantOrganization/addOrUpdate", json("code", code, "name", "org " + code, "parentCode", parentCode,
                "outerCode", "x" + code))).getLongValue("data");
    }

    /**
     * Makes the logged-in account a member of the organisation by writing tenant_orgnization_user
     * directly, for the listUserOrganizations test.
     */
    private void join(long organizationId) {
        jdbc.update("INSERT INTO tenant_orgnization_user (id, company_id, is_deleted, account_id, orgnization_id, tenant_id, create_time) "
                + "VALUES (?, ?, 0, ?, ?, ?, NOW())", newId(), COMPANY_ID, accountId, organizationId, tenant);
    }

    @Test
    void addOrUpdateAddsARootAndAChildOfTheAccountsTenant() {
        String root = "r" + newId();
        long rootId = add(root);
        String child = "c" + newId();
        long childId = add(child, root);
        Map<String, Object> rootRow = jdbc.queryForMap("SELECT tenant_id, parent_code, full_code_path, is_leaf FROM tenant_orgnization WHERE id = ?", rootId);
        // A root stores "0" as parent_code and its own code as full path; is_leaf is 0 here
        // because the child already exists when the row is read.
        assertThat(rootRow).containsEntry("tenant_id", tenant).containsEntry("parent_code", "0").containsEntry("full_code_path", root)
                .containsEntry("is_leaf", 0);
        // For root "r5" and child "c6", the child's path is "r5-c6"; it is a leaf, and
        // create_userid is the logged-in account.
        assertThat(jdbc.queryForMap("SELECT parent_code, full_code_path, is_leaf, create_userid FROM tenant_orgnization WHERE id = ?", childId))
                .containsEntry("parent_code", root).containsEntry("full_code_path", root + "-" + child).containsEntry("is_leaf", 1)
                .containsEntry("create_userid", accountId);
    }

    private long add(String code) {
        return add(code, null);
    }

    @Test
    void addOrUpdateRefusesARepeatedCodeAMissingParentAndAnUnknownTenant() {
        String root = "r" + newId();
        add(root);
        // The refusal message for a repeated code includes that code.
        assertThat(refused(tenantPost("/tenantOrganization/addOrUpdate", json("code", root, "name", "again"))).getString("message")).contains(root);
        refused(tenantPost("/tenantOrganization/addOrUpdate", json("code", "c" + newId(), "name", "orphan", "parentCode", "none" + newId())));
        // Dropping the tenant token leaves the route with no tenant from the login, so only a
        // tenantId in the body lets the add succeed.
        tenantUt = null;
        String code = "t" + newId();
        refused(tenantPost("/tenantOrganization/addOrUpdate", json("code", code, "name", "no tenant")));
        assertThat(count("SELECT COUNT(*) FROM tenant_orgnization WHERE code = ?", code)).isZero();
        ok(tenantPost("/tenantOrganization/addOrUpdate", json("code", code, "name", "given tenant", "tenantId", tenant)));
        assertThat(jdbc.queryForObject("SELECT tenant_id FROM tenant_orgnization WHERE code = ?", Long.class, code)).isEqualTo(tenant);
    }

    @Test
    void addOrUpdateWithTheIdRenamesTheOrganisationUnlessTheNewCodeIsTaken() {
        String code = "r" + newId();
        long id = add(code);
        String child = "c" + newId();
        long childId = add(child, code);
        String grandchild = "g" + newId();
        long grandchildId = add(grandchild, child);
        String taken = "t" + newId();
        add(taken);
        String renamed = "n" + newId();
        // Passing id turns the call into an update, and data returns the same id.
        assertThat(ok(tenantPost("/tenantOrganization/addOrUpdate", json("id", id, "code", renamed, "name", "renamed"))).getLongValue("data")).isEqualTo(id);
        assertThat(jdbc.queryForMap("SELECT code, name, full_code_path FROM tenant_orgnization WHERE id = ?", id))
                .containsEntry("code", renamed).containsEntry("name", "renamed").containsEntry("full_code_path", renamed);
        // Renaming updates the child's parent_code and rewrites every descendant's path; for the
        // grandchild, "r1-c2-g3" becomes "n4-c2-g3".
        assertThat(jdbc.queryForMap("SELECT parent_code, full_code_path FROM tenant_orgnization WHERE id = ?", childId))
                .containsEntry("parent_code", renamed).containsEntry("full_code_path", renamed + "-" + child);
        assertThat(string("SELECT full_code_path FROM tenant_orgnization WHERE id = ?", grandchildId)).isEqualTo(renamed + "-" + child + "-" + grandchild);
        // Taking another organisation's code is refused, as is an id that does not exist, and the
        // earlier rename stays in place.
        refused(tenantPost("/tenantOrganization/addOrUpdate", json("id", id, "code", taken, "name", "x")));
        refused(tenantPost("/tenantOrganization/addOrUpdate", json("id", newId(), "code", "y" + newId(), "name", "y")));
        assertThat(string("SELECT code FROM tenant_orgnization WHERE id = ?", id)).isEqualTo(renamed);
    }

    @Test
    void deleteByIdDeletesTheOrganisation() {
        long id = add("r" + newId());
        ok(tenantGet("/tenantOrganization/deleteById?id=" + id));
        assertThat(count("SELECT is_deleted FROM tenant_orgnization WHERE id = ?", id)).isEqualTo(1);
        // Deleting an id that does not exist still returns success.
        ok(tenantGet("/tenantOrganization/deleteById?id=" + newId()));
    }

    @Test
    void listUserOrganizationsListsTheAccountsTopOrganisationsAndNeedsATenantLogin() {
        String root = "r" + newId();
        long rootId = add(root);
        long childId = add("c" + newId(), root);
        long otherId = add("o" + newId());
        join(rootId);
        join(childId);
        JSONArray list = ok(tenantPost("/tenantOrganization/listUserOrganizations", json())).getJSONArray("data");
        // Only the root is listed: the joined child sits under it, and the organisation the
        // account never joined is left out.
        assertThat(list).extracting(o -> ((JSONObject) o).getLongValue("id")).containsExactly(rootId);
        assertThat(otherId).isNotEqualTo(rootId);
        tenantUt = null;
        // Without a tenant login the route is refused.
        refused(tenantPost("/tenantOrganization/listUserOrganizations", json()));
    }

    @Test
    void listByParentCodeListsTheChildren() {
        String root = "r" + newId();
        add(root);
        long first = add("a" + newId(), root);
        long second = add("b" + newId(), root);
        JSONArray list = ok(tenantPost("/tenantOrganization/listByParentCode", json("parentCode", root))).getJSONArray("data");
        assertThat(list).extracting(o -> ((JSONObject) o).getLongValue("id")).containsExactlyInAnyOrder(first, second);
    }
}
