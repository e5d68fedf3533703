/*
 * Maintains the rows linking roles to functions through RoleFunctionMapper: it reads one role's
 * function ids as a set, replaces a role's whole function list, and copies one role's rows onto
 * another role. The save and copy paths take the creator's details from the user held in
 * UserContainer.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.business.dao.RoleFunctionMapper;
import com.calvatro.user.business.manage.RoleFunctionWriteManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.FunctionVO;
import com.calvatro.user.model.dto.RoleFunction;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleFunctionWriteManage")
public class RoleFunctionWriteManageImpl  implements RoleFunctionWriteManage {

    @Autowired
    private RoleFunctionMapper uRoleFunctionMapper;

    @Override
    public Set<Long> getFunctionIdsByRoleId(FunctionVO function) {
        // Only roleId is set on the query object, so rows are selected by role alone.
        RoleFunction roleFunctionParams = new RoleFunction();
        roleFunctionParams.setRoleId(function.getRoleId());
        List<RoleFunction> list = uRoleFunctionMapper.selectByRoleId(roleFunctionParams);
        Set<Long> set = new HashSet<>();

        // A null or empty result gives an empty set rather than null, and duplicate function ids
        // collapse to one entry.
        if (list != null && list.size() > 0) {
            for (RoleFunction roleFunction : list) {
                set.add(roleFunction.getFunctionId());
            }
        }
        return set;
    }

    @Override
    public void saveRoleFunctionWithTx(Long roleId, List<Long> functionIds) {
        RoleFunction roleFunctionVO = new RoleFunction();
        roleFunctionVO.setRoleId(roleId);
        // All existing rows for the role are deleted first, so the call replaces rather than adds;
        // with null or empty functionIds the role ends up with no functions.
        uRoleFunctionMapper.deleteByRoleId(roleFunctionVO);

        UserInfo userInfo = UserContainer.getUserInfo();

        if (functionIds != null && functionIds.size() > 0) {
            // Ids are inserted in chunks of at most 500; for example, 1200 ids give three calls,
            // with 500, 500 and 200 ids.
            for (List<Long> functionList : Lists.partition(functionIds, 500)) {
                uRoleFunctionMapper.batchInsertSelect(functionList, roleId, userInfo.getNickname());
            }
        }
    }

    @Override
    public void copyRoleFunctionBatch(Long newRoleId,Long oldRoleId) {
       RoleFunction roleFunction = new RoleFunction();
       // The lookup is scoped by the current company id from SystemContext as well as by
       // oldRoleId.
       roleFunction.setCompanyId(SystemContext.getCompanyId());
       roleFunction.setRoleId(oldRoleId);
      List<RoleFunction> roleFunctionList  =  uRoleFunctionMapper.selectByRoleId(roleFunction);
      if(CollectionUtils.isNotEmpty(roleFunctionList)){
          // Each fetched row is rewritten in place to belong to newRoleId with fresh creation
          // details, and id and the update fields are cleared so the insert stores them as new
          // rows.
          for(RoleFunction roleFunction1 : roleFunctionList){
              roleFunction1.setRoleId(newRoleId);
              roleFunction1.setCreateUserid(UserContainer.getUserInfo().getUserId());
              roleFunction1.setCreateUsername(UserContainer.getUserInfo().getUsername());
              roleFunction1.setCreateTime(new Timestamp(System.currentTimeMillis()));
              roleFunction1.setId(null);
              roleFunction1.setUpdateTime(null);
              roleFunction1.setUpdateUserid(null);
              roleFunction1.setUpdateUsername(null);
          }
          // The whole list goes into one insert, and nothing is deleted from newRoleId first, so
          // any rows it already has remain.
          uRoleFunctionMapper.batchInsert(roleFunctionList);
      }

    }
}
