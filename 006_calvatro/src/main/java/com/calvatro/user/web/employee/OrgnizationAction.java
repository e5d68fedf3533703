/*
 * REST endpoints under /orgnization for reading and editing an organization tree, the employees
 * linked to its nodes, and the permissions attached to nodes and users. Most handlers pass the
 * request body to an injected service and wrap the answer in BasicResult. Handlers that depend on
 * the caller read the current user from EmployeeContainer. The list filtering done here treats a
 * node as a descendant of another when its fullCodePath starts with the other's path followed by
 * "-".
 */
package com.calvatro.user.web.employee;

import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.util.Validator;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.OrgnizationService;
import com.calvatro.user.business.manage.OrgnizationUserService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.TreeNodeWrap;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.po.UOrgnizationPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UOrgAuthVO;
import com.calvatro.user.model.vo.UOrgnizationDTO;
import com.calvatro.user.model.vo.UOrgnizationUserVO;
import com.calvatro.user.model.vo.UOrgnizationVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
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

@RestController
@RequestMapping("/orgnization")
@Api(value = "组织架构相关接口")
public class OrgnizationAction {

    private static final Logger logger = LoggerFactory.getLogger(OrgnizationAction.class);

    @Autowired
    private OrgnizationService orgnizationService;

    @Autowired
    private OrgnizationUserService orgnizationUserService;

    @Autowired
    private EmployeeManage employeeManage;

    @Autowired
    private OrgInfoService orgInfoService;

