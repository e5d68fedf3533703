/*
 * Holds one organization's certificate audit view. At the top are the organization's identity,
 * enterprise and contact details, two integer audit statuses and two timestamps. The certificates
 * themselves are split into three lists of OrgCertificateAuditVO: waiting, history and reverse.
 * Lombok generates every getter and setter, and the Swagger annotations only feed API
 * documentation, so the class has no behaviour of its own.
 */
package com.calvatro.user.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;
import java.util.List;

/**
 * No field has an initializer, so each list stays null, not empty, until its setter is called;
 * code that iterates the lists should check for null first.
 */
@Getter
@Setter
public class MerchantOrgCertificateAuditVO {

    //组织id
    @ApiModelProperty(name = "orgId", value = "组织id", example = "1")
    private Long orgId;

    //组织编码
    @ApiModelProperty(name = "orgCode", value = "组织编码", example = "str")
    private String orgCode;

    //组织类型
    @ApiModelProperty(name = "merchantType", value = "组织类型", example = "str")
    private String merchantType;

    //组织名称
    @ApiModelProperty(name = "orgName", value = "组织名称", example = "str")
    private String orgName;

    //企业名称
    @ApiModelProperty(value = "企业名称")
    private String enterpriseName;

    //注册的详细地址
    @ApiModelProperty(value = "注册的详细地址")
    private String registeredDetailAddress;

    //联系人
    @ApiModelProperty(name = "contactName", value = "联系人", example = "str")
    private String contactName;

    //联系电话
    @ApiModelProperty(name = "contactMobile", value = "联系电话", example = "str")
    private String contactMobile;

    //企业资质审核状态
    @ApiModelProperty(name = "certificateAuditStatus", value = "企业资质审核状态", example = "1")
    private Integer certificateAuditStatus;

    //反审核状态
    @ApiModelProperty(name = "contraryAuditStatus", value = "反审核状态", example = "1")
    private Integer contraryAuditStatus;

    //上传时间
    @ApiModelProperty(name = "uploadTime", value = "上传时间", example = "2020-05-20")
    private Date uploadTime;

    //审核时间
    @ApiModelProperty(name = "auditTime", value = "审核时间", example = "2020-05-20")
    private Date auditTime;

    //待审核列表
    @ApiModelProperty(name = "waitingAuditList", value = "待审核列表", example = "list")
    private List<OrgCertificateAuditVO> waitingAuditList;

    //已处理列表
    @ApiModelProperty(name = "historyAuditList", value = "已处理列表", example = "list")
    private List<OrgCertificateAuditVO> historyAuditList;

    //反审核处理列表
    @ApiModelProperty(name = "reverseAuditList", value = "反审核处理列表", example = "list")
    private List<OrgCertificateAuditVO> reverseAuditList;

    /**
     * Unlike every other field it has no ApiModelProperty, so generated API docs give it no
     * description or example.
     */
    private String createUsername;
}
