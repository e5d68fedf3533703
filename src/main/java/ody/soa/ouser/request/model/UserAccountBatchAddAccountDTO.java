/*
 * Describes one account in a batch account-opening request: the owning entity, the account type
 * and subtype, a related id, and the system and channel codes. It implements Serializable with a
 * fixed serialVersionUID and IBaseModel typed to itself. Every field is a boxed type or String
 * with a plain getter and setter and no range checks, so values outside the codes listed in the
 * field comments are stored exactly as given.
 */
package ody.soa.ouser.request.model;

import java.io.Serializable;

import ody.soa.util.IBaseModel;

/**
 * 批量开户的一个账户
 */
public class UserAccountBatchAddAccountDTO implements IBaseModel<UserAccountBatchAddAccountDTO>, Serializable {

    /**
     * Declared explicitly so deserialization does not rely on the default UID derived from the
     * class structure; keep it unchanged unless the serialized form is meant to break.
     */
    private static final long serialVersionUID = 1L;

    //实体id（用户id）
    private Long entityId;
    //实体类型 1-用户
    private Integer entityType;
    //实体名称
    private String entityName;
    //账户类型，1-积分,2-成长值，3-佣金，4-礼金卡
    private Integer type;
    //账户子类型 0-资金账户，1-累计账户
    private Integer subType;
    //账户实体关联的id，无关联为-1
    private Long relId;
    //业务系统
    private String sysCode;
    //系统渠道
    private String sysChannelCode;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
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

    public Long getRelId() {
        return relId;
    }

    public void setRelId(Long relId) {
        this.relId = relId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }
}
