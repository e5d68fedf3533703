/*
 * Maintains an organization tree of department rows, each holding its code, its parent's code, a
 * dash-joined path of codes from the root, a level, a sort position among siblings, a leaf flag
 * and an optional bound entity. Adding a node derives its path, level and sort from the parent and
 * marks the parent non-leaf. Deleting a leaf restores the parent's leaf flag once no children
 * remain, and moving rewrites path and level across a subtree under a per-node lock. Reads trim
 * trees to a user's visible nodes and mix child nodes with employees in paged or searched
 * listings, while generic get, list, add and update come from the inherited entity service.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.dao.DepartmentMapper;
import com.calvatro.user.business.dao.OrgAuthMapper;
import com.calvatro.user.business.dao.StoreMapper;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.response.StockListStoreWarehouseByPageResponse;
import ody.soa.util.BaseDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 组织架构表(DepartmentType Service)
 *
 */
@Service
public class DepartmentServiceImpl extends OdyEntityService<UDepartmentPO, UDepartmentVO, PageQueryArgs, QueryArgs, DepartmentMapper> implements DepartmentService {
    private static final Logger logger = LoggerFactory.getLogger(DepartmentServiceImpl.class);

    /**
     * Used directly here, and through getMapper by the inherited generic query and update methods.
     */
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
    @Autowired
    private StoreMapper storeMapper;

    /**
     * Distributed lock used by moveDepartmentWithTx so that only one caller at a time moves a
     * given department.
     */
    @Resource
    private IProjectLock projectLock;


    @Override
    protected DepartmentMapper getMapper() {
        return departmentMapper;
    }

    /**
     * Creates a child under the department whose id is in param, binding the child to param's
     * entity id, type and name and marking it available. addWithTx fills in the code, path, level
     * and sort. If a user is logged in, their authority is refreshed afterwards so the new node
     * appears in their permissions.
     */
    @Override
    public void relDepartmentToOrgWithTx(UDepartmentVO param) {
        // Only entityId, entityType and code are loaded; the code is the only one used, as the new
        // node's parent code.
        UDepartmentVO parentDepartment = this.get(new Q("entityId","entityType","code").eq("id",param.getId()));
        if(parentDepartment == null) {
            throw OdyExceptionFactory.businessException("010023");
        }
        UDepartmentPO departmentAddParam = new UDepartmentPO();
        departmentAddParam.setParentCode(parentDepartment.getCode());
        departmentAddParam.setName(param.getEntityName());
        departmentAddParam.setEntityType(param.getEntityType());
        departmentAddParam.setEntityId(param.getEntityId());
        departmentAddParam.setIsAvailable(TinyTypeEnum.YES.getValue());
        this.addWithTx(departmentAddParam);
        if(UserContainer.isLogin()){
            UserContainer.refreshAuthority();
        }
    }


