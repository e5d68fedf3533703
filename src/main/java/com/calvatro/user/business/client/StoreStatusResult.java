/*
 * Wraps a list of StoreStatusByOrgIdDTO under data; the list is null until set and is returned by
 * reference.
 */
package com.calvatro.user.business.client;

import com.calvatro.user.model.dto.StoreStatusByOrgIdDTO;

import java.util.List;

public class StoreStatusResult {
    private List<StoreStatusByOrgIdDTO> data;

    public List<StoreStatusByOrgIdDTO> getData() {
        return data;
    }

    public void setData(List<StoreStatusByOrgIdDTO> data) {
        this.data = data;
    }
}
