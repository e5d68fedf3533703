/*
 * Writes role and authorization assignments for users and departments. Role updates first delete
 * the requested removals, then reread the stored roles and insert only the ids not yet present, so
 * resubmitting an unchanged list inserts nothing. After a user's roles change, kickOutUser
 * disables that user's login cookies and refreshes each cookie value, unless the target is the
 * caller. The bulk authorization method reads each user's stored JSON id lists for three entity
 * types and merges them with the requested ids. It sorts the merged rows into an insert batch or
 * an update batch, and both batches are written after the loop.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.dao.RoleDepartmentMapper;
import com.calvatro.user.business.dao.RoleUserMapper;
import com.calvatro.user.business.dao.StoreInfoMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.EnpowerDTO;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.StoreInfoDTO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.UserLogin;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.dto.UserRoleVo;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.common.BasePO;
import com.calvatro.user.model.vo.UDepartmentUserVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean named userRoleWriteManage; collaborators are field-injected mappers
 * and services, and apart from the static logger the class holds no state of its own.
 */
@Service("userRoleWriteManage")
public class UserRoleWriteManageImpl implements UserRoleWriteManage {

    private static final Logger logger = LoggerFactory.getLogger(UserRoleWriteManageImpl.class);

    @Autowired
    private RoleUserMapper uUserRoleMapper;

    @Autowired
    private RoleDepartmentMapper roleDepartmentMapper;

    @Autowired
    private EmployeeManage employeeManage;

    @Autowired
    private DepartmentUserService departmentUserService;

    @Autowired
    private EmployeeCookieMapper employeeCookieMapper;

    @Autowired
    private UserMapper userMapper;
    
    @Autowired
    private StoreInfoMapper storeInfoMapper;


    /**
     * 更新角色
     * 1.删除角色
     * 2.新增角色
     */
    @Override
    public void batchUpdateUserRole(UserRoleDTO userRoleDTO) {
        // 处理需要删除的
        if (CollectionUtils.isNotEmpty(userRoleDTO.getDelRoleList())) {
            logger.debug("有{}条记录需要删除", userRoleDTO.getDelRoleList().size());
            // The mapper receives the whole DTO. Deletion runs before the lookup below, so the
            // lookup sees the rows as they stand after removal.
            uUserRoleMapper.batchDelete(userRoleDTO);
        } else {
            logger.debug("没有记录需要删除");
        }

        // 处理需要新增的
        UserRoleVo param = new UserRoleVo();
        param.setUserId(userRoleDTO.getUserId());
        List<Role> roleList = uUserRoleMapper.getUserRoleByParams(param);

        // Role ids already linked to the user after the delete step, taken through BasePO.getId.
        Set<Long> roleIdInDb = roleList.stream().map(BasePO::getId).collect(Collectors.toSet());
        Set<Long> newRoleIds = new HashSet<>(userRoleDTO.getRoleList());
        logger.debug("需要新增的数据 = 页面传过来的数据 - 已有的数据");
        // Example: the page sends roles [1, 2, 3] and the database holds [2]; after removeAll
        // newRoleIds is {1, 3}. Duplicates in the submitted list have already collapsed in the
        // HashSet.
        newRoleIds.removeAll(roleIdInDb);

        List<UserLogin> insertList = newRoleIds.stream().map(i -> {
            UserLogin userRole = new UserLogin();
            userRole.setUserId(userRoleDTO.getUserId());
            userRole.setRoleId(i);
            return userRole;
        }).collect(Collectors.toList());
        // Skips the mapper call when every submitted role already exists, so an empty batch is
        // never sent.
        if (!insertList.isEmpty()) {
            uUserRoleMapper.batchInsert(insertList);
        }

        // 刷新权限缓存
        kickOutUser(userRoleDTO.getUserId());
    }

