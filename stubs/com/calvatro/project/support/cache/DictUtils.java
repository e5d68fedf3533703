package com.calvatro.project.support.cache;

import com.calvatro.project.support.config.area.AreaFile;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.code.CodeFiles;

/**
 * Stand-in for the vendor framework's dictionary cache (not available here): the dictionaries
 * of this program's pool, read from dict.properties on the class path, one line a value:
 * {@code TYPE.code=name} (see {@link CodeFiles}); area names come from the area data
 * ({@link AreaFile}).
 */
public final class DictUtils {

    private DictUtils() {
    }

    public static String getName(String type, Object code) {
        if (code == null) {
            return null;
        }
        String text = String.valueOf(code);
        for (Code c : CodeFiles.codes(CodeFiles.OWN_FILE, type)) {
            if (c.getCode().equals(text)) {
                return c.getName();
            }
        }
        return null;
    }

    public static String getCode(String type, String name) {
        if (name == null) {
            return null;
        }
        for (Code c : CodeFiles.codes(CodeFiles.OWN_FILE, type)) {
            if (name.equals(c.getName())) {
                return c.getCode();
            }
        }
        return null;
    }

    /** The name of the area with this code under this parent, or null. */
    public static String getAreaName(int code, int parentCode) {
        return AreaFile.name(code, parentCode);
    }
}