    /**
     * Inserts a node under the parent named by param's parentCode and returns what the base add
     * returns. The id comes from a Redis sequence and the code defaults to that id. Level and path
     * extend the parent's: a parent with path 1-100 and level 1, plus code 205, gives path
     * 1-100-205 and level 2. New nodes are always leaves placed after their current siblings.
     */
    @Override
    public Long addWithTx(UDepartmentPO param) {
        logger.debug("开始添加组织节点，parentCode：{}",param.getParentCode());
        // The parent's id is loaded so its leaf flag can be updated by id below; fullCodePath and
        // level feed the new node's path and level.
        UDepartmentVO parent = this.get(new Q("fullCodePath","level","id").eq("code",param.getParentCode()));
        if(parent == null) {
            throw OdyExceptionFactory.businessException("010024");
        }

        logger.debug("生成oseqId");
        Long id = RedisSEQ.UUID(null);
        if(param.getCode() == null) {
            logger.debug("code在入参中不存在，直接使用id作为code");
            param.setCode(String.valueOf(id));
        }
        else {
            logger.debug("code在入参中存在，查询编码是否重复");
            // A supplied code must not already exist on any row, because codes serve as parent
            // links and as path segments.
            UDepartmentVO getByCode = this.get(new Q("id").eq("code",param.getCode()));
            if(getByCode != null) {
                throw OdyExceptionFactory.businessException("010025");
            }
        }

        // A maximum sort of 0 is taken to mean the parent has no children yet, so this first child
        // turns it into a non-leaf. With siblings at sorts 1 to 3, the new node gets sort 4.
        int maxSort = departmentMapper.getMaxSortByParentCode(param);
        if(maxSort == 0) {
            logger.debug("最大排序数为0，修改父节点为非叶子节点");
            parent.setIsLeaf(TinyTypeEnum.NOT.getValue());
            this.updateFieldsByIdWithTx(parent,"isLeaf");
        }

        param.setIsLeaf(TinyTypeEnum.YES.getValue());
        param.setSort(maxSort + 1);
        param.setLevel(parent.getLevel() + 1);
        param.setFullCodePath(parent.getFullCodePath() + "-" + param.getCode());
        // -1 marks a management node with no bound entity; deleteWithTx only removes such nodes,
        // and updateNameByOrgName ignores this value.
        if(param.getEntityId() == null) {
            logger.debug("entityId 不存在，为管理节点，设置entityId为-1");
            param.setEntityId(-1L);
        }
        // The pre-generated id is written explicitly so that, when no code was given, the row id
        // and the code derived from it match.
        param.setId(id);

        return super.addWithTx(param);
    }

    private List<UDepartmentVO> listByFullCodePath(UDepartmentVO department) {
        return departmentMapper.listByFullCodePath(department);
    }

    /**
     * Loads the department by id, then asks the mapper for the nearest merchant-type node among
     * the codes on its path, limited to the current company.
     */
    @Override
    public UDepartmentPO getNearlyMerchantNode(UDepartmentVO departmentParam) {
        // 查详情
        UDepartmentVO vo = super.getById(departmentParam.getId());
        UDepartmentPO departmentPO = departmentMapper.getNearlyParenCode(vo.getFullCodePath().split("-"), DepartmentTypeEnum.MERCHANT.getValue(), SystemContext.getCompanyId());
        return departmentPO;
    }

    /**
     * Returns the departments the mapper expands from the full code paths of the departments
     * linked to the user, scoped to the current company. An empty link list returns an immutable
     * empty list without further queries.
     */
    @Override
    public List<UDepartmentVO> list(Long userId) {
        User param = new User();
        param.setId(userId);
        //FIXME 使用本地id
        param.setCompanyId(SystemContext.getCompanyId());
        List<UDepartmentPO> parenDepartmentList = departmentUserService.listByUser(param);
        if(parenDepartmentList.isEmpty()) {
            return Collections.emptyList();
        }
        UDepartmentVO departmentParam = new UDepartmentVO();
        //FIXME 使用本地id
        departmentParam.setCompanyId(SystemContext.getCompanyId());
        departmentParam.setDepartmentList(parenDepartmentList);
        List<UDepartmentVO> departmentList = listByFullCodePath(departmentParam);
        Set<String> codeSet = departmentList.stream().map(UDepartmentVO::getCode).collect(Collectors.toSet());
        // Any node whose parent is not in the result is re-rooted to parentCode 0 so a tree
        // builder treats it as a top node. For example, if node 5 is returned with parent 1 but
        // node 1 is not, node 5 gets parent 0.
        departmentList.forEach(i -> {
            if(!codeSet.contains(i.getParentCode())) {
                i.setParentCode("0");
            }
        });
        return departmentList;
    }

    @Override
    public List<UDepartmentVO> searchByUser(UDepartmentVO param) {
        return departmentMapper.listByUser(param);
    }

    /**
     * A null or empty id list returns a new mutable empty list instead of calling the mapper with
     * no ids.
     */
    @Override
    public List<UDepartmentVO> searchByUserIds(List<Long> userIds) {
        if (CollectionUtils.isEmpty(userIds)) {
            return new ArrayList<>();
        }
        return departmentMapper.listByUserIds(userIds);
    }

    /**
     * Prefix match on name; only the code column is loaded, which is the only field
     * buildDepartmentTree reads from its input.
     */
    @Override
    public List<UDepartmentVO> searchByDepartmentName(UDepartmentVO param) {
        return this.list(new Q("code").likePrefix("name",param.getName()));
    }

