/*
 * Bean with two display fields, head picture URL and nickname. Their names and String types match
 * the same-named fields of UUnionLoginPO, so a name-based property copy from that class fills
 * both.
 */
package com.calvatro.ouser.center.model.dto.output;

public class MemberDetailsOutDTO {
    private String wechantHeadPicUrl;
    private String wechantNickname;

    public String getWechantHeadPicUrl() {
        return wechantHeadPicUrl;
    }

    public void setWechantHeadPicUrl(String wechantHeadPicUrl) {
        this.wechantHeadPicUrl = wechantHeadPicUrl;
    }

    public String getWechantNickname() {
        return wechantNickname;
    }

    public void setWechantNickname(String wechantNickname) {
        this.wechantNickname = wechantNickname;
    }
}
