/*
 * Exposes one POST endpoint that returns a page of gift card account flow records. The JSON body
 * is bound to a GiftCardDTO and passed unchanged to the service, and the resulting page is wrapped
 * in a success BasicResult.
 */
package com.calvatro.user.web.member;

import com.calvatro.db.query.PageVO;
import com.calvatro.user.business.manage.GiftCardAccountService;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.GiftCardDTO;
import com.calvatro.user.model.vo.UserAccountFlowVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "礼品卡")
@RestController
@RequestMapping(value = "/giftCardAccount")
public class GiftCardAccountAction {

    /**
     * Injected by Spring; this is the controller's only state.
     */
    @Autowired
    private GiftCardAccountService giftCardAccountService;

    @ApiOperation(value = "获取礼品卡账户流水", notes = "礼品卡账号流水数据")
    @PostMapping(value = "/listGiftCardAccountFlowPage")
    public BasicResult<List<UserAccountFlowVO>> listGiftCardAccountFlowPage(@RequestBody GiftCardDTO param) {
        PageVO<UserAccountFlowVO> vo=giftCardAccountService.listGiftCardAccountFlowPage(param);
        // The response carries this page's records plus the total count from the query.
        return BasicResult.success(vo.getList(), vo.getTotal());
    }
}
