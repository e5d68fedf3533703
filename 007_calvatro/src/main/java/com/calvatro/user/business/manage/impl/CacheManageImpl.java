/*
 * Wraps BaseProxy as a read-through cache keyed by the current company id, plus a shared namespace
 * under the id "-1". Reads go through getByCompanyId with the context's company id. On a miss, an
 * optional supplier loads the value and the result is stored with baseProxy.put. Each method that
 * uses SystemContext.getCompanyId() calls toString() on it, so these need a company id in context.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.BaseProxy;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.model.dto.TxClearCacheEventDTO;

import java.util.List;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service
public class CacheManageImpl implements CacheManage {
	private final static String defaultCompanyId = "-1";
	@Autowired
	private BaseProxy baseProxy;
	@Autowired
	private ApplicationEventPublisher eventPublisher;
	/**
	 * Expiry used by the get and getList overloads that take no expire argument.
	 */
	private final int defaultExpire = 60;

	@Override
	public <T> T get(String key, Supplier<T> getFromDB, int expire) {

		T rs = (T) baseProxy.getByCompanyId(SystemContext.getCompanyId().toString(), key);
		// A null from the supplier is not stored, so a key whose source returns null is reloaded
		// on each call. Without a supplier, a miss simply returns null.
		if (rs == null && getFromDB != null) {
			rs = getFromDB.get();
			if (rs != null) {
				baseProxy.put(key, rs, expire);
			}
		}
		return rs;
	}

	@Override
	public <T> T get(String key, Supplier<T> getFromDB) {

		return this.get(key, getFromDB, defaultExpire);
	}

	@Override
	public <T> T get(String key) {

		return this.get(key, null);
	}


	@Override
	public <T> List<T> getList(String key, Supplier<List<T>> getFromDB, int expire) {

		List<T> rs = (List<T>)baseProxy.getByCompanyId(SystemContext.getCompanyId().toString(), key);
		if (rs == null && getFromDB != null) {
			rs = getFromDB.get();
			if (rs != null) {
				baseProxy.put(key, rs, expire);
			}
		}
		return rs;
	}

	@Override
	public <T> List<T> getList(String key) {
		return this.getList(key, null);
	}

	@Override
	public <T> List<T> getList(String key, Supplier<List<T>> getFromDB) {
		return this.getList(key, getFromDB, defaultExpire);
	}

	@Override
	public boolean put(String key, Object t) {
		// Stores with a fixed expiry of 12 rather than defaultExpire; the same holds for
		// putDefaultCompanyId without an expire argument.
		return baseProxy.putByCompanyId(SystemContext.getCompanyId().toString(), key, t, 12);
	}

	@Override
	public boolean put(String key, Object t, int expire) {
		return baseProxy.putByCompanyId(SystemContext.getCompanyId().toString(), key, t, expire);
	}

	@Override
	public boolean remove(String key) {
		return baseProxy.removeByCompanyId(SystemContext.getCompanyId().toString(), key);
	}
	@Override
	public void removeAfterCommit(String key) {
		// Removes nothing directly; it only publishes a TxClearCacheEventDTO carrying the key for
		// a listener to handle.
		eventPublisher.publishEvent(TxClearCacheEventDTO.getInstance(key));
	}

	@Override
	public boolean putDefaultCompanyId(String key, Object t) {
		return baseProxy.putByCompanyId(defaultCompanyId, key, t, 12);
	}


	@Override
	public boolean putDefaultCompanyId(String key, Object t, int expire) {
		return baseProxy.putByCompanyId(defaultCompanyId, key, t, expire);
	}


	@Override
	public <T> T getDefaultCompanyId(String key, Class<T> t) {
		return (T)baseProxy.getByCompanyId(defaultCompanyId, key);
	}
}
