/*
 * Manages an organization tree whose nodes are stored as department rows with a code, a
 * parentCode, a "-"-joined fullCodePath, a level, a sort order and an isLeaf flag. Adding and
 * deleting nodes keeps the parent's isLeaf flag, the sort numbers and the path in step, while
 * several read methods narrow the nodes by the user's organization authority stored as a JSON
 * array. Tree screens get nodes and employees merged into TreeNodeWrap lists, with paging or name
 * search. Moving a node rewrites fullCodePath and level on every row the mapper matches for its
 * path, under a per-node project lock, so each move runs alone for that node.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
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
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.ImStoreWarehouseVO;
import com.calvatro.user.model.dto.TreeNodeWrap;
import com.calvatro.user.model.enums.AuthOrgTypeEnum;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;
import ody.soa.product.response.StockListStoreWarehouseByPageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Generic single-table reads and writes (get, list, getById, addWithTx, deleteWithTx,
 * updateFieldsByIdWithTx) come from OdyEntityService, and this class adds the tree rules around
 * them.
 */
@Service
public class DepartmentServiceImpl extends OdyEntityService<UDepartmentPO, UDepartmentVO, PageQueryArgs, QueryArgs, DepartmentMapper> implements DepartmentService {

    private static final Logger logger = LoggerFactory.getLogger(DepartmentServiceImpl.class);

    @Autowired
    private DepartmentMapper departmentMapper;

    @Autowired
    private DepartmentUserService departmentUserService;

    @Autowired
    private ProductFacade productFacade;

    @Autowired
    private OrgAuthMapper orgAuthMapper;

    @Autowired
    private EmployeeManage employeeManage;
    @Autowired
    private StoreMapper storeMapper;

    /**
     * Distributed lock taken by both move entry points; the keys are built from the moving node's
     * id, so two moves of one node cannot overlap.
     */
    @Resource
    private IProjectLock projectLock;

    @Override
    protected DepartmentMapper getMapper() {
        // Hands the injected mapper to the base class, so the inherited CRUD methods and the
        // direct mapper calls here work on the same table.
        return departmentMapper;
    }

    /**
     * 在指定节点下新增与实体关联的组织节点，新增成功后刷新当前登录用户权限
     *
     * @param param 入参
     */
    @Override
    public void relDepartmentToOrgWithTx(UDepartmentVO param) {
        //获取节点信息
        UDepartmentVO department = this.get(new Q<>(UDepartmentVO.Fields.entityId, UDepartmentVO.Fields.entityType, UDepartmentVO.Fields.code,UDepartmentVO.Fields.mainPartId)
                .eq(UDepartmentVO.Fields.id, param.getId()));
        // Only entityId, entityType, code and mainPartId of the anchor node are loaded; its code
        // becomes the new child's parentCode and its mainPartId is copied down.
        if(department == null){
            throw OdyExceptionFactory.businessException("010023");
        }
        UDepartmentPO addParam = new UDepartmentPO();
        addParam.setParentCode(department.getCode());
        addParam.setName(param.getEntityName());
        addParam.setEntityType(param.getEntityType());
        addParam.setEntityId(param.getEntityId());
        addParam.setMainPartId(department.getMainPartId());
        addParam.setIsAvailable(TinyTypeEnum.YES.getValue());
        // Calls this class's addWithTx rather than the base one, so the child gets a generated id
        // and code, the next sort number, level and fullCodePath, and the anchor is switched to a
        // non-leaf node if needed.
        this.addWithTx(addParam);
        //刷新当前登录用户权限
        if (UserContainer.isLogin()) {
            UserContainer.refreshAuthority();
        }
    }


    /**
     * 新增机构部门节点，未传入code时使用生成的id作为code
     *
     * @param param 入参
     * @return 返回新增节点id
     */
    @Override
    public Long addWithTx(UDepartmentPO param) {
        logger.debug("开始添加组织节点，parentCode：{}", param.getParentCode());

        //查询父节点，先判断入参parentCode是否存在，不存在报错
        UDepartmentVO parent = this.get(new Q<>(UDepartmentVO.Fields.fullCodePath, UDepartmentVO.Fields.level, UDepartmentVO.Fields.id).eq(UDepartmentVO.Fields.code, param.getParentCode()));
        // The parent is found by code, not id; its fullCodePath and level are needed to build the
        // child's path, and its id is needed to update its isLeaf flag.
        if (parent == null) {
            throw OdyExceptionFactory.businessException("010024");
        }

        logger.debug("生成oseqId");
        // The id comes from the Redis sequence before the code check, because when no code is
        // supplied the same number is reused as the code.
        Long id = RedisSEQ.UUID(null);

        // Only a caller-supplied code is checked for duplicates; a code taken from the sequence id
        // is not queried again.
        if (param.getCode() == null) {
            logger.debug("code在入参中不存在，直接使用id作为code");
            param.setCode(String.valueOf(id));
        } else {
            logger.debug("code在入参中存在，查询编码是否重复");
            UDepartmentVO getByCode = this.get(new Q<>(UDepartmentVO.Fields.id)
                    .eq(UDepartmentVO.Fields.code, param.getCode()));
            if (getByCode != null) {
                throw OdyExceptionFactory.businessException("010025");
            }
        }

        //查父节点下最大排序数
        int maxSort = departmentMapper.getMaxSortByParentCode(param);
        // A maximum sort of 0 means no child exists yet under this parentCode, so the parent is
        // still a leaf; for example, adding the first child to a leaf parent gives maxSort 0, the
        // parent is flipped to non-leaf and the child gets sort 1.
        if (maxSort == 0) {
            logger.debug("最大排序数为0，修改父节点为非叶子节点");
            //说明父节点查询时为叶子节点，需要修改为非叶子节点
            parent.setIsLeaf(TinyTypeEnum.NOT.getValue());
            // Only the isLeaf column is written, so other fields loaded on parent are not touched.
            updateFieldsByIdWithTx(parent, UDepartmentVO.Fields.isLeaf);
        }

        //重新赋值id(oseqId)和isLeaf(1)，设置sort和level
        param.setIsLeaf(TinyTypeEnum.YES.getValue());
        param.setSort(maxSort + 1);
        param.setLevel(parent.getLevel() + 1);
        // Example: parent level 1 with fullCodePath "1-20" and child code "35" gives level 2 and
        // fullCodePath "1-20-35"; other methods split this path on "-", so a code containing "-"
        // would break those lookups.
        param.setFullCodePath(parent.getFullCodePath() + "-" + param.getCode());

        if (param.getEntityId() == null) {
            logger.debug("entityId 不存在，为管理节点，设置entityId为-1");
            // entityId -1 marks a pure management node; deleteWithTx only allows deleting such
            // nodes and updateNameByOrgName ignores them.
            param.setEntityId(-1L);
        }

        param.setId(id);

        // Sort, level, path, leaf flag and id are all set before the base insert, which writes the
        // filled-in PO.
        return super.addWithTx(param);
    }

