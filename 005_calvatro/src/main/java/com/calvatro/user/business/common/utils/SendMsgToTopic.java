/*
 * Publishes search-index update messages to the search_cache_update topic.
 * sendUpdateStoreTopic(Long) first removes the store's entry from the general cache. Both store
 * variants then build a map of ids, update type GEO_MERCHANT_ID and company id, and pass it to
 * sendUpdateIndexMsgToTopic. That method sends the map synchronously with a producer made for that
 * single call.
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
	public static Logger logger = LogUtils.getLogger(StoreManageImpl.class);
	/**
	 * 发送MQ消息
	 * @param message
	 */
	public static void sendUpdateIndexMsgToTopic(Object message) {
		ProducerConfig config = new ProducerConfig();
		config.setMode(SendMode.SYNC_MODE);
		config.setSyncRetryTimes(5);
		config.setThreadPoolSize(10);
		//创建相应的Producer
		Producer producer = producerFactoryImpl.createProducer(Destination.topic("search_cache_update"), config);
		try {
			//同步发送
			producer.sendMessage(message, ProtocolType.JSON);
		} catch (SendFailedException e) {
			// A failed send is rethrown as business error 000004 with the original exception as
			// cause, so callers see the failure.
			throw OdyExceptionFactory.businessException(e, "000004");
		} finally{
			//关闭Producer释放资源
			producer.close();
		}
	}
	
	/**
	 * 更新缓存时使用，清除相应的缓存
	 * @param storeId
	 */
	public static void sendUpdateStoreTopic(Long storeId) {	
		// 获取通用缓存连接池
        GeneralCacheBuilder generalCache = GeneralCacheBuilder.newBuilder();
        //更新前删除缓存
        generalCache.hDel("general_cache_ouser_store_", storeId);
        // The cache entry is deleted before the message is sent. The id is wrapped in a
        // one-element list so the batch method can be reused.
        List<Long> list = new ArrayList<Long>();
        list.add(storeId);
        sendUpdateStoreTopic(list);
	}
	/**
	 * 更新在搜索服务上的缓存
	 * @param storeIds
	 */
	public static void sendUpdateStoreTopic(List<Long> storeIds) {
		Map<String,Object> msg = new HashMap<String,Object>();
		msg.put("ids", storeIds);
		msg.put("updateType", "GEO_MERCHANT_ID");
		// The company id is read from DomainContainer at send time and sent along with the ids.
		msg.put("companyId", DomainContainer.getCompanyId());
		SendMsgToTopic.sendUpdateIndexMsgToTopic(msg);
	}
}