    /**
     * Same delete-then-add-missing flow as batchUpdateUserRole, keyed by operaDepartmentId instead
     * of a user id; it accepts a null lookup result and does not call kickOutUser.
     */
    @Override
    public void batchUpdateDepartmentRole(UserRoleDTO userRoleDTO) {
        // 处理需要删除的
        if (CollectionUtils.isNotEmpty(userRoleDTO.getDelRoleList())) {
            logger.debug("有{}条记录需要删除", userRoleDTO.getDelRoleList().size());
            roleDepartmentMapper.batchDelete(userRoleDTO);
        } else {
            logger.debug("没有记录需要删除");
        }

        // 处理需要新增的
        UserRoleVo param = new UserRoleVo();
        param.setOperaDepartmentId(userRoleDTO.getOperaDepartmentId());
        List<Role> roleList = roleDepartmentMapper.getDepartmentRoleByParams(param);

        Set<Long> newRoleIds = new HashSet<>(userRoleDTO.getRoleList());

        // With a null or empty lookup result, every submitted role id is queued for insert.
        if (null != roleList && !roleList.isEmpty()) {
            Set<Long> roleIdInDb = roleList.stream().map(BasePO::getId).collect(Collectors.toSet());
            logger.debug("需要新增的数据 = 页面传过来的数据 - 已有的数据");
            newRoleIds.removeAll(roleIdInDb);
        }

        List<UserLogin> insertList = newRoleIds.stream().map(i -> {
            UserLogin userRole = new UserLogin();
            // Rows carry only the department id and the role id; no user id is set.
            userRole.setDepartmentId(userRoleDTO.getOperaDepartmentId());
            userRole.setRoleId(i);
            return userRole;
        }).collect(Collectors.toList());
        if (!insertList.isEmpty()) {
            roleDepartmentMapper.batchInsert(insertList);
        }
    }

    /**
     * Packs the three arguments into a UserLogin and hands it to the mapper's selectByExample as
     * the query example.
     */
    @Override
    public List<UserLogin> getUserRoleListByUserIdAndRoleId(Long userId, Long roleId, Integer isAvailable) {
        UserLogin userRole = new UserLogin();
        userRole.setUserId(userId);
        userRole.setRoleId(roleId);
        userRole.setIsAvailable(isAvailable);
        return uUserRoleMapper.selectByExample(userRole);
    }

    @Override
    public List<Role> getUserOrDepartmentRoles(UserRoleDTO params) {
        return uUserRoleMapper.getUserRoleByParam(params);
    }

    /**
     * Resolves the roles that apply to a user. When the employee's operaOn flag equals
     * TinyTypeEnum.NOT's value, roles are looked up through the departments the user belongs to
     * rather than by user id.
     */
    @Override
    public List<Role> getUserRealRole(UserRoleDTO params) {
        Long userId = params.getUserId();
        EmployeeOnDTO employeeOn = employeeManage.getEmployeeOn(EmployeeOnDTO.of(userId));
        if (Objects.equals(employeeOn.getOperaOn(), TinyTypeEnum.NOT.getValue())) {
            // Lists this user's department links through the generic IBaseService query, selecting
            // only the departmentId column.
            List<UDepartmentUserVO> departments = ((IBaseService) departmentUserService)
                    .list((AbstractQueryFilterParam) new Q(new String[]{"departmentId"}).eq("userId", userId));
            params.setOperaDepartmentIds(departments.stream().map(UDepartmentUserVO::getDepartmentId).collect(Collectors.toList()));
            // Clearing userId leaves the department ids as the lookup key. This changes the
            // caller's DTO, which keeps these values after the method returns.
            params.setUserId(null);
        }
        List<Role> list = uUserRoleMapper.getUserRoleByParam(params);
        return list;
    }

