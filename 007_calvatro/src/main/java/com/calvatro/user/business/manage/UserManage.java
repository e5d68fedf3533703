/*
 * Service contract for member records. It layers several operations on top of the generic
 * IBaseService operations keyed by Long ids: member detail lookups, listing the channels (stores)
 * a user belongs to, combined base-and-account queries, and status or profile updates.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.UserInputDTO;
import com.calvatro.ouser.center.model.dto.input.UserActionLogInDto;
import com.calvatro.ouser.center.model.dto.input.UserDetailInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.UserAccountOutDTO;
import com.calvatro.ouser.center.model.vo.Channel;
import com.calvatro.ouser.center.model.vo.UserDetailInfoVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.vo.UUserVO;

import java.util.List;

/**
 * The type parameters bind the generic service to UUserPO for persistence and UUserVO for views,
 * with the shared PageQueryArgs and QueryArgs as query arguments.
 */
public interface UserManage extends IBaseService<Long, UUserPO, IEntity, UUserVO, PageQueryArgs, QueryArgs> {

    /**
     * 根据b2cUserId获取会员信息
     *
     * @param userDetailInfoVO
     * @return
     */
    UserDetailInfoVO getUserBaseInfoById(UserDetailInfoVO userDetailInfoVO);

    /**
     * 查询用户所属门店列表
     * @param userId
     * @return
     */
    List<Channel> getChannelsByUserId(Long userId);

    /**
     * 查询基本信息和账户信息
     * @param dto
     * @return
     */
    public UserAccountOutDTO getAccountInfoById(UserActionLogInDto dto);


    /**
     * 更新用户信息
     * - 1. 冻结、解冻用户
     * - 2. 更新会员身份
     * - 3.发送认证码
     * @return
     */
    boolean updateUserStatus(UserInputDTO dto);

    /**
     * 修改用户信息
     * @param dto
     */
    public void updateUserInfo(UserDetailInfoInDTO dto);
}
