/*
 * Certificate and photo types, each tied to a string code and a display text, with a lookup from
 * code to constant.
 */
package com.calvatro.user.model.enums;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 证件类型
 */
public enum  CertificateTypeEnum {
    DRUG_BUSINESS_LICENCE("1","药品经营许可证"),
    BUSINESS_LICENCE("2","营业执照"),
    GSP_CERTIFICATE("3","GSP证书"),
    MEDICAL_EQUIPMENT_LICENSE("4","医疗器械经营许可证"),
    DOOR_FACE_PHOTO("5","门脸照"),
    STORE_PHOTOS("6","店内照"),
    ID_CARD_BACK("7","身份证照片(反面)"),
    ID_CARD_FRONT("8","身份证照片(正面)"),
    FOOD_BUSINESS_LICENSE("9","食品经营许可证"),
    SECOND_MEDICAL_EQUIPMENT_CERT("10","第二类医疗器械经营备案凭证"),
    ID_CARD_HOLD("11","手持身份证照片")
    ;

    private String value;
    private String content;

    private CertificateTypeEnum(String value, String content) {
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
     * Scans all constants for an exact code match; for example "10" gives
     * SECOND_MEDICAL_EQUIPMENT_CERT. Null or blank input returns null at once, and a padded " 1"
     * or an unknown "12" also falls through to null.
     */
    public static CertificateTypeEnum getCertificateNameByValue(String type) {
        if (StringUtils.isBlank(type)) {
            return null;
        }
        CertificateTypeEnum[] values = CertificateTypeEnum.values();
        for (CertificateTypeEnum certificateTypeEnum: values) {
            if (Objects.equals(certificateTypeEnum.value, type)) {
                return certificateTypeEnum;
            }
        }
        return null;
    }

}
