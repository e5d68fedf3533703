/*
 * Keeps department-to-employee links in step with each employee's departmentIds field, a JSON
 * array of department IDs stored on the employee record. Adding a link first writes the link rows,
 * then appends the department to each user's array. Removing a department first strips it from
 * each user's array, then deletes the link rows. It then revokes roles under the nearest merchant
 * node for users with no remaining department beneath it. Last, it unbinds member-guide links to
 * customers whose bound store the employee no longer holds, publishing a cache-clear event before
 * the unbind.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.DepartmentUserMapper;
import com.calvatro.user.business.dao.EmployeeCustomerMapper;
import com.calvatro.user.business.dao.RoleUserMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.model.dto.TxClearUserCacheEventDTO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.po.UDepartmentUserPO;
import com.calvatro.user.model.po.UEmployeeCustomerPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UDepartmentUserVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.user.model.vo.UEmployeeCustomerVO;
import com.calvatro.user.model.vo.UUserIdentityVO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service
public class DepartmentUserServiceImpl extends OdyEntityService<UDepartmentUserPO, UDepartmentUserVO, PageQueryArgs, QueryArgs, DepartmentUserMapper> implements DepartmentUserService {

    @Autowired
    private DepartmentUserMapper departmentUserMapper;

    @Autowired
    private EmployeeManage employeeManage;

    @Autowired
    private RoleUserMapper roleUserMapper;

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private EmployeeCustomerMapper employeeCustomerMapper;


    @Autowired
    private ApplicationEventPublisher eventPublisher;
    @Autowired
    private UUserIdentityManage userIdentityManage;

    /**
     * Exposes the injected mapper to subclasses; getMapper below hands the same mapper to the base
     * entity service.
     */
    protected DepartmentUserMapper getDepartmentUserMapper() {
        return this.departmentUserMapper;
    }

    @Override
    public List<UDepartmentPO> listByUser(User user) {
        return this.departmentUserMapper.listByUserId(user);
    }

    @Override
    public Long addWithTx(UDepartmentUserPO entity) {
        // Only a link with the same department and user counts as a duplicate, and it is rejected
        // with business error 010031 before the base class inserts anything.
        UDepartmentUserVO one = this.get(new Q("id").eq("departmentId", entity.getDepartmentId()).eq("userId", entity.getUserId()));
        if (one != null) {
            throw OdyExceptionFactory.businessException("010031");
        }
        return super.addWithTx(entity);

    }


    /**
     * Expects the VO to carry one department ID plus the user IDs to detach from it; every later
     * step reads the departmentIds values rewritten in the first loop.
     */
    @Override
    public void deleteWithTx(UDepartmentUserVO uDepartmentUserVO) {

        // 从用户的部门列表中移除该部门；如果移除后部门为空，就抛出异常
        List<EmployeeVO> employeeVOList = this.employeeManage.list(new Q("id", "username", "departmentIds").in("id", uDepartmentUserVO.getUserIds()));
        Set<Long> departmentIds = new HashSet<>();
        employeeVOList.forEach(employeeVO -> {
            List<Long> departmentIdList = JSON.parseArray(employeeVO.getDepartmentIds()).toJavaList(Long.class);
            // List.remove takes the ID as an object here, so it removes by value, not by index,
            // and only the first occurrence is dropped.
            departmentIdList.remove(uDepartmentUserVO.getDepartmentId());
            // Every employee must keep at least one department: a user whose array is ["5"]
            // leaving department 5 ends with an empty list, and the whole call aborts with error
            // 010032 naming that user.
            if (departmentIdList.isEmpty()) {
                throw OdyExceptionFactory.businessException("010032", employeeVO.getUsername());
            }
            // Gathers the remaining departments of all affected users so their code paths can be
            // loaded in one query below.
            departmentIds.addAll(departmentIdList);
            // The in-memory VO gets the new value, so the second loop sees the reduced list. For
            // example, [3,7,7] minus 3 is stored as ["7"].
            employeeVO.setDepartmentIds(JSON.toJSONString(departmentIdList.stream().distinct().map(Object::toString).collect(Collectors.toList())));
        });
        this.employeeManage.batchUpdateFieldsByIdWithTx(employeeVOList, "departmentIds");

        // Link rows are deleted only after every user has passed the empty-list check above.
        departmentUserMapper.batchDelete(uDepartmentUserVO);
        // 需要查询用户最接近的是商户还是商家的节点
        Map<Long, UDepartmentVO> departmentVOMap = departmentService.list(new Q("id", "fullCodePath").in("id", departmentIds)).stream().collect(Collectors.toMap(UDepartmentVO::getId, Function.identity()));
        // 最接近商户的节点
        UDepartmentPO nearlyMerchantNode = departmentService.getNearlyMerchantNode(UDepartmentVO.getInstanceDepartmentId(uDepartmentUserVO.getDepartmentId()));
        String fullCodePath = nearlyMerchantNode.getFullCodePath();
        // 用户剩余部门都不在该商户节点下时，删除用户在该商户下的角色
        List<Long> userIds = new ArrayList<>();
        employeeVOList.forEach(employeeVO -> {
            List<Long> departmentIdList = JSON.parseArray(employeeVO.getDepartmentIds()).toJavaList(Long.class);
            boolean has = false;
            for (Long aLong : departmentIdList) {
                String fullCodePath1 = departmentVOMap.get(aLong).getFullCodePath();
                // A remaining department counts as under the merchant node when its path equals
                // the node's path or starts with it plus "-". With node path "A-B", both "A-B" and
                // "A-B-C" match, but "A-BC" does not.
                if (Objects.equals(fullCodePath1, fullCodePath) || fullCodePath1.startsWith(fullCodePath + "-")) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                // Such a user no longer sits anywhere under this merchant, so their roles for the
                // node's entity in the current company are removed in one batch.
                userIds.add(employeeVO.getId());
            }
        });
        if (!userIds.isEmpty()) {
            roleUserMapper.batchDeleteByEntityIdAndEmployeeIds(userIds, nearlyMerchantNode.getEntityId(), SystemContext.getCompanyId());
        }
        // 移除指定人员的引导关系
        List<UEmployeeCustomerPO> uEmployeeCustomerPOS = employeeCustomerMapper.listMemberAndGuide(uDepartmentUserVO.getUserIds());
        if (CollectionUtils.isNotEmpty(uEmployeeCustomerPOS)) {
            // Groups guide relations by employee so each employee's authorised stores are looked
            // up once.
            Map<Long, List<UEmployeeCustomerPO>> uEmployeeCustomerPOMap = uEmployeeCustomerPOS.stream().collect(Collectors.groupingBy(UEmployeeCustomerPO::getuEmployeeId));
            List<UEmployeeCustomerVO> unbindUEmployeeCustomerList = Lists.newArrayList();
            for (Map.Entry<Long, List<UEmployeeCustomerPO>> entry : uEmployeeCustomerPOMap.entrySet()) {
                //刷新员工的权限缓存
                UserContainer.refreshAuthority(entry.getKey());

                List<Long> boundStoreIdList = UserContainer.getStoreInfo(entry.getKey()).getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
                // 有可能依然归属于这家店的员工，过滤时候不要过滤掉
                List<Long> uCustomerIdList = entry.getValue().stream().filter(e -> !boundStoreIdList.contains(e.getBoundStoreId())).map(UEmployeeCustomerPO::getuCustomerId).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(uCustomerIdList)) {
                    UEmployeeCustomerVO uEmployeeCustomerVO = new UEmployeeCustomerVO();
                    uEmployeeCustomerVO.setCustomerIdList(uCustomerIdList);
                    uEmployeeCustomerVO.setuEmployeeId(entry.getKey());
                    unbindUEmployeeCustomerList.add(uEmployeeCustomerVO);
                }
            }
            if (CollectionUtils.isNotEmpty(unbindUEmployeeCustomerList)) {
                // 解绑前，清除相关用户的缓存
                List<UUserIdentityVO> userIdentityList = userIdentityManage.list(new Q("userId").in("userId", unbindUEmployeeCustomerList.stream().flatMap(e -> e.getCustomerIdList().stream()).collect(Collectors.toList())));
                eventPublisher.publishEvent(TxClearUserCacheEventDTO.getInstance(userIdentityList.stream().map(UUserIdentityVO::getUserId).collect(Collectors.toList())));
                employeeCustomerMapper.batchUnbindMemberGuide(unbindUEmployeeCustomerList);
            }
        }
    }

    @Override
    public void batchAddDepartmentUserWithTx(UDepartmentUserVO uDepartmentUserVO) {
        // Builds one link per user ID for the single target department, each marked as not a
        // director.
        List<UDepartmentUserPO> uDepartmentUserPOS = uDepartmentUserVO.getUserIds().stream().map(userId -> {
            UDepartmentUserPO uDepartmentUserPO = new UDepartmentUserPO();
            uDepartmentUserPO.setUserId(userId);
            uDepartmentUserPO.setDepartmentId(uDepartmentUserVO.getDepartmentId());
            uDepartmentUserPO.setIsDirector(TinyTypeEnum.NOT.getValue());
            return uDepartmentUserPO;
        }).collect(Collectors.toList());

        // 新增部门与用户的关联
        this.batchAddWithTx(uDepartmentUserPOS);
        // 把部门追加到用户的部门列表中
        List<EmployeeVO> employeeVOList = this.employeeManage.list(new Q("id", "departmentIds").in("id", uDepartmentUserVO.getUserIds()));
        employeeVOList.forEach(employeeVO -> {
            List<Long> departmentIdList = JSON.parseArray(employeeVO.getDepartmentIds()).toJavaList(Long.class);
            departmentIdList.add(uDepartmentUserVO.getDepartmentId());
            // The department is appended and the list is then de-duplicated, so adding a
            // department a user already has leaves it listed once. For example, ["2"] plus 2 stays
            // ["2"], while ["2"] plus 4 becomes ["2","4"].
            employeeVO.setDepartmentIds(JSON.toJSONString(departmentIdList.stream().distinct().map(Object::toString).collect(Collectors.toList())));
        });
        this.employeeManage.batchUpdateFieldsByIdWithTx(employeeVOList, "departmentIds");
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return this.getDepartmentUserMapper();
    }
}
