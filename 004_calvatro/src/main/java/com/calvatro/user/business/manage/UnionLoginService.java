/*
 * Declares a login that returns a User and a String redirect lookup, both taking
 * UserUnionInputDTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.input.UserUnionInputDTO;
import com.calvatro.user.model.po.User;

public interface UnionLoginService {
    User login(UserUnionInputDTO user);

    String getRedirectUrl(UserUnionInputDTO inputBO);
}
