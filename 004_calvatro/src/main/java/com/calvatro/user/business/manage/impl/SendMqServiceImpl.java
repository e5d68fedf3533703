/*
 * Validates a topic and a payload, wraps them in a TxMqEventDTO and publishes it as a Spring
 * application event. The actual send is left to whichever listener handles that event type.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.model.dto.TxMqEventDTO;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service
public class SendMqServiceImpl implements SendMqService {
    @Autowired
    private ApplicationEventPublisher eventPublisher;

    @Override
    public void sendMq(MqProduceTopicEnum mqTopic, Object message) {
        // The payload is checked before the topic, so a call with both null reports the missing
        // payload.
        if(message == null) {
            throw OdyExceptionFactory.businessException("010079");
        }
        if(mqTopic == null) {
            throw OdyExceptionFactory.businessException("010080");
        }
        TxMqEventDTO txMqEventDTO = new TxMqEventDTO();
        txMqEventDTO.setMessageObj(message);
        txMqEventDTO.setProducerMqTopicEnum(mqTopic);
        eventPublisher.publishEvent(txMqEventDTO);
    }


}
