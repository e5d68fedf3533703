/*
 * Reads member records for paged admin listings, a one-page export and a bulk import. The three
 * paged queries start a PageHelper page from the input's page number and size, run a mapper select
 * that PageHelper returns as a Page, then enrich those rows in place: guide names and WeChat
 * nicknames, member type and level names, and, for one channel code, the last trade time from the
 * order service. Export and import act only when the current page is 1 and return all their rows
 * in that single page. Export adds point balances fetched in batches. Import registers each mobile
 * that is neither repeated in the run nor already stored, and puts a summary line first.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.dto.result.MemberTypeOutDTO;
import com.calvatro.ouser.center.model.dto.result.MembershipLevelDTO;
import com.calvatro.ouser.center.model.utils.AESUtil;
import com.calvatro.ouser.center.model.vo.Channel;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.common.facade.oms.OmsFacade;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UnionLoginMapper;
import com.calvatro.user.business.dao.UserAccountMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.MemberInfoReadManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.UserTypeService;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.model.dto.AsyncMemberInfoImportDTO;
import com.calvatro.user.model.dto.MemberInfoImportDTO;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.dto.input.UserUnionInputDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.po.UUnionLoginPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;
import com.calvatro.user.model.vo.EmployeeVO;
import com.calvatro.user.model.vo.UserAccountVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.oms.response.OrderQueryListOrderTradeResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "memberInfoReadManage"; every collaborator is field-injected, and
 * the enrichment helpers below change the DTOs in the list they are given rather than building new
 * lists.
 */
@Service("memberInfoReadManage")
public class MemberInfoReadManageImpl implements MemberInfoReadManage {

    @Autowired
    private MemberTypeMapper memberTypeMapper;

    @Autowired
    private UcMembershipLevelMapper ucMembershipLevelMapper;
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
    /**
     * Used only by fillLastTradeTime, so order-service calls happen only for the channel checked
     * there.
     */
    @Autowired
    private OmsFacade omsFacade;

    /**
     * 分批查询批次大小
     */
    private static final Integer batchSize = 200;

    @Override
    public PageResult<MemberInfoOutDTO> queryMemberPage(MemberInfoInDTO memberInfoInDTO) {
        PageResult<MemberInfoOutDTO> result = new PageResult<>();
        // PageHelper binds the page to the next query on this thread, so the member select must
        // follow directly; a query placed in between would be paged instead.
        PageHelper.startPage(memberInfoInDTO.getCurrentPage(), memberInfoInDTO.getItemsPerPage());
        Page<MemberInfoOutDTO> resultPage = (Page<MemberInfoOutDTO>) memberTypeMapper.selectMemberList(memberInfoInDTO);
        if (resultPage != null) {
            List<MemberInfoOutDTO> resultList = resultPage.getResult();
            // The three fills set separate fields, so their order does not matter, but each one
            // adds its own queries for the page's rows.
            fillUserNames(resultList);
            fillMemberTypeInfo(resultList);
            fillLastTradeTime(resultList);
            result.setListObj(resultList);
            // The long total from PageHelper is narrowed to int for PageResult.
            result.setTotal((int) resultPage.getTotal());
        }
        return result;
    }

    @Override
    public PageResult<MemberInfoOutDTO> queryGlobalMemberPage(MemberInfoInDTO memberInfoInDTO) {
        PageResult<MemberInfoOutDTO> result = new PageResult<>();
        PageHelper.startPage(memberInfoInDTO.getCurrentPage(), memberInfoInDTO.getItemsPerPage());
        Page<MemberInfoOutDTO> resultPage =
                (Page<MemberInfoOutDTO>) memberTypeMapper.selectGlobalMemberList(memberInfoInDTO);
        if (resultPage != null) {
            List<MemberInfoOutDTO> resultList = resultPage.getResult();
            fillUserNames(resultList);
            fillMemberTypeInfo(resultList);
            fillLastTradeTime(resultList);
            result.setListObj(resultList);
            result.setTotal((int) resultPage.getTotal());
        }
        return result;
    }

