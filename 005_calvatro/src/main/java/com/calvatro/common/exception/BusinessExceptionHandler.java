/*
 * Wraps methods that return OutputDTO in types annotated with SoaServiceRegister, logging the
 * arguments, result and elapsed time of each call. Exceptions are turned into error answers built
 * by SoaUtil rather than thrown on to the caller.
 */
package com.calvatro.common.exception;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.util.ExceptionUtil;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;

@Aspect
@Configuration
// before the transaction advice: a failed SOA call is rolled back before it becomes an error answer
@Order(0)
public class BusinessExceptionHandler {
	private static final Logger log = LoggerFactory.getLogger(BusinessExceptionHandler.class);

	public BusinessExceptionHandler() {
		super();
		System.out.println("BusinessExceptionHandler初始化成功.");
	}

	@Around(value= "execution(com.calvatro.soa.OutputDTO *(..))&&@within(an)")
	public Object doExceptionHandle(ProceedingJoinPoint joinPoint,SoaServiceRegister an) throws Throwable {
		Object target = joinPoint.getTarget();
		String targetName = target.getClass().getName();
		String methodName = joinPoint.getSignature().getName();
		Object[] arguments = joinPoint.getArgs();
		// Taken before proceed so the finally block can report a duration for both successful and
		// failing calls.
		long start=System.currentTimeMillis();
		try {
			log.info("[{}]-调用SOA方法{}.{} 参数:{}",Thread.currentThread().getName(), targetName, methodName,JSON.toJSON(arguments));
			Object res = joinPoint.proceed();
			log.info("[{}]-调用SOA方法{}.{} ,结果:{} ",Thread.currentThread().getName(), targetName, methodName,JSON.toJSON(res));
			return res;
		} catch(SimpleBusinessException e){
			// SimpleBusinessException is caught first, so only its message is logged and returned,
			// with no code and no stack trace.
			log.info("[{}]-调用SOA方法{}.{} ,结果:{} ",Thread.currentThread().getName(), targetName, methodName,e.getMessage());
			return SoaUtil.resultError(e.getMessage());
		
		}catch (Exception e) {
			// Other exceptions are mapped by ExceptionUtil to a message and code; Errors are not
			// caught and still propagate after the finally block logs.
			ExceptionCode message = ExceptionUtil.getMessage(e);
			log.info("[{}]-调用SOA方法{}.{} ,结果:{} ",Thread.currentThread().getName(), targetName, methodName,message.getMessage());
			log.error(e.getMessage(),e);
			return SoaUtil.resultError(message.getMessage(), message.getCode());
		}finally{
			long end=System.currentTimeMillis();
			log.info("[{}]-调用SOA方法{}.{} ,耗时:{}",Thread.currentThread().getName(), targetName, methodName,end-start);
		}
	}
}
