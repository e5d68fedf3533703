/*
 * Lists four account kinds, each with a numeric value, a sub type, an entity type and a text
 * label.
 */
package com.calvatro.user.model.enums;

public enum AccountTypeEnum {


    POINT(1, 0, 1, "积分个人账户"),
    /**
     * GROWTH is the only constant with sub type 1, and all four constants share entity type 1.
     */
    GROWTH(2, 1, 1, "成长值个人账户"),
    COMMISSION(3, 0, 1, "佣金账户"),
    GIFT_CARD(4, 0, 1, "礼金卡账户");

    private Integer value;

    private Integer subType;

    private Integer entityType;

    /**
     * content has no getter, so the label can be read only inside the enum.
     */
    private String content;


    AccountTypeEnum(Integer value, Integer subType, Integer entityType, String content) {
        this.value = value;
        this.subType = subType;
        this.entityType = entityType;
        this.content = content;
    }

    public Integer getValue() {
        return value;
    }


    public Integer getSubType() {
        return subType;
    }

    public Integer getEntityType() {
        return entityType;
    }

}
