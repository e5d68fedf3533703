/*
 * Maintains a tree of organization nodes. Each node carries a code, a parent code, a full code
 * path joined with "-", a level, a sort position, a leaf flag and an optional linked entity.
 * Adding a node reads its parent and takes an id from RedisSEQ. From these it sets the code, sort,
 * level and path and marks the parent as non-leaf; deleting the last child marks the parent as a
 * leaf again. Read methods find the nodes a user may see through department-user links and full
 * code paths, rebuild branches around search hits, and page a node's children followed by its
 * employees. Storage goes through the inherited entity service, with DepartmentMapper as its
 * mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.dao.DepartmentMapper;
import com.calvatro.user.business.dao.OrgAuthMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.OrgAuthService;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.ImStoreWarehouseVO;
import com.calvatro.user.model.dto.TreeNodeWrap;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UDepartmentUserVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.response.StockListStoreWarehouseByPageResponse;
import ody.soa.util.BaseDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DepartmentServiceImpl
        extends OdyEntityService<UDepartmentPO, UDepartmentVO, PageQueryArgs, QueryArgs, DepartmentMapper>
        implements DepartmentService {

    private static final Logger logger = LoggerFactory.getLogger(DepartmentServiceImpl.class);

    @Autowired
    private DepartmentMapper departmentMapper;
    @Autowired
    private DepartmentUserService departmentUserService;
    @Autowired
    private ProductFacade productFacade;
    @Autowired
    private OrgInfoService orgInfoService;
    @Autowired
    private OrgAuthService orgAuthService;
    @Autowired
    private OrgAuthMapper orgAuthMapper;
    @Autowired
    private EmployeeManage employeeManage;

    /**
     * Returned by getMapper, so the inherited service methods such as get, list, addWithTx and
     * deleteWithTx run on this DepartmentMapper.
     */
    protected DepartmentMapper getDepartmentMapper() {
        return departmentMapper;
    }

    @Override
    public void relDepartmentToOrgWithTx(UDepartmentVO relDepartment) {
        Q q = new Q("entityId", "entityType", "code").eq("id", relDepartment.getId());
        UDepartmentVO superDepartmentNode = this.get(q);
        // An unknown id fails with 010023 before anything is written.
        if (superDepartmentNode == null) {
            throw OdyExceptionFactory.businessException("010023", new Object[0]);
        }
        UDepartmentPO departmentVO = new UDepartmentPO();
        departmentVO.setParentCode(superDepartmentNode.getCode());
        departmentVO.setName(relDepartment.getEntityName());
        departmentVO.setEntityType(relDepartment.getEntityType());
        departmentVO.setEntityId(relDepartment.getEntityId());
        departmentVO.setIsAvailable(TinyTypeEnum.YES.getValue());
        this.addWithTx(departmentVO);
        // The authority refresh runs only when a user is logged in; without one, the node is added
        // with no refresh.
        if (UserContainer.isLogin()) {
            UserContainer.refreshAuthority();
        }
    }

    /**
     * 添加子节点，插入时同时刷新父节点和新节点的叶子节点标记
     *
     * @param po 新节点
     * @return 新节点id
     */
    @Override
    public Long addWithTx(UDepartmentPO po) {
        logger.debug("开始添加组织节点，parentCode：{}", po.getParentCode());

        // The parent is found by the new node's parentCode. Its path, level and id are needed
        // below, and an unknown parent code fails with 010024.
        UDepartmentVO parentNode = this.get(new Q("fullCodePath", "level", "id").eq("code", po.getParentCode()));
        if (parentNode == null) {
            throw OdyExceptionFactory.businessException("010024", new Object[0]);
        }
        logger.debug("生成oseqId");
        // The id is generated before the code check so that it can double as the code. For
        // example, id 123456 with no code given yields code "123456".
        Long id = RedisSEQ.UUID(null);

        if (po.getCode() == null) {
            logger.debug("code在入参中不存在，直接使用id作为code");
            po.setCode(String.valueOf(id));
        } else {
            logger.debug("code在入参中存在，查询编码是否重复");
            // A caller-supplied code that already exists on another node is rejected with 010025.
            UDepartmentVO value = this.get(new Q("id").eq("code", po.getCode()));
            if (value != null) {
                throw OdyExceptionFactory.businessException("010025", new Object[0]);
            }
        }
        // The highest sort among the parent's current children places the new node last. With
        // siblings sorted 1 to 3 this returns 3 and the new node gets 4; a result of 0 is taken to
        // mean the parent has no children yet.
        int maxSort = departmentMapper.getMaxSortByParentCode(po);
        if (maxSort == 0) {
            logger.debug("最大排序数为0，修改父节点为非叶子节点");
            //如果最大排序数为0，则修改父节点，使其非叶子
            parentNode.setIsLeaf(TinyTypeEnum.NOT.getValue());
            // Only the isLeaf field of the parent is written, so its other fields are left
            // unchanged.
            this.updateFieldsByIdWithTx(parentNode, "isLeaf");
        }
        po.setIsLeaf(TinyTypeEnum.YES.getValue());
        po.setSort(maxSort + 1);
        po.setLevel(parentNode.getLevel() + 1);
        // The path extends the parent's path. A parent at level 2 with path "1-5", given a child
        // code "9", yields level 3 and path "1-5-9".
        po.setFullCodePath(parentNode.getFullCodePath() + "-" + po.getCode());
        if (po.getEntityId() == null) {
            logger.debug("entityId 不存在，为管理节点，设置entityId为-1");
            // An entityId of -1 marks a management node, and deleteDepartment only deletes nodes
            // with that value.
            po.setEntityId(-1L);
        }
        po.setId(id);
        // The base addWithTx returns the stored id as a Serializable, which is cast back to Long.
        Long o = (Long) super.addWithTx(po);
        return o;
    }


    private List<UDepartmentVO> listByFullCodePath(UDepartmentVO example) {
        return departmentMapper.listByFullCodePath(example);
    }


    /**
     * 获取最近的商家节点
     */
    @Override
    public UDepartmentPO getNearlyMerchantNode(UDepartmentVO departmentVO) {
        // The node is reloaded by id to read its stored full code path. The path is split into the
        // codes of the node and all of its ancestors, and the mapper picks a merchant-type node
        // among those codes for the current company.
        UDepartmentVO byId = this.getById(departmentVO.getId());
        String[] codes = byId.getFullCodePath().split("-");
        UDepartmentPO nearlyMerchant = departmentMapper.getNearlyParenCode(codes, DepartmentTypeEnum.MERCHANT.getValue(), SystemContext.getCompanyId());
        return nearlyMerchant;
    }

    /**
     * 查询用户全部有权限的节点，以树形展示
     *
     * @param userId
     * @return 树形图，父节点不在结果中的节点会变为根节点
     */
    @Override
    public List<UDepartmentVO> list(Long userId) {
        // Only the id is set on the User, since it is used solely to look up that user's
        // department links.
        User query = new User();
        query.setId(userId);
        List<UDepartmentUserVO> userDepartment = departmentUserService.listByUser(query);
        // A user with no department links gets an empty list, and the path query is skipped.
        if (userDepartment.isEmpty()) {
            return Collections.emptyList();
        }
        UDepartmentVO departmentQuery = new UDepartmentVO();
        departmentQuery.setDepartmentList(userDepartment);
        // The mapper loads nodes based on the full code paths of the departments the user is
        // linked to.
        List<UDepartmentVO> departmentVOS = this.listByFullCodePath(departmentQuery);
        Set<String> codes = departmentVOS.stream().map(UDepartmentVO::getCode).collect(Collectors.toSet());
        // Any node whose parent is not in the result is given parent code "0" so that it shows as
        // a root. For example, if the user sees "1-5" and "1-5-9" but not "1", node 5 is
        // re-parented to "0". This changes the loaded objects in place.
        departmentVOS.forEach(it -> {
            if (!codes.contains(it.getParentCode())) {
                it.setParentCode("0");
            }
        });
        return departmentVOS;
    }


    @Override
    public List<UDepartmentVO> searchByUser(UDepartmentVO departmentVO) {
        return departmentMapper.listByUser(departmentVO);
    }

    @Override
    public List<UDepartmentVO> searchByDepartmentName(UDepartmentVO departmentVO) {
        return this.list(new Q("code").likePrefix("name", departmentVO.getName()));
    }

    /**
     * 根据搜索结果构建组织架构树
     */
    @Override
    public List<UDepartmentVO> buildDepartmentTree(List<UDepartmentVO> source) {
        // An empty search result returns at once, without loading the current user's nodes.
        if (source.isEmpty()) {
            logger.debug("搜索结果为空");
            return Collections.emptyList();
        }
        logger.debug("搜索结果数量:{}", source.size());
        logger.debug("开始查询用户全部有权限的组织节点");
        // The current employee from EmployeeContainer decides which nodes are visible, so a
        // logged-in employee is required.
        EmployeeInfoDTO user = EmployeeContainer.getUserInfo();
        List<UDepartmentVO> allDepartment = this.list(user.getId());
        logger.debug("全部有权限的节点数:{}", allDepartment.size());
        Set<String> sourceCodes = source.stream().map(UDepartmentVO::getCode).collect(Collectors.toSet());
        logger.debug("开始筛选目标节点");
        List<UDepartmentVO> filteredByCode = allDepartment.stream().filter(it -> sourceCodes.contains(it.getCode())).collect(Collectors.toList());
        if (filteredByCode.isEmpty()) {
            logger.debug("有权限的节点里不包含目标节点");
            return Collections.emptyList();
        }
        logger.debug("有权限节点里包含目标节点数量:{}", filteredByCode.size());
        Set<String> relatedCodes = new HashSet<>();
        logger.debug("将目标节点和目标节点所在枝干上所有节点的code筛选出来");
        // Each hit's full path adds every code on its branch. A hit at "1-5-9" adds 1, 5 and 9, so
        // its ancestors are kept for drawing the tree.
        filteredByCode.forEach(it -> relatedCodes.addAll(Arrays.asList(it.getFullCodePath().split("-"))));
        logger.debug("所有code数量:{}", relatedCodes.size());
        // Branch nodes are taken only from the user's visible nodes, so ancestors outside the
        // user's rights are dropped.
        List<UDepartmentVO> result = allDepartment.stream().filter(it -> relatedCodes.contains(it.getCode())).collect(Collectors.toList());
        logger.debug("返回值总数:{}", result.size());
        // finded is 1 for actual search hits and 0 for nodes kept only as ancestors.
        result.forEach(it -> it.setFinded(sourceCodes.contains(it.getCode()) ? 1 : 0));
        return result;
    }

    /**
     * 查询组织下的所有与父节点同类型的节点
     */
    @Override
    public List<UDepartmentVO> listEntityById(UDepartmentVO departmentVO) {
        UDepartmentVO department = this.getById(departmentVO.getId());
        // The stored full path of the node is copied into the request object, which then serves as
        // the mapper's query for nodes under that path.
        departmentVO.setFullCodePath(department.getFullCodePath());
        List<UDepartmentVO> list = departmentMapper.listEntityInfo(departmentVO);
        if (departmentVO.getUserId() != null) {
            logger.debug("传入了userId，开始查询用户已有的权限，并且过滤掉用户没有的权限");
            // With a userId, the user's stored entity rights are read as a JSON array string. No
            // stored value returns an empty list rather than all nodes.
            String orgAuth = orgAuthMapper.getOrgAuth(departmentVO);
            if (orgAuth == null) {
                return Collections.emptyList();
            }
            // A value of "[3,7]" becomes [3, 7], so only nodes whose entityId is 3 or 7 survive.
            List<Long> orgAuthList = JSON.parseArray(orgAuth).toJavaList(Long.class);
            list = list.stream().filter(it -> orgAuthList.contains(it.getEntityId())).collect(Collectors.toList());
        }
        // entityType must be set on the request, since equals is called on it. Only warehouse
        // nodes get their names from the product facade.
        if (departmentVO.getEntityType().equals(DepartmentTypeEnum.WAREHOUSE.getValue())) {
            ImStoreWarehouseVO warehouseVO = new ImStoreWarehouseVO();
            warehouseVO.setIds(list.stream().map(UDepartmentVO::getEntityId).collect(Collectors.toList()));
            // Warehouse ids are mapped to names. A warehouse missing from the response leaves that
            // node's entityName null, and a repeated id in the response makes toMap throw.
            Map<Long, String> wareNames = productFacade.listImStoreWarehouse(warehouseVO).stream().collect(Collectors.toMap(BaseDTO::getId, StockListStoreWarehouseByPageResponse::getWarehouseName));
            list.forEach(it -> it.setEntityName(wareNames.get(it.getEntityId())));
        }
        return list;
    }

    /**
     * 根据组织code查询下级组织和员工(组织排在员工之前)
     *
     * @param vo employee和department通用查询入参
     */
    @Override
    public List<TreeNodeWrap> listChildrenCodeAndEmployee(EmployeeRequestVo vo) {
        //查找组织
        UDepartmentVO parent = this.get(new Q("id").eq("code", vo.getParentCode()));
        // An unknown parent code yields an empty page, and no employee query runs.
        if (parent == null) {
            return Collections.emptyList();
        }
        int offSet = vo.getStartItem();
        int perSize = vo.getItemsPerPage();
        logger.debug("偏移量：{}，每页条数：{}", offSet, perSize);
        logger.debug("首先分页查询组织架构列表");
        // PageHelper.offsetPage applies to the next query only, so it must stay directly before
        // the list call. The result is cast to Page to read the total.
        PageHelper.offsetPage(offSet, perSize);
        Page<UDepartmentVO> pageDepartment = (Page<UDepartmentVO>) this.list(new Q("name", "code", "parentCode", "fullCodePath", "level", "entityId", "entityType", "sort", "isAvailable", "id").eq("parentCode", vo.getParentCode()));
        // Despite its name, this is the number of employee rows the page still needs once the
        // department rows run out. With offset 10, size 10 and 15 departments, it gives 5.
        int departmentQuerySize = offSet + perSize - (int) pageDepartment.getTotal();
        logger.debug("当前偏移量：{} - 组织架构总条数：{} = 员工查询条数：{}", offSet, pageDepartment.getTotal(), departmentQuerySize);
        List<TreeNodeWrap> result = pageDepartment.getResult().stream().map(it -> {
            TreeNodeWrap wrap = new TreeNodeWrap();
            wrap.setId(it.getCode());
            wrap.setpId(vo.getParentCode());
            wrap.setLabel(it.getName());
            wrap.setExt(it);
            wrap.setType("node");
            return wrap;
        }).collect(Collectors.toList());
        // The page is filled by departments alone, so the result holds only department nodes.
        if (departmentQuerySize <= 0) {
            logger.debug("员工查询条数<=0，说明还全部是组织节点，没有查询到员工");
        } else if (departmentQuerySize > 0) {
            logger.debug("员工查询条数>0，说明组织节点已经不足，需要查询员工了");
            // The employee offset counts how far the page lies past the last department. In the
            // example above, 5 - 10 = -5, so the size becomes 5 and the offset 0. With offset 20,
            // size 10 and 15 departments, the need is 15, giving employee offset 5 and size 10.
            int employeeOffSet = departmentQuerySize - perSize;
            logger.debug("员工查询的偏移量：{} = 员工查询数：{} - 每页条数：{}");
            if (employeeOffSet < 0) {
                logger.debug("员工查询偏移量<0，将员工查询偏移量置0，并且减少每页条数以保证查出来的条数符合预期");
                perSize += employeeOffSet;
                employeeOffSet = 0;
            }
            // The request object is reused and changed here: employees are limited to the parent
            // department and to the computed window.
            vo.setDepartmentIds(Collections.singletonList(parent.getId()));
            vo.setOffset(employeeOffSet);
            vo.setItemsPerPage(perSize);

            List<TreeNodeWrap> employeeList = employeeManage.queryEmployeeByIdentityTypePage(vo).getListObj().stream().map(it -> {
                TreeNodeWrap wrap = new TreeNodeWrap();
                wrap.setId(it.getUserId().toString());
                wrap.setpId(vo.getParentCode());
                wrap.setLabel(it.getUserName());
                wrap.setExt(it);
                wrap.setType("employee");
                return wrap;
            }).collect(Collectors.toList());
            result.addAll(employeeList);
        }
        return result;
    }

    /**
     * 模糊搜索组织架构下拉列表
     *
     * @param vo employee和department通用查询入参
     */
    @Override
    public List<TreeNodeWrap> searchChildrenCodeAndEmployee(EmployeeRequestVo vo) {
        // Department hits keep their own parent codes, so the caller can place them in the tree.
        List<TreeNodeWrap> result = this.list(new Q("name", "id", "code", "parentCode").likePrefix("name", vo.getName()))
                .stream().map(it -> {
                    TreeNodeWrap wrap = new TreeNodeWrap();
                    wrap.setId(it.getCode());
                    wrap.setpId(it.getParentCode());
                    wrap.setLabel(it.getName());
                    wrap.setExt(it);
                    wrap.setType("node");
                    return wrap;
                })
                .collect(Collectors.toList());
        logger.debug("搜索组织架构，结果：{}个", result.size());
        // Employees are matched on username with the same search text as the departments.
        List<EmployeeVO> employees = employeeManage.list(new Q("username", "id").likePrefix("username", vo.getName()));
        logger.debug("搜索与员工，结果：{}个", employees.size());
        if (!employees.isEmpty()) {
            // The links for all matched users are loaded in a single query, and their departments
            // in one more, instead of one query per user.
            List<UDepartmentUserVO> departmentUserVOList = departmentUserService.list(new Q("departmentId", "userId").in("userId", employees.stream().map(BaseVO::getId).collect(Collectors.toSet())));
            Map<Long, List<UDepartmentUserVO>> userDepartments = departmentUserVOList.stream().collect(Collectors.groupingBy(UDepartmentUserVO::getUserId));
            List<UDepartmentVO> departmentList = this.list(new Q("name", "id").in("id", departmentUserVOList.stream().map(UDepartmentUserVO::getDepartmentId).collect(Collectors.toSet())));
            // Departments are keyed by id so that each employee's links can be turned into
            // department objects.
            Map<Long, UDepartmentVO> collect = departmentList.stream().collect(Collectors.toMap(BaseVO::getId, Function.identity()));

            List<TreeNodeWrap> employeeList = employees.stream().map(it -> {
                // Employees without any department link get an empty department list, not null.
                List<UDepartmentUserVO> userDepartmentList = userDepartments.getOrDefault(it.getId(), Collections.emptyList());
                it.setDepartmentList(userDepartmentList.stream().map(dt -> collect.get(dt.getDepartmentId())).collect(Collectors.toList()));
                TreeNodeWrap wrap = new TreeNodeWrap();
                wrap.setId(it.getId().toString());
                // Employee nodes take the request's parentCode as their parent, not the code of
                // their own department.
                wrap.setpId(vo.getParentCode());
                wrap.setLabel(it.getUsername());
                wrap.setExt(it);
                wrap.setType("employee");
                return wrap;
            }).collect(Collectors.toList());
            result.addAll(employeeList);
        }
        return result;
    }


    @Override
    public void deleteWithTx(Serializable id) {
        // Generic deletes go through deleteDepartment, so its checks apply. The id must be a Long,
        // or the cast fails.
        this.deleteDepartment((Long) id);
    }

    /**
     * 只有管理节点，叶子节点且没有员工才可以删除
     */
    public void deleteDepartment(Long id) {
        logger.debug("开始执行组织节点删除，节点id：{}", id);
        logger.debug("查询是否是管理节点，只有管理节点才可以删除");
        // The fields loaded here are the ones the checks and the parent update below rely on.
        UDepartmentVO departmentVO = this.get(new Q("fullCodePath", "entityId", "id", "isLeaf", "parentCode").eq("id", id));
        // Only management nodes, those with entityId -1 as set in addWithTx, can be deleted;
        // others fail with 010028.
        if (!Objects.equals(departmentVO.getEntityId(), -1L)) {
            throw OdyExceptionFactory.businessException("010028", new Object[0]);
        }
        logger.debug("判断是否叶子节点，只有叶子节点可以删除");
        // A node that still has children fails with 010029.
        if (Objects.equals(departmentVO.getIsLeaf(), TinyTypeEnum.NOT.getValue())) {
            throw OdyExceptionFactory.businessException("010029", new Object[0]);
        }
        logger.debug("查询节点上是否有员工，只有没有员工才可以删除");
        // A node with any department-user link fails with 010030.
        List<UDepartmentUserVO> userDepartmentVos = departmentUserService.list(new Q("id").eq("departmentId", id));
        if (!userDepartmentVos.isEmpty()) {
            throw OdyExceptionFactory.businessException("010030", new Object[0]);
        }
        // The row is deleted before the recount, so the highest sort reflects only the siblings
        // that remain.
        super.deleteWithTx(id);
        // The query object carries only the parent code for the max-sort lookup, the same call
        // addWithTx makes.
        UDepartmentPO newQuery = UDepartmentPO.getInstance(departmentVO.getParentCode());
        int maxSortByParentCode = departmentMapper.getMaxSortByParentCode(newQuery);
        if (maxSortByParentCode == 0) {
            logger.debug("最大排序数为0，修改父节点为非叶子节点");
            //如果最大排序数为0，说明父节点已没有子节点，将其改为叶子节点
            this.updateFieldsByParamWithTx(new UF("isLeaf", TinyTypeEnum.YES.getValue()).eq("code", departmentVO.getParentCode()));
        }
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return getDepartmentMapper();
    }
}
