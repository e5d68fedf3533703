/*
 * Pairs one code string with an array of category strings.
 */
package com.calvatro.user.model.dto;

public class CodeDTO {
    /**
     * The array is stored and returned as the same object, so editing its elements on either side
     * changes what the other sees.
     */
    private String[] categories;
    private String code;

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
