/*
 * Holds one verification code record: the code, the email or mobile it targets (with a separate
 * cipherMobile field), its expiry time, type, send result and retry count, a unique key, the
 * sender IP and a system code. All members are plain accessor pairs. Expiry, retries and success
 * are only stored; nothing here checks or updates them.
 */
package com.calvatro.user.model.po;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.user.model.po.common.BasePO;

import java.io.Serializable;
import java.util.Date;

/**
 * Jackson skips JSON properties that have no matching field instead of failing the whole
 * deserialisation.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class UCaptchasPO extends BasePO implements Serializable {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -5700745275800759557L;
	private String email;
    private String captchas;
    private Integer successIs;
    /**
     * Stored by reference with no check that it lies in the future, so an already past expiry is
     * accepted.
     */
    private java.util.Date expireTime;
    private Integer type;
    private Integer sendSuccess;
    /**
     * Never incremented here; the count only changes through setRetryTimes.
     */
    private Integer retryTimes;
    private String sendResult;
    private String uniqueKey;
    private String sendIp;
    private String mobile;
    private String cipherMobile;
    private String sysCode;
    
 
    
    public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSendSuccess() {
		return sendSuccess;
	}

	public void setSendSuccess(Integer sendSuccess) {
		this.sendSuccess = sendSuccess;
	}

	public Integer getRetryTimes() {
		return retryTimes;
	}

	public void setRetryTimes(Integer retryTimes) {
		this.retryTimes = retryTimes;
	}

	public String getSendResult() {
		return sendResult;
	}

	public void setSendResult(String sendResult) {
		this.sendResult = sendResult;
	}

	public String getUniqueKey() {
		return uniqueKey;
	}

	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}


	public String getEmail() {
        return this.email;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
 
    public String getCaptchas() {
        return this.captchas;
    }
    
    public void setCaptchas(String captchas) {
        this.captchas = captchas;
    }
 
    public Integer getSuccessIs() {
        return this.successIs;
    }
    
    public void setSuccessIs(Integer successIs) {
        this.successIs = successIs;
    }

    public java.util.Date getExpireTime() {
        return this.expireTime;
    }
    
    public void setExpireTime(java.util.Date expireTime) {
        this.expireTime = expireTime;
    }

	public String getSendIp() {
		return sendIp;
	}

	public void setSendIp(String sendIp) {
		this.sendIp = sendIp;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCipherMobile() {
		return cipherMobile;
	}

	public void setCipherMobile(String cipherMobile) {
		this.cipherMobile = cipherMobile;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}
 }
