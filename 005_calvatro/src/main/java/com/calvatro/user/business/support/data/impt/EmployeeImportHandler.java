/*
 * Validates the rows of an employee spreadsheet import, then either creates each new employee with
 * its roles or, for an account that already exists, replaces only its roles. doImport(list, param)
 * walks the rows in order and adds one ExcelMsg per rejected or failed row. Organizations (keyed
 * by code) and positions (keyed by name) are loaded once, before the loop. Validation writes
 * derived values (orgnizationId, sexNum, positionId, roleVos) back into the item, and the per-row
 * doImport and createUserRole read them later, so validation must run first. Sets of the user
 * names and phones seen so far catch duplicates within the file.
 */
package com.calvatro.user.business.support.data.impt;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Functions;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.mapper.ExceptionCodeMapper;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.user.business.dao.DepartmentUserMapper;
import com.calvatro.user.business.dao.FunctionMapper;
import com.calvatro.user.business.dao.RoleMapper;
import com.calvatro.user.business.dao.RoleUserMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.OrgnizationService;
import com.calvatro.user.business.manage.PasswordManage;
import com.calvatro.user.business.manage.PositionManage;
import com.calvatro.user.business.manage.RoleWriteManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserLogin;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.po.UDepartmentUserPO;
import com.calvatro.user.model.utils.Md5Util;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UDepartmentUserVO;
import com.calvatro.user.model.vo.UOrgnizationVO;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Handler for the "employeeImport" type; importData returns the accumulated row errors, which is
 * an empty list when no row was rejected.
 */
@Component("employeeImportHandler")
public class EmployeeImportHandler implements IAsyncDataImportHandler<DataImportItem> {

    private static final Logger logger = LoggerFactory.getLogger(EmployeeImportHandler.class);

    @Resource
    private PositionManage positionWriteManage;

    @Resource
    private EmployeeManage employeeManage;

    @Resource
    private DepartmentService departmentService;

    @Autowired
    private OrgnizationService orgnizationService;

    @Resource
    private DepartmentUserService departmentUserService;

    @Resource
    private IAsyncDataImportAware<DataImportItem> dataImportAware;

    @Autowired
    private PasswordManage passwordManage;

    @Autowired
    private RoleMapper roleMapper;

    @Autowired
    private RoleWriteManage roleWriteManage;

    @Autowired
    private FunctionMapper functionMapper;

    @Autowired
    private RoleUserMapper roleUserMapper;

    @Autowired
    private UserRoleWriteManage userRoleWriteManage;

    @Autowired
    private DepartmentUserMapper departmentUserMapper;

    @Resource
    private ExceptionCodeMapper exceptionCodeMapper;

