/*
 * Empty serializable response for a certificate update; a reply carries no fields, only its
 * presence.
 */
package com.calvatro.user.business.model.datacenter;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel(value = "修改药店资质响应对象UpdatePharmacyCertificateResp", description = "修改药店资质响应对象")
public class UpdatePharmacyCertificateResp implements Serializable {

    private static final long serialVersionUID = 1L;

}
