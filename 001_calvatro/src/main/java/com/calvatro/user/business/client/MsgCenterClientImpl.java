/*
 * Fallback for MsgCenterClient that logs a fixed message at info level and returns null from both
 * methods, so callers must null-check every result.
 */
package com.calvatro.user.business.client;

import com.calvatro.user.business.model.EventBean;
import com.calvatro.user.business.model.EventResult;
import com.calvatro.user.business.model.Result;
import com.calvatro.user.business.model.TemplateConfigQuery;
import com.calvatro.user.business.model.TemplateConfigResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MsgCenterClientImpl implements MsgCenterClient {

    private static final Logger logger = LoggerFactory.getLogger(MsgCenterClientImpl.class);

    @Override
    public Result<EventResult> eventPush(EventBean eventBean) {
        // No cause reaches this method, so the log carries only the fixed text and not the
        // underlying error.
        logger.info("调用消息中心失败");
        return null;
    }

    @Override
    public Result<TemplateConfigResult> queryTemplateByConfig(TemplateConfigQuery query) {
        logger.info("调用消息中心失败");
        return null;
    }
}
