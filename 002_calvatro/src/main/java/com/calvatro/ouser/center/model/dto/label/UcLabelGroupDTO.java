/*
 * Holds one label group's fields as a plain bean implementing IEntity, with only name marked
 * @NotNull, plus a nested list of UcLabelDTO objects. The implicit no-argument constructor leaves
 * every field null.
 */
package com.calvatro.ouser.center.model.dto.label;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel(value = "DTO")
public class UcLabelGroupDTO implements IEntity {
    @ApiModelProperty
    private Long id;

    @NotNull
    @ApiModelProperty(value = "标签分组名称", notes = "最大长度：50")
    private String name;

    @ApiModelProperty(value = "标签分组备注", notes = "最大长度：100")
    private String remark;

    /**
     * labelNum is not derived from labelDTOList. Setting a list of three labels leaves labelNum
     * unchanged, so the two can disagree.
     */
    @ApiModelProperty(value = "标签数量", notes = "最大长度：4")
    private Integer labelNum;

    @ApiModelProperty(value = "标签分组状态", notes = "最大长度：1")
    private Integer groupStatus;

    /**
     * Unlike the other fields, this one carries the project's Transient annotation. The setter
     * stores the given list itself, so later changes to that list show here.
     */
    @Transient
    private List<UcLabelDTO> labelDTOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(Integer labelNum) {
        this.labelNum = labelNum;
    }

    public Integer getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(Integer groupStatus) {
        this.groupStatus = groupStatus;
    }

    public List<UcLabelDTO> getLabelDTOList() {
        return labelDTOList;
    }

    public void setLabelDTOList(List<UcLabelDTO> labelDTOList) {
        this.labelDTOList = labelDTOList;
    }
}
