/*
 * Declares a string-keyed cache contract: single-value and list lookups that can take a Supplier
 * and an int timeout, put and remove calls that return a boolean, and companyId variants of put
 * and get. The timeout unit and any companyId handling are left to implementations.
 */
package com.calvatro.user.business.manage;

import java.util.List;
import java.util.function.Supplier;

public interface CacheManage {

    public <T> T get(String key, Supplier<T> supplier);

    public <T> T get(String key, Supplier<T> supplier, int timeout);

    /**
     * This lookup has no Supplier, so the interface gives it no way to produce a missing value.
     */
    public <T> T get(String key);

    public <T> List<T> getList(String key, Supplier<List<T>> supplier);

    public <T> List<T> getList(String key, Supplier<List<T>> supplier, int timeout);

    public <T> List<T> getList(String key);

    /**
     * Put accepts any Object, so readers must choose a matching T when reading it back.
     */
    public boolean put(String key, Object object);

    public boolean put(String key, Object object, int timeout);

    public boolean remove(String key);

    /**
     * 事务提交后再删除缓存
     */
    public void removeAfterCommit(String key);

    /**
     * 不设置超时时间
     * @param key
     * @param object
     * @return
     */
    public boolean putDefaultCompanyId(String key, Object object);

    /**
     * 默认 companyId 再加
     *
     * @param key
     * @param object
     * @param timeout
     * @return
     */
    public boolean putDefaultCompanyId(String key, Object object, int timeout);

    /**
     * 默认拼接 companyId
     *
     * @param key
     * @return
     */
    public <T> T getDefaultCompanyId(String key, Class<T> clazz);
}
