/*
 * Manages back-office employee accounts: creating them with salted password hashes and a
 * department link, editing profile, status and permission flags, resetting passwords, bulk
 * importing spreadsheet rows, and paging employees, guides and store staff. Mobile numbers are
 * stored encrypted and decrypted only on the way out of the paged queries. Employee writes go
 * through the inherited entity service and the injected EmployeeManage bean. Side tables such as
 * department links, positions, cashier state and cookies are reached through their own mappers or
 * services. Each paged query relies on PageHelper, so the page must be started immediately before
 * the one mapper select it should limit.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.base.Functions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.MD5Support;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.vo.ImportEmployeeVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.Validator;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.CashierInfoMapper;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.dao.EmployeeCustomerMapper;
import com.calvatro.user.business.dao.EmployeeMapper;
import com.calvatro.user.business.dao.UserEmployeeMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.EmployeePositionManage;
import com.calvatro.user.business.manage.PositionManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.StoreTerminalManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.CashierInfoDTO;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.ExportErrInfoVO;
import com.calvatro.user.model.dto.GuideUserVO;
import com.calvatro.user.model.dto.ImportEmployeeReturnVO;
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
import com.calvatro.user.model.po.UDepartmentUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UDepartmentUserVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.user.model.vo.UUserIdentityVO;
import com.calvatro.util.BeanUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Entity service for EmployeePO rows; the base class reaches the employee table through getMapper,
 * and the EmployeeManage methods here add the business rules on top.
 */
@Service("employeeManageImpl")
public class EmployeeManageImpl extends OdyEntityService<EmployeePO, EmployeeVO, PageQueryArgs, QueryArgs, EmployeeMapper> implements EmployeeManage {

    @Autowired
    private EmployeeMapper employeeMapper;

    private static final Logger logger = LoggerFactory.getLogger(EmployeeManage.class);

    @Autowired
    private StoreManage storeManage;

    @Autowired
    private UserIdentityMapper userIdentityMapper;

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private ApplicationEventPublisher eventPublisher;

    @Autowired
    private UUserIdentityManage uUserIdentityManage;

    @Autowired
    private StoreTerminalManage storeTerminalManage;

    @Autowired
    private DepartmentUserService departmentUserService;

    @Autowired
    private UserEmployeeMapper userEmployeeMapper;

    @Autowired
    private EmployeePositionManage employeePositionManage;

    /**
     * With matches() the whole string must fit, so only 11-digit values starting with 1 pass:
     * "10000000000" passes, while "1000000000" (10 digits) and "20000000000" fail.
     */
    private static final Pattern mobilePattern = Pattern.compile("1[0-9]{10}");

    @Autowired
    private CashierInfoMapper cashierInfoMapper;

    @Autowired
    private EmployeeCustomerMapper  employeeCustomerMapper;

    @Autowired
    private PositionManage positionManage;

    @Autowired
    private DepartmentService  departmentService;

    /**
     * The class's own interface bean is injected and used for get, getById, addWithTx,
     * updateWithTx and queryEmployeeByIdentityTypePage, so those calls go through the
     * Spring-managed bean rather than direct self-invocation.
     */
    @Autowired
	private EmployeeManage employeeManage;

	@Autowired
	private EmployeeCookieMapper employeeCookieMapper;

	@Autowired
	private PageInfoManager pageInfoManager;

	/**
	 * Matches any all-digit string, including the empty string, so callers pair it with a blank
	 * check; it rejects usernames like "123456" while "abc123" passes.
	 */
	private static final Pattern digitsPattern = Pattern.compile("[0-9]*");

	/**
	 * Returns the autowired employee mapper; getMapper at the end of the class hands it to the
	 * base entity service.
	 */
	protected EmployeeMapper getEmployeeMapper() {
		return this.employeeMapper;
	}
	/**
	 * Single lookup of cashier state; the DTO's filled fields serve as the query criteria.
	 */
	@Override
	public CashierInfoDTO queryCashierInfo(CashierInfoDTO cashierInfoDTO) {
		return this.cashierInfoMapper.queryCashierInfo(cashierInfoDTO);
	}

	/**
	 * Requires a non-null id, then replaces the stored hash with one built from a freshly
	 * generated simple password: the plain value is MD5-hashed, then combined with a new salt. The
	 * salt and its update time are saved alongside, so later checks use the matching salt. The
	 * generated plain password is not returned from this method.
	 */
	@Override
	public void resetPasswordByBackendWithTx(UserDto user) {
		Validator.fieldNotNull("id").accept(user);
		Date date = new Date();
		String pass = PassWordUtils.getSimplePassword();
		String salt =  PassWordUtils.getSalt();
		EmployeePO po = new EmployeePO();
		po.setId(user.getId());
		po.setPassword(PassWordUtils.getSecretPassWord(MD5Support.MD5(pass), salt));
		po.setBSalt(salt);
		po.setBSaltUpdateTime(date);
		this.updateWithTx(po);

	}

	/**
	 * Reads every cookie of the given users, marks them all disabled, then refreshes the ut value
	 * held in UserContainer for each cookie read. The read happens before the disable call, so the
	 * returned list and the refresh loop both work from the cookies as they stood before
	 * disabling. An empty result simply skips the loop.
	 */
	@Override
	public List<UserCookie> disabledEmployeeCacheAndUtWithTx(List<Long> userIds) {
		UserCookie cookie = new UserCookie();
        cookie.setUserIds(userIds);
		cookie.setExpirationTime(new Date());
		List<UserCookie> cookies =  this.employeeCookieMapper.listCookieByUserId(cookie);
		this.employeeCookieMapper.disabledAllCookie(cookie);
		cookies.forEach(cookie1 -> {
			UserContainer.refreshUt(cookie1.getCookieValue());
		});
		return cookies;
	}


