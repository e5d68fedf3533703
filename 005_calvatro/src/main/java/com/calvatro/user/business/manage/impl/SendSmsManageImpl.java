/*
 * Sends SMS messages through MessageWriteService on the SMS channel. One overload builds the
 * request itself from a UserDto, putting the username and password into the template parameters
 * under a fixed node code. The other takes a caller-built SendSmsRequest and checks it first. Both
 * wrap the request in a SendAssignChannelRequest whose channel list holds only the SMS code, then
 * log the response as JSON; only the second returns it.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.third.sms.service.constants.ChannelCodeEnum;
import com.calvatro.third.sms.service.model.request.SendAssignChannelRequest;
import com.calvatro.third.sms.service.model.request.SendSmsRequest;
import com.calvatro.third.sms.service.model.response.SendAssignChannelResponse;
import com.calvatro.third.sms.service.writer.message.MessageWriteService;
import com.calvatro.user.business.manage.SendSmsManage;
import com.calvatro.user.model.dto.UserDto;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SendSmsManageImpl implements SendSmsManage {

    private static final Logger LOGGER = LoggerFactory.getLogger(SendSmsManageImpl.class);

    @Resource
    private MessageWriteService messageWriteService;
    @Override
    public void sendSms(UserDto userDto) {
        SendAssignChannelRequest sendAssignChannelRequest = new SendAssignChannelRequest();
        SendSmsRequest sendSmsRequest = new SendSmsRequest();
        Map<String, Object> map = new HashMap<>(2);
        // Keys userName and password are the names the two template parameters are sent under.
        map.put("userName", userDto.getUsername());
        map.put("password",userDto.getPassword());
        sendSmsRequest.setMobile(userDto.getMobile());
        sendSmsRequest.setNodeCode("SMS_221641831");
        sendSmsRequest.setParamsMap(map);
        // The singleton list names the SMS code as the only channel in the request.
        sendAssignChannelRequest.setChannelCodes(Collections.singletonList(ChannelCodeEnum.SMS.getCode()));
        sendAssignChannelRequest.setSendSmsRequest(sendSmsRequest);
        // the request carries the password, so only the mobile is logged
        LOGGER.info("重置密码短信发送开始{}", sendSmsRequest.getMobile());
        SendAssignChannelResponse assignChannelResponse = messageWriteService.sendAssignChannel(sendAssignChannelRequest);
        LOGGER.info("重置密码短信发送结束{}",JSON.toJSON(assignChannelResponse));

    }

    @Override
    public SendAssignChannelResponse sendSms(SendSmsRequest reqeust) {
        // Rejects the request with business error 000007 when it is null or lacks a mobile or node
        // code. StringUtils.isEmpty treats null and "" alike, so a blank " " still passes.
        if (reqeust == null || StringUtils.isEmpty(reqeust.getMobile()) || StringUtils.isEmpty(reqeust.getNodeCode())) {
            throw OdyExceptionFactory.businessException("000007",
                    new Object[]{"mobile,nodeCode"});
        }
        SendAssignChannelRequest sendAssignChannelRequest = new SendAssignChannelRequest();
        sendAssignChannelRequest.setChannelCodes(Collections.singletonList(ChannelCodeEnum.SMS.getCode()));
        // The caller's request object is sent as it is, so its params map and other fields are not
        // checked here.
        sendAssignChannelRequest.setSendSmsRequest(reqeust);
        SendAssignChannelResponse assignChannelResponse = messageWriteService.sendAssignChannel(sendAssignChannelRequest);
        LOGGER.info("短信发送结束{}",JSON.toJSON(assignChannelResponse));
        return assignChannelResponse;
    }
}
