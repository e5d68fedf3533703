/*
 * Serializable holder of a code, a message and a list of store status entries. It has the same
 * core shape as BasicResult but none of its extra fields or factories.
 */
package com.calvatro.user.common.util;

import com.calvatro.user.model.dto.StoreStatusByOrgIdDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 远程医疗（net-hospital）按店铺查询药店状态的返回。
 */
public class StoreStatusResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * code and message are plain strings; this class gives no code a meaning, unlike BasicResult,
     * where 0 means success.
     */
    private String code;
    private String message;
    private List<StoreStatusByOrgIdDTO> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<StoreStatusByOrgIdDTO> getData() {
        return data;
    }

    public void setData(List<StoreStatusByOrgIdDTO> data) {
        this.data = data;
    }
}
