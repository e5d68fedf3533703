/*
 * Serves a paged employee list over SOA. The request is copied into an EmployeeRequestVo,
 * EmployeeManage runs the paged query by identity type, and the page rows and total are wrapped in
 * a PageResponse.
 */
package com.calvatro.user.service;

import com.calvatro.page.PageResult;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.EmployeeManage;
import com.calvatro.user.business.manage.EmployeePositionManage;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;

import ody.soa.ouser.EmployeeListEmployeePage;
import ody.soa.ouser.request.EmployeeListEmployeePageRequest;
import ody.soa.ouser.response.EmployeeListEmployeePageResponse;
import ody.soa.util.PageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = EmployeeListEmployeePage.class)
@Service
public class EmployeeListEmployeePageImpl implements EmployeeListEmployeePage {

    @Autowired
    private EmployeePositionManage userPositionManage;
    @Autowired
    private EmployeeManage employeeManage;

    @Override
    public OutputDTO<PageResponse<EmployeeListEmployeePageResponse>> listEmployeePage(InputDTO<EmployeeListEmployeePageRequest> inputDTO) {
        // The request fields carry over to EmployeeRequestVo through copyTo, so only fields with
        // matching names reach the query.
        PageResult<EmployeeInfoDTO> pageResult = employeeManage.queryEmployeeByIdentityTypePage(inputDTO.getData().copyTo(new EmployeeRequestVo()));
        // PageResponse converts each EmployeeInfoDTO in listObj into the response class, and
        // withTotal carries the overall count, not the size of this page.
        return new PageResponse<EmployeeListEmployeePageResponse>(pageResult.getListObj(), EmployeeListEmployeePageResponse.class)
                .withTotal(pageResult.getTotal()).toOutputDTO();
    }
}
