/*
 * Request model carrying an id, nickname, remarks, a sex code and a birthday. Unset fields stay
 * null, and nothing is validated.
 */
package ody.soa.ouser.request;

import java.util.Date;

import ody.soa.util.IBaseModel;

public class UserUpdateUserInfoRequest implements IBaseModel<UserUpdateUserInfoRequest> {
    /**
     * The Date is kept by the reference passed in, so later changes to that Date object are seen
     * through getBirthday.
     */
    private Date birthday;
    private Long id;
    private String nickname;
    private String remarks;
    /**
     * An Integer code with no value set defined in this class.
     */
    private Integer sex;

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
