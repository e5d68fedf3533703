/*
 * Builds operation log records and hands them to the log collection client. operateAdd checks the
 * enum, builds an OPLog from the current user, company and trace context through addLog, and sends
 * it through sendLog as a one-element list.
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

/**
 * @Description:操作日志工具包含了操作日志生产所需的常量
 */
public class OpLogUtil {

    /**
     * Operation type strings stored in opType; callers of operateAdd pass one of these.
     */
    public static final String OP_LOG_INSERT = "insert";
    public static final String OP_LOG_UPDATE = "updateWithTx";
    public static final String OP_LOG_DELETE = "deleteWithTx";

    private OpLogUtil() {
    }

    /**
     * 添加操作日志
     * op_object 和 op_object_id 以 opLogEnum为准
     *
     * @param opLogEnum
     * @param objId
     * @param desc
     * @param operation 操作固定使用 OpLogUtil 里的常量
     */
    public static void operateAdd(OpLogEnum opLogEnum, Long objId, String desc, String operation) {
        // A null enum fails with business error 010014 before any log is built.
        if (opLogEnum == null) {
            throw OdyExceptionFactory.businessException("010014");
        }

        sendLog(addLog(opLogEnum.getOpObj(), objId, operation, desc, opLogEnum.getModel()));
    }




    public static OPLog addLog(String obj, Long objId, String opType, String desc, String model) {
        OPLog oplog = new OPLog();
        // The username is set only for a logged-in user and otherwise stays unset.
        if(UserContainer.isLogin()){
            oplog.setUserName(UserContainer.getUserInfo().getUsername());
        }
        oplog.setCompanyId(SystemContext.getCompanyId());
        oplog.setOpObject(obj);
        oplog.setOpObjectId(objId);
        oplog.setOpType(opType);
        oplog.setOpDesc(desc);
        oplog.setOpTime(new Date());
        oplog.setPool("ouser-web");
        oplog.setModel(model);
        oplog.setTraceId(TraceSession.getTraceTicket());
        return oplog;
    }

    public static void sendLog(List<OPLog> opLogList){
        // Sets the JVM-wide omq.tmp property to the cache directory on every call, before the
        // collection client is obtained.
        System.getProperties().setProperty("omq.tmp", "/data/operateLogcache");
        // A null or empty list sends nothing.
        if(CollectionUtils.isNotEmpty(opLogList)){
            LogCollectionUtil.getInstances(false).sendOPLog(opLogList);
        }
    }

    private static void sendLog(OPLog oplog) {
        sendLog(Lists.newArrayList(oplog));
    }
}
