package com.calvatro.project.support.saas.job;

import com.calvatro.architecture.caddy.SystemContext;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.log.XxlJobLogger;
import com.xxl.job.core.util.ShardingUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor framework's XxlJobHandler (not available here): base of the scheduled
 * jobs run by the xxl-job executor (register a subclass as a bean annotated {@code @JobHandler}).
 * A trigger parses the job's parameter and runs the job for the company it serves, the default
 * company of {@link SystemContext}, with the trigger's sharding (1/0 when not sharded); it
 * answers SUCCESS, or FAIL with the message of the exception the job threw.
 *
 * @param <T> the parsed parameter
 */
public abstract class XxlJobHandler<T> extends IJobHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(XxlJobHandler.class);

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        ShardingUtil.ShardingVO sharding = ShardingUtil.getShardingVo();
        int modTotal = sharding == null || sharding.getTotal() <= 0 ? 1 : sharding.getTotal();
        int modIndex = sharding == null || sharding.getTotal() <= 0 ? 0 : sharding.getIndex();
        Long companyId = SystemContext.getCompanyId();
        try {
            doExecuteOnCompanyId(companyId, parseParam(param), modTotal, modIndex);
            return SUCCESS;
        } catch (Exception e) {
            LOGGER.error("job {} failed on company {}", getClass().getSimpleName(), companyId, e);
            XxlJobLogger.log(e);
            return new ReturnT<>(ReturnT.FAIL_CODE, e.getMessage() != null ? e.getMessage() : e.getClass().getName());
        }
    }

    /** The job's parameter as the trigger passed it (null or text) turned into T. */
    protected abstract T parseParam(String param);

    /** The job's work for one company; modTotal/modIndex: the shards and this executor's shard. */
    protected abstract void doExecuteOnCompanyId(Long companyId, T param, int modTotal, int modIndex);
}
