/*
 * Declares MyBatis statements for menu functions, which the XML mapping binds by method name. Most
 * methods take a single bean whose properties the mapped SQL reads by name. queryOffMenuList names
 * its two arguments with @Param, so the SQL must refer to them as offSwitcherList and companyId.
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

/**
 * Not derived from BaseMapper, so only the statements listed here are available on it.
 */
public interface FunctionMapper {
    /**
     * 查询指定code下级所有Function
     * @param functionVO
     * @return
     */
    List<Function> getAllFunctionByParentCode(FunctionVO functionVO);

    void updateFunctionSortValue(Function function);

     /**
      * The result is a Long whose meaning is fixed by the mapped statement, not by this signature.
      */
     Long insert(Function function);

    int updateByPrimaryKeySelective(Function function);

    List<Function> selectByExample(Function function);

    List<Function> selectByFunction(Function function);

    Function selectByPrimaryKey(Function function);

    int countByExample(Function function);
    /**
     * 通过userId和platformId查询用户所有的菜单function
     * @param userRoleVo
     * @return
     */
     List<Function> getFunctionMapByUserIdAndPlatformId(UserRoleVo userRoleVo);

    /**
     * 查询指定用户归属公司的菜单树（包含所有上级）
     * @param queryMenuInDTO
     * @return
     */
    List<Function> queryMenuTree(QueryMenuInDTO queryMenuInDTO);


    /**
     * Keys in params must match the names the mapped SQL reads. An absent key reads as null.
     */
    List<Function> getAllFunctionByRoleIds(Map<String,Object> params);

    List<MenuTreeOutDTO> queryMenuTreeList(MenuTreeInDTO menuTreeInDTO);

    Function queryMenuFunctionByParentCodeAndPlatformId(Function t);


    void delete(Function t);

    List<Function> getAllFunctionsByParentCode(Function t);

    /**
     * Returns only code strings, not Function rows.
     */
    List<String> getAllFunctionCodesLikeParentCode(Function t);
    /**
     * 查询要关闭的菜单
     * @param list
     * @return List<MenuSwitcherPO>
     */
    List<MenuSwitcherPO> queryOffMenuList(@Param("offSwitcherList") List<String> list, @Param("companyId") Long companyId);

    /**
     * 根据当前登录用户id查询所在所有组织，输出其菜单树
     * @param queryMenuInDTO
     * @return
     */
    List<Function> queryMenuTreeFromDepartment(QueryMenuInDTO queryMenuInDTO);
}
