/*
 * Publishes update messages to the "search_cache_update" topic. sendUpdateIndexMsgToTopic sends
 * any payload. The list overload of sendUpdateStoreTopic wraps store ids in a map body and calls
 * it. The single-id overload first evicts that store's general cache entry and then delegates to
 * the list overload.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.ProtocolType;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.producer.Producer;
import com.calvatro.mq.producer.ProducerConfig;
import com.calvatro.mq.producer.SendMode;
import com.calvatro.mq.producer.impl.ProducerFactoryImpl;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.user.business.manage.impl.StoreManageImpl;
import com.calvatro.user.client.api.DomainContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class SendMsgToTopic {
    /**
     * One factory instance is shared by every send, but each call still creates its own producer
     * from it.
     */
    private static ProducerFactoryImpl producerFactoryImpl = ProducerFactoryImpl.getInstance();
    public static Logger logger = LogUtils.getLogger(StoreManageImpl.class);


    public static void sendUpdateIndexMsgToTopic(Object bean) {
        ProducerConfig producerConfig = new ProducerConfig();
        producerConfig.setMode(SendMode.SYNC_MODE);
        producerConfig.setSyncRetryTimes(5);
        producerConfig.setThreadPoolSize(10);
        Producer producer = producerFactoryImpl.createProducer(Destination
                .topic("search_cache_update"), producerConfig);
        // The producer is closed in finally, so it is released after both a successful and a
        // failed send. A SendFailedException becomes a business exception with code "000004",
        // while other exceptions pass through unchanged.
        try {
            producer.sendMessage(bean, ProtocolType.JSON);
        } catch (SendFailedException e) {
            throw OdyExceptionFactory.businessException(e, "000004", new Object[0]);
        } finally {
            producer.close();
        }
    }

    /**
     * 清除门店缓存并发送门店更新消息
     *
     * @param merchantId
     */
    public static void sendUpdateStoreTopic(Long merchantId) {
        // The cache key is the prefix plus the id, so merchantId 42 gives
        // "general_cache_ouser_store_42". A null merchantId throws here before any message is
        // sent.
        GeneralCacheBuilder.newBuilder().remove("general_cache_ouser_store_" + merchantId.toString());
        List<Long> ids = new ArrayList<>();
        ids.add(merchantId);
        sendUpdateStoreTopic(ids);
    }

    /**
     * Does not touch the cache; only the single-id overload evicts before sending.
     */
    public static void sendUpdateStoreTopic(List<Long> ids) {
        Map<String, Object> msgBody = new HashMap<String, Object>();
        msgBody.put("ids", ids);
        msgBody.put("updateType", "GEO_MERCHANT_ID");
        msgBody.put("companyId", DomainContainer.getCompanyId());
        SendMsgToTopic.sendUpdateIndexMsgToTopic(msgBody);
    }
}
