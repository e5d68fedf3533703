/*
 * Manages menu and function records. It adds a menu under an existing menu parent, builds a user's
 * menu tree from their roles, lists functions by platform, role or parent code, updates or deletes
 * records, and generates the next free code for a sibling. Every list it returns passes through
 * filterOffMenus, which drops functions whose codes belong to configuration switches that are
 * currently off. That filter uses a map from switch key to menu codes, fetched through
 * CacheManage. The tree is built by linking each node's parent code to another node's code,
 * starting from a requested root.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.config.switcher.SwitchConfig;
import com.calvatro.project.support.config.switcher.Switcher;
import com.calvatro.project.util.ValidUtils;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.dao.FunctionMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.FunctionWriteManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.model.dto.Function;
import com.calvatro.user.model.dto.FunctionVO;
import com.calvatro.user.model.dto.MenuTree;
import com.calvatro.user.model.dto.QueryMenuInDTO;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.enums.FunctionTypeEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.MenuSwitcherPO;
import com.calvatro.user.model.po.common.BasePO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("functionWriteManage")
public class FunctionWriteManageImpl implements FunctionWriteManage {

    private static final Logger logger = LogUtils.getLogger(FunctionWriteManageImpl.class);

    @Autowired
    private FunctionMapper functionMapper;
    @Autowired
    private UserRoleWriteManage userRoleWriteManage;
    @Autowired
    private Switcher switcher;
    @Autowired
    private CacheManage cacheManage;

    @Override
    public Long addMenu(Function function) {
        // code, path, domain, name and parentCode must all be set before the parent lookup runs.
        ValidUtils.fieldNotNull(function, "code");
        ValidUtils.fieldNotNull(function, "path");
        ValidUtils.fieldNotNull(function, "domain");
        ValidUtils.fieldNotNull(function, "name");
        ValidUtils.fieldNotNull(function, "parentCode");

        String parentCode = function.getParentCode();

        // The parent counts as found only if a row with that code has type MENU or NEW_MENU. A
        // parent of any other type raises the business exception, just as a missing one does.
        Function query = new Function();
        query.setCode(parentCode);
        query.setTypeList(Arrays.asList(FunctionTypeEnum.MENU.getValue(), FunctionTypeEnum.NEW_MENU.getValue()));
        // 检查父菜单存在
        if (functionMapper.countByExample(query) <= 0) {
            throw OdyExceptionFactory.businessException("010048");
        }

        // 类型=菜单
        function.setType(FunctionTypeEnum.MENU.getValue());
        // 是否可用
        function.setIsAvailable(TinyTypeEnum.YES.getValue());


        // Any type or isAvailable the caller set was overwritten above, so every record added here
        // is a MENU marked available. The returned id is read back from the same object after
        // insert.
        functionMapper.insert(function);

        return function.getId();
    }

    /**
     * 查询菜单树
     */
    @Override
    public List<MenuTree> queryMenuTree(QueryMenuInDTO dto) {
        // 查询用户-角色信息
        Long userId = dto.getUserId();
        UserRoleDTO roleQuery = new UserRoleDTO();
        roleQuery.setUserId(userId);
        // Only the IDs of the user's real roles are kept; they become the roleIds filter for the
        // menu query.
        List<Long> roleIds = userRoleWriteManage.getUserRealRole(roleQuery).stream().map(BasePO::getId)
                .collect(Collectors.toList());

        // A user with no roles gets an empty list, and no menu query is run.
        if (roleIds.isEmpty()){
            return Collections.emptyList();
        }

        dto.setRoleIds(roleIds);
        // 根据角色信息查询树级菜单结构
        List<Function> functions = functionMapper.queryMenuTree(dto);

        // Switched-off menus are removed before linking. Their descendants then drop out too,
        // because no node is left for them to attach to.
        functions = filterOffMenus(functions);


        List<MenuTree> list = new ArrayList<>();
        for (Function function : functions) {
            MenuTree node = new MenuTree();
            String fId = function.getParentCode();

            // Linking uses codes: id holds the function code and pId the parent code. menuId keeps
            // the numeric ID, which breaks ties when sorting.
            node.setId(function.getCode());
            node.setMenuId(function.getId());
            node.setpId(fId);
            node.setName(function.getName());

            // Concatenation turns a null ID into the string "null" rather than failing.
            node.setfId(function.getId() + "");

            node.setIcon(function.getIcon());
            node.setCode(function.getPath());
            Long sortValue = function.getSortValue();
            // The Long sort value is narrowed with intValue(), and a null stays null.
            node.setSortValue(sortValue == null ? null : Integer.valueOf(sortValue.intValue()));
            node.setIsNew(Objects.equals(function.getType(), FunctionTypeEnum.NEW_MENU.getValue()));

            // A URL and the "mainFrame" target are set only for a non-blank path. A non-null
            // domain is put in front, so domain "d" and path "/m" give the URL "d/m".
            String url1 = function.getPath();
            if (url1 != null && !"".equals(url1.trim())) {
                if (function.getDomain() != null) {
                    url1 = function.getDomain() + url1;
                }
                node.setUrl(url1);
                node.setTarget("mainFrame");
            }
            list.add(node);
        }

        MenuTree menuTree = null;
        // The requested parentCode must itself be among the loaded menus, and the last match wins.
        // Only its children are returned, never the root node itself.
        for (MenuTree tree : list) {
            if (Objects.equals(tree.getId(), dto.getParentCode())) {
                menuTree = tree;
            }
        }

        if (menuTree == null) {
            return Collections.emptyList();
        }
        attachChildren(menuTree, list);
        sortChildren(menuTree);

        return menuTree.getChilds();
    }

    /**
     * Scans the whole list at each level and recurses into every child it attaches, so the parent
     * codes must form a tree. A cycle would keep recursing.
     */
    private void attachChildren(MenuTree node, List<MenuTree> sourceNodes) {
        sourceNodes.forEach(child -> {
            if (Objects.equals(node.getId(), child.getpId())) {
                List<MenuTree> childs = node.getChilds();
                childs = childs == null ? new ArrayList<>() : childs;
                childs.add(child);

                node.setChilds(childs);

                attachChildren(child, sourceNodes);
            }
        });
    }

    private void sortChildren(MenuTree node) {
        List<MenuTree> childs = node.getChilds();
        if (CollectionUtils.isEmpty(childs)) {
            return;
        }

        // A null sort value counts as 0, and ties fall back to menuId. For example, sort values
        // null (id 5) and 0 (id 3) compare equal, so id 3 comes first.
        childs.sort((a, b) -> {
            Integer sortValue1 = a.getSortValue();
            Integer sortValue2 = b.getSortValue();

            int sort = Integer.compare(sortValue1 == null ? 0 : sortValue1.intValue(),
                    sortValue2 == null ? 0 : sortValue2.intValue());
            if (sort != 0) {
                return sort;
            }

            return Long.compare(a.getMenuId(), b.getMenuId());
        });

        // Recursion sorts every level below the root the same way.
        childs.forEach(this::sortChildren);
    }

    @Override
    public List<Function> getAllFunction(Function function) {
        List<Function> dbFunctions = functionMapper.selectByExample(function);
        return filterOffMenus(dbFunctions);
    }

    @Override
    public List<Function> getAllFunctionsByParentCode(Function functionVo) {
        List<Function> functions = functionMapper.getAllFunctionsByParentCode(functionVo);

        return filterOffMenus(functions);
    }


    @Override
    public List<Function> getAllFunctionByPlatformId(FunctionVO functionVo) {
        List<Function> returnList;
        // A null platformId raises a parameter exception before any query runs.
        if (functionVo.getPlatformId() == null) {
            throw OdyExceptionFactory.allParameterNull("platformId");
        }

        Function function = new Function();
        function.setPlatformId(functionVo.getPlatformId());
        // The first level takes types 1 and 4 on the platform, optionally under the given parent
        // code. Level two takes type 2 under those codes, and level three takes type 3 under codes
        // from either level. The three lists are joined in that order.
        List<Integer> types = new ArrayList<Integer>();
        types.add(1);
        types.add(4);
        function.setTypeList(types);
        function.setParentCode(functionVo.getParentCode());
        returnList = getAllFunction(function);
        // Returns early when the first level is empty, so the later queries never receive an empty
        // parentCodes list.
        if (returnList.isEmpty()) {
            return returnList;
        }
        List<String> collect = returnList.stream().map(a -> a.getCode()).collect(Collectors.toList());
        Function function2 = new Function();
        function2.setParentCodes(collect);
        function2.setType(2);
        function2.setPlatformId(functionVo.getPlatformId());
        List<Function> allFunction = getAllFunction(function2);
        List<String> functionCodes = allFunction.stream().map(c -> c.getCode()).collect(Collectors.toList());
        Function function3 = new Function();
        // collect is extended in place with the level-two codes, so level three matches children
        // of both earlier levels.
        collect.addAll(functionCodes);
        function3.setParentCodes(collect);
        function3.setType(3);
        function3.setPlatformId(functionVo.getPlatformId());
        List<Function> allFunction2 = getAllFunction(function3);
        returnList.addAll(allFunction);
        returnList.addAll(allFunction2);
        return returnList;
    }

    // 过滤掉开关关闭的菜单
    private List<Function> filterOffMenus(List<Function> functions) {
        // 开关配置
        List<SwitchConfig> switchList = switcher.list();
        // A switch counts as off only when its on value equals 0; switches with any other value,
        // or null, are ignored.
        List<String> switchKeys = switchList.stream().filter(i -> Objects.equals(i.getOn(), 0)).map(SwitchConfig::getKey).collect(Collectors.toList());

        // 每个开关关闭对应的菜单
        Map<String, List<String>> offMenus = cacheManage.get(CacheKeyUtil.getOffMenusKey(), () -> {
            Map<String, List<String>> offMenuMap = new HashMap<>();

            // Only the keys that are off now, for the company in SystemContext, are loaded.
            List<MenuSwitcherPO> list = functionMapper.queryOffMenuList(switchKeys, SystemContext.getCompanyId());
            // Groups rows by switch key. For example, rows (k1,A), (k1,B) and (k2,C) become
            // {k1:[A,B], k2:[C]}.
            for (MenuSwitcherPO po : list) {
                List<String> menuCodes = offMenuMap.get(po.getKey());
                if (menuCodes == null) {
                    menuCodes = new ArrayList<>();
                }
                menuCodes.add(po.getCode());

                offMenuMap.put(po.getKey(), menuCodes);
            }

            return offMenuMap;
        });

        logger.debug("offMenus：{}", JSON.toJSONString(offMenus));

        List<String> disabledCodes = new ArrayList<>();
        // Only keys that are off at this call are looked up, so a map from cacheManage that holds
        // other keys adds no codes for them.
        for (String key : switchKeys) {
            List<String> codes = offMenus.get(key);
            if (codes != null) {
                disabledCodes.addAll(codes);
            }
        }

        // Functions are matched by code, and the input order is kept.
        return functions.stream().filter(i -> !disabledCodes.contains(i.getCode())).collect(Collectors.toList());
    }

    @Override
    public List<Function> getAllFunctionByPlatformIdAndType(FunctionVO functionVo) {

        // Returns functions of types 1 and 2 for the platform, after the off-switch filter.
        List<Integer> types = new ArrayList<Integer>();
        types.add(1);
        types.add(2);
        Function function = new Function();
        function.setPlatformId(functionVo.getPlatformId());
        function.setTypeList(types);
        return getAllFunction(function);
    }

    @Override
    public void updateFunctionWithTx(Function function) {
        // Only non-null fields are copied into a fresh object, so the selective update changes
        // just those columns. Fields not copied here, such as sortValue, platformId and
        // isAvailable, cannot be changed through this method.
        Function updaFunction = new Function();
        if (function.getId() != null) {
            updaFunction.setId(function.getId());
        }
        if (function.getName() != null) {
            updaFunction.setName(function.getName());
        }
        if (function.getCode() != null) {
            updaFunction.setCode(function.getCode());
        }
        if (function.getParentCode() != null) {
            updaFunction.setParentCode(function.getParentCode());
        }
        if (function.getLevel() != null) {
            updaFunction.setLevel(function.getLevel());
        }
        if (function.getType() != null) {
            updaFunction.setType(function.getType());
        }
        if (function.getDomain() != null) {
            updaFunction.setDomain(function.getDomain());
        }
        if (function.getPath() != null) {
            updaFunction.setPath(function.getPath());
        }
        if (function.getDesc() != null) {
            updaFunction.setDesc(function.getDesc());
        }
        if (function.getIcon() != null) {
            updaFunction.setIcon(function.getIcon());
        }
        if (function.getIsDeleted() != null) {
            updaFunction.setIsDeleted(function.getIsDeleted());
        }
        functionMapper.updateByPrimaryKeySelective(updaFunction);

    }

    @Override
    public void deleteFunctionWithTx(Function function) {
        functionMapper.delete(function);

    }

    @Override
    public List<Function> getAllFunctionByRoleIds(FunctionVO functionVo) {
        Map<String, Object> map = new HashMap<>();
        List<Function> returnList = new ArrayList<>();
        // Null or empty roleIds return an empty list without a query. Otherwise the current
        // company ID is added to the mapper parameters.
        if (null != functionVo.getRoleIds() && functionVo.getRoleIds().size() > 0) {
            map.put("roleIds", functionVo.getRoleIds());
            map.put("companyId", SystemContext.getCompanyId());
            returnList = functionMapper.getAllFunctionByRoleIds(map);

            returnList = filterOffMenus(returnList);
        }
        return returnList;
    }

    @Override
    public String createCode(Function function) {
        // parentCode and type are both required, because the new code is built from them.
        if (function.getParentCode() == null || function.getType() == null) {
            throw OdyExceptionFactory.anyParameterNull("parentCode", "type");
        }
        // 查询同级所有菜单编码
        List<String> codes = functionMapper.getAllFunctionCodesLikeParentCode(function);
        // Tries two-digit suffixes from 00 upward until a code is not in use. For example, parent
        // "P1", type 2 and existing codes P1200 and P1201 give P1202. After 99, the pattern "00"
        // prints three digits, such as 100.
        int n = 0;
        String newCode;
        do {
            newCode = function.getParentCode() + function.getType() + new DecimalFormat("00").format(n);
            n += 1;
        } while (codes.contains(newCode));

        return newCode;
    }
}