    /**
     * Upsert on cashier info: the incoming DTO is the lookup key, and when a row exists its id is
     * copied in so update targets that same row instead of inserting a second one.
     */
    @Override
    public void saveCashierInfoWithTx(CashierInfoDTO cashierInfoDTO) {
        CashierInfoDTO cashierInfoDTO_Db = cashierInfoMapper.queryCashierInfo(cashierInfoDTO);
        if (cashierInfoDTO_Db == null) {
            cashierInfoMapper.insert(cashierInfoDTO);
        } else {
            cashierInfoDTO.setId(cashierInfoDTO_Db.getId());
            cashierInfoMapper.update(cashierInfoDTO);
        }
    }

	/**
	 * Creates one employee and returns its new id. Validation runs first: passwords present and
	 * equal, username present and unused, encrypted mobile unused, then formats. The PO is then
	 * built, hashed and saved, and finally the optional position and the department link are
	 * written with the new id. Any failed check throws a business exception before anything is
	 * saved.
	 */
	@Override
	public Long addWithTx(EmployeeRequestVo employeeRequestVo) {
		String mobile = employeeRequestVo.getMobile();
		if(StringUtils.isBlank(employeeRequestVo.getPassword())){
			throw OdyExceptionFactory.businessException("010043");
		}
		if(!employeeRequestVo.getPassword().equals(employeeRequestVo.getPassword1())){
			throw OdyExceptionFactory.businessException("010044");
		}
		String userName=employeeRequestVo.getUserName();
		if(StringUtils.isBlank(userName)){
			throw OdyExceptionFactory.businessException("010045");
		}
		EmployeeVO employeeVO = employeeManage.get(new Q("id").eq("username", userName));
		if(employeeVO != null){
			throw OdyExceptionFactory.businessException("010046");
		}
		// Mobiles are stored encrypted, so the lookup compares against the encrypted form of the
		// input rather than the plain number.
		employeeVO = employeeManage.get(new Q("id").eq("mobile",AESUtil3.encrypt(mobile)));
		if(employeeVO != null){
			throw OdyExceptionFactory.businessException("010046");
		}
		//用户名，手机号至少填一个
		if (StringUtils.isBlank(employeeRequestVo.getMobile()) && StringUtils.isBlank(employeeRequestVo.getUsername())) {
			throw OdyExceptionFactory.businessException("010074");
		}
		//如果用户的手机号存在的话，校验手机号的格式
		if (StringUtils.isNotBlank(employeeRequestVo.getMobile()) && !mobilePattern.matcher(employeeRequestVo.getMobile()).matches()) {
			throw OdyExceptionFactory.businessException("010075");
		}
		//如果用户的用户名存在的话，校验用户名的格式
		if (StringUtils.isNotBlank(employeeRequestVo.getUsername()) && digitsPattern.matcher(employeeRequestVo.getUsername()).matches()) {
			throw OdyExceptionFactory.businessException("010076");
		}

		//设置默认头像
		String pauth=pageInfoManager.getStringByKey("avatarSetting");
		if (StringUtils.isNotBlank(pauth)) {
			logger.debug("defaultHeadPic:{}",pauth);
		} else {
			logger.error("获得用户默认头像配置失");
		}

		EmployeePO employee = new EmployeePO();
		employee.setUsername(employeeRequestVo.getUserName());
		employee.setPassword(employeeRequestVo.getPassword());
		employee.setIdentityCardName(employeeRequestVo.getIdentityCardName());
		employee.setEmail(employeeRequestVo.getEmail());
		employee.setIsAvailable(employeeRequestVo.getIsAvailable());
		// A missing availability flag defaults to 1, which the inline comment calls enabled.
		if (employee.getIsAvailable() == null){
			employee.setIsAvailable(1);//默认启用
		}
		employee.setExpireDay(employeeRequestVo.getExpireDay());
		//加密手机号
		employee.setMobile(AESUtil3.encrypt(employeeRequestVo.getMobile()));
		employee.setRemarks(employeeRequestVo.getRemarks());
		employee.setEmployeNum(employeeRequestVo.getEmployeNum());
		employee.setSex(employeeRequestVo.getSex());
		employee.setBirthday(employeeRequestVo.getBirthday());

		if(StringUtils.isBlank(employeeRequestVo.getHeadPicUrl())){
			employee.setHeadPicUrl(pauth);
		}else{
			employee.setHeadPicUrl(employeeRequestVo.getHeadPicUrl());
		}
		// Audit fields are filled only when a session user exists; a call made without a session
		// leaves them unset.
		UserInfo userInfo = SessionHelper.getUser();
		if(null != userInfo){
			employee.setCreateUserid(userInfo.getUserId());
			employee.setCreateUsername(userInfo.getUsername());
			employee.setUpdateUserid(userInfo.getUserId());
			employee.setUpdateUsername(userInfo.getUsername());
		}
		// The password is replaced by a salted hash before saving, and the salt with its timestamp
		// is stored on the same row so the hash can be checked later.
		String salt =  PassWordUtils.getSalt();
		if (StringUtils.isBlank(employee.getPassword())){
			employee.setPassword(PassWordUtils.getRandomPassword());
		}

		employee.setPassword(PassWordUtils.getSecretPassWord(employee.getPassword(), salt));
		employee.setBSalt(salt);
		employee.setBSaltUpdateTime(new Date());
		//兼容PO里的性别必传，VO里没有必填的情况
		if (employee.getSex() == null) {
			employee.setSex(SexEnum.NULL.getValue());
		}
		//处理生日
		DateUtil.setEmployeeBirthday(employee);
		//多部门数据
		employee.setDepartmentIds(JSON.toJSONString(Collections.singletonList(employeeRequestVo.getDepartmentId())));
		// The id is read from the PO after the save and written onto the request, so the position
		// step below can use it.
		employeeManage.addWithTx(employee);
		Long userId = employee.getId();
		employeeRequestVo.setUserId(userId);

		// 处理业务员岗位，输入是一个岗位id
		if (employeeRequestVo.getPositionId() != null){
			this.employeePositionManage.addOrUpdateUserPositionWithTx(employeeRequestVo);
		}

		// 处理部门的关联，每一个员工都会关联到一个部门
		UDepartmentUserPO departmentUserPO = new UDepartmentUserPO();
		departmentUserPO.setUserId(userId);
		departmentUserPO.setDepartmentId(employeeRequestVo.getDepartmentId());
		if (employeeRequestVo.getIsDirector() != null){
			departmentUserPO.setIsDirector(employeeRequestVo.getIsDirector());
		} else {
			departmentUserPO.setIsDirector(TinyTypeEnum.NOT.getValue());
		}
		this.departmentUserService.addWithTx(departmentUserPO);
		return userId;
	}

