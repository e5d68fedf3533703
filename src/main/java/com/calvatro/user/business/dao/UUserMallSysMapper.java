/*
 * MyBatis mapper for user mall-system links: list by user, one link by user and system code, and
 * delete by the same pair.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UUserMallSys;
import com.calvatro.user.model.vo.UserMallSysVo;

import java.util.List;

public interface UUserMallSysMapper extends BaseJdbcMapper<UUserMallSys, Long> {

    List<UserMallSysVo> queryUserMallSysByUserId(Long userId);

    UUserMallSys getUserMallSys(Long userId, String sysCode);

    /**
     * Returns the number of rows deleted as an Integer.
     */
    Integer deleteUserMallSys(Long userId, String sysCode);
}
