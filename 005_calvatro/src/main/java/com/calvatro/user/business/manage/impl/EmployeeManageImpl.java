/*
 * Manages store and back-office employee accounts: creating, updating, enabling or disabling them,
 * resetting passwords, bulk importing spreadsheet rows, and answering paged queries about
 * employees, guides, cashiers and roles. Mobiles are stored encrypted with AESUtil3, so lookups by
 * mobile encrypt the input first and several queries decrypt returned mobiles before handing them
 * back. The import checks each row, then either links an employee already found by phone to a
 * department or creates one through addWithTx, collecting per-row errors instead of failing the
 * batch. Paged queries call PageHelper immediately before the mapper query so the returned list
 * can be cast to Page for its total. Disabling employees publishes a cache-clearing event and
 * unbinds guide-member links.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.dubbo.common.utils.Assert;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.user.model.po.EmployeeCookiePO;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.base.Functions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.MD5Support;
import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.EmployeeRoleDTO;
import com.calvatro.ouser.center.model.dto.OuterUserInfoDto;
import com.calvatro.ouser.center.model.vo.ImportEmployeeVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.Validator;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.CashierInfoMapper;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.dao.EmployeeCustomerMapper;
import com.calvatro.user.business.dao.EmployeeMapper;
import com.calvatro.user.business.dao.FunctionMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.RoleFunctionMapper;
import com.calvatro.user.business.dao.UserEmployeeMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.EmployeePositionManage;
import com.calvatro.user.business.manage.OrgnizationService;
import com.calvatro.user.business.manage.OrgnizationUserService;
import com.calvatro.user.business.manage.PositionManage;
import com.calvatro.user.business.manage.SendSmsManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.StoreTerminalManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.CashierInfoDTO;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.ExportErrInfoVO;
import com.calvatro.user.model.dto.FuncRoleUserDTO;
import com.calvatro.user.model.dto.Function;
import com.calvatro.user.model.dto.GuideUserVO;
import com.calvatro.user.model.dto.ImportEmployeeReturnVO;
import com.calvatro.user.model.dto.RoleFunction;
import com.calvatro.user.model.dto.RolePageDto;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.StoreTerminaInDTO;
import com.calvatro.user.model.dto.StoreTerminaOutDTO;
import com.calvatro.user.model.dto.TxClearUserCacheEventDTO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.output.QueryEmployeeOutDTO;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.StoreTerminalStatusEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.po.MallSysPO;
import com.calvatro.user.model.po.UDepartmentUserPO;
import com.calvatro.user.model.po.UOrgnizationUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.po.common.BasePO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.EmployeeSimpleVO;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UDepartmentUserVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.user.model.vo.UOrgnizationUserVO;
import com.calvatro.user.model.vo.UUserIdentityVO;
import com.calvatro.util.BeanUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * 员工登录表
 */
@Service("employeeManageImpl")
public class EmployeeManageImpl extends OdyEntityService<EmployeePO, EmployeeVO, PageQueryArgs, QueryArgs, EmployeeMapper> implements EmployeeManage {
    /**
     * Mapper for the employee table; returned by getMapper and also used directly for the
     * mobile-list and parameter queries below.
     */
    @Autowired
    private EmployeeMapper employeeMapper;

    /**
     * Supplies the mapper for the EmployeePO type parameter of the OdyEntityService base.
     */
    @Override
    protected EmployeeMapper getMapper() {
        return employeeMapper;
    }

    /**
     * The logger is keyed to the EmployeeManage interface class rather than this implementation,
     * so output appears under that name.
     */
    private static final Logger logger = LoggerFactory.getLogger(EmployeeManage.class);
    @Autowired
    private StoreManage storeManage;
    @Autowired
    private UserIdentityMapper userIdentityMapper;
    @Autowired
    private UserMapper userMapper;
    /**
     * Publishes the TxClearUserCacheEventDTO raised when employees are disabled.
     */
    @Autowired
    private ApplicationEventPublisher publisher;
    @Autowired
    private UUserIdentityManage uUserIdentityManage;
    @Autowired
    private OrgnizationService orgnizationService;
    @Autowired
    private StoreTerminalManage storeTerminalManage;
    @Autowired
    private DepartmentUserService departmentUserService;
    @Autowired
    private UserEmployeeMapper userEmployeeMapper;
    /**
     * Position links, written by addWithTx when a positionId is given and by updateEmployeeWithTx
     * when positionIds is given.
     */
    @Autowired
    private EmployeePositionManage userPositionManage;
    /**
     * Used with matches(), so the whole mobile must be 1 followed by exactly ten digits, eleven in
     * all; a twelve-digit or space-padded value fails.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("1[0-9]{10}");
    @Autowired
    private CashierInfoMapper cashierInfoMapper;
    @Autowired
    private EmployeeCustomerMapper employeeCustomerMapper;
    /**
     * Supplies the position list that the import matches post names against.
     */
    @Autowired
    private PositionManage positionWriteManage;
    @Autowired
    private DepartmentService departmentService;
    /**
     * The EmployeeManage bean itself; get, getById, addWithTx, updateWithTx and
     * queryEmployeeByIdentityTypePage are reached through this reference rather than by a direct
     * call on this object.
     */
    @Autowired
    private EmployeeManage employeeManage;
    @Autowired
    private EmployeeCookieMapper employeeCookieMapper;
    @Autowired
    private PageInfoManager pageInfoManager;
    @Autowired
    private OrgChannelMapper orgChannelMapper;
    /**
     * Holds the per-user sys-code lists written by updateEmployeeOnWithTx.
     */
    @Autowired
    private CacheManage cacheManage;
    /**
     * Delivers the newly generated password after a back-office reset.
     */
    @Resource
    private SendSmsManage sendSmsManage;
    @Resource
    private FunctionMapper functionMapper;
    @Resource
    private RoleFunctionMapper roleFunctionMapper;

    @Autowired
    private OrgnizationUserService orgnizationUserService;

    /**
     * Used with matches(), so it flags strings made only of digits: "123456" matches, "abc123"
     * does not. Callers test for blank first because the pattern also matches the empty string.
     */
    private static final Pattern COMPILE = Pattern.compile("[0-9]*");
    /**
     * Column name passed to Q and Validator for selecting or requiring the id field.
     */
    private static final String ID = "id";

    /**
     * Returns the row the mapper matches for the given criteria, or null; saveCashierInfoWithTx
     * uses the same lookup to choose between insert and update.
     */
    @Override
    public CashierInfoDTO queryCashierInfo(CashierInfoDTO param) {
        return cashierInfoMapper.queryCashierInfo(param);
    }

    /**
     * Resets an employee's password to a freshly generated random one with a new salt; the stored
     * value is the salted hash of the MD5 of the plain password. The id must be present or
     * Validator rejects the dto before anything changes.
     */
    @Override
    public void resetPasswordByBackendWithTx(UserDto userDto) {
        Validator.fieldNotNull(ID).accept(userDto);
        Date nowDate = new Date();
        String password = PassWordUtils.getEightRandomPassword();
        String salt = PassWordUtils.getSalt();
        EmployeePO user = new EmployeePO();
        user.setId(userDto.getId());
        user.setPassword(PassWordUtils.getSecretPassWord(MD5Support.MD5(password),salt));
        user.setBSalt(salt);
        user.setBSaltUpdateTime(nowDate);
        this.updateWithTx(user);
        // The plain password is put on the dto after the update because sendSms reads it from
        // there; only the hashed form is written to the employee row.
        userDto.setPassword(password);
        sendSmsManage.sendSms(userDto);
    }

