/*
 * Feign client for the message-center service. eventPush sends an EventBean as the JSON request
 * body, and queryTemplateByConfig issues a GET whose query string is built from the
 * TemplateConfigQuery fields. MsgCenterClientImpl is registered as the fallback, and its methods
 * return null.
 */
package com.calvatro.user.business.client;

import com.calvatro.user.business.model.EventBean;
import com.calvatro.user.business.model.EventResult;
import com.calvatro.user.business.model.Result;
import com.calvatro.user.business.model.TemplateConfigQuery;
import com.calvatro.user.business.model.TemplateConfigResult;

import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "common-msgcenter-ba-server",fallback=MsgCenterClientImpl.class)
public interface MsgCenterClient {

    @ApiOperation(value = "事件推送")
    @PostMapping(value = "/api/event/push")
    Result<EventResult> eventPush(@RequestBody EventBean eventBean);

    @ApiOperation(value = "根据配置获取模板内容")
    @GetMapping(value = "/api/msg/event/template")
    Result<TemplateConfigResult> queryTemplateByConfig(@SpringQueryMap @Valid TemplateConfigQuery query);
}