	/**
	 * Updates profile fields of an existing employee by userId and throws when no employee has
	 * that id. The director flag changes only on the link row matching both userId and
	 * departmentId. Positions are rewritten only when positionIds is non-null. Password, mobile
	 * and department list are not set here.
	 */
	@Override
	public void updateEmployeeWithTx(EmployeeRequestVo employeeRequestVo) {
		EmployeeVO employeeVO = employeeManage.getById(employeeRequestVo.getUserId());
		if (employeeVO == null) {
		   	throw OdyExceptionFactory.businessException("010016");
		}
		employeeRequestVo.setUserId(employeeVO.getId());
		EmployeePO po = new EmployeePO();
		po.setId(employeeRequestVo.getUserId());
		po.setUsername(employeeRequestVo.getUserName());
		po.setIdentityCardName(employeeRequestVo.getIdentityCardName());
		po.setSex(employeeRequestVo.getSex());
		po.setBirthday(employeeRequestVo.getBirthday());
		po.setHeadPicUrl(employeeRequestVo.getHeadPicUrl());
		po.setEmail(employeeRequestVo.getEmail());
		po.setRemarks(employeeRequestVo.getRemarks());
		po.setEmployeNum(employeeRequestVo.getEmployeNum());
		po.setExpireDay(employeeRequestVo.getExpireDay());
		po.setIsAvailable(employeeRequestVo.getIsAvailable());
		DateUtil.setEmployeeBirthday(po);
		// The birthday is normalized by DateUtil before the PO is written, as on creation.
		employeeManage.updateWithTx(po);

		if (employeeRequestVo.getIsDirector() != null){
			this.departmentUserService.updateFieldsByParamWithTx(new UF("isDirector", employeeRequestVo.getIsDirector())
					.eq("userId", employeeRequestVo.getUserId())
					.eq("departmentId", employeeRequestVo.getDepartmentId()));
		}
		if (employeeRequestVo.getPositionIds() != null){
			this.employeePositionManage.addOrUpdateUserPositionWithTx(employeeRequestVo);
		}
	}



	/**
	 * Runs the profile update first. When a status was sent, it then reuses the batch status path
	 * for this one user, so the identity table and the disable side effects follow the same rules
	 * as a bulk change.
	 */
	@Override
	public void updateEmployeeInfoWithTx(EmployeeRequestVo employeeRequestVo){
		this.updateEmployeeWithTx(employeeRequestVo);
		if (employeeRequestVo.getIsAvailable() != null){
			employeeRequestVo.setUserIds(Lists.newArrayList(employeeRequestVo.getUserId()));
			this.batchUpdateEmployeeWithTx(employeeRequestVo);
		}
	}

	/**
	 * Changes the availability of many employees at once and returns false, writing nothing, when
	 * either the status or the id list is missing. Enabling only updates the status. Any other
	 * value is treated as disabling. In that case the user ids of identities bound to these
	 * employees are published for cache clearing, and members guided by these employees are
	 * unbound within the current company.
	 */
	@Override
	public boolean batchUpdateEmployeeWithTx(EmployeeRequestVo employeeRequestVo) {
		if(employeeRequestVo.getIsAvailable() != null && !CollectionUtils.isEmpty(employeeRequestVo.getUserIds())) {
			userIdentityMapper.batchUpdateEmployeeWithTx(employeeRequestVo);
			String logDesc;
			if (Objects.equals(employeeRequestVo.getIsAvailable(), UserAvailableEnum.USEING.getValue())) {
				logDesc = "启用员工";
			} else {
				// 停用员工，清空导购下的用户
				logDesc = "停用员工:";
				Map<String,Object> map = Maps.newHashMap();
				map.put("employeeIdList", employeeRequestVo.getUserIds());
				map.put("companyId", SystemContext.getCompanyId());
				// Finds identities whose uEmployeeId is one of the disabled employees; their
				// userIds, not the employee ids, go into the cache-clear event.
				List<UUserIdentityVO> userEmployees = this.uUserIdentityManage.list(new Q<UUserIdentityVO>("userId").in("uEmployeeId", employeeRequestVo.getUserIds()));
				eventPublisher.publishEvent(TxClearUserCacheEventDTO.getInstance(userEmployees.stream().map(UUserIdentityVO::getUserId).collect(Collectors.toList())));
				employeeCustomerMapper.unbindMemberGuide(map);
			}
			return true;
		}
		return false;
	}

