/*
 * Describes one user's login log record (who logged in, the result, time, IP, browser, client
 * version and source) as a bean that is also a Pagination and an IEntity, whose id accessors it
 * overrides. The String fields carry Bean Validation @Size limits, which are checked only when a
 * validator is run on this object; null passes @Size. The numeric fields only state a maximum
 * length in their Swagger notes, and nothing here enforces it. All accessors store and return
 * values unchanged.
 */
package com.calvatro.crm.model.dto;

import com.calvatro.page.Pagination;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.Size;

@ApiModel("用户登录日志表DTO")
public class UUserLoginDTO extends Pagination implements IEntity {
    /**
     * id
     */
    @ApiModelProperty
    private Long id;
    /**
     * 用户id
     */
    @ApiModelProperty(value = "用户id", notes = "最大长度：19")
    private Long userId;
    /**
     * 登陆用户名
     */
    @Size(min = 0, max = 100)
    @ApiModelProperty(value = "", notes = "最大长度：100")
    private String username;
    /**
     * 登陆结果
     */
    @ApiModelProperty(value = "登陆结果", notes = "最大长度：10")
    private Integer loginResult;
    /**
     * 登陆时间
     */
    @ApiModelProperty(value = "登陆时间", notes = "最大长度：19")
    private Date loginTime;
    /**
     * ip
     */
    @Size(min = 0, max = 64)
    @ApiModelProperty(value = "ip", notes = "最大长度：64")
    private String ip;
    /**
     * 实体id
     */
    @ApiModelProperty(value = "", notes = "最大长度：19")
    private Long entityId;
    /**
     * 3：店铺
     */
    @Size(min = 0, max = 255)
    @ApiModelProperty(value = "3：店铺", notes = "最大长度：255")
    private String entityType;
    /**
     * 浏览器信息
     */
    @Size(min = 0, max = 2000)
    @ApiModelProperty(value = "浏览器信息", notes = "最大长度：2000")
    private String browser;
    /**
     * 是否可用，0-不可用，1可用
     */
    @ApiModelProperty(value = "是否可用，0-不可用，1可用", notes = "最大长度：10")
    private Integer isAvailable;
    /**
     * 版本号
     */
    @ApiModelProperty(value = "版本号", notes = "最大长度：10")
    private Integer versionNo;
    /**
     * 创建用户IP
     */
    @Size(min = 0, max = 60)
    @ApiModelProperty(value = "创建用户IP", notes = "最大长度：60")
    private String createUserip;
    /**
     * 创建用户MAC
     */
    @Size(min = 0, max = 60)
    @ApiModelProperty(value = "创建用户MAC", notes = "最大长度：60")
    private String createUsermac;
    /**
     * 更新用户ip
     */
    @Size(min = 0, max = 60)
    @ApiModelProperty(value = "更新用户ip", notes = "最大长度：60")
    private String updateUserip;
    /**
     * 更新用户MAC
     */
    @Size(min = 0, max = 60)
    @ApiModelProperty(value = "更新用户MAC", notes = "最大长度：60")
    private String updateUsermac;
    /**
     * 客户端版本号
     */
    @Size(min = 0, max = 40)
    @ApiModelProperty(value = "客户端版本号", notes = "最大长度：40")
    private String clientVersionno;
    /**
     * platformId has no description of its own, only the numeric note. It is separate from source
     * below, which has its own coded values.
     */
    @ApiModelProperty(value = "", notes = "最大长度：10")
    private Integer platformId;
    /**
     * 登录来源，Android：0， ios：1， h5:2 pc：3
     */
    @ApiModelProperty(value = "登录来源，Android：0， ios：1， h5:2 pc：3", notes = "最大长度：3")
    private Integer source;

    /**
     * Leaves every field declared here null; the superclass part is built by Pagination's
     * no-argument constructor.
     */
    public UUserLoginDTO() {
    }

    /**
     * Implements IEntity's id setter, so code written against IEntity can assign this record's id
     * without knowing the class.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * IEntity's id getter; it returns null until setId has been called.
     */
    @Override
    public Long getId() {
        return id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setLoginResult(Integer loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * loginResult is an Integer, so it reads as null until it is set. Unboxing it to int at that
     * point throws NullPointerException.
     */
    public Integer getLoginResult() {
        return loginResult;
    }

    /**
     * Stores the caller's Date object itself, not a copy, so later changes to that Date also
     * change this record's login time.
     */
    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Returns the stored Date instance, so a caller that mutates it changes this DTO.
     */
    public Date getLoginTime() {
        return loginTime;
    }

    /**
     * No trimming or format check is done; the 64-character limit applies only when the object is
     * validated.
     */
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

    /**
     * entityType is a String, so the shop code is held as the text "3". Comparing it with the
     * Integer 3 through equals gives false.
     */
    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityType() {
        return entityType;
    }

    /**
     * Browser strings of up to 2000 characters are accepted; longer ones fail only at validation
     * time, not here.
     */
    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getBrowser() {
        return browser;
    }

    /**
     * Uses an Integer flag rather than a boolean, so null is a third state besides 0 and 1.
     */
    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    /**
     * The create-time and update-time IP and MAC fields are independent. No setter copies one into
     * another.
     */
    public void setCreateUserip(String createUserip) {
        this.createUserip = createUserip;
    }

    public String getCreateUserip() {
        return createUserip;
    }

    public void setCreateUsermac(String createUsermac) {
        this.createUsermac = createUsermac;
    }

    public String getCreateUsermac() {
        return createUsermac;
    }

    public void setUpdateUserip(String updateUserip) {
        this.updateUserip = updateUserip;
    }

    public String getUpdateUserip() {
        return updateUserip;
    }

    public void setUpdateUsermac(String updateUsermac) {
        this.updateUsermac = updateUsermac;
    }

    public String getUpdateUsermac() {
        return updateUsermac;
    }

    public void setClientVersionno(String clientVersionno) {
        this.clientVersionno = clientVersionno;
    }

    public String getClientVersionno() {
        return clientVersionno;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    /**
     * Accepts any Integer; nothing here limits it to the four codes listed in its annotation.
     */
    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getSource() {
        return source;
    }
}
