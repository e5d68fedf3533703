/*
 * Pairs a message payload with the MqProduceTopicEnum value naming the topic it is produced to;
 * messageObj is typed as Object, so whoever reads it must know the payload's concrete type.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;

public class TxMqEventDTO {

	private MqProduceTopicEnum producerMqTopicEnum;

	private Object messageObj;

	public MqProduceTopicEnum getProducerMqTopicEnum() {
		return producerMqTopicEnum;
	}

	public void setProducerMqTopicEnum(MqProduceTopicEnum producerMqTopicEnum) {
		this.producerMqTopicEnum = producerMqTopicEnum;
	}

	public Object getMessageObj() {
		return messageObj;
	}

	public void setMessageObj(Object messageObj) {
		this.messageObj = messageObj;
	}

}
