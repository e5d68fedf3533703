/*
 * Defines the employee service on top of IBaseService for EmployeePO. It covers adding, updating,
 * batch-updating, disabling and importing employees, cashier details and business state, and role
 * lookups. It also provides paged queries of store, guide and identity-type employees. Disabling
 * returns the UserCookie entries of the employees it touched. Import returns row errors paired
 * with an Integer.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.EmployeeRoleDTO;
import com.calvatro.ouser.center.model.dto.OuterUserInfoDto;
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
import com.calvatro.user.model.dto.FuncRoleUserDTO;
import com.calvatro.user.model.dto.GuideUserVO;
import com.calvatro.user.model.dto.ImportEmployeeReturnVO;
import com.calvatro.user.model.dto.RolePageDto;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.input.QueryEmployeeInDTO;
import com.calvatro.user.model.dto.output.QueryEmployeeOutDTO;
import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.EmployeeSimpleVO;
import com.calvatro.user.model.vo.EmployeeVO;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public interface EmployeeManage extends IBaseService<Long, EmployeePO, IEntity, EmployeeVO, PageQueryArgs, QueryArgs> {


    /**
     * 根据Cashier信息获取实体
     * @param cashierInfo
     * @return
     */
    CashierInfoDTO queryCashierInfo(CashierInfoDTO cashierInfo);

    /**
     * 禁用员工(批量)
     * 1、找到当前用户网点
     * 2、更新员工dealer_id=0
     * @param employeeIds
     * @return
     */
    List<UserCookie> disabledEmployeeCacheAndUtWithTx(List<Long> employeeIds);

    /**
     * 后台修改密码
     * */
    void resetPasswordByBackendWithTx(UserDto userDto);

    /**
     * Saves the cashier details held in CashierInfoDTO, the same type queryCashierInfo reads back.
     */
    void saveCashierInfoWithTx(CashierInfoDTO cashier);

    /**
     * 保存(员工,员工扩展,部门关系)
     * */
    Long addWithTx(EmployeeRequestVo employeeRequestVo);

    /*--修改-----------------------------*/

    /**
     * 更新员工信息
     */
    void updateEmployeeWithTx(EmployeeRequestVo employeeRequestVo);

    /**
     * 更新新员工信息 与上面合并
     */
    void updateEmployeeInfoWithTx(EmployeeRequestVo employeeRequestVo);

    /**
     * 批量更新信息
     */
    boolean batchUpdateEmployeeWithTx(EmployeeRequestVo employeeRequestVo);


    /**
     * This query and queryStoreEmployeeList both take EmployeeRequestVo and return pages of
     * EmployeeInfoDTO.
     */
    PageResult<EmployeeInfoDTO> queryEmployeeByIdentityTypePage(EmployeeRequestVo employeeRequestVo);

    /**
     * Uses GuideUserVO both as the filter and as the page row type.
     */
    PageResult<GuideUserVO> queryGuideUserPage(GuideUserVO query);

    /**
     * 设置收银员营业状态
     * @param user
     * @param businessType
     */
    void setCashierOnBusinessWithTx(User user, Integer businessType);

    PageResult<EmployeeInfoDTO> queryStoreEmployeeList(EmployeeRequestVo employeeRequestVo);

    /**
     * 查询机构序列
     * @param employeePageListInDto
     * @return
     */
    List<Long> queryEmployeeStoreIds(EmployeeRequestVo employeePageListInDto);

    /**
     * Imports employee rows under one orgId. The Pair carries the error entries on the left and an
     * Integer on the right, so callers read both sides.
     */
    Pair<List<ExportErrInfoVO>, Integer> importAndCheckEmployeeWithTx(List<ImportEmployeeVO> importEmployeeVOList, Long orgId);

    /**
     * Pages store employees from a QueryEmployeeInDTO filter and returns QueryEmployeeOutDTO rows.
     */
    PageResult<QueryEmployeeOutDTO> queryStoreEmployeePage(QueryEmployeeInDTO queryEmployeeInDTO);

    /**
     * Pages import error information, taking and returning ImportEmployeeReturnVO.
     */
    PageResult<ImportEmployeeReturnVO> exportEmployeeErrInfo(ImportEmployeeReturnVO employeeErrInfo);

    /**
     * getEmployeeOn and updateEmployeeOnWithTx use the same EmployeeOnDTO shape to read and to
     * write.
     */
    EmployeeOnDTO getEmployeeOn(EmployeeOnDTO employeeInDTO);

    /**
     * Takes a whole User as input and returns a single EmployeeVO.
     */
    EmployeeVO queryByMobile(User user);

    void updateEmployeeOnWithTx(EmployeeOnDTO employeeDTO);

    /**
     * Batch lookup that returns EmployeeInfoDTO entries for a list of employee ids in one call.
     */
    List<EmployeeInfoDTO> queryEmployeeByIds(List<Long> employeeIds);

    /**
     * Checks a batch of mobiles in one call, returning EmployeeSimpleVO entries.
     */
    List<EmployeeSimpleVO> batchCheckMobile(List<String> mobiles);

    /**
     * Resolves a ut string to a UserCookie, the same type disabledEmployeeCacheAndUtWithTx
     * returns.
     */
    UserCookie getUserCookieByUt(String ut);

    /**
     * Looks up role-and-user pairs by a function name string.
     */
    List<FuncRoleUserDTO> queryRoleAndUserByFuncName(String name);

    /**
     * Pages the employees of a role, with the role and paging carried in RolePageDto.
     */
    PageResult<EmployeeRoleDTO> getUserByRoleId(RolePageDto role);

    /**
     * Takes an outer user record and returns a User.
     */
    User syncEmployee(OuterUserInfoDto dto);
}
