/*
 * Declares calls to the social service: sending a templated SMS to a mobile, sending
 * register-success and password-change messages, and resolving a share code to its share info.
 */
package com.calvatro.user.business.common.facade.social;

import com.calvatro.user.model.po.User;

import java.util.List;
import java.util.Map;

import ody.soa.social.response.ShareCodeGetShareInfoByShareCodeResponse;

public interface SocialFacade {

    Boolean sendSms(Long userId, String mobile, String nodeCode, Map<String, String> param);

    void batchSendMessageRegisterSuccess(List<User> userList);

    void sendMessageChangePwd(Long userId, String target, String userName);

    ShareCodeGetShareInfoByShareCodeResponse getShareInfoByShareCode(String shareCode);
}
