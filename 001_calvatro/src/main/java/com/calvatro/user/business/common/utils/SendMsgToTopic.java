/*
 * Publishes search-index update messages for stores to the search_cache_update topic.
 * sendUpdateStoreTopic(Long) first deletes the store from two general-cache hashes, then wraps the
 * id in a list. The list form builds a map with the ids, the update type GEO_MERCHANT_ID and the
 * company id from DomainContainer. sendUpdateIndexMsgToTopic then sends that map as JSON.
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
    private static ProducerFactoryImpl producerFactoryImpl = ProducerFactoryImpl.getInstance();
    /**
     * Log lines from this class appear under StoreManageImpl's logger name.
     */
    public static Logger logger= LogUtils.getLogger(StoreManageImpl.class);

    public static void sendUpdateIndexMsgToTopic(Object message){
        // Each call creates a producer and closes it in finally (sync mode, up to 5 retries,
        // 10-thread pool); no producer is kept between calls.
        ProducerConfig config = new ProducerConfig();
        config.setMode(SendMode.SYNC_MODE);
        config.setSyncRetryTimes(5);
        config.setThreadPoolSize(10);
        Producer producer = producerFactoryImpl.createProducer(Destination.topic("search_cache_update"),config);
        try {
            producer.sendMessage(message, ProtocolType.JSON);
        } catch (SendFailedException e) {
            // A SendFailedException is rethrown as business exception 000004, and the producer is
            // still closed on this path.
            throw OdyExceptionFactory.businessException(e,"000004");
        }finally {
            producer.close();
        }
    }

    public static void sendUpdateStoreTopic(Long storeId){
        GeneralCacheBuilder generalCache = GeneralCacheBuilder.newBuilder();
        // Both cache entries are removed before the message is sent, so a failed send still leaves
        // them cleared.
        generalCache.hDel("general_cache_merchant_store_",storeId);
        generalCache.hDel("general_cache_merchant_store_id_",storeId);

        List<Long> list = new ArrayList<>();
        list.add(storeId);
        sendUpdateStoreTopic(list);
    }

    /**
     * 门店信息更新
     */
    public static void sendUpdateStoreTopic(List<Long> storeIds){
        // Raw map serialized as JSON, e.g.
        // {"ids":[12],"updateType":"GEO_MERCHANT_ID","companyId":...} for store 12.
        Map msg = new HashMap<>();
        msg.put("ids",storeIds);
        msg.put("updateType","GEO_MERCHANT_ID");
        msg.put("companyId", DomainContainer.getCompanyId());
        sendUpdateIndexMsgToTopic(msg);
    }

}
