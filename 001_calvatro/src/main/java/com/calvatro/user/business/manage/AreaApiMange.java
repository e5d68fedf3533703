/*
 * Declares area lookups: the full area tree, the areas under a parent code given in a
 * StandardAreaVo, and keyword search returning AreaVo entries.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.support.config.area.Area;
import com.calvatro.user.model.dto.AreaDTO;
import com.calvatro.user.model.vo.AreaVo;
import com.calvatro.user.model.vo.StandardAreaVo;

import java.util.List;

public interface AreaApiMange {
    /**
     * 查询所有地区，树形结构
     * @return
     */
    List<Area> queryTree();

    /**
     * 根据别名查询
     * @param dto
     * @return
     */
    List<AreaDTO> queryParentCodeDown(StandardAreaVo dto);

    /**
     * 根据关键字搜索区域
     * @param keyword
     * @return
     */
    List<AreaVo> search(String keyword);
}
