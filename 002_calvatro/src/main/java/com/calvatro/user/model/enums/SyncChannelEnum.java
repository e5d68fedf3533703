/*
 * Maps each data-sync channel to an integer code and a display label, and resolves a label back to
 * its code.
 */
package com.calvatro.user.model.enums;

public enum SyncChannelEnum {

    MULTIDROP(110101,"多点健康"),
    ZYD(110102,"智药店"),
    ZYY(110103,"智药云"),
    HYSDS(110104,"好药师电商"),
    HYSLS(110105,"好药师连锁");


    private Integer value;

    private String content;

    SyncChannelEnum(Integer value, String content) {
        this.value = value;
        this.content = content;
    }

    public Integer getValue() {
        return value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Matches the label exactly and case-sensitively; a null or unknown label, such as "x", falls
     * back to MULTIDROP's code 110101 instead of returning null.
     */
    public static Integer getByContent(String content){
        SyncChannelEnum[] values = SyncChannelEnum.values();
        for (SyncChannelEnum value : values) {
            if(value.getContent().equals(content)){
                return value.getValue();
            }
        }
        return SyncChannelEnum.MULTIDROP.getValue();
    }
}
