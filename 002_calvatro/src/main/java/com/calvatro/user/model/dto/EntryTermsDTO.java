/*
 * Carries one set of entry terms between callers and the API: an id, title, content, note, status
 * flags, a type and code, a version number, and the IP, MAC and client version recorded for the
 * creator and last updater. Bean Validation @Size bounds limit the string fields, and Swagger
 * annotations describe each field. The class has no behaviour beyond plain getters and setters, so
 * any rule on these values lives in the code that fills and reads it.
 */
package com.calvatro.user.model.dto;

import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

/**
 * Implementing IEntity lets code written against that interface accept this DTO.
 */
@ApiModel("入驻条款DTO")
public class EntryTermsDTO implements IEntity {

    /**
     * The id has no size or null constraint, so a DTO with a null id passes validation and nothing
     * in this class tells a new record from an existing one.
     */
    @ApiModelProperty
    private Long id;
    /**
     * 入驻条款标题
     * 最大长度：100
     */
    @Size(min = 0, max = 100)
    @ApiModelProperty(value = "入驻条款标题",notes = "最大长度：100")
    private String title;
    /**
     * 入驻条款内容
     * 最大长度：65535
     */
    @Size(min = 0, max = 65535)
    @ApiModelProperty(value = "入驻条款内容",notes = "最大长度：65535")
    private String content;
    /**
     * 入驻条款备注
     * 最大长度：65535
     */
    @Size(min = 0, max = 65535)
    @ApiModelProperty(value = "入驻条款备注",notes = "最大长度：65535")
    private String note;
    /**
     * 入驻条款状态
     * 最大长度：10
     */
    @ApiModelProperty(value = "入驻条款状态",notes = "最大长度：10")
    private Integer status;
    /**
     * 是否可用:0否 1是
     * 最大长度：10
     */
    @ApiModelProperty(value = "是否可用:0否 1是",notes = "最大长度：10")
    private Integer isAvailable;
    /**
     * 入驻条款类型
     * 最大长度：20
     */
    @Size(min = 0, max = 20)
    @ApiModelProperty(value = "入驻条款类型",notes = "最大长度：20")
    private String entryType;
    /**
     * 版本号:默认0，每次更新+1
     * 最大长度：10
     */
    @ApiModelProperty(value = "版本号:默认0，每次更新+1",notes = "最大长度：10")
    private Integer versionNo;
    /**
     * 创建人IP
     * 最大长度：60
     */
    @Size(min = 0, max = 60)
    @ApiModelProperty(value = "创建人IP",notes = "最大长度：60")
    private String createUserIp;
    /**
     * 创建人MAC地址
     * 最大长度：60
     */
    @Size(min = 0, max = 60)
    @ApiModelProperty(value = "创建人MAC地址",notes = "最大长度：60")
    private String createUserMac;
    /**
     * 更新人IP
     * 最大长度：60
     */
    @Size(min = 0, max = 60)
    @ApiModelProperty(value = "最后修改人IP",notes = "最大长度：60")
    private String updateUserIp;
    /**
     * 更新人MAC地址
     * 最大长度：60
     */
    @Size(min = 0, max = 60)
    @ApiModelProperty(value = "最后修改人MAC",notes = "最大长度：60")
    private String updateUserMac;
    /**
     * 客户端程序的版本号
     * 最大长度：40
     */
    @Size(min = 0, max = 40)
    @ApiModelProperty(value = "客户端程序的版本号",notes = "最大长度：40")
    private String clientVersionno;
    /**
     * 入驻条款编码
     * 最大长度：20
     */
    @Size(min = 0, max = 20)
    @ApiModelProperty(value = "入驻条款编码",notes = "最大长度：20")
    private String entryCode;

    public void setId(Long id){
        this.id = id;
    }
    public Long getId(){
        return id;
    }
    
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return title;
    }
    
    /**
     * Content and note share the 65535 limit, counted in Java chars, so text with characters
     * outside the Basic Multilingual Plane reaches the limit with fewer visible characters.
     */
    public void setContent(String content){
        this.content = content;
    }
    public String getContent(){
        return content;
    }
    
    public void setNote(String note){
        this.note = note;
    }
    public String getNote(){
        return note;
    }
    
    public void setStatus(Integer status){
        this.status = status;
    }
    public Integer getStatus(){
        return status;
    }
    
    public void setIsAvailable(Integer isAvailable){
        this.isAvailable = isAvailable;
    }
    public Integer getIsAvailable(){
        return isAvailable;
    }
    
    public void setEntryType(String entryType){
        this.entryType = entryType;
    }
    public String getEntryType(){
        return entryType;
    }
    
    /**
     * Nothing in this class sets a default or increments the version, so a new DTO holds null
     * rather than 0 until a caller sets it.
     */
    public void setVersionNo(Integer versionNo){
        this.versionNo = versionNo;
    }
    public Integer getVersionNo(){
        return versionNo;
    }
    
    public void setCreateUserIp(String createUserIp){
        this.createUserIp = createUserIp;
    }
    public String getCreateUserIp(){
        return createUserIp;
    }
    
    public void setCreateUserMac(String createUserMac){
        this.createUserMac = createUserMac;
    }
    public String getCreateUserMac(){
        return createUserMac;
    }
    
    public void setUpdateUserIp(String updateUserIp){
        this.updateUserIp = updateUserIp;
    }
    public String getUpdateUserIp(){
        return updateUserIp;
    }
    
    public void setUpdateUserMac(String updateUserMac){
        this.updateUserMac = updateUserMac;
    }
    public String getUpdateUserMac(){
        return updateUserMac;
    }
    
    public void setClientVersionno(String clientVersionno){
        this.clientVersionno = clientVersionno;
    }
    public String getClientVersionno(){
        return clientVersionno;
    }
    
    public void setEntryCode(String entryCode){
        this.entryCode = entryCode;
    }
    public String getEntryCode(){
        return entryCode;
    }
}