    /**
     * Expires every login cookie of the given users with an expiration time of now. Cookies are
     * listed before disabledAllCookie runs so their values are still in hand, then each cookie
     * value is passed to UserContainer.refreshUt; the listed cookies are returned to the caller.
     */
    @Override
    public List<UserCookie> disabledEmployeeCacheAndUtWithTx(List<Long> userIds) {
        UserCookie param = new UserCookie();
        param.setUserIds(userIds);
        param.setExpirationTime(new Date());
        List<UserCookie> cookies = employeeCookieMapper.listCookieByUserId(param);
        employeeCookieMapper.disabledAllCookie(param);
        cookies.forEach(i-> UserContainer.refreshUt(i.getCookieValue()));
        return cookies;
    }


    /**
     * Upsert keyed by whatever queryCashierInfo matches on: with no existing row the param is
     * inserted, otherwise it takes the existing id and overwrites that row.
     */
    @Override
    public void saveCashierInfoWithTx(CashierInfoDTO param) {
        CashierInfoDTO cashierInfoDTO = cashierInfoMapper.queryCashierInfo(param);
        if(cashierInfoDTO==null){
            cashierInfoMapper.insert(param);
        }else{
            param.setId(cashierInfoDTO.getId());
            cashierInfoMapper.update(param);
        }

    }

    /**
     * 新增员工
     *
     * @param employeeRequestVo
     * @return 员工id
     */
    @Override
    public Long addWithTx(EmployeeRequestVo employeeRequestVo) {
        // Checks run in a fixed order, which decides the error raised: password present and
        // confirmed, user name present, user name not taken as a username or encrypted mobile,
        // mobile not taken, then format checks. Only after all pass is the employee inserted,
        // followed by an optional position link and the organization link.
        String mobile = employeeRequestVo.getMobile();
        //过滤全空格
        if (StringUtils.isBlank(employeeRequestVo.getPassword())) {
            throw OdyExceptionFactory.businessException("010043");
        }
        // password1 is the confirmation entry and must be the identical string, so "abc" and "abc
        // " differ.
        if (!employeeRequestVo.getPassword().equals(employeeRequestVo.getPassword1())) {
            throw OdyExceptionFactory.businessException("010044");
        }
        String userName = employeeRequestVo.getUserName();
        if (StringUtils.isBlank(userName)) {
            throw OdyExceptionFactory.businessException("010045");
        }
        // Mobiles are stored encrypted, so the user name is encrypted to test whether it collides
        // with any existing mobile as well as any existing username; a match on either raises
        // 010046.
        String encryptUserName = AESUtil3.encrypt(userName);
        QueryParam queryParam = new Q(ID).leftBracket()
                .eq("username", userName).or().eq("mobile", encryptUserName).rightBracket();
        EmployeeVO userByUsername = employeeManage.get(queryParam);
        if (userByUsername != null) {
            throw OdyExceptionFactory.businessException("010046");
        }
        // Second uniqueness check, on the encrypted mobile or again the username; a hit raises
        // 010124.
        String encryptMobile = AESUtil3.encrypt(mobile);
        queryParam = new Q(ID).leftBracket()
                .eq("mobile", encryptMobile).or().eq("username", userName).rightBracket();
        EmployeeVO user = employeeManage.get(queryParam);
        if (user != null) {
            throw OdyExceptionFactory.businessException("010124");
        }
        // These checks use getUsername, a separate getter from getUserName used above; at least
        // one of mobile and getUsername must be non-blank.
        if (StringUtils.isBlank(employeeRequestVo.getMobile()) && StringUtils.isBlank(employeeRequestVo.getUsername())) {
            throw OdyExceptionFactory.businessException("010074");
        }

        // A blank mobile skips the format check; a non-blank one must match MOBILE_PATTERN
        // completely.
        if(StringUtils.isNotBlank(employeeRequestVo.getMobile()) && !MOBILE_PATTERN.matcher(employeeRequestVo.getMobile()).matches()){
            throw OdyExceptionFactory.businessException("010075");
        }

        // An all-digit getUsername value such as "12345678" is refused.
        if(StringUtils.isNotBlank(employeeRequestVo.getUsername()) && COMPILE.matcher(employeeRequestVo.getUsername()).matches()){
            throw OdyExceptionFactory.businessException("010076");
        }
        // The URL configured under avatarSetting becomes the head picture when the request has
        // none; a missing configuration is only logged and the employee then gets that blank
        // value.
        String headUrl = pageInfoManager.getStringByKey("avatarSetting");
        if (! StringUtils.isBlank(headUrl)) {
            logger.debug("defaultHeadPic:{}" ,headUrl);
        } else {
            logger.error("获得用户默认头像配置失");
        }
        EmployeePO employee = new EmployeePO();
        employee.setUsername(employeeRequestVo.getUserName());
        employee.setPassword(employeeRequestVo.getPassword());
        employee.setIdentityCardName(employeeRequestVo.getIdentityCardName());
        employee.setEmail(employeeRequestVo.getEmail());
        employee.setSysCode(employeeRequestVo.getSysCode());
        employee.setIsAvailable(employeeRequestVo.getIsAvailable());
        // Employees are enabled with 1 unless the request gives another value.
        if (employee.getIsAvailable() == null) {
            employee.setIsAvailable(1);
        }
        employee.setExpireDay(employeeRequestVo.getExpireDay());
        // The mobile is encrypted before storage; this is the form every mobile lookup in this
        // class compares against.
        employee.setMobile(AESUtil3.encrypt(employeeRequestVo.getMobile()));
        employee.setRemarks(employeeRequestVo.getRemarks());
        employee.setEmployeNum(employeeRequestVo.getEmployeNum());
        employee.setSex(employeeRequestVo.getSex());
        employee.setBirthday(employeeRequestVo.getBirthday());
        if (StringUtils.isBlank(employeeRequestVo.getHeadPicUrl())) {
            employee.setHeadPicUrl(headUrl);
        } else {
            employee.setHeadPicUrl(employeeRequestVo.getHeadPicUrl());
        }
        UserInfo userInfo = SessionHelper.getUser();
        if (null != userInfo) {
            employee.setCreateUserid(userInfo.getUserId());
            employee.setCreateUsername(userInfo.getUsername());
            employee.setUpdateUserid(userInfo.getUserId());
            employee.setUpdateUsername(userInfo.getUsername());
        }
        // Back-office administrator level 2 is granted only when the request asks for 2 and the
        // logged-in user has level 1; every other case, including no session user, yields store
        // employee level 0.
        if (null != employeeRequestVo.getAdministrationLevel() && 2 == employeeRequestVo.getAdministrationLevel() && null != userInfo && 1 == userInfo.getAdministrationLevel()) {
            employee.setAdministrationLevel(2);//设置为后台管理员
        } else {
            employee.setAdministrationLevel(0);//设置为门店员工
        }
        // A new salt is generated per employee; the password is replaced by its salted hash, and
        // the salt and its timestamp are stored alongside.
        String salt = PassWordUtils.getSalt();
        if(StringUtils.isBlank(employee.getPassword())){
            employee.setPassword(PassWordUtils.getRandomPassword());
        }
        employee.setPassword(PassWordUtils.getSecretPassWord(employee.getPassword(),salt));
        employee.setBSalt(salt);
        employee.setBSaltUpdateTime(new Date());
        // A missing sex falls back to SexEnum.NULL's value rather than staying null.
        if (employee.getSex() == null) {
            employee.setSex(SexEnum.NULL.getValue());
        }
        DateUtil.setEmployeeBirthday(employee);
        // Inserted through the EmployeeManage bean; the generated id is read back from the same PO
        // on the next line, so the insert has to populate it.
        employeeManage.addWithTx(employee);
        Long userId = employee.getId();
        // The new id is written onto the request because the position manager receives the whole
        // request.
        employeeRequestVo.setUserId(userId);
        if (employeeRequestVo.getPositionId() != null) {
            userPositionManage.addOrUpdateUserPositionWithTx(employeeRequestVo);
        }
        // Each new employee is linked to the request's departmentId as an organization user, with
        // no check of that id here; isDirector defaults to TinyTypeEnum.NOT.
        UOrgnizationUserPO param = new UOrgnizationUserPO();
        param.setUserId(userId);
        param.setOrgnizationId(employeeRequestVo.getDepartmentId());
        if(employeeRequestVo.getIsDirector() != null){
            param.setIsDirector(employeeRequestVo.getIsDirector());
        }else{
            param.setIsDirector(TinyTypeEnum.NOT.getValue());
        }
        orgnizationUserService.addWithTx(param);
        return userId;
    }

