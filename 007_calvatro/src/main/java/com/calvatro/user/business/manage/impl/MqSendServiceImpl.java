/*
 * Checks the topic and message, wraps them in a TxMqEventDTO and publishes it through Spring's
 * ApplicationEventPublisher, so delivery is left to whatever listeners handle that event type.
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
public class MqSendServiceImpl implements SendMqService {
    @Autowired
    private ApplicationEventPublisher eventPublisher;

    @Override
    public void sendMq(MqProduceTopicEnum producerMqTopicEnum, Object messageObj) {
        // The message is checked before the topic, so when both are null the caller gets the
        // message error code.
        if (messageObj == null) {
            throw OdyExceptionFactory.businessException("010079");
        }
        if (producerMqTopicEnum == null) {
            throw OdyExceptionFactory.businessException("010080");
        }
        TxMqEventDTO txMqEventDTO = new TxMqEventDTO();
        txMqEventDTO.setMessageObj(messageObj);
        txMqEventDTO.setProducerMqTopicEnum(producerMqTopicEnum);
        eventPublisher.publishEvent(txMqEventDTO);
    }
}