    /**
     * 登录用户踢下线
     */
    @Override
    public void kickOutUser(Long userId) {
        // A null user id leaves nothing to revoke, so the method returns at once.
        if (userId == null) {
            return;
        }
        // The id of the user making the request. When it equals the target, the method returns
        // without touching cookies, so refreshing one's own permissions does not log oneself out.
        Long loginUserId = EmployeeContainer.getUserId();
        // 刷新权限无需将当前登录用户强制下线
        if (null != loginUserId && loginUserId.longValue() == userId.longValue()) {
            return;
        }
        UserCookie param = UserCookie.of(userId);
        // The current time is set on the query object before listing; the mapper decides how it
        // filters cookies.
        param.setExpirationTime(new Date());
        List<UserCookie> list = employeeCookieMapper.listCookieByUserId(param);
        if (CollectionUtils.isNotEmpty(list)) {
            // 禁用当前用户下所有cookie
            employeeCookieMapper.disabledAllCookie(param);

            // The list was fetched before disabledAllCookie ran, so its cookie values are still at
            // hand to pass to EmployeeContainer.refreshUt one by one.
            list.forEach(o -> EmployeeContainer.refreshUt(o.getCookieValue()));
        }
    }

    /**
     * 批量为用户补充尚未拥有的角色
     */
    @Override
    public void batchUpdateUserRoleWithTX(EnpowerDTO param) {
        // Adds roles and never removes any: for each user in authUsers, only the roleList ids that
        // user lacks are queued, and all users' rows go out in one batch insert.
        List<Long> authUsers = param.getAuthUsers();
        List<Long> roleList = param.getRoleList();
        List<UserLogin> toSaveList = new ArrayList<>();
        for (Long userId : authUsers) {
            UserRoleVo vo = new UserRoleVo();
            vo.setUserId(userId);
            List<Role> userRoleArr = uUserRoleMapper.getUserRoleByParams(vo);
            // Stays empty when the lookup returns null or nothing, so every requested role is
            // added for that user.
            Set<Long> roleIdInDb = new HashSet<>();
            if (null != userRoleArr && !userRoleArr.isEmpty()) {
                Set<Long> roleIds = userRoleArr.stream().map(BasePO::getId).collect(Collectors.toSet());
                roleIdInDb.addAll(roleIds);
            }
            // Example: roleList [4, 5] and a user already holding [5]; the filter keeps only 4,
            // giving one row for that user.
            Set<Long> newRoleIds = new HashSet<>(roleList);
            List<UserLogin> insertList =
                    newRoleIds.stream().filter(id -> !roleIdInDb.contains(id)).map(i -> {
                        UserLogin userRole = new UserLogin();
                        userRole.setUserId(userId);
                        userRole.setRoleId(i);
                        return userRole;
                    }).collect(Collectors.toList());
            toSaveList.addAll(insertList);
        }
        if (!toSaveList.isEmpty()) {
            uUserRoleMapper.batchInsert(toSaveList);
        }
    }

