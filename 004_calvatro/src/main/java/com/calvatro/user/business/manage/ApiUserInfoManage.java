/*
 * Declares identity lookups that all take a UserIdentityInputDTO: a single identity record, a
 * paged detail list, and a paged list of UserInfoOutputDTO. The first two return
 * UserIdentityInfoOutputDTO, the last the plainer UserInfoOutputDTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityInfoOutputDTO;
import com.calvatro.ouser.center.model.dto.output.UserInfoOutputDTO;
import com.calvatro.page.PageResult;

public interface ApiUserInfoManage {

    UserIdentityInfoOutputDTO getUserIdentityInfo(UserIdentityInputDTO userIdentityInputVO);

    PageResult<UserIdentityInfoOutputDTO> getUserInfoDetailPage(UserIdentityInputDTO userIdentityInputVO);

    PageResult<UserInfoOutputDTO> listUserIdentityInfoPage(UserIdentityInputDTO userIdentityInputVO);

}
