package com.calvatro.project.support.config.switcher;

/**
 * Stand-in for the vendor framework's switch setting (not available here): a named switch of
 * a type (1 module, 2 function), on = 1 or off = 0.
 */
public class SwitchConfig {

    private String key;
    private String name;
    private Integer type;
    private Integer on;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getOn() {
        return on;
    }

    public void setOn(Integer on) {
        this.on = on;
    }
}
