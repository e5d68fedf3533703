/*
 * Tests call run with a job id, handler name and parameter. run builds the trigger, sends it
 * through one shared RPC client and rereads the run's log until the end marker appears;
 * assertSucceeded then checks that log for the success result.
 */
package com.calvatro.user.common.job;

import static org.assertj.core.api.Assertions.assertThat;

import com.calvatro.merchant.soa.impl.SoaTestSupport;
import com.xxl.job.core.biz.ExecutorBiz;
import com.xxl.job.core.biz.model.LogResult;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.biz.model.TriggerParam;
import com.xxl.job.core.enums.ExecutorBlockStrategyEnum;
import com.xxl.job.core.glue.GlueTypeEnum;
import com.xxl.rpc.remoting.invoker.call.CallType;
import com.xxl.rpc.remoting.invoker.reference.XxlRpcReferenceBean;
import com.xxl.rpc.remoting.invoker.route.LoadBalance;
import com.xxl.rpc.remoting.net.impl.netty_http.client.NettyHttpClient;
import com.xxl.rpc.serialize.impl.HessianSerializer;

/**
 * Triggers a job handler through the xxl-job executor's own API on loopback, as the admin
 * server does, and reads the run's log from the executor until the run has ended.
 */
abstract class JobTestSupport extends SoaTestSupport {

    /**
     * Built on first use and shared by every test in the JVM; the synchronized getter keeps two
     * threads from building two clients.
     */
    private static ExecutorBiz executor;

    private static synchronized ExecutorBiz executor() throws Exception {
        if (executor == null) {
            XxlRpcReferenceBean reference = new XxlRpcReferenceBean();
            reference.setClient(NettyHttpClient.class);
            reference.setSerializer(HessianSerializer.class);
            reference.setCallType(CallType.SYNC);
            reference.setLoadBalance(LoadBalance.ROUND);
            reference.setIface(ExecutorBiz.class);
            reference.setTimeout(10000);
            // The executor port comes from the xxl.job.executor.port system property, and calls
            // wait synchronously for up to 10 s.
            reference.setAddress("127.0.0.1:" + System.getProperty("xxl.job.executor.port"));
            reference.setAccessToken("");
            executor = (ExecutorBiz) reference.getObject();
        }
        return executor;
    }

    /** triggers the handler as job jobId and waits for the run to end; the run's log */
    protected String run(int jobId, String handler, String param) throws Exception {
        TriggerParam trigger = new TriggerParam();
        trigger.setJobId(jobId);
        trigger.setExecutorHandler(handler);
        trigger.setExecutorParams(param);
        // BEAN glue makes the executor look the handler up by name. Serial execution queues a run
        // behind one still going for the same job id, and index 0 of 1 makes it a single shard.
        trigger.setExecutorBlockStrategy(ExecutorBlockStrategyEnum.SERIAL_EXECUTION.name());
        trigger.setGlueType(GlueTypeEnum.BEAN.name());
        // A fresh log id and the trigger time identify the run's log, and the log reads below pass
        // the same two values.
        trigger.setLogId(newId());
        trigger.setLogDateTime(System.currentTimeMillis());
        trigger.setBroadcastIndex(0);
        trigger.setBroadcastTotal(1);

        ReturnT<String> accepted = executor().run(trigger);
        assertThat(accepted.getCode()).as(accepted.getMsg()).isEqualTo(ReturnT.SUCCESS_CODE);

        long deadline = System.currentTimeMillis() + 300_000;
        String log = "";
        while (!log.contains("xxl-job job execute end") && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            ReturnT<LogResult> read = executor().log(trigger.getLogDateTime(), trigger.getLogId(), 1);
            log = read.getContent() == null || read.getContent().getLogContent() == null ? "" : read.getContent().getLogContent();
        }
        assertThat(log).contains("xxl-job job execute end");
        return log;
    }

    /** the run ended with the handler's success */
    protected static void assertSucceeded(String log) {
        // Matches the text of the ReturnT the handler returned; the comma stops a longer code that
        // starts with the same digits from passing.
        assertThat(log).contains("ReturnT [code=" + ReturnT.SUCCESS_CODE + ",");
    }
}
