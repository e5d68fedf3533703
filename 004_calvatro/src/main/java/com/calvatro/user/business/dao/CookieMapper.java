/*
 * Stores user cookies: insert, delete by cookie value, list by user id, and disable all cookies
 * matching a UserCookie.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.UserCookie;

import java.util.List;

public interface CookieMapper {

    void insert(UserCookie userCookie);

    void deleteByCookieValue(UserCookie userCookie);

    List<UserCookie> listCookieByUserId(UserCookie userCookie);

    void disabledAllCookie(UserCookie userCookie);
}
