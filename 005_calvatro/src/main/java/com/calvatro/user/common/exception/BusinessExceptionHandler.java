package com.calvatro.user.common.exception;

import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Aspect
@Component
// before the transaction advice: a failed SOA call is rolled back before it becomes an error answer
@Order(0)
public class BusinessExceptionHandler {

    private final static Logger log = LoggerFactory
            .getLogger(BusinessExceptionHandler.class);

    public BusinessExceptionHandler() {
        System.out.println("BusinessExceptionHandler初始化成功.");
    }

    // Turns a SimpleBusinessException thrown by an SOA service method into an error OutputDTO
    @Around("execution(com.calvatro.soa.OutputDTO *(..))&&@within(an)")
    public Object doExceptionHandle(
            ProceedingJoinPoint joinPoint, SoaServiceRegister an)
            throws Throwable {

        // Only SimpleBusinessException becomes an error answer; any other exception propagates
        // unchanged. The pointcut covers only OutputDTO-returning methods of SoaServiceRegister
        // classes, so the error result fits the declared return type.
        try {
            return joinPoint.proceed();
        } catch (SimpleBusinessException e) {
            // Only the message reaches the caller; the stack trace and cause are dropped and not
            // logged here.
            return SoaUtil.resultError(e.getMessage());
        }
    }
}
