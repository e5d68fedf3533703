package com.calvatro.project.support.data.model;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the vendor framework's DataExportItem (not available here): one exported row as
 * a map of field name to value, with fastjson's typed getters; the exporter writes the columns
 * of the export's config from it.
 */
public class DataExportItem extends JSONObject {

    private static final long serialVersionUID = 1L;

    public DataExportItem(Map<String, Object> map) {
        super(map);
    }

    /** Wraps the map (a SQL result row): changes to the item change the map. */
    public static DataExportItem of(Map<String, Object> map) {
        return new DataExportItem(map);
    }
}