    /**
     * Turns search hits into a tree limited to the current employee's visible departments. Hits
     * outside that set are dropped, and every visible ancestor of a remaining hit is added so the
     * tree stays connected. A visible hit with path 1-2-7 pulls in visible nodes 1, 2 and 7; nodes
     * 1 and 2 get finded 0 and node 7 gets finded 1.
     */
    @Override
    public List<UDepartmentVO> buildDepartmentTree(List<UDepartmentVO> searchResult) {
        if(searchResult.isEmpty()) {
            logger.debug("搜索结果为空");
            return Collections.emptyList();
        }
        logger.debug("搜索结果数量:{}",searchResult.size());
        logger.debug("开始查询用户全部有权限的组织节点");
        // Needs an employee in the current context. The list returned here has already re-rooted
        // nodes whose parents are not visible.
        List<UDepartmentVO> userAll = this.list(EmployeeContainer.getUserInfo().getId());
        logger.debug("全部有权限的节点数:{}",userAll.size());
        Set<String> codeSet = searchResult.stream().map(UDepartmentVO::getCode).collect(Collectors.toSet());
        logger.debug("开始筛选目标节点");
        List<UDepartmentVO> targets = userAll.stream().filter(i -> codeSet.contains(i.getCode())).collect(Collectors.toList());
        if(targets.isEmpty()) {
            logger.debug("有权限的节点里不包含目标节点");
            return Collections.emptyList();
        }
        logger.debug("有权限节点里包含目标节点数量:{}",targets.size());
        Set<String> allCodes = new HashSet<>();
        logger.debug("将目标节点和目标节点所在枝干上所有节点的code筛选出来");
        // Splitting each path yields the hit's own code plus all its ancestor codes; the set drops
        // codes shared by several hits.
        targets.forEach(i -> allCodes.addAll(Arrays.asList(i.getFullCodePath().split("-"))));
        logger.debug("所有code数量:{}",allCodes.size());
        // Ancestors are taken from userAll rather than loaded again, so an ancestor the user
        // cannot see is left out.
        List<UDepartmentVO> result = userAll.stream().filter(i -> allCodes.contains(i.getCode())).collect(Collectors.toList());
        logger.debug("返回值总数:{}",result.size());
        result.forEach(i -> i.setFinded(codeSet.contains(i.getCode()) ? 1 : 0));
        return result;
    }



    /**
     * Lists entity-bound nodes under the department given by param's id, copying its full code
     * path into param for the mapper. When a userId is given, the result is narrowed to the entity
     * ids in that user's stored authorization, a JSON array of longs; a missing authorization
     * gives an empty list. For warehouse nodes, entity names are replaced by warehouse names from
     * the product service.
     */
    @Override
    public List<UDepartmentVO> listEntityById(UDepartmentVO param) {
        Long id = param.getId();
        UDepartmentVO byId = getById(id);
        param.setFullCodePath(byId.getFullCodePath());
        List<UDepartmentVO> list = departmentMapper.listEntityInfo(param);
        // 没有给用户权限的要过滤掉
        if(param.getUserId() != null) {
            logger.debug("传入了userId，开始查询用户已有的权限，并且过滤掉用户没有的权限");
            String orgAuthArrayStr = orgAuthMapper.getOrgAuth(param);
            if(orgAuthArrayStr == null) {
                return Collections.emptyList();
            }
            // The filter uses List.contains, so each row costs a scan of the authorized ids.
            List<Long> entityIds = JSON.parseArray(orgAuthArrayStr).toJavaList(Long.class);
            list = list.stream().filter(i ->entityIds.contains(i.getEntityId())).collect(Collectors.toList());
        }
        if(param.getEntityType().equals(DepartmentTypeEnum.WAREHOUSE.getValue())) {
            ImStoreWarehouseVO warehouseVO = new ImStoreWarehouseVO();
            warehouseVO.setIds(list.stream().map(UDepartmentVO::getEntityId).collect(Collectors.toList()));
            List<StockListStoreWarehouseByPageResponse> imStoreWarehouses = productFacade.listImStoreWarehouse(warehouseVO);
            // Collectors.toMap throws on a repeated warehouse id; a warehouse missing from the
            // response leaves that node's entity name null.
            Map<Long,String> warehouseNameMap = imStoreWarehouses.stream().collect(Collectors.toMap(BaseDTO::getId, StockListStoreWarehouseByPageResponse::getWarehouseName));
            list.forEach(i -> i.setEntityName(warehouseNameMap.get(i.getEntityId())));
        }
        return list;
    }

