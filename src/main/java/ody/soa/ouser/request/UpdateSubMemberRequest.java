/*
 * Request model describing a sub-member record: a user id, channel code, registration source,
 * outside relation id, a free-form param string, two timestamps and a deletion flag. Setters store
 * values as given with no validation, so an unset field stays null.
 */
package ody.soa.ouser.request;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class UpdateSubMemberRequest implements IBaseModel<UpdateSubMemberRequest> {
    private Long userId;
    private String channelCode;
    private String regSource;
    private String outRelationId;
    private String param;
    /**
     * Both Date fields keep the caller's Date instance, so mutating that Date after setting it
     * changes what the getter returns.
     */
    private Date regTime;
    private Date effectDeadline;
    /**
     * Kept as a nullable Integer rather than a boolean, so it can carry null or any integer; the
     * code here gives no meaning to particular values.
     */
    private Integer isDeleted;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getOutRelationId() {
        return outRelationId;
    }

    public void setOutRelationId(String outRelationId) {
        this.outRelationId = outRelationId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Date getRegTime() {
        return regTime;
    }

    public void setRegTime(Date regTime) {
        this.regTime = regTime;
    }

    public Date getEffectDeadline() {
        return effectDeadline;
    }

    public void setEffectDeadline(Date effectDeadline) {
        this.effectDeadline = effectDeadline;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
