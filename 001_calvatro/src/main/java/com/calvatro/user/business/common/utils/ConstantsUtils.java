/*
 * Static lookup tables, filled once by the static initializer when the class loads. One maps
 * merchant-application field names to their display labels; the other two map string codes for
 * main-part type and medical-insurance status to labels. The maps are public static fields, so
 * every caller reads and can write the same instances.
 */
package com.calvatro.user.business.common.utils;

import java.util.HashMap;

/**
 * 参数常量
 */
public class ConstantsUtils {

    /**
     * Keys are Java-style field names and values are the Chinese labels shown for them; a name not
     * listed here gives null from get.
     */
    public static HashMap<String, String> merchantApplyFieldsMap = new HashMap<>();
    public static HashMap<String, String> mainPartTypeMap = new HashMap<>();
    public static HashMap<String, String> medicalInsuranceStatusMap = new HashMap<>();

    static {
        merchantApplyFieldsMap.put("orgCode", "商家编码");
        merchantApplyFieldsMap.put("orgName", "商家名称");
        merchantApplyFieldsMap.put("mainPartType", "主体类型");
        merchantApplyFieldsMap.put("contactDetailAddress", "商家地址");
        merchantApplyFieldsMap.put("longitude", "经度");
        merchantApplyFieldsMap.put("latitude", "纬度");
        merchantApplyFieldsMap.put("businessScope", "经营范围");

        merchantApplyFieldsMap.put("contactProvinceCode", "省code");
        merchantApplyFieldsMap.put("contactCityCode", "市code");
        merchantApplyFieldsMap.put("contactRegionCode", "区code");

        merchantApplyFieldsMap.put("medicalInsuranceStatus", "是否医保");
        merchantApplyFieldsMap.put("medicalInsuranceCode", "医保药店编码");

        merchantApplyFieldsMap.put("contactInformation", "客服电话");
        merchantApplyFieldsMap.put("contactMobileNo", "联系人电话");
        merchantApplyFieldsMap.put("contactName", "联系人");

        merchantApplyFieldsMap.put("businessCertificateNo", "统一信用代码");
        merchantApplyFieldsMap.put("drugBusinessLicence", "药品经营许可证号");

        // Keys are strings, so a numeric code must go through String.valueOf before lookup; for
        // example, 2 becomes "2" and yields 单体单店.
        mainPartTypeMap.put("1", "连锁药店");
        mainPartTypeMap.put("2", "单体单店");
        mainPartTypeMap.put("3", "单体多店");

        // 0 maps to 否 (no) and 1 to 是 (yes); any other code gives null.
        medicalInsuranceStatusMap.put("0", "否");
        medicalInsuranceStatusMap.put("1", "是");

    }

}
