/*
 * Exposes the HTTP endpoints for employee accounts: the signed-in user's masked profile, password
 * changes, per-employee permission switches, cashier settings, position lookups, paged employee
 * searches scoped to the caller's departments or organizations, status changes, spreadsheet
 * import, and the caller's authorized stores, channels and merchants. Most handlers take the
 * current user from EmployeeContainer and the company from SystemContext, write those values into
 * the request object, pass it to one of the injected manage or service beans, and wrap the answer
 * in BasicResult. The class keeps no state of its own beyond those beans. Mobile numbers are held
 * encrypted, so handlers encrypt an incoming mobile before querying and decrypt a stored one
 * before showing it.
 */
package com.calvatro.user.web.employee;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.util.Validator;
import com.calvatro.project.util.WebUtils;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.CookieUtils;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.EmployeePasswordManage;
import com.calvatro.user.business.manage.EmployeePositionManage;
import com.calvatro.user.business.manage.OrgnizationService;
import com.calvatro.user.business.manage.OrgnizationUserService;
import com.calvatro.user.business.support.data.impt.EmployeeImportHandler;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.CashierInfoDTO;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.GuideUserVO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.input.StoreTerminaInDTO;
import com.calvatro.user.model.dto.output.QueryEmployeeOutDTO;
import com.calvatro.user.model.dto.output.UserPositionOutDTO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.user.model.vo.UOrgnizationUserVO;
import com.calvatro.user.model.vo.UOrgnizationVO;

import golog.annotation.LogOperation;

import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
public class EmployeeAction {

    @Autowired
    private EmployeeManage employeeManage;

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private OrgnizationService orgnizationService;

    @Autowired
    private OrgnizationUserService orgnizationUserService;

    /**
     * Runs imports: asyncImport passes it the import type taken from employeeImportHandler and
     * reads back the DataTask it stores in the returned context.
     */
    @Resource
    private DataImporter dataImporter;

    /**
     * Used here only for its import type key, which selects how dataImporter processes the
     * uploaded file.
     */
    @Resource
    private EmployeeImportHandler employeeImportHandler;

    @Autowired
    private EmployeePasswordManage employeePasswordManage;

    /**
     * Typed EmployeePositionManage despite the field name; both position lookup endpoints read
     * from it.
     */
    @Autowired
    private EmployeePositionManage userPositionManage;

    @Autowired
    private DepartmentUserService departmentUserService;

    /**
     * 获取个人信息
     */
    @PostMapping("/userManage/getUserInfo")

    public BasicResult<Map<String, Object>> getUser() {
        // 管理后台通过userId获取用户信息
        Long userId = EmployeeContainer.getUserInfo().getUserId();
        // The user id comes from the session, not from the request, and the map below carries only
        // the fields put into it, so the rest of the loaded record stays on the server.
        EmployeeVO uuser = employeeManage.getById(userId);
        Map<String, Object> result = new HashMap<>();
        result.put("id", uuser.getId());
        result.put("username", uuser.getUsername());
        result.put("identityCardName", uuser.getIdentityCardName());
        result.put("sex", uuser.getSex());
        result.put("birthday", uuser.getBirthday());
        result.put("headPicUrl", uuser.getHeadPicUrl());

        // The stored mobile is decrypted, then masked as mobile2; the plain mobile is never added
        // to the map. Example: "12345678901" has length 11 > 8, so it keeps characters 0 to 2 and
        // from index 8 on, giving "123******901". A mobile of 8 characters or fewer adds no
        // mobile2 key.
        if (null != uuser.getMobile()) {
            uuser.setMobile(AESUtil3.decrypt(uuser.getMobile()));
            String mobile = uuser.getMobile() + "";
            String mobile2 = "";
            if (mobile.length() > 8) {
                mobile2 = mobile.substring(0, 3) + "******" + mobile.substring(8);
                result.put("mobile2", mobile2);
            }
        }

        // 对邮箱进行脱敏处理
        String email = uuser.getEmail();
        if (StringUtils.isNotEmpty(email)) {
            int index = email.indexOf("@");
            if (index >= 5) {
                email = email.substring(0, index - 5) + "*****" + email.substring(index);
            } else {
                email = "*****" + email.substring(index);
            }
            result.put("email", email);
        }

        return BasicResult.success(result);
    }

