/*
 * Serves the organization-tree HTTP endpoints under /department. Each endpoint is a POST that
 * passes work to DepartmentService, DepartmentUserService, StoreManage or EmployeeManage and wraps
 * the outcome in BasicResult. A node's place in the tree is held in its fullCodePath, a chain of
 * codes joined by "-". Several endpoints therefore find ancestors or descendants by splitting that
 * path or by matching its prefix. The caller is read from EmployeeContainer.getUserInfo(): some
 * endpoints use getUserId() and others use getId(). Write endpoints check their input here and
 * then call the service methods whose names end in WithTx.
 */
package com.calvatro.user.web.employee;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.util.Validator;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.TreeNodeWrap;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreResultVO;
import com.calvatro.user.model.vo.UDepartmentUserVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 组织架构对外接口
 **/
@RestController
@RequestMapping("/department")
@Api(value = "组织架构相关接口")
public class DepartmentAction {

    private static final Logger logger = LoggerFactory.getLogger(DepartmentAction.class);

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private DepartmentUserService departmentUserService;

    @Autowired
    private  StoreManage storeManage;

    @Autowired
    private EmployeeManage employeeManage;

    @PostMapping("/getByEntityId")
    @ApiOperation(value = "根据实体组织查询所在的组织架构信息")
    public BasicResult<UDepartmentVO> getByEntityId(@RequestBody UDepartmentVO param) {
        // Only entityId from the request body is used in the query; every other field of param is
        // ignored.
        UDepartmentVO uDepartment = departmentService.get(new Q("id").eq("entityId", param.getEntityId()));
        return BasicResult.success(uDepartment);
    }

    @PostMapping("/listForGuide")
    @ApiOperation(value = "导购员查询有权限的店铺")
    public BasicResult<List<UDepartmentVO>> listForGuide(@RequestBody UDepartmentVO param){
        // 获取用户有权限的组织架构
        List<UDepartmentVO> list = departmentService.list(EmployeeContainer.getUserInfo().getUserId());
        // Collects every code found on the fullCodePath of a matching store, so that the store and
        // all of its ancestor nodes pass the final filter.
        List<String> codes = new ArrayList<>();

        // 获取所有的店铺id
        List<Long> storeIds = list.stream().filter(i -> Objects.equals(i.getEntityType(), DepartmentTypeEnum.STORE.getValue())).map(UDepartmentVO::getEntityId).collect(Collectors.toList());

        // 按渠道和名称查询这些店铺
        StoreRequestVO storeParam = new StoreRequestVO();
        storeParam.setStoreIds(storeIds);
        storeParam.setCurrentPage(1);
        // The page size is set to the number of candidate stores, so a single page 1 can hold
        // every match.
        storeParam.setItemsPerPage(storeIds.size());
        storeParam.setChannelCode(param.getChannelCode());
        storeParam.setOrgName(param.getEntityName());
        // Narrows the candidate stores by channelCode and by a name taken from the request's
        // entityName.
        PageResult<StoreResultVO> storeSearchResult = storeManage.queryStoreInfoPage(storeParam);
        List<Long> resultStoreIds = storeSearchResult.getListObj().stream().map(BaseEntity::getId).collect(Collectors.toList());

        list.forEach(i -> {
            if (resultStoreIds.contains(i.getEntityId())) {
                // For example, a matching store with path "A-B-C" adds the codes A, B and C.
                codes.addAll(Arrays.asList(i.getFullCodePath().split("-")));
            }
        });
        // Keeps only departments whose code appears on some matching store's path. Branches
        // without a matching store are dropped, even if the user has permission on them.
        return BasicResult.success(list.stream().filter(i -> codes.contains(i.getCode())).collect(Collectors.toList()));
    }

    @PostMapping("listEmployeeIsDirector")
    public BasicResult<Map<Long, Integer>> listEmployeeIsDirector(@RequestBody EmployeeRequestVo param) {
        return null;
    }

