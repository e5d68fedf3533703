package com.calvatro.user.business.manage;

import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;

public interface SendMqService {
    /**
     * 发送消息
     * @param topicEnum
     * @param msg
     */
    void sendMq(MqProduceTopicEnum topicEnum, Object msg);
}