    /**
     * Serves one page of a tree level in which child departments come first and the department's
     * employees follow, with the page offset running over both lists as one sequence. An unknown
     * parent code returns an empty list.
     */
    @Override
    public List<TreeNodeWrap> listChildrenCodeAndEmployee(EmployeeRequestVo param) {
        UDepartmentVO department = this.get(new Q("id").eq("code", param.getParentCode()));
        if(department == null) {
            return Collections.emptyList();
        }
        int startItem = param.getStartItem();
        int itemsPerPage = param.getItemsPerPage();
        logger.debug("偏移量：{}，每页条数：{}",startItem,itemsPerPage);
        logger.debug("首先分页查询组织架构列表");
        // PageHelper applies the offset only to the next query, which is why the list call follows
        // straight after it; the cast to Page relies on that interception.
        PageHelper.offsetPage(startItem, itemsPerPage);
        Page<UDepartmentVO> page = (Page<UDepartmentVO>) this.list(new Q("name","code","parentCode","fullCodePath","level","entityId","entityType","sort","isAvailable","id").eq("parentCode", param.getParentCode()));
        // Counts how many employee slots this page needs once the departments run out. With 10 per
        // page and 4 child departments, offset 0 gives 6, and offset 10 gives 16, which becomes an
        // employee offset of 6 below.
        int employeeCount = startItem + itemsPerPage - (int)page.getTotal();
        logger.debug("当前偏移量：{} - 组织架构总条数：{} = 员工查询条数：{}",startItem,page.getTotal(),employeeCount);
        List<TreeNodeWrap> result =  page.getResult().stream().map(i -> {
            TreeNodeWrap one = new TreeNodeWrap();
            one.setId(i.getCode());
            one.setpId(param.getParentCode());
            one.setLabel(i.getName());
            one.setExt(i);
            one.setType("node");
            return one;
        }).collect(Collectors.toList());

        if(employeeCount <= 0) {
            logger.debug("员工查询条数<=0，说明还全部是组织节点，没有查询到员工");
        }
        else if(employeeCount > 0) {
            logger.debug("员工查询条数>0，说明组织节点已经不足，需要查询员工了");
            // Turns the slot count into an employee offset. A negative offset means departments
            // filled the start of this page, so the offset becomes 0 and the size is trimmed: -4
            // becomes offset 0 and 6 rows.
            startItem = employeeCount - itemsPerPage;
            logger.debug("员工查询的偏移量：{} = 员工查询数：{} - 每页条数：{}");
            if(startItem < 0) {
                logger.debug("员工查询偏移量<0，将员工查询偏移量置0，并且减少每页条数以保证查出来的条数符合预期");
                itemsPerPage += startItem;
                startItem = 0;
            }
            // The request object is reused for the employee query, so its offset and page size are
            // overwritten here.
            param.setDepartmentIds(Collections.singletonList(department.getId()));
            param.setOffset(startItem);
            param.setItemsPerPage(itemsPerPage);
            PageResult<EmployeeInfoDTO> employeePage = employeeManage.queryEmployeeByIdentityTypePage(param);
            // Employee nodes use the user id as their tree id, while department nodes use the
            // code.
            result.addAll(employeePage.getListObj().stream().map(i -> {
                TreeNodeWrap one = new TreeNodeWrap();
                one.setId(i.getUserId().toString());
                one.setpId(param.getParentCode());
                one.setLabel(i.getUserName());
                one.setExt(i);
                one.setType("employee");
                return one;
            }).collect(Collectors.toList()));
        }

        return result;
    }

