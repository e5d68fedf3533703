/*
 * Declares user channel operations on the shared base service, which is typed for sub-channel
 * records keyed by Long ids. Sub-channel entries are added or updated from member info. They are
 * read back by user id, channel code, regSource and startCard, or by user id and regSource.
 * Top-level channel records are added from a channel view object for a user and read by user id
 * and channel code.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.SubMemberInfoDTO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserChannelSub;
import com.calvatro.user.model.vo.ChannelVO;
import com.calvatro.user.model.vo.UUserChannelSubVo;
import com.calvatro.user.model.vo.UUserChannelVo;

import java.util.List;

public interface UserChannelManage extends IBaseService<Long, UUserChannelSub, IEntity, UUserChannelSubVo, PageQueryArgs, QueryArgs> {

    /**
     * 新增上级用户信息(二维码)
     * @param memberInfoDTO
     * @return
     */
    UUserChannelSubVo addUserChannelSub(SubMemberInfoDTO memberInfoDTO);

    /**
     * 更新上级用户信息 发送明码时使用(针对重新注册的strCard)
     * @param memberInfoDTO
     * @return
     */
    UUserChannelSubVo updateUserChannelSub(SubMemberInfoDTO memberInfoDTO);

    /**
     * Needs all four keys and returns a single view object, not a list.
     */
    UUserChannelSubVo getUserhannelSub(Long userId, String channelCode, String regSource, String startCard);

    UUserChannel addUserChannel(ChannelVO channelVO,Long userId);

    /**
     * Returns raw sub-channel records rather than view objects.
     */
    List<UUserChannelSub> getUserChannelRegSourceArr(Long userId, String regSource);

    List<UUserChannelVo> getUserChannelInfo(Long userId, String channelCode);


    
    /**
     * Returns one channel record for the user id and channel code, while getUserChannelInfo
     * returns a list of view objects for the same two keys.
     */
    UUserChannel getUserChannelByUserId(Long userId, String channelCode);
}
