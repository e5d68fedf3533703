/*
 * Service contract mirroring WxAuthorizationMapper's two queries, listing WeChat authorizations or
 * fetching one, each driven by a WxAuthorizationVO filter.
 */
package com.calvatro.misc.business.manage;

import com.calvatro.user.model.vo.WxAuthorizationVO;

import java.util.List;

public interface WxAuthorizationManage {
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
