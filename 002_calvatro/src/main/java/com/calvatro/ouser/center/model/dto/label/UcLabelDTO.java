/*
 * Holds one label's data as a plain bean implementing IEntity, with @NotNull checks on groupId and
 * name and getters and setters that only read or assign fields.
 */
package com.calvatro.ouser.center.model.dto.label;

import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

@ApiModel(value = "DTO")
public class UcLabelDTO implements IEntity {
    @ApiModelProperty
    private Long id;

    @NotNull
    @ApiModelProperty(value = "标签分组id", notes = "最大长度：20")
    private Long groupId;

    @NotNull
    @ApiModelProperty(value = "标签名称", notes = "最大长度：50")
    private String name;

    @ApiModelProperty(value = "标签描述", notes = "最大长度：100")
    private String remark;

    @ApiModelProperty(value = "绑定人数", notes = "最大长度：11")
    private Integer bindingNum;

    @ApiModelProperty(value = "标签状态", notes = "最大长度：1")
    private Integer labelStatus;

    /**
     * Needed because declaring the two-argument constructor removes Java's implicit no-argument
     * one, which Jackson and bean mappers use to create instances.
     */
    public UcLabelDTO(){

    }

    /**
     * Sets only id and bindingNum. For example, new UcLabelDTO(5L, 3) leaves groupId and name
     * null, so that object would fail validation if checked.
     */
    public UcLabelDTO(Long id,Integer bindingNum){
        this.id = id;
        this.bindingNum = bindingNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getBindingNum() {
        return bindingNum;
    }

    public void setBindingNum(Integer bindingNum) {
        this.bindingNum = bindingNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getLabelStatus() {
        return labelStatus;
    }

    public void setLabelStatus(Integer labelStatus) {
        this.labelStatus = labelStatus;
    }
}
