/*
 * Serves region data from the misc mapper in two shapes: a full nested tree and a keyword search.
 * queryTree loads every area once, keeps the top-level ones whose parentCode is AREA_ROOT_CODE,
 * and appends each lower generation by filtering that same loaded list in memory. It then hands
 * the flat list to TreeBuilder to nest. search expands each keyword match to the codes of its
 * ancestors and re-queries by code. It then wires children through a parentCode grouping so that
 * only root areas are returned, each carrying its subtree.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.ouser.center.model.enums.AreaLevelEnum;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.user.business.manage.AreaApiMange;
import com.calvatro.user.model.dto.AreaDTO;
import com.calvatro.user.model.vo.AreaVo;
import com.calvatro.user.model.vo.StandardAreaVo;
import com.calvatro.util.tree.TreeBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class AreaApiMangeImpl implements AreaApiMange {

    /**
     * Parent code of the top-level areas: queryTree starts its tree from the areas under it, and
     * search returns only the areas whose parentCode equals it.
     */
    public final static int AREA_ROOT_CODE = 100000;

    @Resource
    private MiscMapper miscMapper;

    @Override
    public List<Area> queryTree() {
        AreaQuery areaQuery = new AreaQuery();
        // Only parentCode is set, so every other field of the query stays null and acts as a
        // wildcard in filterInCache.
        areaQuery.setParentCode(AREA_ROOT_CODE);

        // This single full list is the source for every level, so the recursion below runs no
        // further mapper queries.
        List<Area> areaList = miscMapper.query();
        List<Area> list = filterInCache(areaList, areaQuery);

        // A separate list collects the top level and then each appended generation, in order from
        // the top down.
        List<Area> areas = Lists.newLinkedList();
        areas.addAll(list);

        // With no top-level areas, the tree is built from the empty list.
        if (!list.isEmpty()) {
            listChildrenRecursive(areas, list, areaList);
        }

        // TreeBuilder receives the property names code, parentCode, children and level and turns
        // the flat list into the returned tree.
        return new TreeBuilder().id("code").parentId("parentCode").children("children").level("level").build().toTree(areas);
    }

    //用第一次查的全部区域进行内存过滤
    private List<Area> filterInCache(List<Area> allAreas, AreaQuery query) {
        // Each null field of the query matches anything, and each set field must be equal to the
        // area's value. For levels, codes and parentCodes, one equal element is enough, but an
        // empty collection matches nothing because matchAny stays false.
        List<Area> result = Lists.newLinkedList();

        for (Area area : allAreas) {
            // equals is called on the query's value, so an area whose field is null simply fails a
            // set condition instead of throwing.
            if ((query.getCode() == null || query.getCode().equals(area.getCode()))
                    && (query.getParentCode() == null || query.getParentCode().equals(area.getParentCode()))
                    && (query.getName() == null || query.getName().equals(area.getName()))
                    && (query.getAbbreviation() == null || query.getAbbreviation().equals(area.getAbbreviation()))
                    && (query.getLevel() == null || query.getLevel().equals(area.getLevel()))
                    && (query.getTag() == null || query.getTag().equals(area.getTag()))) {//verify other conditions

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

                // The result receives area.clone() rather than the element of allAreas itself.
                result.add(area.clone());
            }
        }

        return result;
    }

    /**
     * Appends one generation per call: the codes of parentAreas go into a parentCodes query, and
     * the matching areas are added and become the parents of the next call. Recursion stops at the
     * first empty generation, so its depth equals the number of levels below the roots. The
     * parentCode links must not form a cycle, or it never ends.
     */
    private void listChildrenRecursive(List<Area> areas, List<Area> parentAreas, List<Area> list) {
        Integer[] codes = parentAreas.stream().map(Area::getCode).toArray(Integer[]::new);
        List<Area> subList = filterInCache(list, new AreaQuery.Builder().parentCodes(codes).build());

        if (subList != null && !subList.isEmpty()) {
            areas.addAll(subList);

            listChildrenRecursive(areas, subList, list);
        }
    }

    /**
     * 根据编码查询下级区域信息
     */
    @Override
    public List<AreaDTO> queryParentCodeDown(StandardAreaVo standardAreaVo) {
        return miscMapper.queryParentCodeDown(standardAreaVo);
    }

    /**
     * 区域搜索
     */
    @Override
    public List<AreaVo> search(String keyword) {
        // When the mapper finds nothing, an empty list is returned rather than null.
        List<AreaVo> result = new ArrayList<>();
        List<AreaVo> list = miscMapper.queryAreaByName(keyword);
        if (ObjectUtils.isEmpty(list)) {
            return result;
        }
        // For a non-blank keyword, the matches are replaced by themselves plus all their
        // ancestors, so every match can be reached from a root area. A blank keyword keeps the
        // mapper's list as it is.
        if (StringUtils.isNotEmpty(keyword.trim())) {
            Set<Integer> codes = new HashSet<>();
            for (AreaVo areaVo : list) {
                codes.addAll(getParentsSelfCodeByAreaDTO(areaVo));
            }
            list = miscMapper.queryAreaByCode(codes);
        }
        // Every area needs a non-null parentCode, because Collectors.groupingBy rejects a null
        // key.
        Map<Integer, List<AreaVo>> groupMap = list.stream().collect(Collectors.groupingBy(AreaVo::getParentCode));
        // Non-street areas get their direct children from groupMap, which is null when they have
        // none. The list elements and groupMap values are the same objects, so nested areas also
        // carry their children. Street areas get no children and appear only inside their parents'
        // lists. Only the roots pass the last filter.
        result = list.stream().filter(x -> !AreaLevelEnum.STREET.getValue().equals(x.getLevel())).peek(x -> x.setChildren(groupMap.get(x.getCode())))
                .filter(x -> Integer.valueOf(AREA_ROOT_CODE).equals(x.getParentCode())).collect(Collectors.toList());
        return result;
    }

    private List<AreaVo> getChildren(AreaVo areaVo, List<AreaVo> areaVos) {
        // Recursively attaches children by matching parentCode against areaVo's code, scanning the
        // whole list at each level.
        return areaVos.stream().filter(x -> Integer.valueOf(areaVo.getCode()).equals(x.getParentCode())).peek(x -> x.setChildren(getChildren(x, areaVos))).collect(Collectors.toList());
    }

    /**
     * 根据区域获取当前区域和祖宗区域(都是编码)
     */
    private List<Integer> getParentsSelfCodeByAreaDTO(AreaVo areaVo) {
        // Builds the ancestor codes by keeping the first 2*i digits and right-padding them with
        // zeros to the code's length. For example, level 4 code 110101001 gives 110000000,
        // 110100000 and 110101000, then the code itself. Level 1 returns just the code. The code
        // must have at least 2*(level-1) digits, or substring throws.
        int level = areaVo.getLevel();
        int code = areaVo.getCode();
        List<Integer> result = new ArrayList<>(level);

        String codeStr = String.valueOf(code);

        int codeLength = codeStr.length();
        for (int i = 1; i < level; i++) {
            String startCode = codeStr.substring(0, 2 * i);
            result.add(Integer.parseInt(StringUtils.rightPad(startCode, codeLength, "0")));
        }
        result.add(code);
        return result;
    }


    /**
     * Prints the ancestor code list for sample areas at levels 1 to 4, separated by lines of
     * asterisks.
     */
    public static void main(String[] args) {
        AreaApiMangeImpl areaApiMange = new AreaApiMangeImpl();
        AreaVo areaVo = new AreaVo();

        areaVo.setLevel(1);
        areaVo.setCode(110000000);
        areaApiMange.getParentsSelfCodeByAreaDTO(areaVo).forEach(System.out::println);
        System.out.println("*****");

        areaVo.setLevel(2);
        areaVo.setCode(110100000);
        areaApiMange.getParentsSelfCodeByAreaDTO(areaVo).forEach(System.out::println);
        System.out.println("*****");

        areaVo.setLevel(3);
        areaVo.setCode(1101010000);
        areaApiMange.getParentsSelfCodeByAreaDTO(areaVo).forEach(System.out::println);
        System.out.println("*****");

        areaVo.setLevel(4);
        areaVo.setCode(110101001);
        areaApiMange.getParentsSelfCodeByAreaDTO(areaVo).forEach(System.out::println);
    }
}
