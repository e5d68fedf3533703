package com.calvatro.project.support.data.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.StreamUtils;

/**
 * Part of the stand-in for the vendor framework's import/export config (not available here),
 * which the framework keeps in tables of the misc database: here one JSON file on the class path
 * per direction, {@code {"<type>": {"columns": {"<field>": "<title>", ...}, "<sql key>": "..."}}},
 * columns in sheet order.
 */
final class DataConfigFile {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataConfigFile.class);

    private final JSONObject types;

    DataConfigFile(String resource) {
        ClassPathResource file = new ClassPathResource(resource);
        if (!file.exists()) {
            LOGGER.warn("{} is not on the class path: no column config, no SQL", resource);
            types = new JSONObject();
            return;
        }
        try (InputStream in = file.getInputStream()) {
            types = JSON.parseObject(StreamUtils.copyToString(in, StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Map<String, String> columns(String type) {
        JSONObject config = types.getJSONObject(type);
        JSONObject columns = config == null ? null : config.getJSONObject("columns");
        if (columns == null) {
            return Collections.emptyMap();
        }
        Map<String, String> result = new LinkedHashMap<>();
        columns.forEach((field, title) -> result.put(field, String.valueOf(title)));
        return result;
    }

    String value(String type, String key) {
        JSONObject config = types.getJSONObject(type);
        return config == null ? null : config.getString(key);
    }
}
