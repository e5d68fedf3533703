/*
 * Record of one logged request: its URL, the request and response payloads as strings, and the
 * create and update usernames. Each field is a plain String with a getter and setter.
 */
package com.calvatro.user.model.vo;

public class RegisterMerchantApplySyncLogVo {
    private String createUsername;
    /**
     * Request and response bodies are kept as raw strings, and nothing here parses them, trims
     * them or limits their length.
     */
    private String requestData;
    private String requestUrl;
    private String responseData;
    private String updateUsername;

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}