    /**
     * Searches departments and employees by name prefix and returns both as flat tree nodes,
     * departments first. Department nodes keep their own parent code, while employee nodes take
     * the request's parentCode, and each employee carries the departments it belongs to.
     */
    @Override
    public List<TreeNodeWrap> searchChildrenCodeAndEmployee(EmployeeRequestVo param) {
        List<UDepartmentVO> searchResult = this.list(new Q("name","id","code").likePrefix("name", param.getName()));
        List<TreeNodeWrap> departments = searchResult.stream().map(i -> {
            TreeNodeWrap one = new TreeNodeWrap();
            one.setId(i.getCode());
            one.setpId(i.getParentCode());
            one.setLabel(i.getName());
            one.setExt(i);
            one.setType("node");
            return one;
        }).collect(Collectors.toList());
        logger.debug("搜索组织架构，结果：{}个",departments.size());
        List<EmployeeVO> employeeList = employeeManage.list(new Q("username","id").likePrefix("username",param.getName()));
        logger.debug("搜索与员工，结果：{}个",employeeList.size());
        if(!employeeList.isEmpty()) {
            // Department links are loaded for all matched employees at once and grouped by user
            // id, then the linked departments are fetched by id in one query.
            List<UDepartmentUserVO> departmentUserList = departmentUserService.list(new Q("departmentId","userId").in("userId",employeeList.stream().map(BaseVO::getId).collect(Collectors.toSet())));
            Map<Long,List<UDepartmentUserVO>> departmentUserMap = departmentUserList.stream().collect(Collectors.groupingBy(UDepartmentUserVO::getUserId));
            Map<Long,UDepartmentVO> departmentMap = this.list(new Q("name","id").in("id",departmentUserList.stream().map(UDepartmentUserVO::getDepartmentId).collect(Collectors.toSet())))
                    .stream().collect(Collectors.toMap(BaseVO::getId, Function.identity()));
            List<TreeNodeWrap> employess = employeeList.stream().map(i -> {
                // An employee with no links gets an empty department list; a link to a department
                // absent from departmentMap adds a null entry.
                i.setDepartmentList(departmentUserMap.getOrDefault(i.getId(), Collections.emptyList()).stream().map(j -> departmentMap.get(j.getDepartmentId())).collect(Collectors.toList()));
                TreeNodeWrap one = new TreeNodeWrap();
                one.setId(i.getId().toString());
                one.setpId(param.getParentCode());
                one.setLabel(i.getUsername());
                one.setExt(i);
                one.setType("employee");
                return one;
            }).collect(Collectors.toList());
            departments.addAll(employess);
        }
        return departments;
    }

    /**
     * Deletes a department only when it is a management node (entityId -1), a leaf and has no
     * linked users. Each failed check throws a business exception before anything is removed.
     */
    @Override
    public void deleteWithTx(Long id) {
        logger.debug("开始执行组织节点删除，节点id：{}",id);
        logger.debug("查询是否是管理节点，只有管理节点才可以删除");
        UDepartmentVO getById = this.get(new Q("fullCodePath","entityId","id","isLeaf","parentCode").eq("id",id));
        if(! Objects.equals(getById.getEntityId(),-1L)) {
            throw OdyExceptionFactory.businessException("010028");
        }
        logger.debug("判断是否叶子节点，只有叶子节点可以删除");
        if(Objects.equals(getById.getIsLeaf(), TinyTypeEnum.NOT.getValue())) {
            throw OdyExceptionFactory.businessException("010029");
        }
        logger.debug("查询节点上是否有员工，只有没有员工才可以删除");
        List<UDepartmentUserVO> departmentUsers = departmentUserService.list(new Q("id").eq("departmentId",id));
        if(!departmentUsers.isEmpty()) {
            throw OdyExceptionFactory.businessException("010030");
        }
        super.deleteWithTx(id);

        // After removal, a maximum sort of 0 among the parent's children is taken to mean none
        // remain, so the parent is set back to a leaf by its code.
        int maxSort = departmentMapper.getMaxSortByParentCode(UDepartmentPO.getInstance(getById.getParentCode()));
        if(maxSort == 0) {
            logger.debug("最大排序数为0，修改父节点为非叶子节点");
            this.updateFieldsByParamWithTx(new UF("isLeaf",TinyTypeEnum.YES.getValue()).eq("code",getById.getParentCode()));
        }
    }

