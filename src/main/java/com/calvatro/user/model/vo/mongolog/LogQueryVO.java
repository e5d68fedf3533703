/*
 * Describes a log search: model and modelId, related ids, a type, a time window as startDate and
 * endDate, free-form filters, and page and limit. No defaults or checks are applied, so null or
 * reversed values pass through to the reader.
 */
package com.calvatro.user.model.vo.mongolog;

import java.util.List;
import java.util.Map;

public class LogQueryVO {
    /**
     * endDate and startDate are Long numbers, not Dates; this class does not fix their unit.
     */
    private Long endDate;
    /**
     * With the wildcard value type any Map<String, X> can be set, but values read back are only
     * known as Object, and only null can be put through this reference.
     */
    private Map<String, ?> filters;
    private Integer limit;
    private String model;
    private String modelId;
    private Integer page;
    private List<String> relationIds;
    private Long startDate;
    private Integer type;

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Map<String, ?> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, ?> filters) {
        this.filters = filters;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public List<String> getRelationIds() {
        return relationIds;
    }

    public void setRelationIds(List<String> relationIds) {
        this.relationIds = relationIds;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
