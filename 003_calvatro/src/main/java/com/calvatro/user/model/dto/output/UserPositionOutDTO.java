/*
 * Carries one employee together with position data as a response object. It extends EmployeePO, so
 * every inherited employee property travels with it, and it adds user, name, terminal and position
 * fields with plain accessors. Jackson skips JSON properties it does not recognise instead of
 * failing when it reads one of these back.
 */
package com.calvatro.user.model.dto.output;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.user.model.dto.input.PositionInputDTO;
import com.calvatro.user.model.po.EmployeePO;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPositionOutDTO extends EmployeePO implements Serializable {
	private Long userId;
	private List<PositionInputDTO> positionList;
	/**
	 * This is separate from the inherited username field: getUserName and getUsername read
	 * different values and map to different JSON keys.
	 */
	private String userName;
	private String nickName;

	private String terminalCode;
	// 最高权限的岗位级别
	private Integer administrationLevel;
	// 人员状态(1已授权/0未授权)
	private Integer authorizeStatus;
	// 岗位集合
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

	public void setPositionIds(List<Long> positionIds){
		this.positionIds = positionIds;
	}

	public List<Long> getPositionIds() {
		return positionIds;
	}

	/**
	 * The override stores the level in this class's own field, so the administrationLevel field
	 * inside EmployeePO stays unset for these objects, while calls through an EmployeePO reference
	 * still land here.
	 */
	@Override
	public Integer getAdministrationLevel() {
		return administrationLevel;
	}

	@Override
	public void setAdministrationLevel(Integer administrationLevel) {
		this.administrationLevel = administrationLevel;
	}
}
