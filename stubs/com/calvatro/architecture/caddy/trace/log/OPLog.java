package com.calvatro.architecture.caddy.trace.log;

import java.util.Date;

/**
 * Stand-in for the vendor framework's operation log record (not available here).
 */
public class OPLog {

    private String userName;
    private Long companyId;
    private String opObject;
    private Long opObjectId;
    private String opType;
    private String opDesc;
    private Date opTime;
    private String pool;
    private String model;
    private String traceId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getOpObject() {
        return opObject;
    }

    public void setOpObject(String opObject) {
        this.opObject = opObject;
    }

    public Long getOpObjectId() {
        return opObjectId;
    }

    public void setOpObjectId(Long opObjectId) {
        this.opObjectId = opObjectId;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public Date getOpTime() {
        return opTime;
    }

    public void setOpTime(Date opTime) {
        this.opTime = opTime;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
