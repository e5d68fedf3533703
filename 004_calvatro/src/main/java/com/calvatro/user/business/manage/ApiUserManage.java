/*
 * Declares user profile operations: an update that returns the resulting User, a registration
 * setup call that writes to an HttpServletResponse, and a duplicate account check.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.po.User;

import javax.servlet.http.HttpServletResponse;

public interface ApiUserManage {

    User updateUserInfoWithTx(UserInfoInputDTO userInfoInputVO);

    /**
     * Receives the servlet response rather than a request object, so its setup goes into the
     * outgoing response, with a boolean result.
     */
    boolean setRegisterInit(HttpServletResponse response);

    boolean isAccountRepeat(User user);

}
