/*
 * Implements the user write-side service over MyBatis mappers. It updates profile, mobile, email
 * and position data, then publishes an OUSER_UPDATE message for changed users. It runs filtered
 * and paged user queries, and it manages pay passwords with a cached count of failed attempts.
 * Per-user data-permission JSON is read, merged and stored here, and the system codes derived from
 * it are cached under a per-user key so later reads can skip the mapper. It also handles push
 * registration ids and third-party channel lookups. Company scope comes from SystemContext or
 * DomainContainer, and some methods fall back to the fixed id 2915.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.pagehelper.Page;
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
import com.calvatro.user.business.dao.StoreInfoMapper;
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
import com.calvatro.user.model.dto.StoreInfoDTO;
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
import com.calvatro.user.model.vo.MallSysVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.user.model.vo.UserRegistrationVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.response.UserGetUserChannelByIdResponse;
import ody.soa.ouser.response.UserGetUserIdByThirdUserNoResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name userWriteManage, so other beans can inject it by that name as
 * well as through the UserWriteManage interface.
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
    @Autowired
    private StoreInfoMapper storeInfoMapper;

    @Override
    public int updateByPrimaryKeySelectiveWithTx(User record) {
        // DateUtil fills in birthday-derived fields on the record before the selective update, so
        // every caller of this method gets them set consistently.
        DateUtil.setUserBirthday(record);
        // Only non-null fields are written; returns the affected row count, which callers use to
        // decide whether to publish a refresh message.
        return userMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public List<UserCookie> disabledUserCacheAndUtWithTx(List<Long> userIds) {
        // The same parameter object (user ids plus the current time as expiration) drives both the
        // lookup and the disable, so both act on the same set of users.
        UserCookie param = new UserCookie();
        param.setUserIds(userIds);
        param.setExpirationTime(new Date());
        // Cookies are read before the rows are disabled so their values are still in hand for the
        // in-memory ut refresh that follows.
        List<UserCookie> cookies = cookieMapper.listCookieByUserId(param);
        //先数据库失效表记录
        cookieMapper.disabledAllCookie(param);
        //移除ut
        cookies.forEach(i -> UserContainer.refreshUt(i.getCookieValue()));
        // Returns the cookies that were found, which may be an empty list when none of the users
        // had cookie rows.
        return cookies;
    }

    @Override
    public User getUserById(Long userId) {
        return userMapper.selectByPrimaryKey(userId);
    }

    @Override
    public User getUserByMobile(String mobile) {
        // The lookup is scoped to the constant CommonConstant.COMPANY_ID, not to the company in
        // SystemContext.
        return userMapper.selectByMobile(mobile, CommonConstant.COMPANY_ID);
    }

    @Override
    public void updateUserDetailWithTx(UserDto userDto) {
        int result = 0;
        // A missing id returns silently here, whereas updateUserWithTx throws for the same case.
        if (userDto.getId() == null) {
            return;
        }
        User user = new User();
        user.setId(userDto.getId());
        user.setIdentityCardName(userDto.getIdentityCardName());
        user.setEmail(userDto.getEmail());
        user.setIsAvailable(userDto.getIsAvailable());
        // Only identity card name, email and availability are copied; other UserDto fields are
        // ignored by this method even when set.
        result = this.updateByPrimaryKeySelectiveWithTx(user);
        // The refresh message is published only when the user row actually changed, so an id with
        // no matching row produces no message.
        if (result > 0) {
            // 通过mq 刷新
            ImmutableMap<String, Object> map = ImmutableMap.of("userIds", Lists.newArrayList(userDto.getId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
        }
        //更新用户的岗位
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

    @Override
    public PageResult<User> queryUserInfoByPage(UserInfoInputDTO data) {
        // PageHelper.startPage binds paging to the next mapper query on this thread, which is why
        // the result can be cast to Page below and why no other query may run in between.
        com.github.pagehelper.PageHelper.startPage(data.getCurrentPage(), data.getItemsPerPage());
        PageResult<User> pageResult = new PageResult<>();
        Page<User> list = (Page<User>) userMapper.queryUserInfoByPage(data);
        // The total from Page is a long and is narrowed to int for PageResult.
        pageResult.setTotal((int)list.getTotal());
        pageResult.setListObj(list.getResult());
        return pageResult;
    }

    @Override
    public void updateUserWithTx(UserDto userDto) {
        if (userDto.getId() == null) {
            throw OdyExceptionFactory.allParameterNull("id");
        }
        // The whole UserDto is passed as a User, so every non-null field it carries is written,
        // not just a chosen subset.
        int i = this.updateByPrimaryKeySelectiveWithTx(userDto);
        if (i > 0) {
            // 通过mq 刷新
            ImmutableMap<String, Object> map = ImmutableMap.of("userIds", Lists.newArrayList(userDto.getId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
            // The action log entry is written only after a successful update, alongside the
            // refresh message.
            userActionLogManage.insertUserActionLog(userDto, UserActionLogEnum.completeUser.getType());
        }
    }

    @Override
    public List<User> getUserByConditions(UserInDTO data) {

        // Falls back to company 2915 when the system context has no company id.
        final Long companyId = null ==  SystemContext.getCompanyId() ? 2915L: SystemContext.getCompanyId().longValue();

        List<Long> userIdList = data.getUserIdList();
        User userParams = new User();
        userParams.setCompanyId(companyId);
        // cnt counts how many real filters were supplied; the company id alone does not count.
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

        if(data.getNickName() != null){
            userParams.setNickname(data.getNickName());
            cnt++;
        }

        // The presence check is on the plain mobile, but the value used in the filter is the
        // encrypted cipherMobile, which the DTO must already carry.
        if (data.getMobile() != null) {
            userParams.setMobile(data.getCipherMobile());
            cnt++;
        }

        // Likewise, the plain mobile list gates the filter while the cipher list is what gets
        // queried.
        if(CollectionUtils.isNotEmpty(data.getMobileList())){
            userParams.setCipherMobileList(data.getCipherMobileList());
            cnt++;
        }

        if (data.getEmail() != null) {
            userParams.setEmail(data.getEmail());
            cnt++;
        }
        if(null != data.getEntityId()){
            userParams.setEntityId(data.getEntityId());
            cnt++;
        }
        if(null != data.getEntityType()){
            userParams.setEntityType(data.getEntityType());
            cnt++;
        }

        // With no filter at all the method returns an empty list instead of querying every user in
        // the company; the paging values set here are not passed to any query.
        if (0 == cnt) {
            userParams.setCurrentPage(1);
            userParams.setItemsPerPage(1);
            return new ArrayList<>();
        }
        return userMapper.selectByExample(userParams);
    }

    @Override
    public PageResult<User> getUserByConditionsWithPage(UserInDTO data) {
        PageResult<User> result = new PageResult<>();
        //先获取分页后的userId
        List<Long> idList = userMapper.getUserListByConditionWithPageOnlyId(data);
        // When no ids come back, the result has neither a list nor a total set.
        if (!idList.isEmpty()) {
            data.setUserTypeIds(idList);
            List<User> list = userMapper.getUserListByConditionWithPage(data);
            result.setListObj(list);
            // The total is set to -1 because no count query is run on this path.
            result.setTotal(-1);
            // The encrypted mobile is cleared from every returned user before the page is handed
            // back.
            list.forEach(i -> i.setCipherMobile(null));
        }
        return result;
    }

    @Override
    public PageResult<User> getUserByConditionsWithPageNew(UserInDTO data) {
        PageResult<User> result = new PageResult<>();
        // The count runs first so the row query can be skipped entirely when it is zero; in that
        // case the list is an immutable empty list.
        int total = userMapper.countPage(data);
        result.setTotal(total);
        if (total == 0) {
            result.setListObj(Collections.emptyList());
        } else {
            List<User> list = userMapper.selectPage(data);
            result.setListObj(list);
        }
        return result;
    }

    @Override
    public boolean isRepeatMobile(UserDto userDTO) {
        User userParams = new User();
        // Matching is on the encrypted mobile within the current company, and the user's own id is
        // passed to the mapper with it. Returns true as soon as the mapper returns at least one
        // row.
        userParams.setMobile(userDTO.getCipherMobile());
        userParams.setCompanyId(SystemContext.getCompanyId());
        userParams.setId(userDTO.getId());
        List<User> list = userMapper.checkIsrePeatName(userParams);
        return list != null && list.size() > 0;
    }

    @Override
    public List<User> getUserByEmail(User user) {
        return userMapper.selectListUserByuser(user);
    }

    @Override
    public boolean saveMobileWithTx(User requestModel) {
        //更新uuser
        UUserPO updateUser = new UUserPO();
        updateUser.setId(requestModel.getId());
        // The plain mobile is encrypted once and the same cipher text is written to the user,
        // identity, account and account-flow tables, so all four stay consistent.
        String newMobile = AESUtil3.encrypt(requestModel.getMobile());
        updateUser.setMobile(newMobile);
        // Counts as success only if exactly one user row was updated.
        boolean a = userManage.updateFieldsByIdWithTx(updateUser, "mobile") == 1;
        //更新uuseridentity
        UUserIdentityPO updateIdentity = new UUserIdentityPO();
        updateIdentity.setId(requestModel.getId());
        updateIdentity.setMobile(newMobile);
        // The identity row is updated by the same id as the user row.
        boolean b = uUserIdentityManage.updateFieldsByIdWithTx(updateIdentity, "mobile") == 1;
        //更新account
        userAccountService.updateFieldsByParamWithTx(new UF("entityName", newMobile).eq("entityId", requestModel.getId()));
        //更新account流水表
        userAccountFlowService.updateFieldsByParamWithTx(new UF("entityName", newMobile).eq("entityId", requestModel.getId()));
        // The non-short-circuit & is used, but both updates have already run at this point; the
        // result is true only when each updated exactly one row.
        return a & b;

    }

    @Override
    public void saveEmail(UserDto requestModel) {
        // A fresh User with only id and email is used, so the selective update touches no other
        // column.
        User updateUser = new User();
        updateUser.setId(requestModel.getId());
        updateUser.setEmail(requestModel.getEmail());
        //更新uuser
        int row = this.updateByPrimaryKeySelectiveWithTx(updateUser);

        // The refresh message is sent only when the row changed; this method is not named WithTx,
        // unlike its neighbours.
        if (row > 0) {
            ImmutableMap<String, Object> map = ImmutableMap.of("userIds", Lists.newArrayList(requestModel.getId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
        }
    }

    @Override
    public void saveUserInfoWithTx(UserDto requestModel) {
        // Birthday-derived fields are filled in before updateForBackend, as in
        // updateByPrimaryKeySelectiveWithTx.
        DateUtil.setUserBirthday(requestModel);
        int row = userMapper.updateForBackend(requestModel);
        if (row > 0) {
            ImmutableMap<String, Object> map = ImmutableMap.of("userIds", Lists.newArrayList(requestModel.getId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
        }
    }

    @Override
    public PageResult<UserIdentityOutDTO> searchUserIdentityList(UserIdentityInputDTO userIdentityInputDTO) {
        PageResult<UserIdentityOutDTO> pageResult = new PageResult<>();
        // Limit and offset must both be present or a business exception is thrown. The paging sent
        // to the mapper below uses currentPage and itemsPerPage instead.
        if(userIdentityInputDTO.getLimit() == null){
            throw OdyExceptionFactory.businessException("000006");
        }
        if(userIdentityInputDTO.getOffset() == null){
            throw OdyExceptionFactory.businessException("000005");
        }
        if(userIdentityInputDTO.getStartTime() != null){
            Calendar calendar =  Calendar.getInstance();
            calendar.setTime(userIdentityInputDTO.getStartTime());
            // Moves the start time to 00:00:00 of the same day; for example, a start at 14:30
            // becomes midnight at the start of that date.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            userIdentityInputDTO.setStartTime(calendar.getTime());
        }
        if(userIdentityInputDTO.getEndTime() != null){
            Calendar calendar =  Calendar.getInstance();
            calendar.setTime(userIdentityInputDTO.getEndTime());
            // Moves the end time to 23:59:59 of its day, so the whole end date is included in the
            // range.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
            userIdentityInputDTO.setEndTime(calendar.getTime());
        }
        UserIdentityInDTO userIdentityInDTO = new UserIdentityInDTO();
        userIdentityInDTO.setCurrentPage(userIdentityInputDTO.getCurrentPage());
        userIdentityInDTO.setItemsPerPage(userIdentityInputDTO.getItemsPerPage());
        userIdentityInDTO.setCompanyId(userIdentityInputDTO.getCompanyId());
        // Input username maps to userName, and identityCardName is sent as nickName.
        userIdentityInDTO.setUserName(userIdentityInputDTO.getUsername());
        userIdentityInDTO.setNickName(userIdentityInputDTO.getIdentityCardName());
        // The mobile filter is encrypted so it can be compared with the stored cipher text.
        userIdentityInDTO.setMobile(AESUtil3.encrypt(userIdentityInputDTO.getMobile()));
        userIdentityInDTO.setIsAvailable(userIdentityInputDTO.getIsAvailable());
        userIdentityInDTO.setStartDate(userIdentityInputDTO.getStartTime());
        userIdentityInDTO.setEndDate(userIdentityInputDTO.getEndTime());
        Long channelId = null;
        if(null != userIdentityInputDTO.getChannelId() ){
            // A channel id that fails to parse as a long leaves channelId null and the exception
            // is ignored, so the mapper receives no channel id.
            try{
                channelId = Long.parseLong(userIdentityInputDTO.getChannelId());
            }catch(Exception e){}
        }
        userIdentityInDTO.setChannelId(channelId);
        List<UserIdentityOutDTO> userInfoOutputList = userIdentityMapper.getUserIdentityLists(userIdentityInDTO);
        // Adds a readable status label: 1 gets the enabled text, 0 gets the disabled text, and any
        // other value or null gets no label.
        for(UserIdentityOutDTO u : userInfoOutputList){
            if( null != u.getIsAvailable()){
                if(1 == u.getIsAvailable()){
                    u.setIsAvailableName("已启用");
                }
                if(0 == u.getIsAvailable()){
                    u.setIsAvailableName("已停用");
                }
            }
        }
        // Only the list is set; the page result's total is left at its default.
        pageResult.setListObj(userInfoOutputList);
        return pageResult;
    }

    @Override
    public Long getNewUserNum(QueryArgs args) {
        // Adds companyId and the MEMBER identity type directly into the caller's filter map, so
        // the caller's QueryArgs is changed by this call.
        args.getFilters().put("companyId", DomainContainer.getCompanyId());
        args.getFilters().put("identityType", UserTypeEnum.MEMBER.getValue());
        return userTypeMapper.countUserType(args.getFilters());
    }

    @Override
    public void updatePayPassword(User userVO) {
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId( userVO.getUserId());
        userIdentity.setIdentityTypeCode(userVO.getIdentityTypeCode());
        // The current pay info is read first, because its salt is needed to check whether the new
        // password matches the old one.
        PayPasswordVO payPasswordVO = userIdentityMapper.queryPayInfo(userIdentity);

        String newPassword = userVO.getPassword1();
        String newPasswordCheck = userVO.getPassword2();
        if (StringUtils.isBlank(newPassword)) {
            throw OdyExceptionFactory.businessException("010067");
        }
        // The two entered passwords must be equal, and the first must not be blank.
        if (!newPassword.equals(newPasswordCheck)) {
            throw OdyExceptionFactory.businessException("010069");
        }
        // Hashes the new password with the old salt; an equal hash means it is the current
        // password, and that is rejected.
        String newPasswordInParam = PassWordUtils.encryptPassword(newPassword, payPasswordVO.getPaySalt());
        if (Objects.equals(payPasswordVO.getPayPassword(), newPasswordInParam)) {
            throw OdyExceptionFactory.businessException("010070");
        }
        // A new salt is generated on every change, and the stored hash uses that new salt, not the
        // old one.
        String paySalt = PassWordUtils.getSalt();

        userIdentity.setUserId(userVO.getUserId());
        userIdentity.setPaySalt(paySalt);
        userIdentity.setPaySaltUpdateTime(new Date());
        userIdentity.setPayPassword(PassWordUtils.encryptPassword(newPassword, paySalt));
        userIdentityMapper.updatePayPassword(userIdentity);
    }

    @Override
    public PayPasswordDTO checkPayPassword(Long userId, String payPassword) {
        // Failed attempts are counted in the cache under CHECK_PAY_LIMIT_ plus the user id. After
        // 5 failures every further call throws 010126 until the cache entry expires.
        int maxLimit =5;
        String key = "CHECK_PAY_LIMIT_" + userId;
        String maxLimitError="失败次数太多，请稍后5分钟后重试";
        Integer limit = (Integer)cacheManage.get(key);

        // An absent counter means no recent failures. A counter already at 5 or more throws before
        // the password is even checked.
        if (limit == null){
            limit = 0;
        }else if(limit >= maxLimit){
            throw OdyExceptionFactory.businessException("010126");
        }
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(userId);
        PayPasswordVO payPasswordVO = userIdentityMapper.queryPayInfo(userIdentity);
        PayPasswordDTO payPasswordDTO = new PayPasswordDTO();
        // A user with no stored pay password gets check=false, and the failure counter is not
        // touched.
        if(payPasswordVO != null && StringUtils.isNotEmpty(payPasswordVO.getPayPassword())){
            String newPasswordInParam = PassWordUtils.encryptPassword(payPassword, payPasswordVO.getPaySalt());
            boolean check = Objects.equals(payPasswordVO.getPayPassword(), newPasswordInParam);
            payPasswordDTO.setCheck(check);
            if (check){
                // A correct password clears the counter entirely.
                cacheManage.remove(key);
            }else{
                // Each failure stores the incremented count with expiry value 5, which restarts
                // that expiry on every failure. For example, with four prior failures a fifth
                // wrong try stores 5 and throws at once.
                cacheManage.put(key,++limit, 5);
                if (limit>=maxLimit){
                    throw OdyExceptionFactory.businessException("010126");
                }
            }
        }else{
            payPasswordDTO.setCheck(false);
        }
        return payPasswordDTO;
    }

    @Override
    public PayPasswordVO queryPayInfo(Long userId) {
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(userId);
        PayPasswordVO payPasswordVO = userIdentityMapper.queryPayInfo(userIdentity);
        // hasPayPassword is set to true only when a non-empty hash exists; otherwise it is left as
        // it was. The method returns null when the mapper finds no row.
        if(payPasswordVO != null && StringUtils.isNotEmpty(payPasswordVO.getPayPassword()) ){
            payPasswordVO.setHasPayPassword(true);
        }
        return payPasswordVO;
    }

    @Override
    public List<User> queryBirthUserList(BirthUserInDTO dto) {
        // Defaults the page size to 100 when the caller did not give one.
        if(dto.getPageSize() == null){
            dto.setPageSize(100);
        }
        return userMapper.queryBirthUserList(dto);
    }

    @Override
    public void batchUpdateUserAuthWithTx(UserInDTO param) {
        // The stored permission is a JSON array string of entity ids, looked up by the fields in
        // param; null means no row exists yet.
        String userAuthArrayStr = userMapper.getUserAuth(param);
        if (userAuthArrayStr == null) {
            // 不存在记录，新增
            logger.debug("用户：{}不存在类型为：{}的数据权限，直接新增一条记录", param.getUserId(), param.getEntityType());
            // For a new row only the additions are stored; delList is ignored because there is
            // nothing to remove yet.
            userAuthArrayStr = JSON.toJSONString(param.getNewList());
            param.setAuthStr(userAuthArrayStr);
            userMapper.insertUserAuth(param);
            if (CollectionUtils.isNotEmpty(param.getNewList())) {
                // The system-code cache is rebuilt only when something was granted, so an empty
                // grant leaves any cached value as it was.
                updateUserAuthSysCode(param.getNewList(), param.getUserId());
            }
        } else {
            // 存在记录，修改
            logger.debug("用户：{}存在类型为：{}的数据权限，开始更新", param.getUserId(), param.getEntityType());
            // 原数据权限
            List<Long> entityIds = JSON.parseArray(userAuthArrayStr).toJavaList(Long.class);
            // 添加部分
            if (param.getNewList() != null) {
                // Merge order is existing plus additions, then remove duplicates, then remove
                // deletions. For example, stored [1,2,3] with new [3,4] and del [1] becomes
                // [1,2,3,3,4], then [1,2,3,4], then [2,3,4].
                entityIds.addAll(param.getNewList());
            }
            // 所有 去掉重复
            entityIds = entityIds.stream().distinct().collect(Collectors.toList());
            // 去掉删除部分
            if (param.getDelList()!= null) {
                entityIds.removeAll(param.getDelList());
            }
            // 更新 入库
            param.setAuthStr(JSON.toJSONString(entityIds));
            userMapper.updateUserAuth(param);
            // 用户权限区域
            if (CollectionUtils.isNotEmpty(entityIds)) {
                // When the merged list ends up empty, the cached system codes are evicted instead
                // of being recomputed.
                updateUserAuthSysCode(entityIds, param.getUserId());
            } else {
                cacheManage.remove(CacheKeyUtil.getUserSysCodeKey(param.getUserId()));
            }
        }
    }

    @Override
    public void updateUserAuthMerchant(List<Long> storeIds, UserInDTO param) {
        Long userId = param.getUserId();
        List<HashMap<String,Long>> merchants = new ArrayList<>();

        if(null != storeIds && !storeIds.isEmpty()){
            // Each store with both a channel id and a merchant id becomes a single-entry map from
            // channel id text to merchant id; these are the store-derived entries.
            List<StoreInfoDTO> list = storeInfoMapper.queryMerchantStoreInfo(storeIds);
            if(null != list && !list.isEmpty()){
                 merchants = list.stream().filter(s->null!= s.getChannelId() && null!= s.getMerchantId()).map(s->{
                     return new HashMap<String,Long>(){{this.put(s.getChannelId().toString(),s.getMerchantId());}};
                }).collect(Collectors.toList());
            }
        }
        List<Long> delList = param.getDelList();
        List<Long> newList = param.getNewList();
        UserInDTO user = new UserInDTO();
        user.setUserId(userId);
        // The permission row read and written here is always entity type 1 in company 2915,
        // whatever entity type and company param carries.
        user.setEntityType(1);
        user.setCompanyId(2915L);
        String userAuth = userMapper.getUserAuth(user);
        // A new row stores only the store-derived maps; newList and delList are not applied on
        // this path.
        if (null == userAuth ) {
            String authStr = JSON.toJSONString(merchants);
            if(logger.isDebugEnabled()){
                logger.debug("用户：{}不存在类型为：{}的数据权限，直接新增一条记录", param.getUserId(), param.getEntityType());
            }
            user.setAuthStr(authStr);
            userMapper.insertUserAuth(user);
        }else{
            List<Map> maps = new ArrayList<>();
            // The stored value can take two shapes. A string containing a brace is a list of
            // single-entry maps. Anything else is a plain id list, where each id is turned into an
            // entry under key -1, the key used for directly granted ids.
            if(userAuth.contains("{")){
                maps = (List<Map>)JSON.parseArray(userAuth).toJavaObject(new TypeReference<List<Map<String,Long>>>(){});
            }else{
                List<Long> merchantIdArr = (List<Long>)JSON.parseArray(userAuth).toJavaObject(new TypeReference<List<Long>>(){});
                if(null != merchantIdArr && !merchantIdArr.isEmpty()){
                    maps = merchantIdArr.stream().map(id->{
                        return new HashMap<String,Long>(){{this.put("-1",id);}};
                    }).collect(Collectors.toList());
                }
            }
            // Collects every merchant id from the entries so it can be checked for the -2 marker.
            Set<Long> merchantIds = new HashSet<>();
            for(Map map:maps){
                Collection values = map.values();
                if(null != values && !values.isEmpty()){
                    merchantIds.addAll(values);
                }
            }

            // A store update is a call with neither additions nor deletions.
            boolean isStoreUpdate = (newList == null || newList.isEmpty()) && (delList == null || delList.isEmpty());
            //不含【不限制】权限时，按店铺重建权限
            if(!merchantIds.contains(-2L) && isStoreUpdate || null != newList && !newList.contains(-2L) && !isStoreUpdate){
                //去除店铺权限
                maps = maps.stream().filter(m->m.containsKey("-1")).collect(Collectors.toList());
                maps.addAll(merchants);
                // distinct relies on map equality, so two single-entry maps with the same key and
                // value collapse into one.
                maps = maps.stream().distinct().collect(Collectors.toList());
            }
            // 添加部分
            if (null!= newList && !newList.isEmpty()) {
                List<Map> tempAll = maps;
                List<Map<String, Long>>  addList = newList.stream().map(id->{
                    return new HashMap<String,Long>(){{this.put("-1",id);}};
                }).filter(e->{
                    // Additions become -1 entries, and any entry already present is skipped, so
                    // repeated grants do not pile up.
                    return !tempAll.contains(e);
                } ).collect(Collectors.toList());
                maps.addAll(addList);
            }
            // 去掉删除部分
            if (null!= delList && !delList.isEmpty()) {
                List<Map<String, Long>> rmList = delList.stream().map(id->{
                    return new HashMap<String,Long>(){{this.put("-1",id);}};
                }).collect(Collectors.toList());
                // Deletion matches only on each entry's single value, so it removes both -1 grants
                // and store-derived entries that carry a deleted id.
                maps =  maps.stream().filter(e->{
                    return null!= e.values() &&
                            !delList.contains(e.values().toArray()[0]) ;
                } ).collect(Collectors.toList());
            }
            logger.debug("用户：{}存在类型为：{}的数据权限，开始更新", user.getUserId(), user.getEntityType());
            // 更新 入库
            String authStr = JSON.toJSONString(maps);
            user.setAuthStr(authStr);
            userMapper.updateUserAuth(user);
        }
    }

    private List<MallSysPO> updateUserAuthSysCode(List<Long> list, Long userId) {
        // Looks up the system codes for the given entity ids in the current company and caches
        // them under the user's key with expiry value 43200, as CacheManage interprets it. It
        // returns the same list it cached.
        List<MallSysPO> mallSysPOS = orgChannelMapper.listSysCode(list, SystemContext.getCompanyId());
        cacheManage.put(CacheKeyUtil.getUserSysCodeKey(userId), mallSysPOS, 43200);
        return mallSysPOS;
    }

    @Override
    public List<MallSysVO> findEmployeeAuthSysCode(Long userId) {
        // The cached list is used only when it is non-empty; an empty or missing entry falls
        // through to a fresh lookup.
        List<MallSysPO> list = (List<MallSysPO>) cacheManage.get(CacheKeyUtil.getUserSysCodeKey(userId));
        if (CollectionUtils.isNotEmpty(list)) {
            return  list.stream().map(m -> {
                MallSysVO vo = new MallSysVO();
                vo.setTitle(m.getTitle());
                vo.setSysCode(m.getSysCode());
                vo.setType(m.getType());
                return vo;
            }).collect(Collectors.toList());
        }
        List<Long> entityIds;
        EmployeeOnDTO employeeOnDTO = new EmployeeOnDTO();
        employeeOnDTO.setUserId(userId);
        // The employee's authOn flag picks the source of the entity ids: department permissions or
        // the user's own permission row.
        employeeOnDTO = employeeManage.getEmployeeOn(employeeOnDTO);
        // 数据权限类型 0:部门，1:人
        if (employeeOnDTO.getAuthOn() == 0) {
            // 部门权限
            List<UDepartmentVO> departmentList = departmentService.list(userId);
            // Only department records with entityType 1 contribute their entity ids.
            entityIds = departmentList.stream().filter(item -> item.getEntityType() == 1).map(UDepartmentVO::getEntityId).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(entityIds)) {
                // 没有部门权限
                return Lists.newArrayList();
            }
        } else {
            // 直接给人的权限
            long companyId = SystemContext.getCompanyId();
            UserInDTO param = new UserInDTO();
            param.setUserId(userId);
            param.setCompanyId(companyId);
            param.setEntityType(1);
            String userAuthArrayStr = userMapper.getUserAuth(param);
            if (StringUtils.isEmpty(userAuthArrayStr)) {
                // 没有个人权限
                return Lists.newArrayList();
            } else {
                // Map-form rows contribute every value, whether it is a -1 grant or a store
                // merchant id, de-duplicated through a set. Plain-list rows are used as they are.
                if(userAuthArrayStr.contains("{")){
                    Set<Long> temp = new HashSet<>();
                    List<Map<String,Long>> maps = (List<Map<String,Long>>)JSON.parseArray(userAuthArrayStr).toJavaObject(new TypeReference<List<Map<String,Long>>>(){});
                    maps.stream().forEach(m-> {
                        temp.addAll(m.values());
                    });
                    entityIds = new ArrayList<Long>(){{addAll(temp);}};
                }else {
                     entityIds = (List<Long>)JSON.parseArray(userAuthArrayStr).toJavaObject(new TypeReference<List<Long>>(){});
                }
            }
        }
        // 用户区域权限
        list =updateUserAuthSysCode(entityIds, userId);

       return list.stream().map(m -> {
            MallSysVO vo = new MallSysVO();
            vo.setTitle(m.getTitle());
            vo.setSysCode(m.getSysCode());
            vo.setType(m.getType());
            return vo;
        }).collect(Collectors.toList());
    }

    /**
     * @Description: 更新个推注册id
     * @param: userId, userRegistrationId
     */
    @Override
    public boolean updateUserRegistrationInfoWithTX(Long userId, String userRegistrationId){
        Long companyId = SystemContext.getCompanyId();
        // Overwrites the value read just above, falling back to company 2915 when the context has
        // none.
        companyId = (null == SystemContext.getCompanyId()) ? 2915L: SystemContext.getCompanyId().longValue();
        UserRegistrationInfoPO userRegistrationInfoPO = new UserRegistrationInfoPO();
        userRegistrationInfoPO.setCompanyId(companyId);
        userRegistrationInfoPO.setUserId(userId);
        userRegistrationInfoPO.setRegistrationId(userRegistrationId);
        // Looks up an existing row using the same object that is then inserted or updated, so the
        // insert carries company, user and registration id together.
        UserRegistrationInfoPO registrationInfoPO = userRegistrationMapper.queryFrontUserIdentity(userRegistrationInfoPO);
        if(registrationInfoPO == null){
            // Inserts when no row was found, otherwise updates by user id; either way it returns
            // true only if a row was affected.
            int info = userRegistrationMapper.insertUserInfo(userRegistrationInfoPO);
            if (info > 0){
                return true;
            } else {
                return false;
            }
        } else {
            int i = userRegistrationMapper.updateUserIdentityByUserId(userRegistrationInfoPO);
            if (i > 0){
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public UserRegistrationVO queryUserRegistrationInfo(Long userId) {
        UserRegistrationInfoPO userRegistrationInfoPO = new UserRegistrationInfoPO();
        userRegistrationInfoPO.setUserId(userId);
        UserRegistrationInfoPO po = userRegistrationMapper.queryFrontUserIdentity(userRegistrationInfoPO);
        UserRegistrationVO userRegistrationVO = new UserRegistrationVO();
        // When no row is found, an empty view object is returned, never null.
        if (po != null) {
            BeanUtils.copyProperties(po,userRegistrationVO);
        }
        return userRegistrationVO;
    }

    /**
     * @Description: 查询个推注册id
     * @param: userIds
     */
    @Override
    public List<UserRegistrationVO> queryUserRegistrations(List<Long> userIds){
        List<UserRegistrationInfoPO> pos = userRegistrationMapper.queryUserRegistrations(userIds);
        List<UserRegistrationVO> userRegistrationVO = null;
        // Returns null, not an empty list, when there are no rows; callers must check for null.
        if(CollectionUtils.isNotEmpty(pos)){
            userRegistrationVO = pos.stream().map(user -> new UserRegistrationVO(user.getUserId(), user.getRegistrationId())).collect(Collectors.toList());
        }
        return userRegistrationVO;
    }

    @Override
    public UserGetUserChannelByIdResponse getUserChannelById(Long userId) {
        List<UUserChannel> list = uUserChannelMapper.getUserChannelById(userId);
        UserGetUserChannelByIdResponse res = new UserGetUserChannelByIdResponse();
        // Only the first returned channel row is used; with no rows the response has neither user
        // id nor channel id set.
        if (CollectionUtils.isNotEmpty(list)) {
            res.setUserId(list.get(0).getUserId());
            res.setChannelId(list.get(0).getChannelId());
        }

        return res;
    }

    @Override
    public List<UserGetUserIdByThirdUserNoResponse> getUserIdByThirdUserNo(List<String> thirdUserNo) {
        // Passes a null channel list through to the two-argument form.
        return getUserIdByThirdUserNo(thirdUserNo, null);
    }

    @Override
    public List<UserGetUserIdByThirdUserNoResponse> getUserIdByThirdUserNo(List<String> thirdUserNo, List<Integer> channelIdList) {

        // Returns the mapper's list as it is, with no filtering or conversion.
        List<UserGetUserIdByThirdUserNoResponse> list = uUserChannelMapper.getUserIdByThirdUserNo(thirdUserNo,channelIdList);
        return list;
    }
}
