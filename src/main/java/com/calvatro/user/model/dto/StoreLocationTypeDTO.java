package com.calvatro.user.model.dto;

public class StoreLocationTypeDTO {
    private Integer locationType;
    private String locationTypeName;


    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
    }

    public void setLocationTypeName(String locationTypeName) {
        this.locationTypeName = locationTypeName;
    }
}
