/*
 * Spring service for writing and querying roles and their role-function links. Listing is always
 * scoped to the company in SystemContext, whatever the caller passes. Create and update reject a
 * role when countByParam finds a match on name, platform and entity. Function links are inserted
 * in chunks of 500 and diffed against the database on update. Delete is refused while users still
 * reference the role. Copy inserts a renamed clone, then copies its function links through
 * RoleFunctionWriteManage.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.common.utils.OpLogUtil;
import com.calvatro.user.business.dao.RoleFunctionMapper;
import com.calvatro.user.business.dao.RoleMapper;
import com.calvatro.user.business.dao.RoleUserMapper;
import com.calvatro.user.business.manage.RoleFunctionWriteManage;
import com.calvatro.user.business.manage.RoleWriteManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.RoleFunction;
import com.calvatro.user.model.dto.RoleVo;
import com.calvatro.user.model.enums.oplog.OpLogEnum;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 角色
 */
@Service("roleWriteManage")
public class RoleWriteManageImpl implements RoleWriteManage {

    @Autowired
    private RoleMapper uRoleMapper;

    @Autowired
    private RoleUserMapper roleUserMapper;

    @Autowired
    private RoleFunctionMapper uRoleFunctionMapper;

    /**
     * Used only by copyRoleWithTx, which delegates the copying of function links to it.
     */
    @Autowired
    private RoleFunctionWriteManage uRoleFunctionWriteManage;

    /**
     * 分页查询角色列表
     */
    @Override
    public List<Role> getListRoleData(Role role) {
        // Builds a fresh query object so that only the listed filters reach the mapper; any other
        // fields set on the caller's role are dropped.
        Role roleParams = new Role();
        roleParams.setId(role.getId());
        roleParams.setName(role.getName());
        roleParams.setType(role.getType());
        // 仅允许查询同平台
        roleParams.setPlatformId(role.getPlatformId());
        // 仅允许查询该公司内容
        roleParams.setCompanyId(SystemContext.getCompanyId());
        roleParams.setCurrentPage(role.getCurrentPage());
        roleParams.setItemsPerPage(role.getItemsPerPage());
        // A zero page or page size is replaced by defaults, e.g. currentPage 0 and itemsPerPage 0
        // become page 1 of 100 rows.
        if (role.getCurrentPage() == 0) {
            roleParams.setCurrentPage(1);
        }
        if (role.getItemsPerPage() == 0) {
            roleParams.setItemsPerPage(100);
        }
        return uRoleMapper.selectPage(roleParams);
    }

    /**
     * 新增角色
     *
     * @param role
     * @return
     */
    @Override
    public Long saveRoleWithTx(RoleVo role) {
        Role record = new Role();
        record.setName(role.getName());
        record.setPlatformId(role.getPlatformId());
        record.setEntityId(role.getEntityId());
        record.setEntityType(role.getEntityType());
        // Duplicate check on name, platform, entity id and entity type; any match aborts before
        // anything is written.
        int count = uRoleMapper.countByParam(record);
        if (count > 0) {
            throw OdyExceptionFactory.businessException("010077");
        }
        // The id read from role after this insert is the key used for the function links and the
        // op log, so the insert must run first.
        uRoleMapper.insert(role);
        // 新增角色-权限
        UserInfo userInfo = UserContainer.getUserInfo();
        List<Long> functionIds = role.getFunctionIds();
        if (null != functionIds && functionIds.size() > 0) {
            // Splits the ids into batches of at most 500 per insert; for example 1200 ids give
            // batches of 500, 500 and 200.
            for (List<Long> functionList : Lists.partition(functionIds, 500)) {
                // 批量写入功能role
                uRoleFunctionMapper.batchInsertSelect(functionList, role.getId(), userInfo.getUsername());
            }
        }
        OpLogUtil.operateAdd(OpLogEnum.ROLE, role.getId(), "新增角色：" + role.getName(), "insert");
        return role.getId();
    }

    /**
     * 删除角色对应数据
     *
     * @param role
     */
    @Override
    public void deleteRoleWithTx(Role role) {
        // Loaded before the delete so that the op log can still record the role's id and name
        // afterwards.
        Role deleteRole = uRoleMapper.selectByPrimaryKey(role);
        // 查询是否有用户引用该角色
        int count = roleUserMapper.countByParams(role);
        // 如果有则不允许删除
        if (count > 0) {
            // Thrown before any delete, so a role that still has users keeps both its row and its
            // function links.
            throw OdyExceptionFactory.businessException("010078");
        }
        // 删除角色
        uRoleMapper.delete(role);
        // 删除权限角色对应关系
        RoleFunction roleFunction = new RoleFunction();
        roleFunction.setRoleId(role.getId());
        // Function links are removed by role id after the role row itself.
        uRoleFunctionMapper.deleteByRoleId(roleFunction);
        OpLogUtil.operateAdd(OpLogEnum.ROLE, deleteRole.getId(), "删除角色：" + deleteRole.getName(), "deleteWithTx");
    }

    /**
     * 根据id查询角色
     *
     * @param role
     */
    @Override
    public Role getRoleById(Role role) {
        return uRoleMapper.selectByPrimaryKey(role);
    }

