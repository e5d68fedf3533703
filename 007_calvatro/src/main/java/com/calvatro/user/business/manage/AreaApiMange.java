/*
 * Declares a lookup that returns regions as a list of Area nodes.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.support.config.area.Area;

import java.util.List;

public interface AreaApiMange {

    /**
     * 服务中的返回的树结构
     * @return
     */
    List<Area> queryTree();
}
