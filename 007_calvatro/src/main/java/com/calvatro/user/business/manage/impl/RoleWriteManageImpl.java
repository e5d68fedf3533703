/*
 * Manages roles and their links to functions through three mappers: paged lookups, creation with a
 * duplicate check, deletion only when no user holds the role, and an update that works out which
 * function links to add and remove. Creation and update both call countByParam first and throw
 * business exception "010077" on any match. Function ids are inserted in chunks of 500 against
 * roleVo.getId(), which is read after the role row is written. Creation and deletion record an
 * operation log entry after their data changes.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.OpLogUtil;
import com.calvatro.user.business.dao.RoleFunctionMapper;
import com.calvatro.user.business.dao.RoleMapper;
import com.calvatro.user.business.dao.RoleUserMapper;
import com.calvatro.user.business.manage.RoleWriteManage;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.RoleFunction;
import com.calvatro.user.model.dto.RoleVo;
import com.calvatro.user.model.enums.oplog.OpLogEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleWriteManage")
public class RoleWriteManageImpl implements RoleWriteManage {
    @Autowired
    private RoleMapper roleMapper;
    @Autowired
    private RoleUserMapper roleUserMapper;
    @Autowired
    private RoleFunctionMapper roleFunctionMapper;

    @Override
    public List<Role> getListRoleData(Role role) {
        Role pa = new Role();
        pa.setId(role.getId());
        pa.setName(role.getName());
        pa.setType(role.getType());
        pa.setPlatformId(role.getPlatformId());
        // The company id comes from SystemContext, not from the caller's role, so the lookup is
        // scoped to the current context's company.
        pa.setCompanyId(SystemContext.getCompanyId());
        // A zero page becomes 1 and a zero page size becomes 100, so a request with page 0 and
        // size 20 reads page 1 with 20 rows.
        if (role.getCurrentPage() == 0) {
            pa.setCurrentPage(1);
        } else {
            pa.setCurrentPage(role.getCurrentPage());
        }
        if (role.getItemsPerPage() == 0) {
            pa.setItemsPerPage(100);
        } else {
            pa.setItemsPerPage(role.getItemsPerPage());
        }
        return roleMapper.selectPage(pa);
    }

    @Override
    public Long saveRoleWithTx(RoleVo roleVo) {
        Role role = new Role();
        role.setName(roleVo.getName());
        role.setPlatformId(roleVo.getPlatformId());
        role.setEntityId(roleVo.getEntityId());
        role.setEntityType(roleVo.getEntityType());
        // The duplicate check matches on name, platform, entity id and entity type, and it runs
        // before any insert, so a clash writes nothing.
        if (roleMapper.countByParam(role) > 0) {
            throw OdyExceptionFactory.businessException("010077");
        }
        roleMapper.insert(roleVo);
        List<Long> fids = roleVo.getFunctionIds();
        if (fids != null && fids.size() > 0) {
            // Lists.partition cuts the ids into consecutive sublists of at most 500, so 1,201 ids
            // make three insert calls of 500, 500 and 201.
            List<List<Long>> listPartition = Lists.partition(fids, 500);
            for (List<Long> list : listPartition) {
                roleFunctionMapper.batchInsertSelect(list, roleVo.getId());
            }
        }
        OpLogUtil.operateAdd(OpLogEnum.ROLE, roleVo.getId(), "新增角色：" + roleVo.getName(), "insert");
        return roleVo.getId();
    }

    @Override
    public void deleteRoleWithTx(Role role) {
        // The role is read before it is deleted so that the log entry can still use its id and
        // name.
        Role orgRole = roleMapper.selectByPrimaryKey(role);
        // Any role-user link blocks deletion with "010078" before the role or its function links
        // are touched.
        Integer num = roleUserMapper.countByParams(role);
        if (num > 0) {
            throw OdyExceptionFactory.businessException("010078");
        }
        roleMapper.delete(role);
        RoleFunction roleFunction = new RoleFunction();
        roleFunction.setRoleId(role.getId());
        roleFunctionMapper.deleteByRoleId(roleFunction);
        OpLogUtil.operateAdd(OpLogEnum.ROLE, orgRole.getId(), "删除角色：" + orgRole.getName(), "deleteWithTx");
    }

    @Override
    public Role getRoleById(Role role) {
        return roleMapper.selectByPrimaryKey(role);
    }

    @Override
    public PageResult<Role> getRoleByExamplePg(Role example) {
        PageResult<Role> result = new PageResult<>();
        // Counting first means a zero total skips the page query and returns an empty list with
        // total 0.
        Integer count = roleMapper.countPage(example);
        result.setTotal(count);
        if (count == 0) {
            result.setListObj(Collections.emptyList());
            return result;
        }
        result.setListObj(roleMapper.selectPage(example));
        return result;
    }

    @Override
    public Role updateRoleAndFunctionWithTx(RoleVo roleVo) {
        Role function = new Role();
        function.setId(roleVo.getId());
        // The role as it was before the update is loaded here and returned, so the caller gets the
        // old values.
        Role orgRole = roleMapper.selectByPrimaryKey(function);

        Role role = new Role();
        role.setId(roleVo.getId());
        role.setName(roleVo.getName());
        role.setDesc(roleVo.getDesc());
        role.setEntityId(roleVo.getEntityId());
        role.setEntityType(roleVo.getEntityType());
        role.setPlatformId(roleVo.getPlatformId());
        if (roleMapper.countByParam(role) > 0) {
            throw OdyExceptionFactory.businessException("010077");
        }
        roleMapper.updateNameAndDesc(role);

        List<Long> fids = roleVo.getFunctionIds();
        RoleFunction roleFunction = new RoleFunction();
        roleFunction.setRoleId(roleVo.getId());
        List<RoleFunction> oldFuncList = roleFunctionMapper.selectByRoleId(roleFunction);
        Set<Long> oldFuncId = oldFuncList.stream().map(RoleFunction::getFunctionId).collect(Collectors.toSet());
        // Null function ids mean the current set is kept, which leaves both the add list and,
        // unless explicit delete ids are given, the delete list empty.
        if (fids == null) {
            fids = new ArrayList<>(oldFuncId);
        }

        List<Long> deleteList;
        // Explicit delete ids are used as given; otherwise old ids missing from fids are removed,
        // so old {1,2,3} with fids [2,3,4] deletes [1].
        if (roleVo.getDeleteFunctionIds() != null) {
            deleteList = new ArrayList<>(roleVo.getDeleteFunctionIds());
        } else {
            deleteList = new ArrayList<>(oldFuncId);
            deleteList.removeAll(fids);
        }

        if (!deleteList.isEmpty()) {
            RoleVo batchDeleteVo = new RoleVo();
            batchDeleteVo.setFunctionIds(deleteList);
            batchDeleteVo.setId(roleVo.getId());
            roleFunctionMapper.batchDelete(batchDeleteVo);
        }

        // Only ids not already linked are inserted, so in that example just [4] is added.
        List<Long> addList = new ArrayList<>(fids);
        addList.removeAll(oldFuncId);
        if (!addList.isEmpty()) {
            List<List<Long>> listPartition = Lists.partition(addList, 500);
            for (List<Long> list : listPartition) {
                roleFunctionMapper.batchInsertSelect(list, roleVo.getId());
            }
        }
        return orgRole;
    }

}
