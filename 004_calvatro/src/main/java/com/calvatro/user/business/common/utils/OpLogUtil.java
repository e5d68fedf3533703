/*
 * Builds operation-log records and hands them to LogCollectionUtil for delivery. operateAdd takes
 * the object name and model from an OpLogEnum, builds an OPLog through addLog and sends it as a
 * one-element list. addLog fills the record from its arguments plus context: the logged-in user,
 * the SystemContext company id, the current time and the trace ticket.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.caddy.trace.log.OPLog;
import com.calvatro.architecture.trace.session.TraceSession;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.producer.LogCollectionUtil;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.enums.oplog.OpLogEnum;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.curator.shaded.com.google.common.collect.Lists;

public class OpLogUtil {

    public static final String OP_LOG_INSERT = "insert";
    public static final String OP_LOG_UPDATE = "updateWithTx";
    public static final String OP_LOG_DELETE = "deleteWithTx";

    /**
     * 私有化构造方法
     */
    private OpLogUtil() {

    }

    /**
     * 新增编辑operateLog
     *
     * @param opLogEnum
     * @param targetId
     * @param userName
     * @param opType
     */
    public static void operateAdd(OpLogEnum opLogEnum, Long targetId, String userName, String opType) {
        // A null enum is rejected before any field is read from it.
        if(opLogEnum == null) {
            throw OdyExceptionFactory.businessException("010014");
        }
        // opType fills addLog's optypeName slot, so it becomes opType. userName fills the optypeId
        // slot, which addLog stores as opDesc. The record's own userName comes only from
        // UserContainer.
        OPLog log = addLog(opLogEnum.getOpObj(), targetId, opType, userName, opLogEnum.getModel());
        sendLog(log);
    }

    /**
     * 组装operateLog
     *
     * @param targetName
     * @param targetId
     * @param optypeName
     * @param optypeId
     * @param model
     * @return
     */
    public static OPLog addLog(String targetName, Long targetId, String optypeName, String optypeId, String model) {
        OPLog log = new OPLog();
        // When no user is logged in, userName stays unset.
        if (UserContainer.isLogin()){
            log.setUserName(UserContainer.getUserInfo().getUsername());
        }
        log.setCompanyId(SystemContext.getCompanyId());
        log.setOpObject(targetName);
        log.setOpObjectId(targetId);
        log.setOpType(optypeName);
        log.setOpDesc(optypeId);
        log.setOpTime(new Date());
        // Every record is tagged with the fixed pool "ouser-web".
        log.setPool("ouser-web");
        log.setModel(model);
        log.setTraceId(TraceSession.getTraceTicket());
        return log;
    }

    /**
     * 批量往mq放消息
     *
     * @param list
     */
    public static void sendLog(List<OPLog> list) {
        // The omq.tmp system property is set on every call, even when the list is empty and
        // nothing is sent.
        System.getProperties().setProperty("omq.tmp", "/data/operateLogcache");
        // A null or empty list sends nothing.
        if (CollectionUtils.isNotEmpty(list)) {
            LogCollectionUtil logCollectionUtil = LogCollectionUtil.getInstances(false);
            logCollectionUtil.sendOPLog(list);
        }
    }

    /**
     * 往mq放消息
     *
     * @param opLog
     */
    private static void sendLog(OPLog opLog) {
        // Wraps the single record in a list so that both paths share the batch sender.
        List<OPLog> list = Lists.newArrayList(opLog);
        sendLog(list);
    }
}
