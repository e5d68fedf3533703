/*
 * MyBatis mapper for call-log rows that inherits BaseMapper's members, typed on FunctionCallLogPO
 * with Long as the second type argument. Every method declared here takes a FunctionCallLogPO as
 * both filter and payload. The last-record lookup returns a List, so callers must cope with zero
 * or several rows.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.FunctionCallLogPO;

import java.util.List;

/**
 * @Description: 功能调用的日志记录表 CRUD
 */
public interface FunctionCallLogMapper extends BaseMapper<FunctionCallLogPO, Long> {

    void insertLog(FunctionCallLogPO functionCallLogPO);

    void updateSyncDataLog(FunctionCallLogPO functionCallLogPO);

    /**
     * 获取指定任务的最后一次调方记录的更新时间；
     * @param functionCallLogPO
     * @return
     */

    List<FunctionCallLogPO> queryFunctionCallLogLast(FunctionCallLogPO functionCallLogPO);
}
