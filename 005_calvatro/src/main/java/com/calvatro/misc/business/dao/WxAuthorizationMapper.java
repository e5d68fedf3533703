/*
 * MyBatis mapper for WeChat authorization records; it extends BaseMapper, typed on
 * WxAuthorizationPO and Long, and adds two queries that take and return the VO form.
 */
package com.calvatro.misc.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.WxAuthorizationPO;
import com.calvatro.user.model.vo.WxAuthorizationVO;

import java.util.List;

public interface WxAuthorizationMapper extends BaseMapper<WxAuthorizationPO, Long> {
    /**
     * 查询wxAuthorizationList
     *
     * @param vo
     * @return
     */
    List<WxAuthorizationVO> queryWxAuthorizationList(WxAuthorizationVO vo);

    /**
     * 查询wxAuthorization
     *
     * @param vo
     * @return
     */
    WxAuthorizationVO getWxAuthorization(WxAuthorizationVO vo);
}
