/*
 * Reads login sessions, users and permissions from the database for the containers. Tokens are
 * matched against user_cookie or employee_cookie rows and kept only when isValid accepts them.
 * User ids then load member, employee or tenant-account records. readAuth parses the u_user_auth
 * JSON, which listAuthIds and listAuthMerchants turn into ids. Functions are resolved through the
 * employee's roles for the current company. Row values are read loosely through toLong and toDate,
 * so both numbers and strings from the mappers are accepted.
 */
package com.calvatro.user.client.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.tenant.model.po.EmployeeAccount;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.EmployeeAccountMapper;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.dao.EmployeeMapper;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.FunctionWriteManage;
import com.calvatro.user.business.manage.UnionLoginManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.client.model.dto.FunctionInfo;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.Function;
import com.calvatro.user.model.dto.FunctionVO;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.enums.AuthOrgTypeEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.utils.AESUtil3;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 登录会话与登录用户的读取：按 ut 查 cookie 记录（登录时 LoginManageImpl / EmployeeAccountServiceImpl 写入），
 * 按用户 id 查会员、员工、租户账号，以及员工的数据权限（u_user_auth，{@link UserMapper#getUserAuth}）和功能权限。
 * <p>
 * 只读数据库，不缓存；缓存由各容器在请求内完成。
 */
@Component
public class SessionLoader {

    private static final Logger LOGGER = LoggerFactory.getLogger(SessionLoader.class);

    /** 会员登录记录（CookieMapper 写入的表，UserCookie 按命名规则对应 user_cookie） */
    static final String MEMBER_COOKIE_SQL = "SELECT user_id AS userId, is_deleted AS isDeleted, expiration_time AS expirationTime"
            + " FROM user_cookie WHERE cookie_value = #{ut}";

    /** 商家权限中“未指定渠道”的键 */
    private static final String NO_CHANNEL = "-1";

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private EmployeeCookieMapper employeeCookieMapper;

    @Autowired
    private EmployeeMapper employeeMapper;

    @Autowired
    private EmployeeAccountMapper employeeAccountMapper;

    @Autowired
    private ChannelMapper channelMapper;

    @Autowired
    private UUserIdentityMapper uUserIdentityMapper;

    @Autowired
    private UnionLoginManage unionLoginManage;

    @Autowired
    private EmployeeManage employeeManage;

    @Autowired
    private UserRoleWriteManage userRoleWriteManage;

    @Autowired
    private FunctionWriteManage functionWriteManage;

    /**
     * 会员会话：未删除、未过期的 user_cookie 记录，没有时为 null。
     */
    public LoginSession findMemberSession(String ut) {
        if (StringUtils.isBlank(ut)) {
            return null;
        }
        // Several rows may match; the first valid one wins, and deleted or expired rows are
        // skipped. A member session has no platform, so platformId is null.
        List<Map<String, Object>> rows = userMapper.listMapBySql(MEMBER_COOKIE_SQL, Collections.singletonMap("ut", ut));
        for (Map<String, Object> row : rows) {
            if (isValid(row)) {
                return new LoginSession(ut, toLong(row.get("userId")), null, toDate(row.get("expirationTime")));
            }
        }
        return null;
    }

    /**
     * 员工会话（cookieName 为 ut）或租户账号会话（cookieName 为 tenant_ut）：未删除、未过期的 employee_cookie 记录。
     */
    public LoginSession findEmployeeSession(String ut, CookieKeyEnum cookieName) {
        if (StringUtils.isBlank(ut)) {
            return null;
        }
        // Rows are filtered by both token and cookie name, so the same value stored under another
        // cookie name does not match.
        List<Map<String, Object>> rows = employeeCookieMapper.listForMap(new QueryParam()
                .selects("userId", "platformId", "isDeleted", "expirationTime")
                .eq("cookieValue", ut)
                .eq("cookieName", cookieName.getKey()));
        for (Map<String, Object> row : rows) {
            if (isValid(row)) {
                // platformId is read as a long and narrowed with intValue; a missing platform
                // stays null.
                Long platformId = toLong(row.get("platformId"));
                return new LoginSession(ut, toLong(row.get("userId")), platformId == null ? null : platformId.intValue(),
                        toDate(row.get("expirationTime")));
            }
        }
        return null;
    }

    /** 会员信息（u_user），不存在时为 null */
    public UserInfo loadMember(Long userId) {
        if (userId == null) {
            return null;
        }
        // Only undeleted rows count, so a deleted member returns null just like a missing one.
        UUserPO user = userMapper.get(new QueryParam().eq("id", userId).eq("isDeleted", 0));
        if (user == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        info.setId(user.getId());
        info.setUserId(user.getId());
        info.setUsername(user.getUsername());
        info.setNickname(user.getNickname());
        // The stored mobile passes through AESUtil3.decrypt before it is set on the result.
        info.setMobile(AESUtil3.decrypt(user.getMobile()));
        info.setHeadPicUrl(user.getHeadPicUrl());
        return info;
    }

    /** 员工信息（employee），不存在时为 null */
    public UserInfo loadEmployee(Long userId) {
        if (userId == null) {
            return null;
        }
        EmployeePO employee = employeeMapper.get(new QueryParam().eq("id", userId).eq("isDeleted", 0));
        if (employee == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        info.setId(employee.getId());
        info.setUserId(employee.getId());
        info.setUsername(employee.getUsername());
        info.setMobile(AESUtil3.decrypt(employee.getMobile()));
        info.setIdentityCardName(employee.getIdentityCardName());
        info.setHeadPicUrl(employee.getHeadPicUrl());
        info.setAdministrationLevel(employee.getAdministrationLevel());
        // Adds the employee's authOn value from EmployeeManage; when no record comes back, authOn
        // stays null.
        EmployeeOnDTO employeeOn = employeeManage.getEmployeeOn(EmployeeOnDTO.of(userId));
        info.setAuthOn(employeeOn == null ? null : employeeOn.getAuthOn());
        return info;
    }

    /** 租户账号信息（employee_account），accountId 为账号 id；不存在时为 null */
    public UserInfo loadTenantAccount(Long accountId) {
        if (accountId == null) {
            return null;
        }
        EmployeeAccount account = employeeAccountMapper.get(new QueryParam().eq("id", accountId).eq("isDeleted", 0));
        if (account == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        // id and userId both carry the user id stored on the account, while accountId keeps the
        // account's own id.
        info.setId(account.getUserId());
        info.setUserId(account.getUserId());
        info.setAccountId(account.getId());
        info.setUsername(account.getUsername());
        return info;
    }

    /** 会员的联合登录（第三方账号绑定）信息 */
    public Map<Integer, Object> loadUnionInfo(Long userId) {
        return userId == null ? null : unionLoginManage.getUserUnionInfoMap(userId);
    }

    /** 会员在某渠道身份下的会员类型和等级（u_user_identity），没有时为 null */
    public Map<String, Object> loadTypeAndMemberInfo(Long userId, Integer identityTypeCode) {
        if (userId == null) {
            return null;
        }
        List<Map<String, Object>> rows = uUserIdentityMapper.listForMap(new QueryParam()
                .selects("identityTypeCode", "memberTypeId", "memberLevelId")
                .eq("userId", userId)
                .eq("identityTypeCode", identityTypeCode)
                .eq("isDeleted", 0));
        // Only the first matching row is returned; its keys are the selected property names.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * 员工某类数据权限的机构 id（店铺、仓库、渠道、客户、供应商）；entityType 为 u_user_auth.entity_type
     * （AuthOrgTypeEnum，客户和渠道为 DepartmentTypeEnum 的值）。
     */
    public List<Long> listAuthIds(Long userId, int entityType) {
        // Each array element is a plain id or an object whose values are ids. Zero, negative,
        // unreadable and repeated ids are dropped: [5, "7", {"3": 9}, 5, 0] gives [5, 7, 9].
        List<Long> ids = new ArrayList<>();
        for (Object item : readAuth(userId, entityType)) {
            if (item instanceof Map) {
                for (Object value : ((Map<?, ?>) item).values()) {
                    addId(ids, toLong(value));
                }
            } else {
                addId(ids, toLong(item));
            }
        }
        return ids;
    }

    /**
     * 员工的商家权限：商家 id -> 授权渠道的 id（按渠道授权时记为 {渠道id: 商家id}，直接授权时渠道为 -1）。
     */
    public Map<Long, Set<Long>> listAuthMerchants(Long userId) {
        // Example: [12, {"3": 40}, {"-1": 41}, {"x": 42}] gives {12: {}, 40: {3}, 41: {}, 42: {}}.
        // Only numeric keys other than -1 become channel ids, and the merchant is kept either way.
        Map<Long, Set<Long>> merchants = new LinkedHashMap<>();
        for (Object item : readAuth(userId, AuthOrgTypeEnum.MERCHANT.getType())) {
            if (item instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) item).entrySet()) {
                    Long merchantId = toLong(entry.getValue());
                    if (merchantId == null || merchantId <= 0) {
                        continue;
                    }
                    // computeIfAbsent keeps one entry per merchant, so a merchant granted through
                    // channels 3 and 8 in separate objects ends with {3, 8}.
                    Set<Long> channelIds = merchants.computeIfAbsent(merchantId, k -> new LinkedHashSet<>());
                    String channel = String.valueOf(entry.getKey());
                    if (!NO_CHANNEL.equals(channel) && StringUtils.isNumeric(channel)) {
                        channelIds.add(Long.valueOf(channel));
                    }
                }
            } else {
                Long merchantId = toLong(item);
                if (merchantId != null && merchantId > 0) {
                    merchants.computeIfAbsent(merchantId, k -> new LinkedHashSet<>());
                }
            }
        }
        return merchants;
    }

    /** 渠道信息，按 id */
    public Map<Long, ChannelInfoOutDTO> listChannels(Set<Long> channelIds) {
        Map<Long, ChannelInfoOutDTO> channels = new LinkedHashMap<>();
        // Null or empty input returns an empty map without a query.
        if (channelIds == null || channelIds.isEmpty()) {
            return channels;
        }
        List<ChannelPO> list = channelMapper.list(new QueryParam().in("id", channelIds).eq("isDeleted", 0));
        for (ChannelPO po : list) {
            ChannelInfoOutDTO channel = new ChannelInfoOutDTO();
            channel.setId(po.getId());
            channel.setChannelCode(po.getChannelCode());
            channel.setChannelName(po.getChannelName());
            channel.setChannelMode(po.getChannelMode());
            // Keyed by id in the order the rows come back. The query excludes deleted channels, so
            // requested ids can be missing from the map.
            channels.put(po.getId(), channel);
        }
        return channels;
    }

    /**
     * 员工在某平台的功能权限：该平台下员工角色拥有的功能编码（逗号分隔）和路径；platformId 为 null 时不区分平台。
     */
    public FunctionInfo loadFunctions(Long userId, Integer platformId) {
        FunctionInfo info = new FunctionInfo();
        // Defaults to an empty code string and an empty path set, which is what a null user or an
        // employee with no matching roles gets.
        info.setFunctionCodes("");
        info.setFunctionPaths(new LinkedHashSet<>());
        if (userId == null) {
            return info;
        }
        UserRoleDTO roleParam = new UserRoleDTO();
        roleParam.setUserId(userId);
        roleParam.setCompanyId(SystemContext.getCompanyId());
        // Roles are looked up for the company in SystemContext, then narrowed to the requested
        // platform; a null platformId keeps the roles of every platform.
        List<Role> roles = userRoleWriteManage.getUserRealRole(roleParam);
        List<Long> roleIds = roles == null ? Collections.emptyList() : roles.stream()
                .filter(r -> platformId == null || Objects.equals(r.getPlatformId(), platformId))
                .map(Role::getId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Null role ids and duplicates are removed first, so roles that all lack ids also end
        // here.
        if (roleIds.isEmpty()) {
            return info;
        }
        FunctionVO functionParam = new FunctionVO();
        functionParam.setRoleIds(roleIds);
        List<Function> functions = functionWriteManage.getAllFunctionByRoleIds(functionParam);
        // Linked sets drop repeats and keep first-seen order, so codes A, B, A yield "A,B". Blank
        // codes and paths are skipped.
        Set<String> codes = new LinkedHashSet<>();
        Set<String> paths = new LinkedHashSet<>();
        if (functions != null) {
            for (Function function : functions) {
                if (StringUtils.isNotBlank(function.getCode())) {
                    codes.add(function.getCode());
                }
                if (StringUtils.isNotBlank(function.getPath())) {
                    paths.add(function.getPath());
                }
            }
        }
        info.setFunctionCodes(String.join(",", codes));
        info.setFunctionPaths(paths);
        return info;
    }

    /** u_user_auth 中的权限：JSON 数组，元素为 id 或 {渠道id: 商家id} */
    private JSONArray readAuth(Long userId, int entityType) {
        // A null user, a blank stored value or text that fails to parse all give an empty array,
        // so callers never see null. Parse failures are logged with the raw text.
        if (userId == null) {
            return new JSONArray();
        }
        UserInDTO param = new UserInDTO();
        param.setUserId(userId);
        param.setEntityType(entityType);
        // The company from SystemContext is part of the lookup, alongside the user and the entity
        // type.
        param.setCompanyId(SystemContext.getCompanyId());
        String auth = userMapper.getUserAuth(param);
        if (StringUtils.isBlank(auth)) {
            return new JSONArray();
        }
        try {
            return JSON.parseArray(auth);
        } catch (RuntimeException e) {
            LOGGER.warn("用户 {} 类型 {} 的数据权限无法解析: {}", userId, entityType, auth);
            return new JSONArray();
        }
    }

    private static void addId(List<Long> ids, Long id) {
        // The linear contains check skips repeats while keeping first-seen order; non-positive ids
        // are discarded.
        if (id != null && id > 0 && !ids.contains(id)) {
            ids.add(id);
        }
    }

    /** 记录未删除且未过期 */
    private static boolean isValid(Map<String, Object> row) {
        // A row without a readable userId is rejected outright. A row counts as not deleted only
        // when isDeleted is missing or 0. An expiry in the past rejects the row, and a missing
        // expiry never expires.
        if (row == null || toLong(row.get("userId")) == null) {
            return false;
        }
        Long isDeleted = toLong(row.get("isDeleted"));
        if (isDeleted != null && isDeleted != 0) {
            return false;
        }
        Date expiration = toDate(row.get("expirationTime"));
        return expiration == null || expiration.after(new Date());
    }

    private static Long toLong(Object value) {
        // Numbers are truncated to long, so 3.7 gives 3. JSON objects give null. After trimming,
        // text counts only if it is an optional minus followed by digits: " 12 " gives 12, and
        // "12a" gives null.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof JSONObject || value == null) {
            return null;
        }
        String text = value.toString().trim();
        return text.matches("-?\\d+") ? Long.valueOf(text) : null;
    }

    private static Date toDate(Object value) {
        // Accepts a Date, or a LocalDateTime read in the system time zone. Anything else gives
        // null, which isValid treats as no expiry.
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof LocalDateTime) {
            return Date.from(((LocalDateTime) value).atZone(ZoneId.systemDefault()).toInstant());
        }
        return null;
    }
}
