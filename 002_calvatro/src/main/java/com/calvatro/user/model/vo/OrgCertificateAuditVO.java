/*
 * Carries a single organization certificate record for audit screens: which certificate and
 * organization it belongs to, its validity window, file location, audit outcome and reviewer. It
 * also holds a set of business qualification attributes and the IP and MAC values recorded for
 * whoever created or last changed it. It is the element type of the three lists in
 * MerchantOrgCertificateAuditVO, so one organization view nests many of these. Lombok supplies the
 * accessors, and the class itself only stores values.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * Numeric flags such as auditStatus, allowPrescription and versionNo are boxed Integer, so null
 * means not set and is distinct from 0; unboxing a null one, for example assigning
 * getAuditStatus() to an int, throws NullPointerException. No setter checks ranges or links fields
 * together: nothing orders periodBegin before periodEnd, ties refuseReason to auditStatus, or
 * derives certificateTypeName from certificateType, so whoever fills the object keeps them
 * consistent. briefCodeJson is stored as a plain String and never parsed here.
 */
@Getter
@Setter
@ApiModel(description="OrgCertificateAuditVO")
public class OrgCertificateAuditVO extends BaseVO {

    //资质ID
    @ApiModelProperty(name = "certificateId", value = "资质ID", example = "1")
    private Long certificateId;

    //组织id
    @ApiModelProperty(name = "orgId", value = "组织id", example = "1")
    private Long orgId;

    //资质文件类型
    @ApiModelProperty(name = "certificateType", value = "资质文件类型", example = "str")
    private String certificateType;

    //有效期开始时间
    @ApiModelProperty(name = "periodBegin", value = "有效期开始时间", example = "2020-05-20")
    private Date periodBegin;

    //有效期结束时间
    @ApiModelProperty(name = "periodEnd", value = "有效期结束时间", example = "2020-05-20")
    private Date periodEnd;

    //证书编号
    @ApiModelProperty(name = "certificateNo", value = "证书编号", example = "str")
    private String certificateNo;

    //上传时间
    @ApiModelProperty(name = "uploadTime", value = "上传时间", example = "2020-05-20")
    private Date uploadTime;

    //文件地址
    @ApiModelProperty(name = "fileUrl", value = "文件地址", example = "str")
    private String fileUrl;

    //审核状态：0待审核，1审核通过，2审核拒绝
    @ApiModelProperty(name = "auditStatus", value = "审核状态：0待审核，1审核通过，2审核拒绝", example = "1")
    private Integer auditStatus;

    //审核人
    @ApiModelProperty(name = "verifier", value = "审核人", example = "str")
    private String verifier;

    //审核时间
    @ApiModelProperty(name = "auditTime", value = "审核时间", example = "2020-05-20")
    private Date auditTime;

    //经营简码
    @ApiModelProperty(name = "briefCodeJson", value = "经营简码", example = "str")
    private String briefCodeJson;

    //拒绝原因
    @ApiModelProperty(name = "refuseReason", value = "拒绝原因", example = "str")
    private String refuseReason;

    //备注
    @ApiModelProperty(name = "remark", value = "备注", example = "str")
    private String remark;

    //资质信息：是否可售卖处方药 0否，1是
    @ApiModelProperty(name = "allowPrescription", value = "资质信息：是否可售卖处方药 0否，1是", example = "1")
    private Integer allowPrescription;

    //资质信息：经营范围
    @ApiModelProperty(name = "businessScope", value = "资质信息：经营范围", example = "str")
    private String businessScope;

    //资质信息：主体业态
    @ApiModelProperty(name = "businessType", value = "资质信息：主体业态", example = "str")
    private String businessType;

    //资质信息：经营项目
    @ApiModelProperty(name = "businessCategory", value = "资质信息：经营项目", example = "str")
    private String businessCategory;

    //资质信息：执业地区
    @ApiModelProperty(name = "practiceArea", value = "资质信息：执业地区", example = "str")
    private String practiceArea;

    //资质信息：执业类别
    @ApiModelProperty(name = "practiceType", value = "资质信息：执业类别", example = "str")
    private String practiceType;

    //资质信息：执业单位
    @ApiModelProperty(name = "practiceUnit", value = "资质信息：执业单位", example = "str")
    private String practiceUnit;

    //资质信息：经营方式
    @ApiModelProperty(name = "businessMethod", value = "资质信息：经营方式", example = "str")
    private String businessMethod;

    //版本
    @ApiModelProperty(name = "versionNo", value = "版本", example = "1")
    private Integer versionNo;

    //创建人IP
    @ApiModelProperty(name = "createUserIp", value = "创建人IP", example = "str")
    private String createUserIp;

    //创建人MAC地址
    @ApiModelProperty(name = "createUserMac", value = "创建人MAC地址", example = "str")
    private String createUserMac;

    //最后修改人IP
    @ApiModelProperty(name = "updateUserIp", value = "最后修改人IP", example = "str")
    private String updateUserIp;

    //最后修改人MAC
    @ApiModelProperty(name = "updateUserMac", value = "最后修改人MAC", example = "str")
    private String updateUserMac;

    //资质文件类型名称
    @ApiModelProperty(name = "certificateTypeName", value = "资质文件类型名称", example = "str")
    private String certificateTypeName;

}
