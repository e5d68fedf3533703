/*
 * Holds a mutable SMS event made of a mobile number and a map of String parameters, with plain
 * accessors and no validation.
 */
package com.calvatro.user.business.model;

import java.util.Map;

public class EventSms {
    private String mobile;
    private Map<String, String> params;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
