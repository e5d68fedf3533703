package com.calvatro.remote;

import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.user.business.model.EventBean;
import com.calvatro.user.business.model.EventResult;
import com.calvatro.user.business.model.EventSms;
import com.calvatro.user.business.model.EventSmsWrapper;
import com.calvatro.user.business.model.Result;
import com.calvatro.user.business.model.TemplateConfigQuery;
import com.calvatro.user.business.model.TemplateConfigResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the message center common-msgcenter-ba-server (not here), served at the paths of
 * its Feign client (MsgCenterClient) on this program's port. The templates of the message nodes
 * are the message center's own settings, here {@code msgcenter.templates} in application.yml: a
 * node's template is answered from them (a node without one answers no data). An event pushed
 * sends nothing: each SMS is logged (mobile, node, parameters) and answered sent.
 */
@RestController
@ConfigurationProperties("msgcenter")
public class MsgCenterStandIn {

    private static final Logger LOGGER = LogUtils.getLogger(MsgCenterStandIn.class);

    private Map<String, TemplateConfigResult> templates = new HashMap<>();

    public Map<String, TemplateConfigResult> getTemplates() {
        return templates;
    }

    public void setTemplates(Map<String, TemplateConfigResult> templates) {
        this.templates = templates;
    }

    @GetMapping("/api/msg/event/template")
    public Result<TemplateConfigResult> queryTemplateByConfig(TemplateConfigQuery query) {
        Result<TemplateConfigResult> result = new Result<>();
        result.setStatus(200);
        result.setData(templates.get(query.getNodeCode()));
        result.setMessage(result.getData() == null ? "no template of node " + query.getNodeCode() : "success");
        return result;
    }

    @PostMapping("/api/event/push")
    public Result<EventResult> eventPush(@RequestBody EventBean eventBean) {
        List<EventSmsWrapper> sent = new ArrayList<>();
        if (eventBean.getSmsList() != null) {
            for (EventSms sms : eventBean.getSmsList()) {
                LOGGER.info("SMS not sent (message center not here): mobile {}, node {}, params {}", sms.getMobile(),
                        eventBean.getNodeCode(), sms.getParams());
                EventSmsWrapper wrapper = new EventSmsWrapper();
                wrapper.setIsSuccess(true);
                sent.add(wrapper);
            }
        }
        EventResult event = new EventResult();
        event.setBusinessId(eventBean.getBusinessId());
        event.setNodeCode(eventBean.getNodeCode());
        event.setSmsList(sent);
        Result<EventResult> result = new Result<>();
        result.setStatus(200);
        result.setMessage("success");
        result.setData(event);
        return result;
    }
}
