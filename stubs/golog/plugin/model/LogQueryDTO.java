package golog.plugin.model;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the operation-log library's query (not available here): each condition that is
 * set must hold; pages count from 1.
 */
public class LogQueryDTO {

    private Integer pageNo;
    private Integer pageSize;
    private Map<String, ?> context;
    private List<String> relationIds;
    private String model;
    private String refid;
    private Date startDate;
    private Date endDate;

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Map<String, ?> getContext() {
        return context;
    }

    /** Entries that the record's context must hold. */
    public void setContext(Map<String, ?> context) {
        this.context = context;
    }

    public List<String> getRelationIds() {
        return relationIds;
    }

    /** The record must relate to one of these. */
    public void setRelationIds(List<String> relationIds) {
        this.relationIds = relationIds;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
