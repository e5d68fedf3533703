package com.calvatro.project.support.config.page;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;
import com.calvatro.user.model.dto.PageInfoDTO;
import com.calvatro.util.value.ValueUtils;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's page settings service (not available here): the values of
 * a pool are read from a properties file on the class path, {@code key=value}, and from the page
 * settings table page_info (the company's values, which /admin/updatePageInfo changes), whose
 * value replaces the file's one of the same key; they are kept per company until
 * {@link #clearCache}. This program's own pool (setting {@code config.pool}) is
 * {@code pageinfo.properties}, another pool P is {@code pageinfo-P.properties}.
 */
@Component
public class FilePageInfoManager implements PageInfoManager {

    private final String pool;
    private final MiscMapper miscMapper;
    private final Map<String, Map<Long, Properties>> loaded = new ConcurrentHashMap<>();

    public FilePageInfoManager(@Value("${config.pool:ouser}") String pool, MiscMapper miscMapper) {
        this.pool = pool;
        this.miscMapper = miscMapper;
    }

    @Override
    public PageInfo getByKey(String key) {
        return getByKey(pool, key);
    }

    @Override
    public PageInfo getByKey(String pool, String key) {
        String value = getStringByKey(pool, key);
        return value == null ? null : new PageInfo(value);
    }

    @Override
    public <T> T getByKey(String key, Class<T> type) {
        return ValueUtils.convert(getStringByKey(key), type);
    }

    @Override
    public String getStringByKey(String key) {
        return getStringByKey(pool, key);
    }

    @Override
    public String getStringByKey(String pool, String key) {
        return loaded.computeIfAbsent(pool, p -> new ConcurrentHashMap<>())
                .computeIfAbsent(SystemContext.getCompanyId(), companyId -> load(pool, companyId)).getProperty(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Map<String, T> getMapByKey(String key) {
        String value = getStringByKey(key);
        return value == null ? null : (Map<String, T>) (Map<String, ?>) JSON.parseObject(value);
    }

    @Override
    public void clearCache(String pool) {
        loaded.remove(pool);
    }

    private Properties load(String pool, Long companyId) {
        Properties values = OccPropertiesLoaderUtils.getProperties(pool,
                this.pool.equals(pool) ? "pageinfo.properties" : "pageinfo-" + pool + ".properties");
        PageInfoDTO query = new PageInfoDTO();
        query.setCompanyId(companyId);
        query.setPool(pool);
        // the statement lists one page: the pool's rows are one page of their count
        query.setItemsPerPage(miscMapper.countPageInfo(query));
        for (PageInfoDTO row : miscMapper.listPageInfo(query)) {
            values.setProperty(row.getKey(), row.getValue());
        }
        return values;
    }
}