    /**
     * 按照条件获取角色
     *
     * @param role
     * @return
     */
    @Override
    public PageResult<Role> getRoleByExamplePg(Role role) {
        PageResult<Role> pageResult = new PageResult<>();
        // The count runs first, so a total of zero skips the page query and returns an empty list.
        int total = uRoleMapper.countPage(role);
        pageResult.setTotal(total);
        if (total == 0) {
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        List<Role> list = uRoleMapper.selectPage(role);
        pageResult.setListObj(list);
        return pageResult;
    }

    /**
     * 角色信息修改与角色功能调整
     *
     * @param role
     * @return
     */
    @Override
    public Role updateRoleAndFunctionWithTx(RoleVo role) {
        Role param = new Role();
        param.setId(role.getId());
        // Read before the update, so the method returns the role as it was before its name and
        // description changed.
        Role updateRole = uRoleMapper.selectByPrimaryKey(param);
        // 检测同名
        Role record = new Role();
        record.setId(role.getId());
        record.setName(role.getName());
        record.setDesc(role.getDesc());
        record.setEntityId(role.getEntityId());
        record.setEntityType(role.getEntityType());
        record.setPlatformId(role.getPlatformId());
        // The same duplicate check as on create, but the id is also set in the parameters.
        int count = uRoleMapper.countByParam(record);
        if (count > 0) {
            throw OdyExceptionFactory.businessException("010077");
        }

        // 修改角色信息
        uRoleMapper.updateNameAndDesc(record);

        // 处理角色-功能映射
        List<Long> functionIds = role.getFunctionIds();
        RoleFunction queryParam = new RoleFunction();
        queryParam.setRoleId(role.getId());
        List<RoleFunction> roleFunctions = uRoleFunctionMapper.selectByRoleId(queryParam);
        Set<Long> funcIdsInDb = roleFunctions.stream().map(RoleFunction::getFunctionId).collect(Collectors.toSet());
        // A null functionIds means keep the current links: the target set equals the database set,
        // so nothing is added.
        if (functionIds == null) {
            functionIds = new ArrayList<>(funcIdsInDb);
        }
        // 取出本次应当删除的关联关系
        List<Long> deleteList;
        // An explicit deleteFunctionIds list is used as given. Otherwise everything in the
        // database but not in functionIds is deleted. For example, db {1,2,3} and request [2,3,4]
        // delete [1] and add [4].
        if (role.getDeleteFunctionIds() != null) {
            deleteList = new ArrayList<>(role.getDeleteFunctionIds());
        } else {
            deleteList = new ArrayList<>(funcIdsInDb);
            deleteList.removeAll(functionIds);
        }
        // 删除多余的映射关系
        UserInfo userInfo = UserContainer.getUserInfo();
        if (!deleteList.isEmpty()) {
            RoleVo deleteParam = new RoleVo();
            deleteParam.setFunctionIds(deleteList);
            deleteParam.setId(role.getId());
            deleteParam.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            deleteParam.setUpdateUsername(userInfo.getUsername());
            // The delete parameter carries the update time and username of the current user along
            // with the role id and the function ids.
            uRoleFunctionMapper.batchDelete(deleteParam);
        }
        List<Long> addList = new ArrayList<>(functionIds);
        // Only ids that are not yet linked are inserted, so ids already in the database are never
        // inserted twice.
        addList.removeAll(funcIdsInDb);
        // 新增映射关系
        if (!addList.isEmpty()) {
            for (List<Long> functionList : Lists.partition(addList, 500)) {
                // 批量写入功能role
                uRoleFunctionMapper.batchInsertSelect(functionList, role.getId(), userInfo.getUsername());
            }
        }
        return updateRole;

    }

    @Override
    public Boolean copyRoleWithTx(Long roleId, Long companyId) {
        // A null roleId fails here, before any lookup or insert.
        Objects.requireNonNull(roleId, "未获取到角色ID");
        // 复制角色，名称后追加"-复制"后缀
        Role role = copyRole(roleId, companyId);
        // 批量复制RoleFunction
        this.uRoleFunctionWriteManage.copyRoleFunctionBatch(role.getId(), roleId);
        return true;
    }

    private Role copyRole(Long roleId, Long companyId) {
        Role role = new Role();
        role.setId(roleId);
        role.setCompanyId(companyId);
        // 根据Id，先获取需要复制的角色
        role = uRoleMapper.selectByPrimaryKey(role);
        if (null != role) {
            // Clearing the id makes the insert below create a new row instead of targeting the
            // source.
            role.setId(null);
            String roleName = role.getName();
            // The name becomes the source name plus "-" plus the localized "复制" message, e.g.
            // "Admin" becomes "Admin-复制".
            String copyName = roleName + "-" + I18nUtil.getI18nMessage("复制");
            role.setName(copyName);
            //校验角色是否存在（相同的角色名称是不允许的）
            List<Role> roleLikeName = uRoleMapper.getRoleLikeName(role);
            if (CollectionUtils.isNotEmpty(roleLikeName)) {
                //如果相似的角色名已经存在，那么在查到的角色名称后面再增加一个"-复制"的后缀
                Role role1 = roleLikeName.get(0);
                copyName = role1.getName() + "-" + I18nUtil.getI18nMessage("复制");
                role.setName(copyName);
            }
            //创建人与创建时间以当前为准，最后修改人与最后修改时间清空
            role.setCreateUserid(UserContainer.getUserInfo().getUserId());
            role.setCreateUsername(UserContainer.getUserInfo().getUsername());
            role.setCreateTime(new Timestamp(System.currentTimeMillis()));
            role.setCreateTimeDb(new Timestamp(System.currentTimeMillis()));
            role.setUpdateTime(null);
            role.setUpdateUserid(null);
            role.setUpdateUsername(null);
            uRoleMapper.insert(role);
        }

        return role;
    }

}
