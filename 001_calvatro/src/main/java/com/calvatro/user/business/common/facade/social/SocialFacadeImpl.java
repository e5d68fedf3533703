/*
 * Spring service for SMS notifications: each method maps template placeholder tokens to values,
 * including the current time formatted as yyyy-MM-dd HH:mm:ss, and pairs the map with a template
 * code from TemplateCodeEnum. sendMessageChangePwd passes its map to sendSms, which packs the user
 * id, mobile, node code and parameters into a SendSmsDTO. batchSendMessageRegisterSuccess builds
 * one SmsBatchSendSmsDTO per user directly, with no call to sendSms.
 */
package com.calvatro.user.business.common.facade.social;

import com.calvatro.user.business.common.facade.social.model.SendSmsDTO;
import com.calvatro.user.model.enums.TemplateCodeEnum;
import com.calvatro.user.model.po.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ody.soa.social.request.model.SmsBatchSendSmsDTO;
import ody.soa.social.response.ShareCodeGetShareInfoByShareCodeResponse;

import org.springframework.stereotype.Service;

@Service
public class SocialFacadeImpl implements SocialFacade {

    @Override
    public Boolean sendSms(Long userId, String mobile, String nodeCode, Map<String, String> param) {
        SendSmsDTO smsDTO = new SendSmsDTO();
        smsDTO.setUserId(userId);
        smsDTO.setMobile(mobile);
        smsDTO.setNodeCode(nodeCode);
        smsDTO.setParam(param);
        return null;
    }

    @Override
    public void batchSendMessageRegisterSuccess(List<User> userList) {
        List<SmsBatchSendSmsDTO> sendSmsDTOList = new ArrayList<>();
        userList.forEach(
                i -> {
                    // Keys keep their braces, so they must match the placeholder tokens in the
                    // registration-success template exactly; the user's mobile number fills the
                    // user-name slot.
                    Map<String, String> vars = new HashMap<>();
                    vars.put("{用户名}", i.getMobile());
                    // A new SimpleDateFormat is built for each entry rather than shared, since
                    // that class is not thread-safe; the time is read per user, so entries in one
                    // batch can differ by a second or more.
                    vars.put(
                            "{注册时间}",
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    SmsBatchSendSmsDTO sendSmsDTO = new SmsBatchSendSmsDTO();
                    sendSmsDTO.setUserId(i.getId());
                    sendSmsDTO.setMobile(i.getMobile());
                    // Every entry in the batch uses the same registration-success template code.
                    sendSmsDTO.setNodeCode(TemplateCodeEnum.RESITER_SUCCESS.getCode());
                    sendSmsDTO.setParam(vars);
                    sendSmsDTOList.add(sendSmsDTO);
                });
    }

    @Override
    public void sendMessageChangePwd(Long userId, String target, String userName) {
        // The target argument is passed to sendSms as the mobile number, and the timestamp is
        // taken at call time.
        Map<String, String> vars = new HashMap<>();
        vars.put("{修改时间}", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        vars.put("{用户名}", userName);
        sendSms(userId, target, TemplateCodeEnum.CHANGE_LOGIN_PWD.getCode(),vars);
    }


    @Override
    public ShareCodeGetShareInfoByShareCodeResponse getShareInfoByShareCode(String shareCode) {
        return null;
    }
}
