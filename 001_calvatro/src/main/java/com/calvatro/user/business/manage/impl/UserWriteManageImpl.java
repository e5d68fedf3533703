/*
 * Implements the user write manager: it updates user, identity, account, position and registration
 * rows through the injected mappers, and runs several user searches. Many update paths send an
 * OUSER_UPDATE message carrying the user id and the current company id, but only when the update
 * changed at least one row. Paging uses PageHelper, whose startPage applies only to the next
 * mapper query on the same thread, so the query must follow it directly. Pay-password checks and
 * organisation-channel sysCode lists share cacheManage: one key holds a per-user failure counter,
 * the other a per-user sysCode list.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInDTO;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.PayPasswordDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityOutDTO;
import com.calvatro.ouser.center.model.po.UserIdentity;
import com.calvatro.ouser.center.model.vo.user.PayPasswordVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.CookieMapper;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.PositionEmployeeMapper;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserRegistrationMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.dao.UserTypeMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.EmployeeManage;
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
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.PositionVO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.enums.UserActionLogEnum;
import com.calvatro.user.model.enums.UserTypeEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.MallSysPO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.po.UserRegistrationInfoPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.ChannelVO;
import com.calvatro.user.model.vo.MallSysVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.user.model.vo.UserRegistrationVO;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.response.UserGetUserChannelByIdResponse;
import ody.soa.ouser.response.UserGetUserIdByThirdUserNoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 会员基本信息表的写操作代理类 UserWriteManage 
 */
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
    private EmployeeManage employeeManage;
    @Autowired
    private CookieMapper cookieMapper;

    @Resource
    private ChannelMapper channelMapper;

    @Autowired
    private UserCoreMapper userCoreMapper;
    @Autowired
    private EmployeeCookieMapper employeeCookieMapper;
    @Autowired
    private UserAccountService userAccountService;
    @Autowired
    private UserAccountFlowService userAccountFlowService;

    /**
     * Shared by checkPayPassword, which keeps a failure counter under CHECK_PAY_LIMIT_ plus the
     * user id, and by the sysCode methods, which keep the channel list under
     * CacheKeyUtil.getUserSysCodeKey.
     */
    @Autowired
    private CacheManage cacheManage;
    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private UserIdentityMapper userIdentityMapper;

    @Autowired
    private PositionEmployeeMapper uUserPositionMapper;
    @Autowired
    private UserActionLogManage userActionLogManage;

    @Autowired
    private UserTypeMapper userTypeMapper;

    @Autowired
    private SendMqService sendMqService;

    @Autowired
    private UUserChannelMapper uUserChannelMapper;

    @Resource
    private UUserRegistrationMapper userRegistrationMapper;

    @Autowired
    private OrgChannelMapper orgChannelMapper;

    /**
     * Fills in the birthday fields on the record before a selective update, so fields left null
     * are not written. Several methods in this class route their updates through here and rely on
     * the returned row count to decide whether to send a message.
     */
    @Override
    public int updateByPrimaryKeySelectiveWithTx(com.calvatro.user.model.po.User record) {
        DateUtil.setUserBirthday(record);
        return userMapper.updateByPrimaryKeySelective(record);
    }

    /**
     * Reads the users' cookies before disabledAllCookie runs, using the same param and the current
     * time, so the returned list reflects the cookies as they were before being disabled. Each
     * listed cookie value is then refreshed in UserContainer.
     */
    @Override
    public List<UserCookie> disabledUserCacheAndUtWithTx(List<Long> userIds) {

        UserCookie param = new UserCookie();
        param.setUserIds(userIds);
        param.setExpirationTime(new Date());
        List<UserCookie> cookies = cookieMapper.listCookieByUserId(param);

        cookieMapper.disabledAllCookie(param);

        cookies.forEach(i -> UserContainer.refreshUt(i.getCookieValue()));
        return cookies;
    }

    @Override
    public User getUserById(Long userId) {
        return userMapper.selectByPrimaryKey(userId);
    }

    @Override
    public User getUserByMobile(String mobile) {
        return userMapper.selectByMobile(mobile, 2915L);
    }
    /**
     * Copies only the id, identity card name, email and availability flag into a fresh User, so no
     * other field of the DTO can be overwritten here.
     */
    @Override
    public void updateUserDetailWithTx(UserDto userDto) {
        int result = 0;
        // A missing id returns silently. updateUserWithTx throws on the same case.
        if (userDto.getId() == null) {
            return;
        }
        User user = new User();
        user.setId(userDto.getId());
        user.setIdentityCardName(userDto.getIdentityCardName());
        user.setEmail(userDto.getEmail());
        user.setIsAvailable(userDto.getIsAvailable());
        result = this.updateByPrimaryKeySelectiveWithTx(user);
        // The message goes out only when the update matched a row. The position step below runs
        // either way.
        if (result > 0) {
            //发消息通知
            ImmutableMap map = ImmutableMap.of("userIds", Lists.newArrayList(userDto.getId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
        }
        // Replaces the user's position: every existing position row for the user is deleted, then
        // one row with the new position id is inserted. A null position id leaves positions
        // untouched.
        if (userDto.getPositionId() != null) {
            PositionVO userPosition = new PositionVO();
            userPosition.setUserId(userDto.getId());
            uUserPositionMapper.deleteByUserId(userPosition);
            PositionVO addRecord = new PositionVO();
            addRecord.setUserId(userDto.getId());
            addRecord.setPositionId(userDto.getPositionId());
            uUserPositionMapper.insert(addRecord);
        }
    }

    /**
     * 分页查询-会员信息
     *
     * @param data
     * @return
     */
    @Override
    public PageResult<User> queryUserInfoByPage(UserInfoInputDTO data) {
        // startPage must come directly before the mapper call. Casting the result to Page is what
        // gives access to the total count across all pages.
        PageHelper.startPage(data.getCurrentPage(), data.getItemsPerPage());
        PageResult<User> pageResult = new PageResult<>();
        Page<User> list = (Page) userMapper.queryUserInfoByPage(data);
        pageResult.setTotal((int) list.getTotal());
        pageResult.setListObj(list.getResult());
        return pageResult;
    }

    /**
     * @param userDto
     * @Title: updateUserWithTx
     * @Description: 更新会员信息
     * @return: void
     */
    @Override
    public void updateUserWithTx(UserDto userDto) {
        // Unlike updateUserDetailWithTx, a missing id is an error. The whole DTO is passed to the
        // selective update, so every non-null field in it is written.
        if (userDto.getId() == null) {
            throw OdyExceptionFactory.allParameterNull(new String[]{"id"});
        }

        int i = this.updateByPrimaryKeySelectiveWithTx(userDto);
        if (i > 0) {
            //发消息通知
            ImmutableMap map = ImmutableMap.of("userIds", Lists.newArrayList(userDto.getId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
            //记录日志
            userActionLogManage.insertUserActionLog(userDto, UserActionLogEnum.completeUser.getType());
        }
    }


    /**
     * @param data userType,id,
     * @return
     * @Title: getUserByConditions
     * @Description: 根据扩展属性查询User
     */
    @Override
    public List<User> getUserByConditions(UserInDTO data) {
        // The company id is always set and is not counted as a filter. Each other non-null input
        // adds one filter and increments cnt.
        Long companyId = SystemContext.getCompanyId();
        List<Long> userIdList = data.getUserIdList();
        User userParams = new User();
        userParams.setCompanyId(companyId);
        int cnt = 0;
        if (null != data.getType()) {
            userParams.setType(data.getType());
            cnt++;
        }
        if (data.getId() != null) {
            userParams.setId(data.getId());
            cnt++;
        }
        if (userIdList != null && userIdList.size() > 0) {
            userParams.setUserIdList(userIdList);
            cnt++;
        }
        if (data.getUsername() != null) {
            userParams.setUsername(data.getUsername());
            cnt++;
        }
        if (data.getIdentityCardName() != null) {
            userParams.setIdentityCardName(data.getIdentityCardName());
            cnt++;
        }
        if (data.getNickName() != null) {
            userParams.setNickname(data.getNickName());
            cnt++;
        }
        // The plain mobile decides whether to filter, but the encrypted cipherMobile is what gets
        // matched. The mobile list works the same way with the cipher list.
        if (data.getMobile() != null) {
            userParams.setMobile(data.getCipherMobile());
            cnt++;
        }

        if (data.getMobileList() != null) {
            userParams.setCipherMobileList(data.getCipherMobileList());
            cnt++;
        }
        if (data.getEmail() != null) {
            userParams.setEmail(data.getEmail());
            cnt++;
        }
        if (null != data.getEntityId()) {
            userParams.setEntityId(data.getEntityId());
            cnt++;
        }
        if (null != data.getEntityType()) {
            userParams.setEntityType(data.getEntityType());
            cnt++;
        }

        // 如果以上参数都没传，添加分页查询条件，防止数据量太大
        if (0 == cnt) {
            // With no filter at all, the query is limited to page 1 with one item per page,
            // instead of listing every user in the company.
            userParams.setCurrentPage(1);
            userParams.setItemsPerPage(1);
        }
        return userMapper.selectByExample(userParams);
    }
    /**
     * @param data userType,id,
     * @return
     * @Title: getUserByConditionsWithPage
     * @Description: 根据扩展属性分页查询User
     */
    @Override
    public PageResult<User> getUserByConditionsWithPage(UserInDTO data) {
        PageResult<User> result = new PageResult<>();
        // Runs in two steps. The paged query returns only matching ids and the page total. The
        // second query fetches full rows for those ids and is not paged, because startPage was
        // consumed by the first query.
        PageHelper.startPage(data.getCurrentPage(), data.getItemsPerPage());
        //过滤逻辑使用id查询
        Page<Long> idList = (Page) userMapper.getUserListByConditionWithPageOnlyId(data);
        // When the page has no ids, neither a list nor a total is set on the result.
        if(!idList.isEmpty()) {
            data.setUserTypeIds(idList);
            List<User> list = userMapper.getUserListByConditionWithPage(data);
            result.setListObj(list);
            result.setTotal((int) idList.getTotal());
            // Clears the encrypted mobile on every returned user.
            list.forEach(i -> i.setCipherMobile(null));
        }
        return result;
    }

    @Override
    public PageResult<User> getUserByConditionsWithPageNew(UserInDTO data) {
        PageResult<User> result = new PageResult<>();
        // Counts first and skips the row query when the count is 0, returning an empty list with
        // total 0. Paging here depends on whatever fields the mapper reads from data, not on
        // PageHelper.
        int total = userMapper.countPage(data);
        result.setTotal(total);
        if (total != 0) {
            List<User> list = userMapper.selectPage(data);
            result.setListObj(list);
            return result;
        }
        result.setListObj(Collections.emptyList());
        return result;
    }

    /**
     * @param userDTO
     * @return
     * @Title: isRepeatMobile
     * @Description: 判断手机号是否重复
     */
    @Override
    public boolean isRepeatMobile(UserDto userDTO) {
        // The check matches on the encrypted mobile and the current company, and also passes the
        // user's own id along. The result is true when the mapper returns any row.
        User userParams = new User();
        userParams.setMobile(userDTO.getCipherMobile());
        userParams.setCompanyId(SystemContext.getCompanyId());
        userParams.setId(userDTO.getId());
        List<User> list = userMapper.checkIsrePeatName(userParams);
        return list != null && list.size() > 0;
    }

    /**
     * @param user username,公司id,id
     * @return
     * @Title: getUserByEmail
     * @Description: 根据公司id、用户id以及邮箱查询用户
     */
    @Override
    public List<User> getUserByEmail(User user) {
        // Passes the given user straight to the mapper as the filter.
        return userMapper.selectListUserByuser(user);
    }

    /**
     * 更新手机号码
     *
     * @param requestModel
     * @return
     */
    @Override
    public boolean saveMobileWithTx(User requestModel) {
        UUserPO updateUser = new UUserPO();
        updateUser.setId(requestModel.getId());
        // The incoming mobile is plain text. It is encrypted once, and the same cipher text goes
        // to the user row, the identity row and the entityName of the account and account-flow
        // rows.
        String newMobile = AESUtil3.encrypt(requestModel.getMobile());
        updateUser.setMobile(newMobile);//接口传过来的值是明文需要加密
        boolean a = this.userManage.updateFieldsByIdWithTx(updateUser, "mobile") == 1;

        UUserIdentityPO updateIdentity = new UUserIdentityPO();
        updateIdentity.setId(requestModel.getId());
        updateIdentity.setMobile(newMobile);
        boolean b = this.uUserIdentityManage.updateFieldsByIdWithTx(updateIdentity, "mobile") == 1;
        // The account and account-flow updates match on entityId equal to the user id, and their
        // row counts are ignored.
        this.userAccountService.updateFieldsByParamWithTx(new UF("entityName", newMobile).eq("entityId", requestModel.getId()));
        this.userAccountFlowService.updateFieldsByParamWithTx(new UF("entityName", newMobile).eq("entityId", requestModel.getId()));
        // The non-short-circuit & gives true only when both the user and the identity updates
        // changed exactly one row. Both updates have already run by this point either way.
        return a & b;
    }

    /**
     * Updates only the email, then sends the update message when a row changed.
     */
    @Override
    public void saveEmail(UserDto requestModel) {
        User updateUser = new User();
        updateUser.setId(requestModel.getId());
        updateUser.setEmail(requestModel.getEmail());
        int row = this.updateByPrimaryKeySelectiveWithTx(updateUser);
        if (row > 0) {
            //发消息通知
            ImmutableMap map = ImmutableMap.of("userIds", Lists.newArrayList(requestModel.getId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
        }
    }

    /**
     * Applies the birthday fields, then uses the backend update statement. The message is sent
     * only if a row changed.
     */
    @Override
    public void saveUserInfoWithTx(UserDto requestModel) {
        DateUtil.setUserBirthday(requestModel);
        int row = this.userMapper.updateForBackend(requestModel);
        if (row > 0) {
            //发消息通知
            ImmutableMap map = ImmutableMap.of("userIds", Lists.newArrayList(requestModel.getId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
        }
    }

    @Override
    public PageResult<UserIdentityOutDTO> searchUserIdentityList(UserIdentityInputDTO userIdentityInputDTO) {
        PageResult<UserIdentityOutDTO> pageResult = new PageResult<>();
        // Limit and offset must both be present, or a business exception is thrown. Paging itself
        // uses currentPage and itemsPerPage below.
        if (userIdentityInputDTO.getLimit() == null) {
            throw OdyExceptionFactory.businessException("000006");
        }

        if (userIdentityInputDTO.getOffset() == null) {
            throw OdyExceptionFactory.businessException("000005");
        }

        // Moves the start time to 00:00:00 of its day in the default time zone; for example, 14:35
        // becomes 00:00:00. Calendar.set leaves milliseconds as they came in.
        if (userIdentityInputDTO.getStartTime() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(userIdentityInputDTO.getStartTime());
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            userIdentityInputDTO.setStartTime(calendar.getTime());
        }

        // Moves the end time to 23:59:59 of the same day, so a one-day range covers the whole day.
        if (userIdentityInputDTO.getEndTime() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(userIdentityInputDTO.getEndTime());
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            userIdentityInputDTO.setEndTime(calendar.getTime());
        }
        UserIdentityInDTO userIdentityInDTO = new UserIdentityInDTO();
        userIdentityInDTO.setCurrentPage(userIdentityInputDTO.getCurrentPage());
        userIdentityInDTO.setItemsPerPage(userIdentityInputDTO.getItemsPerPage());
        userIdentityInDTO.setCompanyId(userIdentityInputDTO.getCompanyId());
        // The input's username goes to userName, and its identityCardName goes to the nickName
        // field of the query DTO.
        userIdentityInDTO.setUserName(userIdentityInputDTO.getUsername());
        userIdentityInDTO.setNickName(userIdentityInputDTO.getIdentityCardName());

        // Identity rows store encrypted mobiles, so the search mobile is encrypted before
        // matching.
        userIdentityInDTO.setMobile(AESUtil3.encrypt(userIdentityInputDTO.getMobile()));
        userIdentityInDTO.setIsAvailable(userIdentityInputDTO.getIsAvailable());
        userIdentityInDTO.setStartDate(userIdentityInputDTO.getStartTime());
        userIdentityInDTO.setEndDate(userIdentityInputDTO.getEndTime());
        userIdentityInDTO.setChannelId(userIdentityInputDTO.getChannelId());
        // The channel id, turned into a string, is used as a channel code to look up the sysCode,
        // which then becomes part of the identity query.
        if (userIdentityInDTO.getChannelId() != null) {
            ChannelVO channelVO = new ChannelVO();
            channelVO.setChannelCode(userIdentityInDTO.getChannelId().toString());
            ChannelVO vo = channelMapper.queryBySysCode(channelVO);
            userIdentityInDTO.setSysCode(vo.getSysCode());
        }
        List<UserIdentityOutDTO> userInfoOutputList = userIdentityMapper.getUserIdentityLists(userIdentityInDTO);
        // Sets a display label for availability 1 (enabled) and 0 (disabled). Any other value or
        // null leaves the label unset.
        for (UserIdentityOutDTO u : userInfoOutputList) {
            if (null != u.getIsAvailable()) {
                if (1 == u.getIsAvailable()) {
                    u.setIsAvailableName("已启用");
                }
                if (0 == u.getIsAvailable()) {
                    u.setIsAvailableName("已停用");
                }
            }

        }
        // Only the list is set; no total is put on this result.
        pageResult.setListObj(userInfoOutputList);
        return pageResult;
    }

    /**
     * Adds companyId and the member identity type into the caller's own filter map before
     * counting, so the caller's map is changed.
     */
    @Override
    public Long getNewUserNum(QueryArgs args) {
        args.getFilters().put("companyId", DomainContainer.getCompanyId());
        //会员身份
        args.getFilters().put("identityType", UserTypeEnum.MEMBER.getValue());
        return userTypeMapper.countUserType(args.getFilters());
    }


    /**
     * Loads the current pay salt and hash first, because the new password is compared against the
     * old one using the old salt.
     */
    @Override
    public void updatePayPassword(User userVO) {
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(userVO.getUserId());
        userIdentity.setIdentityTypeCode(userVO.getIdentityTypeCode());
        PayPasswordVO payPasswordVO = this.userIdentityMapper.queryPayInfo(userIdentity);
        String newPassword = userVO.getPassword1();
        String newPasswordCheck = userVO.getPassword2();

        // The new password must be non-blank and must equal its confirmation copy, or a business
        // exception is thrown.
        if (StringUtils.isBlank(newPassword)) {
            throw OdyExceptionFactory.businessException("010067");
        }
        if (!newPassword.equals(newPasswordCheck)) {
            throw OdyExceptionFactory.businessException("010069");
        }

        // Hashes the new password with the current salt. A match with the stored hash means it is
        // the same password, and it is rejected.
        String newPasswordInParam = PassWordUtils.encryptPassword(newPassword, payPasswordVO.getPaySalt());
        if (Objects.equals(payPasswordVO.getPayPassword(), newPasswordInParam)) {
            throw OdyExceptionFactory.businessException("010070");
        }

        // A fresh salt is generated for every change, and its update time is recorded with it. The
        // stored hash is then computed with that new salt, not the old one.
        String paySalt = PassWordUtils.getSalt();
        userIdentity.setUserId(userVO.getUserId());
        userIdentity.setPaySalt(paySalt);
        userIdentity.setPaySaltUpdateTime(new Date());
        userIdentity.setPayPassword(PassWordUtils.encryptPassword(newPassword, paySalt));
        this.userIdentityMapper.updatePayPassword(userIdentity);
    }

    /**
     * Limits wrong attempts per user with a counter in the cache.
     */
    @Override
    public PayPasswordDTO checkPayPassword(Long userId, String payPassword) {
        int maxLimit = 5;
        String key = "CHECK_PAY_LIMIT_" + userId;
        String maxLimitError = "失败次数太多，请稍后5分钟后重试";
        // The counter is read before any password check. Once it reaches 5, every call throws
        // before the password is even hashed.
        Integer limit = (Integer) this.cacheManage.get(key);
        if (limit == null) {
            limit = 0;
        } else {
            if (limit >= maxLimit) {
                throw OdyExceptionFactory.businessException("010126");
            }
        }
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(userId);
        PayPasswordVO payPasswordVO = this.userIdentityMapper.queryPayInfo(userIdentity);
        PayPasswordDTO payPasswordDTO = new PayPasswordDTO();
        // Without a stored pay password, the check result is false and the counter is not touched.
        if (payPasswordVO != null && StringUtils.isNotEmpty(payPasswordVO.getPayPassword())) {
            String newPasswordInParam = PassWordUtils.encryptPassword(payPassword, payPasswordVO.getPaySalt());
            boolean check = Objects.equals(payPasswordVO.getPayPassword(), newPasswordInParam);
            payPasswordDTO.setCheck(check);
            if (check) {
                this.cacheManage.remove(key);
            } else {
                // On a wrong password the counter goes up and is stored again with a lifetime of
                // 5. For example, a stored 4 becomes 5 and is saved, and then this same call
                // throws. A correct password removes the key, which resets the count.
                this.cacheManage.put(key, ++limit, 5);
                if (limit >= maxLimit) {
                    throw OdyExceptionFactory.businessException("010126");
                }
            }
        } else {
            payPasswordDTO.setCheck(false);
        }
        return payPasswordDTO;
    }

    /**
     * Returns null when no row exists. hasPayPassword is set to true only when a non-empty hash is
     * stored; otherwise it keeps whatever the mapper returned.
     */
    @Override
    public PayPasswordVO queryPayInfo(Long userId) {
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(userId);
        PayPasswordVO payPasswordVO = this.userIdentityMapper.queryPayInfo(userIdentity);
        if (payPasswordVO != null && StringUtils.isNotEmpty(payPasswordVO.getPayPassword())) {
            payPasswordVO.setHasPayPassword(true);
        }
        return payPasswordVO;
    }

    @Override
    public List<User> queryBirthUserList(BirthUserInDTO dto) {

        // A missing page size defaults to 100 rows.
        if (dto.getPageSize() == null) {
            dto.setPageSize(100);
        }
        return userMapper.queryBirthUserList(dto);
    }

    /**
     * Keeps a user's data authority as a JSON array of entity ids in a single record per user and
     * entity type.
     */
    @Override
    public void batchUpdateUserAuthWithTx(UserInDTO param) {
        String userAuthArrayStr = userMapper.getUserAuth(param);
        // No record yet: newList is stored as the initial array and delList is ignored. The
        // sysCode cache is refreshed only when newList has entries.
        if (userAuthArrayStr == null) {
            logger.debug("用户：{}不存在类型为：{}的数据权限，直接新增一条记录", param.getUserId(), param.getEntityType());
            userAuthArrayStr = JSON.toJSONString(param.getNewList());
            param.setAuthStr(userAuthArrayStr);
            userMapper.insertUserAuth(param);
            //批量更新组织权限渠道sysCode缓存
            if (CollectionUtils.isNotEmpty(param.getNewList())){
                updateUserAuthSysCode(param.getNewList(), param.getUserId());
            }
        } else {
            logger.debug("用户：{}存在类型为：{}的数据权限，开始更新", param.getUserId(), param.getEntityType());
            // Merges the stored ids with the new ones, removes duplicates, then removes the
            // deleted ones. For example, stored [1,2] with new [2,3] and del [1] gives [1,2,2,3],
            // then [1,2,3], then [2,3].
            List<Long> entityIds = JSON.parseArray(userAuthArrayStr).toJavaList(Long.class);
            if (param.getNewList() != null) {
                entityIds.addAll(param.getNewList());
            }

            entityIds = entityIds.stream().distinct().collect(Collectors.toList());

            if (param.getDelList() != null) {
                entityIds.removeAll(param.getDelList());
            }
            param.setAuthStr(JSON.toJSONString(entityIds));
            userMapper.updateUserAuth(param);
            //批量更新组织权限渠道sysCode缓存
            if (CollectionUtils.isNotEmpty(entityIds)) {
                // A non-empty result rebuilds and caches the sysCode list. An empty result removes
                // the cached key instead, so the next lookup rebuilds it.
                updateUserAuthSysCode(entityIds, param.getUserId());
            } else {
                this.cacheManage.remove(CacheKeyUtil.getUserSysCodeKey(param.getUserId()));
            }
        }
    }

    /**
     * 根据组织Id，批量更新组织权限渠道sysCode缓存
     * @param list 组织Id
     * @param userId 用户Id
     * @return 渠道sysCode
     */
    private List<MallSysPO> updateUserAuthSysCode(List<Long> list, Long userId) {
        // Looks up the channel sysCodes for the given organisation ids in the current company. The
        // result is cached under the user's sysCode key with a lifetime of 30*24*60 = 43200, in
        // the same units as the counter lifetime in checkPayPassword.
        List<MallSysPO> mallSysPOS = orgChannelMapper.listSysCode(list, SystemContext.getCompanyId());
        this.cacheManage.put(CacheKeyUtil.getUserSysCodeKey(userId), mallSysPOS, 30 * 24 * 60);
        return mallSysPOS;
    }

    /**
     * Reads through the cache. A missing or empty cached list triggers a rebuild from the
     * database, which also refills the cache.
     */
    @Override
    public List<MallSysVO> findEmployeeAuthSysCode(Long userId) {
        List<MallSysPO> list = (List<MallSysPO>) this.cacheManage.get(CacheKeyUtil.getUserSysCodeKey(userId));
        if (CollectionUtils.isEmpty(list)) {
            EmployeeOnDTO employeeOnDTO = new EmployeeOnDTO();
            employeeOnDTO.setUserId(userId);
            employeeOnDTO = employeeManage.getEmployeeOn(employeeOnDTO);
            List<Long> entityIds;
            //获取全部
            if (employeeOnDTO.getAuthOn().intValue() == 0) {
                // When authOn is 0, the ids come from the user's department list, keeping only
                // entries whose entity type is 1. Otherwise they come from the stored authority
                // JSON for entity type 1. In both cases an empty result returns an empty list and
                // nothing is cached.
                List<UDepartmentVO> departmentList = departmentService.list(userId);
                entityIds = departmentList.stream().filter(item -> item.getEntityType().intValue() == 1).map(UDepartmentVO::getEntityId).collect(Collectors.toList());
                if (CollectionUtils.isEmpty(entityIds)) {
                    return Lists.newArrayList();
                }
            } else {
                long companyId = SystemContext.getCompanyId();
                UserInDTO param = new UserInDTO();
                param.setUserId(userId);
                param.setCompanyId(companyId);
                param.setEntityType(1);
                String userAuthArrayStr = userMapper.getUserAuth(param);
                if (StringUtils.isEmpty(userAuthArrayStr)) {
                    return Lists.newArrayList();
                }
                entityIds = JSON.parseArray(userAuthArrayStr).toJavaList(Long.class);
            }
            list = updateUserAuthSysCode(entityIds, userId);
        }
        // Only the title and sysCode of each cached entry are copied into the returned view
        // objects.
        return list.stream().map(m -> {
            MallSysVO vo = new MallSysVO();
            vo.setTitle(m.getTitle());
            vo.setSysCode(m.getSysCode());
            return vo;
        }).collect(Collectors.toList());
    }

    /**
     * Looks up a registration row by company, user and registration id. If none is found it
     * inserts one; otherwise it updates by user id. It returns true when a row was affected.
     */
    @Override
    public boolean updateUserRegistrationInfoWithTX(Long userId, String userRegistrationId) {
        Long companyId = SystemContext.getCompanyId();
        UserRegistrationInfoPO userRegistrationInfoPO = new UserRegistrationInfoPO();
        userRegistrationInfoPO.setCompanyId(companyId);
        userRegistrationInfoPO.setUserId(userId);
        userRegistrationInfoPO.setRegistrationId(userRegistrationId);
        UserRegistrationInfoPO registrationInfoPO = userRegistrationMapper.queryFrontUserIdentity(userRegistrationInfoPO);
        if (registrationInfoPO == null) {
            int info = userRegistrationMapper.insertUserInfo(userRegistrationInfoPO);
            return info > 0;
        } else {
            int i = userRegistrationMapper.updateUserIdentityByUserId(userRegistrationInfoPO);
            return i > 0;
        }
    }

    /**
     * Looks up by user id only. When nothing is found it returns an empty view object rather than
     * null.
     */
    @Override
    public UserRegistrationVO queryUserRegistrationInfo(Long userId) {
        UserRegistrationInfoPO userRegistrationInfoPO = new UserRegistrationInfoPO();
        userRegistrationInfoPO.setUserId(userId);
        UserRegistrationInfoPO po = userRegistrationMapper.queryFrontUserIdentity(userRegistrationInfoPO);
        UserRegistrationVO userRegistrationVO = new UserRegistrationVO();
        if (po != null) {
            BeanUtils.copyProperties(po, userRegistrationVO);
        }
        return userRegistrationVO;
    }

    @Override
    public List<UserRegistrationVO> queryUserRegistrations(List<Long> userIds) {
        List<UserRegistrationInfoPO> pos = userRegistrationMapper.queryUserRegistrations(userIds);
        List<UserRegistrationVO> userRegistrationVO = null;
        if (CollectionUtils.isNotEmpty(pos)) {
            userRegistrationVO = pos.stream().map(user -> new UserRegistrationVO(user.getUserId(), user.getRegistrationId())).collect(Collectors.toList());
        }
        // Returns null, not an empty list, when the mapper finds no rows. Each view object carries
        // only the user id and the registration id.
        return userRegistrationVO;
    }

    @Override
    public UserGetUserChannelByIdResponse getUserChannelById(Long userId) {
        List<UUserChannel> list = uUserChannelMapper.getUserChannelById(userId);
        UserGetUserChannelByIdResponse res=new UserGetUserChannelByIdResponse();
        // Expects the mapper to return at least one row, and only the first row's user and channel
        // are used.
        res.setUserId(list.get(0).getUserId());
        res.setChannelId(Long.valueOf(list.get(0).getChannelId()));
        return res;
    }

    /**
     * Returns the mapper's responses unchanged.
     */
    @Override
    public List<UserGetUserIdByThirdUserNoResponse> getUserIdByThirdUserNo(List<String> thirdUserNo) {
        List<UserGetUserIdByThirdUserNoResponse> list = uUserChannelMapper.getUserIdByThirdUserNo(thirdUserNo);
        return list;
    }
}
