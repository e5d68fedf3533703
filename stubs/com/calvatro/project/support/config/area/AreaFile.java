package com.calvatro.project.support.config.area;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor framework's area table (not available here): the areas are read once
 * from {@code area.csv} on the class path, one line an area:
 * {@code code,parentCode,level,name}; lines starting with # are comments.
 */
public final class AreaFile {

    private static final Logger LOGGER = LoggerFactory.getLogger(AreaFile.class);
    private static final List<Area> AREAS = load();

    private AreaFile() {
    }

    /** All areas, in file order; the caller must not change them. */
    public static List<Area> all() {
        return AREAS;
    }

    /** The name of the area with this code under this parent, or null. */
    public static String name(int code, int parentCode) {
        for (Area a : AREAS) {
            if (a.getCode() == code && a.getParentCode() == parentCode) {
                return a.getName();
            }
        }
        return null;
    }

    private static List<Area> load() {
        List<Area> areas = new ArrayList<>();
        try (InputStream in = AreaFile.class.getClassLoader().getResourceAsStream("area.csv")) {
            if (in == null) {
                LOGGER.warn("area.csv is not on the class path: no areas");
                return Collections.emptyList();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split(",", 4);
                Area a = new Area();
                a.setCode(Integer.valueOf(f[0].trim()));
                a.setParentCode(Integer.valueOf(f[1].trim()));
                a.setLevel(Integer.valueOf(f[2].trim()));
                a.setName(f[3].trim());
                areas.add(a);
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.error("area.csv can't be read", e);
        }
        return Collections.unmodifiableList(areas);
    }
}
