/*
 * Declares reading employee login logs by a StoreTerminaInDTO filter, and writing one log entry
 * from a User, which returns nothing to the caller.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.LoginLogVO;
import com.calvatro.user.model.dto.input.StoreTerminaInDTO;
import com.calvatro.user.model.po.User;

import java.util.List;

public interface LoginLogManage {

    /**
     * 查询员工登录日志列表
     * @param inputDTO
     * @return
     */
    List<LoginLogVO> queryEmployeeLoginLog(StoreTerminaInDTO inputDTO);

    /**
     * 插入登录日志
     * @param user
     */
    void insertLoginLogWithTx(User user);
}