    /**
     * 批量为用户追加商家、店铺、渠道权限
     */
    @Override
    public void batchUpdateUserAuthWithTX(EnpowerDTO param) {
        // For each user, the stored authorization strings for entity types 1, 2 and 7, read into
        // userAuthedMerchant, userAuthedStore and userAuthedChannel, are merged with the requested
        // ids. A user with no stored string for a type gets an insert row, and a user with one
        // gets an update row.
        List<Long> authUsers = param.getAuthUsers();
        List<Long> merchantList = param.getMerchantList();
        List<Long> channelList = param.getChannelList();
        List<Long> storeList = param.getStoreList();
        List<UserInDTO> upList = new ArrayList<>();
        List<UserInDTO> addList = new ArrayList<>();
        for (Long userId : authUsers) {
            UserInDTO user = new UserInDTO();
            user.setUserId(userId);
            // One DTO is reused for three lookups, with only entityType changed in between, so
            // each read must finish before the next setEntityType.
            user.setEntityType(1);
            // Every row this method reads or writes uses company id 2915L.
            user.setCompanyId(2915L);
            String userAuthedMerchant = userMapper.getUserAuth(user);

            user.setEntityType(2);
            String userAuthedStore = userMapper.getUserAuth(user);

            user.setEntityType(7);
            String userAuthedChannel = userMapper.getUserAuth(user);
            
            List<Long> upStoreIds = new ArrayList<>();
            if (null != storeList && !storeList.isEmpty()) {
                if (null != userAuthedStore && !userAuthedStore.isEmpty()) {
                    // The stored value is parsed as a JSON array of longs. Example: stored
                    // "[10,11]" with storeList [11,12] merges to [10,11,11,12]; distinct leaves
                    // [10,11,12], which is written back as an update.
                    List<Long> dbStoreIds = JSON.parseArray(userAuthedStore).toJavaList(Long.class);
                    dbStoreIds.addAll(storeList);
                    upStoreIds = dbStoreIds.stream().distinct().collect(Collectors.toList());
                    
                    UserInDTO upUser = new UserInDTO();
                    upUser.setUserId(userId);
                    upUser.setEntityType(2);
                    upUser.setCompanyId(2915L);
                    upUser.setAuthStr(JSON.toJSONString(upStoreIds));
                    upList.add(upUser);
                } else {
                    // No stored store string: the requested ids go to the insert batch as given,
                    // without deduplication.
                    UserInDTO upUser = new UserInDTO();
                    upUser.setUserId(userId);
                    upUser.setEntityType(2);
                    upUser.setCompanyId(2915L);
                    upStoreIds.addAll(storeList);
                    upUser.setAuthStr(JSON.toJSONString(upStoreIds));
                    addList.add(upUser);
                }
            } else {
                // No stores requested, so nothing is written for stores, but upStoreIds still
                // takes the stored ids so the merchant step can derive merchants from them.
                if (null != userAuthedStore && !userAuthedStore.isEmpty()) {
                    List<Long> dbStoreIds = JSON.parseArray(userAuthedStore).toJavaList(Long.class);
                    upStoreIds = dbStoreIds.stream().distinct().collect(Collectors.toList());
                }
            }
            
            // Channels follow the same merge rules as stores: merge and update when a stored
            // string exists, insert as given otherwise, and no write when none are requested.
            List<Long> upChannelIds = new ArrayList<>();
            if (null != channelList && !channelList.isEmpty()) {
                if (null != userAuthedChannel && !userAuthedChannel.isEmpty()) {
                    List<Long> dbChannelIds = JSON.parseArray(userAuthedChannel).toJavaList(Long.class);
                    dbChannelIds.addAll(channelList);
                    upChannelIds = dbChannelIds.stream().distinct().collect(Collectors.toList());
                    
                    UserInDTO upUser = new UserInDTO();
                    upUser.setUserId(userId);
                    upUser.setEntityType(7);
                    upUser.setCompanyId(2915L);
                    upUser.setAuthStr(JSON.toJSONString(upChannelIds));
                    upList.add(upUser);
                } else {
                    UserInDTO upUser = new UserInDTO();
                    upUser.setUserId(userId);
                    upUser.setEntityType(7);
                    upUser.setCompanyId(2915L);
                    upChannelIds.addAll(channelList);
                    upUser.setAuthStr(JSON.toJSONString(upChannelIds));
                    addList.add(upUser);
                }
            } else {
                if (null != userAuthedChannel && !userAuthedChannel.isEmpty()) {
                    List<Long> dbChannelIds = JSON.parseArray(userAuthedChannel).toJavaList(Long.class);
                    upChannelIds = dbChannelIds.stream().distinct().collect(Collectors.toList());
                }
            }
            
            // Merchants are written only when merchantList is non-empty. The result then combines
            // stored entries, entries derived from the user's stores and the requested ids.
            if (null != merchantList && !merchantList.isEmpty()) {
                List<Map<String, Long>> upMerchants = new ArrayList<Map<String, Long>>();
                List<Map<String, Long>> merchantsOfStore = new ArrayList<Map<String, Long>>();
                List<Map<String, Long>> newMerchants = new ArrayList<Map<String, Long>>();
                if (null != merchantList && !merchantList.isEmpty()) {
                    // Each requested merchant id becomes a one-entry map under the key "-1".
                    newMerchants = merchantList.stream().map(id -> new HashMap<String, Long>() {
                        {
                            put("-1", id);
                        }
                    }).collect(Collectors.toList());
                }
                
                if (null != upStoreIds && !upStoreIds.isEmpty()) {
                    // Store info is fetched for the merged store ids, or for the stored ids alone
                    // when no stores were requested.
                    List<StoreInfoDTO> list = storeInfoMapper.queryMerchantStoreInfo(upStoreIds);
                    if (null != list && !list.isEmpty()) {
                        // Stores missing a channel id or merchant id are skipped; each remaining
                        // store gives a map from its channel id, as a string, to its merchant id.
                        merchantsOfStore = list.stream().filter(s -> null != s.getChannelId() && null != s.getMerchantId()).map(s -> new HashMap<String, Long>() {
                            {
                                put(s.getChannelId().toString(), s.getMerchantId());
                            }
                        }).collect(Collectors.toList());
                    }
                }
                
                if (null != userAuthedMerchant && !userAuthedMerchant.isEmpty()) {
                    List<Map<String, Long>> dbMerchants = new ArrayList<>();
                    // The stored merchant string comes in two shapes. A JSON array of objects is
                    // detected by a '{'; a plain array of ids is converted to the same "-1"-keyed
                    // maps so both shapes merge the same way.
                    if (userAuthedMerchant.contains("{")) {
                        dbMerchants = JSON.parseArray(userAuthedMerchant).toJavaObject(
                                new TypeReference<List<Map<String, Long>>>() {
                                });
                    } else {
                        List<Long> merchantIdArr = JSON.parseArray(userAuthedMerchant).toJavaObject(
                                new TypeReference<List<Long>>() {
                                });
                        if (null != merchantIdArr && !merchantIdArr.isEmpty()) {
                            dbMerchants = merchantIdArr.stream().map(id -> new HashMap<String, Long>() {
                                {
                                    put("-1", id);
                                }
                            }).collect(Collectors.toList());
                        }
                    }
                    dbMerchants.addAll(merchantsOfStore);
                    dbMerchants.addAll(newMerchants);
                    // distinct compares maps by content, so {"-1": 5} from storage and from the
                    // request collapse into one entry. The order is stored entries, then
                    // store-derived ones, then requested ones.
                    upMerchants = dbMerchants.stream().distinct().collect(Collectors.toList());

                    UserInDTO upUser = new UserInDTO();
                    upUser.setUserId(userId);
                    upUser.setEntityType(1);
                    upUser.setCompanyId(2915L);
                    upUser.setAuthStr(JSON.toJSONString(upMerchants));
                    upList.add(upUser);
                } else {
                    // Insert path: store-derived and requested entries are concatenated without
                    // distinct.
                    UserInDTO upUser = new UserInDTO();
                    upUser.setUserId(userId);
                    upUser.setEntityType(1);
                    upUser.setCompanyId(2915L);
                    upMerchants.addAll(merchantsOfStore);
                    upMerchants.addAll(newMerchants);
                    upUser.setAuthStr(JSON.toJSONString(upMerchants));
                    addList.add(upUser);
                }
            }
        }
        // Inserts run before updates. Each batch holds at most one row per authUsers entry and
        // entity type, and a batch is sent only when it has rows.
        if (null != addList && !addList.isEmpty()) {
            userMapper.batchInsertUserAuth(addList);
        }
        if (null != upList && !upList.isEmpty()) {
            userMapper.batchUpdateUserAuth(upList);
        }
    }

}
