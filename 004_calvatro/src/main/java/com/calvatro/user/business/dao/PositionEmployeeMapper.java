/*
 * MyBatis mapper for user-position rows with no base interface, so only these statements exist.
 * Writes take a PositionVO, and batchInsert names its list records. The two detail lookups take a
 * StoreTerminaInDTO and each return one UserPositionOutDTO.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.PositionVO;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.input.StoreTerminaInDTO;
import com.calvatro.user.model.dto.output.UserPositionOutDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PositionEmployeeMapper {
    void insert(PositionVO vo);

    /**
     * The list is bound under the name records, so the mapping must iterate that name.
     */
    void batchInsert(@Param("records") List<PositionVO> list);

    void updateByExampleSelective(PositionVO vo);

    /**
     * The return is a primitive int, so the count statement must yield a non-null value.
     */
    int queryUserPositionCount(PositionVO vo);

    /**
     * 通过用户id查询所有岗位id集合
     * @param inDto
     * @return
     */
    List<Long> listPostionsIdsByUserId(PositionVO inDto);

    /**
     * 根据用户id查询岗位详情
     * @param inDto
     * @return
     */
    UserPositionOutDTO getUserPositionDetails(StoreTerminaInDTO inDto);

    /**
     * 查询用户详情
     * @param inDto
     * @return
     */
    UserPositionOutDTO getUserDetails(StoreTerminaInDTO inDto);

    void deleteByUserId(PositionVO inDto);

    List<PositionInputDTO> queryUserMerchantPosition(QueryEmployeeInDTO inDto);

    void batchDeleteByUserIdAndPositionIds(PositionVO position);

    /**
     * 查询所有岗位
     * @param storeTerminaInDTO
     * @return
     */
    List<PositionInputDTO> listPostions(StoreTerminaInDTO storeTerminaInDTO);
}
