/*
 * Declares a paged version of the identity list query, returning a PageResult where
 * UserIdentityMapper's method of the same name returns a plain List.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.UserInfoOutputDTO;
import com.calvatro.page.PageResult;

public interface ApiStoreManage {
    PageResult<UserInfoOutputDTO> getUserIdentityInfoList(UserIdentityInputDTO identityInputVO);
}