    /**
     * 更新员工基本信息
     *
     * @param employeeRequestVo
     */
    @Override
    public void updateEmployeeWithTx(EmployeeRequestVo employeeRequestVo) {
        // Loads the existing employee first, failing with 010016 if absent, then writes a PO built
        // from the request through updateWithTx.
        EmployeeVO user = employeeManage.getById(employeeRequestVo.getUserId());
        if (user == null) {
            throw OdyExceptionFactory.businessException("010016");
        }
        employeeRequestVo.setUserId(user.getId());
        EmployeePO newUserName = new EmployeePO();
        newUserName.setId(employeeRequestVo.getUserId());
        newUserName.setUsername(employeeRequestVo.getUserName());
        newUserName.setIdentityCardName(employeeRequestVo.getIdentityCardName());
        newUserName.setSex(employeeRequestVo.getSex());
        newUserName.setBirthday(employeeRequestVo.getBirthday());
        newUserName.setHeadPicUrl(employeeRequestVo.getHeadPicUrl());
        newUserName.setEmail(employeeRequestVo.getEmail());
        newUserName.setRemarks(employeeRequestVo.getRemarks());
        newUserName.setEmployeNum(employeeRequestVo.getEmployeNum());
        newUserName.setExpireDay(employeeRequestVo.getExpireDay());
        newUserName.setIsAvailable(employeeRequestVo.getIsAvailable());
        UserInfo userInfo = SessionHelper.getUser();
        // Administration level rules, checked in order: no requested level gives 0; a stored level
        // 1 with a level-1 session user stays 1 whatever was requested; a requested 2 with a
        // level-1 session user gives 2; otherwise a level-1 session user gets the requested value
        // and anyone else keeps the stored level. Example: stored 0, request 2, session level 0
        // keeps 0.
        if (null == employeeRequestVo.getAdministrationLevel()) {
            newUserName.setAdministrationLevel(0);
        } else if (1 == user.getAdministrationLevel() && null != userInfo && 1 == userInfo.getAdministrationLevel()) {//设置为商户管理员
            newUserName.setAdministrationLevel(1);
        } else if (2 == employeeRequestVo.getAdministrationLevel() && null != userInfo && 1 == userInfo.getAdministrationLevel()) {//设置为后台管理员
            newUserName.setAdministrationLevel(2);
        } else {
            newUserName.setAdministrationLevel(null != userInfo && 1 == userInfo.getAdministrationLevel() ? employeeRequestVo.getAdministrationLevel() : user.getAdministrationLevel());
        }

        DateUtil.setEmployeeBirthday(newUserName);
        employeeManage.updateWithTx(newUserName);
        //更新部门负责人标识
        if (employeeRequestVo.getIsDirector() != null) {
            // Only the link between this user and the request's departmentId is touched; other
            // department links keep their flag.
            departmentUserService.updateFieldsByParamWithTx(new UF("isDirector", employeeRequestVo.getIsDirector())
                    .eq("userId", employeeRequestVo.getUserId()).eq("departmentId", employeeRequestVo.getDepartmentId()));
        }
        // Unlike addWithTx, which tests positionId, this runs whenever the positionIds list is
        // non-null, so an empty list still reaches the position manager.
        if (employeeRequestVo.getPositionIds() != null) {
            userPositionManage.addOrUpdateUserPositionWithTx(employeeRequestVo);
        }
    }

    /**
     * Applies the field update, then, when a status is given, routes it through
     * batchUpdateEmployeeWithTx with a one-element id list so that disabling also clears caches
     * and unbinds guide members.
     */
    @Override
    public void updateEmployeeInfoWithTx(EmployeeRequestVo employeeRequestVo) {
        this.updateEmployeeWithTx(employeeRequestVo);
        if(employeeRequestVo.getIsAvailable()!=null){
            employeeRequestVo.setUserIds(Lists.newArrayList(employeeRequestVo.getUserId()));
            this.batchUpdateEmployeeWithTx(employeeRequestVo);
        }
    }

    /**
     * 批量更新员工启用状态
     *
     * @param employeeRequestVo
     * @return
     */
    @Override
    public boolean batchUpdateEmployeeWithTx(EmployeeRequestVo employeeRequestVo) {
        // Returns false without touching anything when no status is given or the id list is null
        // or empty; otherwise returns true after the update.
        if (null == employeeRequestVo.getIsAvailable() || CollectionUtils.isEmpty(employeeRequestVo.getUserIds())) {
            return false;
        }
        // The status is written for all listed employees first; only the disable branch below does
        // further work.
        userIdentityMapper.batchUpdateEmployeeWithTx(employeeRequestVo); //更新员工状态信息
        if (Objects.equals(employeeRequestVo.getIsAvailable(), UserAvailableEnum.USEING.getValue())) {//启用员工
            String isAvalible = "启用员工";
        } else { //停用员工
            String isAvalible = "停用员工:";
            // When disabling, employee ids are mapped to user ids through the identity table so
            // the cache-clear event carries user ids, and guide-member unbinding is limited to the
            // current company.
            Map<String, Object> paramMap = Maps.newHashMap();
            paramMap.put("employeeIdList", employeeRequestVo.getUserIds());
            paramMap.put("companyId", SystemContext.getCompanyId());
            //根据员工id批量查询出用户id
            List<UUserIdentityVO> list = uUserIdentityManage.list(new Q("userId").in("uEmployeeId", employeeRequestVo.getUserIds()));
            //员工状态发生变更，清除缓存信息
            publisher.publishEvent(TxClearUserCacheEventDTO.getInstance(list.stream().map(UUserIdentityVO::getUserId).collect(Collectors.toList())));
            //解绑员工和会员的关系
            employeeCustomerMapper.unbindMemberGuide(paramMap);
        }
        return true;
    }

