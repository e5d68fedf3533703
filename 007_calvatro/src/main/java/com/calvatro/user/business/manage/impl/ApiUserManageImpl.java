/*
 * Updates a user's editable profile and reacts to the change, and also offers two small
 * registration helpers. The update path checks the input, loads the User, copies the profile
 * fields onto it and writes it through UserWriteManage. It then publishes an update message,
 * records a profile-completion action log and evicts the user's cached entry for the current
 * company. The register helper writes a cookie on one platform only, and the duplicate check asks
 * UserMapper for users matching the mobile and the context's company id.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.BaseProxy;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.user.business.common.utils.CookieUtils;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.ApiUserManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.model.enums.UserContainerCacheKeyEnum;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.enums.PlatformEnum;
import com.calvatro.user.model.enums.UserActionLogEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.User;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiUserManageImpl implements ApiUserManage {

    @Autowired
    private UserWriteManage userWriteManage;
    @Autowired
    private UserActionLogManage userActionLogManage;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private SendMqService sendMqService;

    @Autowired
    private BaseProxy baseProxy;

    /**
     * 更新用户信息
     *
     * @param userInfoInputDTO
     * @return
     */
    @Override
    public User updateUserInfoWithTx(UserInfoInputDTO userInfoInputDTO) {
        //用户Id不能为空
        if (userInfoInputDTO.getUserId() == null) {
            // A null userId is rejected before any database access, so the later lookup and cache
            // key always have an id.
            throw OdyExceptionFactory.allParameterNull("userId");
        }
        //查询用户是否存在
        User user = userMapper.selectByPrimaryKey(userInfoInputDTO.getUserId());
        // The user must already exist; the update never creates a row.
        if (user == null) {
            throw OdyExceptionFactory.businessException("010016");
        }
        //个人介绍不能超过50字
        String remark = userInfoInputDTO.getRemark();
        // A null remark skips the length rule. Length counts Java chars, so 50 passes and 51 is
        // rejected.
        if (remark != null && remark.length() > 50) {
            throw OdyExceptionFactory.businessException("010017");
        }

        // Each of these six fields is overwritten with the input value, including null when the
        // input leaves it unset.
        user.setHeadPicUrl(userInfoInputDTO.getHeadPicUrl());
        user.setNickname(userInfoInputDTO.getNickname());
        user.setSex(userInfoInputDTO.getSex());
        user.setBirthday(userInfoInputDTO.getBirthday());
        user.setRemarks(remark);
        user.setIdentityCardName(userInfoInputDTO.getIdentityCardName());
        Integer rec = userWriteManage.updateByPrimaryKeySelectiveWithTx(user);
        // rec is unboxed here, so a null return would throw NullPointerException. The message goes
        // out only when at least one row was reported updated, and it carries a one-element
        // userIds list plus the context company id.
        if (rec > 0) {
            ImmutableMap msg = ImmutableMap.of("userIds", Lists.newArrayList(userInfoInputDTO.getUserId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, msg);
        }

        //只有同时具有昵称和头像才算是完善用户信息
        if (StringUtils.isNotEmpty(user.getHeadPicUrl()) && StringUtils.isNotEmpty(user.getNickname())) {
            userActionLogManage.insertUserActionLog(user, UserActionLogEnum.completeUser.getType());
        }
        // 清除用户缓存
        if (null != SystemContext.getCompanyId()) {
            // Example: userId 42 gives the key "42" followed by the USER_KEY suffix. Without a
            // company id in context, no eviction happens.
            String cacheKey = userInfoInputDTO.getUserId() + UserContainerCacheKeyEnum.USER_KEY.getKey();
            baseProxy.removeByCompanyId(SystemContext.getCompanyId().toString(), cacheKey);
        }
        return user;
    }

    /**
     * 手机端注册初始化指令
     *
     * @param response
     */
    @Override
    public boolean setRegisterInit(HttpServletResponse response) {
        // pId is dereferenced, so a null platform id throws NullPointerException. Only the
        // FRONTIER platform gets the cookie and a true result.
        Long pId = DomainContainer.getPlatformId();
        if (pId.equals(PlatformEnum.FRONTIER.getPlatformId())) {
            String domain = DomainContainer.getCookieDomain();
            //注册时需要验证短信码
            CookieUtils.setCookie(CookieKeyEnum.NEED_MOBILE_CAPTCHA, "true", domain, response);
            return true;
        }
        return false;
    }

    /**
     * 判断用户是否重复
     *
     * @param user
     * @return 重复返回true
     */
    @Override
    public boolean isAccountRepeat(User user) {
        List<User> l = userMapper.selectByMobileAndPlatformId(user.getMobile(), SystemContext.getCompanyId());
        // A null or empty result means no match and gives false.
        return l != null && l.size() > 0;
    }


}
