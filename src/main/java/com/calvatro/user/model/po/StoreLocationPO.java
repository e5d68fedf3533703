package com.calvatro.user.model.po;

public class StoreLocationPO {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
