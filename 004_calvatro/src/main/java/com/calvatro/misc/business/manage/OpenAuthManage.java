package com.calvatro.misc.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.po.AuthProjectPO;
import com.calvatro.user.model.po.AuthorizationPO;
import com.calvatro.user.model.vo.AccessTokenVO;
import com.calvatro.user.model.vo.AuthProjectVO;
import com.calvatro.user.model.vo.AuthorizationVO;

/**
 * 对外授权的管理类接口
 **/
public interface OpenAuthManage {
    /**
     * 插入或更新，插入时会生成appKey和appSecret，更新时不会更新appKey等
     * @param po
     * @return
     */
    int saveOrUpdateAuthProjectWithTx(AuthProjectPO po);

    /**
     * 查询Auth项目
     * @param id
     * @return
     */
    AuthProjectPO getAuthProjectById(Long id);

    /**
     * 查询Auth项目
     * @param appKey
     * @return
     */
    AuthProjectPO getAuthProjectByAppKey(String appKey);

    /**
     * 分页查询Auth项目
     * @param vo
     * @return
     */
    PageResult<AuthProjectVO> listAuthProjectPage(AuthProjectVO vo);

    /**
     * 分页查询授权列表
     * @param vo
     * @return
     */
    PageResult<AuthorizationVO> listAuthorizationPage(AuthorizationVO vo);

    /**
     * 根据appKey 查询
     * @param appKey
     * @return
     */
    AuthProjectPO queryByAppKey(String appKey);

    /**
     * 根据accessToken查询
     * @param accessToken
     * @return
     */
    AuthorizationPO queryByToken(String accessToken);

    /**
     * 根据授权码查询
     * @param authCode
     * @return
     */
    AuthorizationPO queryByAuthCode(String authCode);

    /**
     * 插入或更新，插入时会生成授权码，更新后授权码会重新生成
     * @param po
     * @return
     */
    int saveOrUpdateAuthorizationWithTx(AuthorizationPO po);

    /**
     * 删除Auth项目及其授权，根据id
     * @param ids
     * @return
     */
    int deleteAuthProjectWithTx(Long[] ids);

    /**
     * 删除授权，根据id
     * @param ids
     * @return
     */
    int deleteAuthorizationWithTx(Long[] ids);

    /**
     * 刷新Access Token
     * @param appKey 项目APPKEY
     * @param authCode 授权码
     * @param duration 时长(天)
     * @return
     */
    AccessTokenVO refreshAccessTokenWithTx(String appKey, String authCode, int duration);
}
