/*
 * Checks how a store's business categories and brands are kept, with the employee logged in
 * holding only the setup store. Posts to addCategory replace what is stored for a business type.
 * The query helper reads the rows back per type through either route.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Brands and categories come from the product service, which is not here: its stand-in answers none. */
class StoreBusinessActionTest extends OrgTestSupport {

    private long merchant;
    private long store;

    @BeforeEach
    void login() {
        merchant = newMerchant();
        store = newStore(merchant);
        loginWithStores(store);
    }

    /**
     * Reads the setup store's stored entries for one business type through the given route and
     * returns the data array.
     */
    private JSONArray query(String route, String type) {
        return ok(post(route, json("orgId", store, "businessType", type))).getJSONArray("data");
    }

    @Test
    void addCategoryReplacesTheCategoriesOfTheStore() {
        ok(post("/storeBusiness/addCategory", json("orgId", store, "merchantId", merchant, "businessType", "1",
                "categoryList", Arrays.asList(json("categoryCode", "c1", "name", "drugs"), json("categoryCode", "c2", "name", "food")))));
        // After the second post only c3 stays live, so each post replaces the store's earlier
        // categories.
        ok(post("/storeBusiness/addCategory", json("orgId", store, "merchantId", merchant, "businessType", "1",
                "categoryList", Collections.singletonList(json("categoryCode", "c3", "name", "toys")))));
        assertThat(count("SELECT COUNT(*) FROM store_business WHERE org_id = ? AND is_deleted = 0", store)).isEqualTo(1);
        assertThat(string("SELECT category_code FROM store_business WHERE org_id = ? AND is_deleted = 0", store)).isEqualTo("c3");
    }

    @Test
    void addCategoryOnTheBrandRouteWritesTheBrandsBesideTheCategories() {
        ok(post("/storeBusiness/addCategory", json("orgId", store, "merchantId", merchant, "businessType", "1",
                "categoryList", Collections.singletonList(json("categoryCode", "c1", "name", "drugs")))));
        // The brand route writes brandOutDTOS under type 2 and answers each brand's id as brandId;
        // the type 1 category c1 is left in place.
        ok(post("/storeBrand/addCategory", json("orgId", store, "merchantId", merchant, "businessType", "2",
                "brandOutDTOS", Collections.singletonList(json("id", 77, "name", "acme")))));
        JSONArray brands = query("/storeBrand/queryCategoryData", "2");
        assertThat(brands).hasSize(1);
        assertThat(brands.getJSONObject(0).getLongValue("brandId")).isEqualTo(77);
        assertThat(query("/storeBusiness/queryCategoryData", "1")).extracting(b -> ((JSONObject) b).getString("categoryCode")).containsExactly("c1");
    }

    @Test
    void brandAndGrantedCategoryListsComeFromTheProductService() {
        // The brand page is read without ok, and both lists here come back empty.
        JSONObject brands = post("/storeBrand/getBrandData", json("merchantId", merchant, "currentPage", 1, "itemsPerPage", 10));
        assertThat(brands.getJSONArray("listObj")).isEmpty();
        assertThat(ok(post("/storeBusiness/getListGrantCategoryByParam", json("merchantId", merchant))).getJSONArray("data")).isEmpty();
    }
}
