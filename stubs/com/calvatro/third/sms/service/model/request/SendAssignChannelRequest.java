package com.calvatro.third.sms.service.model.request;

import java.util.List;

/**
 * Stand-in for the message service's request to send through given channels (not available
 * here).
 */
public class SendAssignChannelRequest {

    private List<String> channelCodes;
    private SendSmsRequest sendSmsRequest;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public SendSmsRequest getSendSmsRequest() {
        return sendSmsRequest;
    }

    public void setSendSmsRequest(SendSmsRequest sendSmsRequest) {
        this.sendSmsRequest = sendSmsRequest;
    }
}