	/**
	 * Pages guide users of the current company. currentPage must be at least 1 and itemsPerPage
	 * between 1 and 500, otherwise a business exception is thrown before any query.
	 */
	@Override
	public PageResult<GuideUserVO> queryGuideUserPage(GuideUserVO guideUserVO) {
		if (guideUserVO.getCurrentPage() <= 0) {
			throw OdyExceptionFactory.businessException("000005");
		}
		if (guideUserVO.getItemsPerPage() > 500 || guideUserVO.getItemsPerPage() <= 0) {
			throw OdyExceptionFactory.businessException("000006");
		}
		guideUserVO.setCompanyId(SystemContext.getCompanyId());
		PageResult<GuideUserVO> pageResult = new PageResult<>();
		// startPage limits the very next select, so nothing may run between it and the mapper
		// call; the result is cast to Page to read the total.
		PageHelper.startPage(guideUserVO.getCurrentPage(), guideUserVO.getItemsPerPage());
		Page<GuideUserVO> page = (Page<GuideUserVO>) userEmployeeMapper.queryGuideUserList(guideUserVO);

		pageResult.setListObj(page.getResult());
		// Mobiles come back encrypted and are decrypted in place on each row of the page.
		for (GuideUserVO vo : pageResult.getListObj()) {
			vo.setMobile(AESUtil3.decrypt(vo.getMobile()));
		}
		pageResult.setTotal((int) page.getTotal());
		return pageResult;
	}

	/**
	 * Pages employees by offset, then fills department ids and names from each row's JSON
	 * departmentIds. All department ids on the page are collected and their names fetched in one
	 * query, so names cost one extra query per page rather than one per row.
	 */
	@Override
	public PageResult<EmployeeInfoDTO> queryEmployeeByIdentityTypePage(EmployeeRequestVo employeeRequestVo) {
		PageResult<EmployeeInfoDTO> pageResult=new PageResult<>();
		// 使用偏移量
		PageHelper.offsetPage(employeeRequestVo.getOffset() != null ? employeeRequestVo.getOffset().intValue() : employeeRequestVo.getStartItem(), employeeRequestVo.getItemsPerPage());

		Page<EmployeeInfoDTO> page = (Page<EmployeeInfoDTO>) userIdentityMapper.queryEmployeeListOnlyId(employeeRequestVo);
		pageResult.setTotal((int) page.getTotal());
		pageResult.setListObj(page.getResult());
		if (!pageResult.getListObj().isEmpty()) {
			// Flattens and dedupes ids across rows: rows "[3,7]" and "[7]" give the list 3, 7.
			List<Long> departmentIds = page.getResult().stream().map(item -> JSON.parseArray(item.getDepartmentIds()).toJavaList(Long.class)).flatMap(Collection::stream).distinct().collect(Collectors.toList());
			Map<Long, String> departmentNameMap = departmentService.list(new Q<UDepartmentVO>("name", "id").in("id", departmentIds)).stream().collect(Collectors.toMap(UDepartmentVO::getId, UDepartmentVO::getName));
			// For a row "[3,7]" where 3 is named Sales and 7 Ops, departmentIdStr becomes "3,7"
			// and departmentName "Sales,Ops", in the row's own order.
			page.getResult().forEach(item -> {
				List<Long> selectedDepartmentIds = JSON.parseArray(item.getDepartmentIds()).toJavaList(Long.class);
				// 冗余字段
				item.setDepartmentIdStr(selectedDepartmentIds.stream().map(Object::toString).collect(Collectors.joining(",")));
				// 部门名称
				item.setDepartmentName(selectedDepartmentIds.stream().map(departmentNameMap::get).collect(Collectors.joining(",")));
			});
		}
		return pageResult;
	}

	/**
	 * Records whether a cashier is on business for the user, entity and device of u, inserting the
	 * first time and updating the existing row afterwards. The lookup runs before onBusiness and
	 * its timestamp are set, so the query object carries only the three identifying fields. The
	 * time is always the current system time.
	 */
	@Override
	public void setCashierOnBusinessWithTx(User u, Integer onBusiness) {
		CashierInfoDTO cashierInfoDTO = new CashierInfoDTO();
		cashierInfoDTO.setUserId(u.getId());
		cashierInfoDTO.setEntityId(u.getEntityId());
		cashierInfoDTO.setDeviceId(u.getDeviceId());
		CashierInfoDTO dbCashier = this.cashierInfoMapper.queryCashierInfo(cashierInfoDTO);
		cashierInfoDTO.setOnBusiness(onBusiness);
		cashierInfoDTO.setOnBusinessTime(new Timestamp(System.currentTimeMillis()));
		if (dbCashier == null) {
			this.cashierInfoMapper.insert(cashierInfoDTO);
		} else {
			cashierInfoDTO.setId(dbCashier.getId());
			this.cashierInfoMapper.update(cashierInfoDTO);
		}

	}

