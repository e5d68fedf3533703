/*
 * Serves the signed-in employee's platforms and menus, and switches which platform is active. Each
 * handler reads the current user from EmployeeContainer, and often SystemContext, rather than from
 * the request body. It writes those values into the query object before delegating to a manage
 * bean. The result is wrapped in BasicResult.success. The handlers share no mutable state; they
 * use only the injected beans and one constant menu id.
 */
package com.calvatro.user.web.employee;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.business.manage.FunctionWriteManage;
import com.calvatro.user.business.manage.LoginManage;
import com.calvatro.user.business.manage.PlatformManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.Function;
import com.calvatro.user.model.dto.FunctionVO;
import com.calvatro.user.model.dto.MenuTree;
import com.calvatro.user.model.dto.QueryMenuInDTO;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UUserIdentityPlatformVO;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.dto.output.PlatformOutDTO;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({"/platform"})
public class PlatformMenuAction {

    private static final Logger logger = LoggerFactory.getLogger(PlatformMenuAction.class);

    @Autowired
    private LoginManage loginManage;

    @Autowired
    private FunctionWriteManage functionWriteManage;

    @Autowired
    private PlatformManage platformManage;

    @Autowired
    private UserRoleWriteManage userRoleWriteManage;

    // This menu node is hidden by queryMenu for users whose administration level is 0. It is
    // matched against MenuTree.getId, not against a code field.
    private static final String EXCLUDE_MENU_CODE = "center_01";

    /**
     * 获取当前用户的身份平台
     * @return
     */
    @PostMapping({"/getUserIdentityPlatformList"})
    public BasicResult<List<UUserIdentityPlatformVO>> getUserIdentityPlatformList() {
        UserRoleDTO param = new UserRoleDTO();
        // The user id comes from the current employee, so a client cannot ask for another user's
        // roles.
        param.setUserId(EmployeeContainer.getUserInfo().getUserId());
        List<Role> userRoles = userRoleWriteManage.getUserRealRole(param);
        // One VO is built per role, and no duplicates are removed. Two roles on platform 3 yield
        // two entries with platformId 3.
        return BasicResult.success(userRoles.stream().map(i -> {
            UUserIdentityPlatformVO result = new UUserIdentityPlatformVO();
            result.setPlatformId(i.getPlatformId().intValue());
            return result;
        }).collect(Collectors.toList()));
    }

    @PostMapping({"/queryBaseMenuTree"})
    public BasicResult<List<Function>> queryBaseMenuTree(@RequestBody FunctionVO functionVO) {
        // These filters overwrite whatever the client sent, so only parentCode "0" with type 1 is
        // requested.
        functionVO.setParentCode("0");
        functionVO.setType(1);
        List<Function> functions = functionWriteManage.getAllFunctionByPlatformId(functionVO);

        // 只获取菜单类型
        functions = functions.stream().filter(i -> Objects.equals(i.getType(), 1)).collect(Collectors.toList());
        return BasicResult.success(functions);
    }

    @PostMapping({"/queryMenuTree"})
    public BasicResult<List<MenuTree>> queryMenu(@RequestBody QueryMenuInDTO queryMenuInDTO) {
        // The company id from SystemContext replaces any company id in the body.
        queryMenuInDTO.setCompanyId(SystemContext.getCompanyId());
        UserInfo userInfo = EmployeeContainer.getUserInfo();
        // With no logged-in user the handler returns success with no data, and queryMenuTree is
        // never called.
        if (null == userInfo) {
            return BasicResult.success();
        }
        queryMenuInDTO.setUserId(EmployeeContainer.getUserInfo().getUserId());
        List<MenuTree> result = functionWriteManage.queryMenuTree(queryMenuInDTO);
        // When the level is null or nonzero, the list is returned as is. When it is 0, nodes with
        // id "center_01" are dropped, and so are nodes whose id is null. For example, ids [null,
        // "center_01", "a"] become ["a"].
        if (null != userInfo.getAdministrationLevel() && 0 == userInfo.getAdministrationLevel().intValue())
        {
            // 管理级别为0时过滤掉排除的菜单节点
            result = result.stream().filter(menu -> (null != menu.getId()) && (!EXCLUDE_MENU_CODE.equals(menu.getId()))).collect(Collectors.toList());
        }
        return BasicResult.success(result);
    }

    @PostMapping({"/refreshPlatform"})
    public BasicResult refreshPlatform(@RequestBody QueryMenuInDTO queryMenuInDTO) {
        // When there is no user id, the token-only refresh runs first. The id-based refresh below
        // still runs afterwards, with a null id.
        if (Objects.isNull(EmployeeContainer.getUserId())) {
            loginManage.refreshPlatformIdWithTx(EmployeeContainer.getUt(), queryMenuInDTO.getPlatformId().intValue());
        }
        loginManage.refreshPlatformIdById(EmployeeContainer.getUserId(), EmployeeContainer.getUt(), queryMenuInDTO.getPlatformId().intValue());
        // The token is refreshed after the new platform id has been stored.
        UserContainer.refreshUt();
        return BasicResult.success();
    }

    @PostMapping({"/queryPlatformList"})
    public BasicResult<List<PlatformOutDTO>> queryPlatformList() {
        // An empty PlatformOutDTO is passed as the filter, so the list does not depend on the
        // caller.
        List<PlatformOutDTO> list = platformManage.queryPlatformList(new PlatformOutDTO());
        return BasicResult.success(list);
    }
}
