package com.calvatro.project.support.data.model;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the vendor framework's DataImportItem (not available here): one imported row as
 * a map of field name to cell text (fields named by the import's column config), with fastjson's
 * typed getters ({@code getString}, {@code getLong}, {@code getDate}, ...) and its row number.
 * Being a map, it binds directly as the parameter of the import's insert/update SQL.
 */
public class DataImportItem extends JSONObject implements ISheetRow {

    private static final long serialVersionUID = 1L;

    private int row;

    public DataImportItem() {
        super(true);
    }

    /** The row's values (the item's own map, not a copy). */
    public Map<String, Object> getMap() {
        return getInnerMap();
    }

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }
}
