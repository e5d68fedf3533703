/*
 * Holds one user's identity record for a channel: a user id, a username, a password with a bSalt
 * and its update time, a register time and an availability flag. It exposes them as plain getters
 * and setters on top of BasePO, and its toString hides the two secret fields.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class UChannelIdentityPO extends BasePO{
	private Long id;
	private String username;
	private Long userId;
	private String sysChannelCode;
	private String password;
	private String bSalt;
	private Date bSaltUpdateTime;
	private Date registerTime;
	private Integer isAvailable;
	/**
	 * Overrides BasePO's id accessors so the base type reads and writes this class's own id field.
	 */
	@Override
	public Long getId(){
		return id;
	}

	@Override
 	public void  setId(Long id){
		this.id = id;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getSysChannelCode() {
		return sysChannelCode;
	}
	public void setSysChannelCode(String sysChannelCode) {
		this.sysChannelCode = sysChannelCode;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * The lowercase b after get/set follows the field name bSalt, so by JavaBeans rules the
	 * property is named bSalt; renaming these methods changes that property name.
	 */
	public String getbSalt() {
		return bSalt;
	}
	public void setbSalt(String bSalt) {
		this.bSalt = bSalt;
	}
	public Date getbSaltUpdateTime() {
		return bSaltUpdateTime;
	}
	public void setbSaltUpdateTime(Date bSaltUpdateTime) {
		this.bSaltUpdateTime = bSaltUpdateTime;
	}
	public Date getRegisterTime() {
		return registerTime;
	}
	public void setRegisterTime(Date registerTime) {
		this.registerTime = registerTime;
	}
	/**
	 * The flag is an Integer and not an int, so it is null until set; the shown code gives no
	 * meaning to its values.
	 */
	public Integer getIsAvailable() {
		return isAvailable;
	}
	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}
	@Override
	public String toString() {
		// Password and bSalt print as "******" when set and as null when unset, which shows
		// whether they are present but not what they hold. The other fields print as they are.
		return "UChannelIdentityPO [id=" + id + ", username=" + username + ", userId=" + userId + ", sysChannelCode="
				+ sysChannelCode + ", password=" + (password == null ? null : "******") + ", bSalt=" + (bSalt == null ? null : "******") + ", bSaltUpdateTime="
				+ bSaltUpdateTime + ", registerTime=" + registerTime + ", isAvailable=" + isAvailable + "]";
	}
	
	
}
