/*
 * Carries out user reads and writes: profile, email and mobile updates, cookie disabling, paged
 * user and identity searches, setting and checking pay passwords, and editing per-user permission
 * id lists. Several updates pass through updateByPrimaryKeySelectiveWithTx, which normalises the
 * birthday first. When a row actually changes, they publish an OUSER_UPDATE message with the user
 * id and the company id from SystemContext. Paged queries call PageHelper.startPage right before
 * the mapper call so that the mapper returns a Page carrying the total. Pay-password checks share
 * a per-user failure counter kept in the cache.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInDTO;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.PayPasswordDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityOutDTO;
import com.calvatro.ouser.center.model.po.UserIdentity;
import com.calvatro.ouser.center.model.vo.user.PayPasswordVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.CookieMapper;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.dao.PositionEmployeeMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.dao.UserTypeMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.dto.BirthUserInDTO;
import com.calvatro.user.model.dto.PositionVO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.enums.UserActionLogEnum;
import com.calvatro.user.model.enums.UserTypeEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userWriteManage")
public class UserWriteManageImpl implements UserWriteManage {

    private static final Logger logger = LoggerFactory.getLogger(UserWriteManageImpl.class);

    @Autowired
    private ThreadPoolExecutor threadPoolExecutor;

    @Autowired
    private UUserIdentityManage uUserIdentityManage;

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private UserManage userManage;

    @Autowired
    private CookieMapper cookieMapper;
    
    @Autowired
    private UserCoreMapper userCoreMapper;

    @Autowired
    private EmployeeCookieMapper employeeCookieMapper;

    @Autowired
    private UserAccountService userAccountService;

    @Autowired
    private UserAccountFlowService userAccountFlowService;

    /**
     * Holds the pay-password failure counters, keyed "CHECK_PAY_LIMIT_" plus the user id;
     * checkPayPassword is the only method here that reads or clears them.
     */
    @Autowired
    private CacheManage cacheManage;

    @Autowired
    private UserIdentityMapper userIdentityMapper;

    @Autowired
    private PositionEmployeeMapper positionEmployeeMapper;

    @Autowired
    private UserActionLogManage userActionLogManage;

    @Autowired
    private UserTypeMapper userTypeMapper;

    @Autowired
    private SendMqService sendMqService;

    /**
     * Runs DateUtil.setUserBirthday on the record before the selective update by primary key, so
     * each caller going through here gets the same birthday handling. Callers test the returned
     * row count for > 0 to decide whether to publish a change message.
     */
    @Override
    public int updateByPrimaryKeySelectiveWithTx(User record) {
        DateUtil.setUserBirthday(record);
        return userMapper.updateByPrimaryKeySelective(record);
    }

    /**
     * One UserCookie carries both the user ids and the current time and serves as the filter for
     * reading and for disabling. The read runs first, so the returned list is gathered before
     * disabledAllCookie runs. Each cookie value is then passed to UserContainer.refreshUt.
     */
    @Override
    public List<UserCookie> disabledUserCacheAndUtWithTx(List<Long> userIds) {
        UserCookie userCookie = new UserCookie();
        userCookie.setUserIds(userIds);
        userCookie.setExpirationTime(new Date());
        List<UserCookie> cookies = cookieMapper.listCookieByUserId(userCookie);
        cookieMapper.disabledAllCookie(userCookie);
        //刷新ut
        cookies.forEach(cookie -> UserContainer.refreshUt(cookie.getCookieValue()));
        return cookies;
    }

    @Override
    public User getUserById(Long id) {
        return userMapper.selectByPrimaryKey(id);
    }

    @Override
    public User getUserByMobile(String mobile) {
        // The mobile lookup is scoped to the current company from SystemContext.
        return userMapper.selectByMobile(mobile, SystemContext.getCompanyId());
    }

    @Override
    public void updateUserDetailWithTx(UserDto userDto) {
        int i=0;
        if (userDto.getId() == null) {
            return;
        }
        User user = new User();
        user.setId(userDto.getId());
        user.setIdentityCardName(userDto.getIdentityCardName());
        user.setEmail(userDto.getEmail());
        user.setIsAvailable(userDto.getIsAvailable());
        if(updateByPrimaryKeySelectiveWithTx(user) > 0){
            ImmutableMap<String, Object> immutableMap = ImmutableMap.of("userIds", Lists.newArrayList(userDto.getId()),"companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, immutableMap);
        }
        // The existing position rows for the user are deleted before the new one is inserted, so
        // the position is replaced rather than added. A second PositionVO is built so that the
        // insert carries the positionId while the delete filters only by userId.
        if (userDto.getPositionId() != null) {
            PositionVO position = new PositionVO();
            position.setUserId(userDto.getId());
            positionEmployeeMapper.deleteByUserId(position);
            position = new PositionVO();
            position.setUserId(userDto.getId());
            position.setPositionId(userDto.getPositionId());
            positionEmployeeMapper.insert(position);
        }
    }

    @Override
    public PageResult<User> queryUserInfoByPage(UserInfoInputDTO dto) {
        // startPage must run immediately before the mapper call. Only then does the mapper return
        // a Page, which the cast below depends on. The long total is narrowed to int for
        // PageResult.
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        PageResult pageResult = new PageResult();
        Page page = (Page) userMapper.queryUserInfoByPage(dto);
        pageResult.setTotal((int) page.getTotal());
        pageResult.setListObj(page.getResult());
        return pageResult;
    }

    @Override
    public void updateUserWithTx(UserDto userDto) {
        if (userDto.getId() == null)
            throw OdyExceptionFactory.allParameterNull("id");
        // The whole DTO goes to the selective update. Only a changed row triggers both the
        // OUSER_UPDATE message and a completeUser action-log entry.
        if (updateByPrimaryKeySelectiveWithTx(userDto) > 0) {
            ImmutableMap<String, Object> immutableMap = ImmutableMap.of("userIds", Lists.newArrayList(userDto.getId()),"companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, immutableMap);
            userActionLogManage.insertUserActionLog(userDto, UserActionLogEnum.completeUser.getType());
        }
    }

    /**
     * n counts how many filters the DTO supplies. The company id is always set but does not count.
     * The mobile filters are chosen by the plain fields being non-null, but the cipher values are
     * what get copied. For example, a DTO with only a username gives n = 1 and an unpaged query.
     */
    @Override
    public List<User> getUserByConditions(UserInDTO dto) {
        Long companyId = SystemContext.getCompanyId();
        List<Long> userIdList = dto.getUserIdList();
        User user = new User();
        user.setCompanyId(companyId);
        int n = 0;
        if (null != dto.getType()) {
            user.setType(dto.getType());
            n++;
        }
        if (dto.getId() != null) {
            user.setId(dto.getId());
            n++;
        }
        if(null != userIdList && userIdList.size() > 0){
        	user.setUserIdList(userIdList);
        	n++;
        }
        if (dto.getUsername() != null) {
            user.setUsername(dto.getUsername());
            n++;
        }
        if (dto.getIdentityCardName() != null) {
            user.setIdentityCardName(dto.getIdentityCardName());
            n++;
        }
        if (dto.getNickName() != null) {
            user.setNickname(dto.getNickName());
            n++;
        }
        if (dto.getMobile() != null) {
            user.setMobile(dto.getCipherMobile());
            n++;
        }
        if (null != dto.getMobileList()){
            user.setCipherMobileList(dto.getCipherMobileList());
            n++;
        }
        if (dto.getEmail() != null) {
            user.setEmail(dto.getEmail());
            n++;
        }
        if (null != dto.getEntityId()) {
            user.setEntityId(dto.getEntityId());
            n++;
        }
        if (null != dto.getEntityType()) {
            user.setEntityType(dto.getEntityType());
            n++;
        }
        // With no filter supplied, the example is set to page 1 with one item per page, which
        // keeps a company-wide query small.
        if (0 == n) {
            user.setCurrentPage(1);
            user.setItemsPerPage(1);
        }
        return userMapper.selectByExample(user);
    }

    @Override
    public PageResult<User> getUserByConditionsWithPage(UserInDTO dto) {
        PageResult<User> result = new PageResult<>();
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        Page<Long> userTypeIdList =  (Page<Long>)userMapper.getUserListByConditionWithPageOnlyId(dto);
        if (!userTypeIdList.isEmpty()) {
            dto.setUserTypeIds(userTypeIdList);
            List<User> userList = userMapper.getUserListByConditionWithPage(dto);
            result.setListObj(userList);
            result.setTotal((int) userTypeIdList.getTotal());
            //手机号做脱敏处理
            userList.forEach(user -> user.setCipherMobile(null));
        }
        return result;
    }
    
    @Override
    public boolean isRepeatMobile(UserDto dto) {
        User user = new User();
        user.setMobile(dto.getCipherMobile());
        user.setCompanyId(SystemContext.getCompanyId());
        user.setId(dto.getId());
		List<User> users = userMapper.checkIsrePeatName(user);
		return !(users == null || users.size() <= 0);
	}


	@Override
	public List<User> getUserByEmail(User user) {
		return userMapper.selectListUserByuser(user);
	}

    @Override
    public boolean saveMobileWithTx(User user) {
        UUserPO uUserPO = new UUserPO();
        uUserPO.setId(user.getId());
        String mobile = AESUtil3.encrypt(user.getMobile());
        uUserPO.setMobile(mobile);
        boolean userSuc = userManage.updateFieldsByIdWithTx(uUserPO, "mobile") == 1;

        UUserIdentityPO userIdentityPO = new UUserIdentityPO();
        userIdentityPO.setId(user.getId());
        userIdentityPO.setMobile(mobile);
        boolean userIdentitySuc = uUserIdentityManage.updateFieldsByIdWithTx(userIdentityPO, "mobile") == 1;
        //更新金额流水、余额表中的手机号
        ((IBaseService) userAccountService).updateFieldsByParamWithTx((UpdateFieldParam) new UF("entityName", mobile).eq("entityId", user.getId()));
        ((IBaseService) userAccountFlowService).updateFieldsByParamWithTx((UpdateFieldParam) new UF("entityName", mobile).eq("entityId", user.getId()));
        // The result is true only when the user update and the identity update each affect exactly
        // one row. The outcomes of the account and flow updates do not affect the result.
        return userSuc & userIdentitySuc;
    }

    @Override
    public void saveEmail(UserDto userDto) {
        User user = new User();
        user.setId(userDto.getId());
        user.setEmail(userDto.getEmail());
        if (updateByPrimaryKeySelectiveWithTx(user) > 0) {
            ImmutableMap<String, Object> immutableMap = ImmutableMap.of("userIds", Lists.newArrayList(userDto.getId()),"companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, immutableMap);
        }
    }

    @Override
    public void saveUserInfoWithTx(UserDto userDTO) {
        DateUtil.setUserBirthday(userDTO);
    	if (userMapper.updateForBackend(userDTO) > 0){
            ImmutableMap<String, Object> immutableMap = ImmutableMap.of("userIds", Lists.newArrayList(userDTO.getId()),"companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, immutableMap);
        }
    }

    @Override
    public PageResult<UserIdentityOutDTO> searchUserIdentityList(UserIdentityInputDTO dto) {
        PageResult pageResult = new PageResult();
        if (dto.getLimit() == null) {
            throw OdyExceptionFactory.businessException("000006");
        }

        if (dto.getOffset() == null) {
            throw OdyExceptionFactory.businessException("000005");
        }
        // Widens the range to whole days. A start time becomes 00:00:00 of its day, and an end
        // time at 10:15 becomes 23:59:59 of that same day. Calendar.set with these fields leaves
        // the milliseconds of the input unchanged.
        if(dto.getStartTime()!=null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dto.getStartTime());
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            dto.setStartTime(calendar.getTime());
        }
        if(dto.getEndTime()!=null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dto.getEndTime());
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            dto.setEndTime(calendar.getTime());
        }
        UserIdentityInDTO in = new UserIdentityInDTO();
        in.setCurrentPage(dto.getCurrentPage());
        in.setItemsPerPage(dto.getItemsPerPage());
        in.setCompanyId(dto.getCompanyId());
        in.setUserName(dto.getUsername());
        // The identity card name from the input is passed as the nick name filter.
        in.setNickName(dto.getIdentityCardName());
        // The mobile filter is encrypted with AESUtil3, the same cipher saveMobileWithTx uses, so
        // it can match stored ciphertext.
        in.setMobile(AESUtil3.encrypt(dto.getMobile()));
        in.setIsAvailable(dto.getIsAvailable());
        in.setStartDate(dto.getStartTime());
        in.setEndDate(dto.getEndTime());

        PageHelper.startPage(in.getCurrentPage(), in.getItemsPerPage());
        Page page = (Page) userIdentityMapper.getUserIdentityLists(in);
        // Adds a display label for availability: the enabled label for 1 and the disabled label
        // for 0. A null or any other value leaves the label unset.
        for(Iterator iterator = page.iterator(); iterator.hasNext();) {
            UserIdentityOutDTO userIdentityOutDTO =  (UserIdentityOutDTO)iterator.next();
            if(null!=userIdentityOutDTO.getIsAvailable()){
                if(1==userIdentityOutDTO.getIsAvailable()){
                    userIdentityOutDTO.setIsAvailableName("已启用");
                }
                if(0==userIdentityOutDTO.getIsAvailable()){
                    userIdentityOutDTO.setIsAvailableName("已停用");
                }
            }
        }
        pageResult.setListObj(page.getResult());
        pageResult.setTotal((int) page.getTotal());
        return pageResult;
    }

    @Override
    public Long getNewUserNum(QueryArgs queryArgs) {
        queryArgs.getFilters().put("companyId", DomainContainer.getCompanyId());
        queryArgs.getFilters().put("identityType", UserTypeEnum.MEMBER.getValue());
        return userTypeMapper.countUserType(queryArgs.getFilters());
    }

    @Override
    public void updatePayPassword(User user) {
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(user.getUserId());
        userIdentity.setIdentityTypeCode(user.getIdentityTypeCode());
        PayPasswordVO query = userIdentityMapper.queryPayInfo(userIdentity);
        String newPayPassword1 = user.getPassword1();
        String newPayPassword2 = user.getPassword2();
        if (StringUtils.isBlank(newPayPassword1)) {
            throw OdyExceptionFactory.businessException("010067");
        }
        if (!newPayPassword1.equals(newPayPassword2)) {
            throw OdyExceptionFactory.businessException("010069");
        }
        // The new password is hashed with the old salt because the stored hash was made with it. A
        // match means it equals the current password, which raises 010070.
        String newPayEncryPassWord = PassWordUtils.encryptPassword(newPayPassword1, query.getPaySalt());
        if (Objects.equals(query.getPayPassword(), newPayEncryPassWord)) {
            throw OdyExceptionFactory.businessException("010070");
        }
        // A fresh salt is generated for each change, and the password is rehashed with it. Its
        // update time is stored along with it.
        String paySalt = PassWordUtils.getSalt();
        userIdentity.setUserId(user.getUserId());
        userIdentity.setPaySalt(paySalt);
        userIdentity.setPaySaltUpdateTime(new Date());
        String payPassWord = PassWordUtils.encryptPassword(newPayPassword1, paySalt);
        userIdentity.setPayPassword(payPassWord);
        userIdentityMapper.updatePayPassword(userIdentity);
    }

    @Override
    public PayPasswordDTO checkPayPassword(Long userId, String payPassword) {
        String limitKey = "CHECK_PAY_LIMIT_" + userId;
        int max = 5;
        String error = "失败次数太多，请稍后5分钟后重试";
        Integer number = (Integer) cacheManage.get(limitKey);
        if (number == null) {
            number = 0;
        } else {
            if (number > max) {
                throw OdyExceptionFactory.businessException("010126");
            }
        }
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(userId);
        PayPasswordVO query = userIdentityMapper.queryPayInfo(userIdentity);
        PayPasswordDTO out = new PayPasswordDTO();
        // If no pay password is set, the check is false and the counter is left untouched.
        if (query == null || StringUtils.isEmpty(query.getPayPassword())) {//如果未设置过支付密码，不校验
            out.setCheck(false);
        } else {
            String inputPayPassWord = PassWordUtils.encryptPassword(payPassword, query.getPaySalt());
            boolean check = Objects.equals(query.getPayPassword(), inputPayPassWord);
            out.setCheck(check);
            if (check) {
                cacheManage.remove(limitKey);
            } else {
                // The counter is stored with max as the third argument to cacheManage.put.
                cacheManage.put(limitKey, ++number, max);
                if (number >= max) {
                    throw OdyExceptionFactory.businessException("010126");
                }
            }
        }

        return out;
    }

    @Override
    public PayPasswordVO queryPayInfo(Long userId) {
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(userId);
        PayPasswordVO query = userIdentityMapper.queryPayInfo(userIdentity);
        if (query != null && StringUtils.isNotEmpty(query.getPayPassword())){
            query.setHasPayPassword(true);
        }
        return query;
    }

    @Override
    public List<User> queryBirthUserList(BirthUserInDTO birthUserInDTO) {
        //每次执行100条
        if(birthUserInDTO.getPageSize()==null)
            birthUserInDTO.setPageSize(100);
        return userMapper.queryBirthUserList(birthUserInDTO);
    }

    @Override
    public void batchUpdateUserAuthWithTx(UserInDTO userInDTO) {
        String userAuth = this.userMapper.getUserAuth(userInDTO);
        //识别没有这个用户涉及的范围权限，则直接插入一条，
        if (userAuth==null){
            logger.debug("用户：{}不存在类型为：{}的数据权限，直接新增一条记录", userInDTO.getUserId(),userInDTO.getEntityType());
            userInDTO.setAuthStr(JSON.toJSONString(userInDTO.getNewList()));
            this.userMapper.insertUserAuth(userInDTO);
        }else {
            logger.debug("用户：{}存在类型为：{}的数据权限，开始更新", userInDTO.getUserId(),userInDTO.getEntityType());
            // Additions are applied first, then duplicates are dropped keeping first-seen order,
            // then deletions are removed. So an id present in both newList and delList ends up
            // removed. For example, stored [1,2] with new [2,3] and del [1] becomes [1,2,2,3],
            // then [1,2,3], then [2,3].
            List<Long> list = JSON.parseArray(userAuth).toJavaList(Long.class);
            if (userInDTO.getNewList()!=null)
                list.addAll(userInDTO.getNewList());
            List<Long> distinctList = list.stream().distinct().collect(Collectors.toList());
            if (userInDTO.getDelList()!=null)
                distinctList.removeAll(userInDTO.getDelList());
            userInDTO.setAuthStr(JSON.toJSONString(distinctList));
            this.userMapper.updateUserAuth(userInDTO);
        }
    }
}
