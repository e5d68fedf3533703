/*
 * Declares captcha operations for sending and verifying, plus creating a sign string from a
 * CaptchasVO and checking a CaptchasVO's sign for validity.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.CaptchasVO;

public interface CaptchasManage {

    void verifyCaptchasWithTx(CaptchasVO captchasVO);

    void sendCaptchasWithTx(CaptchasVO captchasVO);

    boolean signValid(CaptchasVO captchas);

    String createSign(CaptchasVO captchas);
}
