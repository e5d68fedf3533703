/*
 * Tests the supplier classification tree of a merchant and the platform suppliers that are copied
 * to merchants, logged in as an employee of a new merchant. Classifications form a tree through
 * parentId and fullIdPath, a path that starts with "/0/" and adds each ancestor id followed by a
 * slash. save posts a node and then finds its id by merchant and class_node, and root makes a top
 * node. Platform suppliers are written straight into four tables by SQL, then copied to merchants,
 * filtered out of a merchant page, and exported to a spreadsheet.
 */
package com.calvatro.user.web.merchant;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.web.OrgTestSupport;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class SupplierActionTest extends OrgTestSupport {

    private long merchant;
    private long userId;

    @BeforeEach
    void login() {
        merchant = newMerchant();
        // The employee id is kept so later tests can grant it more organisations through giveAuth.
        userId = loginWithMerchants(merchant);
    }

    /**
     * Builds the request body with merchantCode "M" plus the merchant id, status 1 and isLeaves 0;
     * tests remove or override fields to build bad requests.
     */
    private JSONObject classification(String node, String name, long parentId, String fullIdPath) {
        return json("merchantId", merchant, "merchantCode", "M" + merchant, "classNode", node, "className", name,
                "parentId", parentId, "fullIdPath", fullIdPath, "status", 1, "isLeaves", 0);
    }

    /**
     * The lookup takes the live row with this node code for the merchant, so each test uses a node
     * code only once.
     */
    private long save(String node, String name, long parentId, String fullIdPath) {
        ok(post("/supplierClassification/saveSupplierClassification", classification(node, name, parentId, fullIdPath)));
        return jdbc.queryForObject("SELECT id FROM supplier_classification WHERE merchant_id = ? AND class_node = ? AND is_deleted = 0",
                Long.class, merchant, node);
    }

    private long root() {
        // A top node has parentId 0 and the path "/0/".
        return save("r", "root", 0, "/0/");
    }

    private JSONObject row(long id) {
        return ok(post("/supplierClassification/getSupplierClassificationById", json("id", id))).getJSONObject("data");
    }

    @Test
    void saveSupplierClassificationWritesItAndMarksItsParent() {
        long root = root();
        // A child's path is its parent's path plus the parent id and a slash, so for a root with
        // id 42 it is "/0/42/".
        long child = save("c", "child", root, "/0/" + root + "/");
        assertThat(string("SELECT class_name FROM supplier_classification WHERE id = ?", child)).isEqualTo("child");
        // Saving a child sets the parent's is_leaves to 1, while a node with no children keeps 0.
        assertThat(count("SELECT is_leaves FROM supplier_classification WHERE id = ?", root)).isEqualTo(1);
        assertThat(count("SELECT is_leaves FROM supplier_classification WHERE id = ?", child)).isZero();
    }

    @Test
    void saveSupplierClassificationRefusesMissingFieldsAndARepeatedCodeOrName() {
        root();
        JSONObject noMerchant = classification("x", "x", 0, "/0/");
        noMerchant.remove("merchantId");
        refused(post("/supplierClassification/saveSupplierClassification", noMerchant));
        // An empty classNode is refused just like a missing merchantId.
        refused(post("/supplierClassification/saveSupplierClassification", classification("", "no code", 0, "/0/")));
        // "r" repeats the root's code and "root" repeats its name on the next call, and each alone
        // is enough for a refusal.
        refused(post("/supplierClassification/saveSupplierClassification", classification("r", "other name", 0, "/0/")));
        refused(post("/supplierClassification/saveSupplierClassification", classification("r2", "root", 0, "/0/")));
        // Only the root was written, so all four bad requests added nothing.
        assertThat(count("SELECT COUNT(*) FROM supplier_classification WHERE merchant_id = ?", merchant)).isEqualTo(1);
    }

    @Test
    void initMerchantRootClassificationAddsTheMerchantsRootOnce() {
        JSONObject body = json("merchantId", merchant, "merchantCode", "M" + merchant, "merchantName", "acme", "parentId", 0);
        ok(post("/supplierClassification/initMerchantRootClassification", body));
        // The second init adds nothing; queryForMap throws unless exactly one row matches, so the
        // check below also proves a single root.
        ok(post("/supplierClassification/initMerchantRootClassification", body));
        // The root's node code is the merchant id as text, its name is the merchantName, and its
        // path is "/0/".
        assertThat(jdbc.queryForMap("SELECT class_node, class_name, full_id_path FROM supplier_classification WHERE merchant_id = ?", merchant))
                .containsEntry("class_node", String.valueOf(merchant)).containsEntry("class_name", "acme").containsEntry("full_id_path", "/0/");
        // A body without merchantId is refused.
        refused(post("/supplierClassification/initMerchantRootClassification", json("merchantName", "none")));
    }

    @Test
    void querySupplierClassificationTreeNestsTheClassificationsOfTheEmployeesMerchants() {
        long root = root();
        long child = save("c", "child", root, "/0/" + root + "/");
        // An empty body is enough: the tree is built from the logged-in employee's merchants.
        JSONArray tree = ok(post("/supplierClassification/querySupplierClassificationTree", json())).getJSONArray("data");
        assertThat(tree).hasSize(1);
        assertThat(tree.getJSONObject(0).getLongValue("id")).isEqualTo(root);
        JSONObject node = tree.getJSONObject(0).getJSONArray("children").getJSONObject(0);
        assertThat(node.getLongValue("id")).isEqualTo(child);
        // Each child carries the name of its parent.
        assertThat(node.getString("parentName")).isEqualTo("root");
        // After logging in again with no merchants, the tree is null data rather than an empty
        // list.
        loginWithMerchants();
        assertThat(ok(post("/supplierClassification/querySupplierClassificationTree", json())).get("data")).isNull();
    }

    @Test
    void getSupplierClassificationByIdAnswersTheRowAndNeedsTheId() {
        long root = root();
        assertThat(row(root).getString("classNode")).isEqualTo("r");
        // An unknown id answers null data, while a body with no id is refused.
        assertThat(ok(post("/supplierClassification/getSupplierClassificationById", json("id", newId()))).get("data")).isNull();
        refused(post("/supplierClassification/getSupplierClassificationById", json()));
    }

    @Test
    void editSupplierClassificationChangesNameCodeAndRemark() {
        long root = root();
        // The "other" node holds code "o", which the edit below tries to take.
        save("o", "other", 0, "/0/");
        JSONObject edit = classification("r1", "renamed", 0, "/0/");
        edit.put("id", root);
        edit.put("remark", "note");
        ok(post("/supplierClassification/editSupplierClassification", edit));
        assertThat(jdbc.queryForMap("SELECT class_node, class_name, remark FROM supplier_classification WHERE id = ?", root))
                .containsEntry("class_node", "r1").containsEntry("class_name", "renamed").containsEntry("remark", "note");
        // The name "renamed" is the root's own, but the code "o" belongs to the other node, so the
        // edit is refused.
        JSONObject taken = classification("o", "renamed", 0, "/0/");
        taken.put("id", root);
        refused(post("/supplierClassification/editSupplierClassification", taken));
        // A body with no id is refused.
        refused(post("/supplierClassification/editSupplierClassification", classification("z", "z", 0, "/0/")));
        // The refused edits left the root's code at "r1".
        assertThat(string("SELECT class_node FROM supplier_classification WHERE id = ?", root)).isEqualTo("r1");
    }

    @Test
    void deleteSupplierClassificationDeletesALeafAndRefusesANodeWithChildren() {
        long root = root();
        long child = save("c", "child", root, "/0/" + root + "/");
        // The root still has a child, so deleting it is refused.
        refused(post("/supplierClassification/deleteSupplierClassification", json("id", root, "parentId", 0, "isLeaves", 1, "classNode", "r")));
        // A body with only the id is refused; the successful call also sends parentId and
        // isLeaves.
        refused(post("/supplierClassification/deleteSupplierClassification", json("id", child)));
        // Deleting the only child resets the parent's is_leaves to 0 and leaves the parent live.
        ok(post("/supplierClassification/deleteSupplierClassification", json("id", child, "parentId", root, "isLeaves", 0)));
        assertThat(count("SELECT is_deleted FROM supplier_classification WHERE id = ?", child)).isEqualTo(1);
        assertThat(count("SELECT is_leaves FROM supplier_classification WHERE id = ?", root)).isZero();
        assertThat(count("SELECT is_deleted FROM supplier_classification WHERE id = ?", root)).isZero();
    }

    @Test
    void batchDeleteSupplierClassificationDeletesEachGivenLeaf() {
        long first = save("a", "a", 0, "/0/");
        long second = save("b", "b", 0, "/0/");
        // The body is a JSON array with one entry for each node.
        ok(post("/supplierClassification/batchDeleteSupplierClassification", Arrays.asList(
                json("id", first, "parentId", 0, "isLeaves", 0), json("id", second, "parentId", 0, "isLeaves", 0))));
        assertThat(count("SELECT COUNT(*) FROM supplier_classification WHERE merchant_id = ? AND is_deleted = 1", merchant)).isEqualTo(2);
    }

    @Test
    void getAllParentAndChildrenClassificationListFollowTheIdPath() {
        long root = root();
        long child = save("c", "child", root, "/0/" + root + "/");
        long grandChild = save("g", "grandchild", child, "/0/" + root + "/" + child + "/");
        // Parents come back in path order, root then child; children are both descendants in any
        // order, and a leaf answers null data.
        JSONArray parents = ok(post("/supplierClassification/getAllParentClassificationList", json("id", grandChild))).getJSONArray("data");
        assertThat(parents).extracting(p -> ((JSONObject) p).getLongValue("id")).containsExactly(root, child);
        JSONArray children = ok(post("/supplierClassification/getAllChildrenClassificationList", json("id", root))).getJSONArray("data");
        assertThat(children).extracting(p -> ((JSONObject) p).getLongValue("id")).containsExactlyInAnyOrder(child, grandChild);
        assertThat(ok(post("/supplierClassification/getAllChildrenClassificationList", json("id", grandChild))).get("data")).isNull();
        refused(post("/supplierClassification/getAllParentClassificationList", json()));
        refused(post("/supplierClassification/getAllChildrenClassificationList", json()));
    }

    @Test
    void disabledAndEnabledSupplierClassificationSetTheStatus() {
        long root = root();
        // Both endpoints take a list of nodes; disabling sets status 0 and enabling sets it back
        // to 1.
        ok(post("/supplierClassification/disabledSupplierClassification", Collections.singletonList(json("id", root))));
        assertThat(count("SELECT status FROM supplier_classification WHERE id = ?", root)).isZero();
        ok(post("/supplierClassification/enabledSupplierClassification", Collections.singletonList(json("id", root))));
        assertThat(count("SELECT status FROM supplier_classification WHERE id = ?", root)).isEqualTo(1);
    }

    @Test
    void initSupplierClassificationAnswersAnEnabledBlank() {
        // The blank classification that init answers has status 1.
        assertThat(ok(post("/supplierClassification/initSupplierClassification", json())).getJSONObject("data").getIntValue("status")).isEqualTo(1);
    }

    /** a platform supplier: its organisation, distribution row, company and business address */
    private long newPlatformSupplier() {
        long id = newId();
        // org_type '7' matches the orgType "7" that the export form sends, and the org code "P"
        // plus the id is what the export and the copy checks read.
        jdbc.update("INSERT INTO org_info (id, company_id, is_deleted, org_code, org_name, org_type, create_time) VALUES (?, ?, 0, ?, ?, '7', NOW())",
                id, COMPANY_ID, "P" + id, "supplier " + id);
        jdbc.update("INSERT INTO distribution_org_info (id, company_id, is_deleted, org_id, org_code, status, create_time) VALUES (?, ?, 0, ?, ?, 1, NOW())",
                newId(), COMPANY_ID, id, "P" + id);
        jdbc.update("INSERT INTO merchant_enterprise_info (id, company_id, is_deleted, org_id, org_code, enterprise_name, create_time) VALUES (?, ?, 0, ?, ?, 'ACME Ltd', NOW())",
                newId(), COMPANY_ID, id, "P" + id);
        jdbc.update("INSERT INTO org_address (id, company_id, is_deleted, org_id, address_type, detail_address, create_time) VALUES (?, ?, 0, ?, 1, 'Dock 1', NOW())",
                newId(), COMPANY_ID, id);
        return id;
    }

    @Test
    void addPlatformSupplierCopiesTheSupplierToEachMerchant() {
        long supplier = newPlatformSupplier();
        // The merchant gets a department first, and the test later expects the copy to get a
        // department row of entity type 5.
        newDepartment(null, 1, merchant);
        JSONArray copies = ok(post("/registerMerchant/addPlatformSupplier", json("parentSupplierId", supplier,
                "merchantIds", Collections.singletonList(merchant)))).getJSONArray("data");
        assertThat(copies).hasSize(1);
        assertThat(copies.getJSONObject(0).getString("merchantCode")).isEqualTo("M" + merchant);
        // The copy is found through the org code reported in the answer.
        String code = copies.getJSONObject(0).getString("orgCode");
        long copy = jdbc.queryForObject("SELECT id FROM org_info WHERE org_code = ?", Long.class, code);
        assertThat(string("SELECT org_name FROM org_info WHERE id = ?", copy)).isEqualTo("supplier " + supplier);
        // The copy's distribution row records the merchant as owner and the platform supplier as
        // parent.
        assertThat(jdbc.queryForObject("SELECT merchant_id FROM distribution_org_info WHERE org_id = ? AND parent_supplier_id = ?", Long.class, copy, supplier))
                .isEqualTo(merchant);
        assertThat(string("SELECT enterprise_name FROM merchant_enterprise_info WHERE org_id = ?", copy)).isEqualTo("ACME Ltd");
        assertThat(string("SELECT detail_address FROM org_address WHERE org_id = ?", copy)).isEqualTo("Dock 1");
        assertThat(count("SELECT COUNT(*) FROM u_department WHERE entity_id = ? AND entity_type = 5", copy)).isEqualTo(1);
    }

    @Test
    void addPlatformSupplierNeedsTheSupplierAndMerchants() {
        refused(post("/registerMerchant/addPlatformSupplier", json("merchantIds", Collections.singletonList(merchant))));
        refused(post("/registerMerchant/addPlatformSupplier", json("parentSupplierId", newPlatformSupplier())));
        // A supplier id with no rows is refused, as are calls missing the supplier or the merchant
        // list.
        refused(post("/registerMerchant/addPlatformSupplier", json("parentSupplierId", newId(), "merchantIds", Collections.singletonList(merchant))));
    }

    @Test
    void queryNotExistSupplierAuthMerchantPageLeavesOutMerchantsThatHaveTheSupplier() {
        long second = newMerchant();
        // The employee is given both merchants, so only the filter below decides which one is
        // listed.
        giveAuth(userId, 1, merchant, second);
        long supplier = newPlatformSupplier();
        // This row marks the first merchant as already holding a copy of the supplier, so only the
        // second merchant is listed.
        jdbc.update("INSERT INTO distribution_org_info (id, company_id, is_deleted, org_id, merchant_id, parent_supplier_id, create_time) VALUES (?, ?, 0, ?, ?, ?, NOW())",
                newId(), COMPANY_ID, newId(), merchant, supplier);
        JSONObject data = ok(post("/api/merchant/queryNotExistSupplierAuthMerchantPage", json("platformSupplierId", supplier,
                "currentPage", 1, "itemsPerPage", 10))).getJSONObject("data");
        assertThat(data.getJSONArray("listObj")).extracting(m -> ((JSONObject) m).getLongValue("merchantId")).containsExactly(second);
        refused(post("/api/merchant/queryNotExistSupplierAuthMerchantPage", json()));
    }

    @Test
    void exportSupplierWritesTheSuppliersToAnXlsFile() throws Exception {
        long supplier = newPlatformSupplier();
        // The supplier's own distribution row is assigned to the merchant, and the employee is
        // given the supplier organisation with type 7.
        jdbc.update("UPDATE distribution_org_info SET merchant_id = ? WHERE org_id = ?", merchant, supplier);
        giveAuth(userId, 7, supplier);
        // The export is posted as form data with the ut header through rest, because the answer is
        // the bytes of a file.
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("orgType", "7");
        form.add("isPlatformSupplier", "1");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        headers.add("ut", ut);
        byte[] bytes = rest.exchange("/registerMerchant/exportSupplier", HttpMethod.POST, new HttpEntity<>(form, headers), byte[].class).getBody();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            // The sheet is found by its fixed name; row 0 is the header, so a last row of 1 means
            // exactly one supplier, with its name and then its code.
            Sheet sheet = workbook.getSheet("供应商信息");
            assertThat(sheet.getLastRowNum()).isEqualTo(1);
            assertThat(sheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo("supplier " + supplier);
            assertThat(sheet.getRow(1).getCell(1).getStringCellValue()).isEqualTo("P" + supplier);
        }
        // Without orgType the export is refused; the answer is read as a String and parsed so
        // refused can check it.
        form.remove("orgType");
        refused(JSON.parseObject(rest.exchange("/registerMerchant/exportSupplier", HttpMethod.POST, new HttpEntity<>(form, headers), String.class)
                .getBody()));
    }
}
