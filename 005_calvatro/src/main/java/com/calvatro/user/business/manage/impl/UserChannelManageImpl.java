/*
 * Manages a user's row in a channel (UUserChannel, found by user id plus numeric channel code) and
 * the per-registration-source sub-records (UUserChannelSub) that hang off that row. The add and
 * update paths first run validate, which checks the required fields, confirms the user exists and
 * resolves the system channel code. If the user has no channel row yet, they create one through
 * addUserChannel before writing the sub-record. addUserChannel picks a member type and base level,
 * inserts the row, publishes a register message and refreshes the member cache. Wherever a channel
 * row is looked up or created, channelCode goes through Long.parseLong, so a non-numeric code
 * fails with NumberFormatException.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.crm.model.dto.MemberTypeVO;
import com.calvatro.crm.model.dto.UcMembershipLevelVO;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.common.enums.UserChannelRegSource;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserChannelSubMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.facade.channel.SysChannelFacade;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UserChannelManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.model.dto.SubMemberInfoDTO;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserChannelSub;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.ChannelVO;
import com.calvatro.user.model.vo.UUserChannelSubVo;
import com.calvatro.user.model.vo.UUserChannelVo;
import com.calvatro.user.model.vo.UUserVO;

import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserChannelManageImpl extends OdyEntityService<UUserChannelSub,UUserChannelSubVo,PageQueryArgs,QueryArgs,UUserChannelSubMapper> implements UserChannelManage{
    @Autowired
    UUserChannelSubMapper uUserChannelSubMapper;
    @Autowired
    UserManage userManage;
    @Autowired
    ChannelMapper channelMapper;
    @Autowired
    UUserChannelMapper uUserChannelMapper;
    @Autowired
    MemberTypeMapper memberTypeMapper;
    @Autowired
    UcMembershipLevelMapper ucMembershipLevelMapper;

    /**
     * Used only after a new channel row is inserted, to announce the registration.
     */
    @Autowired
    SendMqService sendMqService;

    /**
     * Used only by validate, to map the caller's channel code to the system channel code.
     */
    @Autowired
    SysChannelFacade sysChannelFacade;

    @Override
    protected UUserChannelSubMapper getMapper() {
        return uUserChannelSubMapper;
    }

    @Override
    @Transactional
    public UUserChannelSubVo updateUserChannelSub(SubMemberInfoDTO dto) {
        Long userId = dto.getUserId();
        String channelCode = dto.getChannelCode();
        String regSource = dto.getRegSource();
        // An unknown source fails before any lookup; the enum's name is later copied into the row
        // as the source display name.
        UserChannelRegSource regSourceE = UserChannelRegSource.keyOf(regSource);
        if (regSourceE == null) {
            throw new RuntimeException("注册来源不存在.");
        }
        // Validation runs before the channel lookup, so a missing user or an unmapped channel
        // throws before anything is inserted.
        ChannelVO sys = validate(dto);
        UUserChannel userChannel = uUserChannelMapper.selectUserChannel(userId, Long.parseLong(channelCode));
        // An update for a user who has no channel row registers one first, so this method can
        // create the channel as a side effect.
        if(null==userChannel){
            //走注册
            userChannel = this.addUserChannel(sys, userId);
        }
        if(null!=userChannel && userChannel.getId()!=null){
            Long userChannelId = userChannel.getId();
            // The sub is built fresh rather than loaded, so any field the dto lacks is null here,
            // and the returned VO shows only what was sent, not the stored row.
            UUserChannelSub sub = new UUserChannelSub();
            String param = dto.getParam();
            sub.setParam(param);
            sub.setUserChannelId(userChannelId);
            sub.setRegSource(regSource);
            sub.setRegSourceName(regSourceE.name);
            String outRelationId = dto.getOutRelationId();
            sub.setOutRelationId(outRelationId);
            Date regTime = dto.getRegTime();
            sub.setRegTime(regTime);
            Date effectDeadline = dto.getEffectDeadline();
            sub.setEffectDeadline(effectDeadline);
            // Only a value of exactly 1 is copied; null, 0 or any other value leaves isDeleted
            // unset on the sub.
            if(null!=dto.getIsDeleted()&&dto.getIsDeleted()==1){
                sub.setIsDeleted(1);
            }
            // Any mapper failure is logged and rethrown as a RuntimeException, which under
            // @Transactional rolls back a channel row created above.
            try {
                 uUserChannelSubMapper.updateUserChannelSub(sub);
            }catch (Exception e){
                logger.error(e.getMessage(), e);
                throw new RuntimeException("更新失败");
            }
            UUserChannelSubVo vo  =sub.convertTo(UUserChannelSubVo.class);
            return vo;
        }
        // Reached only when the channel row, found or freshly created, has no id.
        throw new RuntimeException("无该用户渠道会员数据");
    }

    @Override
    @Transactional
    public UUserChannelSubVo addUserChannelSub(SubMemberInfoDTO dto) {
        Long userId = dto.getUserId();
        String channelCode = dto.getChannelCode();
        String regSource = dto.getRegSource();
        UserChannelRegSource regSourceE = UserChannelRegSource.keyOf(regSource);
        if (regSourceE == null) {
            throw new RuntimeException("注册来源不存在.");
        }

        ChannelVO sys = validate(dto);
        UUserChannel userChannel = uUserChannelMapper.selectUserChannel(userId, Long.parseLong(channelCode));
        if (null == userChannel) {
            //走注册
            userChannel = this.addUserChannel(sys, userId);
        }
        if (null != userChannel && userChannel.getId() != null) {
            Long userChannelId = userChannel.getId();
            UUserChannelSub sub = null;

            // 已存在则直接返回
            sub = uUserChannelSubMapper.get(new Q()
                    .eq("user_channel_id", userChannel.getId())
                    .eq("reg_source", regSource));
            // This makes the call idempotent per (user_channel_id, reg_source). The lookup does
            // not filter on is_deleted, so a soft-deleted sub is also returned as is.
            if(sub!=null){
                return sub.convertTo(UUserChannelSubVo.class);
            }
            sub = new UUserChannelSub();
            // An empty or null param stays unset, whereas the update path writes whatever param it
            // is given.
            if (dto.getParam() != null && !dto.getParam().isEmpty()) {
                sub.setParam(dto.getParam());
            }
            sub.setUserChannelId(userChannelId);
            sub.setRegSource(regSource);
            sub.setRegSourceName(regSourceE.name);
            sub.setOutRelationId(dto.getOutRelationId());
            sub.setIsDeleted(0);
            sub.setRegTime(dto.getRegTime());
            sub.setEffectDeadline(dto.getEffectDeadline());
            // The random UUID becomes the sub member number that getUserhannelSub can later look
            // up directly.
            String subMemberNo = UUID.randomUUID().toString();
            sub.setSubMemberNo(subMemberNo);
            try {
                // Both branches below end in the same business exception code, so callers cannot
                // tell a constraint violation from any other insert failure.
                uUserChannelSubMapper.add(new InsertParam<>(sub));
            } catch (Exception e) {
                Throwable cause = e.getCause();
                if(cause instanceof SQLIntegrityConstraintViolationException){
                    String errMsg = ((SQLIntegrityConstraintViolationException) cause).getMessage();
                    logger.error("e.getMessage:{}", e.getMessage());
                    throw OdyExceptionFactory.businessException("050139");
                }
                logger.error("e.getMessage:{}", e.getMessage());
                throw OdyExceptionFactory.businessException("050139");
            }
            UUserChannelSubVo vo = sub.convertTo(UUserChannelSubVo.class);
            return vo;
        }
        throw new RuntimeException("无该用户渠道会员数据");

    }

    @Override
    public UUserChannelSubVo getUserhannelSub(Long userId, String channelCode, String regSource, String subMemberNo) {
        // A non-blank subMemberNo takes precedence, and userId, channelCode and regSource are then
        // ignored entirely.
        if (null != subMemberNo && !StringUtils.trim(subMemberNo).isEmpty()){
            if (null != subMemberNo) {
                UUserChannelSub sub = uUserChannelSubMapper.get(new Q().eq("sub_member_no",subMemberNo));
                // A miss yields an empty VO rather than null, so callers must check its fields to
                // detect absence.
                if(sub==null){
                    return new UUserChannelSubVo();
                }
                UUserChannelSubVo vo = sub.convertTo(UUserChannelSubVo.class);
                return vo;
            } else {
                return null;
            }
        }
        // Without a subMemberNo, all three identifying arguments are required and the user must
        // exist.
        if(userId==null)throw new RuntimeException("userId不得为空");
        if(null==channelCode|| StringUtils.trim(channelCode).isEmpty()){
            throw new RuntimeException("channelCode不得为空");
        }
        if(null==regSource||StringUtils.trim(regSource).isEmpty()){
            throw new RuntimeException("regSource不得为空");
        }
        UUserVO user = userManage.getById(userId);
        if(user==null){
            throw new RuntimeException("查不到该用户数据");
        }
        ChannelVO channelVO = new ChannelVO();
        channelVO.setChannelCode(channelCode);
        // This read path checks the channel through channelMapper.queryBySysCode, unlike validate,
        // which asks SysChannelFacade.
        ChannelVO sys = channelMapper.queryBySysCode(channelVO);
        if(sys==null){
            throw new RuntimeException("无此渠道数据");
        }
        UUserChannel userChannel = uUserChannelMapper.selectUserChannel(userId, Long.parseLong(channelCode));
        // Reads never register a channel; a missing channel row or sub-record both come back as an
        // empty VO.
        if (null == userChannel) {
            return new UUserChannelSubVo();
        }
        UUserChannelSub sub = uUserChannelSubMapper.get(new Q()
                .eq("user_channel_id", userChannel.getId())
                .eq("reg_source", regSource));
        if(sub==null){
              return new UUserChannelSubVo();
        }
        UUserChannelSubVo vo = sub.convertTo(UUserChannelSubVo.class);
        return vo;
    }


    /**
     * Returns a ChannelVO carrying both the caller's channel code and the resolved system code,
     * which is exactly the input addUserChannel reads.
     */
    private ChannelVO validate(SubMemberInfoDTO dto) {
        Long userId = dto.getUserId();
        String channelCode = dto.getChannelCode();
        String regSource = dto.getRegSource();

        if (userId == null) {
            throw new RuntimeException("userId不得为空");
        }
        if (null == channelCode || channelCode.trim().isEmpty()) {
            throw new RuntimeException("channelCode不得为空");
        }
        if (null == regSource || regSource.trim().isEmpty()) {
            throw new RuntimeException("regSource不得为空");
        }
        UUserVO user = userManage.getById(userId);
        if (user == null) {
            throw new RuntimeException("查不到该用户数据");
        }
        // 查询中台渠道
        String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(channelCode);
        if (null == sysChannelCode || sysChannelCode.trim().isEmpty()) {
            throw new RuntimeException("无此渠道数据");
        }
        ChannelVO channelVO = new ChannelVO();
        channelVO.setChannelCode(channelCode);
        channelVO.setSysChannelCode(sysChannelCode);

        return channelVO;
    }


    /**
     * 注册会员到中台
     *
     * @param sys
     * @param userId
     */
    @Override
    @Transactional
    public UUserChannel addUserChannel(ChannelVO sys, Long userId) {
        String channelCode = sys.getChannelCode();
        String sysChannelCode = sys.getSysChannelCode();
        // The company id is set in SystemContext before the lookups, and the same value is read
        // back for the level query.
        SystemContext.setCompanyId(2915L);
        // When no member type matches the system channel code, both ids stay null and the row is
        // inserted without a type or level.
        MemberTypeVO dto = memberTypeMapper.getType(null, sysChannelCode);
        Long memberTypeId = null;
        Long memberLevelId = null;
        if (null != dto) {
            // Takes the base level of the matched type; its id becomes the new row's starting
            // level.
            UcMembershipLevelVO vo = ucMembershipLevelMapper.getBaseLevelByMemberType(dto.getType(), SystemContext.getCompanyId());
            memberTypeId = dto.getId();
            memberLevelId = vo.getId();
        }
        UUserChannel channel = new UUserChannel();
        // The channel code fills channelId (parsed), channelCode and thirdUserNo alike.
        channel.setChannelId(Long.parseLong(channelCode));
        channel.setChannelCode(channelCode);
        channel.setUserId(userId);
        channel.setSysChannelCode(sysChannelCode);
        channel.setSourceType(0);
        channel.setStatus(1);
        channel.setRegisterTime(new Date());
        channel.setIsDeleted(0);
        channel.setDestroyStatus(0);
        channel.setThirdUserNo(channelCode);
        channel.setMemberTypeId(memberTypeId);
        channel.setMemberLevelId(memberLevelId);
        // The insert, the register message and the cache refresh share one try block, so a failure
        // in the message or cache step after a successful insert also surfaces as the save error
        // and rolls back the transaction.
        try {
            uUserChannelMapper.add(new InsertParam<UUserChannel>(channel));
            User temp = new User();
            UUserVO user = this.userManage.get(new Q().eq("id", userId));
            temp.setCompanyId(user.getCompanyId());
            temp.setId(channel.getUserId());
            temp.setUserId(channel.getUserId());
            // The user's stored mobile is decrypted here, so the message carries the plain number.
            temp.setMobile(AESUtil3.decrypt(user.getMobile()));
            temp.setChannelCode(channel.getChannelCode());
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_REGISTER, temp);
            /***--------------------刷新新会员体系缓存--------------------*/
            MemberContainer.refreshMemberCache(userId);
        } catch (Exception e) {
            // Every failure path throws the same RuntimeException; matching the unique index name
            // only changes what is logged.
            Throwable cause = e.getCause();
            if(cause instanceof SQLIntegrityConstraintViolationException){
                String errMsg = ((SQLIntegrityConstraintViolationException) cause).getMessage();
                if(StringUtils.isNotBlank(errMsg) && errMsg.indexOf("uk_idx_userid_delete_channelid") != -1){
                    logger.error("mysql唯一索引重复,UUserChannel{}", errMsg.toString());
                    throw new RuntimeException("数据保存出错");
                }
                logger.error("e.getMessage:{}", e.getMessage());
                throw new RuntimeException("数据保存出错");
            }
            logger.error("e.getMessage:{}", e.getMessage());
            throw new RuntimeException("数据保存出错");
        }
        return channel;
    }

    @Override
    public List<UUserChannelSub> getUserChannelRegSourceArr(Long userId, String channelCode) {
        List<UUserChannelSub> list = null;
        UUserChannel userChannel = uUserChannelMapper.selectUserChannel(userId, Long.parseLong(channelCode));
        if(null==userChannel||userChannel.getId()==null){
            list = new ArrayList<>();
            // Double-brace initialisation makes an anonymous subclass of UUserChannelSub holding
            // just the source code and name.
            list.add(new UUserChannelSub(){{setRegSource("default");setRegSourceName("其他");}});
            return list;
        }
        Long userChannelId = userChannel.getId();
        // Only sub-records not soft-deleted are listed, unlike the existence check in
        // addUserChannelSub.
        list = uUserChannelSubMapper.list(new Q().eq("user_channel_id",userChannelId).eq("is_deleted",0));
        if(list==null){
            list = new ArrayList<>();
        }
        list.add(new UUserChannelSub(){{setRegSource("default");setRegSourceName("其他");}});
        return list;
    }

    @Override
    public List<UUserChannelVo> getUserChannelInfo(Long userId, String sysChannelCode) {
        // Filters by system channel code rather than by the numeric channel code, so no parsing
        // happens here.
        List<UUserChannelVo> list = uUserChannelSubMapper.getUserChannelSubInfos(userId,sysChannelCode);
        return list;
    }

    @Override
    public UUserChannel getUserChannelByUserId(Long userId, String channelCode) {
        // A plain lookup that never triggers registration.
        return uUserChannelMapper.selectUserChannel(userId, Long.parseLong(channelCode));
    }
}