	/**
	 * Pages store employees of the current company, then adds how many members each one guides.
	 * The count query runs once for all user ids on the page. Rows without a count entry keep
	 * whatever haveUserCount the first query returned.
	 */
	@Override
	public PageResult<EmployeeInfoDTO> queryStoreEmployeeList(EmployeeRequestVo query) {
		PageResult<EmployeeInfoDTO> result=new PageResult<>();
		// The page is started before the store query; setting companyId in between runs no select,
		// so it does not consume the page.
		PageHelper.startPage(query.getCurrentPage(),query.getItemsPerPage());
		query.setCompanyId(SystemContext.getCompanyId());
		Page<EmployeeInfoDTO> page = (Page<EmployeeInfoDTO>) userIdentityMapper.queryStoreEmployeeList(query);
		result.setTotal((int) page.getTotal());
		result.setListObj(page.getResult());
		if (page.isEmpty()){
			return result;
		}else {
			//查询店员管理的会员
			List<Long> queryList = page.stream().map(EmployeeInfoDTO::getUserId).collect(Collectors.toList());
			Map<String, Object> map3 = Maps.newHashMap();
			map3.put("employeeIds", queryList);
			map3.put("companyId", SystemContext.getCompanyId());
			List<EmployeeInfoDTO> queryGuideHaveUser = employeeCustomerMapper.queryGuideHaveUserCount(map3);
			if (CollectionUtils.isNotEmpty(queryGuideHaveUser) ){
				// toMap needs unique userIds in the count result; a repeated userId makes it
				// throw.
				Map<Long, Integer> haveUserCountMap = queryGuideHaveUser.stream().collect(Collectors.toMap(EmployeeInfoDTO::getUserId, EmployeeInfoDTO::getHaveUserCount));
				page.forEach(item -> {
					if (haveUserCountMap.get(item.getUserId()) != null) {
						item.setHaveUserCount(haveUserCountMap.get(item.getUserId()));
					}
				});
			}
		}

		return result;
	}

	/**
	 * Passes the request straight to the identity mapper and returns the store ids it finds.
	 */
	@Override
	public List<Long> queryEmployeeStoreIds(EmployeeRequestVo employeeRequestVo) {
		return userIdentityMapper.queryEmployeeStoreIds(employeeRequestVo);
	}


