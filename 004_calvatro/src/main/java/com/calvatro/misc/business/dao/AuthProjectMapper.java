package com.calvatro.misc.business.dao;

import com.calvatro.user.model.po.AuthProjectPO;
import com.calvatro.user.model.vo.AuthProjectVO;

import java.util.List;

/**
 * 项目授权人mapper
 **/
public interface AuthProjectMapper {
    /**
     * 插入
     * @param po
     * @return
     */
    int insert(AuthProjectPO po);

    /**
     * 批量插入
     * @param list
     * @return
     */
    int insertAll(List<AuthProjectPO> list);

    /**
     * 根据id更新不为空的字段
     * @param po
     * @return
     */
    int update(AuthProjectPO po);

    /**
     * 根据id更新所有字段
     * @param po
     * @return
     */
    int updateAll(AuthProjectPO po);

    /**
     * 根据id删除
     * @param ids 需要删除的id
     * @return
     */
    int deleteByIds(Long[] ids);

    /**
     * 根据id查询
     * @param id
     * @return
     */
    AuthProjectPO queryById(Long id);

    /**
     * 根据appKey 查询
     * @param appKey
     * @return
     */
    AuthProjectPO queryByAppKey(String appKey);

    /**
     * 检查项目名重复
     * @param projectName
     * @return
     */
    int checkProjectName(String projectName);

    /**
     * 查询总数
     * @param vo
     * @return
     */
    int queryCount(AuthProjectVO vo);

    /**
     * 列表分页查询
     * @param vo
     * @return
     */
    List<AuthProjectVO> listPage(AuthProjectVO vo);


}
