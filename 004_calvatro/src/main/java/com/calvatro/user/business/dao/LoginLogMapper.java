/*
 * MyBatis mapper for login records: one query filtered by a StoreTerminaInDTO that returns
 * LoginLogVO rows, and one insert that takes a UUserLoginPO.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.LoginLogVO;
import com.calvatro.user.model.dto.input.StoreTerminaInDTO;
import com.calvatro.user.model.po.UUserLoginPO;

import java.util.List;

public interface LoginLogMapper {
    List<LoginLogVO> queryEmployeeLoginLog(StoreTerminaInDTO storeTerminaInDTO);

    void insert(UUserLoginPO uUserLoginPO);
}
