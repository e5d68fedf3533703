/*
 * Describes one employee: user id, user name, nick name, terminal code, administration level and
 * authorize status. Each value has a plain getter and setter, and the class implements IBaseModel
 * typed to itself.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeGetEmployeeInfoResponse implements IBaseModel<EmployeeGetEmployeeInfoResponse> {
    private String userName;
    private String nickName;
    private String terminalCode;
    /**
     * Boxed Integer with no bounds check, so any level value, or null, passes through unchanged.
     */
    private Integer administrationLevel;
    /**
     * Also an unchecked Integer code; the class attaches no meaning to particular values.
     */
    private Integer authorizeStatus;
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public Integer getAdministrationLevel() {
        return administrationLevel;
    }

    public void setAdministrationLevel(Integer administrationLevel) {
        this.administrationLevel = administrationLevel;
    }

    public Integer getAuthorizeStatus() {
        return authorizeStatus;
    }

    public void setAuthorizeStatus(Integer authorizeStatus) {
        this.authorizeStatus = authorizeStatus;
    }
}
