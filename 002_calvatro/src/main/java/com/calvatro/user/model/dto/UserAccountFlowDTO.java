/*
 * Query input for account flow records, extending PageParam so paging settings travel with the
 * filters. Each field is a nullable filter: operator login name and id, company, type, subtype and
 * entity type, the target entity id, a creation time range, one process type or a list of them,
 * mobile, card id, user account id and sys code. The class holds values only; which filters apply,
 * and how null ones are treated, is decided by the code that reads it.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@ApiModel("查询账户流水入参")
public class UserAccountFlowDTO extends PageParam implements Serializable {
    @ApiModelProperty("操作人员登录名")
    private String createUsername;
    private Long companyId;
    private Integer type;
    private Integer subType;
    private Integer entityType;
    @ApiModelProperty("操作目标人id")
    private Long entityId;
    @ApiModelProperty("操作人员id")
    private Long createUserid;
    /**
     * Start and end of the creation time range are separate Dates; nothing here checks that the
     * start comes before the end, or that both are set.
     */
    @ApiModelProperty("创建时间开始")
    private Date createTimeStart;
    @ApiModelProperty("创建时间结束")
    private Date createTimeEnd;
    /**
     * Single process type; processTypeList below holds several, and this class does not reconcile
     * the two when both are set.
     */
    @ApiModelProperty("操作类型")
    private Integer processType;

    /**
     * Plain String with no format or length check.
     */
    private String mobile;

    private List<Integer> processTypeList;

    // 电子卡卡号查询
    private Long cardId;
    private Long userAccountId;
    /**
     * Free-form String code; its accepted values are not defined in this class.
     */
    private String sysCode;

    public Date getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(Date createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public Date getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Date createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public List<Integer> getProcessTypeList() {
        return processTypeList;
    }

    public void setProcessTypeList(List<Integer> processTypeList) {
        this.processTypeList = processTypeList;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Long getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(Long userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
