/*
 * Writes user action log records, either singly or as a list bound under the parameter name insert
 * for the batch statement.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.po.UserActionLogPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActionLogMapper {
    public void insert(UserActionLogPO userActionLogPO);

    public void batchInsert(@Param("insert") List<UserActionLogPO> actionLogPOList);

}
