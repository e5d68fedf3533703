/*
 * Carries one selectable entry as a name and value pair with an Integer checked marker. All three
 * start null, and the setters store them unchecked.
 */
package com.calvatro.user.model.vo;

public class LangVO {
    private Integer checked;
    private String name;
    private String value;

    public Integer getChecked() {
        return checked;
    }

    public void setChecked(Integer checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
