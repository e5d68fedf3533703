/*
 * Maps numeric organization types to a text label and a string business type, and looks the
 * constant back up from its number.
 */
package com.calvatro.user.model.enums;

/**
 * 授权机构类型
 *
 */
public enum AuthOrgTypeEnum {
    MERCHANT(1,"商家","1"),
    STORE(2,"店铺","2"),
    WAREHOUSE(3,"仓库","3"),
    JINGXIAO(4,"经销商","4"),
    FENXIAO(5,"分销商","5"),
    JIAMENG(6,"加盟商","6"),
    SUPPLIER(7,"供应商","7"),
    /**
     * CUSTOMER jumps to type 90 and has no business type, so getBusinessType returns null for it.
     */
    CUSTOMER(90,"客户",null);

    private Integer type;
    private String content;
    private String businessType;

    AuthOrgTypeEnum(Integer type, String content, String businessType) {
        this.type = type;
        this.content = content;
        this.businessType = businessType;
    }

    public Integer getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getBusinessType() {
        return businessType;
    }

    /**
     * Overloads the built-in valueOf(String). A null or unmatched type returns null; for example,
     * 7 gives SUPPLIER and 8 gives null.
     */
    public static AuthOrgTypeEnum valueOf(Integer type) {
        if (type == null) {
            return null;
        }
        for (AuthOrgTypeEnum value : AuthOrgTypeEnum.values()) {
            if (type.equals(value.type)) {
                return value;
            }
        }
        return null;
    }
}
