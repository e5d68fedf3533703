/*
 * Holds a member's type and level code for output, with plain getters and setters and no check
 * tying the code to the type.
 */
package com.calvatro.ouser.center.model.dto.output;

public class MemberLevelInfoOutDTO {
    /** 会员类型（普通，专业，超级） */
    private Integer memberType;

    /** 等级code */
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
