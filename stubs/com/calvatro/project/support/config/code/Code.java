package com.calvatro.project.support.config.code;

/**
 * Stand-in for the vendor framework's dictionary entry (not available here): one code of a
 * category, with its display name.
 */
public class Code {

    private final String category;
    private final String code;
    private final String name;

    public Code(String category, String code, String name) {
        this.category = category;
        this.code = code;
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
