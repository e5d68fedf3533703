/*
 * Captcha persistence: insert, count and update by a UCaptchasPO, list older ids, and disable a
 * batch of ids bound as ids.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.po.UCaptchasPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CaptchaMapper {

    void insert(UCaptchasPO UCaptchasPO);

    int selectCount(UCaptchasPO UCaptchasPO);

    int update(UCaptchasPO UCaptchasPO);

    void disabledByIds(@Param("ids") List<Long> ids);

    List<Long> listOldId(UCaptchasPO UCaptchasPO);
}