    /**
     * 根据用户所获取到的code数组查询出对应的所有节点
     */
    private List<UDepartmentVO> listByFullCodePath(UDepartmentVO param) {
        return departmentMapper.listByFullCodePath(param);
    }


    /**
     * 查询该节点最近的一个商户组织
     * @param  departmentParam
     * @return
     */
    @Override
    public UDepartmentPO getNearlyMerchantNode(UDepartmentVO departmentParam) {
        UDepartmentVO vo = super.getById(departmentParam.getId());
        // The node's fullCodePath is split into its ancestor codes and passed together with the
        // merchant entity type and the company from SystemContext; the node must exist, since vo
        // is dereferenced directly.
        return departmentMapper.getNearlyParenCode(vo.getFullCodePath().split("-"), DepartmentTypeEnum.MERCHANT.getValue(),SystemContext.getCompanyId());
        
    }

    /**
     * 查询用户有权限的所有组织节点，父节点不在结果中的节点parentCode置为0
     *
     * @param userId 用户id
     * @return
     */
    @Override
    public List<UDepartmentVO> list(Long userId) {
        User param = new User();
        param.setId(userId);
        param.setCompanyId(CommonConstant.COMPANY_ID);
        // The user's directly assigned departments are read for the fixed COMPANY_ID, not for
        // SystemContext's company.
        List<UDepartmentPO> parenDepartmentList = departmentUserService.listByUser(param);
        // With no assigned department, the path query below is skipped and an immutable empty list
        // is returned.
        if(parenDepartmentList.isEmpty()){
            return Collections.emptyList();
        }
        UDepartmentVO departmentParam = new UDepartmentVO();
        departmentParam.setCompanyId(CommonConstant.COMPANY_ID);
        departmentParam.setDepartmentList(parenDepartmentList);
        // The assigned departments are passed as the criteria for the path query, which returns
        // the nodes the user may see.
        List<UDepartmentVO> departmentList = this.listByFullCodePath(departmentParam);
        //这里需要判断父节点在返回对象中是否存在，否则前端展示报错
        Set<String> codeSet = departmentList.stream().map(UDepartmentVO::getCode).collect(Collectors.toSet());
        departmentList.forEach(i -> {
            // Example: if the user can see node "35" with parentCode "20" but not node "20", then
            // "35" gets parentCode "0" and becomes a root in the returned list; the change is made
            // on the returned objects in place.
            if (!codeSet.contains(i.getParentCode())) {
                i.setParentCode("0");
            }
        });
        return departmentList;
    }

    /**
     * 不考虑用户数据权限：
     * 搜索某个用户的部门
     *
     * @param param 搜索内容
     * @return 部门列表
     */
    @Override
    public List<UDepartmentVO> searchByUser(UDepartmentVO param) {
        // Runs the mapper directly, so no authority filtering by the current user is applied.
        return departmentMapper.listByUser(param);
    }

    /**
     * 根据用户集合搜索组织机构信息
     * @param userIds
     * @return
     */
    @Override
    public List<UDepartmentVO> searchByUserIds(List<Long> userIds) {
        // A null or empty id list returns a new mutable list without querying.
        if(CollectionUtils.isEmpty(userIds)){
            return new ArrayList<>();
        }
        return departmentMapper.listByUserIds(userIds);
    }

    /**
     * 按名称前缀模糊查询部门code
     *
     * @param param 搜索内容
     * @return 匹配的部门
     */
    @Override
    public List<UDepartmentVO> searchByDepartmentName(UDepartmentVO param) {
        // Matches names starting with the given text and loads only the code column of each hit.
        return list(new Q<>(UDepartmentVO.Fields.code)
                .likePrefix(UDepartmentVO.Fields.name, param.getName()));
    }

