package com.calvatro.swift.occ.client.spring;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

/**
 * Stand-in for the vendor's configuration-center client (not available here): single values
 * are the Spring settings under {@code occ.} (e.g. {@code occ.callbackUrl}), read once the
 * application's settings are read ({@link OccEnvironmentBinder}); a named properties file is
 * read from the class path at its path, its {@code ${...}} placeholders filled from the settings.
 */
public final class OccPropertiesLoaderUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(OccPropertiesLoaderUtils.class);
    private static final String PREFIX = "occ.";

    private static volatile Environment environment;

    private OccPropertiesLoaderUtils() {
    }

    static void setEnvironment(Environment env) {
        environment = env;
    }

    /** The properties file at the class path location {@code path}; empty when absent. */
    public static Properties getProperties(String app, String path) {
        Properties p = new Properties();
        try (InputStream in = OccPropertiesLoaderUtils.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                LOGGER.warn("configuration {} of {} is not on the class path", path, app);
            } else {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                Environment env = environment;
                if (env != null) {
                    p.replaceAll((key, value) -> env.resolvePlaceholders((String) value));
                }
            }
        } catch (IOException e) {
            LOGGER.error("configuration {} of {} can't be read", path, app, e);
        }
        return p;
    }

    public static String getStringValue(String key) {
        Environment env = environment;
        return env == null ? null : env.getProperty(PREFIX + key);
    }

    public static Integer getIntValue(String key) {
        Environment env = environment;
        return env == null ? null : env.getProperty(PREFIX + key, Integer.class);
    }

    public static Boolean getBooleanValue(String key) {
        Environment env = environment;
        return env == null ? null : env.getProperty(PREFIX + key, Boolean.class);
    }
}