    private void check(UDepartmentPO departmentPO , UDepartmentPO targetDepartmentPO){
        logger.info("check start...");
        Map<String , Object> param = new HashMap<>();
        String departmentCode = departmentPO.getFullCodePath();//move的组织
        String targetDepartmentCode = targetDepartmentPO.getFullCodePath();//被绑定的组织
        logger.info("departmentCode:{},targetDepartmentCode:{}"  , departmentCode , targetDepartmentCode);

        List<String> departmentCodes = Arrays.stream(targetDepartmentCode.split("-")).collect(Collectors.toList());//目标组织全路径上的code 用于匹配是否在同一个枝干上
        List<Integer> entityTypes = Arrays.asList(1, 2);//目标组织类型
        List<UDepartmentVO> departmentMerchant = null;
        if(Objects.equals(2 , departmentPO.getEntityType())){//当前绑定组织为店铺组织
            //查询获取商家
            Long entityId = departmentPO.getEntityId();
            Objects.requireNonNull(entityId , "未获取到部门entityId");
            Long merchantId = storeMapper.getForLong(new QueryParam(new String[]{"merchantId"}).eq("orgId", entityId).eq("isDeleted",0));
            Objects.requireNonNull(merchantId , "未获取到该店铺组织的商家id");
            param.put("entityTypes" , Arrays.asList(1));
            param.put("entityId" , merchantId);
            departmentMerchant = departmentMapper.selectDepartmentByVague(param);
            if(CollectionUtils.isEmpty(departmentMerchant)){
                logger.info("未获取到该店铺组织的商家组织");
                throw new RuntimeException("未获取到该店铺组织的商家组织");
            }
            departmentCode = departmentMerchant.get(0).getFullCodePath();
            Objects.requireNonNull(departmentCode , "未获取到该店铺组织的商家组织code");
            entityTypes = Arrays.asList(2);
        }else if(Objects.equals(1 , departmentPO.getEntityType())){//当前组织为商家组织 departmentCode直接使用1-
            departmentCode = "1-";
        }else {
            // 其余类型组织 查询所在枝干上的商家组织
           param = new HashMap<>();
           param.put("entityTypes" ,Arrays.asList(1));
           param.put("departmentCodes" ,Arrays.stream(departmentPO.getFullCodePath().split("-")).collect(Collectors.toList()));
           param.put("limit" , 1);
           departmentMerchant = departmentMapper.selectDepartmentByVague(param);
          // 未查询到商家组织或其code为1时 departmentCode使用1-
           if(CollectionUtils.isNotEmpty(departmentMerchant) && !Objects.equals(departmentMerchant.get(0).getCode() , "1") ){
               departmentCode = departmentMerchant.get(0).getFullCodePath();
               entityTypes = Arrays.asList(2);
           }else {
               departmentCode = "1-";
           }
        }
        // departmentCode为1时按1-处理
        departmentCode = departmentCode.equals("1") ? "1-" : departmentCode;
        logger.info("departmentCode:{}" , departmentCode);
        param = new HashMap<>();
        param.put("departmentCode" , departmentCode);
        param.put("departmentCodes" , departmentCodes);
        departmentMerchant = departmentMapper.selectDepartmentByVague(param);

        if(CollectionUtils.isEmpty(departmentMerchant)){
            logger.info("未匹配的合法数据！");
            throw new RuntimeException("商家或店铺组织仅能移动至管理组织下(区域机构或企业)");
        }
        List<Integer> finalEntityTypes = entityTypes;
        long row = departmentMerchant.stream().filter(d -> null != d && finalEntityTypes.contains(d.getEntityType())).count();
        if(row > 0){
            logger.info("商家组织 ~ 目标组织 出现了商家/店铺组织");
            throw new RuntimeException("商家或店铺组织仅能移动至管理组织下(区域机构或企业)");
        }
        logger.info("check end...");
    }

