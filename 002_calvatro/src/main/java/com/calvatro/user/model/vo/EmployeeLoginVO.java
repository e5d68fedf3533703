/*
 * Carries one entry of the employee login log: who logged in, the login result and time, the
 * client IP, browser and device details, and where the login came from. Swagger annotations
 * describe each field for the API docs. All members are plain fields with a getter and setter and
 * no checks. The numeric codes below are documented only in the annotation texts, and nothing here
 * validates them.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 员工登录日志表VO
 */
@ApiModel("员工登录日志表VO")
public class EmployeeLoginVO implements IEntity {
    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("登陆结果")
    private Integer loginResult;

    @ApiModelProperty("登陆时间")
    private Date loginTime;

    @ApiModelProperty("ip")
    private String ip;

    /**
     * Its annotation marks it as pending removal, as does the one on platformId; both are still
     * read and written like the other fields.
     */
    @ApiModelProperty("待废弃")
    private Long entityId;

    /**
     * The annotation documents only the code 3, meaning a shop; the field is a String, so callers
     * set it as the text "3" rather than a number.
     */
    @ApiModelProperty("3：店铺")
    private String entityType;

    @ApiModelProperty("浏览器信息")
    private String browser;

    @ApiModelProperty("待废弃")
    private Integer platformId;

    /**
     * Per the annotation, the source codes are 0 for Android, 1 for iOS, 2 for H5 and 3 for PC;
     * the Integer also accepts null or any other value.
     */
    @ApiModelProperty("登录来源，Android：0，ios：1，h5:2pc：3")
    private Integer source;

    @ApiModelProperty("登陆设备详情")
    private String deviceInfo;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setLoginResult(Integer loginResult) {
        this.loginResult = loginResult;
    }

    public Integer getLoginResult() {
        return loginResult;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getBrowser() {
        return browser;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getSource() {
        return source;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }
}
