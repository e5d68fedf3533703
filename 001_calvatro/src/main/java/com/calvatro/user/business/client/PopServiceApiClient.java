/*
 * Feign client that POSTs an OdtsReq to /odts/apis/pop on center-odts-biz and returns
 * OdtsRes<PopRes>. Failures are handled by JustThrowFallbackFactory.
 */
package com.calvatro.user.business.client;

import com.dayu.cloud.api.JustThrowFallbackFactory;
import com.jzt.jk.center.odts.model.dto.client.OdtsReq;
import com.jzt.jk.center.odts.model.dto.client.OdtsRes;
import com.jzt.jk.center.odts.model.dto.client.PopRes;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

@FeignClient(value = "center-odts-biz",path = "/odts/apis",fallbackFactory = JustThrowFallbackFactory.class)
public interface PopServiceApiClient{


    /**
     * The parameter has no annotation, so Feign sends the request object as the body.
     */
    @PostMapping(value ="/pop")
     OdtsRes<PopRes> run(OdtsReq request);

}
