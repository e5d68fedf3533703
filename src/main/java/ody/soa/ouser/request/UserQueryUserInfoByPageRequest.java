/*
 * Paged query model for user info, filtering by user id, nickname, identity card name, sex and
 * birthday, plus a current page and page size. Every field is a nullable wrapper with a plain
 * accessor.
 */
package ody.soa.ouser.request;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class UserQueryUserInfoByPageRequest implements IBaseModel<UserQueryUserInfoByPageRequest> {
    private Long userId;
    private String nickname;
    private String identityCardName;
    /**
     * An Integer code with no value set defined here; unset reads as null.
     */
    private Integer sex;
    /**
     * The birthday Date is kept by reference, so mutating the caller's Date after setting also
     * changes this request.
     */
    private Date birthday;
    /**
     * No default page or size is applied, and null, zero and negative values pass through.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
