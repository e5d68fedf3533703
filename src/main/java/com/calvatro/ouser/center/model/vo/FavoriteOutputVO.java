/*
 * Result bean for favorite operations: a String code and message, the favorite id, and a flag for
 * whether the entity is a favorite.
 */
package com.calvatro.ouser.center.model.vo;

public class FavoriteOutputVO {
    private String code;
    private Long favoriteId;
    /**
     * Integer flag, so it can be null as well as any number; this class assigns no meaning to its
     * values.
     */
    private Integer isFavorite;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(Long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
