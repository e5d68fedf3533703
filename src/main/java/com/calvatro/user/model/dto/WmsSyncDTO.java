package com.calvatro.user.model.dto;

public class WmsSyncDTO {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
