package com.calvatro.third.sms.service.writer.message;

import com.calvatro.third.sms.service.model.request.SendAssignChannelRequest;
import com.calvatro.third.sms.service.model.response.SendAssignChannelResponse;

/**
 * Stand-in for the message service's send API (not available here).
 */
public interface MessageWriteService {

    SendAssignChannelResponse sendAssignChannel(SendAssignChannelRequest request);
}
