/*
 * Maintains an organization tree and answers queries over it. Nodes can be looked up by parent
 * code or by user, filtered down to the branches the current user may see, and paged as child
 * nodes followed by employees. Add and delete keep level, fullCodePath and isLeaf consistent with
 * the parent. Tree building relies on fullCodePath holding the ancestor codes joined by "-", and
 * on parentCode "0" marking a root in the lists returned here. Employee pages come from
 * employeeManage, and node membership checks go through orgnizationUserMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.OrgnizationMapper;
import com.calvatro.user.business.dao.OrgnizationUserMapper;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.OrgnizationService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.TreeNodeWrap;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.UOrgnizationPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UOrgnizationDTO;
import com.calvatro.user.model.vo.UOrgnizationUserVO;
import com.calvatro.user.model.vo.UOrgnizationVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class OrgnizationServiceImpl
        extends OdyEntityService<UOrgnizationPO, UOrgnizationVO, PageQueryArgs, QueryArgs, OrgnizationMapper>
        implements OrgnizationService {

    @Autowired
    OrgnizationUserMapper orgnizationUserMapper;
    @Autowired
    OrgnizationMapper orgnizationMapper;
    /**
     * Spring injects a proxy here that resolves the real EmployeeManage bean only on its first
     * call.
     */
    @Autowired
    @Lazy
    EmployeeManage employeeManage;

    /**
     * Hands the base class the mapper it uses for the inherited add, delete and field-update
     * operations.
     */
    @Override
    protected OrgnizationMapper getMapper() {
        return orgnizationMapper;
    }

    @Override
    public List<UOrgnizationPO> listOrgsByParams(UOrgnizationDTO param) {
        return orgnizationMapper.listOrgsByParams(param);
    }

    @Override
    public List<UOrgnizationPO> listOrgsByUser(UOrgnizationDTO param) {
        return orgnizationMapper.listOrgsByUser(param);
    }

    /**
     * A single code becomes an equality filter and several codes become an IN filter. A null or
     * empty argument returns an empty list without querying.
     */
    @Override
    public List<UOrgnizationPO> listOrgsByParentCode(String... parentCodes) {
        Q q = new Q();
        if (parentCodes != null && parentCodes.length == 1) {
            String parentCode = parentCodes[0];
            q.eq("parentCode", parentCode);
        } else if (parentCodes != null && parentCodes.length > 1) {
            q.in("parentCode", parentCodes);
        }
        else {
            return new ArrayList<>();
        }
        List<UOrgnizationPO> list = orgnizationMapper.list(q);
        return list;
    }

    /**
     * Takes the caller's search hits and returns them with every ancestor, limited to nodes the
     * current user may see. Each returned node is flagged finded 1 if it was a hit and 0 if it is
     * only an ancestor.
     */
    @Override
    public List<UOrgnizationVO> buildDepartmentTree(List<UOrgnizationPO> searchResult) {
        if (searchResult.isEmpty()) {
            logger.debug("搜索结果为空");
            return Collections.emptyList();
        }
        logger.debug("搜索结果数量:{}", searchResult.size());
        logger.debug("开始查询用户全部有权限的组织节点");
        // The user id comes from EmployeeContainer, so the tree is always scoped to the current
        // user, whoever supplied searchResult.
        List<UOrgnizationVO> userAll = listOrgnizationsByUserCodePath(EmployeeContainer.getUserInfo().getId());
        logger.debug("全部有权限的节点数:{}", userAll.size());
        Set<String> codeSet = searchResult.stream().map(UOrgnizationPO::getCode).collect(Collectors.toSet());
        logger.debug("开始筛选目标节点");
        // Hits the user has no access to are dropped here, so they never reach the result.
        List<UOrgnizationVO> targets = userAll.stream().filter(i -> codeSet.contains(i.getCode())).collect(Collectors.toList());
        if (targets.isEmpty()) {
            logger.debug("有权限的节点里不包含目标节点");
            return Collections.emptyList();
        }
        logger.debug("有权限节点里包含目标节点数量:{}", targets.size());

        Set<String> allCodes = new HashSet<>();
        logger.debug("将目标节点和目标节点所在枝干上所有节点的code筛选出来");
        // Splitting fullCodePath yields the node and all its ancestors; for example, "1-5-9" adds
        // codes 1, 5 and 9.
        targets.forEach(i -> allCodes.addAll(Arrays.asList(i.getFullCodePath().split("-"))));
        logger.debug("所有code数量:{}", allCodes.size());
        // Ancestors are taken from userAll, not from searchResult, so an ancestor outside the
        // user's permitted set is left out.
        List<UOrgnizationVO> result = userAll.stream().filter(i -> allCodes.contains(i.getCode())).collect(Collectors.toList());
        logger.debug("返回值总数:{}", result.size());
        result.forEach(i -> i.setFinded(codeSet.contains(i.getCode())? 1: 0));
        return result;
    }

    /**
     * Loads the user's directly linked orgs, then the orgs the mapper matches by their full code
     * paths. The result is a list that the client can assemble into a tree.
     */
    @Override
    public List<UOrgnizationVO> listOrgnizationsByUserCodePath(Long userId) {
        User user = new User();
        user.setUserId(userId);
        List<UOrgnizationPO> parentCodes = orgnizationMapper.listByUser(user);
        if (parentCodes == null || parentCodes.isEmpty()) {
            return new ArrayList<>();
        } else {
            UOrgnizationDTO dto = new UOrgnizationDTO();
            dto.setOrgList(parentCodes);
            List<UOrgnizationPO> orgList = orgnizationMapper.listByFullCodePath(dto);
            Set<String> codeSet = orgList.stream().map(UOrgnizationPO::getCode).collect(Collectors.toSet());
            List<UOrgnizationVO> result = orgList.stream().map(o -> {
                UOrgnizationVO vo = o.convertTo(UOrgnizationVO.class);
                // A node whose parent is not in this result set becomes a root. For example, if
                // the user sees 5 and 9 under 1 but not 1, node 5 gets parentCode "0". Only the VO
                // is changed; the PO stays as loaded.
                if (!codeSet.contains(o.getParentCode())) {
                    vo.setParentCode("0");
                }
                return vo;
            }).collect(Collectors.toList());
            return result;
        }
    }

    /**
     * Pages one combined list: the parent's child nodes come first, then the parent's employees.
     * The offset runs across both as if they were a single list.
     */
    @Override
    public List<TreeNodeWrap> listChildrenCodeAndEmployee(EmployeeRequestVo param) {
        String parentCode = param.getParentCode();
        // 查询上一级组织架构
        UOrgnizationDTO dto = new UOrgnizationDTO();
        dto.setCode(parentCode);
        List<UOrgnizationPO> orgnizations = orgnizationMapper.listOrgsByParams(dto);
        // An unknown parentCode yields an empty list and no paging is done.
        if (orgnizations == null || orgnizations.isEmpty()) {
            return Collections.emptyList();
        }
        UOrgnizationPO orgnization = orgnizations.get(0);
        // 偏移量
        int startItem = param.getStartItem();
        // 每页条数
        int itemsPerPage = param.getItemsPerPage();

        logger.debug("偏移量：{}，每页条数：{}", startItem, itemsPerPage);

        // 先查询组织架构
        logger.debug("首先分页查询组织架构列表");
        // 分页查询
        PageHelper.offsetPage(startItem, itemsPerPage);

        dto = new UOrgnizationDTO();
        dto.setParentCode(parentCode);
        Page<UOrgnizationPO> page = (Page<UOrgnizationPO>) orgnizationMapper.listOrgsByParams(dto);
        // 然后查询员工
        int employeeCount = startItem + itemsPerPage - (int)page.getTotal();
        logger.debug("当前偏移量：{} - 组织架构总条数：{} = 员工查询条数：{}", startItem, page.getTotal(), employeeCount);
        List<TreeNodeWrap> result = page.getResult().stream().map(i -> {
            TreeNodeWrap one = new TreeNodeWrap();
            one.setId(i.getCode());
            one.setpId(param.getParentCode());
            one.setLabel(i.getName());
            one.setExt(i);
            one.setType("node");
            return one;
        }).collect(Collectors.toList());
        if (employeeCount <= 0) {
            logger.debug("员工查询条数<=0，说明还全部是组织节点，没有查询到员工");
        } else if (employeeCount > 0) {
            logger.debug("员工查询条数>0，说明组织节点已经不足，需要查询员工了");
            // The employee offset is employeeCount minus the page size. With offset 30, size 10
            // and 25 children: employeeCount is 15, so the employee offset is 5 with size 10.
            startItem = employeeCount - itemsPerPage;
            logger.debug("员工查询的偏移量：{} = 员工查询数：{} - 每页条数：{}");
            // A negative offset means the window starts among the nodes. In the 20/10/25 case the
            // offset is -5, so the size shrinks to 5 and the offset becomes 0, filling positions
            // 25 to 29 with employees 0 to 4.
            if (startItem < 0) {
                logger.debug("员工查询偏移量<0，将员工查询偏移量置0，并且减少每页条数以保证查出来的条数符合预期");
                itemsPerPage = itemsPerPage + startItem;
                startItem = 0;
            }
            // Employees are filtered by the parent's id, not its code. The param object passed in
            // is changed in place.
            param.setDepartmentIds(Collections.singletonList(orgnization.getId()));
            param.setOffset(startItem);
            param.setItemsPerPage(itemsPerPage);
            PageResult<EmployeeInfoDTO> employeePage = employeeManage.queryEmployeeByIdentityTypePage(param);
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
     * Does the same as listOrgnizationsByUserCodePath, but looks up the user through setId instead
     * of setUserId.
     */
    @Override
    public List<UOrgnizationVO> list(Long userId) {
        User param = new User();
        param.setId(userId);
        List<UOrgnizationPO> parentOrgnizationList = orgnizationMapper.listByUser(param);
        // Unlike listOrgnizationsByUserCodePath, there is no null check on this mapper result.
        if (parentOrgnizationList.isEmpty()) {
            return Collections.emptyList();
        }
        UOrgnizationDTO orgParam = new UOrgnizationDTO();
        orgParam.setOrgList(parentOrgnizationList);
        List<UOrgnizationPO> orgnizationList = orgnizationMapper.listByFullCodePath(orgParam);
        Set<String> codeSet = orgnizationList.stream().map(UOrgnizationPO::getCode).collect(Collectors.toSet());
        List<UOrgnizationVO> result = orgnizationList.stream().map(i -> {
            // Here parentCode is reset on the mapper's PO before conversion, so the loaded object
            // itself is changed.
            if (!codeSet.contains(i.getParentCode())) {
                i.setParentCode("0");
            }
            UOrgnizationVO vo = i.convertTo(UOrgnizationVO.class);
            return vo;
            }).collect(Collectors.toList());
        return result;
    }

    /**
     * Inserts a child under param.parentCode. The parent must exist, and no node the mapper
     * matches by that name may exist either. Returns the value from the base add, with the
     * generated id set on param.
     */
    @Override
    public Long addWithTx(UOrgnizationPO param) {
        logger.debug("开始添加组织节点，parentCode：{}", param.getParentCode());
        UOrgnizationDTO dto = new UOrgnizationDTO();
        // 检查父节点是否存在
        dto.setCode(param.getParentCode());
        List<UOrgnizationPO> orgnizations = orgnizationMapper.listOrgsByParams(dto);
        if (orgnizations == null || orgnizations.isEmpty()) {
            throw OdyExceptionFactory.businessException("010024");
        }
        UOrgnizationPO parent = orgnizations.get(0);

        logger.debug("生成oseqId");
        // The generated id also becomes the node's code, so any code passed in is overwritten.
        Long id = RedisSEQ.UUID(null);

        logger.debug("code在入参中不存在，直接使用id作为code");
        param.setCode(String.valueOf(id));

        // 检查是否有名字重复
        dto = new UOrgnizationDTO();
        dto.setName(param.getName());
        List<UOrgnizationPO> orgs = orgnizationMapper.listOrgsByParams(dto);
        if (orgs != null && !orgs.isEmpty()) {
            // 当前有重复名字的组织架构，直接抛异常
            throw OdyExceptionFactory.businessException("010025");
        }

        // The sort value is the time in 10-second units. For example, 1,700,000,000,000 ms becomes
        // 170,000,000, which fits in an int.
        long now = System.currentTimeMillis();
        Long sortLong = new Long(now / 10000);
        int sort = sortLong.intValue();
        param.setSort(sort);
        param.setIsLeaf(TinyTypeEnum.YES.getValue());
        param.setLevel(parent.getLevel() + 1);
        // The path extends the parent's, so parent path "1-5" and code 9 give "1-5-9"; the level
        // is one more than the parent's.
        param.setFullCodePath(parent.getFullCodePath() + "-" + param.getCode());
        param.setId(id);
        // The parent is marked non-leaf before the new child is inserted.
        updateFieldsByParamWithTx((UpdateFieldParam) new UF("isLeaf", TinyTypeEnum.NOT.getValue())
                .eq("code", parent.getCode()));
        return super.addWithTx(param);
    }

    /**
     * Deletes a node only if it has no child nodes and no users linked to it. If its parent is
     * left without children, the parent is then marked a leaf again.
     */
    @Override
    public void deleteWithTx(Long id) {
        logger.debug("开始执行组织节点删除，节点id：{}", id);
        logger.debug("查询是否是管理节点，只有管理节点才可以删除");
        UOrgnizationDTO param = new UOrgnizationDTO();
        param.setId(id);
        // The node is loaded before deleting, so its code and parentCode remain available for the
        // checks and for the parent update afterwards.
        UOrgnizationPO orgnization = orgnizationMapper.getOrgsByParams(param);
        param = new UOrgnizationDTO();
        param.setParentCode(orgnization.getCode());
        List<UOrgnizationPO> sons = orgnizationMapper.listOrgsByParams(param);
        logger.debug("判断是否叶子节点，只有叶子节点可以删除");
        if (null != sons && sons.size() > 0) {
            throw OdyExceptionFactory.businessException("010029");
        }
        logger.debug("查询节点上是否有员工，只有没有员工才可以删除");
        List<Long> orgIds = new ArrayList<>();
        orgIds.add(id);
        List<UOrgnizationUserVO> orgUsers = orgnizationUserMapper.listUserOfOrgnization(orgIds);
        if (null != orgUsers && !orgUsers.isEmpty()) {
            throw OdyExceptionFactory.businessException("010030");
        }
        super.deleteWithTx(id);
        param = new UOrgnizationDTO();
        param.setParentCode(orgnization.getParentCode());
        // This check runs after the delete, so the removed node is not counted among its parent's
        // remaining children.
        List<UOrgnizationPO> subOrgnization = orgnizationMapper.listOrgsByParams(param);
        if (null == subOrgnization || subOrgnization.isEmpty()) {
            logger.debug("修改父节点为非叶子节点");
            updateFieldsByParamWithTx((UpdateFieldParam) new UF("isLeaf", TinyTypeEnum.YES.getValue())
                    .eq("code", orgnization.getParentCode()));
        }
    }
}
