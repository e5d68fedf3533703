/*
 * MyBatis mapper for employee cookie records with Long keys, inheriting the base CRUD; its added
 * statements take a UserCookie filter, except refreshPlatformId, which binds ut, platformId and
 * companyId by their @Param names.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.po.EmployeeCookiePO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EmployeeCookieMapper extends BaseJdbcMapper<EmployeeCookiePO, Long> {

    void deleteByCookieValue(UserCookie userCookie);

    void refreshPlatformId(@Param("ut") String ut,@Param("platformId") Integer platformId, @Param("companyId") Long companyId);

    List<UserCookie> listCookieByUserId(UserCookie userCookie);

    void disabledAllCookie(UserCookie userCookie);
}
