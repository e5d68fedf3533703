/*
 * Collects the parameters of a union login request in one object: third-party callback values such
 * as code, auth_code, state and error_code; client data such as iv and encryptedData; employee
 * credentials; redirect targets; session and user identifiers; and channel, merchant and store
 * context. Almost every accessor stores or returns its field unchanged. getCode is the exception,
 * falling back to auth_code when code is empty. The class extends BasePO and ignores unknown JSON
 * properties, so a callback may send extra keys without breaking binding.
 */
package com.calvatro.user.model.dto.input;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.user.model.po.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

@ApiModel(value = "联合登陆统一入参")
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserUnionInputDTO extends BasePO implements Serializable {

    @ApiModelProperty(value = "openId")
    private String openId;

    @ApiModelProperty(value = "token")
    private String token;

    @ApiModelProperty(value = "登录设备信息")
    private String deviceInfo;

    @ApiModelProperty(value = "QQ、新浪微博授权回调code")
    private String code;

    /**
     * The field and its accessors keep the underscore, so Jackson's getter-derived property name
     * is auth_code and matches that spelling in incoming JSON. error_code follows the same
     * pattern.
     */
    @ApiModelProperty(value = "支付宝授权回调code")
    private String auth_code;

    /**
     * Separate from code: getCode never consults this field, so a value placed here is never used
     * as a fallback.
     */
    @ApiModelProperty(value = "code")
    private String unionLoginId;

    @ApiModelProperty(value = "授权失败错误码")
    private String error_code;

    @ApiModelProperty(value = "授权回调state")
    private String state;

    @ApiModelProperty(value = "联合登录类型")
    private Integer unionType;

    /**
     * iv and encryptedData are held as received strings; nothing in this class decodes or decrypts
     * them.
     */
    @ApiModelProperty(value = "iv")
    private String iv;

    @ApiModelProperty(value = "加密的数据")
    private String encryptedData;

    @ApiModelProperty(value = "外部员工工号")
    private String employeeCode;

    @ApiModelProperty(value = "外部员工密码")
    private String employeePassword;

    /**
     * redirectURL and frontRedirectURL are independent fields, and neither accessor falls back to
     * the other.
     */
    @ApiModelProperty(value = "重定向URL")
    private String redirectURL;

    @ApiModelProperty(value = "存取domain")
    private String accessDomain;


    /**
     * sessionId and ut are separate string fields; no accessor derives one from the other.
     */
    @ApiModelProperty(value = "sessionID")
    private String sessionId;

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "平台类型")
    private Integer platformType;

    @ApiModelProperty(value = "ut")
    private String ut;

    @ApiModelProperty(value = "登录扩展信息")
    private String extParam;

    @ApiModelProperty(value = "参数")
    private String params;

    @ApiModelProperty(value = "分享码")
    private String shareCode;

    @ApiModelProperty("前台回调地址")
    private String frontRedirectURL;

    @ApiModelProperty(value = "appId")
    private String appId;

    @ApiModelProperty(value = "appSecret")
    private String appSecret;

    @ApiModelProperty("渠道编码")
    private String channelCode;

    /**
     * merchantId and storeId are boxed Longs, so a property absent from the input stays null
     * rather than 0.
     */
    @ApiModelProperty(value = "商家id")
    private Long merchantId;

    @ApiModelProperty(value = "店铺id")
    private Long storeId;

    @ApiModelProperty(value = "ios联合登录token")
    private String identityToken;

    // 昵称
    @ApiModelProperty(value = "昵称")
    private String nickname;

    // 头像
    @ApiModelProperty(value = "头像")
    private String headImgUrl;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getFrontRedirectURL() {
        return frontRedirectURL;
    }

    public void setFrontRedirectURL(String frontRedirectURL) {
        this.frontRedirectURL = frontRedirectURL;
    }

    public Integer getPlatformType() {
        return platformType;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }


    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeePassword() {
        return employeePassword;
    }

    public void setEmployeePassword(String employeePassword) {
        this.employeePassword = employeePassword;
    }

    /**
     * Returns the raw auth_code, without the fallback that getCode applies.
     */
    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    /**
     * Returns auth_code only when code is null or empty and auth_code is non-empty; otherwise it
     * returns code as stored. Examples: code null with auth_code "a1" gives "a1"; code "" with
     * auth_code null gives ""; code "q9" gives "q9" whatever auth_code holds. StringUtils.isEmpty
     * does not trim, so a code of one space is returned as is. The field itself never changes, and
     * Jackson serialization writes the resolved value under code.
     */
    public String getCode() {
        if(StringUtils.isEmpty(code) && StringUtils.isNotEmpty(auth_code)){
            return auth_code;
        }
        return code;
    }

    /**
     * Stores code as given. The auth_code fallback is applied on each read, so setting a non-empty
     * code later overrides it.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getUnionType() {
        return unionType;
    }

    /**
     * unionType and platformType are plain Integers with no declared allowed values, and they are
     * null when the property is absent from the input.
     */
    public void setUnionType(Integer unionType) {
        this.unionType = unionType;
    }

    public String getAccessDomain() {
        return accessDomain;
    }

    public void setAccessDomain(String accessDomain) {
        this.accessDomain = accessDomain;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getUnionLoginId() {
        return unionLoginId;
    }

    public void setUnionLoginId(String unionLoginId) {
        this.unionLoginId = unionLoginId;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getIdentityToken() {
        return identityToken;
    }

    public void setIdentityToken(String identityToken) {
        this.identityToken = identityToken;
    }

    public String getExtParam() {
        return extParam;
    }

    public void setExtParam(String extParam) {
        this.extParam = extParam;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
