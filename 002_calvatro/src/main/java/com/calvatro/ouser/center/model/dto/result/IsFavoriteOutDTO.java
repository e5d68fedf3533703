/*
 * Holds a single Integer flag telling whether something is favourited, with a plain getter and
 * setter.
 */
package com.calvatro.ouser.center.model.dto.result;

public class IsFavoriteOutDTO {

    /** 是否收藏 */
    private Integer isFavorite;

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }
}
