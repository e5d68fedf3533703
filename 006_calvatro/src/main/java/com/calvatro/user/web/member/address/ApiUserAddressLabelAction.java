/*
 * Lets the logged-in user add, rename and delete their own address labels, and list the labels
 * visible to them. The user id always comes from UserContainer, never from the request body. Add
 * rejects a blank name and any name the same user already has. Delete and update first call
 * isCurrentUserLabel, which matches on both the label id and the current user id. When that check
 * fails they skip the write but still return success. The list endpoint returns the user's own
 * labels plus those stored with userId -1.
 */
package com.calvatro.user.web.member.address;

import com.calvatro.crm.model.po.UcUserAddressLabelPO;
import com.calvatro.crm.model.vo.UcUserAddressLabelVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.manage.UcUserAddressLabelService;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ApiUserAddressLabelAction", tags = {"地址标签对外接口"})
@RestController
@RequestMapping(value = "/addressLabel")
public class ApiUserAddressLabelAction {

    private static final Logger logger = LoggerFactory.getLogger(ApiUserAddressAction.class);

    @Autowired
    private UcUserAddressLabelService ucUserAddressLabelService;


    @ApiOperation(value = "增加用户地址标签")
    @PostMapping(value = "/addAddressLabel")
    public BasicResult addAddressLabel(@RequestBody UcUserAddressLabelPO addressLabel){
        // A missing body or a blank labelName (null, empty or whitespace) is rejected before any
        // lookup or write.
        if (addressLabel == null
                || StringUtils.isBlank(addressLabel.getLabelName())) {
            throw OdyExceptionFactory.allParameterNull("labelName");
        }
        Long userId = UserContainer.getUserInfo().getUserId();
        // The duplicate check is per user: only rows with this labelName and this userId count,
        // and only the id column is selected because mere existence is enough. A label with the
        // same name owned by another user, or stored with userId -1, does not block the add.
        List<UcUserAddressLabelVO> list = ucUserAddressLabelService.list(new Q("id").eq("labelName", addressLabel.getLabelName()).eq("userId",userId));
        if(!list.isEmpty()){
            throw OdyExceptionFactory.businessException("010136");
        }
        // Any userId in the body is overwritten with the session user's id, so the new label is
        // always owned by the caller.
        addressLabel.setUserId(userId);
        ucUserAddressLabelService.addWithTx(addressLabel);
        return BasicResult.success();
    }

    @ApiOperation(value = "删除用户地址标签")
    @PostMapping(value = "/deleteAddressLabel")
    public BasicResult deleteAddressLabel(@RequestBody UcUserAddressLabelPO addressLabel){
        if (addressLabel == null
                || addressLabel.getId() == null) {
            throw OdyExceptionFactory.allParameterNull("id");
        }
        // An id that doesn't exist, or belongs to another user, is skipped silently, and the
        // caller still receives success.
        if (isCurrentUserLabel(addressLabel.getId())) {
            ucUserAddressLabelService.deleteWithTx(addressLabel.getId());
        }
        return BasicResult.success();
    }

    @ApiOperation(value = "修改用户地址标签")
    @PostMapping(value = "/updateAddressLabel")
    public BasicResult updateAddressLabel(@RequestBody UcUserAddressLabelPO addressLabel){
        if (addressLabel == null
                || addressLabel.getId() == null) {
            throw OdyExceptionFactory.allParameterNull("id");
        }
        if (isCurrentUserLabel(addressLabel.getId())) {
            // Only labelName is written. Other fields in the body, including userId, are ignored
            // by this update.
            ucUserAddressLabelService.updateFieldsByIdWithTx(addressLabel, "labelName");
        }
        return BasicResult.success();
    }

    // Ownership test shared by delete and update. A label counts as the caller's only if a row
    // matches both the given id and the session user's id.
    private boolean isCurrentUserLabel(Long id) {
        Long userId = UserContainer.getUserInfo().getUserId();
        List<UcUserAddressLabelVO> list = ucUserAddressLabelService.list(new Q("id").eq("id", id).eq("userId", userId));
        return !list.isEmpty();
    }

    // The request body is not read. The bracket calls group the two userId conditions so that the
    // OR forms a single condition. Only id and labelName are returned.
    @ApiOperation(value = "获取用户所有地址标签")
    @PostMapping(value = "/getAllAddressLabel")
    public BasicResult<List<UcUserAddressLabelVO>> getAllAddressLabel(@RequestBody UcUserAddressLabelPO addressLabel){
        // 当前用户的标签以及 userId 为 -1 的标签
        List<UcUserAddressLabelVO> list = ucUserAddressLabelService.list(new Q("id","labelName").leftBracket().eq("userId",UserContainer.getUserInfo().getUserId()).or().eq("userId",-1).rightBracket());
        return BasicResult.success(list);
    }

}
