/*
 * Sends objects as JSON messages to MQ topics through one cached Producer per topic code.
 * producerMap pairs each topic with the time of its last use and its producer. sendMq refreshes
 * that time on every call and rebuilds the producer when the previous use is older than TIMEOUT.
 * destroy closes every cached producer and empties the map; a later sendMq simply creates new
 * ones.
 */
package com.calvatro.user.business.common.utils;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.mq.common.ProtocolType;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.producer.Producer;
import com.calvatro.mq.producer.ProducerConfig;
import com.calvatro.mq.producer.SendMode;
import com.calvatro.mq.producer.impl.ProducerFactoryImpl;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;

import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MqSendUtil {
    private static final Logger logger = LoggerFactory.getLogger(MqSendUtil.class);

    /**
     * compute runs atomically for each key, so two threads sending to one topic do not both create
     * a producer for it.
     */
    private static Map<String, Pair<Long, Producer>> producerMap = Maps.newConcurrentMap();

    //超过10分钟，删掉producer重新建立
    private static final int TIMEOUT = 600000;

    public static String sendMq(MqProduceTopicEnum type, Object data) {
        // The config is built on every call but is used only when a new producer is created.
        ProducerConfig config = new ProducerConfig();
        config.setSyncRetryTimes(5);
        config.setThreadPoolSize(1);
        config.setMode(SendMode.SYNC_MODE);
        Pair<Long, Producer> pair = producerMap.compute(type.getCode(), (k, v) -> {
            long now = System.currentTimeMillis();
            if (v == null) {
                return Pair.of(now, ProducerFactoryImpl.getInstance().createProducer(Destination.topic(k),
                        config));
            } else {
                // TIMEOUT counts from the last send, because the reuse branch stores now. Example:
                // last use at t=0; a send at t=600001 closes and replaces the producer, while a
                // send at exactly t=600000 reuses it.
                if(now - v.getLeft() > TIMEOUT) {
                    v.getRight().close();
                    return Pair.of(now, ProducerFactoryImpl.getInstance().createProducer(Destination.topic(k),
                            config));
                } else {
                    return Pair.of(now, v.getRight());
                }
            }
        });
        String result = null;
        try {
            result = pair.getRight().sendMessage(data, ProtocolType.JSON);
        } catch (SendFailedException e) {
            logger.error("MQ消息-topic:" + type.getCode() + "生产失败，消息内容：" + JSON.toJSONString(data), e);
        }
        logger.debug("MQ消息-topic:" + type.getCode() + "生产成功，消息内容：" + JSON.toJSONString(data) + ",返回结果：" + result);
        return result;
    }


    public static void destroy() {
        if (!producerMap.isEmpty()) {
            for (Pair<Long, Producer> pair: producerMap.values()) {
                pair.getRight().close();
            }
            producerMap.clear();
        }
    }

}
