/*
 * Describes one configured audit reason: the certificate type it applies to, whether it is active,
 * whether it belongs to a rejection or an approval, the reason text, a version number and the
 * creator's and last editor's IP and MAC. It implements IEntity and IBaseId<Long> through the
 * overridden id accessors, so generic code written against those interfaces can read and set its
 * Long id. Length limits come from Bean Validation @Size annotations and take effect only where a
 * validator runs on this object.
 */
package com.calvatro.user.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

@ApiModel("AuditResonConfigDTO")
public class AuditResonConfigDTO implements IEntity,IBaseId<Long> {

    /**
     * Documented in Swagger with no name or description, and carries no validation constraint.
     */
    @ApiModelProperty
	private Long id ;

	@Size(min= 0,max=20,message = "证照类型输入不正确")
	@ApiModelProperty(name = "certificateType",value = "证照类型",example = "str",notes = "最大长度：20")
	private String certificateType ;

	/**
	 * Only the Swagger text describes the 0 and 1 values; nothing in this class restricts the
	 * number to them.
	 */
	@ApiModelProperty(name = "status",value = "状态：0失效、1生效",example = "1",notes = "最大长度：2")
	private Integer status ;

	@ApiModelProperty(name = "auditType",value = "审核类型：0审核拒绝、1审核通过",example = "1",notes = "最大长度：2")
	private Integer auditType ;

	@Size(min= 0,max=500,message = "原因输入不正确")
	@ApiModelProperty(name = "reason",value = "原因",example = "str",notes = "最大长度：500")
	private String reason ;

	/**
	 * required = true affects the Swagger documentation only; there is no constraint annotation,
	 * so a null version passes validation.
	 */
	@ApiModelProperty(name = "versionNo",value = "版本",example = "1",required = true,notes = "最大长度：11")
	private Integer versionNo ;

	/**
	 * The four IP and MAC fields share the same 0 to 60 character limit, each with its own error
	 * message.
	 */
	@Size(min= 0,max=60,message = "创建人IP输入不正确")
	@ApiModelProperty(name = "createUserIp",value = "创建人IP",example = "str",notes = "最大长度：60")
	private String createUserIp ;

	@Size(min= 0,max=60,message = "创建人MAC地址输入不正确")
	@ApiModelProperty(name = "createUserMac",value = "创建人MAC地址",example = "str",notes = "最大长度：60")
	private String createUserMac ;

	@Size(min= 0,max=60,message = "最后修改人IP输入不正确")
	@ApiModelProperty(name = "updateUserIp",value = "最后修改人IP",example = "str",notes = "最大长度：60")
	private String updateUserIp ;

	@Size(min= 0,max=60,message = "最后修改人MAC输入不正确")
	@ApiModelProperty(name = "updateUserMac",value = "最后修改人MAC",example = "str",notes = "最大长度：60")
	private String updateUserMac ;

	/**
	 * Overrides the IBaseId contract, so code that handles entities generically sets the id
	 * through this method.
	 */
	@Override
	public void setId(Long id){ 
	 this.id=id;
	}

	@Override
	public Long getId(){
	 return id;
	}

	public void setCertificateType(String certificateType){ 
	 this.certificateType=certificateType;
	}

	public String getCertificateType(){
	 return certificateType;
	}

	public void setStatus(Integer status){ 
	 this.status=status;
	}

	public Integer getStatus(){
	 return status;
	}

	public void setAuditType(Integer auditType){ 
	 this.auditType=auditType;
	}

	public Integer getAuditType(){
	 return auditType;
	}

	public void setReason(String reason){ 
	 this.reason=reason;
	}

	public String getReason(){
	 return reason;
	}

	public void setVersionNo(Integer versionNo){ 
	 this.versionNo=versionNo;
	}

	public Integer getVersionNo(){
	 return versionNo;
	}

	public void setCreateUserIp(String createUserIp){ 
	 this.createUserIp=createUserIp;
	}

	public String getCreateUserIp(){
	 return createUserIp;
	}

	public void setCreateUserMac(String createUserMac){ 
	 this.createUserMac=createUserMac;
	}

	public String getCreateUserMac(){
	 return createUserMac;
	}

	public void setUpdateUserIp(String updateUserIp){ 
	 this.updateUserIp=updateUserIp;
	}

	public String getUpdateUserIp(){
	 return updateUserIp;
	}

	public void setUpdateUserMac(String updateUserMac){ 
	 this.updateUserMac=updateUserMac;
	}

	public String getUpdateUserMac(){
	 return updateUserMac;
	}


}
