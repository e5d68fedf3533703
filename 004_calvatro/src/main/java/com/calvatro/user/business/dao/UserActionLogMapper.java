/*
 * MyBatis mapper for user action logs: a query built from a UserActionLogInDto filter, and a batch
 * update that binds its list as list and returns the row count MyBatis reports.
 */
package com.calvatro.user.business.dao;

import com.calvatro.ouser.center.model.dto.input.UserActionLogInDto;
import com.calvatro.ouser.center.model.dto.result.UserActionLogResultDto;
import com.calvatro.ouser.center.model.po.UserActionLogPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserActionLogMapper {

    List<UserActionLogResultDto> queryUserActionLogsLyf(UserActionLogInDto in);

    /**
     * 批量更新用户行为日志
     * @param userActionLogPOList 更新日志
     * @return 更新结果
     */
    int batchUpdate(@Param("list") List<UserActionLogPO> userActionLogPOList);
}
