package com.calvatro.user.business.dao;

import com.calvatro.ouser.center.model.dto.EmployeeCustomerDTO;
import com.calvatro.ouser.center.model.dto.output.MemberInfoOutDTO;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.po.UEmployeeCustomerPO;
import com.calvatro.user.model.vo.UEmployeeCustomerVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 销售引导关系映射dao层
 */
public interface EmployeeCustomerMapper {

    /**
     * 查询销售员工和会员的唯一关系
     * @param userInfoInputDTO
     * @return
     */
    UEmployeeCustomerPO queryEmployeeCustomerByUserId(UserInfoInputDTO userInfoInputDTO);


    /**
     * 销售员工引导会员数量查询
     * @param params
     * @return
     */
    List<EmployeeInfoDTO> queryGuideHaveUserCount(Map params);

    /**
     * 销售员工解绑会员
     * @param inputMap
     * @return
     */
    int unbindMemberGuide(Map inputMap);


    /**
     * 通过销售员工id查询销售会员绑定关系
     * @param employeeIdList
     * @return
     */
    List<UEmployeeCustomerVO> listMemberAndGuide(@Param("employeeIdList") List<Long> employeeIdList);


    /**
     * 批量解绑
     * @param memberAndGuideVOList
     * @return
     */
    int batchUnbindMemberGuide(List<UEmployeeCustomerVO> memberAndGuideVOList);

    /**
     * 通过引导人的userId，查询该用户作为引导的绑定关系数量
     * @param oldGuideUserId -- 引导人userId（销售/导购/员工）
     * @param companyId -- 所属公司
     * @return
     */
    EmployeeCustomerDTO queryGuidePositionCountByGuideUserId(@Param("oldGuideUserId") Long oldGuideUserId, @Param("companyId") Long companyId);

    /**
     * 根据查询条件返回会员userId
     * @param employeeCustomerDTO -- 入参
     * @return
     */
    List<Long> queryUserIdByParam(EmployeeCustomerDTO employeeCustomerDTO);

    /**
     * 根据会员userId和companyId解绑引导关系
     * @param employeeCustomerDTO
     */
    void batchDeleteByUserId(EmployeeCustomerDTO employeeCustomerDTO);

    /**
     * 查询会员与对应导购、员工信息
     * @param userIdList
     * @return
     */
    List<MemberInfoOutDTO> queryUserGuideInfoList(@Param("userIds") List<Long> userIdList);
}