    /**
     * 考虑用户数据权限：
     * 第一步：查询出当前用户全部有权限的所有部门；
     * 第二步：从中筛选出搜索结果中的节点，没有则返回空；
     * 第三步：取出这些节点所在枝干上的所有节点，并将搜索命中的节点标记为finded=1
     *
     * @param searchResult 组织机构数组
     * @return 包含匹配项所有父节点的组织架构
     */
    @Override
    public List<UDepartmentVO> buildDepartmentTree(List<UDepartmentVO> searchResult) {
        // An empty search result returns an immutable empty list before any authority query is
        // made.
        if (searchResult.isEmpty()) {
            logger.debug("搜索结果为空");
            return Collections.emptyList();
        }
        logger.debug("搜索结果数量:{}", searchResult.size());

        logger.debug("开始查询用户全部有权限的组织节点");
        // Requires a logged-in employee in EmployeeContainer; every node the user may see is
        // loaded through list(Long), so the tree pruning below uses the same visible set.
        List<UDepartmentVO> userAll = list(EmployeeContainer.getUserInfo().getId());
        logger.debug("全部有权限的节点数:{}", userAll.size());

        Set<String> codeSet = searchResult.stream().map(UDepartmentVO::getCode).collect(Collectors.toSet());
        logger.debug("开始筛选目标节点");
        // Search hits that the user may not see are dropped here by matching codes against the
        // visible nodes.
        List<UDepartmentVO> targets = userAll.stream().filter(i -> codeSet.contains(i.getCode())).collect(Collectors.toList());
        if (targets.isEmpty()) {
            logger.debug("有权限的节点里不包含目标节点");
            return Collections.emptyList();
        }

        logger.debug("有权限节点里包含目标节点数量:{}", targets.size());
        Set<String> allCodes = new HashSet<>();
        logger.debug("将目标节点和目标节点所在枝干上所有节点的code筛选出来");
        // Each hit contributes every code on its path; for example, a hit with fullCodePath
        // "1-20-35" adds "1", "20" and "35", so its branch up to the root is kept.
        targets.forEach(i -> allCodes.addAll(Arrays.asList(i.getFullCodePath().split("-"))));
        logger.debug("所有code数量:{}", allCodes.size());

        // Ancestors are again taken only from the visible nodes, so an ancestor the user cannot
        // see is left out even though its code was collected.
        List<UDepartmentVO> result = userAll.stream().filter(i -> allCodes.contains(i.getCode())).collect(Collectors.toList());

        logger.debug("返回值总数:{}", result.size());
        // finded is 1 only for the search hits themselves and 0 for ancestors kept just to connect
        // the branch.
        result.forEach(i -> i.setFinded(codeSet.contains(i.getCode()) ? 1 : 0));

        return result;
    }

    /**
     * @param param
     * @return
     */
    @Override
    public List<UDepartmentVO> listEntityById(UDepartmentVO param) {
        Long id = param.getId();
        // The anchor node must exist; its fullCodePath is copied into param so the mapper can
        // select the entities under that path.
        UDepartmentVO byId = getById(id);
        param.setFullCodePath(byId.getFullCodePath());
        List<UDepartmentVO> list = departmentMapper.listEntityInfo(param);
        //部门可访问商家关联的渠道集合
        List<Map<String, Long>> maps = new ArrayList<>();
        if (param.getUserId() != null) {
            logger.debug("传入了userId，开始查询用户已有的权限，并且过滤掉用户没有的权限");
            // When a userId is given, the stored authority string for that user narrows the
            // entities; a null string means no authority row, and an empty list is returned.
            String orgAuthArrayStr = orgAuthMapper.getOrgAuth(param);
            //如果查询出来null，直接返回空
            if (orgAuthArrayStr == null) {
                return Collections.emptyList();
            }
            List<Long> entityIds = new ArrayList<>();
            //权限为{渠道: 实体id}对象数组或纯实体id数组两种格式
            if (orgAuthArrayStr.contains("{")) {
                Set<Long> temp = new HashSet<>();
                maps.addAll(JSON.parseArray(orgAuthArrayStr).toJavaObject(new TypeReference<List<Map<String, Long>>>() {
                }));
                maps.stream().forEach(m -> temp.addAll(m.values()));
                entityIds.addAll(temp);
            }else{
                List<Long> temp = JSON.parseArray(orgAuthArrayStr).toJavaList(Long.class);
                // Anonymous HashMap subclass with an initializer block, used to build a one-entry
                // map per entity id.
                maps.addAll(temp.stream().map(mid -> new HashMap<String, Long>() {{
                    put("-1", mid);
                }}).collect(Collectors.toList()));
                entityIds.addAll(temp);
            }
            // Keeps only entities whose entityId is in the authority list; List.contains is
            // linear, so the cost grows with list size times authority size.
            list = list.stream().filter(i -> entityIds.contains(i.getEntityId())).collect(Collectors.toList());
        }
        // For warehouse entities, display names are fetched from the product facade by entity id
        // and written onto the list; an id the facade does not return gets a null name.
        if (param.getEntityType().equals(DepartmentTypeEnum.WAREHOUSE.getValue())) {
            ImStoreWarehouseVO warehouseVO = new ImStoreWarehouseVO();
            warehouseVO.setIds(list.stream().map(UDepartmentVO::getEntityId).collect(Collectors.toList()));
            List<StockListStoreWarehouseByPageResponse> imStoreWarehouses = productFacade.listImStoreWarehouse(warehouseVO);
            // Collectors.toMap throws IllegalStateException if the facade returns the same
            // warehouse id twice.
            Map<Long, String> warehouseNameMap = imStoreWarehouses.stream().collect(Collectors.toMap(StockListStoreWarehouseByPageResponse::getId, StockListStoreWarehouseByPageResponse::getWarehouseName));
            list.forEach(i -> i.setEntityName(warehouseNameMap.get(i.getEntityId())));
        }
        // The channel mapping is only built for merchant entities when a userId was given, because
        // only then were the authority maps filled.
        if (param.getUserId() != null && param.getEntityType().equals(DepartmentTypeEnum.MERCHANT.getValue())) {
            //根据商家id获取渠道：
            // 1. 用户配置的是纯商家（渠道为-1），则该商家对应-1
            // 2. 用户配置的是渠道，则取该商家对应的首个渠道
            Map<Long, String> refs = new ConcurrentHashMap<>();
            // Null or empty authority entries are skipped; every entry's value is an entity id and
            // its key is a channel key.
            for (Map<String, Long> map : maps) {
                if (map == null || map.isEmpty()) {
                    continue;
                }
                ArrayList<Map.Entry<String, Long>> array = new ArrayList<Map.Entry<String, Long>>() {{
                    addAll(map.entrySet());
                }};
                for (Map.Entry<String, Long> entry : array) {
                    Long key = entry.getValue();
                    // Once an entity id is mapped to "-1" it keeps that mapping; otherwise each
                    // later entry for the same entity id replaces the earlier channel key. For
                    // example, [{"7":100},{"-1":100},{"8":100}] leaves 100 mapped to "-1".
                    if (null != refs.get(key) && refs.get(key).equals("-1")) {
                        continue;
                    }
                    refs.put(key, entry.getKey());
                }
            }
            list.stream().forEach(vo -> {
                // The chosen key string is parsed as the channel id, so "-1" gives channelId -1
                // and "7" gives 7.
                vo.setChannelId(Long.parseLong(refs.get(vo.getEntityId())));
            });
        }
        return list;
    }