    @PostMapping("/search")
    @ApiOperation(value = "组织架构树搜索")
    public BasicResult<List<UDepartmentVO>> search(@RequestBody UDepartmentVO param) {
        // This endpoint takes the user from getId(), whereas list and listForGuide use
        // getUserId().
        param.setUserId(EmployeeContainer.getUserInfo().getId());
        List<UDepartmentVO> searchResult = new ArrayList<>();
        String username = param.getUsername();
        // With a non-blank keyword, the search runs through employees; otherwise it runs on
        // department names.
        if (StringUtils.isNoneBlank(param.getUsername())) {
            // 按用户名、身份证姓名或加密后的手机号查询员工
            String mobile = AESUtil3.encrypt(username);
            // An employee matches on an exact username or on a like match of identityCardName.
            QueryParam queryParam = new Q("id").eq("username", param.getUsername()).or().like("identityCardName", param.getUsername());
            // Mobile numbers are compared in encrypted form, so the keyword is encrypted first.
            // The mobile clause is added only when encryption returns a value.
            if (null != mobile) {
                queryParam.or().eq("mobile", mobile);
            }
            List<EmployeeVO> employes = employeeManage.list(queryParam);
            // If no employee matches, searchResult stays the empty list and an empty tree is
            // built.
            if (CollectionUtils.isNotEmpty(employes)) {
                List<Long> userIds = employes.stream().map(BaseVO::getId).collect(Collectors.toList());
                searchResult = departmentService.searchByUserIds(userIds);
            }
        } else {
            searchResult = departmentService.searchByDepartmentName(param);
        }
        // Both branches produce a flat list, which is turned into a tree here.
        searchResult = departmentService.buildDepartmentTree(searchResult);
        return BasicResult.success(searchResult);
    }

