package com.calvatro.misc.business.dao;

import com.calvatro.user.model.po.AuthProjectPO;
import com.calvatro.user.model.vo.AuthProjectVO;

import java.util.List;

/**
 * 授信工具
 * 授信相关CRUD
 */
public interface AuthProjectMapper {

    /**
     * 新增
     */
    int insert(AuthProjectPO po);

    /**
     * 批量新增
     */
    int insertAll(List<AuthProjectPO> projectPOList);

    /**
     * 通过主键修改数据
     */
    int update(AuthProjectPO po);

    /**
     * 通过主键修改所有数据
     */
    int updateAll(AuthProjectPO po);

    /**
     * 批量删除
     */
    int deleteByIds(Long[] ids);

    /**
     * 通过主键查询单条数据
     */
    AuthProjectPO queryById(Long id);

    /**
     * 通过appkey查询单条数据
     */
    AuthProjectPO queryByAppKey(String authAppKey);

    /**
     * 检查是否存在同名项目
     */
    int checkProjectName(String name);

    /**
     * 根据条件查询数据总数
     */
    int queryCount(AuthProjectVO vo);

    /**
     * 分页查询
     */
    List<AuthProjectVO> listPage(AuthProjectVO vo);

    /**
     * 生成key secret
     */
    int addKeyAndSecret(AuthProjectVO po);

}
