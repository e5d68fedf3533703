/*
 * Extends IBaseService for employees with cashier info, adding, updating and batch updating,
 * password reset, paged queries, store id lookup, import with error export, and an on-status read
 * and update. Most methods take an EmployeeRequestVo, while import, export and the on-status pair
 * use their own types.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.vo.ImportEmployeeVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.CashierInfoDTO;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeOnDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.ExportErrInfoVO;
import com.calvatro.user.model.dto.GuideUserVO;
import com.calvatro.user.model.dto.ImportEmployeeReturnVO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.output.QueryEmployeeOutDTO;
import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.EmployeeVO;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public interface EmployeeManage extends IBaseService<Long, EmployeePO, IEntity, EmployeeVO, PageQueryArgs, QueryArgs> {
    CashierInfoDTO queryCashierInfo(CashierInfoDTO inVO);

    /**
     * Takes user ids and returns UserCookie values, so the caller gets cookie data back for the
     * users it disables.
     */
    List<UserCookie> disabledEmployeeCacheAndUtWithTx(List<Long> userIds);

    void resetPasswordByBackendWithTx(UserDto userDto);

    void saveCashierInfoWithTx(CashierInfoDTO inVO);

    Long addWithTx(EmployeeRequestVo employeeRequestVo);

    void updateEmployeeWithTx(EmployeeRequestVo employeeRequestVo);


    /**
     * Returns a boolean, unlike the void update methods above.
     */
    boolean batchUpdateEmployeeWithTx(EmployeeRequestVo requestVo);

    PageResult<EmployeeInfoDTO> queryEmployeeByIdentityTypePage(EmployeeRequestVo requestVo);

    PageResult<GuideUserVO> queryGuideUserPage(GuideUserVO guideUserVO);

    /**
     * Receives the User entity plus a separate Integer status.
     */
    void setCashierOnBusinessWithTx(User user, Integer status);

    /**
     * Returns a PageResult, while UserIdentityMapper's method of the same name returns a plain
     * List.
     */
    PageResult<EmployeeInfoDTO> queryStoreEmployeeList(EmployeeRequestVo employeeRequestVo);

    List<Long> queryEmployeeStoreIds(EmployeeRequestVo employeeRequestVo);

    void updateEmployeeInfoWithTx(EmployeeRequestVo employeeRequestVo);

    /**
     * The Pair holds a list of ExportErrInfoVO on the left and an Integer on the right, and the
     * imported rows are tied to the given companyId.
     */
    Pair<List<ExportErrInfoVO>, Integer> importAndCheckEmployeeWithTx(List<ImportEmployeeVO> importUserList, Long companyId);

    PageResult<QueryEmployeeOutDTO> queryStoreEmployeePage(QueryEmployeeInDTO queryEmployeeInVO);

    /**
     * Returns pages of ImportEmployeeReturnVO, the same type as its input.
     */
    PageResult<ImportEmployeeReturnVO> exportEmployeeErrInfo(ImportEmployeeReturnVO queryEmployeeInVO);

    /**
     * Reads the value that updateEmployeeOnWithTx writes, and both use EmployeeOnDTO.
     */
    EmployeeOnDTO getEmployeeOn(EmployeeOnDTO queryEmployeeInVO);

    void updateEmployeeOnWithTx(EmployeeOnDTO queryEmployeeInVO);
}
