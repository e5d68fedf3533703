/*
 * Declares the contract for employee position data. Both detail reads take the same
 * StoreTerminaInDTO and return one UserPositionOutDTO. The add-or-update method takes an
 * EmployeeRequestVo and returns nothing. A separate query builds a list of PositionInputDTO from a
 * QueryEmployeeInDTO filter.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.input.StoreTerminaInDTO;
import com.calvatro.user.model.dto.output.UserPositionOutDTO;

import java.util.List;

public interface EmployeePositionManage {

    /**
     * 获取用户详细数据（只有在陈列品牌信息需要查岗位时，才调取改方法）
     * @return  岗位列表 品牌列表
     */
    UserPositionOutDTO getUserDetails(StoreTerminaInDTO outParam);

    /**
     * 获取用户岗位详细信息，由用户管理中心洗成结果集，返回前台
     * @return
     */
    UserPositionOutDTO getUserPositionDetails(StoreTerminaInDTO outParam);

    /**
     * 新增和更新员工岗位信息
     *
     */
    void addOrUpdateUserPositionWithTx(EmployeeRequestVo employeeRequestVo);

    /**
     * 查询员工商户品牌岗位基本信息
     * @param inputDTO
     * @return
     */
    List<PositionInputDTO> queryUserMerchantPosition(QueryEmployeeInDTO inputDTO);
}