    /**
     * Returns the injected aware bean as is.
     */
    @Override
    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }

    /**
     * Item key for the comma separated role names, read by both the existing-user branch and
     * getRoleNames.
     */
    private String roleNames = "roleNames";

    private String departmentCode = "departmentCode";

    /**
     * Failures while creating an employee or linking a department are caught per row and become
     * ExcelMsg entries; other exceptions, such as those from the lookups or from role rebinding of
     * existing users, propagate out of this method.
     */
    @Override
    public List<ExcelMsg> importData(List<DataImportItem> list, DataImportParam dataImportParam) throws Exception {
        List<ExcelMsg> errors = doImport(list, dataImportParam);
        return errors;
    }

    @Override
    public String getImportType() {
        return "employeeImport";
    }

    private List<ExcelMsg> doImport(List<DataImportItem> list, DataImportParam dataImportParam) {
        // Fixes the company id in SystemContext before any lookup, so the queries below run under
        // that company.
        SystemContext.setCompanyId(2915L);
        List<ExcelMsg> errors = Lists.newArrayList();
        // The importing user's id comes from the "_userId" parameter; a missing key passes null
        // on, and a value of another type fails the cast.
        Long userId = (Long)dataImportParam.getParameters().get("_userId");
        List<UOrgnizationVO> orgnizations = orgnizationService.list(userId);
        // toMap has no merge function here, so two organizations with the same code make collect
        // throw IllegalStateException before any row is handled.
        Map<String, UOrgnizationVO> orgnizationMap = orgnizations.stream().collect(Collectors.toMap(UOrgnizationVO::getCode, Functions.identity()));
        List<PositionInputDTO> positions = positionWriteManage.queryPosition(new PositionInputDTO());
        // On duplicate position names the later entry wins through (v1, v2) -> v2.
        Map<String, PositionInputDTO> positionMap = positions.stream().collect(Collectors.toMap(PositionInputDTO::getPositionName, Function.identity(),(v1,v2) -> v2));
        // Phones are only compared with earlier rows of this file, not with stored employees.
        Set<String> phones = new HashSet<>();
        // 记录Excel中的账户
        Set<String> userNames = new HashSet<>();
        for (DataImportItem item : list) {
            //校验
            String userName = item.getString("userName");
            if (StringUtils.isBlank(userName)){
                errors.add(new ExcelMsg(item.getRow(), "\u7528\u6237\u8d26\u6237\u4e0d\u80fd\u4e3a\u7a7a"));
                continue;
            }
            // Example: "ab_12" (5 characters) and "john.doe1" (dot) are rejected, while
            // "john_doe1" passes.
            if (!userName.matches("^[0-9a-zA-Z_]{6,20}$")){
                errors.add(new ExcelMsg(item.getRow(), "\u7528\u6237\u8d26\u6237\u683c\u5f0f\u4e0d\u6b63\u786e\uff0c\u75316-20\u4f4d\u5b57\u6bcd/\u6570\u5b57/\u4e0b\u5212\u7ebf\u7ec4\u6210"));
                continue;
            }
            // The name is recorded before the database check and before the later checks, so a
            // second row with the same account is flagged as a duplicate even if the first row
            // failed afterwards.
            if (!userNames.add(userName)) {
                errors.add(new ExcelMsg(item.getRow(), "\u7528\u6237\u8d26\u6237\u91cd\u590d"));
                continue;
            }
            userNames.add(userName);
            // An existing account switches to role rebinding only; the department, phone, password
            // and other columns of this row are neither validated nor applied.
            EmployeeVO userByUsername = employeeManage.get(new Q("id").eq("username", userName));
            if (userByUsername != null) {
                logger.info("\u7528\u6237\u5df2\u5b58\u5728\u5c1d\u8bd5\u7ed1\u5b9a\u89d2\u8272");
                String roleNames_ = item.getString(roleNames);
                // For an existing user an empty role column is an error, whereas a new user may
                // omit roles because getRoleNames returns true on blank input.
                if(StringUtils.isBlank(roleNames_)){
                    errors.add(new ExcelMsg(item.getRow(), "\u672a\u83b7\u53d6\u5230\u89d2\u8272\uff0c\u7cfb\u7edf\u4e0d\u505a\u4efb\u4f55\u66f4\u65b0"));
                    continue;
                }
                boolean flag = getRoleNames(item, errors);
                if (!flag){
                    continue;
                }
                // Replaces the existing user's roles with those that getRoleNames stored under
                // roleVos; exceptions here are not caught.
                createUserRole(item, userByUsername.getId());
                continue;
            }
            //校验部门:必须是系统中已存在的部门
            String departmentCode = item.getString("departmentCode");
            if (StringUtils.isBlank(departmentCode)) {
                errors.add(new ExcelMsg(item.getRow(), "\u90e8\u95e8\u7f16\u7801\u4e0d\u80fd\u4e3a\u7a7a"));
                continue;
            }
            // Codes longer than 18 characters are rejected before the map lookup.
            if(departmentCode.length() > 18){
                errors.add(new ExcelMsg(item.getRow(), "\u90e8\u95e8code\u8fc7\u957f\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90e8\u95e8\u7f16\u7801"));
                continue;
            }
            // Only organizations returned by orgnizationService.list for the importing user are
            // accepted.
            UOrgnizationVO orgnization = orgnizationMap.get(departmentCode);
            if (null == orgnization) {
                errors.add(new ExcelMsg(item.getRow(), "\u90e8\u95e8\u4e0d\u5b58\u5728"));
                continue;
            }
            // Read later by the per-row doImport as the department id.
            item.put("orgnizationId", orgnization.getId());
            String phone = item.getString("phone");
            //手机号@NotBlank
            if (StringUtils.isNotBlank(phone)) {
                // Exactly 11 digits starting with 1: "13800000000" passes, "23800000000" and
                // "1380000000" fail.
                if (!phone.matches("^1[0-9]{10}$")) {
                    errors.add(new ExcelMsg(item.getRow(), "\u624b\u673a\u683c\u5f0f\u4e0d\u6b63\u786e"));
                    continue;
                }
                // As with user names, a phone is reserved once its format passes, even if a later
                // check rejects the row.
                if (!phones.add(phone)) {
                    errors.add(new ExcelMsg(item.getRow(), "\u624b\u673a\u53f7\u91cd\u590d"));
                    continue;
                }
            } else {
                errors.add(new ExcelMsg(item.getRow(), "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a"));
                continue;
            }
            String identityCardName = item.getString("identityCardName");
            //姓名@NotBlank,Size
            if (StringUtils.isBlank(identityCardName) || identityCardName.length() > 50) {
                errors.add(new ExcelMsg(item.getRow(), "\u7528\u6237\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u5e76\u4e14\u4e0d\u8d85\u8fc750\u4e2a\u5b57\u7b26"));
                continue;
            }
            String password = item.getString("password");
            //密码@NotBlank,6~20Size
            if (StringUtils.isBlank(password) || password.length() < 6 || password.length() > 20) {
                errors.add(new ExcelMsg(item.getRow(), "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a, \u4e14\u57286 ~ 20\u4e2a\u5b57\u7b26\u4e4b\u95f4"));
                continue;
            }
            String sex = item.getString("sex");
            if (StringUtils.isNotBlank(sex)) {
                // Only the three accepted values reach the switch, so its default is never taken;
                // they map to 0, 1 and 2 in the order listed. A blank sex leaves sexNum unset, so
                // setSex later receives null.
                if ("\u7537".equals(sex) || "\u5973".equals(sex) || "\u4fdd\u5bc6".equals(sex)) {
                    switch (sex) {
                        case "\u7537":
                            item.put("sexNum", 0);
                            break;
                        case "\u5973":
                            item.put("sexNum", 1);
                            break;
                        case "\u4fdd\u5bc6":
                            item.put("sexNum", 2);
                            break;
                        default:
                            break;
                    }
                } else {
                    errors.add(new ExcelMsg(item.getRow(), "\u6027\u522b\u586b\u5199\u9519\u8bef\uff0c\u8bf7\u586b\u5199\u7537\u3001\u5973\u6216\u4fdd\u5bc6"));
                    continue;
                }
            }
            String email = item.getString("email");
            // Email is optional; when present it must match the pattern, which allows up to 4
            // surrounding whitespace characters, and the raw string must be at most 30 characters
            // long.
            if (StringUtils.isNotBlank(email) &&
                    (!email.matches("^\\s{0,4}[\\w\\.\\-]{1,20}@[a-zA-Z0-9]{0,20}(?:[-.][a-zA-Z0-9]{0,20})*\\.[a-zA-Z]{0,10}\\s{0,4}$")
                            || email.length() > 30)) {
                errors.add(new ExcelMsg(item.getRow(), "\u90ae\u7bb1\u683c\u5f0f\u4e0d\u6b63\u786e"));
                continue;
            }
            String no = item.getString("no");
            // The employee number is optional; when present it must be 1 to 15 letters or digits.
            if (StringUtils.isNotBlank(no) && !no.matches("^[a-zA-Z0-9]{1,15}$")) {
                errors.add(new ExcelMsg(item.getRow(), "\u5de5\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e"));
                continue;
            }
            // 在存在岗位名称时，若是岗位不存在则不能插入
            String post = item.getString("post");
            // Post is optional; when present it must be at most 20 characters and exactly match a
            // loaded position name. Without it positionId stays unset and later reaches
            // setPositionId as null.
            if (StringUtils.isNotBlank(post)) {
                if (post.length() > 20) {
                    errors.add(new ExcelMsg(item.getRow(), "\u5c97\u4f4d\u540d\u79f0\u4e0d\u80fd\u8d85\u8fc720\u4e2a\u5b57\u7b26"));
                    continue;
                }
                if (!positionMap.containsKey(post)) {
                    errors.add(new ExcelMsg(item.getRow(), "\u5c97\u4f4d\u4e0d\u5b58\u5728"));
                    continue;
                }
                PositionInputDTO positionInput = positionMap.get(post);
                item.put("positionId", positionInput.getId());
            }
            // Roles are optional for new users; on success the matched roles are stored for
            // createUserRole.
            boolean flag = getRoleNames(item, errors);
            if (!flag){
                continue;
            }
            //校验完成
            doImport(item, errors);
        }
        return errors;
    }

    /**
     * Splits the role names on commas, queries the roles and stores the matched Role list under
     * "roleVos" in the item. Returns false after adding an error when the names cannot be used,
     * and returns true without storing anything when the column is blank.
     */
    private boolean getRoleNames(DataImportItem item, List<ExcelMsg> errors) {
        String roleNames_ = item.getString(roleNames);
        if(StringUtils.isBlank(roleNames_)){
            return true;
        }
        // String.split drops trailing empty strings, so input made only of commas, such as ",,",
        // gives an empty array and fails the check below, while "a,,b" gives ["a", "", "b"]. Names
        // are not trimmed, so "a, b" queries " b".
        String[] names = roleNames_.split(",");
        if(names.length < 1){
            errors.add(new ExcelMsg(item.getRow(), "\u591a\u89d2\u8272\u8bf7\u7528\u201c,\u201d\u82f1\u6587\u9017\u53f7\u8fdb\u884c\u5206\u9694\uff0c\u5426\u5219\u7cfb\u7edf\u65e0\u6cd5\u8bc6\u522b"));
            return false;
        }
        // Duplicate names are removed before the query.
        List<String> namesList = Arrays.stream(names).distinct().collect(Collectors.toList());
        Map<String,String> nameToId = new HashMap<>();
        // 按角色名称查询角色
        Role param = new Role();
        param.setRoleNameList(namesList);
        List<Role> roleVos = roleMapper.queryRoleList(param);
        // Only an empty result rejects the row; when some names match and others do not, the
        // matched roles are kept and the others are ignored.
        if(CollectionUtil.isBlank(roleVos)){
            errors.add(new ExcelMsg(item.getRow(), "\u89d2\u8272\u540d\u79f0\u4e0d\u5b58\u5728\u6216\u65e0\u6b64\u6743\u9650"));
            return false;
        }
        item.getMap().put("roleVos", roleVos);
        return true;
    }


    /**
     * Performs the write for a fully validated row. When the item carries a relatedDepartments
     * object, it only links users to that department; otherwise it builds an EmployeeRequestVo
     * from the validated values. Any failure is logged and recorded against the row.
     */
    private void doImport(DataImportItem item, List<ExcelMsg> errors) {
        UDepartmentUserVO uDepartmentUser = item.getObject("relatedDepartments", UDepartmentUserVO.class);
        if (null != uDepartmentUser) {
            try {
                addDepartmentUser(uDepartmentUser);
            } catch (Exception e) {
                logger.error("\u5173\u8054\u90e8\u95e8\u5f02\u5e38, uDepartmentUser=" + JSON.toJSONString(uDepartmentUser), e);
                errors.add(new ExcelMsg(item.getRow(), e.getMessage()));
            }
        } else {
            EmployeeRequestVo employeeRequest = new EmployeeRequestVo();
            employeeRequest.setDepartmentId(item.getLong("orgnizationId"));
            employeeRequest.setIdentityCardName(item.getString("identityCardName"));
            employeeRequest.setMobile(item.getString("phone"));
            // The password is stored as its MD5 hash, and both password fields receive the same
            // hash.
            employeeRequest.setPassword(Md5Util.md5(item.getString("password")));
            employeeRequest.setPassword1(Md5Util.md5(item.getString("password")));
            employeeRequest.setUserName(item.getString("userName"));
            employeeRequest.setPositionId(item.getLong("positionId"));
            employeeRequest.setSex(item.getInteger("sexNum"));
            employeeRequest.setBirthday(item.getDate("birth"));
            employeeRequest.setEmail(item.getString("email"));
            employeeRequest.setEmployeNum(item.getString("no"));
            employeeRequest.setRemarks(item.getString("remarks"));
            try {
                // Roles are bound only after addWithTx returns the new id; if createUserRole then
                // throws, the row is still reported as an error although addWithTx already
                // returned.
                Long userId = employeeManage.addWithTx(employeeRequest);
                createUserRole(item, userId);
            } catch (Exception e) {
                // A business exception's code is translated through getMassageString; when that
                // yields nothing, the exception's own message is used.
                String massageString = e instanceof OdyBusinessException
                        ? getMassageString(((OdyBusinessException) e).getCode()) : "";
                logger.error("\u65b0\u589e\u5458\u5de5\u5f02\u5e38, employee=" + JSON.toJSONString(employeeRequest), e);
                if (StringUtils.isNotBlank(massageString)) {
                    errors.add(new ExcelMsg(item.getRow(),massageString));
                } else {
                    errors.add(new ExcelMsg(item.getRow(), e.getMessage()));
                }
            }
        }
    }


    /**
     * Looks up the zh_CN message for the code under CommonConstant.COMPANY_ID and returns the
     * first row's message. It returns an empty string when the code is blank, when no rows come
     * back, or when the first row's code is null.
     */
    private  String getMassageString(String code) {
        if (StringUtils.isBlank(code)) {
            return "";
        }
        ExceptionCode exceptionCode = new ExceptionCode();
        exceptionCode.setCode(code);
        exceptionCode.setCompanyId(CommonConstant.COMPANY_ID);
        exceptionCode.setLanguage("zh_CN");
        List<ExceptionCode> mapperExceptionCode = exceptionCodeMapper.getExceptionCode(exceptionCode);
        if (mapperExceptionCode != null && !mapperExceptionCode.isEmpty() && mapperExceptionCode.get(0).getCode() != null){
            return mapperExceptionCode.get(0).getMessage();
        } else {
            return "";
        }
    }


    /**
     * Does nothing when no roleVos were stored, so the user's current roles stay as they are.
     * Otherwise it replaces the user's roles with exactly the stored list.
     */
    private void createUserRole(DataImportItem item, Long userId) {
        List<Role> roles = (List<Role>) item.getMap().get("roleVos");
        if(CollectionUtil.isBlank(roles)){
            return;
        }
        EmployeeOnDTO param = new EmployeeOnDTO();
        param.setUserId(userId);
        // Sets both authOn and operaOn to 1 before the roles are rewritten.
        param.setAuthOn(1);
        param.setOperaOn(1);
        employeeManage.updateEmployeeOnWithTx(param);

        UserRoleDTO userRoleDTO = new UserRoleDTO();
        userRoleDTO.setUserId(userId);
        userRoleDTO.setCompanyId(CommonConstant.COMPANY_ID);

        // Deleting all of the user's role rows for the company first makes the result exactly the
        // new list rather than a union with the old roles.
        roleUserMapper.batchDeleteByUserId(userRoleDTO);

        // One timestamp is shared by every inserted row, for both create and update time.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        List<UserLogin> insertList = roles.stream()
                .map(i -> {
                    UserLogin userRole = new UserLogin();
                    userRole.setUserId(userId);
                    userRole.setRoleId(i.getId());
                    userRole.setCompanyId(CommonConstant.COMPANY_ID);
                    userRole.setCreateTime(now);
                    userRole.setUpdateTime(now);
                    return userRole;
                }).collect(Collectors.toList());
            if(!insertList.isEmpty()){
                roleUserMapper.batchInsert(insertList);
            }
    }

    /**
     * Links every id in userIds to the department as one unit: if any of them is already linked,
     * it throws a business exception with code "010047" and inserts nothing.
     */
    private void addDepartmentUser(UDepartmentUserVO param) {
        List<UDepartmentUserVO> list = departmentUserService.list(new Q("id").eq("departmentId", param.getDepartmentId()).in("userId", param.getUserIds()));
        if (!list.isEmpty()) {
            throw OdyExceptionFactory.businessException("010047");
        }
        // One row is built per user id, with no de-duplication, so repeated ids in userIds produce
        // repeated rows.
        List<UDepartmentUserPO> params = param.getUserIds().stream().map(i -> {
            UDepartmentUserPO po = new UDepartmentUserPO();
            po.setUserId(i);
            po.setDepartmentId(param.getDepartmentId());
            return po;
        }).collect(Collectors.toList());
        departmentUserService.batchAddWithTx(params);
    }
}
