/*
 * Declares the employee account service on top of the generic base service, keyed by Long, with
 * EmployeeAccount entities and EmployeeAccountVo views. It covers single and batch employee
 * creation, backend login from a login DTO, and separate updates for the employee user and for the
 * employee account.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.EmployeeAccountUpdateDto;
import com.calvatro.ouser.center.model.dto.EmployeeLoginDto;
import com.calvatro.ouser.center.model.dto.EmployeeUserDto;
import com.calvatro.ouser.center.model.dto.EmployeeUserUpdateDto;
import com.calvatro.ouser.center.model.vo.EmployeeAccountVo;
import com.calvatro.ouser.center.model.vo.EmployeeLoginVo;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.tenant.model.po.EmployeeAccount;

import java.util.List;

public interface EmployeeAccountService extends IBaseService<Long, EmployeeAccount, IEntity, EmployeeAccountVo, PageQueryArgs, QueryArgs> {

    EmployeeAccountVo addWithTx(EmployeeUserDto dto);

    /**
     * This is the batch counterpart of addWithTx, but it returns nothing, so callers get no view
     * back for the items it creates.
     */
    void btchAddWithTx(List<EmployeeUserDto> userArr);

    EmployeeLoginVo loginBackendWithTx(EmployeeLoginDto dto);

    void updateEmployeeUserWithTx(EmployeeUserUpdateDto dto);

    void updateEmployeeAccountWithTx(EmployeeAccountUpdateDto dto);
}
