package com.calvatro.project.support.config.area;

import java.util.List;

/**
 * Stand-in for the vendor framework's area service (not available here).
 */
public interface AreaManager {

    /** The areas that meet the query, in the data's order. */
    List<Area> list(AreaQuery query);
}
