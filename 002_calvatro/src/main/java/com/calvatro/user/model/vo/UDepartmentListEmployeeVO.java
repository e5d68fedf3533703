/*
 * Pairs a list of organisation nodes with one employee's details so both can be returned together.
 * The Swagger annotations only label the two fields in generated API documentation and change no
 * runtime behaviour. Either field may be null, and the list may also be empty.
 */
package com.calvatro.user.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class UDepartmentListEmployeeVO {

     @ApiModelProperty("组织节点")
     private List<UDepartmentVO> list;

     @ApiModelProperty("员工信息")
    private EmployeeVO employeeVO;

    public List<UDepartmentVO> getList() {
        return list;
    }

    public void setList(List<UDepartmentVO> list) {
        this.list = list;
    }

    public EmployeeVO getEmployeeVO() {
        return employeeVO;
    }

    public void setEmployeeVO(EmployeeVO employeeVO) {
        this.employeeVO = employeeVO;
    }
}
