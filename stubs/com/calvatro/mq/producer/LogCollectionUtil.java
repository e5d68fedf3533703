package com.calvatro.mq.producer;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.trace.log.OPLog;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor message queue's operation-log collector (the log service is not
 * here): each operation log is written to the application log.
 */
public final class LogCollectionUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(LogCollectionUtil.class);
    private static final LogCollectionUtil INSTANCE = new LogCollectionUtil();

    private LogCollectionUtil() {
    }

    public static LogCollectionUtil getInstances(boolean async) {
        return INSTANCE;
    }

    public void sendOPLog(List<OPLog> logs) {
        for (OPLog log : logs) {
            LOGGER.info("operation log: {}", JSON.toJSONString(log));
        }
    }
}