    /**
     * Moves the departments whose entity ids are listed under the department bound to
     * enterpriseId. Rows are looked up by entity id, not row id. Every row is validated before any
     * move starts, so one bad row rejects the whole call without changes. Moves then run one
     * department at a time, each under its own lock.
     */
    @Override
    public void moveDepartmentWithTx(Long enterpriseId, List<Long> departmentIds) throws Exception {
        boolean lock = false;
        List<Long> allIds = new ArrayList<>();
        allIds.add(enterpriseId);
        allIds.addAll(departmentIds);
        List<UDepartmentPO> uDepartmentPOS = departmentMapper.list(new QueryParam().in("entity_id",allIds).eq("isDeleted", 0));

        // Expects exactly one row per id. A missing row or a repeated input id normally makes the
        // counts differ; a repeated entity id among the rows makes toMap below throw.
        if(uDepartmentPOS.isEmpty() || uDepartmentPOS.size() != allIds.size()){
         throw OdyExceptionFactory.businessException("组织机构数据不存在,无法移动");
        }

        Map<Long, UDepartmentPO> data = uDepartmentPOS.stream().collect(Collectors.toMap(UDepartmentPO::getEntityId, Function.identity()));
        // The enterprise node is the destination: it is passed to move_ as the target, and its
        // path becomes the prefix of every moved path.
        UDepartmentPO departmentPO = data.get(enterpriseId);
        String code = departmentPO.getCode();
        Integer level = departmentPO.getLevel();
        Integer entityType = departmentPO.getEntityType();
        String parentCode = departmentPO.getParentCode();
        String fullCodePath = departmentPO.getFullCodePath();
        if(StringUtils.isEmpty(code) || level == null || entityType == null || StringUtils.isEmpty(parentCode) || StringUtils.isEmpty(fullCodePath)){
            throw OdyExceptionFactory.businessException("150000", "目标组织数据异常,"+departmentPO.getId());
        }
        Objects.requireNonNull(code , "组织code为空,无法移动");
        Objects.requireNonNull(level , "未获取到组织level");
        Objects.requireNonNull(entityType , "未获取组织entityType");
        Objects.requireNonNull(parentCode , "未获取到组织parentCode");
        for(Long departmentId : departmentIds){//被绑定机构数据校验
            UDepartmentPO targetDepartmentPO = data.get(departmentId);
            String targetCode = targetDepartmentPO.getCode();
            String targetFullCodePath = targetDepartmentPO.getFullCodePath();
            Integer targetLevel = targetDepartmentPO.getLevel();
            if(StringUtils.isEmpty(targetCode) || targetLevel == null || StringUtils.isEmpty(targetFullCodePath)){
                throw OdyExceptionFactory.businessException("150000", "移动组织数据异常,"+targetDepartmentPO.getId());
            }
            // Level-0 nodes are refused as moved nodes.
            if(targetLevel == 0){
                throw OdyExceptionFactory.businessException("150000", "被绑定组织level为0,无法操作!");
            }
        }
        String lockKey = "";
        for(Long departmentId : departmentIds) {
            try {
                lockKey = "merchant:move:" + departmentId;
                // The lock key is per moved department, so moves of different departments do not
                // block each other. Waiting is capped at 10 seconds, after which the business
                // exception ends the call.
                lock = projectLock.tryLock(lockKey, 10L, TimeUnit.SECONDS);
                if (lock) {
                    move_(data.get(enterpriseId), data.get(departmentId));
                } else {
                    throw OdyExceptionFactory.businessException("150000", "操作超时");
                }
            } finally {
                // Unlocks only when this iteration acquired the lock, and does so in finally so a
                // failed move still releases it.
                if(lock){
                    projectLock.unlock(lockKey);
                }
            }
            logger.info("move end...");
        }
    }

