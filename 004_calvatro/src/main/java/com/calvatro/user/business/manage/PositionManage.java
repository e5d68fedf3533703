package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.PositionVO;
import com.calvatro.user.model.dto.input.PositionInputDTO;

import java.util.List;

public interface PositionManage {

    /**
     * 查询岗位列表
     * @param inputDTO
     * @return
     */
    List<PositionInputDTO> queryPosition(PositionInputDTO inputDTO);

    /**
     * 分页查询岗位列表
     * @param inputDTO
     * @return
     */
    PageResult<PositionVO> queryPositionList(PositionVO inputDTO);

    /**
     * 新增岗位
     * @param inputDTO
     */
    void savePositionWithTx(PositionVO inputDTO);

    /**
     * 编辑岗位
     * @param inputDTO
     */
    void updatePositionWithTx(PositionVO inputDTO);

    /**
     * 删除岗位
     * @param inputDTO
     */
    void deletePositionWithTx(PositionVO inputDTO);

}
