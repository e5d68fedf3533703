/*
 * Publishes JSON messages to the search_cache_update topic. The store-update overloads form a
 * chain. The single-id overload evicts that store's general cache entry, wraps the id in a list
 * and calls the list overload. The list overload builds an ids, updateType and companyId map and
 * passes it to sendUpdateIndexMsgToTopic.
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
import com.calvatro.user.business.manage.impl.UserManageServiceImpl;
import com.calvatro.user.client.api.DomainContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class SendMsgToTopic {

	/**
	 * One factory instance is shared by all calls, but each send still creates its own producer
	 * from it.
	 */
	private static ProducerFactoryImpl producerFactoryImpl= ProducerFactoryImpl.getInstance();
	public static Logger logger = LogUtils.getLogger(UserManageServiceImpl.class);

	public static void sendUpdateIndexMsgToTopic(Object body){
		ProducerConfig producerConfig = new ProducerConfig();
		producerConfig.setMode(SendMode.SYNC_MODE);
		producerConfig.setSyncRetryTimes(5);
		producerConfig.setThreadPoolSize(10);
		Producer p = null;
		// Every call builds a synchronous producer with 5 retries and a pool size of 10. The
		// finally block closes it, so no producer outlives a single send.
		p = producerFactoryImpl.createProducer(Destination.topic("search_cache_update"), producerConfig);
		try {
			p.sendMessage(body, ProtocolType.JSON);
		} catch (SendFailedException e) {
			// A failed send is rethrown as business exception 000004 and is not retried here.
			throw OdyExceptionFactory.businessException(e, "000004", new Object[0]);
		} finally {
			p.close();
		}
	}

	/**
	 * 清除商家缓存并发送商家更新消息
	 * @param meId
	 */
	public static void sendUpdateStoreTopic(Long meId){
		// The cache entry is evicted before the message is sent, so it is gone even if the send
		// fails. A null meId throws NullPointerException at this point.
		GeneralCacheBuilder.newBuilder().remove("general_cache_ouser_store_".concat(meId.toString()));
		List<Long> meidIds = new ArrayList<Long>();
		meidIds.add(meId);
		sendUpdateStoreTopic(meidIds);
	}

	/**
	 * 发送商家更新消息
	 * @param meidIds
	 */
	public static void sendUpdateStoreTopic(List<Long> meidIds){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("ids", meidIds);
		params.put("updateType","GEO_MERCHANT_ID");
		// The companyId is read from DomainContainer at send time rather than passed in by the
		// caller.
		params.put("companyId", DomainContainer.getCompanyId());
		sendUpdateIndexMsgToTopic(params);
	}

}
