package com.calvatro.project.support.config.code;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor framework's dictionary table (not available here): the codes of a
 * pool are read from a properties file on the class path, one line a code,
 * {@code CATEGORY.code=name}, in file order, and kept until {@link #clear} drops them. This
 * program's own pool is {@code dict.properties}; another pool P is {@code dict-P.properties}.
 */
public final class CodeFiles {

    public static final String OWN_FILE = "dict.properties";

    private static final Logger LOGGER = LoggerFactory.getLogger(CodeFiles.class);
    private static final Map<String, List<Code>> LOADED = new ConcurrentHashMap<>();

    private CodeFiles() {
    }

    /** The file of a pool that is not this program's own. */
    public static String fileOf(String pool) {
        return "dict-" + pool + ".properties";
    }

    /** All codes of the file. */
    public static List<Code> codes(String file) {
        return LOADED.computeIfAbsent(file, CodeFiles::load);
    }

    /** The codes of one category of the file. */
    public static List<Code> codes(String file, String category) {
        List<Code> result = new ArrayList<>();
        for (Code c : codes(file)) {
            if (c.getCategory().equals(category)) {
                result.add(c);
            }
        }
        return result;
    }

    /** Drops the file's codes: the next read loads it again. */
    public static void clear(String file) {
        LOADED.remove(file);
    }

    private static List<Code> load(String file) {
        List<Code> codes = new ArrayList<>();
        Properties reader = new Properties() {
            private static final long serialVersionUID = 1L;

            @Override
            public synchronized Object put(Object key, Object value) {
                String k = (String) key;
                int dot = k.indexOf('.');
                if (dot > 0) {
                    codes.add(new Code(k.substring(0, dot), k.substring(dot + 1), (String) value));
                }
                return super.put(key, value);
            }
        };
        try (InputStream in = CodeFiles.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                LOGGER.warn("{} is not on the class path: no codes", file);
            } else {
                reader.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            LOGGER.error("{} can't be read", file, e);
        }
        return Collections.unmodifiableList(codes);
    }
}
