package com.calvatro.project.support.config.page;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's page settings service (not available here): the values of
 * a pool are read from a properties file on the class path, {@code key=value}, and kept until
 * {@link #clearCache}: this program's own pool (setting {@code config.pool}) is
 * {@code pageinfo.properties}, another pool P is {@code pageinfo-P.properties}.
 */
@Component
public class FilePageInfoManager implements PageInfoManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(FilePageInfoManager.class);

    private final String pool;
    private final Map<String, Properties> loaded = new ConcurrentHashMap<>();

    public FilePageInfoManager(@Value("${config.pool:ouser}") String pool) {
        this.pool = pool;
    }

    @Override
    public PageInfo getByKey(String key) {
        return getByKey(pool, key);
    }

    @Override
    public PageInfo getByKey(String pool, String key) {
        String value = getStringByKey(pool, key);
        return value == null ? null : new PageInfo(pool, key, value);
    }

    @Override
    public <T> T getByKey(String key, Class<T> type) {
        String value = getStringByKey(key);
        return value == null ? null : DefaultConversionService.getSharedInstance().convert(value, type);
    }

    @Override
    public String getStringByKey(String key) {
        return getStringByKey(pool, key);
    }

    @Override
    public String getStringByKey(String pool, String key) {
        return loaded.computeIfAbsent(pool, this::load).getProperty(key);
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

    private Properties load(String pool) {
        String file = this.pool.equals(pool) ? "pageinfo.properties" : "pageinfo-" + pool + ".properties";
        Properties p = new Properties();
        try (InputStream in = FilePageInfoManager.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                LOGGER.warn("{} is not on the class path: no page settings for pool {}", file, pool);
            } else {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            LOGGER.error("{} can't be read", file, e);
        }
        return p;
    }
}
