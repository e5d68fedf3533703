/*
 * Reads employee login records and writes a login record for a user, both through LoginLogMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.user.business.dao.LoginLogMapper;
import com.calvatro.user.business.manage.LoginLogManage;
import com.calvatro.user.model.dto.LoginLogVO;
import com.calvatro.user.model.dto.input.StoreTerminaInDTO;
import com.calvatro.user.model.po.UUserLoginPO;
import com.calvatro.user.model.po.User;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service
@EnableAsync
public class LoginLogManageImpl implements LoginLogManage {

    @Autowired
    private LoginLogMapper loginLogMapper;

    /**
     * 查询员工登录信息
     *
     * @param storeTerminaInDTO 查询参数
     * @return
     */
    @Override
    public List<LoginLogVO> queryEmployeeLoginLog(StoreTerminaInDTO storeTerminaInDTO) {
        // Passes the query DTO straight to the mapper; any filtering is whatever
        // queryEmployeeLoginLog applies.
        return loginLogMapper.queryEmployeeLoginLog(storeTerminaInDTO);
    }

    @Override
    public void insertLoginLogWithTx(User user) {
        // Builds the record from the User, with login result 1 and the current time as the login
        // time. entityType is stored in its string form, or null when absent, and user itself must
        // be non-null.
        UUserLoginPO userLogin = new UUserLoginPO();
        userLogin.setLoginResult(1);
        userLogin.setUserId(user.getId());
        userLogin.setUsername(user.getUsername());
        userLogin.setLoginTime(new Date());
        userLogin.setEntityid(user.getEntityId());
        userLogin.setDeviceInfo(user.getDeviceInfo());
        userLogin.setEntitytype(user.getEntityType() == null ? null : user.getEntityType().toString());
        loginLogMapper.insert(userLogin);
    }

}
