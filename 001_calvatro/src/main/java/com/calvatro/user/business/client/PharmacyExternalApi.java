/*
 * Feign client for pharmacy filing requests on the data-center service, with every path prefixed
 * by /datacenter/pharmacy/external. All three methods POST a request object as JSON and receive
 * the result wrapped in a BaseResponse. No fallback is declared, so a failed call surfaces as an
 * error from the Feign proxy rather than as a null return.
 */
package com.calvatro.user.business.client;

import com.calvatro.user.business.model.datacenter.AddPharmacyApplyReq;
import com.calvatro.user.business.model.datacenter.AddPharmacyApplyResp;
import com.calvatro.user.business.model.datacenter.BaseResponse;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyApplyReq;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyApplyResp;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyCertificateReq;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyCertificateResp;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@Api(tags = "对外对接:主数据药店相关接口")
@FeignClient(value = "data-center-service",path ="/datacenter/pharmacy/external")
public interface PharmacyExternalApi {


	@ApiOperation(value = "新增提报申请", httpMethod = "POST")
	@PostMapping("/addPharmacyApply")
	BaseResponse<AddPharmacyApplyResp> addPharmacyApply(@RequestBody @Valid AddPharmacyApplyReq addPharmacyApplyReq);

	@ApiOperation(value = "修改提报申请", httpMethod = "POST")
	@PostMapping("/updatePharmacyApply")
	BaseResponse<UpdatePharmacyApplyResp> updatePharmacyApply(@RequestBody @Valid UpdatePharmacyApplyReq updatePharmacyApplyReq);

	/**
	 * The full URL is the client path plus this mapping,
	 * /datacenter/pharmacy/external/updatePharmacyCertificate, and the body carries the
	 * certificate changes for a pharmacy.
	 */
	@ApiOperation(value = "修改提报申请", httpMethod = "POST")
	@PostMapping("/updatePharmacyCertificate")
	BaseResponse<UpdatePharmacyCertificateResp> updatePharmacyCertificate(@RequestBody @Valid UpdatePharmacyCertificateReq updatePharmacyCertificateReq);
}
