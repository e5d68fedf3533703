package golog.plugin;

import com.calvatro.architecture.caddy.SystemContext;

import golog.annotation.LogOperation;
import golog.plugin.model.LogResponseDTO;

import java.util.Date;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the operation-log library's recorder (not available here): each call of a
 * {@link LogOperation} method that returns normally is recorded in {@link LogStore}: model = the
 * class's simple name, operation = the method's name, note = the annotation's description,
 * context = the company.
 */
@Aspect
@Component
public class LogOperationAspect {

    @Around(value = "@annotation(operation)", argNames = "call,operation")
    public Object record(ProceedingJoinPoint call, LogOperation operation) throws Throwable {
        Object result = call.proceed();
        LogResponseDTO record = new LogResponseDTO();
        record.setModel(call.getSignature().getDeclaringType().getSimpleName());
        record.getOperations().add(call.getSignature().getName());
        record.getNotes().add(operation.value());
        record.getContext().put("companyId", SystemContext.getCompanyId());
        record.setCreateTimestamp(new Date());
        LogStore.add(record);
        return result;
    }
}
