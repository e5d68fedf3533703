/*
 * Builds a nested area tree from one load of the whole area table. queryTree takes the areas whose
 * parent code is 100000 as the top layer. appendChildAreas then filters the same in-memory list
 * again and again for the children of the previous layer, adding each layer to one flat list.
 * filterAreas does all matching in memory, so the mapper is queried once per queryTree call.
 * TreeBuilder finally links the flat list into parent and child form by code and parentCode.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.user.business.manage.AreaApiMange;
import com.calvatro.util.tree.TreeBuilder;

import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;

import org.apache.commons.lang.LocaleUtils;
import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * <p>区域树查询</p>
 */
@Service
public class AreaTreeManageImpl implements AreaApiMange {

    @Resource
    private  MiscMapper miscMapper;

    /**
     * <p>查询区域树</p>
     *
     * @return java.util.List
     */
    @Override
    public List<Area> queryTree() {
        //默认地址
        AreaQuery areaQueryNation = new AreaQuery();
        // Only parentCode is set, so filterAreas keeps every area whose parent code equals 100000
        // and ignores all other criteria.
        areaQueryNation.setParentCode(100000);
        //一次性获取地区表程序
        List<Area> areaListDb = miscMapper.query();
        //筛选子地区
        List<Area> areasNation = this.filterAreas(areaListDb, areaQueryNation);
        List<Area> areas = Lists.newLinkedList();
        areas.addAll(areasNation);
        // With no top-level areas there are no parents to expand, so the flat list stays empty and
        // the tree built from it is empty.
        if (!areasNation.isEmpty()) {
            //获取全部数据筛选各级地区
            appendChildAreas(areas, areasNation, areaListDb);
        }
        // The builder links nodes through the code and parentCode properties and puts children
        // under the children property. The flat list holds the top layer first, then each deeper
        // layer in turn.
        List<Area> areasTreeTot = new TreeBuilder().id("code").parentId("parentCode").children("children").level("level").build()
                .toTree(areas);
        return areasTreeTot;
    }

    private Locale getLocal(String locale) {
        Locale local;
        if (StringUtils.hasText(locale)) {
            local = LocaleUtils.toLocale(locale);
        } else {
            local = Locale.SIMPLIFIED_CHINESE;
        }
        return local;
    }


    /**
     * <p>通过作用域查询数据集合</p>
     * @param areas
     * @param areaQuery
     * @return java.util.List<com.calvatro.project.support.config.area.Area>
     */
    private List<Area> filterAreas(List<Area> areas, AreaQuery areaQuery) {
        // Every non-null scalar criterion must equal the area's field, and a null criterion
        // matches anything. The three array criteria are any-of sets: an area passes if its value
        // equals at least one element, and an empty array matches nothing. Example: parentCodes
        // [1, 2] keeps areas whose parent code is 1 or 2.
        List<Area> areaList = Lists.newLinkedList();
        for (Area area : areas) {
            if ((areaQuery.getCode() == null || areaQuery.getCode().equals(area.getCode()))
                    && (areaQuery.getParentCode() == null || areaQuery.getParentCode().equals(area.getParentCode()))
                    && (areaQuery.getName() == null || areaQuery.getName().equals(area.getName()))
                    && (areaQuery.getAbbreviation() == null || areaQuery.getAbbreviation().equals(area.getAbbreviation()))
                    && (areaQuery.getLevel() == null || areaQuery.getLevel().equals(area.getLevel()))
                    && (areaQuery.getTag() == null || areaQuery.getTag().equals(area.getTag()))) {
                if (areaQuery.getLevels() != null) {
                    boolean hasLevel = false;
                    for (Integer integer : areaQuery.getLevels()) {
                        if (integer.equals(area.getLevel())) {
                            hasLevel = true;
                            break;
                        }
                    }
                    if (!hasLevel) {
                        continue;
                    }
                }
                if (areaQuery.getCodes() != null) {
                    boolean hasCode = false;
                    for (Integer integer : areaQuery.getCodes()) {
                        if (integer.equals(area.getCode())) {
                            hasCode = true;
                            break;
                        }
                    }
                    if (!hasCode) {
                        continue;
                    }
                }
                if (areaQuery.getParentCodes() != null) {
                    boolean hasParentCode = false;
                    for (Integer integer : areaQuery.getParentCodes()) {
                        if (integer.equals(area.getParentCode())) {
                            hasParentCode = true;
                            break;
                        }
                    }
                    if (!hasParentCode) {
                        continue;
                    }
                }

                // Each match is added as the result of area.clone(), not as the instance held in
                // the source list.
                areaList.add((Area) area.clone());
            }
        }
        return areaList;
    }


    /**
     * <p>递归调用获取所有树形结构</p>
     * @param areas
     * @param parentAreas
     * @param fullAreas
     */
    private void appendChildAreas(List<Area> areas, List<Area> parentAreas, List<Area> fullAreas) {
        // Collects the codes of the current layer into an Integer[] for the parentCodes criterion
        // of the next filter.
        Integer[] parentCodes = parentAreas.stream().map(a -> a.getCode()).toArray(length -> {
            return new Integer[length];
        });
        AreaQuery areaQueryBuilder = new AreaQuery.Builder().parentCodes(parentCodes).build();
        List<Area> childAreas = this.filterAreas(fullAreas, areaQueryBuilder);
        // Recursion stops at the first layer with no children, and each level scans the full list
        // once. A cycle in parent codes that leads back into a visited layer would keep it from
        // ending.
        if (childAreas == null || childAreas.isEmpty()) {
            return;
        }
        // Children are appended before recursing, so the flat list grows one layer at a time.
        areas.addAll(childAreas);
        this.appendChildAreas(areas, childAreas, fullAreas);
    }
}