    @Override
    public List<UDepartmentVO> getOrgAuth(UDepartmentVO param) {
        // Without a userId an empty mutable list is returned and no authority is read.
        if (param.getUserId() != null) {
            logger.debug("传入了userId，开始查询用户已有的权限，并且过滤掉用户没有的权限");
            String orgAuthArrayStr = orgAuthMapper.getOrgAuth(param);
            //如果查询出来null，直接返回空
            if (orgAuthArrayStr == null) {
                return Collections.emptyList();
            }
            // Here the authority string is parsed only as a plain array of entity ids.
            List<Long> entityIds = JSON.parseArray(orgAuthArrayStr).toJavaList(Long.class);
            List<UDepartmentVO> result = entityIds.stream().map(id -> {
                // Each id is wrapped in an anonymous UDepartmentVO subclass that carries only
                // entityId.
                return new UDepartmentVO() {{
                    setEntityId(id);
                }};
            }).collect(Collectors.toList());
            return result;
        }
        return new ArrayList<>();
    }


    /**
     * @param param
     * @return
     */
    @Override
    public List<UDepartmentVO> listStoreById(UDepartmentVO param) {
        Long id = param.getId();
        UDepartmentVO byId = getById(id);
        param.setFullCodePath(byId.getFullCodePath());
        // Stores are selected under the anchor node's fullCodePath, the same way listEntityById
        // selects entities.
        List<UDepartmentVO> list = departmentMapper.listStoreInfo(param);
        if (param.getUserId() != null) {
            logger.debug("传入了userId，开始查询用户已有的权限，并且过滤掉用户没有的权限");
            String orgAuthArrayStr = orgAuthMapper.getOrgAuth(param);
            //如果查询出来null，直接返回空
            if (orgAuthArrayStr == null) {
                return Collections.emptyList();
            }
            List<Long> entityIds = JSON.parseArray(orgAuthArrayStr).toJavaList(Long.class);
            // Rows with a null entityId are removed first, and the rest are kept only when their
            // entityId is in the user's authority list.
            list = list.stream().filter(i -> null != i.getEntityId() && entityIds.contains(i.getEntityId())).collect(Collectors.toList());
        }
        return list;
    }