    @Override
    public PageResult<MemberInfoOutDTO> queryChannelMemberPage(MemberInfoInDTO memberInfoInDTO) {
        PageResult<MemberInfoOutDTO> result = new PageResult<>();
        PageHelper.startPage(memberInfoInDTO.getCurrentPage(), memberInfoInDTO.getItemsPerPage());
        Page<MemberInfoOutDTO> resultPage =
                (Page<MemberInfoOutDTO>) memberTypeMapper.selectChannelMemberList(memberInfoInDTO);
        if (resultPage != null) {
            List<MemberInfoOutDTO> resultList = resultPage.getResult();
            // Each row's channel id is turned into a display name through Channel.transform before
            // the shared enrichment.
            if (resultList != null && resultList.size() > 0) {
                for (MemberInfoOutDTO memberInfoOutDTO : resultList) {
                    memberInfoOutDTO.setChannelName(
                            Channel.transform(memberInfoOutDTO.getChannelId()).getChannelName());
                }
            }
            fillUserNames(resultList);
            fillMemberTypeInfo(resultList);
            fillLastTradeTime(resultList);
            result.setListObj(resultList);
            result.setTotal((int) resultPage.getTotal());
        }
        return result;
    }

    /**
     * Runs only when the current domain channel code equals "120001"; for other channels
     * lastTradeTime is left as the mapper set it.
     */
    private void fillLastTradeTime(List<MemberInfoOutDTO> resultList) {
        if (Objects.equals("120001", DomainContainer.getChannelCode())) {
            // All user ids on the page go out in one call, including an empty list when the page
            // has no rows.
            PageResponse<OrderQueryListOrderTradeResponse> tradeResponse = omsFacade.listOrderTrade(resultList.stream().map(MemberInfoOutDTO::getUserId).collect(Collectors.toList()));
            if (tradeResponse != null && CollectionUtils.isNotEmpty(tradeResponse.getListObj())) {
                // toMap throws on a repeated userId, so the order service must return at most one
                // trade row per user.
                Map<Long, OrderQueryListOrderTradeResponse> tradeMap = tradeResponse.getListObj().stream().collect(Collectors.toMap(OrderQueryListOrderTradeResponse::getUserId, Function.identity()));
                resultList.forEach(r -> {
                    OrderQueryListOrderTradeResponse tradeDto = tradeMap.get(r.getUserId());
                    // Rows with no trade record keep their existing lastTradeTime.
                    if (tradeDto != null) {
                        r.setLastTradeTime(tradeDto.getLastTradeTime());
                    }
                });
            }
        }
    }

    @Override
    public PageResult<MemberInfoOutDTO> querySimpleMemberPage(MemberInfoInDTO memberInfoInDTO) {
        PageResult<MemberInfoOutDTO> result = new PageResult<>();
        PageHelper.startPage(memberInfoInDTO.getCurrentPage(), memberInfoInDTO.getItemsPerPage());
        Page<MemberInfoOutDTO> resultPage =
                (Page<MemberInfoOutDTO>) memberTypeMapper.selectSimpleMemberList(memberInfoInDTO);
        if (resultPage != null) {
            result.setTotal((int) resultPage.getTotal());
            List<MemberInfoOutDTO> resultList = resultPage.getResult();
            result.setListObj(resultList);
        }
        return result;
    }

