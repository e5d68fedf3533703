/*
 * Runs the asynchronous spreadsheet import of employees under the type key returned by
 * getImportType. It validates each row and either creates a user or replaces the roles of an
 * existing one. doImport(list, param) first loads the departments visible to the importing user
 * and all positions. It then walks the rows in order, adding one ExcelMsg with the row number for
 * the first check that fails and moving on to the next row. Validation writes derived values such
 * as departmentId, positionId, sexNum and the resolved roleVos back into the item map, where the
 * per-row doImport and createUserRole read them.
 */
package com.calvatro.user.business.support.data.impt;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Functions;
import com.google.common.collect.Lists;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.mapper.ExceptionCodeMapper;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseVO;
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
import com.calvatro.user.business.manage.PasswordManage;
import com.calvatro.user.business.manage.PositionManage;
import com.calvatro.user.business.manage.RoleWriteManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.RoleVo;
import com.calvatro.user.model.dto.UserLogin;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.po.UDepartmentUserPO;
import com.calvatro.user.model.utils.Md5Util;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UDepartmentUserVO;
import com.calvatro.user.model.vo.UDepartmentVO;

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

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Collaborators are injected by Spring; no per-import state is kept in fields, since row data
 * travels in each DataImportItem map and in the shared errors list.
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
    @Resource
    private DepartmentUserService departmentUserService;

    @Resource
    private IAsyncDataImportAware<DataImportItem> dataImportAware;


    /**
     * Returns the injected IAsyncDataImportAware required by the handler interface.
     */
    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }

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

    @Override
    public List<ExcelMsg> importData(List<DataImportItem> list, DataImportParam dataImportParam) throws Exception {
        // Delegates to doImport; the returned list holds at most one message per rejected or
        // failed row and is empty when every row imported.
        List<ExcelMsg> errors = doImport(list, dataImportParam);
        return errors;
    }

    @Override
    public String getImportType() {
        return "employeeImport";
    }


    /**
     * Item map key holding the comma-separated role names; getRoleNames also uses it as the key
     * for the name list passed to the role query.
     */
    private String roleNames = "roleNames";

    /**
     * Item map key for the department code; the existing-user path writes the stored code under it
     * so that getRoleNames scopes roles to that department.
     */
    private String departmentCode = "departmentCode";


    // 解析导入文件数据并进行校验
    private List<ExcelMsg> doImport(List<DataImportItem> list, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = Lists.newArrayList();
        // _userId is the importing user's id taken from the import parameters; it decides which
        // departments are visible and accessible.
        Long userId = (Long) dataImportParam.getParameters().get("_userId");
        List<UDepartmentVO> departments = departmentService.list(userId);
        // Departments keyed by code; a code missing from this map means the importer has no access
        // to it. Duplicate codes would make toMap throw IllegalStateException.
        Map<String, UDepartmentVO> departmentMap = departments.stream().
                collect(Collectors.toMap(UDepartmentVO::getCode, Functions.identity()));
        List<Long> departmentIds = departments.stream().map(BaseVO::getId).collect(Collectors.toList());

        EmployeeRequestVo employeeRequest = new EmployeeRequestVo();
        employeeRequest.setCurrentPage(1);
        employeeRequest.setItemsPerPage(10);
        employeeRequest.setDepartmentIds(departmentIds);
        employeeRequest.setExcludeUserId(userId);

        List<PositionInputDTO> positions = positionWriteManage.queryPosition(new PositionInputDTO());
        // All positions keyed by name; when two positions share a name, the merge function keeps
        // the later one.
        Map<String, PositionInputDTO> positionMap = positions.stream().collect(Collectors.toMap(PositionInputDTO::getPositionName, Function.identity(), (v1, v2) -> v2));
        // Remember phones and user names already seen in this upload so that repeats within the
        // same file are rejected, whatever the database holds.
        Set<String> phones = new HashSet<>();
        Set<String> userNames = new HashSet<>();
        for (DataImportItem item : list) {
            String userName = item.getString("userName");
            if (StringUtils.isBlank(userName)) {
                errors.add(new ExcelMsg(item.getRow(), "用户账户不能为空"));
                continue;
            }
            // Example: ab_123 passes with 6 characters, while ab12 fails for being shorter than 6.
            if (!userName.matches("^[0-9a-zA-Z_]{6,20}$")) {
                errors.add(new ExcelMsg(item.getRow(), "用户账户格式不正确，由6-20位字母/数字/下划线组成"));
                continue;
            }
            // Set.add returns false for a name seen earlier in the file, so the second occurrence
            // is rejected even if the first one failed a later check.
            if (!userNames.add(userName)) {
                errors.add(new ExcelMsg(item.getRow(), "用户账户重复"));
                continue;
            }
            userNames.add(userName);

            // Existing account: no profile fields change; only its roles are replaced, scoped to
            // the department the user already belongs to.
            EmployeeVO userByUsername = employeeManage.get(new Q("id").eq("username", userName));
            if (userByUsername != null) {
                logger.info("用户已存在尝试绑定角色");
                String departmentCode = departmentUserMapper.selectDeptCodeByUserId(userByUsername.getId());
                if (StringUtils.isBlank(departmentCode)) {
                    errors.add(new ExcelMsg(item.getRow(), "未获取到该用户的部门编号"));
                    continue;
                }
                if (!departmentMap.containsKey(departmentCode)) {
                    errors.add(new ExcelMsg(item.getRow(), "无该用户所属部门的权限"));
                    continue;
                }
                // Overwrites any department code from the spreadsheet with the stored one, so
                // getRoleNames looks up roles in the user's actual department.
                item.put(this.departmentCode, departmentCode);

                String roleNames_ = item.getString(roleNames);
                // Unlike the new-user path, a blank role list is an error here because there would
                // be nothing to update.
                if (StringUtils.isBlank(roleNames_)) {
                    errors.add(new ExcelMsg(item.getRow(), "未获取到角色，系统不做任何更新"));
                    continue;
                }

                boolean flag = getRoleNames(item, errors);
                if (!flag) {
                    continue;
                }
                // Runs outside any try/catch, so an exception here propagates out of the import
                // instead of becoming a row message.
                createUserRole(item, userByUsername.getId());
                continue;
            }
            String departmentCode = item.getString("departmentCode");
            if (StringUtils.isBlank(departmentCode)) {
                errors.add(new ExcelMsg(item.getRow(), "部门编码不能为空"));
                continue;
            }
            // The length check runs before the map lookup; for example, a 19-character code gets
            // the length message rather than the not-found one.
            if (departmentCode.length() > 18) {
                errors.add(new ExcelMsg(item.getRow(), "部门code过长，请输入正确的部门编码"));
                continue;
            }

            UDepartmentVO department = departmentMap.get(departmentCode);
            if (null == department) {
                errors.add(new ExcelMsg(item.getRow(), "部门不存在"));
                continue;
            }
            // Stored for the per-row doImport, which reads it back with getLong.
            item.put("departmentId", department.getId());
            String phone = item.getString("phone");
            if (StringUtils.isNotBlank(phone)) {
                // Requires exactly 11 digits with a leading 1, e.g. 13800000000; the phone is
                // mandatory.
                if (!phone.matches("^1[0-9]{10}$")) {
                    errors.add(new ExcelMsg(item.getRow(), "手机格式不正确"));
                    continue;
                }
                if (!phones.add(phone)) {
                    errors.add(new ExcelMsg(item.getRow(), "手机号重复"));
                    continue;
                }
            } else {
                errors.add(new ExcelMsg(item.getRow(), "手机号不能为空"));
                continue;
            }
            String identityCardName = item.getString("identityCardName");
            // The name is required and may have at most 50 characters.
            if (StringUtils.isBlank(identityCardName) || identityCardName.length() > 50) {
                errors.add(new ExcelMsg(item.getRow(), "用户姓名不能为空，并且不超过50个字符"));
                continue;
            }
            String password = item.getString("password");
            // Length is checked on the raw text before hashing: 6 to 20 characters inclusive.
            if (StringUtils.isBlank(password) || password.length() < 6 || password.length() > 20) {
                errors.add(new ExcelMsg(item.getRow(), "密码不能为空, 且在6 ~ 20个字符之间"));
                continue;
            }
            String sex = item.getString("sex");
            if (StringUtils.isNotBlank(sex)) {
                if (!"男".equals(sex) && !"女".equals(sex) && !"保密".equals(sex)) {
                    errors.add(new ExcelMsg(item.getRow(), "性别填写错误，请填写男、女或保密"));
                    continue;
                }
                // Maps the three accepted labels to codes 0, 1 and 2 in sexNum; a blank sex leaves
                // sexNum unset.
                switch (sex) {
                    case "男":
                        item.put("sexNum", 0);
                        break;
                    case "女":
                        item.put("sexNum", 1);
                        break;
                    case "保密":
                        item.put("sexNum", 2);
                        break;
                }
            }
            String email = item.getString("email");
            if (StringUtils.isNotBlank(email)) {
                // Optional email: it must match the pattern and is also capped at 30 characters
                // overall.
                if (!email.matches("^\\s{0,4}[\\w\\.\\-]{1,20}@[a-zA-Z0-9]{0,20}(?:[-.][a-zA-Z0-9]{0,20})*\\.[a-zA-Z]{0,10}\\s{0,4}$") || email.length() > 30) {
                    errors.add(new ExcelMsg(item.getRow(), "邮箱格式不正确"));
                    continue;
                }
            }
            String no = item.getString("no");
            if (StringUtils.isNotBlank(no)) {
                // Optional employee number of 1 to 15 ASCII letters or digits.
                if (!no.matches("^[a-zA-Z0-9]{1,15}$")) {
                    errors.add(new ExcelMsg(item.getRow(), "工号格式不正确"));
                    continue;
                }
            }
            String post = item.getString("post");
            if (StringUtils.isNotBlank(post)) {
                if (post.length() > 20) {
                    errors.add(new ExcelMsg(item.getRow(), "岗位名称不能超过20个字符"));
                    continue;
                }
                // The post must name an existing position; its id is stored as positionId for the
                // create request.
                if (!positionMap.containsKey(post)) {
                    errors.add(new ExcelMsg(item.getRow(), "岗位不存在"));
                    continue;
                }
                PositionInputDTO positionInput = positionMap.get(post);
                item.put("positionId", positionInput.getId());
            }
            // 验证角色
            boolean flag = getRoleNames(item, errors);
            if (!flag) {
                continue;
            }
            // All checks passed: create the employee, or link departments, and bind the roles
            // resolved above.
            doImport(item, errors);
        }
        return errors;
    }

    /**
     * Resolves the item's role names to RoleVo records limited to its department and stores them
     * under roleVos. It returns false after adding a row error and true otherwise. A blank role
     * list returns true without storing anything, so createUserRole later binds no roles.
     */
    private boolean getRoleNames(DataImportItem item, List<ExcelMsg> errors) {
        String roleNames_ = item.getString(roleNames);
        if (StringUtils.isBlank(roleNames_)) {
            return true;
        }
        String[] names = roleNames_.split(",");
        // split drops trailing empty strings, so a value made only of commas, such as ",,", yields
        // zero names and lands here.
        if (names.length < 1) {
            errors.add(new ExcelMsg(item.getRow(), "多角色请用“,”英文逗号进行分隔，否则系统无法识别"));
            return false;
        }
        // Duplicates are removed, e.g. "A,B,A" becomes [A, B]; names are not trimmed, so "A, B"
        // queries " B".
        List<String> namesList = Arrays.stream(names).distinct().collect(Collectors.toList());
        String departmentCode_ = item.getString(departmentCode);
        Map<String, Object> data = new HashMap<>();
        data.put(departmentCode, departmentCode_);
        data.put(roleNames, namesList);
        List<RoleVo> roleVos = roleMapper.getDepartmentRoleId(data);
        // Fails only when no name matched at all; any roles that did match are kept even if other
        // listed names found nothing.
        if (CollectionUtil.isBlank(roleVos)) {
            errors.add(new ExcelMsg(item.getRow(), "角色名称不存在或无此权限"));
            return false;
        }
        item.getMap().put("roleVos", roleVos);
        return true;
    }

    /**
     * Persists one validated row. If the item carries a relatedDepartments object, it links those
     * users to a department instead of creating an employee. Otherwise it builds an
     * EmployeeRequestVo from the validated fields, creates the user and binds the roles. Any
     * exception becomes a row message, preferring the stored text for a business exception code.
     */
    private void doImport(DataImportItem item, List<ExcelMsg> errors) {
        UDepartmentUserVO uDepartmentUser = (UDepartmentUserVO) item.getObject("relatedDepartments", UDepartmentUserVO.class);
        if (null != uDepartmentUser) {
            try {
                addDepartmentUser(uDepartmentUser);
            } catch (Exception e) {
                logger.error("关联部门异常, uDepartmentUser=" + JSON.toJSONString(uDepartmentUser), e);
                errors.add(new ExcelMsg(item.getRow(), e.getMessage()));
            }
        } else {
            EmployeeRequestVo employeeRequest = new EmployeeRequestVo();
            employeeRequest.setDepartmentId(item.getLong("departmentId"));
            employeeRequest.setIdentityCardName(item.getString("identityCardName"));
            employeeRequest.setMobile(item.getString("phone"));
            // Both password fields receive the same MD5 hash of the raw password.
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
                // createUserRole is covered by the same catch, so a role-binding failure reports a
                // row error even though addWithTx already returned a user id.
                Long userId = employeeManage.addWithTx(employeeRequest);
                //绑定角色
                createUserRole(item, userId);
            } catch (Exception e) {
                // Only OdyBusinessException carries a code to look up; other exceptions pass null
                // and fall back to getMessage.
                String massageString = getMassageString(e instanceof OdyBusinessException ? ((OdyBusinessException) e).getCode() : null);
                logger.error("新增员工异常, employee=" + JSON.toJSONString(employeeRequest), e);
                if (StringUtils.isNotBlank(massageString)) {
                    errors.add(new ExcelMsg(item.getRow(), massageString));
                } else {
                    errors.add(new ExcelMsg(item.getRow(), e.getMessage()));
                }
            }
        }
    }

    /**
     * Looks up the zh_CN message for an exception code under the fixed company id. It returns an
     * empty string for a blank code, for no match, or when the first match has a null code, which
     * makes the caller use the exception's own message.
     */
    private String getMassageString(String code) {
        if (StringUtils.isBlank(code)) {
            return "";
        }
        ExceptionCode exceptionCode = new ExceptionCode();
        exceptionCode.setCode(code);
        exceptionCode.setCompanyId(2915L);
        exceptionCode.setLanguage("zh_CN");
        List<ExceptionCode> mapperExceptionCode = exceptionCodeMapper.getExceptionCode(exceptionCode);
        if (mapperExceptionCode != null && !mapperExceptionCode.isEmpty() && mapperExceptionCode.get(0).getCode() != null) {
            return mapperExceptionCode.get(0).getMessage();
        }
        return "";
    }

    /**
     * Replaces the user's roles with the roleVos stored by getRoleNames. It sets both on-flags to
     * 1, deletes every existing role link for the user and company, then inserts one link per role
     * with a shared timestamp. It returns without changing anything when no roles were resolved,
     * e.g. a new user with a blank role column.
     */
    private void createUserRole(DataImportItem item, Long userId) {
        List<RoleVo> roleVos = (List<RoleVo>) item.getMap().get("roleVos");
        if (CollectionUtil.isBlank(roleVos)) {
            return;
        }
        EmployeeOnDTO param = new EmployeeOnDTO();
        param.setUserId(userId);
        param.setAuthOn(1);
        param.setOperaOn(1);
        employeeManage.updateEmployeeOnWithTx(param);
        UserRoleDTO userRoleDTO = new UserRoleDTO();
        userRoleDTO.setUserId(userId);
        userRoleDTO.setCompanyId(2915L);
        // Deleting before inserting makes the import replace the user's role set rather than merge
        // into it.
        roleUserMapper.batchDeleteByUserId(userRoleDTO);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        List<UserLogin> insertList = roleVos.stream().map(i -> {
            UserLogin userRole = new UserLogin();
            userRole.setUserId(userId);
            userRole.setRoleId(i.getId());
            userRole.setCompanyId(2915L);
            userRole.setCreateTime(now);
            userRole.setUpdateTime(now);
            return userRole;
        }).collect(Collectors.toList());
        if (!insertList.isEmpty()) {
            roleUserMapper.batchInsert(insertList);
        }
    }

    /**
     * Links each given user id to one department. It throws a business exception if any of them is
     * already linked there, so nothing is inserted unless the whole batch is new.
     */
    private void addDepartmentUser(UDepartmentUserVO param) {
        List<UDepartmentUserVO> list = departmentUserService.list(new Q("id")
                .eq("departmentId", param.getDepartmentId())
                .in("userId", param.getUserIds()));
        if (!list.isEmpty()) {
            throw OdyExceptionFactory.businessException("010047");
        }
        List<UDepartmentUserPO> params = param.getUserIds().stream().map(i -> {
            UDepartmentUserPO po = new UDepartmentUserPO();
            po.setUserId(i);
            po.setDepartmentId(param.getDepartmentId());
            return po;
        }).collect(Collectors.toList());
        departmentUserService.batchAddWithTx(params);
    }
}
