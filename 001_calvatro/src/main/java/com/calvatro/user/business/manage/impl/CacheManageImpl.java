/*
 * Wraps a shared cache proxy so callers read and write entries scoped to the company id held in
 * SystemContext. Missing values are loaded on demand through a Supplier. The get and getList
 * overloads funnel into their three-argument forms, which look up by company and, on a miss, call
 * the loader and store any non-null result. Separate methods use a fixed "-1" company namespace,
 * and removal can be deferred by publishing an event.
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
    private static final String DEFAULTCOMPANYID = "-1";

    @Autowired
    private BaseProxy cacheProxy;

    @Autowired
    private ApplicationEventPublisher publisher;

    /**
     * Expiry that the get and getList overloads without a timeout pass on; put uses 12 instead.
     */
    private final int defaultTimeOut = 60;

    @Override
    public <T> T get(String key, Supplier<T> loading) {
        return get(key, loading, defaultTimeOut);
    }

    @Override
    public <T> T get(String key, Supplier<T> loading, int timeOut) {
        //加入统一的处理，只需要获取缓存的，加入SystemContext对应的公司id自动获取
        //上下文无公司id时使用默认值
        Long companyId = SystemContext.getCompanyId() == null ? 2915L : SystemContext.getCompanyId();
        T obj = (T) cacheProxy.getByCompanyId(companyId.toString(), key);
        if (obj == null) {
            if (loading != null) {
                obj = loading.get();
                if (obj != null) {
                    // The loaded value is written with put on the bare key, not putByCompanyId. A
                    // null loader or a null result leaves the cache untouched and returns null.
                    cacheProxy.put(key, obj, timeOut);
                }
            }
        }
        return obj;
    }

    @Override
    public <T> T get(String key) {
        return get(key, null);
    }

    @Override
    public <T> List<T> getList(String key, Supplier<List<T>> loading, int timeOut) {
        List<T> obj;

        //上下文无公司id时使用默认值
        Long companyId = SystemContext.getCompanyId() == null ? 2915L : SystemContext.getCompanyId();
        obj = (List<T>) cacheProxy.getByCompanyId(companyId.toString(), key);
        if (obj == null) {
            if (loading != null) {
                obj = loading.get();
                if (obj != null) {
                    cacheProxy.put(key, obj, timeOut);
                }
            }
        }
        return obj;
    }

    @Override
    public <T> List<T> getList(String key) {

        return getList(key, null);
    }

    @Override
    public <T> List<T> getList(String key, Supplier<List<T>> loading) {
        return getList(key, loading, defaultTimeOut);
    }

    @Override
    public boolean put(String key, Object obj) {

        // Unlike get, there is no fallback here: a null company id in the context throws
        // NullPointerException.
        return cacheProxy.putByCompanyId(SystemContext.getCompanyId().toString(), key, obj, 12);
    }

    @Override
    public boolean put(String key, Object obj, int minus) {
        return cacheProxy.putByCompanyId(SystemContext.getCompanyId().toString(), key, obj, minus);
    }

    @Override
    public boolean remove(String key) {
        return cacheProxy.removeByCompanyId(SystemContext.getCompanyId().toString(), key);
    }

    @Override
    public void removeAfterCommit(String key) {
        // Removal is not done here; a TxClearCacheEventDTO for the key is published for listeners
        // to act on.
        publisher.publishEvent(TxClearCacheEventDTO.getInstance(key));
    }


    @Override
    public boolean putDefaultCompanyId(String key, Object obj) {
        return cacheProxy.putByCompanyId(DEFAULTCOMPANYID, key, obj, 12);
    }

    @Override
    public boolean putDefaultCompanyId(String key, Object obj, int minus) {
        return cacheProxy.putByCompanyId(DEFAULTCOMPANYID, key, obj, minus);
    }

    @Override
    public <T> T getDefaultCompanyId(String key, Class<T> type) {
        // Reads the "-1" namespace whatever the context. The type argument only fixes T, and the
        // cast is unchecked, so a wrong type surfaces as ClassCastException where the caller uses
        // the result.
        Object obj = cacheProxy.getByCompanyId(DEFAULTCOMPANYID, key);
        return (T) obj;
    }
}
