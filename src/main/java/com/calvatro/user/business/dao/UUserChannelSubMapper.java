/*
 * MyBatis mapper for UUserChannelSub rows: an update from one row and a lookup of rows by user id
 * and system channel code.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UUserChannelSub;
import com.calvatro.user.model.vo.UUserChannelVo;

import java.util.List;

public interface UUserChannelSubMapper extends BaseJdbcMapper<UUserChannelSub, Long> {

    int updateUserChannelSub(UUserChannelSub sub);

    /**
     * Two unannotated parameters, so the mapped SQL must name them the way MyBatis exposes them.
     */
    List<UUserChannelVo> getUserChannelSubInfos(Long userId, String sysChannelCode);
}