    /**
     * 分页查询导购员
     *
     * @param guideUserVO
     * @return
     */
    @Override
    public PageResult<GuideUserVO> queryGuideUserPage(GuideUserVO guideUserVO) {
        // Page numbers start at 1 and page size must lie within 1 to 500; anything else is
        // rejected before the query runs.
        if(guideUserVO.getCurrentPage()<=0){
            throw OdyExceptionFactory.businessException("000005");
        }
        if(guideUserVO.getItemsPerPage()>500 || guideUserVO.getItemsPerPage()<=0){
            throw OdyExceptionFactory.businessException("000006");
        }
        guideUserVO.setCompanyId(SystemContext.getCompanyId());
        PageResult<GuideUserVO> pageResult = new PageResult<>();
        // PageHelper applies to the next query on this thread, so startPage must stay directly
        // before the mapper call; that is also why the result can be cast to Page to read the
        // total.
        PageHelper.startPage(guideUserVO.getCurrentPage(), guideUserVO.getItemsPerPage());
        Page<GuideUserVO> guideUserList = (Page) userEmployeeMapper.queryGuideUserList(guideUserVO);
        pageResult.setListObj(guideUserList.getResult());
        // Mobiles come back encrypted from the mapper and are decrypted in place before returning.
        for(GuideUserVO guideUserVO1:pageResult.getListObj()){
            guideUserVO1.setMobile(AESUtil3.decrypt(guideUserVO1.getMobile()));
        }
        pageResult.setTotal((int) guideUserList.getTotal());
        return pageResult;
    }

    /**
     * Pages employees matching the request, then fills each row's department ids and names from
     * its organization links. Example: a user linked to organizations 12 named A and 34 named B
     * gets departmentIdStr "12,34" and departmentName "A,B"; null ids or names are left out, and
     * users with no links keep whatever the mapper returned.
     */
    @Override
    public PageResult<EmployeeInfoDTO> queryEmployeeByIdentityTypePage(EmployeeRequestVo employeeRequestVo) {
        PageResult<EmployeeInfoDTO> result = new PageResult<>();
        //优先使用offset，否则使用startItem
        PageHelper.offsetPage(employeeRequestVo.getOffset() != null ? employeeRequestVo.getOffset() : employeeRequestVo
                .getStartItem(), employeeRequestVo.getItemsPerPage());
        // A non-empty userName is also passed to the mapper as orCipherMobile, the encrypted form
        // in which mobiles are stored.
        String userName = employeeRequestVo.getUserName();
        if (null != userName && !userName.isEmpty()) {
            //账号加密
            String mobile = AESUtil3.encrypt(userName);
            employeeRequestVo.setOrCipherMobile(mobile);
        }
        Page<EmployeeInfoDTO> page1 = (Page) userIdentityMapper.queryEmployeeListOnlyId(employeeRequestVo);
        result.setTotal((int) page1.getTotal());
        result.setListObj(page1.getResult());
        if(!result.getListObj().isEmpty()){
            // Organization links are fetched once for the distinct user ids on this page and
            // grouped by user, avoiding one query per row.
            List<Long> userIds = page1.getResult().stream().map(EmployeeInfoDTO::getUserId).distinct().collect(Collectors.toList());
            List<UOrgnizationUserVO> orgnizationUsers = orgnizationUserService.listOrgnizationUser(userIds);
            Map<Long, List<UOrgnizationUserVO>> userOrgMap = orgnizationUsers.stream().collect(Collectors.groupingBy(UOrgnizationUserVO::getUserId));
            page1.getResult().forEach(i->{
                List<UOrgnizationUserVO> userOrgs = userOrgMap.get(i.getUserId());
                if(null != userOrgs && !userOrgs.isEmpty()){
                    String departmentIdStr = userOrgs.stream().map(u -> {
                        Long orgnizationId = u.getOrgnizationId();
                        return Optional.ofNullable(orgnizationId).map(Object::toString).orElse(null);
                    }).filter(s -> null != s).collect(Collectors.joining(","));
                    String departmentName = userOrgs.stream().map(UOrgnizationUserVO::getName).filter(s -> null != s).collect(Collectors.joining(","));
                    i.setDepartmentIdStr(departmentIdStr);
                    i.setDepartmentName(departmentName);
                }
            });
        }
        return result;
    }

    /**
     *根据角色id获取分页列表
     * @param role
     * @return
     */
    @Override
    public PageResult<EmployeeRoleDTO> getUserByRoleId(RolePageDto role) {
        // Pages employees holding any of the given role ids in the current company; startPage must
        // immediately precede the mapper call for the Page cast and total to hold.
        PageResult<EmployeeRoleDTO> result = new PageResult<>();
        PageHelper.startPage(role.getCurrentPage(), role.getItemsPerPage());
        Page<EmployeeRoleDTO> page1 = (Page) userEmployeeMapper.getUserByRoleId(role.getRoleIdList(), SystemContext.getCompanyId());
        result.setTotal((int) page1.getTotal());
        result.setListObj(page1.getResult());
        return result;
    }

    /**
     *收银员上班离班标识更新
     * @param mobileUserVO
     * @param onBusiness
     */
    @Override
    public void setCashierOnBusinessWithTx(User mobileUserVO, Integer onBusiness) {
        // The cashier row is looked up by user, entity and device before onBusiness and its time
        // are set, so the lookup is keyed only on those three; the fresh values then go into an
        // insert or an update of the found id.
        CashierInfoDTO cashierInfoDTO = new CashierInfoDTO();
        cashierInfoDTO.setUserId(mobileUserVO.getId());
        cashierInfoDTO.setEntityId(mobileUserVO.getEntityId());
        cashierInfoDTO.setDeviceId(mobileUserVO.getDeviceId());
        CashierInfoDTO infoInDb = cashierInfoMapper.queryCashierInfo(cashierInfoDTO);
        cashierInfoDTO.setOnBusiness(onBusiness);
        // The timestamp is the current server time on each call, recorded whether the cashier goes
        // on or off duty.
        cashierInfoDTO.setOnBusinessTime(new Timestamp(System.currentTimeMillis()));
        if(infoInDb == null){
            cashierInfoMapper.insert(cashierInfoDTO);
        }else {
            cashierInfoDTO.setId(infoInDb.getId());
            cashierInfoMapper.update(cashierInfoDTO);
        }
    }

    @Override
    public PageResult<EmployeeInfoDTO> queryStoreEmployeeList(EmployeeRequestVo employeeRequestVo) {
        PageResult<EmployeeInfoDTO> page = new PageResult<>();
        // startPage binds to the next query executed, so setting companyId in between does not
        // disturb paging.
        PageHelper.startPage(employeeRequestVo.getCurrentPage(), employeeRequestVo.getItemsPerPage());
        //补充公司id
        employeeRequestVo.setCompanyId(SystemContext.getCompanyId());
        //查询导购员列表信息
        Page<EmployeeInfoDTO> list = (Page) userIdentityMapper.queryStoreEmployeeList(employeeRequestVo);
        page.setTotal((int) list.getTotal());
        page.setListObj(list.getResult());
        // An empty page returns early, skipping the member-count query.
        if(list.isEmpty()){
            return page;
        }
        List<Long> guideIds = list.stream().map(EmployeeInfoDTO::getUserId).collect(Collectors.toList());
        Map<String,Object> paramMap = Maps.newHashMap();
        paramMap.put("employeeIds",guideIds);
        paramMap.put("companyId",SystemContext.getCompanyId());
        //查询当前导购员所拥有的会员数量
        List<EmployeeInfoDTO> haveUserCountList = employeeCustomerMapper.queryGuideHaveUserCount(paramMap);
        if(CollectionUtils.isNotEmpty(haveUserCountList)){
            // Counts are indexed by user id; employees missing from the count result keep the
            // count the list query gave them.
            Map<Long, Integer> haveUserCountMap = haveUserCountList.stream().collect(Collectors.toMap(EmployeeInfoDTO::getUserId, EmployeeInfoDTO::getHaveUserCount));
            list.forEach(item -> {
                if(haveUserCountMap.get(item.getUserId())!=null){
                    item.setHaveUserCount(haveUserCountMap.get(item.getUserId()));
                }
            });
        }
        return page;
    }


