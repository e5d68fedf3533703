package com.calvatro.third.sms.service.writer.message;

import com.calvatro.third.sms.service.model.request.SendAssignChannelRequest;
import com.calvatro.third.sms.service.model.request.SendSmsRequest;
import com.calvatro.third.sms.service.model.response.SendAssignChannelResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the message service (not here): logs what would be sent, the parameter names
 * but not their values (they may hold passwords or codes), and answers "not sent".
 */
@Service
public class LoggingMessageWriteService implements MessageWriteService {

    private static final Logger LOGGER = LoggerFactory.getLogger(LoggingMessageWriteService.class);

    @Override
    public SendAssignChannelResponse sendAssignChannel(SendAssignChannelRequest request) {
        SendSmsRequest sms = request.getSendSmsRequest();
        if (sms == null) {
            return new SendAssignChannelResponse(false, "no message");
        }
        LOGGER.info("message to {} through {} with template {} and parameters {} (not sent, no message service here)",
                sms.getMobile(), request.getChannelCodes(), sms.getNodeCode(),
                sms.getParamsMap() == null ? "[]" : sms.getParamsMap().keySet());
        return new SendAssignChannelResponse(false, "message service not configured");
    }
}
