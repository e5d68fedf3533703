/*
 * Reads employee login logs and records successful logins, passing both straight to
 * LoginLogMapper; the insert builds its row from the given User object rather than from request
 * data.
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

    @Override
    public List<LoginLogVO> queryEmployeeLoginLog(StoreTerminaInDTO storeTerminaInDTO) {
        return loginLogMapper.queryEmployeeLoginLog(storeTerminaInDTO);
    }

    @Override
    public void insertLoginLogWithTx(User mobileUserVO) {
        // Each call inserts a new row with login result fixed at 1 and the current time, so
        // repeated logins add rows instead of updating one.
        UUserLoginPO uUserLogin = new UUserLoginPO();
        // 1：登录成功
        uUserLogin.setLoginResult(1);
        uUserLogin.setUserId(mobileUserVO.getId());
        uUserLogin.setUsername(mobileUserVO.getUsername());
        uUserLogin.setLoginTime(new Date());
        uUserLogin.setEntityid(mobileUserVO.getEntityId());
        uUserLogin.setDeviceInfo(mobileUserVO.getDeviceInfo());
        // Stores the entity type in its string form; a null entity type stays null instead of
        // becoming the text "null".
        uUserLogin.setEntitytype(mobileUserVO.getEntityType() == null ? null :mobileUserVO.getEntityType().toString());

        loginLogMapper.insert(uUserLogin);
    }
}