    @Override
    public List<Long> queryEmployeeStoreIds(EmployeeRequestVo employeeRequestVo) {
        return userIdentityMapper.queryEmployeeStoreIds(employeeRequestVo);
    }

    /**
     * Turns import error rows into export rows. Only page 1 carries data: any later page returns
     * an empty list with total 0, so the whole error list arrives in one page. The total comes
     * from allTotal, not from the list size.
     */
    @Override
    public PageResult<ImportEmployeeReturnVO> exportEmployeeErrInfo(ImportEmployeeReturnVO param) {
        PageResult<ImportEmployeeReturnVO> pageResult = new PageResult<>();
        List<ImportEmployeeReturnVO> errList = new ArrayList<>();
        if(param.getCurrentPage()>1){
            pageResult.setListObj(Collections.EMPTY_LIST);
            pageResult.setTotal(0);
            return pageResult;
        }
        List<ExportErrInfoVO> errInfoList = param.getErrInfoList()==null?new ArrayList<>():param.getErrInfoList();
        // Birth dates are rendered as yyyy-MM-dd by a formatter local to this call; a null birth
        // leaves birthStr unset.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for(ExportErrInfoVO item:errInfoList){
            ImportEmployeeReturnVO erro = new ImportEmployeeReturnVO();
            erro.setLineNum(item.getLine());
            erro.setMessage(item.getMessage());
            erro.setDepartmentCode(item.getDepartmentCode());
            erro.setIdentityCardName(item.getIdentityCardName());
            erro.setUserName(item.getUserName());
            erro.setPassWord(item.getPassWord());
            erro.setPhone(item.getPhone());
            erro.setSex(item.getSex());
            if(item.getBirth()!=null){
                erro.setBirthStr(simpleDateFormat.format(item.getBirth()));
            }
            erro.setNo(item.getNo());
            erro.setRemark(item.getRemark());
            erro.setEmail(item.getEmail());
            errList.add(erro);
        }