    /**
     * Rebases one department, and every row the mapper returns for its full code path, under the
     * target in one batch update keyed by id. Moving a node onto itself, onto its current parent
     * or under one of its own descendants is refused.
     */
    private void move_(UDepartmentPO targetDepartmentPO , UDepartmentPO departmentPO) throws Exception {
        // Ids are compared as strings, so two null ids also count as the same node.
        if (Objects.equals(targetDepartmentPO.getId() + "", departmentPO.getId() + "")) {
            throw new RuntimeException("当前组织不能移动到当前组");
        }
        Objects.requireNonNull(departmentPO , "未获取到部门");
        Objects.requireNonNull(targetDepartmentPO , "未获取到目标部门");
        String code = departmentPO.getCode();
        String parentCode = departmentPO.getParentCode();
        String fullCodePath = departmentPO.getFullCodePath();
        String targetCode = targetDepartmentPO.getCode();
        String targetFullCodePath = targetDepartmentPO.getFullCodePath();
        if(parentCode.equals(targetCode)){
            throw OdyExceptionFactory.businessException("150000", "当前组织的上级就是目标上级迁移无意义");
        }
        // Catches a target inside the moved subtree. Moving 1-A-C under 1-A-C-D passes both tests,
        // because A is a segment of the target path and 1-A-C is a substring of it.
        if(Arrays.asList(targetFullCodePath.split("-")).contains(parentCode) && targetFullCodePath.contains(fullCodePath)){
            // 目标组织位于当前组织之下时不能移动
            throw OdyExceptionFactory.businessException("150000", "当前组织不能移动至当前组织下级");
        }

        Map<String, Object> param = new HashMap<>();
        param.put("departmentCode", fullCodePath);
        List<UDepartmentVO> lowerDepartment = departmentMapper.selectDepartmentByVague(param);
        // No rows for the path means nothing to rewrite, so the method returns without a change.
        if (CollectionUtil.isBlank(lowerDepartment)) {
            return;
        }
        departmentMapper.batchUpdate(new BatchUpdateParam(lowerDepartment.stream().
                map(d -> this.getNewDepartment(departmentPO.getId() ,d , code ,targetCode , targetFullCodePath)).collect(Collectors.toList()), true).eqField("id"));
    }

    /**
     * Builds the update for one row of a moved subtree. The row's path is cut at the moved node's
     * code and grafted onto the target path, and the level becomes the new segment count minus
     * one. Moving C from 1-A-C to under 1-B turns descendant 1-A-C-D into 1-B-C-D at level 3. Only
     * the moved node gets a new parent code; its descendants keep theirs, since their parents move
     * with them.
     */
    private UDepartmentPO getNewDepartment(long id , UDepartmentVO d , String code , String targetCode , String targetFullCodePath){
        String fullCodePath = d.getFullCodePath();
        String[] pathArr = fullCodePath.split("-");
        int patLen = pathArr.length;
        int index = 0;
        // If the code is not a segment of the path, index stays 0 and the whole old path is
        // appended after the target path.
        for (int i=0 ; i<patLen ; i++) {
            if (code.equals(pathArr[i])) {
                index = i;
                break;
            }
        }
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(targetFullCodePath);
        pathBuilder.append("-");
        for (int i=index ; i<patLen ; i++) {
            pathBuilder.append(pathArr[i]);
            if (i < patLen-1) {
                pathBuilder.append("-");
            }
        }

        int len = pathBuilder.toString().split("-").length - 1;
        UDepartmentPO po = new UDepartmentPO();
        po.setId(d.getId());
        if(Objects.equals(id , d.getId())){
            po.setParentCode(targetCode);
        }
        String fullCodePath_ = pathBuilder.toString();
        // Paths over 200 characters are rejected. Because all updates are built before the batch
        // write, this aborts the whole batch.
        if(fullCodePath_.length() > 200){
            throw new RuntimeException("全路径超过了200位");
        }
        po.setFullCodePath(fullCodePath_);
        po.setLevel(len);
        return po;
    }

    /**
     * Copies an organization's new name onto every department bound to that entity id. A null id,
     * the management marker -1 or a blank name makes it return without writing.
     */
    @Override
    public void updateNameByOrgName(Long entityId, String name) {
        if(entityId == null || entityId == -1 || StringUtils.isBlank(name)){
            return;
        }
        departmentMapper.updateField(new UpdateFieldParam("name", name).eq("entityId", entityId));
    }

}
