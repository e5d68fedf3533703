/*
 * Holds one name string used as employee query input.
 */
package com.calvatro.user.model.dto.input;

public class QueryEmployeeDTO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
