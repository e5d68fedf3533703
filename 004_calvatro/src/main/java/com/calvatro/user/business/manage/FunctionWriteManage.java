package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.Function;
import com.calvatro.user.model.dto.FunctionVO;
import com.calvatro.user.model.dto.MenuTree;
import com.calvatro.user.model.dto.QueryMenuInDTO;

import java.util.List;

public interface FunctionWriteManage {

    /**
     * 查询当前用户的菜单树
     * @param queryMenuDo
     * @return
     */
    List<MenuTree> queryMenuTree(QueryMenuInDTO queryMenuDo);

    /**
     * 添加菜单
     * @param function
     * @return
     */
    Long addMenu(Function function);

    List<Function> getAllFunction(Function function);

    List<Function> getAllFunctionsByParentCode(Function function);

    /**
     * 查询平台下所有菜单
     * @param functionVO
     * @return
     */
    List<Function> getAllFunctionByPlatformId(FunctionVO functionVO);

    /**
     * 编辑菜单
     * @param function
     */
    void updateFunctionWithTx(Function function);

    /**
     * 删除菜单
     * @param function
     */
    void deleteFunctionWithTx(Function function);

    /**
     * 根据用户查询拥有权限的所有菜单
     * @param functionVO
     * @return
     */
    List<Function> getAllFunctionByPlatformIdAndType(FunctionVO functionVO);

    /**
     * 根据角色查询拥有权限的所有菜单
     * @param functionVO
     * @return
     */
    List<Function> getAllFunctionByRoleIds(FunctionVO functionVO);

    /**
     * 创建FUNC_CODE编码
     *
     */
    public String createCode(Function function);

}
