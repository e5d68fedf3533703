package com.calvatro.user.business.dao;

import com.calvatro.ouser.center.model.dto.input.FavoriteDeleteInDTO;
import com.calvatro.ouser.center.model.dto.input.FavoriteDetailInDTO;
import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.output.FavoriteOutputDTO;
import com.calvatro.ouser.center.model.dto.result.FavoriteDetailOutDTO;
import com.calvatro.ouser.center.model.po.UFavoritePO;
import com.calvatro.ouser.center.model.vo.FavoriteVO;

import java.util.HashMap;
import java.util.List;

/**
 * 用户收藏
 */
public interface FavoriteMapper {
    /**
     * 根据用户收藏id，company来查询数据
     * @param favoriteVO
     * @return
     */
    List<FavoriteOutputDTO> selectUserByEntityId(FavoriteVO favoriteVO);

    /**
     * 批量插入收藏
     * @param uFavoritePOList
     * @return
     */
    List<Long> batchInsert(List<UFavoritePO> uFavoritePOList);
    /**
     * 插入收藏
     * @param uFavoritePO
     * @return
     */
    Long insert(UFavoritePO uFavoritePO);
    /**
     * 按条件查询收藏
     * @param uFavoritePO
     * @return
     */
    List<UFavoritePO> selectByExample(UFavoritePO uFavoritePO);

    /**
     * 收藏数据查询
     * @param favoriteDetailInDTO 入参
     * @return 返回数据
     */
    List<FavoriteDetailOutDTO> queryFavoriteDetail(FavoriteDetailInDTO favoriteDetailInDTO);

    /**
     * 收藏数据分页
     * @param favoriteDetailInDTO 入参
     * @return 返回数据
     */
    int queryFavoriteDetailCount(FavoriteDetailInDTO favoriteDetailInDTO);
    /**
     * 按条件统计收藏数量
     * @param uFavoritePO
     * @return
     */
    int countByExample(UFavoritePO uFavoritePO);

    /**
     * 按entityId分组统计收藏数量
     * @param uFavoriteInputDTO
     * @return
     */
    List<HashMap<String,Object>> groupCountByEntityId(UFavoriteInputDTO uFavoriteInputDTO);

    /**
     * 按条件更新收藏数据
     * @param uFavoritePO
     * @return
     */
    int updateByExampleSelective(UFavoritePO uFavoritePO);

    /**
     * 根据用户ID和entityId删除收藏信息
     * @param uFavoriteInputDTO
     * @return
     */
    long deleteByListEntityId(FavoriteDeleteInDTO uFavoriteInputDTO);

    /**
     * 根据entityId和用户ID查询是否被收藏
     * @param uFavoriteInputDTO
     * @return
     */
    List<UFavoritePO> queryIsFavorite(UFavoriteInputDTO uFavoriteInputDTO);

    Long cancelByEntityIdWithTx(FavoriteDetailInDTO favoriteDetailInDTO);

}
