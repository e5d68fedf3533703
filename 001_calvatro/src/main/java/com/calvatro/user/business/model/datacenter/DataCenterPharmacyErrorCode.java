/*
 * Lookup table from data-center pharmacy error codes to their Chinese messages, filled once in the
 * static initializer when the class loads; get returns null for any code not listed.
 */
package com.calvatro.user.business.model.datacenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据中心药店错误码定义
 */
public class DataCenterPharmacyErrorCode {

    public final static Map<String, String> errorCodeMap = new HashMap<>();

    static {
        errorCodeMap.put("199001", "药店编码不存在");
        errorCodeMap.put("199002", "申请资料已在审核中");
        errorCodeMap.put("199003", "药店名称已存在");
        errorCodeMap.put("199004", "药品经营许可证号已存在");
        errorCodeMap.put("199005", "统一社会信用代码已存在");
    }

}
