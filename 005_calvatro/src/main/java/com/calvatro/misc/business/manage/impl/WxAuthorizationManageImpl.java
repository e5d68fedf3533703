/*
 * Reads stored authorization records. Both methods pass the VO straight to the mapper as the query
 * filter and return its result unchanged, one as a list and one as a single record.
 */
package com.calvatro.misc.business.manage.impl;

import com.calvatro.misc.business.dao.WxAuthorizationMapper;
import com.calvatro.misc.business.manage.WxAuthorizationManage;
import com.calvatro.user.model.vo.WxAuthorizationVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxAuthorizationManageImpl implements WxAuthorizationManage {

    @Autowired
    WxAuthorizationMapper wxAuthorizationMapper;

    @Override
    public List<WxAuthorizationVO> queryWxAuthorizationList(WxAuthorizationVO param) {
        return wxAuthorizationMapper.queryWxAuthorizationList(param);
    }

    @Override
    public WxAuthorizationVO getWxAuthorization(WxAuthorizationVO param) {
        return wxAuthorizationMapper.getWxAuthorization(param);
    }
}
