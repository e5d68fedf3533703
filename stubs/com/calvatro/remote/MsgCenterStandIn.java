package com.calvatro.remote;

import com.calvatro.user.business.model.Result;
import com.calvatro.user.business.model.TemplateConfigQuery;
import com.calvatro.user.business.model.TemplateConfigResult;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the message center common-msgcenter-ba-server (not here), served at the path of
 * its Feign client (MsgCenterClient) on this program's port: the message templates are set up in
 * the message center, and this program sends it none, so it answers that the template of the
 * node asked for is not there (status 200, no data).
 */
@RestController
public class MsgCenterStandIn {

    @GetMapping("/api/msg/event/template")
    public Result<TemplateConfigResult> queryTemplateByConfig(TemplateConfigQuery query) {
        Result<TemplateConfigResult> result = new Result<>();
        result.setStatus(200);
        result.setMessage("no template of node " + query.getNodeCode());
        return result;
    }
}
