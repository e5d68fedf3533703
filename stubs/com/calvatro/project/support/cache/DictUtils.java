package com.calvatro.project.support.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor framework's dictionary cache (not available here): the dictionaries
 * are read from dict.properties on the class path, one line a value: {@code TYPE.code=name}.
 */
public final class DictUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(DictUtils.class);
    private static final Properties DICT = load();

    private DictUtils() {
    }

    private static Properties load() {
        Properties p = new Properties();
        try (InputStream in = DictUtils.class.getClassLoader().getResourceAsStream("dict.properties")) {
            if (in != null) {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            LOGGER.error("dict.properties can't be read", e);
        }
        return p;
    }

    public static String getName(String type, Object code) {
        return code == null ? null : DICT.getProperty(type + "." + code);
    }

    public static String getCode(String type, String name) {
        if (name == null) {
            return null;
        }
        String prefix = type + ".";
        for (Map.Entry<Object, Object> e : DICT.entrySet()) {
            String key = (String) e.getKey();
            if (key.startsWith(prefix) && name.equals(e.getValue())) {
                return key.substring(prefix.length());
            }
        }
        return null;
    }
}
