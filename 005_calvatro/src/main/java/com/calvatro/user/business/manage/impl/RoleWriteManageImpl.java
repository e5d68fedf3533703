/*
 * Manages roles and their links to function ids: paged lookups, create, update, batch permission
 * changes, copy and delete. Function links are changed by comparing the requested ids with the ids
 * already stored for a role, deleting the ones being removed and inserting new ones in chunks of
 * 500. The paged queries call PageHelper.startPage just before the mapper query, because
 * PageHelper applies paging to the next query run on the same thread. Shared employee ids are
 * stored on the role as a sorted JSON array string and turned back into employee records when a
 * single role is read. Create, delete and batch update also write an operation log entry.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.common.utils.OpLogUtil;
import com.calvatro.user.business.dao.RoleFunctionMapper;
import com.calvatro.user.business.dao.RoleMapper;
import com.calvatro.user.business.dao.RoleUserMapper;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.RoleFunctionWriteManage;
import com.calvatro.user.business.manage.RoleWriteManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.RoleFunction;
import com.calvatro.user.model.dto.RoleVo;
import com.calvatro.user.model.enums.oplog.OpLogEnum;
import com.calvatro.user.model.po.common.BasePO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleWriteManage")
public class RoleWriteManageImpl implements RoleWriteManage {

   @Autowired
   private RoleMapper uRoleMapper;

   @Autowired
   private RoleUserMapper roleUserMapper;

   @Autowired
   private RoleFunctionMapper uRoleFunctionMapper;

   @Autowired
   private RoleFunctionWriteManage uRoleFunctionWriteManage;

   @Autowired
   private EmployeeManage employeeManage;

   @Override
   public List<Role> getListRoleData(Role role) {
      // Builds a new filter object so that only id, name, type and platform are taken from the
      // caller, and the company always comes from SystemContext rather than from the request.
      Role roleParams = new Role();
      roleParams.setId(role.getId());
      roleParams.setName(role.getName());
      roleParams.setType(role.getType());
      roleParams.setPlatformId(role.getPlatformId());
      roleParams.setCompanyId(SystemContext.getCompanyId());
      // A page number of 0 means it was not set and becomes page 1. Likewise a page size of 0
      // becomes 100, so the default is the first 100 rows.
      if (role.getCurrentPage() == 0) {
         roleParams.setCurrentPage( 1);
      } else {
         roleParams.setCurrentPage(role.getCurrentPage());
      }

      if (role.getItemsPerPage() == 0) {
         roleParams.setItemsPerPage( 100);
      } else {
         roleParams.setItemsPerPage(role.getItemsPerPage());
      }
      return uRoleMapper.selectPage(roleParams);
   }

   @Override
   public PageResult<Role> queryRolePageByFunction(RoleVo role) {

      int currentPage = role.getCurrentPage();
      int itemsPerPage = role.getItemsPerPage();
      // startPage has to come right before the mapper call, because PageHelper pages only the next
      // query on this thread.
      PageHelper.startPage(currentPage, itemsPerPage);


      Page<Role> page= uRoleMapper.queryRolePageByFunction(role);
      PageResult<Role> result = Optional.ofNullable(page).map(p -> {
         PageResult<Role> pageResult = new PageResult<>();
         List<Role> r = p.getResult();
         if(null!=r && !r.isEmpty()){
            // Joined rows can repeat a role, so they are collapsed by id and the later row wins.
            // Because the HashMap decides the order of values(), the list no longer follows the
            // query's row order.
            Map<Long, Role> dedupMap = r.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(),(n,o)->o));
            r = new ArrayList<>();
            r.addAll(dedupMap.values());

         }
         pageResult.setListObj(r);
         // The total is the count PageHelper reported before the duplicates were removed, so it
         // can be larger than the number of roles in the list.
         int total = new Long(p.getTotal()).intValue();
         pageResult.setTotal(total);
         return pageResult;
      }
      ).orElse(new PageResult<>());

      return result;
   }

   @Override
   public void batchUpdateRole( RoleVo role) {
      List<Long> functionIds = role.getFunctionIds();
      List<Long> delFunctionIds = role.getDeleteFunctionIds();

      List<Long> roleIds = role.getRoleIds();

      UserInfo userInfo = EmployeeContainer.getUserInfo();

      // Each role is handled on its own: its stored function ids are read first, and these decide
      // which of the requested ids actually need inserting.
      for(Long roleId :roleIds){
         RoleFunction queryParam = new RoleFunction();
         queryParam.setRoleId(roleId);
         List<RoleFunction> roleFunctions =  uRoleFunctionMapper.selectByRoleId(queryParam);
         Set<Long> funcIdsInDb = roleFunctions.stream().map(RoleFunction::getFunctionId).collect(Collectors.toSet());
         List<Long> deleteFunctionIds = new ArrayList<>();
         // Every requested delete id is sent for every role, whether or not that role has it
         // stored.
         if(null!=delFunctionIds && !delFunctionIds.isEmpty()){
            deleteFunctionIds.addAll(delFunctionIds);

         }

         if(!deleteFunctionIds.isEmpty()){
            RoleVo deleteParam = new RoleVo();
            deleteParam.setFunctionIds(deleteFunctionIds);
            deleteParam.setId(roleId);
            deleteParam.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            deleteParam.setUpdateUsername(userInfo.getUsername());
            uRoleFunctionMapper.batchDelete(deleteParam);
         }

         List<Long> addList = new ArrayList<>();
         if(null!=functionIds && !functionIds.isEmpty()){
            addList.addAll(functionIds);
         }

         // Only ids the role does not already have are inserted. For example, stored {1,2} and
         // requested [2,3] give an insert list of [3].
         addList.removeAll(funcIdsInDb);
         if(!addList.isEmpty()){
            // The ids are inserted in batches of at most 500, so 1200 ids become three calls of
            // 500, 500 and 200.
            for (List<Long> functionList : Lists.partition(addList, 500)) {
               uRoleFunctionMapper.batchInsertSelect(functionList, roleId, userInfo.getUsername());
            }
         }
         String content = String.format("修改角色权限:%d,新增权限项:%s,删除权限项:%s",roleId,JSON.toJSONString(addList),JSON.toJSONString(deleteFunctionIds));
         OpLogUtil.operateAdd(OpLogEnum.ROLE, roleId, content, "updateWithTx");
      }
   }

   @Override
   public Long saveRoleWithTx(RoleVo role) {
      Role record = new Role();
      record.setName(role.getName());
      record.setPlatformId(role.getPlatformId());
      record.setEntityId(role.getEntityId());
      record.setEntityType(role.getEntityType());
      // A matching role with the same name, platform, entity id and entity type blocks the insert
      // with error 010077.
      int count = uRoleMapper.countByParam(record);
      if (count > 0) {
         throw OdyExceptionFactory.businessException("010077");
      } else {

         role.setCreateUserid( UserContainer.getUserInfo().getUserId());
         role.setCreateUsername( UserContainer.getUserInfo().getUsername());
         role.setCreateTime(new Timestamp(System.currentTimeMillis()));

         List<Long> nes = role.getSharedIdList();
         if(null==nes){
            nes = new ArrayList<>();
         }
         // Sorting the shared employee ids makes the stored JSON the same for the same set, so
         // [5,2] is saved as "[2,5]". A null list is saved as "[]".
         nes = nes.stream().sorted().collect(Collectors.toList());
         role.setSharedList(JSON.toJSONString(nes));
         uRoleMapper.insert(role);
         UserInfo userInfo = UserContainer.getUserInfo();

         List<Long> functionIds = role.getFunctionIds();
         if (functionIds != null && functionIds.size() > 0) {
            for (List<Long> functionList : Lists.partition(functionIds, 500)) {
               // The id is read from role after insert, so the function rows and the log entry use
               // whatever id the insert put on it.
               uRoleFunctionMapper.batchInsertSelect(functionList, role.getId(), userInfo.getUsername());
            }
         }
         OpLogUtil.operateAdd(OpLogEnum.ROLE, role.getId(), "新增角色："+role.getName(), "insert");
         return role.getId();
      }
   }

   @Override
   public void deleteRoleWithTx(Role role) {
      // The role is loaded before it is deleted so that its id and name are still available for
      // the log entry afterwards.
      Role deleteRole = uRoleMapper.selectByPrimaryKey(role);
      int count = roleUserMapper.countByParams(role);
      // A role that still has assigned users cannot be deleted and raises 010078. Only when no
      // users are assigned are the role and its function rows removed.
      if (count > 0) {
         throw OdyExceptionFactory.businessException("010078");
      } else {
         uRoleMapper.delete(role);
         RoleFunction roleFunction = new RoleFunction();
         roleFunction.setRoleId(role.getId());
         uRoleFunctionMapper.deleteByRoleId(roleFunction);
         OpLogUtil.operateAdd(OpLogEnum.ROLE, deleteRole.getId(), "删除角色："+deleteRole.getName(), "deleteWithTx");
      }
   }

   @Override
   public Role getRoleById(Role role) {
      Role result = uRoleMapper.selectByPrimaryKey(role);
      if(null==result || null==result.getSharedList() || result.getSharedList().isEmpty()){
         return result;
      }else{
         String sharedListStr = result.getSharedList();
         // sharedList holds a JSON array of ids, which are passed to the employee lookup. The
         // results are then reduced to one entry per userId, keeping the last one.
         List<Long> employeeIds = JSON.parseArray(sharedListStr, Long.class);
         if( null!=employeeIds && !employeeIds.isEmpty()){
            List<EmployeeInfoDTO> empArr =  employeeManage.queryEmployeeByIds(employeeIds);
            Map<Long,EmployeeInfoDTO> refs = empArr.stream().collect(Collectors.toMap(EmployeeInfoDTO::getUserId,e->e,(o,n)->n));
            empArr = refs.values().stream().collect(Collectors.toList());
            result.setEmpArr(empArr);
         }
         return result;
      }
   }

   @Override
   public PageResult<Role> getRoleByExamplePg(Role role) {
      PageResult<Role> pageResult = new PageResult<>();
      int currentPage = role.getCurrentPage();
      int itemsPerPage = role.getItemsPerPage();
      // The same PageHelper rule applies: this call must stay right before queryRoleList.
      PageHelper.startPage(currentPage, itemsPerPage);
      Page<Role> page= uRoleMapper.queryRoleList(role);
      pageResult.setTotal(Long.valueOf(page.getTotal()).intValue() );;
      pageResult.setListObj(page.getResult());
      return pageResult;


   }

   @Override
   public Role updateRoleAndFunctionWithTx(RoleVo role) {
      Role param = new Role();
      param.setId(role.getId());
      // The role is loaded before the update, so the method returns its state from before this
      // change.
      Role updateRole = uRoleMapper.selectByPrimaryKey(param);
      Role record = new Role();
      record.setId(role.getId());
      record.setName(role.getName());
      record.setDesc(role.getDesc());
      record.setEntityId(role.getEntityId());
      record.setEntityType(role.getEntityType());
      record.setPlatformId(role.getPlatformId());
      record.setIsPublic(role.getIsPublic());
      int count = uRoleMapper.countByParam(record);
      if(count > 0) {
         throw OdyExceptionFactory.businessException("010077");
      } else {
         //更新角色

         List<Long> nes = role.getSharedIdList();
         if(null==nes){
            nes = new ArrayList<>();
         }
         nes = nes.stream().sorted().collect(Collectors.toList());
         record.setSharedList(JSON.toJSONString(nes));
         uRoleMapper.updateNameAndDesc(record);

         //获取所有Function
         List<Long> functionIds = role.getFunctionIds();

         RoleFunction queryParam = new RoleFunction();
         queryParam.setRoleId(role.getId());
         List<RoleFunction> roleFunctions =  uRoleFunctionMapper.selectByRoleId(queryParam);
         Set<Long> funcIdsInDb = roleFunctions.stream().map(RoleFunction::getFunctionId).collect(Collectors.toSet());
         // A null function list means the function links are left as they are. The stored ids
         // become the requested set, so nothing is added.
         if (functionIds == null) {
            functionIds = new ArrayList<>(funcIdsInDb);
         }
         //删除函数
         List<Long> deleteList;
         // Explicit delete ids are used as given. Without them, any stored id that is not in the
         // requested set is removed. For example, stored {1,2,3} with requested [2,4] deletes
         // [1,3] and adds [4].
         if(role.getDeleteFunctionIds()!=null){
            deleteList=new ArrayList<>(role.getDeleteFunctionIds());
         }else {
            deleteList=new ArrayList<>(funcIdsInDb);
            deleteList.removeAll(functionIds);
         }


         UserInfo userInfo = UserContainer.getUserInfo();

         if(!deleteList.isEmpty()){
            RoleVo deleteParam = new RoleVo();
            deleteParam.setFunctionIds(deleteList);
            deleteParam.setId(role.getId());
            deleteParam.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            deleteParam.setUpdateUsername(userInfo.getUsername());
            uRoleFunctionMapper.batchDelete(deleteParam);
         }
         //新增函数
         List<Long> addList = new ArrayList<>(functionIds);
         addList.removeAll(funcIdsInDb);//TODO 若之前已经删除，再添加回来呢
         if(!addList.isEmpty()){
            for (List<Long> functionList : Lists.partition(addList, 500)) {
               uRoleFunctionMapper.batchInsertSelect(functionList, role.getId(), userInfo.getUsername());
            }
         }

         return updateRole;
      }

   }

   @Override
   public Boolean copyRoleWithTx(Long roleId, Long companyId)  {
      // A null roleId fails at once. The role row is copied first, and then its function links are
      // copied from the source role onto the new role's id.
      Objects.requireNonNull(roleId, "未获取到角色ID");
      Role role = copyRole(roleId, companyId);
      uRoleFunctionWriteManage.copyRoleFunctionBatch(role.getId(),roleId);
      return true;
   }


   private Role copyRole(Long roleId, Long companyId) {
      Role role = new Role();
      role.setId(roleId);
      role.setCompanyId(companyId);
      // The source role is looked up by both id and company, and null is returned if no such role
      // exists.
      role = uRoleMapper.selectByPrimaryKey(role);
      if (null != role) {
         // Clearing the id makes the insert create a new row instead of pointing at the source
         // role.
         role.setId(null);
         String roleName  = role.getName();
         // The copy is named after the source with "-" and the localized copy suffix added. If
         // getRoleLikeName returns any roles, the first one's name gets the suffix instead.
         String copyName =  roleName+ "-"+I18nUtil.getI18nMessage("复制");
         role.setName(copyName);
         List<Role> roleLikeName = uRoleMapper.getRoleLikeName(role);
         if(CollectionUtils.isNotEmpty(roleLikeName)) {
            Role role1 = roleLikeName.get(0);
             copyName =   role1.getName()+ "-"+I18nUtil.getI18nMessage("复制");
            role.setName(copyName);
         }
         // The copy is recorded as created by the current user at the current time, and the update
         // fields inherited from the source are cleared.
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
