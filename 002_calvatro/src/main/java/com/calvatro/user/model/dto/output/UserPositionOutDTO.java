/*
 * Extends EmployeePO with a user's id, name, nickname, terminal code, authorize status and
 * positions, so one object carries the employee fields plus these extras. Jackson is told to
 * ignore unknown properties, so JSON with extra keys still binds. Positions appear twice, as a
 * list of PositionInputDTO objects and as a plain list of ids. Nothing here keeps the two lists in
 * step, so whoever fills one must also fill the other if both are read.
 */
package com.calvatro.user.model.dto.output;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.po.EmployeePO;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 用户岗位信息 OutDTO
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class UserPositionOutDTO extends EmployeePO implements Serializable {

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 岗位信息
     */
    private List<PositionInputDTO> positionList;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 端
     */
    private String terminalCode;

    /**
     * 权限信息
     */
    private Integer authorizeStatus;

    /**
     * The setter stores the reference it receives and the getter hands the same reference back, so
     * changes made through either side show up in this object.
     */
    private List<Long> positionIds;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<PositionInputDTO> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<PositionInputDTO> positionList) {
        this.positionList = positionList;
    }

    public Integer getAuthorizeStatus() {
        return authorizeStatus;
    }

    public void setAuthorizeStatus(Integer authorizeStatus) {
        this.authorizeStatus = authorizeStatus;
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

    public void setPositionIds(List<Long> positionIds) {
        this.positionIds = positionIds;
    }

    public List<Long> getPositionIds() {
        return positionIds;
    }
}
