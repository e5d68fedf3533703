/*
 * Bean describing one member type, with its id, type value and name, plus the list of
 * MembershipLevelDTO entries attached to it.
 */
package com.calvatro.ouser.center.model.dto.result;

import java.util.List;

public class MemberTypeOutDTO {
    private Long id;
    private Long memberType;
    private String memberTypeName;
    /**
     * Each level also carries its own memberType, and nothing here ensures those match this
     * object's memberType. The list is kept by reference.
     */
    private List<MembershipLevelDTO> membershipLevels;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMemberType() {
        return memberType;
    }

    public void setMemberType(Long memberType) {
        this.memberType = memberType;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public List<MembershipLevelDTO> getMembershipLevels() {
        return membershipLevels;
    }

    public void setMembershipLevels(List<MembershipLevelDTO> membershipLevels) {
        this.membershipLevels = membershipLevels;
    }
}
