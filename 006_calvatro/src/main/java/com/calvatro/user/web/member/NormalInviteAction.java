/*
 * Lists invite records for the signed-in user. Filter fields come from the request body, but the
 * user id is always taken from the login context before the manage layer builds the paged result.
 */
package com.calvatro.user.web.member;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.manage.UserIdentityManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.NormalInviteDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/normalInvite")
public class NormalInviteAction {
    @Autowired
    private UserIdentityManage identityManage;
    @PostMapping("/listInvite")
    public BasicResult<PageResult<NormalInviteDTO>> listInvite(@RequestBody NormalInviteDTO param){
        // Any userId sent by the client is overwritten with the session user's id, so the query is
        // always limited to the caller's own invites.
        param.setUserId(UserContainer.getUserInfo().getUserId());
        PageResult<NormalInviteDTO> result = identityManage.listInvite(param);
        return BasicResult.success(result);
    }

}
