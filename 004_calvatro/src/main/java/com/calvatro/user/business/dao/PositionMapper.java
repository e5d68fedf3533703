/*
 * MyBatis mapper for positions with no base interface. Most methods take a PositionVO, and the
 * code-or-name repeat check returns an int count rather than rows.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.PositionVO;
import com.calvatro.user.model.dto.input.PositionInputDTO;

import java.util.List;

public interface PositionMapper {
    void insert(PositionVO vo);

    void updateNameAndDescById(PositionVO vo);

    List<PositionInputDTO> queryPosition(PositionInputDTO inputDTO);

    List<PositionVO> queryByParam(PositionVO vo);

    int countByParam(PositionVO vo);

    PositionVO selectByPrimaryKey(PositionVO positionVO);

    int queryCodeOrNameIsRepeat(PositionVO positionVO);

    void delete(PositionVO positionVO);
}
