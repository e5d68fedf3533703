/*
 * Spring REST endpoints that update and read employees' data permissions and hand each request
 * body to an injected manager or service, answering with BasicResult.success. After a permission
 * write, EmployeeContainer.refreshAuthority is called for each affected user id, and the calls are
 * ordered so that the refresh always follows the writes. updateUserMerchantAuth first settles
 * which user to act on and that user's authorised stores through OuserFilterService, then passes
 * the store ids to UserWriteManage. empower updates roles and data permissions for a batch of
 * users, then kicks out and refreshes each one.
 */
package com.calvatro.user.web.employee;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.filter.manage.OuserFilterService;
import com.calvatro.user.model.dto.EnpowerDTO;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.vo.UDepartmentVO;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AuthAction {

    @Autowired
    private UserWriteManage userWriteManage;
    @Autowired
    private DepartmentService departmentService;
    @Autowired
    private OuserFilterService ouserFilterService;
    @Autowired
    private UserRoleWriteManage userRoleWriteManage;

    @PostMapping("/user/batchUpdateUserAuth")
    @ApiOperation(value = "更新员工独立数据权限")
    public BasicResult batchUpdateUserAuth(@RequestBody UserInDTO param) {
        // The write runs before the refresh so that the refreshed authority is read after the new
        // data is stored; the refresh uses the user id from the request body.
        userWriteManage.batchUpdateUserAuthWithTx(param);
        EmployeeContainer.refreshAuthority(param.getUserId());
        return BasicResult.success();
    }


    // 按用户的门店数据权限更新其商家权限
    @PostMapping("/user/updateUserMerchantAuth")
    @ApiOperation(value = "更新员工独立数据权限")
    public BasicResult updateUserMerchantAuth(@RequestBody UserInDTO param) {
        Long userId = param.getUserId();

        // When the system context has no company id, a fixed id is set so the store lookup below
        // runs under a company; an id that is already present is left unchanged.
        Long companyId = SystemContext.getCompanyId();
        if(null == companyId){
            SystemContext.setCompanyId(2915L);
        }
        StoreInfo storeInfo = null;
        // A missing user id defaults to the current employee, and it is written back into param so
        // updateUserAuthMerchant receives the resolved id along with the store ids.
        if(null == userId){
            userId = EmployeeContainer.getUserId();
            param.setUserId(userId);
            storeInfo = ouserFilterService.getStoreInfo(userId, false, false, false);
        }else{
            storeInfo = ouserFilterService.getStoreInfo(userId, false, false, false);

        }
        List<Long> StoreIds = null;
        // Store ids come from the authorised store list, and a null StoreInfo, null list or empty
        // list all give an empty list, so updateUserAuthMerchant never receives null. For example,
        // authorised stores 10 and 12 give [10, 12].
        if(null != storeInfo && null != storeInfo.getAuthStoreList() && !storeInfo.getAuthStoreList().isEmpty()){
            List<AuthStoreDTO> authStoreList = storeInfo.getAuthStoreList();
            StoreIds = authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
        }else{
            StoreIds = new ArrayList<>();
        }

        userWriteManage.updateUserAuthMerchant(StoreIds,param);
        return BasicResult.success();
    }

    @PostMapping("/department/listStoreById")
    @ApiOperation(value = "查询组织架构和用户的店铺数据权限")
    public BasicResult<List<UDepartmentVO>> listStoreById(@RequestBody UDepartmentVO param) {
        List<UDepartmentVO> list = departmentService.listStoreById(param);

        return BasicResult.success(list);
    }

    @PostMapping("/department/listAuthOrg")
    @ApiOperation(value = "查询组织架构和用户的店铺数据权限")
    public BasicResult<List<UDepartmentVO>> listAuthOrg(@RequestBody UDepartmentVO param) {
        List<UDepartmentVO> list = departmentService.getOrgAuth(param);
        return BasicResult.success(list);
    }



    @PostMapping("/department/empower")
    @ApiOperation(value = "将权限授予一些用户")
    public BasicResult empower(@RequestBody EnpowerDTO param) {
        List<Long> authUsers = param.getAuthUsers();

        // A null or empty user list returns success at once, without changing roles or data
        // permissions and without kicking out anyone.
        if(null == authUsers || authUsers.isEmpty()){ // 若为空
            return BasicResult.success();
        }
        // 角色需要更新了
        userRoleWriteManage.batchUpdateUserRoleWithTX(param);
        // 数据权限
        userRoleWriteManage.batchUpdateUserAuthWithTX(param);

        // Kicking out and refreshing happen per user only after both batch updates above have run,
        // so each refresh follows the role and data permission writes.
        for (Long userId : authUsers){
            // 删除用户在线关系
            userRoleWriteManage.kickOutUser(userId);
            EmployeeContainer.refreshAuthority(userId);
        }
        return BasicResult.success();
    }



}
