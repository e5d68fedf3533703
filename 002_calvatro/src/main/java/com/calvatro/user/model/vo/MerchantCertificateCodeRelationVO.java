/*
 * Links one qualification certificate, identified by ID, type and name, to one business brief code
 * and that code's name, as a flat record. Swagger annotations give each field a description, name
 * and example value for generated API docs. The accessors only store and return fields.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(
    description = "MerchantCertificateCodeRelationVO"
)
public class MerchantCertificateCodeRelationVO extends BaseVO {

    /**
	 * 资质证书ID
	 */
    @ApiModelProperty(
        value = "资质证书ID",
        name = "certificateId",
        example = "1"
    )
	private Long certificateId;
    /**
	 * 资质类型
	 */
    @ApiModelProperty(
        value = "资质类型",
        name = "certificateType",
        example = "str"
    )
	private String certificateType;
    /**
	 * 资质名称
	 */
    @ApiModelProperty(
        value = "资质名称",
        name = "certificateName",
        example = "str"
    )
	private String certificateName;
    /**
	 * 经营简码
	 */
    @ApiModelProperty(
        value = "经营简码",
        name = "briefCode",
        example = "str"
    )
	private String briefCode;
    /**
	 * 经营简码名称
	 */
    @ApiModelProperty(
        value = "经营简码名称",
        name = "briefCodeName",
        example = "str"
    )
	private String briefCodeName;

    /**
     * certificateId is a boxed Long, so it is null until set; the example value in its annotation
     * only documents the field and is never applied as a default.
     */
    public void setCertificateId(Long certificateId){
	    this.certificateId=certificateId;
	}

    public Long getCertificateId(){
	    return this.certificateId;
	}

    public void setCertificateType(String certificateType){
	    this.certificateType=certificateType;
	}

    public String getCertificateType(){
	    return this.certificateType;
	}

    public void setCertificateName(String certificateName){
	    this.certificateName=certificateName;
	}

    public String getCertificateName(){
	    return this.certificateName;
	}

    /**
     * The brief code and its display name are set separately; setting one never updates the other,
     * so callers keep the pair consistent.
     */
    public void setBriefCode(String briefCode){
	    this.briefCode=briefCode;
	}

    public String getBriefCode(){
	    return this.briefCode;
	}

    public void setBriefCodeName(String briefCodeName){
	    this.briefCodeName=briefCodeName;
	}

    public String getBriefCodeName(){
	    return this.briefCodeName;
	}

}