    /**
     * 填充导购员工姓名和微信昵称
     *
     * @param resultList
     */
    private void fillUserNames(List<MemberInfoOutDTO> resultList) {
        List<Long> userIds = resultList.stream().map(MemberInfoOutDTO::getUserId).collect(Collectors.toList());
        // Looks up employees only for rows that have an employee id but no guide name yet, so
        // names already set by the select are kept.
        List<Long> guideIds = resultList.stream().filter(item ->
                Objects.nonNull(item.getuEmployeeId()) && StringUtils.isEmpty(item.getGuideIdentityCardName())).map(MemberInfoOutDTO::getuEmployeeId).collect(Collectors.toList());
        // oauthSourceSystem 为 2 的用户不需要从第三方登录表里找用户名
        List<Long> miniAppUserIds = resultList.stream().filter(
                item -> !Integer.valueOf(2).equals(item.getOauthSourceSystem())
        ).map(MemberInfoOutDTO::getUserId).collect(Collectors.toList());

        Map<Long, String> guideMap = Maps.newHashMapWithExpectedSize(guideIds.size());
        Map<Long, String> wxNanmeMap = Maps.newHashMapWithExpectedSize(miniAppUserIds.size());
        if (CollectionUtils.isNotEmpty(guideIds)) {
            User userVO = new User();
            userVO.setUserIdList(guideIds);
            userVO.setCompanyId(SystemContext.getCompanyId());
            // Fetches just the id and identityCardName columns of those employees and maps id to
            // name.
            guideMap.putAll(employeeManage.list(new Q("identityCardName", "id")
                    .in("id", guideIds)).stream().collect(Collectors.toMap(BaseVO::getId, EmployeeVO::getIdentityCardName)));
        }
        // 根据用户id从配置第三方登录信息表里取到微信昵称
        if(CollectionUtils.isNotEmpty(miniAppUserIds)){
            UUnionLoginPO query = new UUnionLoginPO();
            query.setCompanyId(SessionHelper.getCompanyId());
            query.setOauthSourceSystem(2);
            // Only users whose own oauthSourceSystem is not 2 are looked up, and only their
            // union-login rows with source system 2 are read.
            query.setUserIds(miniAppUserIds);
            // putIfAbsent keeps the first union-login row returned for a user who has several.
            unionLoginMapper.selectByExample(query).forEach(po -> wxNanmeMap.putIfAbsent(po.getUserId(), po.getOauthUsername()));
        }
        resultList.stream().forEach(rl -> {
            // Every row is marked as not an inner member, whatever the select returned.
            rl.setInnerMember(false);
            if(Integer.valueOf(2).equals(rl.getOauthSourceSystem())){
                rl.setWxNickname(rl.getOauthUsername());
            }else {
                // Users with no matching union-login row get a null nickname.
                rl.setWxNickname(wxNanmeMap.get(rl.getUserId()));
            }
            if (Objects.nonNull(rl.getuEmployeeId()) && StringUtils.isEmpty(rl.getGuideIdentityCardName())) {
                rl.setGuideIdentityCardName(guideMap.get(rl.getuEmployeeId()));
            }
        });
    }

    private void fillMemberTypeInfo(List<MemberInfoOutDTO> resultList) {
        // Loads every member type of the session company once per call, independent of how many
        // rows are on the page.
        List<MemberTypeOutDTO> memberTypeList = memberTypeMapper.selectMemberTypeList(SessionHelper.getCompanyId());
        Map<Long, MemberTypeOutDTO> memberTypeMap =
                memberTypeList.stream().collect(Collectors.toMap(MemberTypeOutDTO::getId, Function.identity()));
        List<String> memberTypeCodes =
                memberTypeList.stream().map(MemberTypeOutDTO::getMemberType).collect(Collectors.toList());
        // Starts empty, so level lookups return null when the company has no member types.
        Map<Long, String> memberLevelMap = Collections.emptyMap();
        if (CollectionUtils.isNotEmpty(memberTypeCodes)) {
            List<MembershipLevelDTO> memberLevelList =
                    ucMembershipLevelMapper.listMembershipLevelByMemberType(memberTypeCodes,
                            SessionHelper.getCompanyId());
            memberLevelMap = memberLevelList.stream().collect(
                    Collectors.toMap(MembershipLevelDTO::getId,
                            MembershipLevelDTO::getLevelName));
        }
        // Skips the loop only when both maps are empty.
        if (MapUtils.isNotEmpty(memberLevelMap) || MapUtils.isNotEmpty(memberTypeMap)) {
            for (MemberInfoOutDTO memberInfoOutDTO : resultList) {
                MemberTypeOutDTO memberTypeOutDTO = memberTypeMap.get(memberInfoOutDTO.getMemberTypeId());
                if (memberTypeOutDTO != null) {
                    // Type code and name are set only when the row's type id matches; otherwise
                    // the row keeps its own values.
                    memberInfoOutDTO.setMemberType(memberTypeOutDTO.getMemberType());
                    memberInfoOutDTO.setMemberTypeName(memberTypeOutDTO.getMemberTypeName());
                }
                // The level name is always overwritten, with null when the row's level id is not
                // among the levels of the company's types.
                memberInfoOutDTO.setMemberLevelName(memberLevelMap.get(memberInfoOutDTO.getMemberLevelId()));
            }
        }
    }

