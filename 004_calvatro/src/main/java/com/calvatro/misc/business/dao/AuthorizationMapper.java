package com.calvatro.misc.business.dao;

import com.calvatro.user.model.po.AuthorizationPO;
import com.calvatro.user.model.vo.AuthorizationVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 授权mapper
 **/
@Mapper
public interface AuthorizationMapper {
    /**
     * 插入
     * @param po
     * @return
     */
    int insert(AuthorizationPO po);

    /**
     * 批量插入
     * @param list
     * @return
     */
    int insertAll(List<AuthorizationPO> list);

    /**
     * 根据id更新不为空的字段
     * @param po
     * @return
     */
    int update(AuthorizationPO po);

    /**
     * 根据id更新所有字段
     * @param po
     * @return
     */
    int updateAll(AuthorizationPO po);

    /**
     * 根据id删除
     * @param ids 需要删除的id
     * @return
     */
    int deleteByIds(Long[] ids);

    /**
     * 根据项目Id删除
     * @param ids 需要删除的项目id
     * @return
     */
    int deleteByAuthProjectIds(Long[] ids);

    /**
     * 删除重复记录
     * @param po
     * @return
     */
    int deleteRepeat(AuthorizationPO po);

    /**
     * 根据id查询
     * @param id
     * @return
     */
    AuthorizationPO queryById(Long id);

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
     * 查询总数
     * @param vo
     * @return
     */
    int queryCount(AuthorizationVO vo);

    /**
     * 列表分页查询
     * @param vo
     * @return
     */
    List<AuthorizationVO> listPage(AuthorizationVO vo);

}
