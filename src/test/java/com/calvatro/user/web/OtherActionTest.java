/*
 * Checks a mix of routes outside the admin area against a running server: front-page settings,
 * export tasks, areas, sessions, uploads, operation logs, code lists, QR image, member lookup and
 * app download links. Most calls go through the inherited helpers. Multipart and image requests
 * use rest directly. Images are built in memory by png, so no files are needed.
 */
package com.calvatro.user.web;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.model.utils.AESUtil3;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class OtherActionTest extends OrgTestSupport {

    /**
     * Encodes a blank image of the given size as PNG. Only its size and format matter to the
     * tests, and a fresh BufferedImage has all pixels zero.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    void frontBasicSettingRoutesAnswerTheSettingOfThePageConfig() {
        // Each of the three routes must answer with a resultData key; only its presence is
        // checked.
        for (String path : new String[]{"/frontBasicSetting/getFrontBasicSetting", "/frontBasicSetting/getWebsiteRight",
                "/frontBasicSetting/getPageFooterSetting"}) {
            JSONObject answer = ok(post(path, json()));
            assertThat(answer.containsKey("resultData")).as(path).isTrue();
        }
    }

    @Test
    void getAsyncEventListListsTheEmployeesExportTasks() {
        // Export tasks are listed per employee, so a new employee starts with none.
        loginNewEmployee();
        String type = "t" + newId();
        // A unique template code serves as the task type, so the listing filtered by it holds
        // exactly this task on one page.
        ok(post("/member/asyncExport", json("templateCode", type, "jsonTxt", "{}")));
        JSONObject result = ok(get("/asyncexport/getAsyncEventList?taskType=" + type + "&limitStart=0&limitCount=10")).getJSONObject("result");
        assertThat(result.getIntValue("pages")).isEqualTo(1);
        assertThat(result.getJSONArray("list").getJSONObject(0).getString("taskType")).isEqualTo(type);
        // With ut cleared, the same listing must answer a non-null code other than "0". The raw
        // answer is read here rather than through ok.
        ut = null;
        assertThat(get("/asyncexport/getAsyncEventList?limitStart=0&limitCount=10").getString("code")).isNotNull().isNotEqualTo("0");
    }

    @Test
    void getMobileMallBasicSettingAnswersTheMallName() {
        assertThat(ok(post("/getMobileMallBasicSetting", json())).getJSONObject("resultData").getString("mobileMallName")).isEqualTo("sass商城");
    }

    @Test
    void queryAreaListsTheAreasUnderTheParent() {
        // Parent 100000 lists the provinces. Parent 110000000 lists areas whose parentCode must
        // all be that value.
        JSONArray provinces = ok(get("/area/queryArea?parentCode=100000")).getJSONArray("data");
        assertThat(provinces).extracting(a -> ((JSONObject) a).getString("name")).contains("北京市", "河北省");
        JSONArray beijing = ok(get("/area/queryArea?parentCode=110000000")).getJSONArray("data");
        assertThat(beijing).isNotEmpty().allMatch(a -> ((JSONObject) a).getIntValue("parentCode") == 110000000);
    }

    /**
     * Posts a multipart form with the file in part Filedata. The anonymous resource supplies a
     * filename, since a ByteArrayResource has none, and without it the part is not sent as a file.
     */
    private JSONObject uploadToKsy(byte[] content, String fileName) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("Filedata", new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return fileName;
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The body is parsed here because the upload bypasses the JSON post helper.
        return JSON.parseObject(rest.exchange("/media/fileUploadToKsy", HttpMethod.POST, new HttpEntity<>(form, headers), String.class).getBody());
    }

    @Test
    void fileUploadToKsyStoresTheImageAndAnswersItsSize() throws Exception {
        // A 30 by 20 PNG comes back with its name, width 30, length 20 and a url ending in .png.
        JSONObject data = ok(uploadToKsy(png(30, 20), "logo.png")).getJSONObject("data");
        assertThat(data.getString("name")).isEqualTo("logo.png");
        assertThat(data.getLongValue("width")).isEqualTo(30);
        assertThat(data.getLongValue("length")).isEqualTo(20);
        assertThat(data.getString("url")).endsWith(".png");
        // Bytes that are not an image are refused with the upload error message.
        assertThat(refused(uploadToKsy("not an image".getBytes(), "note.txt")).getString("message")).isEqualTo("图片上传到云出错");
    }

    @Test
    void getSessionAnswersTheEmployeesSessionOrOneKeyOfIt() {
        // The token from the login is what the session's _emp_user_cookie holds.
        String token = loginNewEmployee();
        JSONObject all = ok(get("/api/session/getSession")).getJSONObject("data");
        assertThat(all.getJSONObject("_emp_user_cookie").getString("cookieValue")).isEqualTo(token);
        assertThat(all.keySet()).contains("_emp_store_auth", "_emp_function");
        JSONObject one = ok(get("/api/session/getSession?key=_emp_store_auth")).getJSONObject("data");
        // A key narrows the answer to that one entry. An unknown key gives an empty object, not a
        // refusal.
        assertThat(one.keySet()).containsExactly("_emp_store_auth");
        assertThat(ok(get("/api/session/getSession?key=unknown")).getJSONObject("data")).isEmpty();
    }

    @Test
    void getMemberSessionAnswersTheMembersSession() {
        // A member login fills the member session, whose _user_cookie holds the returned token.
        String token = loginNewMember();
        JSONObject data = ok(get("/api/session/getMemberSession")).getJSONObject("data");
        assertThat(data.getJSONObject("_user_cookie").getString("cookieValue")).isEqualTo(token);
        assertThat(ok(get("/api/session/getMemberSession?key=_user_cookie")).getJSONObject("data").keySet()).containsExactly("_user_cookie");
    }

    @Test
    void uploadFileStoresTheFileInTheCloudStorageWhereItsUrlAnswersIt() throws Exception {
        byte[] png = png(2, 2);
        String file = "data:image/png;base64," + Base64.getEncoder().encodeToString(png);
        // Without fileLimit the upload answers code 2. A limit of 10 answers code 6, because even
        // a 2 by 2 PNG is larger: its 8-byte signature and 25-byte header chunk alone make 33
        // bytes.
        JSONObject noLimit = post("/user/uploadFile", json("fileStr", file, "fileName", "a.png"));
        assertThat(noLimit.getIntValue("code")).isEqualTo(2);
        assertThat(noLimit.getString("message")).isEqualTo("文件大小限制为空!");
        assertThat(post("/user/uploadFile", json("fileStr", file, "fileName", "a.png", "fileLimit", 10)).getIntValue("code")).isEqualTo(6);

        // A limit of 1000000 lets the file through. The stored name sits under ouser/ and keeps
        // the .png ending.
        JSONObject upload = post("/user/uploadFile", json("fileStr", file, "fileName", "a.png", "fileLimit", 1000000));
        assertThat(upload.getIntValue("code")).as(upload.toJSONString()).isZero();
        assertThat(upload.getString("fileName")).startsWith("ouser/").endsWith(".png");
        // Fetching the answered url must give back exactly the uploaded bytes.
        assertThat(rest.getForObject(upload.getString("fileURL"), byte[].class)).isEqualTo(png);
    }

    @Test
    void logPagesListTheRecordedOperations() {
        // The filter picks log entries of model SupplierAction, and before counts them up front.
        JSONObject filter = json("model", "SupplierAction", "page", 1, "limit", 10);
        int before = ok(post("/public/log/listOperActionPage", filter)).getIntValue("total");
        loginNewEmployee();
        // The supplier add is refused, yet the operation is still logged, so both lists grow by
        // one.
        refused(post("/registerMerchant/addPlatformSupplier", json("merchantIds", Collections.singletonList(1))));
        JSONObject page = ok(post("/public/log/listOperActionPage", filter));
        assertThat(page.getIntValue("total")).isEqualTo(before + 1);
        assertThat(page.getJSONArray("data")).extracting(l -> ((JSONObject) l).getString("note")).contains("新增平台供应商");
        JSONObject changes = ok(post("/public/log/listUserInfoChangePage", filter));
        // Both lists are compared with the same before, so they must hold the same number of
        // SupplierAction entries.
        assertThat(changes.getIntValue("total")).isEqualTo(before + 1);
        assertThat(changes.getJSONArray("data").getJSONObject(0).getJSONObject("noteMap").getString("addPlatformSupplier")).isEqualTo("新增平台供应商");
    }

    @Test
    void listMultiAnswersTheCodesOfEachCategoryOrOneCode() {
        // One category gives all its codes. Adding code 2 narrows them to that single code, and a
        // body without categories is refused.
        JSONObject data = ok(post("/code/listMulti", json("categories", Collections.singletonList("ORDER_REFUSE_REASON")))).getJSONObject("data");
        assertThat(data.getJSONArray("ORDER_REFUSE_REASON")).extracting(c -> ((JSONObject) c).getString("code")).contains("1", "2");
        JSONObject one = ok(post("/code/listMulti", json("categories", Collections.singletonList("ORDER_REFUSE_REASON"), "code", "2"))).getJSONObject("data");
        assertThat(one.getJSONArray("ORDER_REFUSE_REASON")).extracting(c -> ((JSONObject) c).getString("name")).containsExactly("门店已打烊");
        refused(post("/code/listMulti", json()));
    }

    /** the mini-program code comes from the WeChat server, which is not here: the image is empty */
    @Test
    void getQrImgAnswersAnImage() {
        // The route answers 200 with a PNG content type but no body.
        ResponseEntity<byte[]> answer = rest.getForEntity("/api/store/pos/getQrImg?code=emp1", byte[].class);
        assertThat(answer.getStatusCodeValue()).isEqualTo(200);
        assertThat(answer.getHeaders().getContentType()).isEqualTo(MediaType.IMAGE_PNG);
        assertThat(answer.getBody()).isNull();
    }

    @Test
    void savePicOdfsStoresTheBase64PictureAndAnswersItsUrl() throws Exception {
        String name = "pic" + newId() + ".png";
        // The picture is sent as a base64 data url, and the answered url must contain the file
        // name.
        JSONObject answer = ok(post("/picture/savePicODFS", json("fileStr", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(3, 3)),
                "fileName", name)));
        assertThat(answer.getString("data")).contains(name);
        // Without fileStr the save is refused.
        refused(post("/picture/savePicODFS", json("fileName", "none.png")));
    }

    @Test
    void selectByMobileAnswersTheMemberWithThePlainMobile() {
        String mobile = newMobile();
        long id = newId();
        // The mobile is stored encrypted with AESUtil3, so the lookup by the plain number only
        // works if the route encrypts it the same way.
        jdbc.update("INSERT INTO u_user (id, company_id, mobile, nickname, is_available, is_deleted, create_time) VALUES (?, ?, ?, 'nick', 1, 0, NOW())",
                id, COMPANY_ID, AESUtil3.encrypt(mobile));
        JSONObject data = ok(post("/selectByMobile", json("mobile", mobile))).getJSONObject("data");
        assertThat(data.getLongValue("id")).isEqualTo(id);
        // Both mobile and cipherMobile come back as the plain number.
        assertThat(data.getString("mobile")).isEqualTo(mobile);
        assertThat(data.getString("cipherMobile")).isEqualTo(mobile);
        // A mobile with no member is refused.
        refused(post("/selectByMobile", json("mobile", newMobile())));
    }

    @Test
    void appDownloadUrlAnswersTheFirstConfiguredUrls() {
        // Adds an appDownloadUrl setting only when none is live, so the route always has one to
        // answer.
        if (count("SELECT COUNT(*) FROM page_info p JOIN page_info_config c ON c.id = p.config_id WHERE c.`key` = 'appDownloadUrl' "
                + "AND p.is_deleted = 0 AND c.is_deleted = 0") == 0) {
            long configId = newId();
            jdbc.update("INSERT INTO page_info_config (id, company_id, is_deleted, pool, `key`, data_type, can_edit, create_time) "
                    + "VALUES (?, ?, 0, 'ouser', 'appDownloadUrl', 'json', 1, NOW())", configId, COMPANY_ID);
            jdbc.update("INSERT INTO page_info (id, company_id, is_deleted, config_id, value, create_time) VALUES (?, ?, 0, ?, ?, NOW())",
                    newId(), COMPANY_ID, configId, "{\"android\":\"https://app/a.apk\",\"ios\":\"https://app/ios\"}");
        }
        // Reads the first live value by page_info id; the route must answer exactly that JSON.
        String value = string("SELECT p.value FROM page_info p JOIN page_info_config c ON c.id = p.config_id WHERE c.`key` = 'appDownloadUrl' "
                + "AND p.is_deleted = 0 AND c.is_deleted = 0 ORDER BY p.id LIMIT 1");
        JSONObject answer = ok(post("/app/download/url", json()));
        assertThat(answer.getJSONObject("data")).isEqualTo(JSON.parseObject(value));
        assertThat(answer.getString("message")).isEqualTo("获取成功");
    }
}
