/*
 * Declares favorite writes (update, single and batch add, item add, delete by entity list, and
 * follow cancel), plus three reads that also sit on this write-side interface.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.FavoriteDeleteInDTO;
import com.calvatro.ouser.center.model.dto.input.FavoriteDetailInDTO;
import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.result.FavoriteDetailOutDTO;
import com.calvatro.ouser.center.model.dto.result.UFavoriteOutputDTO;
import com.calvatro.page.PageResult;

import java.util.List;

public interface UFavoriteWriteManage {
    int updFavoriteByParamWithTx(UFavoriteInputDTO uFavoriteBO);

    long addFavoriteWithTx(UFavoriteInputDTO uFavoriteInputDTO);

    /**
     * Returns List<Long>, whereas the single-item adds return a primitive long.
     */
    List<Long> addFavoriteBatchWithTx(List<UFavoriteInputDTO> favoriteBatch);

    /**
     * Has the same signature as queryFavoriteListByParam on UFavoriteReadManage, so both
     * interfaces expose this list read.
     */
    List<UFavoriteOutputDTO> queryFavoriteListByParam(UFavoriteInputDTO param);

    long addFavoriteItemWithTx(UFavoriteInputDTO uFavoriteInputDTO);

    long deleteByListEntityId(FavoriteDeleteInDTO param);

    PageResult<FavoriteDetailOutDTO> getFavoriteGoodsPage(FavoriteDetailInDTO param);

    List<UFavoriteOutputDTO> queryIsFavorite(UFavoriteInputDTO inputDTO);

    Long cancelFollowByEntityIdWithTx(FavoriteDetailInDTO param);
}
