/*
 * Builds the area hierarchy as a tree from one flat load of all areas. Top-level areas are those
 * whose parent code is 100000. Each deeper level is collected by filtering the same in-memory list
 * for children of the previous level. The flat result is then handed to TreeBuilder, which links
 * entries by code and parent code.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.user.business.manage.AreaApiMange;
import com.calvatro.util.tree.TreeBuilder;

import java.util.List;

import javax.annotation.Resource;

import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.springframework.stereotype.Service;

@Service
public class AreaApiMangeImpl implements AreaApiMange {
    @Resource
    private MiscMapper miscMapper;

    @Override
    public List<Area> queryTree() {
        final AreaQuery areaQuery = new AreaQuery();
        // Only parentCode is set, so filterInCache compares just that field and keeps the
        // top-level areas.
        areaQuery.setParentCode(100000);
        List<Area> areaList = miscMapper.query();
        List<Area> list = filterInCache(areaList, areaQuery);

        List<Area> areas = Lists.newLinkedList();
        areas.addAll(list);
        // With no top-level areas the recursion is skipped and an empty list goes to the builder.
        if (!list.isEmpty()) {
            listChildrenRecursive(areas, list, areaList);
        }

        // The builder is configured by property name: code as the id, parentCode as the parent id,
        // and children and level as the target fields.
        return new TreeBuilder().id("code").parentId("parentCode").children("children").level("level")
                .build().toTree(areas);
    }

    private List<Area> filterInCache(List<Area> allAreas, AreaQuery query) {
        List<Area> result = Lists.newLinkedList();
        for (Area area : allAreas) {
            // A null query field means no constraint, and each non-null scalar field must equal
            // the area's value. The three array fields below require the area's value to be one of
            // the array's entries, so an empty array excludes every area.
            if ((query.getCode() == null || query.getCode().equals(area.getCode()))
                    && (query.getParentCode() == null || query.getParentCode().equals(area.getParentCode()))
                    && (query.getName() == null || query.getName().equals(area.getName()))
                    && (query.getAbbreviation() == null || query.getAbbreviation().equals(area.getAbbreviation()))
                    && (query.getLevel() == null || query.getLevel().equals(area.getLevel()))
                    && (query.getTag() == null || query.getTag().equals(area.getTag()))) {
                if (query.getLevels() != null) {
                    boolean matchAny = false;
                    for (Integer level : query.getLevels()) {
                        if (level.equals(area.getLevel())) {
                            matchAny = true;
                            break;
                        }
                    }

                    if (!matchAny) {
                        continue;
                    }
                }

                if (query.getCodes() != null) {
                    boolean matchAny = false;
                    for (Integer code : query.getCodes()) {
                        if (code.equals(area.getCode())) {
                            matchAny = true;
                            break;
                        }
                    }

                    if (!matchAny) {
                        continue;
                    }
                }

                if (query.getParentCodes() != null) {
                    boolean matchAny = false;
                    for (Integer parentCode : query.getParentCodes()) {
                        if (parentCode.equals(area.getParentCode())) {
                            matchAny = true;
                            break;
                        }
                    }

                    if (!matchAny) {
                        continue;
                    }
                }

                // The result receives area.clone() instead of the element taken from allAreas.
                result.add(area.clone());
            }
        }

        return result;
    }

    private void listChildrenRecursive(List<Area> areas, List<Area> parentAreas, List<Area> list) {
        // Example: if the previous pass returned areas with codes 110000 and 120000, this pass
        // keeps every area whose parentCode is either, appends them, and recurses on them. It ends
        // when a level has no children, which requires parent links without cycles.
        Integer[] codes = parentAreas.stream().map(Area::getCode).toArray(Integer[]::new);
        List<Area> subList = filterInCache(list, new AreaQuery.Builder().parentCodes(codes).build());

        if (subList != null && !subList.isEmpty()) {
            areas.addAll(subList);
            listChildrenRecursive(areas, subList, list);
        }
    }

}
