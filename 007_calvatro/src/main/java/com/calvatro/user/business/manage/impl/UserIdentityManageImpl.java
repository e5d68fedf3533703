/*
 * Back-office member queries: a paged invite listing, member info and member detail lookups, a
 * new-member lookup by phone list, and a register count. Most methods pass their input straight to
 * UserIdentityMapper. listInvite follows the count-then-list paging pattern. getMemberDetails adds
 * the nickname and head picture from a union-login record to the detail row.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.ouser.center.model.dto.input.MemberDetailsInDTO;
import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.output.MemberDetailsOutDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.po.UUnionLoginInfoPO;
import com.calvatro.ouser.center.model.po.UserIdentity;
import com.calvatro.ouser.center.model.po.UserMembershipLevel;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.facade.social.SocialFacade;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUnionLoginMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.dao.UserTypeMapper;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.business.manage.UserIdentityManage;
import com.calvatro.user.model.dto.NormalInviteDTO;
import com.calvatro.user.model.dto.UserInDTO;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 后台用户服务
 */
@Component("userIdentityManage")
@SuppressWarnings("ALL")
public class UserIdentityManageImpl implements UserIdentityManage {

    private static final Logger logger = LoggerFactory.getLogger(UserIdentityManageImpl.class);

    @Autowired
    private UserIdentityMapper userIdentityMapper;

    @Autowired
    private UserAccountService userAccountService;

    @Autowired
    private MemberTypeMapper memberTypeMapper;

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private UcMembershipLevelMapper ucMembershipLevelMapper;

    @Autowired
    private UserTypeMapper userTypeMapper;

    @Autowired
    private ThreadPoolExecutor threadPoolExecutor;

    @Autowired
    private SocialFacade socialFacade;

    @Autowired
    private UUnionLoginMapper uUnionLoginMapper;

    @Autowired
    private UserActionLogManage userActionLogManage;

    @Autowired
    private SendMqService sendMqService;

    @Autowired
    private RegisterManage registerManage;

    /**
     * 邀请信息列表
     */
    @Override
    public PageResult<NormalInviteDTO> listInvite(NormalInviteDTO params) {
        // The count fills the total. A zero or negative count returns an empty list without the
        // row query.
        int total = userIdentityMapper.countInvite(params);

        PageResult<NormalInviteDTO> pageResult = new PageResult();
        pageResult.setTotal(total);

        if (total <= 0) {
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }

        List<NormalInviteDTO> list = userIdentityMapper.listInvite(params);
        pageResult.setListObj(list);
        return pageResult;
    }

    /**
     * 获取会员信息 详情
     * @param params
     * @return
     */
    @Override
    public MemberInfoOutDTO getMemberInfo(MemberInfoInDTO params) {

        // The whole input DTO is handed to the mapper query, so whichever of its fields that query
        // reads decide the match.
        return userIdentityMapper.queryUserByMobile(params);
    }

    @Override
    public MemberDetailsOutDTO getMemberDetails(MemberDetailsInDTO memberDetailsInDTO) {
        //查询结果
        MemberDetailsOutDTO memberDetails = userIdentityMapper.getMemberDetails(memberDetailsInDTO);
        // Enrichment happens only when a detail row exists; a null result is returned unchanged.
        if (null != memberDetails) {
            UUnionLoginInfoPO uUnionLoginInfoPO = new UUnionLoginInfoPO();
            // The union-login lookup is keyed on the request's user id together with source system
            // code 2, not on any id in the returned details.
            uUnionLoginInfoPO.setUserId(memberDetailsInDTO.getUserId());
            uUnionLoginInfoPO.setOauthSourceSystem(2);
            UUnionLoginInfoPO unionLoginInfo = uUnionLoginMapper.getUnionLoginInfo(uUnionLoginInfoPO);
            if (null != unionLoginInfo) {
                // Missing or empty values are stored as "" rather than null. When no union-login
                // record exists, both fields stay as the detail query set them.
                memberDetails.setWechantHeadPicUrl(StringUtils.isNotEmpty(unionLoginInfo.getWechantHeadPicUrl())?unionLoginInfo.getWechantHeadPicUrl(): "");
                memberDetails.setWechantNickname(StringUtils.isNotEmpty(unionLoginInfo.getWechantNickname())?unionLoginInfo.getWechantNickname(): "");
            }
            UserMembershipLevel uc = new UserMembershipLevel();
            uc.setEntityId(memberDetailsInDTO.getUserId());
            uc.setMembershipLevelType(1);
            uc.setEntityType(0);
            //设置公司id过滤condition
            uc.setCompanyId(SystemContext.getCompanyId());
        }
        return memberDetails;
    }

    @Override
    public List<UserIdentity> getNewMember(List<Long> phoneList) {
        // The phone numbers are passed as Long values straight to the mapper, with no empty-list
        // check here.
        return userIdentityMapper.getNewMember(phoneList);
    }

    @Override
    public int countRegister(UserInDTO userInDTO){
        // Returns the mapper's count for the given filter unchanged.
        return userIdentityMapper.countRegister(userInDTO);
    }

}
