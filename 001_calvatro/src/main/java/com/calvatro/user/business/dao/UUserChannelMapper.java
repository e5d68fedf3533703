/*
 * A MyBatis mapper for user-channel link records (UUserChannel, keyed by Long) that adds to a
 * generic base mapper. Its extra methods look up and delete links by user id with a channel id or
 * channel codes, and map system codes, channel codes and third-party user numbers to one another.
 * MyBatis binds each method to a mapped statement by its name and exposes each @Param value under
 * that name, so renaming either one changes which statement or placeholder is used.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UUserChannel;

import java.util.List;

import javax.websocket.server.PathParam;

import ody.soa.ouser.response.UserGetUserIdByThirdUserNoResponse;

import org.apache.ibatis.annotations.Param;

/**
 * The generic arguments fix UUserChannel as the entity type and Long as the key type for every
 * inherited base operation.
 */
public interface UUserChannelMapper extends BaseJdbcMapper<UUserChannel, Long> {

    /**
     * 根据渠道用户id和渠道id查询渠道用户关联表ID
     * @param channelUserId 渠道用户id
     * @param channelId     渠道id
     * @return
     */
    Integer selectUserChannelByUserIdAndChannelId(@PathParam("userId") Long channelUserId, @PathParam("channelId") Integer channelId);

    /**
     * 根据userId 和 channelId 删除数据
     * @param channelUserId
     * @param channelId
     * @return
     */
    Integer deleteByUserIdAndChannelId(@Param("userId") Long channelUserId, @Param("channelId") Integer channelId);

    /**
     * 根据userId 和 渠道编码 删除(注销)用户渠道
     */
    Integer deleteByUserIdAndChannelId(@Param("userId") Long userId, @Param("channelCode") String channelCode,
            @Param("sysChannelCode") String sysChannelCode);

    /**
     * 根据sysCode,批量获取是否是新用户或者老用户
     * @param sysCodes
     * @return
     */
    List<String> checkUserIsNewOrOld(@Param("sysCode")String sysCodes);
    
    /**
     * The whole list is passed under the single name channelCodes, and each returned row comes
     * back as one String in the result list.
     */
    List<String> getUserSysCodesByChannelCodes(@Param("channelCodes") List<String> channelCodes);
    
    /**
     * This goes the other way from the channel-code lookup above, taking one system code and
     * returning its channel codes.
     */
    List<String> getChannelCodesBySysCode(@Param("sysCode") String sysCode);

    /**
     * 通过id查询
     * @param id
     * @return
     */
    List<UUserChannel> getUserChannelById(Long id);
    
    List<UserGetUserIdByThirdUserNoResponse> getUserIdByThirdUserNo(@Param("thirdUserNo") List<String> thirdUserNo);

    /**
     * Same result type as the one-argument overload, but channelIdList is also passed so the
     * lookup can take channel ids into account.
     */
    List<UserGetUserIdByThirdUserNoResponse> getUserIdByThirdUserNo(@Param("thirdUserNo") List<String> thirdUserNo,
            @Param("channelIdList") List<Integer> channelIdList);

    /**
     * A single String return means MyBatis expects at most one row, returning null for none and
     * throwing if several rows come back.
     */
    String getSysCode(@Param("channelCode")String channelCode);

    /**
     * It takes the same three keys as the channel-code delete, returning the matching link or null
     * when no row matches.
     */
    UUserChannel checkUserChannelDeregistered(@Param("userId") Long userId, @Param("channelCode") String channelCode,
            @Param("sysChannelCode") String sysChannelCode);

    UUserChannel selectUserChannel(Long userId, Long arg1);
}
