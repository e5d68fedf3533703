/*
 * Pairs a numeric member type with a string level code through plain accessors. Unlike the sibling
 * output classes, it does not implement Serializable.
 */
package com.calvatro.user.model.dto.output;

public class MemberLevelInfoOutDTO {
    /**
     * 会员等级
     */
    private Integer memberType;

    /**
     * 企业等级
     */
    private String levelCode;

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }
}
