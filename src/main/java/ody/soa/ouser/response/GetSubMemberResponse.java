/*
 * Describes one sub-member record: id, sub-member number, the user channel id it belongs to,
 * registration source code and name, a param string, an outside relation id, registration time and
 * an effect deadline. All are plain properties with getters and setters and no validation.
 */
package ody.soa.ouser.response;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class GetSubMemberResponse implements IBaseModel<GetSubMemberResponse> {
    private Long id;
    private String subMemberNo;
    private Long userChannelId;
    /**
     * The code and the display name are stored separately, so they can disagree if they are set
     * independently.
     */
    private String regSource;
    private String regSourceName;
    /**
     * Free-form string kept as given; the class does not parse it.
     */
    private String param;
    private String outRelationId;
    /**
     * Both Date fields are mutable objects shared with callers through the accessors, and nothing
     * checks that effectDeadline falls after regTime.
     */
    private Date regTime;
    private Date effectDeadline;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubMemberNo() {
        return subMemberNo;
    }

    public void setSubMemberNo(String subMemberNo) {
        this.subMemberNo = subMemberNo;
    }

    public Long getUserChannelId() {
        return userChannelId;
    }

    public void setUserChannelId(Long userChannelId) {
        this.userChannelId = userChannelId;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getRegSourceName() {
        return regSourceName;
    }

    public void setRegSourceName(String regSourceName) {
        this.regSourceName = regSourceName;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getOutRelationId() {
        return outRelationId;
    }

    public void setOutRelationId(String outRelationId) {
        this.outRelationId = outRelationId;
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
}