    @PostMapping("/listUserDepartment")
    @ApiOperation(value = "获取用户所在节点")
    public BasicResult<List<UDepartmentPO>> listUserDepartment() {
        User user = new User();
        user.setId(EmployeeContainer.getUserInfo().getId());
        List<UDepartmentPO> departments = departmentUserService.listByUser(user);
        // Holds the paths of every node the user is directly linked to. It is used to find nodes
        // already covered by a linked ancestor.
        Set<String> fullCodeSet = departments.stream().map(UDepartmentPO::getFullCodePath).collect(Collectors.toSet());

        // Keeps only the topmost linked nodes. With links to "A-B" and "A-B-C", the node "A-B-C"
        // is removed because it starts with "A-B-". The "-" suffix stops "A-B" from also matching
        // "A-BX".
        departments = departments.stream().filter(i -> {
            String fullCodePath = i.getFullCodePath();
            for (String fullCode : fullCodeSet) {
                // 本身是不会被排除的
                if (Objects.equals(fullCodePath, fullCode)) {
                    continue;
                }
                if (fullCodePath.startsWith(fullCode + "-")) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
        departments.forEach(i -> {
            // Each remaining node gets parentCode "0" so the client shows it as a root. This
            // changes the returned objects themselves.
            i.setParentCode("0");
        });
        return BasicResult.success(departments);
    }

    @PostMapping("/listByParentCode")
    @ApiOperation(value = "根据parentCode查询组织架构，懒加载使用")
    public BasicResult<List<UDepartmentVO>> listByParentCode(@RequestBody EmployeeRequestVo param) {
        // A page number of 0 is treated as the first page.
        if (param.getCurrentPage() == 0) {
            param.setCurrentPage(1);
        }
        if (param.getItemsPerPage() == 0) {
            // A page size of 0 means every child is returned in a single page.
            param.setItemsPerPage(Integer.MAX_VALUE);
        }
        // PageHelper paginates only the next query run on this thread. The list call must come
        // directly after it, and the cast to Page depends on that.
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<UDepartmentVO> list = (Page<UDepartmentVO>) departmentService.list(new Q("name", "code", "parentCode",
                "fullCodePath", "level", "entityId", "entityType", "sort", "isAvailable", "id", "mainPartId").eq("parentCode", param.getParentCode()));
        // Only the rows of the requested page are returned; the total count held in the Page is
        // not passed back.
        return BasicResult.success(list.getResult());
    }

    @PostMapping("/listChildrenCodeAndEmployee")
    @ApiOperation(value = "根据parentCode查询子组织和当前组织下的员工列表")
    public BasicResult<List<TreeNodeWrap>> listChildrenCodeAndEmployee(@RequestBody EmployeeRequestVo param) {
        // Builds the result entirely in DepartmentService from param.
        List<TreeNodeWrap> result = departmentService.listChildrenCodeAndEmployee(param);
        return BasicResult.success(result);
    }

    @PostMapping("/searchChildrenCodeAndEmployee")
    @ApiOperation(value = "搜索子组织和员工")
    public BasicResult<List<TreeNodeWrap>> searchChildrenCodeAndEmployee(@RequestBody EmployeeRequestVo param) {
        // Builds the search result entirely in DepartmentService from param.
        List<TreeNodeWrap> result = departmentService.searchChildrenCodeAndEmployee(param);
        return BasicResult.success(result);
    }

    @PostMapping("/list")
    @ApiOperation(value = "组织架构选择框使用，一次性加载所有组织架构树")
    public BasicResult<List<UDepartmentVO>> list() {
        // Loads the whole tree the user has permission on in one call.
        Long userId = EmployeeContainer.getUserInfo().getUserId();
        List<UDepartmentVO> departmentList = departmentService.list(userId);
        // 过滤掉未启用的组织架构
        List<String> unavailableFullCodes = departmentList.stream().filter(i -> Objects.equals(i.getIsAvailable(), TinyTypeEnum.NOT.getValue())).map(UDepartmentVO::getFullCodePath).collect(Collectors.toList());
        // Removes each disabled node along with its whole subtree. For example, disabled "A-B"
        // removes "A-B" and "A-B-C" but keeps "A-BC", because the test is equality or a prefix
        // ending in "-".
        departmentList = departmentList.stream().filter(i -> {
            for (String fullCode: unavailableFullCodes) {
                if (i.getFullCodePath().equals(fullCode) || i.getFullCodePath().startsWith(fullCode + "-")) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
        return BasicResult.success(departmentList);
    }

    @PostMapping("/add")
    @ApiOperation(value = "新增")
    public BasicResult<UDepartmentPO> add(@RequestBody UDepartmentPO param) {
        // The value -1 marks a department that is not linked to any entity.
        if (param.getEntityId() == null) {
            // 设置组织架构默认不关联实体组织
            param.setEntityId(-1L);
        }
        // A missing type defaults to NORMAL. Any other type except ENTERPRISE is rejected before
        // anything is saved. compareTo compares values, not references.
        if (param.getEntityType() == null) {
            param.setEntityType(DepartmentTypeEnum.NORMAL.getValue());
        } else if (!(DepartmentTypeEnum.NORMAL.getValue().compareTo(param.getEntityType()) == 0
                || DepartmentTypeEnum.ENTERPRISE.getValue().compareTo(param.getEntityType()) == 0)) {
            // 只允许新增普通组织和企业类型
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("entityType组织类型错误"));
        }
        departmentService.addWithTx(param);
        // Returns the same object that was passed to addWithTx, so any fields the service fills in
        // on it appear in the response.
        return BasicResult.success(param);
    }

    @PostMapping("/delete")
    @ApiOperation(value = "删除")
    public BasicResult delete(@RequestBody UDepartmentPO param) {
        // The id must be present before the service is called.
        if (param.getId() == null) {
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("id入参不能为空"));
        }
        departmentService.deleteWithTx(param.getId());
        return BasicResult.success();
    }

    @PostMapping("/update")
    @ApiOperation(value = "更新")
    public BasicResult update(@RequestBody UDepartmentPO param) {
        // Without an id the service is not called; any other missing fields are passed on as they
        // are.
        if (param.getId() == null) {
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("id入参不能为空"));
        }
        departmentService.updateWithTx(param);
        return BasicResult.success();
    }

    @PostMapping("/batchAddDepartmentUser")
    @ApiOperation(value = "批量关联员工到组织架构树")
    public BasicResult batchAddDepartmentUser(@RequestBody UDepartmentUserVO param) {
        // Checks userIds before any lookup is made.
        Validator.listElementNotNull("userIds").accept(param);
        // If even one of the requested users is already linked to this department, the whole batch
        // is rejected and nobody is added.
        List<UDepartmentUserVO> list = departmentUserService.list(new Q("id").eq("departmentId", param.getDepartmentId()).in("userId", param.getUserIds()));
        if (!list.isEmpty()) {
            return BasicResult.fail("-1",I18nUtil.getI18nMessage("员工已经和节点关联"));
        }
        departmentUserService.batchAddDepartmentUserWithTx(param);
        return BasicResult.success();
    }

    @PostMapping("/batchDeleteDepartmentUser")
    @ApiOperation(value = "批量从组织架构树删除员工")
    public BasicResult batchDeleteDepartmentUser(@RequestBody UDepartmentUserVO param) {
        // This endpoint validates nothing itself; what gets deleted depends entirely on the fields
        // in param.
        departmentUserService.deleteWithTx(param);
        return BasicResult.success();
    }

    @PostMapping("/move")
    @ApiOperation(value = "移动")
    public BasicResult move(@RequestBody JSONObject param) {
        // When the move throws a RuntimeException, its message is sent back to the client. Any
        // other exception returns a fixed generic message. The catch for RuntimeException must
        // come before the one for Exception, or the code does not compile.
        try {
            departmentService.move(param);
        } catch (RuntimeException e) {
            return BasicResult.fail(e.getMessage());
        } catch (Exception e) {
            return BasicResult.fail("系统异常");
        }
        // Success carries no data, only a message text.
        return BasicResult.success(null, "移动成功");
    }

}
