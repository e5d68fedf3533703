/*
 * Serves read-side member queries: paged member lists, cached member statistics, an export and a
 * bulk import keyed by mobile. Paged queries load rows through MemberTypeMapper and then enrich
 * the same list in place. wrapMemberInfo adds the WeChat nickname and guide name,
 * wrapMerchantTypeAndLevel adds type and level names, and wrapTradeInfo adds the last trade time.
 * Statistics come from a Redis-backed GeneralCacheBuilder and fall back to UserIdentityMapper,
 * guarded by a one-minute window measured against static timestamps. Export and import return data
 * only for page 1, and import registers each new mobile through MemberRegisterManage.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.ChannelMemberStatisticDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.dto.result.MemberStatisticDTO;
import com.calvatro.ouser.center.model.dto.result.MemberTypeOutDTO;
import com.calvatro.ouser.center.model.dto.result.MembershipLevelDTO;
import com.calvatro.ouser.center.model.utils.AESUtil;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.common.facade.oms.OmsFacade;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UnionLoginMapper;
import com.calvatro.user.business.dao.UserAccountMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.MemberInfoReadManage;
import com.calvatro.user.business.manage.MemberRegisterManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.UserTypeService;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.model.dto.AsyncMemberInfoImportDTO;
import com.calvatro.user.model.dto.MemberInfoImportDTO;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.po.UUnionLoginPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UserAccountVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.oms.response.OrderQueryListOrderTradeResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("memberInfoReadManage")
public class MemberInfoReadManageImpl implements MemberInfoReadManage {
    private static final Logger logger = LoggerFactory.getLogger(MemberInfoReadManageImpl.class);
    @Autowired
    private MemberTypeMapper memberTypeMapper;
    @Autowired
    private UcMembershipLevelMapper membershipLevelMapper;
    @Autowired
    private UserTypeService userTypeService;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private EmployeeManage employeeManage;
    @Autowired
    private UnionLoginMapper unionLoginMapper;
    @Autowired
    private UserAccountMapper userAccountMapper;
    @Autowired
    private RegisterManage registerManage;
    @Autowired
    private MemberRegisterManage memberRegisterManage;
    @Autowired
    private OmsFacade omsFacade;
    @Autowired
    private ChannelMapper channelMapper;
    @Resource
    private UUserChannelMapper uUserChannelMapper;
    @Autowired
    private UserIdentityMapper userIdentityMapper;

    /**
     * Cache keys for the global and per-channel statistics read and written by
     * getGlobalMemberCount and getChannelMemberCount.
     */
    private static final String MEMBER_STATISTIC = "global:memberStatistic";
    private static final String CHANNEL_MEMBER_STATISTIC = "channel:memberStatistic";

    @Autowired
    RedisCacheProxy proxy;
    /**
     * Batch size for the account lookups in warpPointBalance, used both to partition user ids and
     * as the page limit of each query.
     */
    private static final Integer PART_SEARCH_SIZE = 200;
    /**
     * Static timestamps in milliseconds shared by all instances; while the current time minus this
     * value is under 60,000 ms, the statistics methods return an empty result instead of querying
     * the database.
     */
    private static volatile Long countTimeLmt = 0L;
    private static volatile Long countChannelTimeLmt = 0L;

    @Override
    public PageResult<MemberInfoOutDTO> queryMemberPage(MemberInfoInDTO memberInfoInDTO) {
        PageResult<MemberInfoOutDTO> result = new PageResult<>();

        // PageHelper applies to the next mapper query on this thread, so it must be called right
        // before selectMemberList; the cast to Page relies on that query being intercepted.
        PageHelper.startPage(memberInfoInDTO.getCurrentPage(), memberInfoInDTO.getItemsPerPage());
        Page<MemberInfoOutDTO> page;
        page = (Page<MemberInfoOutDTO>)memberTypeMapper.selectMemberList(memberInfoInDTO);
        if (page != null) {
            List<MemberInfoOutDTO> list = page.getResult();
            // The enrichment helpers mutate the elements of this list in place, so the list placed
            // in the result already carries the added fields.
            wrapMemberInfo(list);
            wrapMerchantTypeAndLevel(list);
            wrapTradeInfo(list);

            result.setListObj(list);
            result.setTotal((int)page.getTotal());
        }
        return result;
    }

    @Override
    public List<ChannelMemberStatisticDTO> getChannelMemberCount() {
        GeneralCacheBuilder cache = GeneralCacheBuilder.newBuilder();
        cache.setRedis(proxy);
        List<ChannelMemberStatisticDTO> list = null;
        // Any exception from the cache read is swallowed, so a Redis failure is handled like a
        // cache miss.
        try {
            list = (List<ChannelMemberStatisticDTO>) cache.get(CHANNEL_MEMBER_STATISTIC);
        } catch (Exception e) {
        }
        if (null != list) {
            return list;
        }
        long now = System.currentTimeMillis();
        // Example: with countChannelTimeLmt at 10,000 and now at 50,000, the difference of 40,000
        // is under 60,000, so an empty list is returned without touching the database.
        if (now - countChannelTimeLmt < (1000 * 60)) {
            return new ArrayList<>();
        }
        list = userIdentityMapper.getChannelMemberCount();
        // A null result is not cached, so the next call after the window queries the database
        // again.
        if (null == list) {
            return new ArrayList<>();
        }
        // The list is stored with a lifetime argument of 30, and reads within that time are
        // answered from the cache.
        cache.put(CHANNEL_MEMBER_STATISTIC, list, 30);
        return list;
    }

    @Override
    public MemberStatisticDTO getGlobalMemberCount() {
        GeneralCacheBuilder cache = GeneralCacheBuilder.newBuilder();
        cache.setRedis(proxy);
        MemberStatisticDTO dto = null;
        try {
            // Same cache-then-database flow as getChannelMemberCount, with a DTO instead of a list
            // and an empty MemberStatisticDTO on a miss.
            dto = (MemberStatisticDTO) cache.get(MEMBER_STATISTIC);
        } catch (Exception e) {
        }
        if (null != dto) {
            return dto;
        }
        long now = System.currentTimeMillis();
        if (now - countTimeLmt < (1000 * 60)) {
            return new MemberStatisticDTO();
        }
        dto = userIdentityMapper.getGlobalMemberCount();
        if (null == dto) {
            return new MemberStatisticDTO();
        }
        cache.put(MEMBER_STATISTIC, dto, 30);
        return dto;
    }

    @Override
    public PageResult<MemberInfoOutDTO> queryGlobalMemberPage(MemberInfoInDTO memberInfoInDTO) {
        PageResult<MemberInfoOutDTO> result = new PageResult<>();
        // The total comes from a separate count query, so it is the number of all matching members
        // rather than the size of the returned list.
        Integer totals = memberTypeMapper.countGlobalMembers(memberInfoInDTO);
        List<MemberInfoOutDTO> page = memberTypeMapper.selectGlobalMemberList(memberInfoInDTO);
        PageInfo pageInfo = new PageInfo(page);
        if (page != null) {
            List<MemberInfoOutDTO> list = page;
            wrapMemberInfo(list);
            wrapMerchantTypeAndLevel(list);
            wrapTradeInfo(list);
            if (list != null && list.size() > 0) {
                for (MemberInfoOutDTO value : list) {
                    // createTime is overwritten with the registration time for every row.
                    value.setCreateTime(value.getRegisterTime());
                    String phone = value.getMobile();
                    // Masks the middle four digits of an 11-character mobile, e.g. "13812345678"
                    // becomes "138****5678"; other lengths are left as they are, and an
                    // 11-character value that is not all digits does not match the pattern and
                    // stays unchanged.
                    if (StringUtils.isNotBlank(phone) && phone.length() == 11) {
                        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    }
                    value.setMobile(phone);
                }
            }
            result.setListObj(list);
            result.setTotal(totals);
        }
        return result;
    }

    @Override
    public PageResult<MemberInfoOutDTO> queryChannelMemberPage(MemberInfoInDTO memberInfoInDTO) {
        PageResult<MemberInfoOutDTO> result = new PageResult<>();
        Integer totals = memberTypeMapper.countChannelMemberList(memberInfoInDTO);
        List<MemberInfoOutDTO> page = memberTypeMapper.selectChannelMemberList(memberInfoInDTO);
        // Logs the whole fetched list as JSON before enrichment.
        logger.info("queryChannelMemberPage pageInfo ={}", JSON.toJSONString(page));
        if (page != null) {
            List<MemberInfoOutDTO> list = page;
            wrapMemberInfo(list);
            wrapMerchantTypeAndLevel(list);
            wrapTradeInfo(list);
            if (list != null && list.size() > 0) {
                for (MemberInfoOutDTO value : list) {
                    // isAvailable is copied from status for each row.
                    value.setIsAvailable(value.getStatus());
                    value.setCreateTime(value.getRegisterTime());
                    String phone = value.getMobile();
                    if (StringUtils.isNotBlank(phone) && phone.length() == 11) {
                        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    }
                    value.setMobile(phone);
                    // Looks up the channel with one query per row, using the row's channelId as
                    // the channel code; the first match supplies the name, and if nothing matches
                    // a fixed placeholder name is used.
                    ChannelPO channelPO = new ChannelPO();
                    channelPO.setChannelCode(String.valueOf(value.getChannelId()));
                    List<ChannelPO> channelPOS = channelMapper.queryChannelPage(channelPO);
                    String channelName = "";
                    if (CollectionUtils.isNotEmpty(channelPOS)) {
                        channelName = channelPOS.get(0).getChannelName();
                    } else {
                        channelName = "未知";
                    }
                    value.setChannelName(channelName);
                }
            }
            result.setListObj(list);
            result.setTotal(totals);
        }
        return result;
    }

    private void wrapTradeInfo(List<MemberInfoOutDTO> list) {
        // Trade times are fetched only when the current channel code equals "120001"; otherwise
        // the list is left untouched.
        if (Objects.equals("120001", DomainContainer.getChannelCode())) {
            PageResponse<OrderQueryListOrderTradeResponse> response = omsFacade.listOrderTrade(list.stream().map(MemberInfoOutDTO::getUserId).collect(Collectors.toList()));
            if (response != null && CollectionUtils.isNotEmpty(response.getListObj())) {
                // Collectors.toMap has no merge function here, so two responses with the same
                // userId raise IllegalStateException.
                Map<Long, OrderQueryListOrderTradeResponse> orderTradeMap = response.getListObj().stream().collect(Collectors.toMap(OrderQueryListOrderTradeResponse::getUserId, Function.identity()));
                list.forEach(i -> {
                    OrderQueryListOrderTradeResponse orderTradeResponse = orderTradeMap.get(i.getUserId());
                    // Members without a trade record keep their existing lastTradeTime.
                    if (orderTradeResponse != null) {
                        i.setLastTradeTime(orderTradeResponse.getLastTradeTime());
                    }
                });
            }
        }
    }

    @Override
    public PageResult<MemberInfoOutDTO> querySimpleMemberPage(MemberInfoInDTO memberInfoInDTO) {
        PageResult<MemberInfoOutDTO> result = new PageResult<>();

        // Same paging as queryMemberPage but without any enrichment, so rows are returned exactly
        // as the mapper maps them.
        PageHelper.startPage(memberInfoInDTO.getCurrentPage(), memberInfoInDTO.getItemsPerPage());
        Page<MemberInfoOutDTO> page = (Page<MemberInfoOutDTO>)memberTypeMapper.selectSimpleMemberList(memberInfoInDTO);
        if (page != null) {
            result.setTotal((int)page.getTotal());
            result.setListObj(page.getResult());
        }
        return result;
    }

    private void wrapMemberInfo(List<MemberInfoOutDTO> memberInfoList) {
        List<Long> userIds = memberInfoList.stream().map(MemberInfoOutDTO::getUserId).collect(Collectors.toList());
        // Collects employee ids only for rows that have a guide employee id but no guide name yet,
        // so rows already carrying a name cause no lookup.
        List<Long> guideIdWithoutName = memberInfoList.stream().filter(item -> Objects.nonNull(item.getuEmployeeId()) && StringUtils.isEmpty(item.getGuideIdentityCardName())).map(MemberInfoOutDTO::getuEmployeeId).collect(Collectors.toList());
        // Rows whose own oauth source system is 2 already hold their nickname; only the other
        // users need it looked up from their union-login records with source system 2.
        List<Long> userIdWithoutWxNickName = memberInfoList.stream().filter(item -> !Integer.valueOf(2).equals(item.getOauthSourceSystem())).map(MemberInfoOutDTO::getUserId).collect(Collectors.toList());

        Map<Long, String> guideIdToName = Maps.newHashMapWithExpectedSize(guideIdWithoutName.size());
        Map<Long, String> wxNicknameMap = Maps.newHashMapWithExpectedSize(userIdWithoutWxNickName.size());

        if (CollectionUtils.isNotEmpty(guideIdWithoutName)) {
            User userSearch = new User();
            userSearch.setUserIdList(guideIdWithoutName);
            userSearch.setCompanyId(SystemContext.getCompanyId());

            // The employee query selects only the identityCardName and id columns, filtered to the
            // collected ids.
            List<EmployeeVO> list = employeeManage.list((AbstractQueryFilterParam) new Q(new String[]{"identityCardName", "id"}).in("id", guideIdWithoutName));
            // Employees with a null name are dropped because Collectors.toMap throws
            // NullPointerException on null values.
            guideIdToName.putAll(list.stream().filter(e -> e.getIdentityCardName() != null).collect(Collectors.toMap(EmployeeVO::getId, EmployeeVO::getIdentityCardName)));
        }

        if (CollectionUtils.isNotEmpty(userIdWithoutWxNickName)) {
            UUnionLoginPO uUnionLogin = new UUnionLoginPO();
            uUnionLogin.setCompanyId(SessionHelper.getCompanyId());
            uUnionLogin.setOauthSourceSystem(2);
            uUnionLogin.setUserIds(userIdWithoutWxNickName);
            List<UUnionLoginPO> uUnionLoginList = unionLoginMapper.selectByExample(uUnionLogin);
            // If a user has several union-login records, the first one's username is kept.
            wxNicknameMap.putAll(uUnionLoginList.stream().filter(u -> u.getOauthUsername() != null).collect(Collectors.toMap(UUnionLoginPO::getUserId, UUnionLoginPO::getOauthUsername, (a, b) -> a)));
        }

        memberInfoList.forEach(i -> {
            // innerMember is reset to false on every row.
            i.setInnerMember(false);

            if (Integer.valueOf(2).equals(i.getOauthSourceSystem())) {
                i.setWxNickname(i.getOauthUsername());
            } else {
                // Users with no matching union-login record get a null nickname.
                i.setWxNickname(wxNicknameMap.get(i.getUserId()));
            }

            if (Objects.nonNull(i.getuEmployeeId()) && StringUtils.isEmpty(i.getGuideIdentityCardName())) {
                i.setGuideIdentityCardName(guideIdToName.get(i.getuEmployeeId()));
            }
        });

    }

    private void wrapMerchantTypeAndLevel(List<MemberInfoOutDTO> memberInfoList) {

        // Loads every member type of the session company, not just those used by the list.
        List<MemberTypeOutDTO> result = memberTypeMapper.selectMemberTypeList(SessionHelper.getCompanyId());

        Map<Long, MemberTypeOutDTO> typeIdToEntityMap = result.stream().collect(Collectors.toMap(MemberTypeOutDTO::getId, Function.identity()));
        // Collects the memberType codes of those types, which select the levels loaded below.
        List<Long> typeList = result.stream().map(MemberTypeOutDTO::getMemberType).collect(Collectors.toList());
        Map<Long, String> levelMap = Collections.emptyMap();
        if (CollectionUtils.isNotEmpty(typeList)) {
            // Level ids are mapped to level names; duplicate level ids would make toMap throw
            // IllegalStateException.
            List<MembershipLevelDTO> levels = membershipLevelMapper.listMembershipLevelByMemberType(typeList, SessionHelper.getCompanyId());
            levelMap = levels.stream().collect(Collectors.toMap(MembershipLevelDTO::getId, MembershipLevelDTO::getLevelName));
        }

        // Rows are touched if either map has entries; when both are empty the list is left as it
        // is.
        if (MapUtils.isNotEmpty(levelMap) || MapUtils.isNotEmpty(typeIdToEntityMap)) {
            for (MemberInfoOutDTO memberInfoOutDTO : memberInfoList) {
                MemberTypeOutDTO type = typeIdToEntityMap.get(memberInfoOutDTO.getMemberTypeId());
                if (type != null) {
                    memberInfoOutDTO.setMemberType(type.getMemberType());
                    memberInfoOutDTO.setMemberTypeName(type.getMemberTypeName());
                }
                // memberLevelName is overwritten on every row, with null when the level id has no
                // match.
                memberInfoOutDTO.setMemberLevelName(levelMap.get(memberInfoOutDTO.getMemberLevelId()));
            }
        }
    }

    private void warpPointBalance(List<MemberInfoOutDTO> memberInfoList) {
        if (CollectionUtils.isEmpty(memberInfoList)) {
            return;
        }

        List<Long> userIds = memberInfoList.stream().map(MemberInfoOutDTO::getUserId).collect(Collectors.toList());

        Map<Long, BigDecimal> userPointMap = Maps.newHashMapWithExpectedSize(userIds.size());

        UserAccountDTO param = new UserAccountDTO();
        AccountTypeEnum point = AccountTypeEnum.POINT;
        param.setType(point.getValue());
        param.setSubType(point.getSubType());
        param.setEntityType(point.getEntityType());
        param.setPage(1);
        param.setLimit(PART_SEARCH_SIZE);

        // Example: 450 user ids split into batches of 200, 200 and 50; each query asks for page 1
        // with limit 200, so a batch returns at most 200 accounts.
        for (List<Long> partUserIdList : Lists.partition(userIds, PART_SEARCH_SIZE)) {
            param.setEntityIdList(partUserIdList);
            List<UserAccountVO> list = userAccountMapper.listWithUserInfo(param);
            // A duplicate user id within one batch makes toMap throw IllegalStateException.
            userPointMap.putAll(list.stream().collect(Collectors.toMap(UserAccountVO::getUserId, UserAccountVO::getBalanceAmount)));
        }

        // Users without a point account get a null balance, which the export turns into zero.
        memberInfoList.forEach(i -> i.setPointBalance(userPointMap.get(i.getUserId())));
    }

    @Override
    public PageResult<MemberInfoInDTO> exportMemberPageList(MemberInfoInDTO dto) {
        List<MemberInfoInDTO> list = Collections.EMPTY_LIST;
        PageResult<MemberInfoInDTO> pageResult = new PageResult<>();

        // Only page 1 carries data; any other page returns an empty list with total 0, so a caller
        // paging through the export stops after the first page.
        if (dto.getCurrentPage() != 1) {
            pageResult.setListObj(list);
            pageResult.setTotal(0);
            return pageResult;
        }

        // The mobile filter is replaced by its AESUtil-encrypted form before the query, which
        // mutates the caller's DTO.
        dto.setMobile(AESUtil.encrypt(dto.getMobile()));

        // 忽略分页
        List<MemberInfoOutDTO> queryExportMemberList = memberTypeMapper.selectExportMember(dto);

        // Export enriches only type, level and point balance; nickname, guide and trade lookups
        // are not applied.
        wrapMerchantTypeAndLevel(queryExportMemberList);

        warpPointBalance(queryExportMemberList);

        list = queryExportMemberList.stream().map(i -> {
            MemberInfoInDTO memberInfo = new MemberInfoInDTO();
            memberInfo.setMobile(i.getMobile());
            memberInfo.setNickname(i.getNickname());
            memberInfo.setMemberLevelName(i.getMemberLevelName());
            // Point balances are truncated to whole numbers, e.g. 12.9 becomes 12, and a missing
            // balance becomes 0.
            memberInfo.setPointBalance(i.getPointBalance() != null ? i.getPointBalance().setScale(0, RoundingMode.DOWN) : BigDecimal.ZERO);
            return memberInfo;
        }).collect(Collectors.toList());
        pageResult.setListObj(list);
        pageResult.setTotal(list.size());
        return pageResult;
    }

    @Override
    public PageResult<AsyncMemberInfoImportDTO> importMemberPageList(AsyncMemberInfoImportDTO importDto) {
        PageResult<AsyncMemberInfoImportDTO> pageResult = new PageResult<>();

        // As with export, only page 1 does any work, so the import runs once per request.
        if (importDto.getCurrentPage() != 1) {
            pageResult.setListObj(Collections.EMPTY_LIST);
            pageResult.setTotal(0);
            return pageResult;
        }

        // Stores the request's domain URL in SystemContext under "domain_info_key" before any
        // registration runs in this thread.
        SystemContext.put("domain_info_key", importDto.getDomainUrl());
        // Mobiles are encrypted with AESUtil3 (not the AESUtil used by export) so that existing
        // users can be found by cipher mobile.
        List<String> cipherMobileList = importDto.getImportList().stream().map(i -> AESUtil3.encrypt(i.getMobile())).collect(Collectors.toList());

        User userSearch = new User();
        userSearch.setCipherMobileList(cipherMobileList);
        List<User> userList = userMapper.selectByExample(userSearch);

        // Holds the mobiles of users already registered, which validate checks against.
        Set<String> registeredMobiles = userList.stream().map(User::getMobile).collect(Collectors.toSet());

        List<AsyncMemberInfoImportDTO> errorList = Lists.newArrayList();
        Set<String> success = Sets.newHashSet();
        // The identity type is derived once from the channel and is used both as the identity type
        // code and as the user type.
        Integer identityTypeCode = UserIdentityTypeUtil.getIdentityTypeByChannel(importDto.getChannelCode());
        for (MemberInfoImportDTO dto : importDto.getImportList()) {
            // A non-null message means the row is rejected without trying to register it.
            String importMsg = validate(dto.getMobile(), success, registeredMobiles);
            if (importMsg != null) {
                errorList.add(new AsyncMemberInfoImportDTO(importMsg));
            } else {
                User mobileUserVo = new User();
                mobileUserVo.setMobile(dto.getMobile());
                mobileUserVo.setNickname(dto.getNickname());
                mobileUserVo.setPlatformId(importDto.getPlatformId());
                mobileUserVo.setIdentityTypeCode(identityTypeCode);
                mobileUserVo.setType(identityTypeCode);
                mobileUserVo.setChannelCode(importDto.getChannelCode());
                // The sys code is looked up again for every row, even though the channel code is
                // the same each time.
                mobileUserVo.setSysCode(uUserChannelMapper.getSysCode(importDto.getChannelCode()));

                try {
                    // Each row is registered separately; a failure is logged, recorded as an error
                    // row, and skips the success entry, so one bad row does not stop the rest.
                    memberRegisterManage.registerWithTx(mobileUserVo);
                } catch (Exception e) {
                    OdyExceptionFactory.log(e);
                    errorList.add(new AsyncMemberInfoImportDTO(MessageFormat.format("导入失败", dto.getMobile())));
                    continue;
                }
                success.add(dto.getMobile());
            }
        }


        List<AsyncMemberInfoImportDTO> list = Lists.newArrayListWithExpectedSize(errorList.size() + 1);
        // A summary entry goes first and is followed by the error rows, so the total is the number
        // of errors plus one.
        list.add(new AsyncMemberInfoImportDTO(MessageFormat.format("导入失败", importDto.getImportList().size(), success.size(), errorList.size())));
        if (CollectionUtils.isNotEmpty(errorList)) {
            list.addAll(errorList);
        }

        pageResult.setListObj(list);
        pageResult.setTotal(list.size());
        return pageResult;
    }

    @Override
    public MemberInfoOutDTO getModel(String model) {
        // Delegates directly to the mapper with no enrichment.
        return memberTypeMapper.getModel(model);
    }

    @Override
    public Integer queryGlobalMemberPageCount(MemberInfoInDTO memberInfoInDTO) {
        // Same count query that queryGlobalMemberPage uses for its total.
        return memberTypeMapper.countGlobalMembers(memberInfoInDTO);
    }

    @Override
    public Integer queryChannelMemberPageCount(MemberInfoInDTO memberInfoInDTO) {
        Integer totals = memberTypeMapper.countChannelMemberList(memberInfoInDTO);
        return totals;
    }

    /**
     * Returns null when the mobile may be imported. A mobile already imported in this run is
     * checked before one that is already registered. Because only successful registrations enter
     * the first set, a mobile whose first attempt failed is tried again when it appears a second
     * time.
     */
    private String validate(String mobile, Set<String> repeti, Set<String> registeredMobiles) {
        String result = null;

        if (repeti.contains(mobile)) {
            result = MessageFormat.format("导入失败", mobile);
        } else if (registeredMobiles.contains(mobile)) {
            result = MessageFormat.format("导入失败", mobile);
        }

        return result;
    }

}
