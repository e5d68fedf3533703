/*
 * Updates a user's profile and reports the change, decides per platform whether registration needs
 * a mobile captcha cookie, and checks for an existing account with the same mobile number. The
 * profile update runs in a fixed order: validate the input and the stored row, write through
 * UserWriteManage, publish an update message when a row changed, log profile completion, then
 * evict the company-scoped user cache entry. The company id is read from SystemContext throughout,
 * so the message and cache steps need it to be set.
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
    private BaseProxy cacheProxy;


    @Override
    public User updateUserInfoWithTx(UserInfoInputDTO userInfoInputDTO) {
        if (userInfoInputDTO.getUserId() == null) {
            throw OdyExceptionFactory.allParameterNull("userId");
        }
        // 校验并更新用户数据
        User user = userMapper.selectByPrimaryKey(userInfoInputDTO.getUserId());
        if (user == null) {
            throw OdyExceptionFactory.businessException("010016");
        }
        String remark = userInfoInputDTO.getRemark();
        // A null remark is allowed; a remark of 50 characters passes and one of 51 is rejected.
        if (remark != null && remark.length() > 50) {
            throw OdyExceptionFactory.businessException("010017");
        }

        // All six fields are overwritten from the DTO, so a field left null in the input becomes
        // null on the loaded entity before the write.
        user.setHeadPicUrl(userInfoInputDTO.getHeadPicUrl());
        user.setNickname(userInfoInputDTO.getNickname());
        user.setSex(userInfoInputDTO.getSex());
        user.setBirthday(userInfoInputDTO.getBirthday());
        user.setRemarks(remark);
        user.setIdentityCardName(userInfoInputDTO.getIdentityCardName());

        int row = userWriteManage.updateByPrimaryKeySelectiveWithTx(user);
        // The message goes out only when the write reports at least one changed row; Guava's
        // ImmutableMap rejects null values, so this step needs a company id in SystemContext.
        if (row > 0) {
            ImmutableMap map = ImmutableMap.of("userIds",
                    Lists.newArrayList(userInfoInputDTO.getUserId()), "companyId", SystemContext.getCompanyId());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
        }

        //完善用户信息
        if (StringUtils.isNotEmpty( user.getHeadPicUrl()) &&  StringUtils.isNotEmpty( user.getNickname())) {
            userActionLogManage.insertUserActionLog(user, UserActionLogEnum.completeUser.getType());
        }
        Long companyId = SystemContext.getCompanyId();
        if (null != companyId) {
            // The key is the user id followed by the USER_KEY suffix, e.g. id 42 gives "42" plus
            // that suffix, removed under the company id's string form.
            String key = userInfoInputDTO.getUserId() + UserContainerCacheKeyEnum.USER_KEY.getKey();
            cacheProxy.removeByCompanyId(SystemContext.getCompanyId().toString(), key);
        }
        return user;
    }

    @Override
    public boolean setRegisterInit(HttpServletResponse resp) {
        // 该平台注册需要校验短信验证码
        if(DomainContainer.getPlatformId().equals(PlatformEnum.FRONTIER.getPlatformId())) {
            String domain = DomainContainer.getCookieDomain();
            CookieUtils.setCookie(CookieKeyEnum.NEED_MOBILE_CAPTCHA,"true",domain,resp);
            return true;
        }
        return false;
    }

    @Override
    public boolean isAccountRepeat(User user) {
        // The company id from SystemContext is passed as the second query argument; a null or
        // empty result counts as no duplicate.
        List<User> userList = userMapper.selectByMobileAndPlatformId(user.getMobile(), SystemContext.getCompanyId());
        return userList != null && userList.size() > 0;
    }
}