    /**
     * Fills pointBalance from point accounts for all rows, querying in chunks of batchSize; an
     * empty list makes no query.
     */
    private void fillPointBalance(List<MemberInfoOutDTO> resultList) {
        if (CollectionUtils.isNotEmpty(resultList)) {
            Map<Long, BigDecimal> collect;
            List<Long> userIds = resultList.stream().map(MemberInfoOutDTO::getUserId).collect(Collectors.toList());
            // Holds the combined user id to balance map across all batches.
            collect = Maps.newHashMapWithExpectedSize(userIds.size());
            UserAccountDTO userAccount = new UserAccountDTO();
            userAccount.setType(AccountTypeEnum.POINT.getValue());
            userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
            userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
            userAccount.setPage(1);
            // Page 1 with limit batchSize lets each call return up to one chunk's worth of
            // accounts.
            userAccount.setLimit(batchSize);
            // Example: 450 user ids become chunks of 200, 200 and 50, so three queries reuse the
            // same DTO with only entityIdList changed.
            for (List<Long> part : Lists.partition(userIds, batchSize)) {
                userAccount.setEntityIdList(part);
                // toMap rejects a repeated userId, so each user must have at most one point
                // account per batch.
                collect.putAll(userAccountMapper.listWithUserInfo(userAccount).stream()
                        .collect(Collectors.toMap(UserAccountVO::getUserId, UserAccountVO::getBalanceAmount)));
            }
            // Users with no point account get a null balance, which export turns into zero.
            resultList.forEach(r -> r.setPointBalance(collect.get(r.getUserId())));
        }
    }

    @Override
    public PageResult<MemberInfoInDTO> exportMemberPageList(MemberInfoInDTO memberInfoInDTO) {
        List<MemberInfoOutDTO> exportList = Collections.EMPTY_LIST;
        List<MemberInfoInDTO> newExportList;
        PageResult<MemberInfoInDTO> pageResult = new PageResult<>();
        // Pages after the first return an empty list with total 0, so a caller that pages through
        // results gets every row from page 1 and then stops.
        if (memberInfoInDTO.getCurrentPage() != 1) {
            pageResult.setListObj(Collections.EMPTY_LIST);
            pageResult.setTotal(0);
            return pageResult;
        }
        // The mobile filter is replaced by its AESUtil encryption before the select, and this
        // changes the caller's DTO in place.
        memberInfoInDTO.setMobile(AESUtil.encrypt(memberInfoInDTO.getMobile()));
        // No page is started here, so the select is not limited by this method.
        exportList = memberTypeMapper.selectExportMember(memberInfoInDTO);
        fillMemberTypeInfo(exportList);
        fillPointBalance(exportList);
        newExportList = exportList.stream().map(item -> {
            MemberInfoInDTO memberInfoDTO = new MemberInfoInDTO();
            memberInfoDTO.setMobile(item.getMobile());
            memberInfoDTO.setNickname(item.getNickname());
            memberInfoDTO.setMemberLevelName(item.getMemberLevelName());
            // Balance is truncated toward zero, so 12.9 becomes 12; a missing balance exports as
            // 0.
            memberInfoDTO.setPointBalance(item.getPointBalance() != null ? item.getPointBalance().setScale(0, RoundingMode.DOWN) : BigDecimal.ZERO);
            return memberInfoDTO;
        }).collect(Collectors.toList());
        pageResult.setListObj(newExportList);
        // The total equals the number of exported rows.
        pageResult.setTotal(newExportList.size());
        return pageResult;
    }