	/**
	 * Turns an import's error list into one export page. All rows go out on page 1, and any later
	 * page returns an empty list with total 0, so a paging exporter stops after the first page.
	 * The total comes from allTotal, not from the list size.
	 */
	@Override
	public PageResult<ImportEmployeeReturnVO> exportEmployeeErrInfo(ImportEmployeeReturnVO returnVO) {
		PageResult<ImportEmployeeReturnVO> pageResult = new PageResult<>();

		List<ImportEmployeeReturnVO> listObj = new ArrayList<>();
		if (returnVO.getCurrentPage() > 1) {
			pageResult.setListObj(Collections.emptyList());
			pageResult.setTotal(0);
			return pageResult;
		}

		List<ExportErrInfoVO> errInfoList = returnVO.getErrInfoList() == null ? new ArrayList<>() : returnVO.getErrInfoList();
		// Birth dates are written as yyyy-MM-dd text; a null birth leaves birthStr unset.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		for (ExportErrInfoVO errInfoVO : errInfoList) {
			ImportEmployeeReturnVO returnVO1 = new ImportEmployeeReturnVO();
			returnVO1.setLineNum(errInfoVO.getLine());
			returnVO1.setMessage(errInfoVO.getMessage());
			returnVO1.setDepartmentCode(errInfoVO.getDepartmentCode() );
			returnVO1.setIdentityCardName(errInfoVO.getIdentityCardName());
			returnVO1.setUserName(errInfoVO.getUserName());
			returnVO1.setPassWord(errInfoVO.getPassWord());
			returnVO1.setPhone(errInfoVO.getPhone());
			returnVO1.setSex(errInfoVO.getSex());
			if (errInfoVO.getBirth() != null){
				returnVO1.setBirthStr(dateFormat.format(errInfoVO.getBirth()));
			}
			returnVO1.setNo(errInfoVO.getNo());
			returnVO1.setRemark(errInfoVO.getRemark());
			returnVO1.setEmail(errInfoVO.getEmail());
			listObj.add(returnVO1);
		}
		pageResult.setListObj(listObj);
		pageResult.setTotal(returnVO.getAllTotal());
		return pageResult;
	}


	/**
	 * Pages employees of one store. The count runs first, and when it is 0 the detail, store and
	 * terminal queries are all skipped, returning total 0 and an empty list. Otherwise each record
	 * gets its mobile decrypted and, when the store is found, store and merchant names. It also
	 * gets table number and name from the user's authorized terminal.
	 */
	@Override
	public PageResult<QueryEmployeeOutDTO> queryStoreEmployeePage(QueryEmployeeInDTO dto) {
		PageResult<QueryEmployeeOutDTO> pageResult = new PageResult<>();
		List<QueryEmployeeOutDTO> records = new ArrayList<>();
		//第一步,查询该门店下所有的店员数量
		int count = userEmployeeMapper.queryStoreEmployeePageCount(dto);
		if (count > 0) {
			records = userEmployeeMapper.queryStoreEmployeePage(dto);
			//获取门店信息用于店员信息封装
			StoreOrgInfoInDTO storeOrgInfoInDTO = new StoreOrgInfoInDTO();
			storeOrgInfoInDTO.setStoreId(dto.getStoreId());
			storeOrgInfoInDTO.setCompanyId(dto.getCompanyId());
			StoreOrgInfoOutDTO storeOrgInfoOutDTO = storeManage.queryStoreOrgInfoById(storeOrgInfoInDTO);
			//获取所有店员终端信息，并需要为其设置要返回的值
			StoreTerminaInDTO storeTerminaInDTOSO = new StoreTerminaInDTO();
			storeTerminaInDTOSO.setOrgId(dto.getStoreId());
			storeTerminaInDTOSO.setAuthorizeStatus(StoreTerminalStatusEnum.AUTHORIZED.getKey());
			List<Long> userIds = new ArrayList<>();
			//封装店员信息
			for (QueryEmployeeOutDTO user : records) {
				userIds.add(user.getUserId());
				user.setMobile(AESUtil3.decrypt(user.getMobile()));
				//用于店员信息封装
				if (storeOrgInfoOutDTO != null) {
					user.setStoreId(dto.getStoreId());
					user.setStoreName(storeOrgInfoOutDTO.getStoreName());
					user.setMerchantId(storeOrgInfoOutDTO.getMerchantId());
					user.setMerchantName(storeOrgInfoOutDTO.getMerchantName());
				}
			}
			storeTerminaInDTOSO.setUserIds(userIds);
			storeTerminaInDTOSO.setCompanyId(dto.getCompanyId());
			//获取店员信息中的终端信息结果
			Map<Long, StoreTerminaOutDTO> teminalMap = storeTerminalManage.queryTerminalInfoByOrgId(storeTerminaInDTOSO);
			if (teminalMap != null && teminalMap.size() > 0) {
				for (QueryEmployeeOutDTO user : records) {
					StoreTerminaOutDTO terminaOutDTO = teminalMap.get(user.getUserId());
					// A terminal whose tableNo is null or empty leaves the record's table fields
					// unchanged.
					if (null != terminaOutDTO && null != terminaOutDTO.getTableNo() && !"".equals(terminaOutDTO.getTableNo())) {
						user.setTableNo(terminaOutDTO.getTableNo());
						user.setTableName(terminaOutDTO.getTableName());
					}
				}
			}
		}
		pageResult.setTotal(count);
		pageResult.setListObj(records);
		return pageResult;
	}

	/**
	 * 校验Excel， 并且导入数据
	 */
	@Override
	public Pair<List<ExportErrInfoVO>, Integer> importAndCheckEmployeeWithTx(List<ImportEmployeeVO> importEmployeeVOList, Long excludeUserId) {
		// Checks each spreadsheet row in order and either binds an existing employee to a
		// department, creates a new employee, or records an error row. It returns the error rows
		// paired with the count of successes. Rows are independent: a failed row is recorded and
		// the loop moves on. Duplicate usernames and phones are caught within the file through the
		// two sets, while clashes with stored data surface as exceptions from addWithTx.
		Set<String> phoneSet = new HashSet<>();
		Set<String> userNameSet = new HashSet<>();
		List<ExportErrInfoVO> errInfoVOList = new ArrayList<>();

		// Positions and departments are loaded before the loop; rows are then matched against them
		// in memory.
		List<PositionInputDTO> positionList = positionManage.queryPosition(new PositionInputDTO());
		// 查询部门列表
		Map<String, UDepartmentVO> codeMap = departmentService.list(excludeUserId).stream().collect(Collectors.toMap(UDepartmentVO::getCode, Functions.identity()));
		int successNum = 0;
		List<Long> departmentIds = departmentService.list(excludeUserId).stream().map(UDepartmentVO::getId).collect(Collectors.toList());

		// One request object, carrying page 1 with 10 items, the department ids and excludeUserId,
		// is reused for the existing-employee lookup on every row; only the mobile changes per
		// row.
		EmployeeRequestVo requestVo = new EmployeeRequestVo();
		requestVo.setCurrentPage(1);
		requestVo.setItemsPerPage(10);
		requestVo.setDepartmentIds(departmentIds);
		requestVo.setExcludeUserId(excludeUserId);

		for (ImportEmployeeVO importEmployeeVO : importEmployeeVOList) {
			//开始循环
 			logger.info("开始循环验证excel用户");
			ExportErrInfoVO exportErrInfoVO = new ExportErrInfoVO();
			logger.info("copy复制excel信息");
			// The error row starts as a copy of the input row, so a rejected line can be exported
			// with everything the user typed.
			BeanUtils.copyProperties(importEmployeeVO, exportErrInfoVO);
			logger.info("复制excel信息完毕");

			//错误信息回显
			exportErrInfoVO.setLine(importEmployeeVO.getLineNum());

			//判断部门代码是否存在
			String importDepartmentCode = importEmployeeVO.getDepartmentCode();

			// The department code must be present and at most 18 characters, then must exist in
			// the loaded map.
			if (StringUtils.isBlank(importDepartmentCode)) {
				exportErrInfoVO.setMessage("部门编码不能为空");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			} else if (importDepartmentCode.length() > 18) {
				exportErrInfoVO.setMessage("部门code过长，请输入正确的部门编码");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}

			// 通过部门code获取部门信息
			UDepartmentVO dept = codeMap.get(importDepartmentCode);
			if (dept == null) {
				exportErrInfoVO.setMessage("部门不存在");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}

			// 填充部门id
			importEmployeeVO.setDepartmentId(dept.getId());

			// 先判断手机号对应的用户是否存在,值存在绑定部门
			String importPhone = importEmployeeVO.getPhone();
			// A phone that already belongs to an employee turns the row into a department binding;
			// the rest of the row's fields are neither validated nor saved.
			if (!StringUtils.isBlank(importPhone)) {
				requestVo.setMobile(importPhone);
				EmployeeInfoDTO outDto = null;
				PageResult<EmployeeInfoDTO> employeeInfoDTOPageResult = employeeManage.queryEmployeeByIdentityTypePage(requestVo);
				if (employeeInfoDTOPageResult != null && employeeInfoDTOPageResult.getTotal() > 0) {
					outDto = employeeInfoDTOPageResult.getListObj().get(0);
					// 判断用户的部门列表是否存在，如果已经绑定了部门,则报错
					String userDepartmentIds = outDto.getDepartmentIdStr() == null ? "" : outDto.getDepartmentIdStr();
					// Compares against the comma-joined ids built by
					// queryEmployeeByIdentityTypePage: with "3,7" and department 7, the row is
					// rejected as already linked.
					if (Arrays.asList(userDepartmentIds.split(",")).contains(String.valueOf(dept.getId()))){
						exportErrInfoVO.setMessage("该用户已经关联了该部门");
						errInfoVOList.add(exportErrInfoVO);
						continue;
					}
					UDepartmentUserVO userAddRequest = new UDepartmentUserVO();
					userAddRequest.setDepartmentId(importEmployeeVO.getDepartmentId());
					List<Long> userIds = new ArrayList<>();
					userIds.add(outDto.getUserId());
					userAddRequest.setUserIds(userIds);
					// A failed binding, including the already-bound check inside
					// bindDepartmentUsers, becomes an error row with the exception message; either
					// way the row ends here.
					try {
						this.bindDepartmentUsers(userAddRequest);
						successNum++;
					} catch (Exception e) {
						exportErrInfoVO.setMessage(e.getMessage());
						errInfoVOList.add(exportErrInfoVO);
						OdyExceptionFactory.log(e);
					}
					continue;
				}
			}

			//姓名校验
			String identityCardName = importEmployeeVO.getIdentityCardName();
			logger.info("验证姓名:{}", identityCardName);
			// The name is required and at most 50 characters.
			if (StringUtils.isBlank(identityCardName) || identityCardName.length() > 50) {
				exportErrInfoVO.setMessage("用户姓名不能为空，并且不超过50个字符");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}

			//用户账户
			String userName = importEmployeeVO.getUserName();
			logger.info("用户账户空验证:{}", userName);

			//用户账户不能为空
			if (StringUtils.isBlank(userName)) {
				exportErrInfoVO.setMessage("用户账户不能为空");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}
			//导入的用户名格式是6-18位只有字母和数字
			if (!userName.matches("^[a-zA-Z0-9]{6,18}$")) {
				exportErrInfoVO.setMessage("用户账户格式不正确，6-18位由字母数字组成");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}
			if (digitsPattern.matcher(userName).matches()) {
				exportErrInfoVO.setMessage("用户名不能为纯数字");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}
			//验证用户名是否重复
			if (!userNameSet.add(userName)) {
				exportErrInfoVO.setMessage("用户账户重复");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}

			//手机号
			//空校验
			logger.info("手机号空验证:{}", importPhone);
			// Unlike in addWithTx, an imported row must have a phone that is exactly 11 digits,
			// starts with 1 and is unique within the file.
			if (StringUtils.isBlank(importPhone)) {
				exportErrInfoVO.setMessage("手机号不能为空");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}
			//格式校验
			if (!importPhone.matches("^1[0-9]{10}$")) {
				exportErrInfoVO.setMessage("手机格式不正确");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}
			//重复性校验
			if (!phoneSet.add(importPhone)) {
				exportErrInfoVO.setMessage("手机号重复");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}

			//密码
			//为空
			String passWord = importEmployeeVO.getPassWord();
			logger.info("密码空验证");
			// The password is required and at most 18 characters; it is passed to addWithTx as
			// both password fields, so the equality check there passes.
			if (StringUtils.isBlank(passWord) || passWord.length() > 18) {
				exportErrInfoVO.setMessage("密码不能为空, 且不能超过18个字符");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}

			//性别
			String sex = importEmployeeVO.getSex();
			logger.info("性别验证:{}", sex);
			// Sex is optional. Only 男, 女 and 保密 are accepted, mapping to 0, 1 and 2. A blank but
			// non-null value passes the check and matches no case, so sexNum stays as it was.
			if (StringUtils.isNotBlank(sex)
					&& !"男".equals(sex)
					&& !"女".equals(sex)
					&& !"保密".equals(sex)) {
				exportErrInfoVO.setMessage("性别填写错误，请填写男、女或保密");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}
			if (sex != null) {
				switch (sex) {
					case "男":
						importEmployeeVO.setSexNum(0);
						break;
					case "女":
						importEmployeeVO.setSexNum(1);
						break;
					case "保密":
						importEmployeeVO.setSexNum(2);
						break;
				}
			}

			//邮箱匹配
			String email = importEmployeeVO.getEmail();
			logger.info("email验证:{}", email);
			// An optional email must fit the pattern and be at most 30 characters long in total.
			if (StringUtils.isNotBlank(email)
					&& (!email.matches("^\\s{0,4}[\\w\\.\\-]{1,20}@[a-zA-Z0-9]{0,20}(?:[-.][a-zA-Z0-9]{0,20})*\\.[a-zA-Z]{0,10}\\s{0,4}$")
					|| email.length() > 30)
			) {
				exportErrInfoVO.setMessage("邮箱格式不正确");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}

			//工号匹配
			String no = importEmployeeVO.getNo();
			logger.info("工号验证:{}", no);
			// The optional employee number must be 1 to 15 letters or digits.
			if (StringUtils.isNotBlank(no) && !no.matches("^[a-zA-Z0-9]{1,15}$")) {
				exportErrInfoVO.setMessage("工号格式不正确");
				errInfoVOList.add(exportErrInfoVO);
				continue;
			}

			//岗位匹配
			String post = importEmployeeVO.getPost();
			logger.info("岗位验证:{}", post);
			// The optional post name, at most 20 characters, must equal an existing position name
			// exactly; the id of the first position with that name is used.
			if (StringUtils.isNotBlank(post)) {
				if (post.length() > 20) {
					exportErrInfoVO.setMessage("岗位名称不能超过20个字符");
					errInfoVOList.add(exportErrInfoVO);
					continue;
				}
				List<String> collect = positionList.stream().map(PositionInputDTO::getPositionName).collect(Collectors.toList());
				if (!collect.contains(post)) {
					exportErrInfoVO.setMessage("岗位不存在");
					errInfoVOList.add(exportErrInfoVO);
					continue;
				} else {
					importEmployeeVO.setPositionId(positionList.stream().filter(positionInputDTO ->
							post.equals(positionInputDTO.getPositionName())).collect(Collectors.toList()).get(0).getId());
				}
			}

			// A fresh request is built for each new employee, so nothing carries over from earlier
			// rows.
			EmployeeRequestVo requestVO = new EmployeeRequestVo();
			requestVO.setDepartmentId(importEmployeeVO.getDepartmentId());
			requestVO.setIdentityCardName(importEmployeeVO.getIdentityCardName());
			requestVO.setMobile(importEmployeeVO.getPhone());
			requestVO.setPassword(importEmployeeVO.getPassWord());
			requestVO.setPassword1(importEmployeeVO.getPassWord());
			requestVO.setUserName(importEmployeeVO.getUserName());
			requestVO.setPositionId(importEmployeeVO.getPositionId());
			requestVO.setSex(importEmployeeVO.getSexNum());
			requestVO.setBirthday(importEmployeeVO.getBirth());
			requestVO.setEmail(importEmployeeVO.getEmail());
			requestVO.setEmployeNum(importEmployeeVO.getNo());
			requestVO.setRemarks(importEmployeeVO.getRemark());

			// addWithTx runs its own checks, such as duplicate username or mobile in stored data.
			// Any exception it throws becomes an error row with its message rather than stopping
			// the import.
			try {
				this.addWithTx(requestVO);
				logger.info("添加一条完毕");
				successNum++;
			} catch (Exception e) {
				exportErrInfoVO.setMessage(e.getMessage());
				errInfoVOList.add(exportErrInfoVO);
				OdyExceptionFactory.log(e);
			}
		}
		logger.info("excel循环完毕");
		return Pair.of(errInfoVOList, successNum);
	}

	/**
	 * Links each given user to one department. If any of them is already linked to it, the whole
	 * batch is refused with a business exception before anything is inserted.
	 */
	private void bindDepartmentUsers(UDepartmentUserVO userAddRequest) {
		//判断用户是否已绑定该部门
		List<UDepartmentUserVO> authorizedVOList =
				departmentUserService.list(new Q<UDepartmentUserVO>("id").eq("departmentId", userAddRequest.getDepartmentId()).in("userId", userAddRequest.getUserIds()));
		if (!authorizedVOList.isEmpty()) {
			throw OdyExceptionFactory.businessException("010047");
		}
		List<UDepartmentUserPO> authorizedPOList = userAddRequest.getUserIds().stream().map(userId -> {
			UDepartmentUserPO departmentUserPO = new UDepartmentUserPO();
			departmentUserPO.setUserId(userId);
			departmentUserPO.setDepartmentId(userAddRequest.getDepartmentId());
			return departmentUserPO;
		}).collect(Collectors.toList());
		departmentUserService.batchAddWithTx(authorizedPOList);
	}

	/**
	 * Reads the operation and data permission flags from the employee's cached user info,
	 * defaulting both to the NOT value when no cached info exists.
	 */
	@Override
	public EmployeeOnDTO getEmployeeOn(EmployeeOnDTO employeeOn) {
		UserInfo userInfo = EmployeeContainer.getUserInfo(employeeOn.getUserId());
		if (userInfo != null) {
			employeeOn.setOperaOn(userInfo.getOperaOn());
			employeeOn.setAuthOn(userInfo.getAuthOn());
		} else {
			employeeOn.setOperaOn(TinyTypeEnum.NOT.getValue());
			employeeOn.setAuthOn(TinyTypeEnum.NOT.getValue());
		}
		return employeeOn;
	}

	/**
	 * Merges the incoming permission flags with those stored in authConfig and writes back only
	 * that column. The stored text is "operaOn,authOn": with "1,0" stored and an input of operaOn
	 * null and authOn 1, the saved value becomes "1,1". When nothing is stored, missing flags
	 * default to the NOT value.
	 */
	@Override
	public void updateEmployeeOnWithTx(EmployeeOnDTO employeeOn) {
		// The employee is looked up by userId; its stored authConfig supplies any flag the caller
		// left null.
		EmployeeVO employee = this.getById(employeeOn.getUserId());
		String dbAuthConfig = employee.getAuthConfig();
		//authConfig为空的时候，权限是空值，需要置为0，如果存在的话，需要补全缺失的值
		if (dbAuthConfig == null) {
			logger.debug("员工权限配置为空，返回全部关闭");
			employeeOn.setAuthOn(employeeOn.getAuthOn() == null ? TinyTypeEnum.NOT.getValue() : employeeOn.getAuthOn());
			employeeOn.setOperaOn(employeeOn.getOperaOn() == null ? TinyTypeEnum.NOT.getValue() : employeeOn.getOperaOn());
		} else {
			logger.debug("员工权限配置不为空：{}", dbAuthConfig);
			String[] split = dbAuthConfig.split(",");
			employeeOn.setOperaOn(employeeOn.getOperaOn() == null ? Integer.valueOf(split[0]) : employeeOn.getOperaOn());
			employeeOn.setAuthOn(employeeOn.getAuthOn() == null ? Integer.valueOf(split[1]) : employeeOn.getAuthOn());
			logger.debug("更新过后的员工权限配置为，功能权限：{}，数据权限：{}", employeeOn.getOperaOn(), employeeOn.getAuthOn());
		}
		String dbOnValue = employeeOn.getOperaOn() + "," + employeeOn.getAuthOn();
		logger.debug("更新过后的员工权限配置为：{}", dbOnValue);
		EmployeePO employeePO = new EmployeePO();
		employeePO.setId(employee.getId());
		employeePO.setAuthConfig(dbOnValue);
		updateFieldsByIdWithTx(employeePO, "authConfig");
	}

	/**
	 * Gives the base entity service the employee mapper for its generic queries.
	 */
	@Override
	protected BaseSelectMapper getMapper() {
		return this.getEmployeeMapper();
	}
}
