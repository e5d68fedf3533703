/*
 * Declares two overloaded SMS sends. One takes a user object and returns nothing. The other takes
 * a request and returns a channel response.
 */
package com.calvatro.user.business.manage;

import com.calvatro.third.sms.service.model.request.SendSmsRequest;
import com.calvatro.third.sms.service.model.response.SendAssignChannelResponse;
import com.calvatro.user.model.dto.UserDto;

public interface SendSmsManage {

    /**
     * 忘记密码发送短信
     * @param user
     */
    void sendSms(UserDto user);


    SendAssignChannelResponse sendSms(SendSmsRequest request);
}