    /**
     * 根据父节点code查询其下子组织列表以及本组织的员工列表；
     * 分页时先取组织节点，组织节点不足一页时，剩余的条数展示员工列表，
     * 员工列表的offset为当前偏移量减去组织节点总数
     *
     * @param param 入参
     * @return 返回值
     */
    @Override
    public List<TreeNodeWrap> listChildrenCodeAndEmployee(EmployeeRequestVo param) {
        //如果父级节点都没查到，下面就不需要再查询了
        UDepartmentVO department = this.get(new Q<>(UDepartmentVO.Fields.id).eq(UDepartmentVO.Fields.code, param.getParentCode()));
        // An unknown parent code returns an empty list before any paging query is made.
        if (department == null) {
            return Collections.emptyList();
        }

        // Paging treats child nodes and employees as one sequence: child nodes come first, then
        // the employees of the parent node.
        int startItem = param.getStartItem();
        int itemsPerPage = param.getItemsPerPage();
        logger.debug("偏移量：{}，每页条数：{}", startItem, itemsPerPage);

        logger.debug("首先分页查询组织架构列表");
        // PageHelper applies the offset to the next MyBatis query on this thread and returns a
        // Page with the total count, so the list call must follow directly and its result can be
        // cast to Page.
        PageHelper.offsetPage(startItem, itemsPerPage);
        Page<UDepartmentVO> page = (Page<UDepartmentVO>) this.list(new Q<>(UDepartmentVO.Fields.name,
                UDepartmentVO.Fields.code,
                UDepartmentVO.Fields.parentCode,
                UDepartmentVO.Fields.fullCodePath,
                UDepartmentVO.Fields.level,
                UDepartmentVO.Fields.entityId,
                UDepartmentVO.Fields.entityType,
                UDepartmentVO.Fields.sort,
                UDepartmentVO.Fields.isAvailable,
                UDepartmentVO.Fields.id
        ).eq(UDepartmentVO.Fields.parentCode, param.getParentCode()));
        // Example: startItem 20, itemsPerPage 10, 25 child nodes gives 20 + 10 - 25 = 5, so five
        // slots of this page are left for employees.
        int employeeCount = startItem + itemsPerPage - (int) page.getTotal();

        logger.debug("当前偏移量：{} - 组织架构总条数：{} = 员工查询条数：{}", startItem, page.getTotal(), employeeCount);

        // Child nodes are wrapped with their code as id, the requested parent code as pId and type
        // "node".
        List<TreeNodeWrap> result = page.getResult().stream().map(i -> {
            TreeNodeWrap one = new TreeNodeWrap();
            one.setId(i.getCode());
            one.setpId(param.getParentCode());
            one.setLabel(i.getName());
            one.setExt(i);
            one.setType("node");
            return one;
        }).collect(Collectors.toList());

        //若部门数已经填满当前页，说明本页没有员工；否则还需查询员工
        if (employeeCount <= 0) {
            // When employeeCount is zero or negative, the child nodes fill the whole page, for
            // example startItem 0, itemsPerPage 10 and 25 nodes gives -15.
            logger.debug("员工查询条数<=0，说明还全部是组织节点，没有查询到员工");

        } else if (employeeCount > 0) {
            logger.debug("员工查询条数>0，说明组织节点已经不足，需要查询员工了");

            // The employee offset is the number of employee slots used before this page:
            // continuing the example, 5 - 10 = -5, while for startItem 30 the count is 15 and the
            // offset is 15 - 10 = 5.
            startItem = employeeCount - itemsPerPage;
            logger.debug("员工查询的偏移量：{} = 员工查询数：{} - 每页条数：{}");

            if (startItem < 0) {
                logger.debug("员工查询偏移量<0，将员工查询偏移量置0，并且减少每页条数以保证查出来的条数符合预期");
                // A negative offset means this page is the first to show employees, so the page
                // size shrinks by the same amount: -5 gives itemsPerPage 5 and offset 0, filling
                // the five free slots.
                itemsPerPage = itemsPerPage + startItem;
                startItem = 0;
            }

            // The employee query is limited to the parent node's own id and reuses the request
            // object, so the paging fields on param are overwritten here.
            param.setDepartmentIds(Collections.singletonList(department.getId()));
            param.setOffset(startItem);
            param.setItemsPerPage(itemsPerPage);
            // Employees come from the employee manager with offset and page size set explicitly,
            // not through PageHelper.
            PageResult<EmployeeInfoDTO> employeePage = employeeManage.queryEmployeeByIdentityTypePage(param);

            // Employees are wrapped with their user id as id, the parent code as pId and type
            // "employee", and appended after the child nodes.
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
     * 第一步：按照名称分别模糊查询组织机构和员工
     * 第二步：将查询到的结果进行构造，并且进行聚合
     * 第三步：一次性返回给前端
     *
     * @param param 搜索条件
     * @return 组织架构
     */
    @Override
    public List<TreeNodeWrap> searchChildrenCodeAndEmployee(EmployeeRequestVo param) {
        // Nodes whose names start with the search text become "node" entries, each carrying its
        // own parentCode as pId.
        List<TreeNodeWrap> departments = this.list(new Q<>(UDepartmentVO.Fields.name, UDepartmentVO.Fields.id, UDepartmentVO.Fields.code, UDepartmentVO.Fields.parentCode)
                .likePrefix(UDepartmentVO.Fields.name, param.getName()))
                .stream()
                .map(i -> {
                    TreeNodeWrap one = new TreeNodeWrap();
                    one.setId(i.getCode());
                    one.setpId(i.getParentCode());
                    one.setLabel(i.getName());
                    one.setExt(i);
                    one.setType("node");
                    return one;
                }).collect(Collectors.toList());
        logger.debug("搜索组织架构，结果：{}个", departments.size());

        // Employees are matched by username prefix, loading only username and id.
        List<EmployeeVO> employeeList = employeeManage.list(new Q<>("username", "id")
                .likePrefix("username", param.getName()));
        logger.debug("搜索与员工，结果：{}个", employeeList.size());

        // Without matching employees, the department and user lookups below are skipped.
        if (employeeList.isEmpty()) {
            return departments;
        }

        //将员工部门信息封装
        List<UDepartmentUserVO> departmentUserList = departmentUserService.list(new Q<>(
                UDepartmentUserVO.Fields.departmentId,
                UDepartmentUserVO.Fields.userId)
                .in(UDepartmentUserVO.Fields.userId, employeeList.stream().map(BaseVO::getId).collect(Collectors.toSet())));
        // Department links are grouped by user id, so a user in several departments gets all of
        // them.
        Map<Long, List<UDepartmentUserVO>> departmentUserMap = departmentUserList.stream().collect(Collectors.groupingBy(UDepartmentUserVO::getUserId));

        // The linked departments are loaded in one query and keyed by id; a department id missing
        // from this map turns into a null element in the employee's department list.
        Map<Long, UDepartmentVO> departmentMap = this.list(new Q<>
                (UDepartmentVO.Fields.name, UDepartmentVO.Fields.id)
                .in(UDepartmentVO.Fields.id, departmentUserList.stream().map(UDepartmentUserVO::getDepartmentId).collect(Collectors.toSet())))
                .stream().collect(Collectors.toMap(UDepartmentVO::getId, Function.identity()));

        List<TreeNodeWrap> employess = employeeList.stream().map(i -> {
            // Each matched employee gets its department list attached before being wrapped; an
            // employee with no link gets an empty list.
            i.setDepartmentList(departmentUserMap.getOrDefault(i.getId(), Collections.emptyList()).stream().map(j -> departmentMap.get(j.getDepartmentId())).collect(Collectors.toList()));
            TreeNodeWrap one = new TreeNodeWrap();
            one.setId(i.getId().toString());
            // Employee entries use the request's parentCode as pId, unlike node entries, which use
            // their own parentCode.
            one.setpId(param.getParentCode());
            one.setLabel(i.getUsername());
            one.setExt(i);
            one.setType("employee");
            return one;
        }).collect(Collectors.toList());
        // The merged list puts all matched nodes first, then all matched employees, with no
        // paging.
        departments.addAll(employess);
        return departments;
    }

    @Override
    public void deleteWithTx(Long id) {
        logger.debug("开始执行组织节点删除，节点id：{}", id);
        logger.debug("查询是否是管理节点，只有管理节点才可以删除");
        // The node must exist, since its fields are read directly; parentCode is loaded for the
        // leaf-flag update after deletion.
        UDepartmentVO getById = this.get(new Q<>(UDepartmentVO.Fields.fullCodePath, UDepartmentVO.Fields.entityId, UDepartmentVO.Fields.id, UDepartmentVO.Fields.isLeaf, UDepartmentVO.Fields.parentCode).eq(UDepartmentVO.Fields.id, id));
        // Only nodes with entityId -1 (management nodes, as set in addWithTx) may be deleted.
        if (!Objects.equals(getById.getEntityId(), -1L)) {
            throw OdyExceptionFactory.businessException("010028");
        }

        logger.debug("判断是否叶子节点，只有叶子节点可以删除");
        // A node that still has children (isLeaf = NOT) is rejected, so a subtree is never removed
        // in one call.
        if (Objects.equals(getById.getIsLeaf(), TinyTypeEnum.NOT.getValue())) {
            throw OdyExceptionFactory.businessException("010029");
        }

        logger.debug("查询节点上是否有员工，只有没有员工才可以删除");
        // Any employee link to this node blocks deletion.
        List<UDepartmentUserVO> departmentUsers = departmentUserService.list(new Q<>(UDepartmentUserVO.Fields.id).eq(UDepartmentUserVO.Fields.departmentId, id));
        if (!departmentUsers.isEmpty()) {
            throw OdyExceptionFactory.businessException("010030");
        }

        // The delete must come before the sort query, otherwise the deleted child would still be
        // counted under the parent.
        super.deleteWithTx(id);

        //查父节点下最大排序数
        int maxSort = departmentMapper.getMaxSortByParentCode(UDepartmentPO.getInstance(getById.getParentCode()));
        if (maxSort == 0) {
            logger.debug("最大排序数为0，修改父节点为非叶子节点");
            //父节点下已无子节点，将父节点改回叶子节点
            this.updateFieldsByParamWithTx(new UF(UDepartmentVO.Fields.isLeaf, TinyTypeEnum.YES.getValue())
                    .eq(UDepartmentVO.Fields.code, getById.getParentCode()));
        }
    }

    /**
     * 移动组织架构节点接口
     * @param param
     * @throws Exception
     */
    @Override
    public void move(JSONObject param) throws Exception {
        logger.info("move start...");
        // The request must carry both id and targetId; a missing value throws NullPointerException
        // with the given message.
        Objects.requireNonNull(param, "未获取到入参");
        Long id = param.getLong("id");
        Long targetId = param.getLong("targetId");
        logger.info("id:{},targetId:{}", id, targetId);
        Objects.requireNonNull(id, "未获取到部门ID");
        Objects.requireNonNull(targetId, "未获取到目标部门ID");

        // The lock key depends only on the moving node's id, so concurrent moves of different
        // nodes are not blocked.
        String lockKey = "ouser:move:" + id;
        boolean lock = false;
        try{
            // Waits at most 300 ms for the lock; a concurrent move of the same node fails with a
            // RuntimeException rather than queuing.
            lock = projectLock.tryLock(lockKey, 300, TimeUnit.MILLISECONDS);
            if(!lock){
                logger.info("重复的请求");
                throw new RuntimeException("请勿重复请求");
            }
            move_(param);
        }finally {
            // Unlocks only if the lock was taken, so a failed tryLock never releases another
            // request's lock.
            if(lock){
                projectLock.unlock(lockKey);
            }
        }

        logger.info("move end...");
    }

    /**
     * 移动组织架构节点接口
     * @param param
     * @throws Exception
     */
    private void move_(JSONObject param) throws Exception{
        Long id = param.getLong("id");
        Long targetId = param.getLong("targetId");
        // Ids are compared as strings, so moving a node onto itself is rejected.
        if(Objects.equals(id + "", targetId + "")){
            throw new RuntimeException("当前组织不能移动到当前组");
        }
        // Both nodes are loaded in one query, leaving out deleted rows; either one may be missing,
        // which the null checks below catch.
        List<UDepartmentPO> uDepartmentPOS = departmentMapper.list(new QueryParam().in("id", Arrays.asList(id, targetId)).eq("isDeleted", 0));
        if(CollectionUtil.isBlank(uDepartmentPOS)){
            logger.info("isBlank uDepartmentPOS");
            throw new RuntimeException("部门或目标部门不存在！");
        }
        // Nodes are keyed by id, so the moving and target nodes can be picked out whatever order
        // the query returns them in.
        Map<Long, UDepartmentPO> data = uDepartmentPOS.stream().collect(Collectors.toMap(UDepartmentPO::getId, Function.identity()));
        UDepartmentPO departmentPO = data.get(id);
        UDepartmentPO targetDepartmentPO = data.get(targetId);
        Objects.requireNonNull(departmentPO, "未获取到部门");
        Objects.requireNonNull(targetDepartmentPO, "未获取到目标部门");
        String code = departmentPO.getCode();
        Integer level = departmentPO.getLevel();
        Integer entityType = departmentPO.getEntityType();
        String parentCode = departmentPO.getParentCode();
        String fullCodePath = departmentPO.getFullCodePath();
        String targetCode = targetDepartmentPO.getCode();
        String targetFullCodePath = targetDepartmentPO.getFullCodePath();
        Integer targetLevel = targetDepartmentPO.getLevel();
        logger.info("code:{},level:{},entityType:{},parentCode:{},fullCodePath:{},targetCode:{},targetFullCodePath:{},targetLevel:{}", code, level, entityType, parentCode, fullCodePath, targetCode, targetFullCodePath, targetLevel);

        Objects.requireNonNull(code, "未获取到部门code");
        Objects.requireNonNull(level, "未获取到部门level");
        Objects.requireNonNull(entityType, "未获取到部门entityType");
        Objects.requireNonNull(parentCode, "未获取到部门parentCode");
        Objects.requireNonNull(targetCode, "未获取到目标部门code");
        Objects.requireNonNull(targetFullCodePath, "未获取到目标部门fullCodePath");
        Objects.requireNonNull(targetLevel, "未获取到目标部门level");

        // If the moving node has a mainPartId, the target must have the same one; a node without
        // mainPartId skips this check.
        if(departmentPO.getMainPartId() != null && !departmentPO.getMainPartId().equals(targetDepartmentPO.getMainPartId())){
            throw new RuntimeException("不允许跨主体移动节点");
        }

        // Moving a node under its current parent is rejected.
        if(parentCode.equals(targetCode)){
            throw new RuntimeException("当前组织的上级就是目标上级迁移无意义");
        }

        // Rejects a target whose path contains both the moving node's parent code and, as a
        // substring, the moving node's full path, that is a target inside the moving subtree.
        if (Arrays.asList(targetFullCodePath.split("-")).contains(parentCode) && targetFullCodePath.contains(fullCodePath)) {
            throw new RuntimeException("当前组织不能移动至当前组织下级");
        }

        // check runs only after the basic path checks pass and throws if the target branch is not
        // allowed for this node's entity type.
        check(departmentPO, targetDepartmentPO);

        Map<String, Object> param_ = new HashMap<>();
        param_.put("departmentCode", fullCodePath);
        // The rows the mapper returns for the moving node's full path are rewritten by
        // getNewDepartment and batch-updated by id, and each one also takes the target's
        // mainPartId.
        List<UDepartmentVO> lowerDepartment = departmentMapper.selectDepartmentByVague(param_);
        if(!CollectionUtil.isBlank(lowerDepartment)){
            // Only id, fullCodePath, level, mainPartId and, for the moving node alone, parentCode
            // are set on each update PO.
            departmentMapper.batchUpdate(new BatchUpdateParam(lowerDepartment.stream().map(d -> {
                return getNewDepartment(id ,d, code, targetCode, targetFullCodePath);
            }).peek(item -> item.setMainPartId(targetDepartmentPO.getMainPartId())).collect(Collectors.toList()), true).eqField("id"));
        }

    }

    /**
     * @param departmentPO 需要移动的部门节点
     * @param targetDepartmentPO 目标部门节点
     */
    private void check(UDepartmentPO departmentPO,UDepartmentPO targetDepartmentPO){
        logger.info("check start...");
        Map<String, Object> param = new HashMap<>();
        // departmentCode starts as the moving node's path and is replaced below by the path that
        // bounds the check, while the target path is split into its codes.
        String departmentCode = departmentPO.getFullCodePath();
        String targetDepartmentCode = targetDepartmentPO.getFullCodePath();
        logger.info("departmentCode:{},targetDepartmentCode:{}", departmentCode, targetDepartmentCode);
        //targetDepartmentCode 按-分割为List集合
        List<String> departmentCodes = Arrays.stream(targetDepartmentCode.split("-")).collect(Collectors.toList());

        // Default entity types that must not appear in the matched rows; the branches below may
        // narrow the list to [2].
        List<Integer> entityTypes = Arrays.asList(1, 2);
        List<UDepartmentVO> departmentMerchant = null;
        // For a store-type node, its merchant id is read from the store table by orgId, and the
        // department row with entity type 1 for that merchant gives the path used for the check.
        if(Objects.equals(AuthOrgTypeEnum.STORE.getType(), departmentPO.getEntityType())){
            Long entityId = departmentPO.getEntityId();
            Objects.requireNonNull(entityId, "未获取到部门entityId");
            // A store without a merchant id stops the move with NullPointerException.
            Long merchantId = storeMapper.getForLong(new QueryParam("merchantId").eq("orgId", entityId).eq("isDeleted", 0));
            Objects.requireNonNull(merchantId, "未获取到该店铺组织的商家id");
            //获取移动部门的商家组织的code
            param.put("entityTypes", Arrays.asList(1));
            param.put("entityId", merchantId);

            departmentMerchant = departmentMapper.selectDepartmentByVague(param);

            if(CollectionUtils.isEmpty(departmentMerchant)) {
                logger.info("未获取到该店铺组织的商家组织");
                throw new RuntimeException("未获取到该店铺组织的商家组织");
            }

            // The first matching row's path is used, and only entity type 2 is then forbidden in
            // the target branch.
            departmentCode = departmentMerchant.get(0).getFullCodePath();
            Objects.requireNonNull(departmentCode, "未获取到该店铺组织的商家组织code");
            entityTypes = Arrays.asList(2);

        }else if(Objects.equals(1, departmentPO.getEntityType())){
            // A node of entity type 1 is checked from the fixed path "1-" with both types 1 and 2
            // forbidden.
            departmentCode = "1-";
        }else{
            //获取移动部门的商家组织的code
            param = new HashMap<>();
            param.put("entityTypes", Arrays.asList(1));
            // For other nodes, the codes on the node's own path are searched for a row of entity
            // type 1, taking at most one row.
            param.put("departmentCodes", Arrays.stream(departmentPO.getFullCodePath().split("-")).collect(Collectors.toList()));
            //取第一条记录
            param.put("limit", 1);

            departmentMerchant = departmentMapper.selectDepartmentByVague(param);
            // A row is used only if found and its code differs from
            // OrgTypeEnumConstant.MERCHANT.getOrgType(); otherwise the check falls back to "1-"
            // with the default types.
            if(CollectionUtils.isNotEmpty(departmentMerchant)
                    && !Objects.equals(departmentMerchant.get(0).getCode(), OrgTypeEnumConstant.MERCHANT.getOrgType())){
                departmentCode = departmentMerchant.get(0).getFullCodePath();
                entityTypes = Arrays.asList(2);
            }else{
                departmentCode = "1-";
            }

        }

        // A bare "1" is normalized to "1-", giving the same value as the fixed-path branches.
        departmentCode = departmentCode.equals("1") ? "1-" : departmentCode;

        logger.info("departmentCode:{}", departmentCode);
        param = new HashMap<>();
        param.put("departmentCode", departmentCode);
        param.put("departmentCodes", departmentCodes);

        // The final query combines the bounding path with the target path's codes; no matching row
        // stops the move.
        departmentMerchant = departmentMapper.selectDepartmentByVague(param);
        if(CollectionUtils.isEmpty(departmentMerchant)){
            logger.info("未匹配的合法数据！");
            throw new RuntimeException("商家或店铺组织仅能移动至管理组织下(区域机构或企业)");
        }

        List<Integer> finalEntityTypes = entityTypes;
        // Any matched row with an entity type in the chosen list stops the move; null rows are
        // ignored.
        long row =  departmentMerchant.stream().filter(d -> null != d && finalEntityTypes.contains(d.getEntityType())).count();
        if(row > 0){
            logger.info("商家组织 ~ 目标组织 出现了商家/店铺组织");
            throw new RuntimeException("商家或店铺组织仅能移动至管理组织下(区域机构或企业)");
        }

        logger.info("check end...");
    }

    /**
     * 获取新部门
     * @param id 被移动节点id
     * @param d 需要更新的UDepartmentVO数据
     * @param code 被移动节点编码
     * @param targetCode 目标父节点编码
     * @param targetFullCodePath 目标全路径
     * @return
     */
    private UDepartmentPO getNewDepartment(long id,UDepartmentVO d, String code, String targetCode, String targetFullCodePath){
        // The row's path is cut at the moving node's code and reattached under the target path.
        String fullCodePath = d.getFullCodePath();
        String[] pathArr = fullCodePath.split("-");
        int patLen = pathArr.length;
        int index = 0;
        // Example: row path "1-20-35-40", moving code "35", target path "1-50" gives "1-50-35-40";
        // if the code is not found, index stays 0 and the whole path is appended.
        for (int i = 0; i < patLen; i++) {
            if (code.equals(pathArr[i])) {
                index = i;
                break;
            }
        }
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(targetFullCodePath);
        pathBuilder.append("-");
        for (int i = index; i < patLen; i++) {
            pathBuilder.append(pathArr[i]);
            if (i < patLen - 1) {
                pathBuilder.append("-");
            }
        }
        // Level is the number of path segments minus one: "1-50-35-40" has four segments, so level
        // 3.
        int len = pathBuilder.toString().split("-").length - 1;
        UDepartmentPO po = new UDepartmentPO();
        po.setId(d.getId());
        // Only the moving node itself gets a new parentCode; its descendants keep their parent
        // codes, since those parents move with them.
        if(Objects.equals(id, d.getId())){
            po.setParentCode(targetCode);
        }
        String fullCodePath_ = pathBuilder.toString();
        // A new path longer than 200 characters throws, which ends the move before the batch
        // update runs.
        if(fullCodePath_.length() > 200){
            throw new RuntimeException("全路径超过了200位");
        }
        po.setFullCodePath(fullCodePath_);
        po.setLevel(len);
        return po;
    }

    @Override
    public void moveDepartmentWithTx(Long enterpriseId, List<Long> departmentIds) throws Exception {
        boolean lock = false;
        List<Long> allIds = new ArrayList<>();
        allIds.add(enterpriseId);
        allIds.addAll(departmentIds);
        // Nodes are loaded by entity_id, not by id, for the enterprise and every department in one
        // query, leaving out deleted rows.
        List<UDepartmentPO> uDepartmentPOS = departmentMapper.list(new QueryParam().in("entity_id",allIds).eq("isDeleted", 0));

        // The row count must equal the number of requested ids, so a missing entity, a repeated id
        // in departmentIds or two rows for one entity makes the call fail.
        if(uDepartmentPOS.isEmpty() || uDepartmentPOS.size() != allIds.size()){
         throw OdyExceptionFactory.businessException("组织机构数据不存在,无法移动");
        }

        // Keyed by entityId; Collectors.toMap would throw if two rows shared an entityId.
        Map<Long, UDepartmentPO> data = uDepartmentPOS.stream().collect(Collectors.toMap(UDepartmentPO::getEntityId, Function.identity()));
        UDepartmentPO departmentPO = data.get(enterpriseId);
        String code = departmentPO.getCode();
        Integer level = departmentPO.getLevel();
        Integer entityType = departmentPO.getEntityType();
        String parentCode = departmentPO.getParentCode();
        String fullCodePath = departmentPO.getFullCodePath();
        // The enterprise node, which becomes the target parent, must have code, level, entityType,
        // parentCode and fullCodePath.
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
            // Every department to move must have code, level and path, and a level-0 node is
            // refused.
            if(targetLevel == 0){
                throw OdyExceptionFactory.businessException("150000", "被绑定组织level为0,无法操作!");
            }
        }
        String lockKey = "";
        // All rows are checked before any move, so a bad entry is reported before anything is
        // rewritten.
        for(Long departmentId : departmentIds) {
            try {
                lockKey = "merchant:move:" + departmentId;
                // Each department is locked on its own key, waiting up to 10 seconds; failing to
                // get the lock throws a business exception.
                lock = projectLock.tryLock(lockKey, 10L, TimeUnit.SECONDS);
                if (lock) {
                    // The enterprise node is passed as the target and the department as the node
                    // to move; unlike the JSON path, this path does not run check or copy
                    // mainPartId.
                    move_(data.get(enterpriseId), data.get(departmentId));
                } else {
                    throw OdyExceptionFactory.businessException("150000", "操作超时");
                }
            } finally {
                if(lock){
                    projectLock.unlock(lockKey);
                }
            }
            logger.info("move end...");
        }
    }

    private void move_(UDepartmentPO targetDepartmentPO , UDepartmentPO departmentPO) throws Exception {
        // Ids are compared as strings, so moving a node onto itself is rejected.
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
        // Same guards as the JSON path: no move under the current parent, and no move into the
        // node's own subtree.
        if(parentCode.equals(targetCode)){
            throw OdyExceptionFactory.businessException("150000", "当前组织的上级就是目标上级迁移无意义");
        }
        if(Arrays.asList(targetFullCodePath.split("-")).contains(parentCode) && targetFullCodePath.contains(fullCodePath)){
            // 目标组织位于当前组织之下时不能移动
            throw OdyExceptionFactory.businessException("150000", "当前组织不能移动至当前组织下级");
        }

        // With no rows returned for the node's path nothing is updated; otherwise each row gets
        // its path and level rewritten under the target, and the moving node also gets its new
        // parentCode.
        Map<String, Object> param = new HashMap<>();
        param.put("departmentCode", fullCodePath);
        List<UDepartmentVO> lowerDepartment = departmentMapper.selectDepartmentByVague(param);
        if (CollectionUtil.isBlank(lowerDepartment)) {
            return;
        }
        // The update is keyed by id through BatchUpdateParam, writing the fields set by
        // getNewDepartment.
        departmentMapper.batchUpdate(new BatchUpdateParam(lowerDepartment.stream().
                map(d -> this.getNewDepartment(departmentPO.getId() ,d , code ,targetCode , targetFullCodePath)).collect(Collectors.toList()), true).eqField("id"));
    }

    @Override
    public void updateNameByOrgName(Long entityId, String name) {
        // A null entityId, the management marker -1 or a blank name leaves the tree unchanged.
        if(entityId == null || entityId == -1 || StringUtils.isBlank(name)){
            return;
        }
        // The name is written on every department row linked to this entityId, not on just one
        // node.
        departmentMapper.updateField(new UpdateFieldParam("name", name).eq("entityId", entityId));
    }
}
