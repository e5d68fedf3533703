package com.calvatro.project.support.config.code;

/**
 * Stand-in for the vendor framework's dictionary entry (not available here): one code of a
 * category, with its display name.
 */
public class Code {

    private String category;
    private String code;
    private String name;

    public Code() {
    }

    public Code(String category, String code, String name) {
        this.category = category;
        this.code = code;
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
