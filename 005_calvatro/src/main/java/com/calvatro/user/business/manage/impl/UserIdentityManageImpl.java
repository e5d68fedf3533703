/*
 * Serves user identity queries (invite paging, member lookup, member details, new members and
 * registration counts) by passing the request objects straight to UserIdentityMapper. Only
 * listInvite and getMemberDetails add logic of their own. listInvite runs a count query before the
 * list query. getMemberDetails fills the WeChat avatar and nickname from a union login record.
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
 * Registered under the explicit bean name "userIdentityManage", so injection by name depends on
 * this string.
 */
@Component("userIdentityManage")
public class UserIdentityManageImpl implements UserIdentityManage {
    private static final Logger logger = LoggerFactory.getLogger(UserIdentityManageImpl.class);


    /**
     * Every public method in this class reads through this mapper.
     */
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

    /**
     * Read only by getMemberDetails, to fill the WeChat avatar and nickname.
     */
    @Autowired
    private UUnionLoginMapper uUnionLoginMapper;

    @Autowired
    private UserActionLogManage userActionLogManage;

    @Autowired
    private SendMqService sendMqService;

    @Autowired
    private RegisterManage registerManage;



    @Override
    public PageResult<NormalInviteDTO> listInvite(NormalInviteDTO param) {
        // The count runs first so an empty result skips the list query, and the total is set even
        // when it is zero.
        int count = userIdentityMapper.countInvite(param);

        PageResult<NormalInviteDTO> result = new PageResult<>();
        result.setTotal(count);
        // A count of zero or less gives an empty list instead of null. For example, a count of 0
        // yields total 0, an empty listObj, and listInvite on the mapper is never called.
        if(count <= 0){
            result.setListObj(Collections.emptyList());
            return result;
        }

        // The same param is passed to both queries, so the list is filtered the same way as the
        // count.
        List<NormalInviteDTO> list = userIdentityMapper.listInvite(param);
        result.setListObj(list);
        return result;
    }

    @Override
    public MemberInfoOutDTO getMemberInfo(MemberInfoInDTO memberInfoInDTO) {
        return userIdentityMapper.queryUserByMobile(memberInfoInDTO);
    }

    @Override
    public MemberDetailsOutDTO getMemberDetails(MemberDetailsInDTO memberDetailsInDTO) {
        MemberDetailsOutDTO memberDetailsOutDTO = userIdentityMapper.getMemberDetails(memberDetailsInDTO);
        // When no detail row exists, the method returns null without making the union login query.
        if(null != memberDetailsOutDTO){
            //取用户默认头像
            UUnionLoginInfoPO uUnionLoginInfo = new UUnionLoginInfoPO();
            // The key comes from the input DTO's userId, not from the row just loaded.
            uUnionLoginInfo.setUserId(memberDetailsInDTO.getUserId());
            uUnionLoginInfo.setOauthSourceSystem(2);
            // The probe object is replaced by the query result; if no record matches, the WeChat
            // fields keep whatever the details query set.
            uUnionLoginInfo = uUnionLoginMapper.getUnionLoginInfo(uUnionLoginInfo);
            if(null != uUnionLoginInfo){
                // StringUtils.isNotEmpty is false for both null and "", so either becomes "". A
                // null nickname in the login record therefore ends up as "" in the output.
                memberDetailsOutDTO.setWechantHeadPicUrl(StringUtils.isNotEmpty(uUnionLoginInfo.getWechantHeadPicUrl())?uUnionLoginInfo.getWechantHeadPicUrl():"");
                memberDetailsOutDTO.setWechantNickname(StringUtils.isNotEmpty(uUnionLoginInfo.getWechantNickname())?uUnionLoginInfo.getWechantNickname():"");
            }
            UserMembershipLevel userMembershipLevel = new UserMembershipLevel();
            userMembershipLevel.setEntityId(memberDetailsInDTO.getUserId());
            userMembershipLevel.setMembershipLevelType(1);
            userMembershipLevel.setEntityType(0);
            userMembershipLevel.setCompanyId(SystemContext.getCompanyId());
        }
        // May be null when the details query found nothing.
        return memberDetailsOutDTO;
    }

    @Override
    public List<UserIdentity> getNewMember(List<Long> userIds) {
        return userIdentityMapper.getNewMember(userIds);
    }

    @Override
    public int countRegister(UserInDTO userIn) {
        return userIdentityMapper.countRegister(userIn);
    }
}
