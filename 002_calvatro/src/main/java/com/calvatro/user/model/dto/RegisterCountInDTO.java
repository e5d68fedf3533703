/*
 * Carries the inputs for a registration count query, namely a store id and an optional
 * creation-time range, as a serializable holder with plain accessors.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

public class RegisterCountInDTO implements Serializable {
    private static final long serialVersionUID = 2891474782515955424L;

    /**
     * required = true only marks the field in the Swagger docs, since no validation annotation
     * rejects a null storeId.
     */
    @ApiModelProperty(value = "店铺id",required = true)
    private Long storeId;

    @ApiModelProperty("注册时间开始")
    private Date createTimeBegin;

    @ApiModelProperty("注册时间结束")
    private Date createTimeEnd;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Date getCreateTimeBegin() {
        return createTimeBegin;
    }

    /**
     * Nothing checks that createTimeBegin precedes createTimeEnd or that either one is set, so
     * both may be null.
     */
    public void setCreateTimeBegin(Date createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    public Date getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Date createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }
}
