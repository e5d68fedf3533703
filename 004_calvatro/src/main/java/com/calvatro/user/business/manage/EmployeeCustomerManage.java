/*
 * Declares operations linking customers to guide employees: reassigning by user or by guide,
 * listing a guide's users, counting them, checking a new guide's status, and reading guide info
 * for a list of users.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.EmployeeCustomerDTO;
import com.calvatro.ouser.center.model.dto.output.MemberInfoOutDTO;

import java.util.List;

public interface EmployeeCustomerManage {
    void updateGuideByUserIdWithTx(EmployeeCustomerDTO employeeCustomerDTO);

    /**
     * Takes a guide's employee id and returns customer user ids, which can be passed to
     * queryUserGuideInfoList.
     */
    List<Long> queryUserIdByGuideUserId(Long employeeId);

    /**
     * Returns an EmployeeCustomerDTO, the same type as its input.
     */
    EmployeeCustomerDTO queryUserCountByGuideUserId(EmployeeCustomerDTO inVO);

    void updateGuideByGuideUserIdWithTx(EmployeeCustomerDTO employeeCustomerDTO);

    void checkNewGuideStatus(EmployeeCustomerDTO inVO);

    List<MemberInfoOutDTO> queryUserGuideInfoList(List<Long> userIds);

    void updateGuideByUserIdAndSendMessageWithTx(EmployeeCustomerDTO employeeCustomerDTO);
}
