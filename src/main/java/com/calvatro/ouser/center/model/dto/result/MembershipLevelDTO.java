/*
 * Bean for one membership level: its id, its name and the member type it belongs to, stored as a
 * Long like MemberTypeOutDTO's memberType.
 */
package com.calvatro.ouser.center.model.dto.result;

public class MembershipLevelDTO {
    private Long id;
    private String levelName;
    private Long memberType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Long getMemberType() {
        return memberType;
    }

    public void setMemberType(Long memberType) {
        this.memberType = memberType;
    }
}