    @PostMapping("/employee/modifyPasswordOnline")
    public BasicResult modifyPasswordOnline(@RequestBody User userDto, HttpServletRequest request) {
        // Whatever id the body carries is overwritten with the session user's id, so this handler
        // only changes the caller's own password, through the old-password update path.
        Long userId = EmployeeContainer.getUserInfo().getUserId();
        if (userId == null) {
            throw OdyExceptionFactory.businessException("010097");
        }
        userDto.setId(userId);
        employeePasswordManage.updatePassWordByOldPasswordWithTx(userDto);
        return BasicResult.success();

    }

    @PostMapping("/mobileRegister/modifyEmployeePassword")
    public BasicResult modifyEmployeePassword(@RequestBody User userDto, HttpServletRequest request, HttpServletResponse response) {
        Long userId;
        String mobile;
        // The verification sign is read from its cookie first and from the request body only as a
        // fallback; missing in both places fails with 010150 before any lookup.
        String verificationSign = CookieUtils.getCookieValue(CookieKeyEnum.VERIFICATION_SIGN, request);
        if (verificationSign == null) {
            verificationSign = userDto.getVerificationSign();
            if (verificationSign == null) {
                throw OdyExceptionFactory.businessException("010150");
            }
        }

        // A caller without a login is identified by the mobile in the body, encrypted so it
        // matches stored values, and only the id column is queried; a logged-in caller's session
        // id and mobile are used and the body mobile is ignored.
        if (!EmployeeContainer.isLogin()) {
            EmployeeVO employee = employeeManage.get(new Q("id").eq("mobile", AESUtil3.encrypt(userDto.getMobile())));
            if (employee == null) {
                throw OdyExceptionFactory.businessException("010097");
            }
            mobile = userDto.getMobile();
            userId = employee.getId();
        } else {
            userId = EmployeeContainer.getUserInfo().getId();
            mobile = EmployeeContainer.getUserInfo().getMobile();
        }

        // The sign is checked together with the mobile resolved above, so a sign is accepted only
        // for the number it is paired with in the cache.
        if (!CacheVerificationUtil.Captchas.checkVerificationSign(verificationSign, mobile)) {
            throw OdyExceptionFactory.businessException("010150");
        }
        // The password is written through the forced path, which unlike modifyPasswordOnline takes
        // no old-password route. The sign is removed and its cookie deleted only after the update
        // returns, so it cannot be reused after success; if the update throws, the sign is left in
        // place.
        userDto.setId(userId);
        employeePasswordManage.updatePasswordForceWithTx(userDto);
        CacheVerificationUtil.Captchas.killVerificationSign(verificationSign);
        CookieUtils.deleteCookie(CookieKeyEnum.VERIFICATION_SIGN, response);
        return BasicResult.success();

    }

    @PostMapping("/user/isAuthorityPosition")
    @ApiOperation(value = "查看用户是否包含某个权限")
    public BasicResult<Boolean> isAuthorityPosition(@RequestBody Map<String, Object> param) {
        // Returns true only when the requested path is one of the caller's function paths; a null
        // body or a missing path is looked up as null.
        boolean ret = false;
        String path = null;
        if (param != null) {
            path = (String) param.get("path");
        }
        Set<String> set = EmployeeContainer.getFunctionInfo().getFunctionPaths();
        if (set.contains(path)) {
            ret = true;
        }
        return BasicResult.success(ret);
    }

    @PostMapping("/user/getEmployeeOn")
    @ApiOperation(value = "查询员工独立权限开关")
    public BasicResult<EmployeeOnDTO> getEmployeeOn(@RequestBody EmployeeOnDTO param) {
        // Reads the switch for whatever user the body names; the caller's id is not filled in.
        EmployeeOnDTO result = employeeManage.getEmployeeOn(param);
        return BasicResult.success(result);
    }

