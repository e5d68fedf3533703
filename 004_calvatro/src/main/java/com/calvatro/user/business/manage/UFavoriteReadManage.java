/*
 * Declares four favorite reads: a list and a count over the same UFavoriteInputDTO filter, a user
 * lookup by entity, and a follow-count summary.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.FavoriteDetailInDTO;
import com.calvatro.ouser.center.model.dto.input.FavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.input.FollowNumDTO;
import com.calvatro.ouser.center.model.dto.input.UFavoriteInputDTO;
import com.calvatro.ouser.center.model.dto.output.FavoriteOutputDTO;
import com.calvatro.ouser.center.model.dto.result.UFavoriteOutputDTO;

import java.util.List;

public interface UFavoriteReadManage {
    List<UFavoriteOutputDTO> queryFavoriteListByParam(UFavoriteInputDTO param);

    /**
     * Takes the same input type as queryFavoriteListByParam but returns a primitive int, so it
     * cannot signal absence with null.
     */
    int queryFavoriteCntByParam(UFavoriteInputDTO uFavoriteBO);

    List<FavoriteOutputDTO> selectUserByEntityId(FavoriteInputDTO favouriteInputDTO);

    FollowNumDTO getFollowNumByParam(FavoriteDetailInDTO param);
}
