package com.calvatro.remote;

import com.calvatro.user.business.model.datacenter.BaseResponse;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyCertificateReq;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyCertificateResp;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the master data service data-center-service (not here), served at the path of
 * its Feign client (PharmacyExternalApi) on this program's port: takes the certificates of a
 * pharmacy (its master data code) that it is sent, answering success ("200").
 */
@RestController
@RequestMapping("/datacenter/pharmacy/external")
public class DataCenterStandIn {

    @PostMapping("/updatePharmacyCertificate")
    public BaseResponse<UpdatePharmacyCertificateResp> updatePharmacyCertificate(@RequestBody UpdatePharmacyCertificateReq request) {
        BaseResponse<UpdatePharmacyCertificateResp> response = new BaseResponse<>();
        response.setCode("200");
        response.setData(new UpdatePharmacyCertificateResp());
        return response;
    }
}