    /**
     * 初始化列出当前用户的组织架构（卡片式组件参数接口）。
     * @return
     */
    @PostMapping("/listUserOrgnizations")
    public BasicResult<List<UOrgnizationPO>> listUserOrgnizations() {
        // Only the id is set on this User, so the membership lookup depends on the caller's id
        // alone.
        User user = new User();
        user.setId(EmployeeContainer.getUserInfo().getId());
        List<UOrgnizationPO> orgnizations = orgnizationUserService.listByUser(user);
        // The set holds every returned path, so each node can be compared with all the others.
        Set<String> fullCodeSet = orgnizations.stream().map(UOrgnizationPO::getFullCodePath).collect(Collectors.toSet());
        // 过滤掉子级
        orgnizations = orgnizations.stream().filter(i -> {
            // A node is dropped when another returned path plus "-" is a prefix of its own path;
            // for example, with "1-4" and "1-4-7" returned, only "1-4" survives, while "1-40"
            // stays because it does not start with "1-4-".
            String fullCodePath = i.getFullCodePath();
            for (String fullCode : fullCodeSet) {
                if (Objects.equals(fullCodePath, fullCode)) {
                    // An exact path match is the node itself or a duplicate, so it is skipped and
                    // duplicates are all kept.
                    continue;
                } else if (fullCodePath.startsWith(fullCode + "-")){
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
        // 重设父级编码为0
        orgnizations.forEach(i -> i.setParentCode("0"));
        return BasicResult.success(orgnizations);
    }

    /**
     * 根据parentCode查子级组织
     * @return
     */
    @PostMapping("/listByParentCode")
    @ApiOperation(value = "根据parentCode查询组织架构，懒加载使用")
    BasicResult<List<UOrgnizationPO>> listByParentCode(@RequestBody EmployeeRequestVo param) {
        String parentCode = param.getParentCode();
        // The service takes an array of parent codes, so the single code is wrapped in a
        // one-element array.
        List<UOrgnizationPO> list = orgnizationService.listOrgsByParentCode(new String[] {parentCode});
        return BasicResult.success(list);
    }

    /**
     * 组织架构树按用户或名称查询节点的接口
     */
    @PostMapping("/search")
    @ApiOperation(value = "组织架构树搜索")
    public BasicResult<List<UOrgnizationVO>> search(@RequestBody UOrgnizationVO param) {
        // Any userId sent by the client is replaced with the current user's id before the search
        // runs.
        param.setUserId(EmployeeContainer.getUserInfo().getId());
        List<UOrgnizationPO> searchResult = new ArrayList<>();
        String username = param.getUsername();
        // With a single argument, isNoneBlank means the username has a non-whitespace character;
        // otherwise the search falls through to the department name branch.
        if (StringUtils.isNoneBlank(param.getUsername())) {
            // 按用户名/身份证/手机号查询，定位到节点信息，跳转并渲染到前端组织架构树上
            String mobile = AESUtil3.encrypt(username);
            // Only ids are selected; a row matches on exact username or on identityCardName like
            // the input.
            QueryParam queryParam = new Q("id").eq("username", param.getUsername()).or().like("identityCardName", param.getUsername());
            if (null != mobile) {
                queryParam.or().eq("mobile", mobile);
            }
            List<EmployeeVO> employes = employeeManage.list(queryParam);
            // When no employee matches, searchResult stays an empty list and an empty tree is
            // built from it.
            if (CollectionUtils.isNotEmpty(employes)) {
                List<Long> userIds = employes.stream().map(BaseVO::getId).collect(Collectors.toList());
                UOrgnizationDTO dto = new UOrgnizationDTO();
                dto.setUserIds(userIds);
                searchResult = orgnizationService.listOrgsByUser(dto);
            }
        } else {
            // 按部门名称查询，定位到节点信息，跳转并渲染到前端组织架构树上
            UOrgnizationDTO dto = new UOrgnizationDTO();
            dto.setName(param.getName());
            searchResult = orgnizationService.listOrgsByParams(dto);
        }
        // Both branches send the matched nodes through buildDepartmentTree, so the client receives
        // them inside their tree structure.
        List<UOrgnizationVO> result = orgnizationService.buildDepartmentTree(searchResult);
        return BasicResult.success(result);
    }

    /**
     * 组织架构树加载子部门以及员工的接口
     */
    @PostMapping("/listChildrenCodeAndEmployee")
    @ApiOperation(value = "根据parentCode查询子组织和当前组织下的员工列表")
    public BasicResult<List<TreeNodeWrap>> listChildrenCodeAndEmployee(@RequestBody EmployeeRequestVo param) {

        // The request is passed to the service unchanged.
        List<TreeNodeWrap> result = orgnizationService.listChildrenCodeAndEmployee(param);
        return BasicResult.success(result);
    }

    /**
     * 组织架构树加载子部门以及员工的接口
     */
    @PostMapping("/searchChildrenCodeAndEmployee")
    @ApiOperation(value = "搜索子组织和员工")
    public BasicResult<List<TreeNodeWrap>> searchChildrenCodeAndEmployee(@RequestBody EmployeeRequestVo param) {

        // This search endpoint calls the same service method with the same parameter as
        // listChildrenCodeAndEmployee.
        List<TreeNodeWrap> result = orgnizationService.listChildrenCodeAndEmployee(param);
        return BasicResult.success(result);
    }

    /**
     * 组织架构选择框使用，一次性加载所有组织架构树
     */
    @PostMapping("/list")
    @ApiOperation(value = "组织架构选择框使用，一次性加载所有组织架构树")
    public BasicResult<List<UOrgnizationVO>> list() {
        Long userId =  EmployeeContainer.getUserInfo().getUserId();
        List<UOrgnizationVO> orgnizationList = orgnizationService.list(userId);
        // 过滤掉不可用的节点及其子节点
        List<String> unavailableFullCodes = orgnizationList.stream().filter(i -> Objects.equals(i.getIsAvailable(), TinyTypeEnum.NOT.getValue())).map(UOrgnizationVO::getFullCodePath).collect(Collectors.toList());
        orgnizationList = orgnizationList.stream().filter(i -> {
            for (String fullCode : unavailableFullCodes) {
                // Both the unavailable node and its descendants are removed; with "2-3"
                // unavailable, "2-3" and "2-3-8" go, while "2-30" stays. The loop costs nodes
                // times unavailable nodes.
                if (i.getFullCodePath().equals(fullCode) || i.getFullCodePath().startsWith(fullCode + "-")) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
        return BasicResult.success(orgnizationList);
    }

    /**
     * 组织架构树新增节点的接口
     */
    @PostMapping(value = "/add")
    @ApiOperation(value = "新增")
    public BasicResult<UOrgnizationPO> add(@RequestBody UOrgnizationDTO param) {

        Integer level = param.getLevel();
        // The level is checked before the null check below; level 9 is accepted, while 10 or more
        // is rejected without touching the service.
        if (level >= 10) {
            return BasicResult.fail("组织结构大于10级,新增失败");
        }
        // Only name, parentCode, level and isAvailable are copied, so any id or other field sent
        // by the client is ignored for the insert.
        UOrgnizationPO result = Optional.ofNullable(param).map(p -> {
            UOrgnizationPO po = new UOrgnizationPO();
            String name = p.getName();
            String parentCode = p.getParentCode();
            Integer isAvailable = p.getIsAvailable();
            po.setName(name);
            po.setParentCode(parentCode);
            po.setLevel(level);
            po.setIsAvailable(isAvailable);
            return po;
        }).orElse(null);
        if (null == result) {
            return BasicResult.fail("新增失败");
        }
        try {
            // The same instance handed to addWithTx is returned in the success response.
            orgnizationService.addWithTx(result);
        } catch (Exception e) {
            // Any failure is logged with its stack trace, and the client gets only a generic
            // failure message.
            logger.error(e.getMessage(), e);
            return BasicResult.fail("新增失败");
        }
        return BasicResult.success(result);
    }

    /**
     * 删除功能
     * 
     * @param param
     * @return
     */
    @PostMapping(value = "/delete")
    @ApiOperation(value = "删除")
    public BasicResult delete(@RequestBody UDepartmentPO param) {
        if (param.getId() == null) {
            // A missing id yields code "-1" and a message resolved through I18nUtil, and no
            // service call is made.
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("id入参不能为空"));
        }
        try {
            // Exceptions are logged and reported as a generic delete failure.
            orgnizationService.deleteWithTx(param.getId());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return BasicResult.fail("删除失败");
        }
        return BasicResult.success();
    }

    /**
     * 更新功能
     * 
     * @param param
     * @return
     */
    @PostMapping(value = "/update")
    @ApiOperation(value = "更新")
    public BasicResult update(@RequestBody UOrgnizationPO param) {
        if (param.getId() == null) {
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("id入参不能为空"));
        }
        // Unlike add and delete, exceptions thrown here are not caught and propagate out of the
        // handler.
        orgnizationService.updateWithTx(param);
        return BasicResult.success();
    }

    /**
     * 组织架构树关联员工的接口
     */
    @PostMapping(value = "/batchAddDepartmentUser")
    @ApiOperation(value = "批量关联员工到组织架构树")
    public BasicResult batchAddDepartmentUser(@RequestBody UOrgnizationUserVO param) {
        Validator.listElementNotNull("userIds").accept(param);

        UOrgnizationDTO dto = new UOrgnizationDTO();
        dto.setUserIds(param.getUserIds());
        // Existing links are looked up for all the given user ids together.
        List<UOrgnizationUserVO> list = orgnizationUserService.listOrgnizationUserByParams(dto);
        // If any of the users is already linked, the whole batch is rejected and none of them is
        // added.
        if (!list.isEmpty()) {
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("员工已经和节点关联"));
        }

        orgnizationUserService.batchAddOrgUserWithTx(param);
        return BasicResult.success();
    }

    /**
     * 组织架构树删除员工关联的接口
     */
    @PostMapping(value = "/batchDeleteDepartmentUser")
    @ApiOperation(value = "批量从组织架构树删除员工")
    public BasicResult batchDeleteDepartmentUser(@RequestBody UOrgnizationUserVO param) {
        // The request goes to the service with no checks in this handler.
        orgnizationUserService.deleteWithTx(param);
        return BasicResult.success();
    }

    /**
     * 查询某个组织架构或者人员的实体权限
     */
    @PostMapping(value = "/listEntityById")
    @ApiOperation(value = "查询组织架构和用户的数据权限")
    public BasicResult<List<UOrgAuthVO>> listEntityById(@RequestBody UOrgAuthVO param) {
        // The lookup is left to OrgInfoService, and its list is returned as is.
        List<UOrgAuthVO> list = orgInfoService.listEntityById(param);
        return BasicResult.success(list);
    }

    /**
     * 查询某个组织架构或者人员的可用店铺
     */
    @PostMapping(value = "/listStoreById")
    @ApiOperation(value = "查询组织架构和用户的店铺数据权限")
    public BasicResult<List<UOrgAuthVO>> listStoreById(@RequestBody UOrgAuthVO param) {
        // Store permissions are read through OrgInfoService.listStoreById with the request
        // unchanged.
        List<UOrgAuthVO> list = orgInfoService.listStoreById(param);
        return BasicResult.success(list);
    }

    /**
     * 查询某个组织架构或者人员的组织权限
     */
    @PostMapping(value = "/listAuthOrg")
    @ApiOperation(value = "查询组织架构和用户的店铺数据权限")
    public BasicResult<List<UOrgAuthVO>> listAuthOrg(@RequestBody UOrgAuthVO param) {
        // The organization permissions come from OrgInfoService.getOrgAuth.
        List<UOrgAuthVO> list = orgInfoService.getOrgAuth(param);
        return BasicResult.success(list);
    }
}