        pageResult.setListObj(errList);
        pageResult.setTotal(param.getAllTotal());
        return pageResult;
    }

    @Override
    public PageResult<QueryEmployeeOutDTO> queryStoreEmployeePage(QueryEmployeeInDTO queryEmployeeInDTO) {
        PageResult<QueryEmployeeOutDTO> pageResult = new PageResult<>();
        List<QueryEmployeeOutDTO> list = new ArrayList<>();
        // The count runs first, and the page query, store lookup and terminal lookup run only when
        // it is positive; with a zero count the result has total 0 and an empty list.
        int total = userEmployeeMapper.queryStoreEmployeePageCount(queryEmployeeInDTO);
        if(total>0){
            list = userEmployeeMapper.queryStoreEmployeePage(queryEmployeeInDTO);
            StoreOrgInfoInDTO storeOrgInfoInDTO = new StoreOrgInfoInDTO();
            storeOrgInfoInDTO.setStoreId(queryEmployeeInDTO.getStoreId());
            storeOrgInfoInDTO.setCompanyId(queryEmployeeInDTO.getCompanyId());
            //查询门店组织信息
            StoreOrgInfoOutDTO storeOrgInfoOutDTO = storeManage.queryStoreOrgInfoById(storeOrgInfoInDTO);
            //终端信息查询参数
            StoreTerminaInDTO storeTerminaInDTO = new StoreTerminaInDTO();
            // Terminals are looked up with the store as organization id, limited to authorized
            // ones and to the user ids collected in the loop below.
            storeTerminaInDTO.setOrgId(queryEmployeeInDTO.getStoreId());
            storeTerminaInDTO.setAuthorizeStatus(StoreTerminalStatusEnum.AUTHORIZED.getKey());
            //userid处理
            List<Long> userIds = new ArrayList<>();
            for (QueryEmployeeOutDTO q : list) {
                //用户id处理
                userIds.add(q.getUserId());
            	//手机号处理
                q.setMobile(AESUtil3.decrypt(q.getMobile()));
                //商户信息补充
                if(storeOrgInfoOutDTO!=null){
                    q.setStoreId(queryEmployeeInDTO.getStoreId());
                    q.setStoreName(storeOrgInfoOutDTO.getStoreName());
                    q.setMerchantId(storeOrgInfoOutDTO.getMerchantId());
                    q.setMerchantName(storeOrgInfoOutDTO.getMerchantName());
                }
            }
            storeTerminaInDTO.setUserIds(userIds);
            storeTerminaInDTO.setCompanyId(queryEmployeeInDTO.getCompanyId());
            // The map is keyed by user id; a row gets a table number and name only when its
            // terminal has a non-empty table number.
            Map<Long, StoreTerminaOutDTO> tableNoOutputDTO = storeTerminalManage.queryTerminalInfoByOrgId(storeTerminaInDTO);
            if(tableNoOutputDTO!=null&&tableNoOutputDTO.size()>0){
                for(int i=0; i<list.size();i++){
                    StoreTerminaOutDTO storeTerminaOutDTO = tableNoOutputDTO.get(list.get(i).getUserId());
                    if(storeTerminaOutDTO!=null&&storeTerminaOutDTO.getTableNo()!=null&&!"".equals(storeTerminaOutDTO.getTableNo())){
                        list.get(i).setTableNo(storeTerminaOutDTO.getTableNo());
                        list.get(i).setTableName(storeTerminaOutDTO.getTableName());
                    }
                }
            }
        }
        pageResult.setTotal(total);
        pageResult.setListObj(list);
        return pageResult;
    }


    /**
     * Validates spreadsheet rows one by one and creates or links employees, returning the per-row
     * errors paired with the count of rows that succeeded. Each failing check records a message
     * against the row and moves on, so one bad row does not stop the batch. Rows whose phone
     * already belongs to an employee in the caller's departments are linked to the named
     * department instead of being created.
     */
    @Override
    public Pair<List<ExportErrInfoVO>, Integer> importAndCheckEmployeeWithTx(List<ImportEmployeeVO> list, Long userId) {
        // These sets catch duplicates within the uploaded sheet only, not against the database; a
        // name or phone is added only after passing its format checks.
        Set<String> phones = new HashSet<String>();  //excel手机号重复校验
        Set<String> userNames = new HashSet<String>();  //excel账号重复校验
        List<ExportErrInfoVO> errinfo = new ArrayList<>();
        // Positions and the caller's departments are loaded once up front; departments are indexed
        // by code for the per-row lookup.
        List<PositionInputDTO> positionList = positionWriteManage.queryPosition(new PositionInputDTO());
        List<UDepartmentVO> departmentList = departmentService.list(userId);
        Map<String, UDepartmentVO> departmentMap = departmentList.stream().collect(Collectors.toMap(UDepartmentVO::getCode, Functions.identity()));
        Integer suc = 0;
        //只收集当前用户所属部门下的员工
        List<UDepartmentVO> departments = departmentService.list(userId);
        List<Long> departmentIds = departments.stream().map(BaseVO::getId).collect(Collectors.toList());
        // One query object is reused for every row, with only its mobile changing; it asks for the
        // first page of ten matches among the caller's departments, excluding the caller.
        EmployeeRequestVo emq = new EmployeeRequestVo();
        emq.setCurrentPage(1);
        emq.setItemsPerPage(10);
        emq.setDepartmentIds(departmentIds);
        emq.setExcludeUserId(userId);
        //对相应校验的字段提取出来
        for (ImportEmployeeVO item : list) {
            logger.info("开始循环验证excel用户");
            ExportErrInfoVO exportErrInfoVO = new ExportErrInfoVO();
            logger.info("copy复制excel信息");
            BeanUtils.copyProperties(item, exportErrInfoVO);
            logger.info("复制excel信息完毕");
            exportErrInfoVO.setLine(item.getLineNum());
            String departmentCode = item.getDepartmentCode();
            //校验部门是否已存在
            if(StringUtils.isBlank(departmentCode)){
                exportErrInfoVO.setMessage("部门编码不能为空");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            // Codes longer than 18 characters are rejected before the map lookup.
            if(departmentCode.length()>18){
                exportErrInfoVO.setMessage("部门code过长，请输入正确的部门编码");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            UDepartmentVO uDepartmentVO = departmentMap.get(departmentCode);
            if(uDepartmentVO == null){
                exportErrInfoVO.setMessage("部门不存在");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            //将部门id放入item中
            item.setDepartmentId(uDepartmentVO.getId());
            String phone = item.getPhone();
            // A non-blank phone is looked up first; if an employee already has it, the row is
            // handled as a link and skips every check below, including the duplicate-name and
            // duplicate-phone sets.
            if(!StringUtils.isBlank(phone)){
                emq.setMobile(phone);
                PageResult<EmployeeInfoDTO> page = null;
                page = employeeManage.queryEmployeeByIdentityTypePage(emq);
                //说明存在该手机号的用户
                if(page!=null&&page.getTotal()>0){
                    // Only the first match is used. Its departmentIdStr, such as "12,34", is split
                    // on commas; if the row's department id is 34 the row is an error, otherwise
                    // the employee is linked to that department.
                    EmployeeInfoDTO employeeInfoDTO = page.getListObj().get(0);
                    String departmentIdStr = employeeInfoDTO.getDepartmentIdStr()==null?"":employeeInfoDTO.getDepartmentIdStr();
                    String[] split = departmentIdStr.split(",");
                    List<String> dcarr = Arrays.asList(split);

                    //已经关联了相应的部门 此时记录错误信息 跳过该用户
                    if(dcarr.contains(String.valueOf(uDepartmentVO.getId()))){
                        exportErrInfoVO.setMessage("该用户已经关联了该部门");
                        errinfo.add(exportErrInfoVO);
                        continue;
                    }
                    //该手机号已存在 不新建用户,直接将其关联
                    UDepartmentUserVO uDepartmentUserVO = new UDepartmentUserVO();
                    uDepartmentUserVO.setDepartmentId(item.getDepartmentId());
                    ArrayList<Long> arrayList = new ArrayList<>();
                    arrayList.add(employeeInfoDTO.getUserId());
                    uDepartmentUserVO.setUserIds(arrayList);
                    // A failure to link, such as the duplicate check in addDepartmentUser, becomes
                    // the row's message rather than aborting the import.
                    try {
                        addDepartmentUser(uDepartmentUserVO);
                    } catch (Exception e) {
                        exportErrInfoVO.setMessage(e.getMessage());
                        errinfo.add(exportErrInfoVO);
                        OdyExceptionFactory.log(e);
                        continue;
                    }
                    suc++;
                    continue;
                }

            }
            String identityCardName = item.getIdentityCardName();
            logger.info("验证姓名:{}",identityCardName);
            // The name must be non-blank and at most 50 characters long.
            if(StringUtils.isBlank(identityCardName)||identityCardName.length()>50){
                exportErrInfoVO.setMessage("用户姓名不能为空，并且不超过50个字符");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            String userName = item.getUserName();
            logger.info("用户账户空验证:{}",userName);
            if(StringUtils.isBlank(userName)){
                exportErrInfoVO.setMessage("用户账户不能为空");
                errinfo.add(exportErrInfoVO);
                continue;
            }

            //验证是否存在特殊字符
            String regex = "^[a-zA-Z0-9]{6,18}$";
            if (!userName.matches(regex)){
                exportErrInfoVO.setMessage("用户账户格式不正确，6-18位由字母数字组成");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            if(COMPILE.matcher(userName).matches()){
                exportErrInfoVO.setMessage("用户名不能为纯数字");
                errinfo.add(exportErrInfoVO);
                continue;
            }

            // Set.add returns false for a name already seen earlier in this sheet.
            boolean add = userNames.add(userName);
            if(!add){
                exportErrInfoVO.setMessage("用户账户重复");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            logger.info("手机号空验证:{}",phone);
            if(StringUtils.isBlank(phone)){
                exportErrInfoVO.setMessage("手机号不能为空");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            //验证电话格式
            regex = "^1[0-9]{10}$";
            if (!phone.matches(regex) ){
                exportErrInfoVO.setMessage("手机格式不正确");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            boolean add1 = phones.add(phone);
            if(!add1){
                exportErrInfoVO.setMessage("手机号重复");
                errinfo.add(exportErrInfoVO);
                continue;
            }

            String password = item.getPassWord();
            logger.info("密码空验证");
            // Password length is capped at 18 characters; the plain value goes to addWithTx, which
            // salts and hashes it.
            if(StringUtils.isBlank(password)||password.length()>18){
                exportErrInfoVO.setMessage("密码不能为空, 且不能超过18个字符");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            String sex = item.getSex();
            logger.info("性别验证:{}",sex);
            // Sex may be blank or one of three labels for male, female and undisclosed, mapped
            // below to 0, 1 and 2. A blank but non-null value such as " " passes, hits the default
            // branch and leaves sexNum null, which addWithTx turns into SexEnum.NULL.
            if(StringUtils.isNotBlank(sex) && (!"男".equals(sex) && !"女".equals(sex)&& !"保密".equals(sex))){
                exportErrInfoVO.setMessage("性别填写错误，请填写男、女或保密");
                errinfo.add(exportErrInfoVO);
                continue;
            }
            if(sex!=null){
                switch (sex){
                    case "男":item.setSexNum(0);break;
                    case "女":item.setSexNum(1);break;
                    case "保密":item.setSexNum(2);break;
                    default:  break;
                }
            }
            String email = item.getEmail();
            logger.info("email验证:{}",email);
            if(StringUtils.isNotBlank(email)){
                // The email is tested only when non-blank; it must fit this pattern, which allows
                // up to four leading or trailing spaces, and be at most 30 characters overall.
                regex = "^\\s{0,4}[\\w\\.\\-]{1,20}@[a-zA-Z0-9]{0,20}(?:[-.][a-zA-Z0-9]{0,20})*\\.[a-zA-Z]{0,10}\\s{0,4}$";
                if (!email.matches(regex)||email.length()>30){
                    exportErrInfoVO.setMessage("邮箱格式不正确");
                    errinfo.add(exportErrInfoVO);
                    continue;
                }
            }
            String no = item.getNo();
            logger.info("工号验证:{}",no);
            if(StringUtils.isNotBlank(no)){
                // Employee number: 1 to 15 ASCII letters or digits.
                regex = "^[a-zA-Z0-9]{1,15}$";
                if (!no.matches(regex)){
                    exportErrInfoVO.setMessage("工号格式不正确");
                    errinfo.add(exportErrInfoVO);
                    continue;
                }
            }

            String post = item.getPost();
            logger.info("岗位验证:{}",post);
            if(StringUtils.isNotBlank(post)){
                // Position names are capped at 20 characters and must equal a loaded position's
                // name exactly; the first position with that name supplies the id.
                if(post.length()>20){
                    exportErrInfoVO.setMessage("岗位名称不能超过20个字符");
                    errinfo.add(exportErrInfoVO);
                    continue;
                }
                //岗位名称校验
                List<String> positionNames = positionList.stream().map(PositionInputDTO::getPositionName).collect(Collectors.toList());
                if(!positionNames.contains(post)){
                    exportErrInfoVO.setMessage("岗位不存在");
                    errinfo.add(exportErrInfoVO);
                    continue;
                }
                List<PositionInputDTO> positionInputDTO1 = positionList.stream().filter(x -> post.equals(x.getPositionName())).collect(Collectors.toList());
                PositionInputDTO positionInputDTO = positionInputDTO1.get(0);
                item.setPositionId(positionInputDTO.getId());

            }

            // The row becomes an add request whose confirmation equals the password so addWithTx's
            // match check passes; positionId and sexNum are whatever the checks above set,
            // possibly null.
            EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
            employeeRequestVo.setDepartmentId(item.getDepartmentId());
            employeeRequestVo.setIdentityCardName(item.getIdentityCardName());
            employeeRequestVo.setMobile(item.getPhone());
            employeeRequestVo.setPassword(item.getPassWord());
            employeeRequestVo.setPassword1(item.getPassWord());
            employeeRequestVo.setUserName(item.getUserName());
            employeeRequestVo.setPositionId(item.getPositionId());
            employeeRequestVo.setSex(item.getSexNum());
            employeeRequestVo.setBirthday(item.getBirth());
            employeeRequestVo.setEmail(item.getEmail());
            employeeRequestVo.setEmployeNum(item.getNo());
            employeeRequestVo.setRemarks(item.getRemark());
            // addWithTx is called on this object directly; any exception it raises, such as for a
            // taken username, becomes the row's message and the row is not counted as a success.
            try {
                addWithTx(employeeRequestVo);
                logger.info("添加一条完毕");
            } catch (Exception e) {
                exportErrInfoVO.setMessage(e.getMessage());
                errinfo.add(exportErrInfoVO);
                OdyExceptionFactory.log(e);
                continue;
            }

            suc++;
        }
        logger.info("excel循环完毕");
        // Left holds the failed rows with messages, right the number of rows created or linked.
        Pair<List<ExportErrInfoVO>, Integer> of = Pair.of(errinfo, suc);

        return of;
    }

    /**
     * Links users to one department, refusing with 010047 if any of them is already linked there;
     * otherwise one row per user id is batch-inserted.
     */
    private void addDepartmentUser(UDepartmentUserVO param){
        List<UDepartmentUserVO> list = departmentUserService.list(new Q(ID)
                .eq("departmentId", param.getDepartmentId()).in("userId", param.getUserIds()));
        if (!list.isEmpty()) {
            throw OdyExceptionFactory.businessException("010047");
        }
        List<UDepartmentUserPO> params = param.getUserIds().stream().map(i -> {
                    UDepartmentUserPO po = new UDepartmentUserPO();
                    po.setUserId(i);
                    po.setDepartmentId(param.getDepartmentId());
                    return po;
                }
        ).collect(Collectors.toList());
        departmentUserService.batchAddWithTx(params);
    }

    /**
     * Ignores incoming values and reports both operation and data authorization as switched on,
     * returning the same object.
     */
    @Override
    public EmployeeOnDTO getEmployeeOn(EmployeeOnDTO param) {
        param.setOperaOn(TinyTypeEnum.YES.getValue());
        param.setAuthOn(TinyTypeEnum.YES.getValue());
        return param;
    }

    /**
     * 根据手机号查询员工信息
     * @param mobileUserVO 前端返回参数
     * @return
     */
    @Override
    public EmployeeVO queryByMobile(User mobileUserVO) {
        // Matches the encrypted mobile among rows whose is_deleted is 0.
        EmployeeVO result = employeeManage.get(new Q().eq("mobile", AESUtil3.encrypt(mobileUserVO.getMobile())).eq("is_deleted", 0));
        return result;
    }

    /**
     * 修改员工关闭是否开启角色配置
     * @param param
     */
    @Override
    public void updateEmployeeOnWithTx(EmployeeOnDTO param) {
        // Merges the requested switches with the stored authConfig, two comma-separated integers
        // with the operation switch first, such as "1,0". A null request value keeps the stored
        // one, or NOT when nothing is stored. Example: stored "1,0" with operaOn null and authOn 1
        // saves "1,1".
        EmployeeVO byId = getById(param.getUserId());
        String authConfig = byId.getAuthConfig();
        if(authConfig == null){
            logger.debug("员工权限配置为空，返回全部关闭");
            param.setAuthOn(param.getAuthOn()==null?TinyTypeEnum.NOT.getValue():param.getAuthOn());
            param.setOperaOn(param.getOperaOn()==null?TinyTypeEnum.NOT.getValue():param.getOperaOn());
        }else{
            logger.debug("员工权限配置不为空：{}",authConfig);
            String[] split = authConfig.split(",");
            param.setOperaOn(param.getOperaOn()==null?Integer.valueOf(split[0]):param.getOperaOn());
            param.setAuthOn(param.getAuthOn()==null?Integer.valueOf(split[1]):param.getAuthOn());
            logger.debug("更新过后的员工权限配置为，功能权限：{}，数据权限：{}",param.getOperaOn(),param.getAuthOn());
        }
        authConfig = param.getOperaOn() + "," + param.getAuthOn();
        logger.debug("更新过后的员工权限配置为：{}",authConfig);
        EmployeePO updateParam = new EmployeePO();
        updateParam.setId(byId.getId());
        updateParam.setAuthConfig(authConfig);

        updateFieldsByIdWithTx(updateParam,"authConfig");
        // When data authorization is off, sys codes for the user's departments whose entityType is
        // 1 are loaded and cached under the user's sys-code key with an expiry argument of
        // 60*60*12 = 43200.
        if(param.getAuthOn().intValue() == 0){
            List<UDepartmentVO> departmentList = departmentService.list(param.getUserId());
            List<Long> entityIdList = departmentList.stream().filter(item -> item.getEntityType().intValue() == 1).map(UDepartmentVO::getEntityId).collect(Collectors.toList());

            if(CollectionUtils.isNotEmpty(entityIdList)){
                List<MallSysPO> mallSysPOS = orgChannelMapper.listSysCode(entityIdList, SystemContext.getCompanyId());
                cacheManage.put(CacheKeyUtil.getUserSysCodeKey(param.getUserId()),mallSysPOS,60*60*12);
            }
        }
    }

    /**
     * 批量查询员工信息
     * @param mobiles
     * @return
     */
    @Override
    public List<EmployeeSimpleVO> batchCheckMobile(List<String> mobiles) {
        // Each mobile is encrypted so it can be compared with the stored cipher text.
        List<String> encrypted = mobiles.stream().map(i -> AESUtil3.encrypt(i)).collect(Collectors.toList());
        List<EmployeeSimpleVO> employeeSimpleVOs = employeeMapper.queryEmployeeByMobileList(encrypted);
        return employeeSimpleVOs;
    }

    /**
     * Finds menu functions by name in the current company and, for each, the roles granted it and
     * the employees holding those roles. A blank name, no matching function, or more than 1000
     * matching functions raises SimpleBusinessException.
     */
    @Override
    public List<FuncRoleUserDTO> queryRoleAndUserByFuncName(String name) {
        if(StringUtil.isBlank(name)){
            throw new SimpleBusinessException("菜单名字不能为空");
        }
        Long companyId = SystemContext.getCompanyId();
        List<Function> functions = functionMapper.getFunctionByName(name, companyId);
        if(CollectionUtils.isEmpty(functions)){
            throw new SimpleBusinessException("不存在的菜单名:{},{}",name,companyId);
        }
        Map<Long, Set<Long>> func2RoleMap = new HashMap<>();
        Map<Long, Set<Long>> role2EmpMap = new HashMap<>();
        if(CollectionUtils.isNotEmpty(functions)){
            List<Long> funcIds = functions.stream().map(BasePO::getId).collect(Collectors.toList());
            if(funcIds.size()>1000){
                throw new SimpleBusinessException("查询的菜单较多,请输入完整菜单名:{},{}",name);
            }
            //查询菜单对应的角色
            List<RoleFunction> roleFunctions = roleFunctionMapper.getByFuncIds(funcIds,companyId);
            if(CollectionUtils.isNotEmpty(roleFunctions)){
                func2RoleMap = roleFunctions.stream().collect(Collectors.groupingBy(RoleFunction::getFunctionId, Collectors.mapping(RoleFunction::getRoleId, Collectors.toSet())));
                //查询角色和用户
                Set<Long> roleIds = roleFunctions.stream().map(RoleFunction::getRoleId).collect(Collectors.toSet());
                // Role ids are queried in batches of at most 1000, so 2500 ids make three queries
                // of 1000, 1000 and 500. Each role id falls in one batch, so merging the per-batch
                // maps with putAll never replaces a role's employee set.
                List<List<Long>> partitionRoleId = ListUtils.partition(new ArrayList<>(roleIds), 1000);
                partitionRoleId.forEach(roleId->{
                    //查询角色对应的员工
                    List<EmployeeRoleDTO> userByRoleId = userEmployeeMapper.getUserByRoleId(roleId, companyId);
                    if(CollectionUtils.isNotEmpty(userByRoleId)){
                        Map<Long, Set<Long>> map = userByRoleId.stream().collect(Collectors.groupingBy(EmployeeRoleDTO::getRoleId, Collectors.mapping(EmployeeRoleDTO::getUserId, Collectors.toSet())));
                        role2EmpMap.putAll(map);
                    }
                });
            }
        }

        List<FuncRoleUserDTO> result = Lists.newArrayList();
        // One result per function; roleIds stays null when no role has the function, and
        // employeeIds is the union over its roles, so roles with users {1,2} and {2,3} give
        // {1,2,3}.
        for (Function function : functions) {
            FuncRoleUserDTO dto = new FuncRoleUserDTO();
            dto.setName(function.getName());
            dto.setPlatformId(function.getPlatformId());
            Set<Long> roleIds = func2RoleMap.get(function.getId());
            dto.setRoleIds(roleIds);
            if(null!=roleIds){
                Set<Long> employeeIds = new HashSet<>();
                for (Long roleId : roleIds) {
                    Set<Long> roleIdSet = role2EmpMap.get(roleId);
                    if(null!=roleIdSet){
                        employeeIds.addAll(roleIdSet);
                    }
                }
                dto.setEmployeeIds(employeeIds);
            }
            result.add(dto);
        }
        return result;
    }

    /**
     * 查询员工列表
     *
     * @param empIds 员工id集合
     * @return 员工信息集合
     */
    @Override
    public List<EmployeeInfoDTO> queryEmployeeByIds(List<Long> empIds) {
        // Only the id list is passed as a filter; mobiles are decrypted in place before returning.
        List<EmployeeInfoDTO> list = employeeMapper.queryEmployeeByParam(null, empIds, null, null, null);
        list.forEach(d->{
            String mobile = d.getMobile();
            d.setMobile(AESUtil3.decrypt(mobile));
        });
        return list;
    }

    /**
     * 根据手机号判断员工是否存在不存在就创建员工并返回信息
     *
     * @param dto 员工信息
     * @return 用户信息
     */
    @Override
    public User syncEmployee(OuterUserInfoDto dto) {
        // Ensures an employee exists for the given mobile and returns a User carrying just that
        // mobile and isMobile 1, not the employee's id.
        Assert.notNull(dto, "输入参数不能为空");
        // The company context is set to a fixed id before any lookup, so the search and any
        // creation happen under that company.
        SystemContext.setCompanyId(2915L);
        if (StringUtils.isBlank(dto.getMobile())) {
            throw new IllegalArgumentException("mobile参数不能为空");
        }
        // 生成随机密码
        dto.setPassword(PassWordUtils.getSimplePassword());
        // A new random password is put on dto on every call, but it is used only when the employee
        // has to be created.
        EmployeeVO user = employeeManage.get(new Q("id").eq("mobile", AESUtil3.encrypt(dto.getMobile())));
        User mobileUserVO = new User();
        if (user == null) {
            // 用户不存在就创建，并默认无部门id
            EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
            employeeRequestVo.setDepartmentId(-1L);
            employeeRequestVo.setMobile(dto.getMobile());
            employeeRequestVo.setPassword(dto.getPassword());
            employeeRequestVo.setPassword1(dto.getPassword());
            employeeRequestVo.setUserName(dto.getMobile());
            employeeRequestVo.setIdentityCardName(dto.getName());
            employeeRequestVo.setIsAvailable(1);
            employeeManage.addWithTx(employeeRequestVo);
        }
        mobileUserVO.setMobile(dto.getMobile());
        mobileUserVO.setIsMobile(1);
        return mobileUserVO;
    }

    /**
     * 按ut查询员工的登录记录(含已删除的)
     */
    @Override
    public UserCookie getUserCookieByUt(String ut) {
        // Looks up the cookie row whose cookieValue equals ut and maps it straight into a
        // UserCookie.
        return employeeCookieMapper.getForEntity(new EQ<EmployeeCookiePO>(EmployeeCookiePO.class).eq("cookieValue", ut)
                .withResultClass(UserCookie.class));
    }
}
