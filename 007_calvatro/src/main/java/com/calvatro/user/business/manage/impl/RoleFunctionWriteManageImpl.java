/*
 * Reads and replaces a role's function links through RoleFunctionMapper. Reading gathers the
 * linked function ids into a set; saving deletes every link for the role and then inserts the
 * given ids in batches.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.user.business.dao.RoleFunctionMapper;
import com.calvatro.user.business.manage.RoleFunctionWriteManage;
import com.calvatro.user.model.dto.FunctionVO;
import com.calvatro.user.model.dto.RoleFunction;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleFunctionWriteManage")
public class RoleFunctionWriteManageImpl implements RoleFunctionWriteManage {

    @Autowired
    private RoleFunctionMapper roleFunctionMapper;

    @Override
    public Set<Long> getFunctionIdsByRoleId(FunctionVO param) {
        RoleFunction roleFunctionQuery = new RoleFunction();
        roleFunctionQuery.setRoleId(param.getRoleId());
        List<RoleFunction> rfs = roleFunctionMapper.selectByRoleId(roleFunctionQuery);//查询
        Set<Long> rfSet = new HashSet<>();
        if (rfs != null && rfs.size() > 0) {
            for (RoleFunction roleFunction : rfs) {
                rfSet.add(roleFunction.getFunctionId());
            }
        }
        return rfSet;
    }

    @Override
    public void saveRoleFunctionWithTx(Long roleId, List<Long> functionIds) {
        RoleFunction roleFunction = new RoleFunction();
        roleFunction.setRoleId(roleId);
        roleFunctionMapper.deleteByRoleId(roleFunction);
        if (functionIds != null && functionIds.size() > 0) {
            // Inserts in chunks of at most 500, so 1200 ids make three calls of 500, 500 and 200.
            for (List<Long> batchIds : Lists.partition(functionIds, 500)) {
                roleFunctionMapper.batchInsertSelect(batchIds, roleId);
            }
        }
    }
}
