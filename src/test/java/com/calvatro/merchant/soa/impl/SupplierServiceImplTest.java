/*
 * Tests the SOA supplier service against suppliers written straight into the database. Before each
 * test, suppliers() makes a new merchant and two supplier organisations: a parent with no parent
 * of its own, and a child that points at the parent and is marked as an inner merchant. Each test
 * calls a service method through call(), which sends the SOA envelope. It then checks the JSON
 * under "data" with ok(). New ids and codes per test keep the rows apart from those of other tests
 * in the shared database.
 */
package com.calvatro.merchant.soa.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ody.soa.ouser.SupplierService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SupplierServiceImplTest extends SoaTestSupport {

    private long merchantId;
    private long parent;
    private long child;
    private String parentCode;
    private String childCode;
    /**
     * Id of the child's distribution_org_info row, which is distinct from its organisation id
     * (child); querySupplierById is looked up by this row id.
     */
    private long childRowId;

    @BeforeEach
    void suppliers() {
        merchantId = newMerchant();
        parent = newId();
        child = newId();
        parentCode = "SUP" + parent;
        childCode = "SUP" + child;
        // The parent must exist first, since the child's parent_supplier_id refers to its
        // organisation id; the child gets inner 1, so its inner_org_id is the merchant.
        supplier(parent, parentCode, null, 0);
        childRowId = supplier(child, childCode, parent, 1);
    }

    /** a supplier of the merchant (org_info of type 7 and its distribution_org_info row); the row's id */
    private long supplier(long orgId, String code, Long parentSupplierId, int inner) {
        // Two ids are in play: orgId is shared by org_info.id and distribution_org_info.org_id,
        // while rowId is the distribution row's own key, which is what this returns.
        long rowId = newId();
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, create_time) VALUES (?, ?, 0, ?, ?, '7', NOW())",
                orgId, COMPANY_ID, code, "supplier " + code);
        // The merchant_code column is copied from the merchant's org_info row; inner_org_id is set
        // to the merchant only when inner is 1, and is null otherwise.
        jdbc.update("INSERT INTO distribution_org_info (id, company_id, is_deleted, org_id, org_code, org_type, merchant_id, merchant_code, "
                + "currency_code, status, parent_supplier_id, is_inner_merchant, inner_org_id, bussiness_type, create_time) "
                + "VALUES (?, ?, 0, ?, ?, 7, ?, ?, 'CNY', 1, ?, ?, ?, 2, NOW())", rowId, COMPANY_ID, orgId, code, merchantId,
                string("SELECT org_code FROM org_info WHERE id = ?", merchantId), parentSupplierId, inner, inner == 1 ? merchantId : null);
        return rowId;
    }

    private JSONObject call(String method, Object data) {
        return soa(SupplierService.class, method, data);
    }

    @Test
    void querySupplierListAnswersTheSuppliersWithTheirNames() {
        JSONArray list = ok(call("querySupplierList", json("supplierCodeList", new String[]{parentCode, childCode}))).getJSONArray("data");
        // Asks for the same merchant's suppliers filtered by supplierType 3; the test expects none
        // of the two suppliers to match.
        JSONArray byType = ok(call("querySupplierList", json("merchantId", merchantId, "supplierType", 3))).getJSONArray("data");

        assertThat(values(list, "supplierCode")).containsExactlyInAnyOrder(parentCode, childCode);
        // Either supplier may come first, but both carry the same merchant and currency, so index
        // 0 works for this check in any order.
        assertThat(list.getJSONObject(0)).containsEntry("merchantId", merchantId).containsEntry("currencyCode", "CNY")
                .containsEntry("merchantName", string("SELECT org_name FROM org_info WHERE id = ?", merchantId));
        assertThat(values(list, "supplierName")).contains("supplier " + childCode);
        assertThat(byType).isEmpty();
    }

    @Test
    void queryParentSupplierBySupplierCodeAnswersTheParentOfEachCode() {
        // The parent code has no parent, so only childCode appears as a key; its value holds the
        // parent's organisation id, not its row id.
        JSONObject map = ok(call("queryParentSupplierBySupplierCode", new String[]{childCode, parentCode})).getJSONObject("data");

        assertThat(map).containsOnlyKeys(childCode);
        assertThat(map.getJSONObject(childCode)).containsEntry("id", parent).containsEntry("supplierCode", parentCode)
                .containsEntry("supplierName", "supplier " + parentCode);
    }

    @Test
    void querySupplierByParentCodeAnswersTheChildSuppliers() {
        JSONArray list = ok(call("querySupplierByParentCode", new String[]{parentCode})).getJSONArray("data");

        assertThat(values(list, "id")).containsExactly(child);
        // The child has no suppliers under it, so asking by its code answers an empty list.
        assertThat(ok(call("querySupplierByParentCode", new String[]{childCode})).getJSONArray("data")).isEmpty();
    }

    @Test
    void querySupplierByIdAnswersTheSupplierOfTheRow() {
        JSONObject data = ok(call("querySupplierById", childRowId)).getJSONObject("data");

        assertThat(data).containsEntry("id", child).containsEntry("supplierCode", childCode).containsEntry("merchantId", merchantId);
        // A row id that matches nothing answers an empty object rather than an error.
        assertThat(ok(call("querySupplierById", newId())).getJSONObject("data")).isEmpty();
    }

    @Test
    void queryRelatedSupplierListBySupplierCodeAnswersTheInnerMerchantToo() {
        JSONObject supplier = ok(call("queryRelatedSupplierListBySupplierCode", new String[]{childCode})).getJSONArray("data").getJSONObject(0);

        // innerOrgId and innerOrgCode come from the inner merchant set for the child (inner 1), so
        // they equal the merchant's id and org_code.
        assertThat(supplier).containsEntry("id", child).containsEntry("innerOrgId", merchantId)
                .containsEntry("innerOrgCode", string("SELECT org_code FROM org_info WHERE id = ?", merchantId));
    }

    @Test
    void querySupplierListWithTotalPagesTheSuppliers() {
        // The merchant has two suppliers and a page size of 1, so total is 2 while the page holds
        // one entry.
        JSONObject page = ok(call("querySupplierListWithTotal", json("merchantId", merchantId, "itemsPerPage", 1))).getJSONObject("data");

        assertThat(page.getLongValue("total")).isEqualTo(2);
        assertThat(page.getJSONArray("listObj")).hasSize(1);
    }
}
