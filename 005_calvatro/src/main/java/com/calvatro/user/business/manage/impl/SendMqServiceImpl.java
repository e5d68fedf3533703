/*
 * Checks an outgoing message and its topic, then wraps both in a TxMqEventDTO and publishes it as
 * a Spring application event for listeners to handle.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.model.dto.TxMqEventDTO;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * 发送mq接口实现
 */
@Service
public class SendMqServiceImpl implements SendMqService {

    @Autowired
    private ApplicationEventPublisher publisher;

    @Override
    public void sendMq(MqProduceTopicEnum topic, Object messageObj) {
        // The message is checked before the topic, so if both are null the error raised is 010079.
        if (messageObj == null) {
            throw OdyExceptionFactory.businessException("010079");
        }
        if (topic == null) {
            throw OdyExceptionFactory.businessException("010080");
        }
        TxMqEventDTO param = new TxMqEventDTO();
        param.setMessageObj(messageObj);
        param.setProducerMqTopicEnum(topic);
        publisher.publishEvent(param);
    }
}