    @PostMapping("/user/updateEmployeeOn")
    @ApiOperation(value = "更新员工独立权限开关")
    public BasicResult updateEmployeeOn(@RequestBody EmployeeOnDTO param) {
        employeeManage.updateEmployeeOnWithTx(param);
        // After the switch is saved, the cached authority of the user named in the body, not the
        // caller, is refreshed so later reads of that user's functions reflect the change.
        EmployeeContainer.refreshAuthority(param.getUserId());
        return BasicResult.success();
    }


    @GetMapping("/mobileLogin/getEmployeeInfo")
    @ApiOperation(value = "获取员工信息")
    public HashMap<String, Object> getEmployeeInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        UserInfo userCache = EmployeeContainer.getUserInfo();
        map.put("code", "0");
        map.put("message", I18nUtil.getI18nMessage("成功"));
        // The username falls back to the mobile when unset. code and message are filled in by hand
        // because this endpoint returns a plain map instead of BasicResult.
        String userName = userCache.getUsername() == null ? userCache.getMobile() : userCache.getUsername();
        map.put("username", userName);
        map.put("nickname", userCache.getNickname());
        map.put("mobile", userCache.getMobile());
        map.put("headPicUrl", userCache.getHeadPicUrl());
        return map;
    }

    @PostMapping("/api/employee/queryCashierInfo")
    @ApiOperation(value = "获取收银员信息")
    public BasicResult<CashierInfoDTO> queryCashierInfo(@RequestBody CashierInfoDTO cashierInfoDTO) {
        // entityId is required; the user id is always replaced by the caller's, so cashier
        // settings are read and saved only for the current user.
        Validator.fieldNotNull("entityId").accept(cashierInfoDTO);
        Long userId = EmployeeContainer.getUserInfo().getUserId();
        cashierInfoDTO.setUserId(userId);
        CashierInfoDTO result = employeeManage.queryCashierInfo(cashierInfoDTO);
        return BasicResult.success(result);
    }

    @PostMapping("/api/employee/saveCashierInfo")
    @ApiOperation(value = "保存收银员信息")
    public BasicResult saveCashierInfo(@RequestBody CashierInfoDTO cashierInfoDTO) {
        Validator.fieldNotNull("entityId").accept(cashierInfoDTO);
        Long userId = EmployeeContainer.getUserInfo().getUserId();
        cashierInfoDTO.setUserId(userId);
        employeeManage.saveCashierInfoWithTx(cashierInfoDTO);
        return BasicResult.success();
    }

    @ApiOperation("获取当前用户信息")
    @PostMapping("/api/employee/getUserPosition.do")
    public Object getUserPosition(@RequestBody(required = false) StoreTerminaInDTO userPositionInDTO) {
        // The body is optional: a missing body or userId defaults to the caller, while companyId
        // is always taken from the context and never from the client.
        if (userPositionInDTO == null) {
            userPositionInDTO = new StoreTerminaInDTO();
        }

        if (userPositionInDTO.getUserId() == null) {
            userPositionInDTO.setUserId(EmployeeContainer.getUserInfo().getUserId());
        }

        userPositionInDTO.setCompanyId(SystemContext.getCompanyId());
        // departmentId is kept before the manager call; when present, the director flag is read
        // from the organization-user link for that organization id and user.
        Long departmentId = userPositionInDTO.getDepartmentId();
        UserPositionOutDTO userPositionOutDTO = userPositionManage.getUserPositionDetails(userPositionInDTO);
        if (userPositionOutDTO == null) {
            return BasicResult.success(null);
        }
        // Copies the value into the second name-style property so both keys are populated in the
        // response.
        userPositionOutDTO.setUserName(userPositionOutDTO.getUsername());
        if(departmentId != null) {
            UOrgnizationUserVO orgnizationUser = orgnizationUserService.get(new Q("isDirector").eq("orgnizationId", departmentId).eq("userId", userPositionInDTO.getUserId()));
            userPositionOutDTO.setIsDirector(orgnizationUser.getIsDirector());
        }
        // positionIds is derived from the ids of positionList in list order; a null list leaves
        // positionIds unset.
        if (userPositionOutDTO.getPositionList() != null) {
            userPositionOutDTO.setPositionIds(userPositionOutDTO.getPositionList().stream().map(PositionInputDTO::getId).collect(Collectors.toList()));
        }
        return BasicResult.success(userPositionOutDTO);
    }


    @ApiOperation("分页获取员工信息")
    @PostMapping("/api/employee/queryEmployeePage")
    public Object queryEmployeePage(@RequestBody QueryEmployeeInDTO queryEmployeeInDTO) {
        // queryEmployeeType is mandatory. A page or size of 0 gets a default, so a body with
        // currentPage 0 and itemsPerPage 0 asks for page 1 with 10 rows.
        if(StringUtil.isBlank(queryEmployeeInDTO.getQueryEmployeeType())) {
            throw OdyExceptionFactory.allParameterNull("queryEmployeeType");
        }
        if(queryEmployeeInDTO.getCurrentPage() == 0) {
            queryEmployeeInDTO.setCurrentPage(1);
        }
        if(queryEmployeeInDTO.getItemsPerPage() == 0) {
            queryEmployeeInDTO.setItemsPerPage(10);
        }
        PageResult<QueryEmployeeOutDTO> pageResult = employeeManage.queryStoreEmployeePage(queryEmployeeInDTO);
        return BasicResult.success(pageResult);
    }

    @ApiOperation("查询店铺员工职位")
    @PostMapping({"/api/employee/getStoreEmployeePosition.do", "/api/user/info/getUserDetails"})
    public Object getStoreEmployeePosition(StoreTerminaInDTO userPositionInDTO) {
        userPositionInDTO.setUserId(EmployeeContainer.getUserInfo().getUserId());
        userPositionInDTO.setCompanyId(SystemContext.getCompanyId());
        UserPositionOutDTO userPositionOutDTO = userPositionManage.getUserDetails(userPositionInDTO);
        return BasicResult.success(userPositionOutDTO);
    }

    @LogOperation("添加员工信息")
    @PostMapping({"/employee/addEmployee"})
    public BasicResult<Long> addEmployee(@RequestBody EmployeeRequestVo employeeRequestVo) {
        // Returns the id the manager assigns to the new employee.
        Long employeeId = employeeManage.addWithTx(employeeRequestVo);
        return BasicResult.success(employeeId);
    }

    @PostMapping("/employee/updateEmployee")
    public BasicResult updateEmployee(@RequestBody EmployeeRequestVo employeeRequestVo) {
        employeeManage.updateEmployeeWithTx(employeeRequestVo);
        return BasicResult.success();
    }

    @PostMapping("/employee/moveEmployee")
    public BasicResult moveEmployee(@RequestBody EmployeeRequestVo employeeRequestVo) {
        // Both ids are required; a missing one yields a fail result instead of an exception, and
        // the move itself is delegated as one organization-user record.
        Long userId = employeeRequestVo.getUserId();
        Long departmentId = employeeRequestVo.getDepartmentId();
        if (userId == null) {
            return BasicResult.fail("用户id必填");
        }

        if (departmentId == null) {
            return BasicResult.fail("组织架构Id必填");
        }
        UOrgnizationUserVO vo = new UOrgnizationUserVO();
        vo.setUserId(userId);
        vo.setOrgnizationId(departmentId);
        orgnizationUserService.moveWithTx(vo);
        return BasicResult.success();
    }

    @PostMapping("/employee/updateEmployeeStatus")
    public BasicResult<Boolean> updateEmployeeStatus(@RequestBody EmployeeRequestVo employeeRequestVo) {
        // The status update runs first. Only when isAvailable equals TinyTypeEnum.NOT's value are
        // the listed users' caches disabled, and each returned cookie value is passed to refreshUt
        // so stored sessions for those users are refreshed.
        boolean flag = employeeManage.batchUpdateEmployeeWithTx(employeeRequestVo);
        if (Objects.equals(employeeRequestVo.getIsAvailable(), TinyTypeEnum.NOT.getValue())) {
            List<UserCookie> cookies = employeeManage.disabledEmployeeCacheAndUtWithTx(employeeRequestVo.getUserIds());
            cookies.forEach(i -> EmployeeContainer.refreshUt(i.getCookieValue()));
        }
        return BasicResult.success(flag);
    }


    @LogOperation("更新员工信息包含状态")
    @PostMapping("/employee/updateEmployeeInfo")
    public BasicResult updateEmployeeInfo(@RequestBody EmployeeRequestVo employeeRequestVo) {
        employeeManage.updateEmployeeInfoWithTx(employeeRequestVo);
        return BasicResult.success();
    }

    @PostMapping("/employee/queryGuideUserPage")
    public BasicResult<PageResult<GuideUserVO>> queryGuideUserPage(@RequestBody GuideUserVO guideUserVO) {
        // Results are limited to departments listed for the caller, overriding any departmentIds
        // in the body; a mobile filter is encrypted so it compares against stored values.
        List<UDepartmentVO> departments = departmentService.list(EmployeeContainer.getUserInfo().getUserId());
        List<Long> departmentIds = departments.stream().map(p -> {
            return p.getId();
        }).collect(Collectors.toList());
        guideUserVO.setDepartmentIds(departmentIds);
        guideUserVO.setCompanyId(SystemContext.getCompanyId());
        String mobile = guideUserVO.getMobile();
        if (mobile != null) {
            guideUserVO.setMobile(AESUtil3.encrypt(mobile));
        }
        PageResult<GuideUserVO> pageResult = employeeManage.queryGuideUserPage(guideUserVO);
        return BasicResult.success(pageResult);
    }

    @PostMapping(value = {"/employee/queryEmployeePageByIdentityType", "/employee/queryEmployeePage"}, consumes = "application/json")
    public BasicResult<PageResult<EmployeeInfoDTO>> queryEmployeeByIdentityTypePage(@RequestBody EmployeeRequestVo employeeRequestVo) {
        PageResult<EmployeeInfoDTO> page = employeeManage.queryEmployeeByIdentityTypePage(employeeRequestVo);
        // positionIdStr is a comma list turned into distinct Long ids in first-seen order, e.g.
        // "3,5,3" gives [3, 5]; a blank string leaves positionIds unset.
        page.getListObj().forEach(i -> {
            if (org.apache.commons.lang3.StringUtils.isNoneBlank(i.getPositionIdStr()))
                i.setPositionIds(Arrays.stream(i.getPositionIdStr().split(",")).map(Long::new).distinct().collect(Collectors.toList()));
        });
        return BasicResult.success(page);
    }

    @PostMapping("/employee/queryEmployeeForDepartment")
    public BasicResult<PageResult<EmployeeInfoDTO>> queryEmployeeForDepartment(@RequestBody EmployeeRequestVo employeeRequestVo) {
        // The caller's departments form the scope; when noAccess is "-1", the id -1 is added so
        // the query also matches rows carrying that value.
        List<UDepartmentVO> departments = departmentService.list(EmployeeContainer.getUserInfo().getUserId());
        List<Long> departmentIds = departments.stream().map(p -> {
            return p.getId();
        }).collect(Collectors.toList());
        if (Objects.equals(employeeRequestVo.getNoAccess(), "-1")) {
            departmentIds.add(-1L);
        }
        employeeRequestVo.setDepartmentIds(departmentIds);

        // With excludeUser set, the caller's own row is filtered out of the page.
        if (employeeRequestVo.isExcludeUser()) {
            employeeRequestVo.setExcludeUserId(EmployeeContainer.getUserInfo().getUserId());
        }

        PageResult<EmployeeInfoDTO> page = employeeManage.queryEmployeeByIdentityTypePage(employeeRequestVo);

        // Each row costs one store lookup. A list holding a single entry with storeId -1 counts as
        // 0, any other list counts its size, e.g. [-1] gives 0 and [7, 9] gives 2.
        if (employeeRequestVo.getQueryAuthStore()) {
            page.getListObj().forEach(item -> {
                StoreInfo storeInfo = EmployeeContainer.getStoreInfo(item.getUserId());
                item.setAuthStoreCount(storeInfo.getAuthStoreList().size() == 1 && storeInfo.getAuthStoreList().get(0).getStoreId() == -1 ? 0 : storeInfo.getAuthStoreList().size());
            });
        }
        return BasicResult.success(page);
    }

    @PostMapping("/employee/queryEmployeeForOrgnization")
    public BasicResult<PageResult<EmployeeInfoDTO>> queryEmployeeForOrgnization(@RequestBody EmployeeRequestVo employeeRequestVo) {
        // Same flow as queryEmployeeForDepartment, but the scope comes from organizations found by
        // the caller's user code path; the ids still go into departmentIds.
        List<UOrgnizationVO> orgnizations = orgnizationService.listOrgnizationsByUserCodePath(EmployeeContainer.getUserInfo().getUserId());
        List<Long> orgIds = orgnizations.stream().map(p -> {
            return p.getId();
        }).collect(Collectors.toList());
        if (Objects.equals(employeeRequestVo.getNoAccess(), "-1")) {
            orgIds.add(-1L);
        }
        employeeRequestVo.setDepartmentIds(orgIds);

        if (employeeRequestVo.isExcludeUser()) {
            employeeRequestVo.setExcludeUserId(EmployeeContainer.getUserInfo().getUserId());
        }

        PageResult<EmployeeInfoDTO> page = employeeManage.queryEmployeeByIdentityTypePage(employeeRequestVo);
        if (employeeRequestVo.getQueryAuthStore()) {
            page.getListObj().forEach(item -> {
                StoreInfo storeInfo = EmployeeContainer.getStoreInfo(item.getUserId());
                item.setAuthStoreCount(storeInfo.getAuthStoreList().size() == 1 && storeInfo.getAuthStoreList().get(0).getStoreId() == -1 ? 0 : storeInfo.getAuthStoreList().size());
            });
        }


        return BasicResult.success(page);
    }

    @PostMapping("/employee/resetPassword")
    public BasicResult resetPassword(@RequestBody EmployeeRequestVo employeeRequestVo) {
        // Only id, mobile and username are copied from the request; the manager decides the new
        // password.
        UserDto userDto = new UserDto();
        userDto.setId(employeeRequestVo.getUserId());
        userDto.setMobile(employeeRequestVo.getMobile());
        userDto.setUsername(employeeRequestVo.getUsername());
        employeeManage.resetPasswordByBackendWithTx(userDto);
        return BasicResult.success();
    }

    @PostMapping("/employee/queryStoreEmployeeList")
    public BasicResult<PageResult<EmployeeInfoDTO>> queryStoreEmployeeList(@RequestBody EmployeeRequestVo employeeRequestVo) {
        // Store ids are required; an empty or null list returns code "-1" with a translated
        // message rather than throwing.
        if (CollectionUtils.isEmpty(employeeRequestVo.getEntityIds())) {
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("店铺不能为空"));
        }
        PageResult<EmployeeInfoDTO> page = employeeManage.queryStoreEmployeeList(employeeRequestVo);
        return BasicResult.success(page);
    }

    @PostMapping("/employee/queryEmployeeStoreIds")
    public BasicResult<List<Long>> queryEmployeeStoreIds(@RequestBody EmployeeRequestVo employeeRequestVo) {
        // A user id is required; the lookup is not limited to the caller.
        if (employeeRequestVo.getUserId() == null) {
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("用户不能为空"));
        }
        List<Long> result = employeeManage.queryEmployeeStoreIds(employeeRequestVo);
        return BasicResult.success(result);
    }

    @ApiOperation("导入")
    @PostMapping(value = "/employee/asyncImport")
    public BasicResult<DataTask> asyncImport(MultipartHttpServletRequest request)
            throws Exception {
        // The upload is read from the multipart part named "file".
        MultipartFile file = null;
        if (request != null) {
            file = request.getFile("file");
        }

        InputStream stream = null;
        if (file != null) {
            stream = file.getInputStream();
        }
        String filename = file.getOriginalFilename();
        // Import parameters are the request parameters plus importType 1 and the current platform
        // id; the filename and stream go into DataImportParam with them.
        Map<String, Object> param = WebUtils.getParameterMap(request, new String[0]);
        param.put("importType", 1);
        param.put("platformId", DomainContainer.getPlatformId());
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        ImportContext ctx = dataImporter.importData(employeeImportHandler.getImportType(), dataImportParam);
        // The endpoint returns the task the importer puts under "task" in the context, not the
        // imported rows.
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task);
    }

    @ApiOperation("查询授权店铺")
    @PostMapping("/employee/queryEmployeeAuthStore")
    public BasicResult<List<AuthStoreDTO>> queryEmployeeAuthStore() throws Exception {
        // When no company is set in the context, a fixed default company id is written to
        // SystemContext before store info is read, which also affects any code that reads the
        // company afterwards.
        Long companyId = SystemContext.getCompanyId();
        if (null == companyId) {
            SystemContext.setCompanyId(2915L);

        }
        StoreInfo storeInfo = EmployeeContainer.getStoreInfo();
        // A null info object, a null list or an empty list all answer with an empty list, never a
        // null payload.
        if (null == storeInfo || null == storeInfo.getAuthStoreList() || storeInfo.getAuthStoreList().isEmpty()) {
            return BasicResult.success(new ArrayList<>());
        }
        List<AuthStoreDTO> authStoreList = storeInfo.getAuthStoreList();

        return BasicResult.success(authStoreList);
    }

    @ApiOperation("查询授权渠道")
    @PostMapping("/employee/queryEmployeeAuthChannel")
    public BasicResult<List<ChannelInfoOutDTO>> queryEmployeeAuthChannel() throws Exception {
        // Same company default as queryEmployeeAuthStore, applied before the channel lookup.
        Long companyId = SystemContext.getCompanyId();
        if (null == companyId) {
            SystemContext.setCompanyId(2915L);
        }
        ChannelInfo channelInfo = EmployeeContainer.getChannelInfo();
        // Null or empty channel data is answered with an empty list.
        if (null == channelInfo || null == channelInfo.getAuthChannelList() || channelInfo.getAuthChannelList().isEmpty()) {
            return BasicResult.success(new ArrayList<>());
        }
        List<ChannelInfoOutDTO> authChannelList = channelInfo.getAuthChannelList();

        return BasicResult.success(authChannelList);
    }

    @ApiOperation("查询授权商户")
    @PostMapping("/employee/queryEmployeeAuthMerchant")
    public BasicResult<List<AuthMerchantDTO>> queryEmployeeAuthMerchant() throws Exception {
        // Same company default again, applied before the merchant lookup.
        Long companyId = SystemContext.getCompanyId();
        if (null == companyId) {
            SystemContext.setCompanyId(2915L);
        }
        MerchantInfo merchantInfo = EmployeeContainer.getMerchantInfo();
        // Null or empty merchant data is answered with an empty list.
        if (null == merchantInfo || null == merchantInfo.getAuthMerchantList() || merchantInfo.getAuthMerchantList().isEmpty()) {
            return BasicResult.success(new ArrayList<>());
        }
        List<AuthMerchantDTO> authMerchantList = merchantInfo.getAuthMerchantList();

        return BasicResult.success(authMerchantList);
    }

    @ApiOperation("获取当前操作人")
    @PostMapping("/api/employee/getOperator")
    public BasicResult<UserInfo> getOperator() {
        // With no current user, an empty UserInfo is returned instead of null data, so callers
        // always get an object.
        UserInfo userInfo = EmployeeContainer.getUserInfo();
        if (null == userInfo) {
            userInfo = new UserInfo();
        }
        return BasicResult.success(userInfo);
    }



}
