/*
 * MyBatis mapper for user records keyed by Long. It adds an employee lookup by a User's username
 * or mobile and a batch insert of User objects bound as mobileUserVOS.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserCoreMapper extends BaseJdbcMapper<UUserPO, java.lang.Long> {

    EmployeePO queryEmployeeByUsernameOrMobile(User user);

    /**
     * 批量新增uuser&uuserIdentity&uUserLogin
     * @param mobileUserVOS
     */
    void batchInsert(@Param("mobileUserVOS") List<User> mobileUserVOS);
}
