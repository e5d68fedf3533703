/*
 * Reads and writes the function records (menus, buttons and other entries keyed by a code and a
 * parent code) behind the admin navigation, and turns them into menu trees. Most reads go through
 * the mapper and then through removeOffMenus, which drops every code tied to a switch that is
 * currently off. That filter combines the live switch list with a cached map of switch key to
 * function codes. queryMenuTree resolves the user's roles, loads the flat rows, builds parent
 * links by code and sorts each level. createCode derives child codes from the parent code and
 * type.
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
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.enums.FunctionTypeEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.MenuSwitcherPO;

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

/**
 * Stateless Spring service; all state lives in the mapper, the switcher and the cache.
 */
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

	/**
	 * Rejects the insert unless the parent code exists as a MENU or NEW_MENU row, so new menus can
	 * only hang under an existing menu.
	 */
	@Override
	public Long addMenu(Function function) {

        ValidUtils.fieldNotNull(function, "code");
        ValidUtils.fieldNotNull(function, "path");
        ValidUtils.fieldNotNull(function, "domain");
        ValidUtils.fieldNotNull(function, "name");
        ValidUtils.fieldNotNull(function, "parentCode");

		String parentCode = function.getParentCode();
		Function queryParentParam = new Function();
		queryParentParam.setCode(parentCode);
		queryParentParam.setTypeList(Arrays.asList(FunctionTypeEnum.MENU.getValue(), FunctionTypeEnum.NEW_MENU.getValue()));
		int count = functionMapper.countByExample(queryParentParam);
        if (count <= 0) {
            throw OdyExceptionFactory.businessException("010048", new Object[]{});
        }

		// 默认最原始的菜单
		function.setType(FunctionTypeEnum.MENU.getValue());
		// Type and availability are forced here, so any values the caller set for them are
		// discarded.
		function.setIsAvailable(TinyTypeEnum.YES.getValue());
		functionMapper.insert(function);

		// The id is read back from the object after insert, so the result depends on the mapper
		// filling in the generated key.
		return function.getId();
	}

	/**
	 * Returns only the children of the node whose code equals queryMenuInDTO.parentCode, not that
	 * node itself; an unknown parent code or a user with no roles gives an empty list.
	 */
	@Override
	public List<MenuTree> queryMenuTree(QueryMenuInDTO queryMenuInDTO) {

		Long userId = queryMenuInDTO.getUserId();
		UserRoleDTO listRoleParam = new UserRoleDTO();
		listRoleParam.setUserId(userId);
		List<Role> roles = userRoleWriteManage.getUserRealRole(listRoleParam);
		List<Long> roleIds = roles.stream().map(Role::getId).collect(Collectors.toList());
        if (roleIds.isEmpty()) {
            return Collections.emptyList();
        }

		// Writes the role ids into the caller's DTO, which the mapper query then filters on.
		queryMenuInDTO.setRoleIds(roleIds);
		List<Function> functionTreeList = functionMapper.queryMenuTree(queryMenuInDTO);

		// 剔除关闭的菜单
		functionTreeList = removeOffMenus(functionTreeList);

		List<MenuTree> menuTreeList = new ArrayList<MenuTree>();
		for (Function queryMenuOutDTO: functionTreeList) {
			MenuTree topMenuTree = new MenuTree();

			String pId = queryMenuOutDTO.getParentCode();
			topMenuTree.setId(queryMenuOutDTO.getCode());
			topMenuTree.setMenuId(queryMenuOutDTO.getId());
			topMenuTree.setpId(pId);
			topMenuTree.setName(queryMenuOutDTO.getName());
			// fId is the numeric id as text, while id holds the code, because buildTree links
			// nodes by code.
			topMenuTree.setfId(queryMenuOutDTO.getId() + "");
			topMenuTree.setIcon(queryMenuOutDTO.getIcon());
			topMenuTree.setCode(queryMenuOutDTO.getPath());
			Long sortValue = queryMenuOutDTO.getSortValue();
			// A null sort value stays null here and is treated as 0 only when sorting.
			topMenuTree.setSortValue(sortValue == null ? null : sortValue.intValue());
			topMenuTree.setIsNew(Objects.equals(queryMenuOutDTO.getType(), FunctionTypeEnum.NEW_MENU.getValue()));
			
			String url = queryMenuOutDTO.getPath();
            // Only rows with a non-blank path get a link; for example, domain "/admin" and path
            // "/list.html" give url "/admin/list.html". A null domain leaves the path as it is.
            if (url != null && ! "".equals(url.trim())) {
                if (queryMenuOutDTO.getDomain() != null) { // 数据库不为空，拼装全路径
                    url =queryMenuOutDTO.getDomain() + url;
                }
                topMenuTree.setUrl(url);
                topMenuTree.setTarget("mainFrame");
            }
			menuTreeList.add(topMenuTree);
		}

		// If several rows share the requested code, the last one in list order becomes the root.
		MenuTree topMenuTreeList = null;
		for (MenuTree menuTree: menuTreeList) {
			if (Objects.equals(menuTree.getId(), queryMenuInDTO.getParentCode())) {
				topMenuTreeList = menuTree;
			}
		}
		if (topMenuTreeList == null) {
			return Collections.emptyList();
		}

		// Tree building must finish before sorting, because sortMenu only walks child lists that
		// buildTree has attached.
		buildTree(topMenuTreeList, menuTreeList);

		sortMenu(topMenuTreeList);

		return topMenuTreeList.getChilds();
	}

	/**
	 * For each node it scans the whole flat list, adds every entry whose pId equals the node's
	 * code, and recurses into that child. A child list is created only when a first match is
	 * found.
	 */
	private void buildTree(MenuTree parent, List<MenuTree> list) {
		list.forEach(child -> {
			if (Objects.equals(parent.getId(), child.getpId())) {
				List<MenuTree> children = parent.getChilds();
				if (children == null) {
					children = new ArrayList<>();
				}
				children.add(child);
				parent.setChilds(children);
				// 递归
				buildTree(child, list);
			}
		});
	}

	/**
	 * Sorts each level in place and then recurses, so every depth ends up ordered.
	 */
	private void sortMenu(MenuTree menuTree) {

		List<MenuTree> childs = menuTree.getChilds();
		if (CollectionUtils.isEmpty(childs)) {
			return;
		}

		childs.sort((o1, o2) -> {
			Integer o1Sort = o1.getSortValue();
			Integer o2Sort = o2.getSortValue();
			// Missing sort values count as 0, so with values null, 5 and -1 the order is -1, null,
			// 5.
			int result = Integer.compare(o1Sort == null ? 0 : o1Sort, o2Sort == null ? 0 : o2Sort);
			if (result != 0) {
				return result;
			}
			// Ties on sort value fall back to ascending menu id, so equal entries keep a stable
			// order.
			return Long.compare(o1.getMenuId(), o2.getMenuId());
		});

		childs.forEach(this::sortMenu);
	}

	/**
	 * Passes the example object straight to the mapper, then applies the switch filter.
	 */
	@Override
	public List<Function> getAllFunction(Function functionParams) {

        List<Function> functions = functionMapper.selectByExample(functionParams);
        functions = removeOffMenus(functions);

		return functions;
	}

	@Override
	public List<Function> getAllFunctionsByParentCode(Function functionParams) {

	    List<Function> functions = functionMapper.getAllFunctionsByParentCode(functionParams);
        functions = removeOffMenus(functions);

		return functions;
	}

	/**
	 * Collects, for one platform, the menus and then the entries of type 2, 6 and 3 that sit under
	 * them. The result is a single list in the order menus, type 6, type 2, type 3.
	 */
	@Override
	public List<Function> getAllFunctionByPlatformId(FunctionVO function) {
		// 1.先获取菜单
        if (function.getPlatformId() == null) {
            throw OdyExceptionFactory.allParameterNull(new String[] {"platformId"});
        }
		Function functionParams = new Function();
		functionParams.setPlatformId(function.getPlatformId());
        // Type codes 1 and 4 pick the menus here; the parent code may be null.
        functionParams.setTypeList(Arrays.asList(1, 4));
        functionParams.setParentCode(function.getParentCode());
		List<Function> menus = getAllFunction(functionParams);

		if (menus.isEmpty()) {
			return menus;
		}
		// Without menus there are no parents for the later queries, which is why an empty menu
		// list returns early.
		List<String> menuCodes = menus.stream().map(Function::getCode).collect(Collectors.toList());

		// 2.再获取当前菜单下的按钮
		functionParams = new Function();
		functionParams.setParentCodes(menuCodes);
		functionParams.setType(2);
		functionParams.setPlatformId(function.getPlatformId());
		List<Function> buttons = getAllFunction(functionParams);
		List<String> buttonCodes = buttons.stream().map(Function::getCode).collect(Collectors.toList());

		// 3.再获取当前头部字段栏
		functionParams = new Function();
		functionParams.setParentCodes(menuCodes);
		functionParams.setType(6);
		functionParams.setPlatformId(function.getPlatformId());
		List<Function> fields = getAllFunction(functionParams);
 	
		// 4.再获取当前菜单和按钮下的资源
		functionParams = new Function();
        // Adds the button codes to the same list only after the button and field queries have run,
        // so type 3 entries are looked up under both menus and buttons.
        menuCodes.addAll(buttonCodes);
		functionParams.setParentCodes(menuCodes);
		functionParams.setType(3);
		functionParams.setPlatformId(function.getPlatformId());
		List<Function> resources = getAllFunction(functionParams);

		// Appends to the list that getAllFunction returned, which is a new list built by the
		// stream in removeOffMenus.
		menus.addAll(fields);
		menus.addAll(buttons);
		menus.addAll(resources);

		return menus;
	}

    /**
     * 剔除关闭的功能
     *
     * @param list 功能列表
     * @return 功能列表
     */
    private List<Function> removeOffMenus(List<Function> list) {
        // 关闭的开关配置
        List<String> offSwitcherList = switcher.list().stream().filter(switchConfig -> Objects.equals(switchConfig.getOn(), 0)).map(SwitchConfig::getKey).collect(Collectors.toList());
        // 关闭的菜单
        Map<String, List<String>> cacheValue = cacheManage.get(CacheKeyUtil.getOffMenusKey(), () -> {
            // Runs only on a cache miss: it groups the rows into switch key → function codes for
            // the current company.
            Map<String, List<String>> map = new HashMap<>();
            // The query is limited to the switches that were off at the moment of the miss.
            List<MenuSwitcherPO> offMenusFromDB = functionMapper.queryOffMenuList(offSwitcherList, SystemContext.getCompanyId());
            for (MenuSwitcherPO menuSwitcherPO : offMenusFromDB) {
                List<String> keyCodes = map.get(menuSwitcherPO.getKey());
                if (keyCodes == null) {
                    keyCodes = new ArrayList<>();
                }
                keyCodes.add(menuSwitcherPO.getCode());
                map.put(menuSwitcherPO.getKey(), keyCodes);
            }
            return map;
        });
        logger.debug("offMenus：{}", JSON.toJSONString(cacheValue));

        // 关闭的按钮
        List<String> offMenus = new ArrayList<>();
        // Only keys that are off now are used, so a cached entry for a switch that has since been
        // turned on removes nothing. For example, with A off and cache {A:[m1,m2], B:[m3]}, only
        // m1 and m2 are dropped.
        for (String switcherKey : offSwitcherList) {
            List<String> codes = cacheValue.get(switcherKey);
            if (codes != null) {
                offMenus.addAll(codes);
            }
        }

        // Matches on code alone, so any entry type with a blocked code is removed, and the input
        // list is left unchanged.
        return list.stream().filter(function -> ! offMenus.contains(function.getCode())).collect(Collectors.toList());
    }

	/**
	 * Returns the entries of type codes 1 and 2 for the platform, with the switch filter applied.
	 */
	@Override
	public List<Function> getAllFunctionByPlatformIdAndType(FunctionVO functionVO){
		List<Integer> typeList = new ArrayList<Integer>();
		typeList.add(1);
        typeList.add(2);
		Function functionParams = new Function();
		functionParams.setPlatformId(functionVO.getPlatformId());
		functionParams.setTypeList(typeList);
		return getAllFunction(functionParams);
	}

	@Override
	public void updateFunctionWithTx(Function function) {
		Function record=new Function();
		if (function.getId()!=null) {
			record.setId(function.getId());
		}
		if (function.getName()!=null) {
			record.setName(function.getName());
		}
		if (function.getCode()!=null) {
			record.setCode(function.getCode());
		}
		if (function.getParentCode()!=null) {
			record.setParentCode(function.getParentCode());
		}
		if (function.getLevel()!=null) {
			record.setLevel(function.getLevel());
		}
		if (function.getType()!=null) {
			record.setType(function.getType());
		}
		if (function.getDomain()!=null) {
			record.setDomain(function.getDomain());
		}
		if (function.getPath()!=null) {
			record.setPath(function.getPath());
		}
		if (function.getDesc()!=null) {
			record.setDesc(function.getDesc());
		}
		if (function.getIcon()!=null) {
			record.setIcon(function.getIcon());
		}
		if (function.getIsDeleted()!=null) {
			record.setIsDeleted(function.getIsDeleted());
		}
        functionMapper.updateByPrimaryKeySelective(function);
	}

	/**
	 * Deletes by whatever fields the mapper uses from the given object.
	 */
	@Override
	public void deleteFunctionWithTx(Function function) {
		functionMapper.delete(function);
	}

	/**
	 * A null or empty role list returns an empty list without a database call; otherwise the query
	 * is limited to the current company from SystemContext.
	 */
	@Override
	public List<Function> getAllFunctionByRoleIds(FunctionVO function) {

        Map<String, Object> map = new HashMap<String, Object>();
        List<Function> result = new ArrayList<>();

        if (null != function.getRoleIds() && function.getRoleIds().size() > 0) {
            map.put("roleIds", function.getRoleIds());
            map.put("companyId", SystemContext.getCompanyId());
            result = functionMapper.getAllFunctionByRoleIds(map);
            result = removeOffMenus(result);
        }

        return result;
	}

	/**
	 * Both parentCode and type are required, since both become part of the generated code.
	 */
	@Override
	public String createCode(Function function) {
		if (function.getParentCode() == null || function.getType() == null) {
			throw OdyExceptionFactory.anyParameterNull(new String[] {"parentCode", "type"});
		}

		// Loads existing codes that the mapper matches against the parent code; the loop below
		// needs them to skip values already in use.
		List<String> functionCodes = functionMapper.getAllFunctionCodesLikeParentCode(function);
		int index = 0;
		String code;
		do {
			// Code is parent code + type + a counter padded to two digits; for parent "0101" and
			// type 2 it tries "0101200", then "0101201", and so on. From 100 upward the counter
			// has three digits.
			code = function.getParentCode() + function.getType() + new DecimalFormat("00").format(index);
			index++;
		} while (functionCodes.contains(code));

		// Returns the first candidate not found in the list.
		return code;
	}
}
