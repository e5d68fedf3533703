/*
 * Declares a single step that takes a UnionLoginUser and a UserUnionInputDTO together and returns
 * the resulting User.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.input.UserUnionInputDTO;
import com.calvatro.user.model.po.UnionLoginUser;
import com.calvatro.user.model.po.User;

public interface UnionLoginProcessManage {
    User processUnionLoginWithTx(UnionLoginUser uUserUnionInfo, UserUnionInputDTO user);
}
