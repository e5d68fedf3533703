/*
 * Manages link rows between a user and a business system named by sysCode, with storage delegated
 * to the mapper. Lookup and deletion require a non-null userId and, where used, a non-blank
 * sysCode, and throw SimpleBusinessException otherwise. Registration is idempotent per user and
 * sysCode: an existing link is kept as is, otherwise a new one is inserted with fixed initial
 * values.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UUserMallSysMapper;
import com.calvatro.user.business.manage.UserMallSysManage;
import com.calvatro.user.model.po.UUserMallSys;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UserMallSysVo;

import java.util.Date;
import java.util.List;

import ody.soa.util.CommonConstant;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserMallSysManageImpl extends OdyEntityService<UUserMallSys, UserMallSysVo, PageQueryArgs, QueryArgs, UUserMallSysMapper> implements UserMallSysManage {
    @Autowired
    UUserMallSysMapper uUserMallSysMapper;


    @Override
    protected UUserMallSysMapper getMapper() {
        return uUserMallSysMapper;
    }

    @Override
    public List<UserMallSysVo> queryUserMallSysByUserId(Long userId) {
        if(null == userId){
            throw new SimpleBusinessException("userId 为必传参数.");
        }

        // The mapper's list is returned directly, with no check for an empty result.
        List<UserMallSysVo> list = uUserMallSysMapper.queryUserMallSysByUserId(userId);
        return list;
    }

    @Override
    public UserMallSysVo getUserMallSys(Long userId, String sysCode) {
        if(null == userId){
            throw new SimpleBusinessException("userId 为必传参数.");
        }

        if(null == sysCode || sysCode.trim().isEmpty()){
            throw new SimpleBusinessException("sysCode 为必传参数.");
        }

        UUserMallSys userMallSys = uUserMallSysMapper.getUserMallSys(userId, sysCode);
        // Unlike the list query, a missing single link is reported as an error rather than
        // returned as null.
        if(userMallSys == null){
            throw new SimpleBusinessException("业务系统会员不存在.");
        }
        UserMallSysVo vo = userMallSys.convertTo(UserMallSysVo.class);
        return vo;
    }

    @Override
    public Integer deleteUserMallSys(Long userId, String sysCode) {
        if(null == userId){
            throw new SimpleBusinessException("userId 为必传参数.");
        }

        if(null == sysCode || sysCode.trim().isEmpty()){
            throw new SimpleBusinessException("sysCode 为必传参数.");
        }

        // The mapper's result is returned directly to the caller.
        return uUserMallSysMapper.deleteUserMallSys(userId, sysCode);
    }

    @Override
    public void registerUserMallSys(User user, String sysCode) {
        Long userId = user.getId();
        // The user must already carry an id, so registration has to follow user creation.
        if(userId == null){
            throw new SimpleBusinessException("创建用户失败,userId不存在.");
        }
        UUserMallSys userMallSys = uUserMallSysMapper.getUserMallSys(userId, sysCode);
        // An existing link for this user and sysCode ends registration with no changes.
        if(userMallSys != null){
            return;
        }
        userMallSys = new UUserMallSys();
        userMallSys.setUserId(userId);
        userMallSys.setSysCode(sysCode);
        // New links start with sourceType 0, status 1 and isDeleted 0, registered at the current
        // time under the common company id.
        userMallSys.setSourceType(0);
        userMallSys.setStatus(1);
        userMallSys.setRegisterTime(new Date());
        userMallSys.setIsDeleted(0);
        userMallSys.setCompanyId(CommonConstant.COMPANY_ID);
        uUserMallSysMapper.add(new InsertParam(userMallSys));
    }
}
