/*
 * Keeps department-user link rows and each employee's own departmentIds JSON list in step with
 * each other. Adding rows appends the department to each employee's list. Deleting rows strips it
 * and refuses to leave an employee with no department. It also revokes an employee's roles under
 * the nearest merchant node when no remaining department lies beneath that node. Finally it
 * unbinds customers from guides whose authorized stores no longer include the customer's bound
 * store. Persistence goes through the inherited entity service, which uses the mapper returned by
 * getMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseVO;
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
public class DepartmentUserServiceImpl extends OdyEntityService<UDepartmentUserPO, UDepartmentUserVO,
        PageQueryArgs, QueryArgs, DepartmentUserMapper> implements DepartmentUserService {

    @Autowired
    private DepartmentUserMapper departmentUserMapper;

    @Autowired
    private EmployeeManage employeeManage;

    @Autowired
    private RoleUserMapper uUserRoleMapper;

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private EmployeeCustomerMapper employeeCustomerMapper;

    @Autowired
    private ApplicationEventPublisher publisher;

    @Autowired
    private UUserIdentityManage uUserIdentityManage;

    @Override
    protected DepartmentUserMapper getMapper() {
        return departmentUserMapper;
    }

    @Override
    public List<UDepartmentPO> listByUser(User user)
    {
        return departmentUserMapper.listByUserId(user);
    }

    @Override
    public Long addWithTx(UDepartmentUserPO param) {
        // Looks up an existing row with the same department and user pair. A match raises a
        // business exception, so each pair is stored once; otherwise the base insert runs and its
        // id is returned.
        UDepartmentUserVO departmentUser = this.get(new Q("id")
                .eq("departmentId", param.getDepartmentId())
                .eq("userId", param.getUserId()));
        if(departmentUser != null) {
            throw OdyExceptionFactory.businessException("010031");
        }
        return super.addWithTx(param);
    }

    @Override
    public void deleteWithTx(UDepartmentUserVO param) {
        // 判断配置的是否是员工的最后一个部门
        List<EmployeeVO> employees = employeeManage.list(new Q("id", "username", "departmentIds")
                .in("id", param.getUserIds()));
        // Gathers the departments the employees keep after removal, so their code paths can be
        // loaded in one query further down.
        Set<Long> departmentIdSet = new HashSet<>();
        employees.forEach(i -> {
            List<Long> departmentIds = JSON.parseArray(i.getDepartmentIds()).toJavaList(Long.class);
            // Drops the target department from this employee's parsed list. If nothing is left,
            // the whole delete aborts with the employee's username, so no employee ends up without
            // a department.
            departmentIds.remove(param.getDepartmentId());
            if(departmentIds.isEmpty()) {
                throw OdyExceptionFactory.businessException("010032", i.getUsername());
            }

            departmentIdSet.addAll(departmentIds);

            // Writes the list back as a deduplicated JSON array of strings, e.g. [3,5,5] becomes
            // ["3","5"]. The employee objects are changed in place and are read again by the role
            // check below.
            i.setDepartmentIds(JSON.toJSONString(departmentIds.stream().distinct().map(Object::toString).collect(Collectors.toList())));
        });
        // 批量更新员工信息
        employeeManage.batchUpdateFieldsByIdWithTx(employees, "departmentIds");
        departmentUserMapper.batchDelete(param);
        Map<Long, UDepartmentVO> departmentMap = departmentService.list(new Q("id", "fullCodePath")
                .in("id", departmentIdSet)).stream().
                collect(Collectors.toMap(BaseVO::getId, Function.identity()));
        // 删除部门与角色的关系
        UDepartmentPO nearlyMerchantNode = departmentService.getNearlyMerchantNode(UDepartmentVO.getInstanceDepartmentId(param.getDepartmentId()));
        String merchantNodeFullCodePath = nearlyMerchantNode.getFullCodePath();
        List<Long> deleteRoleEmployeeIds = new ArrayList<>();
        employees.forEach(i -> {
            List<Long> departmentIds = JSON.parseArray(i.getDepartmentIds()).toJavaList(Long.class);
            boolean isAt = false;
            for(Long departmentId : departmentIds) {
                String fullCodePath = departmentMap.get(departmentId).getFullCodePath();
                // A remaining department counts as inside the merchant subtree when its path
                // equals the merchant path or continues it after a dash. With merchant path "A-B",
                // "A-B" and "A-B-C" match while "A-BC" does not.
                if(Objects.equals(fullCodePath, merchantNodeFullCodePath) || fullCodePath.startsWith(merchantNodeFullCodePath + "-")) {
                    isAt = true;
                    break;
                }
            }
            // Employees with no remaining department under the merchant lose their role links for
            // that merchant's entity in the current company.
            if(!isAt) {
                deleteRoleEmployeeIds.add(i.getId());
            }
        });
        if(!deleteRoleEmployeeIds.isEmpty()) {
            uUserRoleMapper.batchDeleteByEntityIdAndEmployeeIds(deleteRoleEmployeeIds, nearlyMerchantNode.getEntityId(),
                    SystemContext.getCompanyId());
        }

        //删除人员导购归属关系
         List<UEmployeeCustomerVO> uecVoList = employeeCustomerMapper.listMemberAndGuide(param.getUserIds());
        if(CollectionUtils.isNotEmpty(uecVoList)) {
              // Groups the employee-customer bindings by employee, that is by guide, so each
              // guide's authorized stores are fetched once.
              Map<Long, List<UEmployeeCustomerVO>> uecVoMap = uecVoList.stream().collect(Collectors.groupingBy(UEmployeeCustomerPO::getuEmployeeId));

             //判断该会员是否是当前导购的绑定店铺  用当前导购绑定的店铺去查账号(没有分页的情况)  会员如果在该账号里面 则不需要改绑
              List<UEmployeeCustomerVO> updateList = Lists.newArrayList();
              for(Map.Entry<Long, List<UEmployeeCustomerVO>> entry : uecVoMap.entrySet()) {
                  //刷新获取最新的授权门店
                  UserContainer.refreshAuthority(entry.getKey());
                  List<Long> authStoreIds = UserContainer.getStoreInfo(entry.getKey()).getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());

                  // Customers whose bound store is not among the guide's authorized stores are the
                  // ones to unbind. A guide with none of them adds nothing to the update list.
                  List<Long> userIds = entry.getValue().stream().filter(i -> !(authStoreIds.contains(i.getBoundStoreId())))
                          .map(UEmployeeCustomerPO::getuCustomerId).collect(Collectors.toList());
                  if(CollectionUtils.isNotEmpty(userIds))
                  {
                      UEmployeeCustomerVO employeeCustomerVO =  new UEmployeeCustomerVO();
                      employeeCustomerVO.setCustomerIdList(userIds);
                      employeeCustomerVO.setuEmployeeId(entry.getKey());
                      updateList.add(employeeCustomerVO);
                  }

              }
              //更新会员身份信息和绑定关系
              if(CollectionUtils.isNotEmpty(updateList))
              {
                  List<UUserIdentityVO> list = uUserIdentityManage.list(new Q("userId")
                          .in("userId", updateList.stream().flatMap(i -> i.getCustomerIdList().stream()).collect(Collectors.toList())));
                  // Clears the user cache for the customers that have an identity record,
                  // publishing the event before the unbind statement runs.
                  publisher.publishEvent(TxClearUserCacheEventDTO.getInstance(list.stream().map(UUserIdentityVO::getUserId).collect(Collectors.toList())));
                  employeeCustomerMapper.batchUnbindMemberGuide(updateList);
              }
          }
    }

    @Override
    public void batchAddDepartmentUserWithTx(UDepartmentUserVO param) {
        // Builds one non-director link row per user id for the target department and inserts them
        // as a batch. Unlike addWithTx, no existing pair is checked here.
        List<UDepartmentUserPO> params = param.getUserIds().stream().map(i -> {
            UDepartmentUserPO po = new UDepartmentUserPO();
            po.setUserId(i);
            po.setDepartmentId(param.getDepartmentId());
            po.setIsDirector(TinyTypeEnum.NOT.getValue());
            return po;
        }).collect(Collectors.toList());
        this.batchAddWithTx(params);
        // 更新人员的部门
        List<EmployeeVO> employees = employeeManage.list(new Q("id", "departmentIds")
                .in("id", param.getUserIds()));
        employees.forEach(i -> {
            List<Long> departmentIds = JSON.parseArray(i.getDepartmentIds()).toJavaList(Long.class);
            // Appends the department to each employee's list. The distinct step keeps an employee
            // already in it from gaining a second copy, e.g. ["4"] plus 4 stays ["4"].
            departmentIds.add(param.getDepartmentId());
            i.setDepartmentIds(JSON.toJSONString(departmentIds.stream().distinct().map(Object::toString).collect(Collectors.toList())));
        });
        employeeManage.batchUpdateFieldsByIdWithTx(employees, "departmentIds");
    }
}
