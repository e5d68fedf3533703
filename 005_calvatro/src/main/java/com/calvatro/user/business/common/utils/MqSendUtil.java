/*
 * Sends objects as JSON messages to MQ topics through synchronous producers that are cached per
 * topic code in a shared concurrent map. sendMq finds or creates the producer for the topic inside
 * the map's per-key compute, sends the message and returns the send result. destroy closes every
 * cached producer and empties the map, so a later sendMq builds fresh producers.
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
     * Keyed by topic code; the Long is the millisecond time the entry was last used, and the
     * Producer is the cached sync-mode producer for that topic.
     */
    private static Map<String, Pair<Long, Producer>> producerMap = Maps.newConcurrentMap();

    /**
     * 超过这个时间的Producer需要重建
     */
    private static final int TIMEOUT = 600 * 1000;

    /**
     * 按topic缓存同步模式的Producer并发送消息
     *
     * @param topic
     * @param messageObj
     * @return
     */
    public static String sendMq(MqProduceTopicEnum topic, Object messageObj) {

        // The config is built on every call but is only used when compute has to create a new
        // producer.
        ProducerConfig config = new ProducerConfig();
        config.setSyncRetryTimes(5);
        config.setThreadPoolSize(1);
        //同步
        config.setMode(SendMode.SYNC_MODE);

        // compute runs atomically per key, so concurrent senders to one topic share a single
        // producer. The timestamp is refreshed on each reuse, so TIMEOUT counts idle time since
        // the last send. For example, sends at 0 s and 500 s keep the producer, but a send at 1101
        // s (601 s idle) closes it and creates a new one.
        Pair<Long, Producer> uniqueProducer = producerMap.compute(topic.getCode(), (k, v) -> {
            long now = System.currentTimeMillis();
            if (v != null) {
                long ctime = v.getLeft();
                if (now - ctime > TIMEOUT) {
                    v.getRight().close();
                    return Pair.of(now, ProducerFactoryImpl.getInstance().createProducer(Destination.topic(k), config));
                } else {
                    return Pair.of(now, v.getRight());
                }

            } else {
                return Pair.of(now, ProducerFactoryImpl.getInstance().createProducer(Destination.topic(k), config));
            }
        });

        // Stays null when the send throws SendFailedException; that failure is logged and null is
        // returned instead of being propagated.
        String result = null;
        try {
            //同步发送
            result = uniqueProducer.getRight().sendMessage(messageObj, ProtocolType.JSON);
        } catch (SendFailedException e) {
            logger.error("MQ消息-topic:" + topic.getCode() + "生产失败，消息内容：" + JSON.toJSONString(messageObj), e);
        }

        logger.debug("MQ消息-topic:" + topic.getCode() + "生产成功，消息内容：" + JSON.toJSONString(messageObj) + ",返回结果：" + result);
        return result;
    }


    public static void destroy() {
        if (!producerMap.isEmpty()) {
            for (Pair<Long, Producer> pair : producerMap.values()) {
                pair.getRight().close();
            }
            producerMap.clear();
        }
    }

}
