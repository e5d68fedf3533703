/*
 * Declares MyBatis statements for Function menu entries: create, update and delete by example or
 * key, walks over parent codes, role and user lookups, and queries driven by menu switchers. Most
 * queries take a Function or an input DTO as their filter object.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.Function;
import com.calvatro.user.model.dto.FunctionVO;
import com.calvatro.user.model.dto.QueryMenuInDTO;
import com.calvatro.user.model.dto.UserRoleVo;
import com.calvatro.user.model.dto.input.MenuTreeInDTO;
import com.calvatro.user.model.dto.output.MenuTreeOutDTO;
import com.calvatro.user.model.po.MenuSwitcherPO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FunctionMapper {
    List<Function> getAllFunctionByParentCode(FunctionVO functionVO);

    void updateFunctionSortValue(Function f);

    /**
     * The return is a Long. When this is mapped as an insert, MyBatis puts the affected row count
     * here, not a generated key.
     */
    Long insert(Function Function);

    int updateByPrimaryKeySelective(Function Function);

    List<Function> selectByExample(Function query);

    List<Function> selectByFunction(Function Function);

    /**
     * The key is passed inside a Function, and the result is a single row or null.
     */
    Function selectByPrimaryKey(Function Function);

    int countByExample(Function query);

    List<Function> getFunctionMapByUserIdAndPlatformId(UserRoleVo userRole);

    List<Function> queryMenuTree(QueryMenuInDTO queryMenuIn);

    /**
     * The statement reads the map's keys as its parameter names.
     */
    List<Function> getAllFunctionByRoleIds (Map<String, Object> params);

    List<MenuTreeOutDTO> queryMenuTreeList(MenuTreeInDTO in);

    Function queryMenuFunctionByParentCodeAndPlatformId(Function in);

    void delete(Function function);

    List<Function> getAllFunctionsByParentCode(Function function);

    List<String> getAllFunctionCodesLikeParentCode(Function query);

    /**
     * offSwitchKeys is bound as offSwitcherList, and that is the name the statement must use.
     */
    List<MenuSwitcherPO> queryOffMenuList(@Param("offSwitcherList") List<String> offSwitchKeys, @Param("companyId") Long companyId);

    List<Function> queryMenuTreeFromDepartment(QueryMenuInDTO queryMenuIn);

    List<Function> getFunctionByName(@Param("name") String name, @Param("companyId") Long companyId);
}
