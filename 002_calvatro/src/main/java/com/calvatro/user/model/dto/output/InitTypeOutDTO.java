/*
 * Holds two nullable Boolean flags, one for a mobile captcha and one for an image captcha. Each
 * flag has no default and is set and read through plain accessors.
 */
package com.calvatro.user.model.dto.output;

import java.io.Serializable;

public class InitTypeOutDTO implements Serializable {

    private Boolean needMobileCaptcha;

    private Boolean needImgCaptcha;

    public Boolean getNeedMobileCaptcha() {
        return needMobileCaptcha;
    }

    public void setNeedMobileCaptcha(Boolean needMobileCaptcha) {
        this.needMobileCaptcha = needMobileCaptcha;
    }

    public Boolean getNeedImgCaptcha() {
        return needImgCaptcha;
    }

    public void setNeedImgCaptcha(Boolean needImgCaptcha) {
        this.needImgCaptcha = needImgCaptcha;
    }
}
