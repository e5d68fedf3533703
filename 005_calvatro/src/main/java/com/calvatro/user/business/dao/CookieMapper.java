/*
 * MyBatis mapper for UserCookie rows: insert, delete by cookie value, list or disable by user, and
 * fetch one by user id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.UserCookie;

import java.util.List;

public interface CookieMapper {

    void insert(UserCookie cookie);

    void deleteByCookieValue(UserCookie cookie);

    List<UserCookie> listCookieByUserId(UserCookie userCookie);

    void disabledAllCookie(UserCookie cookie);

    UserCookie getCookieByUserId(Long userId);
}
