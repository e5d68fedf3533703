/*
 * Holds a single user id, set either through the one-argument constructor or through the setter.
 */
package ody.soa.ouser.response;

import java.io.Serializable;

import ody.soa.util.IBaseModel;

/**
 * 手机号+渠道注册的返回：注册（或已存在）的用户id
 */
public class UserRegisterResponse implements IBaseModel<UserRegisterResponse>, Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes;
     * change it only for an incompatible one.
     */
    private static final long serialVersionUID = 1L;

    private Long userId;

    public UserRegisterResponse() {
    }

    public UserRegisterResponse(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
