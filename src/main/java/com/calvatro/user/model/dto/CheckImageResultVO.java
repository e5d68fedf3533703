/*
 * Holds three Strings, code, image and imageKey. None is checked or derived from another, and each
 * reads null until set.
 */
package com.calvatro.user.model.dto;

public class CheckImageResultVO {
    private String code;
    private String image;
    private String imageKey;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }
}