    @Override
    public PageResult<AsyncMemberInfoImportDTO> importMemberPageList(AsyncMemberInfoImportDTO importDTO) {
        PageResult<AsyncMemberInfoImportDTO> pageResult = new PageResult<>();
        // Only page 1 performs the import; later pages return an empty result with total 0.
        if (importDTO.getCurrentPage() != 1) {
            pageResult.setListObj(Collections.EMPTY_LIST);
            pageResult.setTotal(0);
            return pageResult;
        }
        // Puts the request's domain URL into SystemContext under "domain_info_key" before any
        // registration runs.
        SystemContext.put("domain_info_key", importDTO.getDomainUrl());
        // Each import mobile is encrypted with AESUtil3 to look up users already stored with those
        // cipher mobiles.
        List<String> mobiles = importDTO.getImportList().stream().map(o->AESUtil3.encrypt(o.getMobile())).collect(Collectors.toList());
        User user = new User();
        user.setCipherMobileList(mobiles);
        // The mobiles of those stored users are collected so that matching rows are rejected as
        // already registered.
        Set<String> updatedMobile = userMapper.selectByExample(user).stream().map(User::getMobile).collect(Collectors.toSet());
        List<AsyncMemberInfoImportDTO> results = Lists.newArrayList();
        // Holds only mobiles registered successfully in this run; if the first copy of a mobile
        // fails, a later copy is tried again rather than reported as repeated.
        Set<String> mobileSet = Sets.newHashSet();
        // The identity type comes from the channel code and is written to both identityTypeCode
        // and type.
        Integer identityTypeCode = UserIdentityTypeUtil.getIdentityTypeByChannel(importDTO.getChannelCode());
        for (MemberInfoImportDTO memberInfoImportDTO : importDTO.getImportList()) {
            String errorMsg = findDuplicateMobileError(memberInfoImportDTO.getMobile(), mobileSet, updatedMobile);
            if (errorMsg != null) {
                results.add(new AsyncMemberInfoImportDTO(errorMsg));
                continue;
            }
            User user1 = new User();
            user1.setMobile(memberInfoImportDTO.getMobile());
            user1.setNickname(memberInfoImportDTO.getNickname());
            user1.setPlatformId(importDTO.getPlatformId());
            user1.setIdentityTypeCode(identityTypeCode);
            user1.setType(identityTypeCode);
            user1.setChannelCode(importDTO.getChannelCode());
            try {
                // Each row registers on its own, so one failure is logged and reported without
                // stopping the rest of the import.
                registerManage.registerWithTx(user1);
                mobileSet.add(memberInfoImportDTO.getMobile());
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                results.add(new AsyncMemberInfoImportDTO(MessageFormat.format("导入失败，手机号{0}", memberInfoImportDTO.getMobile())));
            }
        }
        List<AsyncMemberInfoImportDTO> pageList = Lists.newArrayListWithExpectedSize(results.size() + 1);
        // Example: 5 rows with one repeat, one already registered and one failed registration give
        // success 2 and failure 3; success counts mobileSet and failure counts error lines.
        pageList.add(new AsyncMemberInfoImportDTO(MessageFormat.format("共导入{0}条，成功{1}条，失败{2}条", importDTO.getImportList().size(), mobileSet.size(), results.size())));
        // The summary always comes first, so the total is the number of errors plus one.
        if (CollectionUtils.isNotEmpty(results)) {
            pageList.addAll(results);
        }
        pageResult.setListObj(pageList);
        pageResult.setTotal(pageList.size());
        return pageResult;
    }

    @Override
    public MemberInfoOutDTO getModel(String id) {
        return memberTypeMapper.getModel(id);
    }

    /**
     * Returns null when the mobile may be registered. A repeat within this run is checked before
     * an existing registration, so a mobile that is both gets the repeat message.
     */
    private String findDuplicateMobileError(String mobile, Set<String> mobileSet, Set<String> updatedMobile) {
        String errorMsg = null;
        // 过滤重复手机号
        if (mobileSet.contains(mobile)) {
            errorMsg = MessageFormat.format("导入失败，手机号{0}重复", mobile);
        } else if (updatedMobile.contains(mobile)) {
            errorMsg = MessageFormat.format("导入失败，手机号{0}已注册", mobile);
        }
        return errorMsg;
    }


}
