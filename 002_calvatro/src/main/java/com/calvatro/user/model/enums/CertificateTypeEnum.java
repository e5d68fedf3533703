/*
 * Gives each of thirteen certificate types a string code from "1" to "13" and a label, finds a
 * constant from its code, and marks a fixed subset as needing audit. isNeedAudit tests membership
 * in the list built by getNeedAuditTypes, so both depend on the same codes.
 */
package com.calvatro.user.model.enums;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 资质类型
 *
 */
public enum CertificateTypeEnum {

    /**
     * 药品经营许可证
     */
    DRUG_BUSINESS_LICENCE("1","药品经营许可证"),

    /**
     * 营业执照
     */
    BUSINESS_LICENCE("2","营业执照"),

    /**
     * GSP证书
     */
    GSP_CERTIFICATE("3","GSP证书"),

    /**
     * 医疗器械经营许可证
     */
    MEDICAL_EQUIPMENT_LICENSE("4","医疗器械经营许可证"),

    /**
     * 门脸照
     */
    DOOR_FACE_PHOTO("5","门脸照"),

    /**
     * 店内照
     */
    STORE_PHOTOS("6","店内照"),

    /**
     * 身份证照片(反面)
     */
    ID_CARD_BACK("7","身份证照片(反面)"),

    /**
     * 身份证照片(正面)
     */
    ID_CARD_FRONT("8","身份证照片(正面)"),

    /**
     * 食品经营许可证
     */
    FOOD_BUSINESS_LICENSE("9","食品经营许可证"),

    /**
     * 第二类医疗器械经营备案凭证
     */
    SECOND_MEDICAL_EQUIPMENT_CERT("10","第二类医疗器械经营备案凭证"),

    /**
     * 手持身份证照片
     */
    ID_CARD_HOLD("11","手持身份证照片"),

    /**
     * 医疗器械网络销售备案证明
     */
    MEDICAL_EQUIPMENT_ONLINE_SALES_RECORDING("12","医疗器械网络销售备案证明"),

    /**
     * 执业药师注册证
     */
    REGISTRATION_CERTIFICATE_LICENSE("13","执业药师注册证");

    private String value;

    private String content;


    CertificateTypeEnum(String value, String content){
        this.value = value;
        this.content = content;
    }

    public String getValue() {
        return value;
    }

    public String getContent() {
        return content;
    }

    /**
     * 根据证照标识得到证照类型
     *
     * @param value
     * @return
     */
    public static CertificateTypeEnum getCertificateNameByValue(String value){
        // Any blank input (null, empty or only whitespace) returns null before the scan. Otherwise
        // the first constant whose code equals the input exactly is returned. For example, "9"
        // gives FOOD_BUSINESS_LICENSE, while " 9" and "14" give null.
        if(StringUtils.isBlank(value)){
            return null;
        }
        for (CertificateTypeEnum certificateTypeEnum : CertificateTypeEnum.values()){
            if(Objects.equals(certificateTypeEnum.value,value)){
                return certificateTypeEnum;
            }
        }
        return null;
    }

    /**
     * 判断资质是否需要高亮提醒审核
     *
     * @param value @see CertificateTypeEnum
     * @return
     */
    public static boolean isNeedAudit(String value) {
        // Null input is allowed: the list holds no null, so it returns false. For example, "5"
        // gives false and "13" gives true.
        if (getNeedAuditTypes().contains(value)) {
            return true;
        }
        return false;
    }

    /**
     * 获取需要高亮提醒审核的资质标识
     * @return
     */
    public static List<String> getNeedAuditTypes() {
        // Builds a new fixed-size list on each call, so add or remove throw. It holds eight codes
        // and leaves out 5, 6, 7, 8 and 11, the photo and ID card types.
        return Arrays.asList(
                DRUG_BUSINESS_LICENCE.value,
                BUSINESS_LICENCE.value,
                GSP_CERTIFICATE.value,
                MEDICAL_EQUIPMENT_LICENSE.value,
                FOOD_BUSINESS_LICENSE.value,
                SECOND_MEDICAL_EQUIPMENT_CERT.value,
                MEDICAL_EQUIPMENT_ONLINE_SALES_RECORDING.value,
                REGISTRATION_CERTIFICATE_LICENSE.value
        );
    }
}
