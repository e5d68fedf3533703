package com.calvatro.project.support.base.controller;

import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.exception.util.ExceptionUtil;
import com.calvatro.project.model.vo.Result;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Stand-in for the vendor framework's web error handling (not available here): a business
 * exception thrown from a route ({@link OdyBusinessException}, either SimpleBusinessException, or an
 * exception caused by one) answers HTTP 200 with the error {@link Result}, the code and message that
 * {@link ExceptionUtil#getMessage} gives for it. Other exceptions are left as they are.
 */
@RestControllerAdvice
public class BusinessExceptionAdvice {

    private static final Logger LOGGER = LoggerFactory.getLogger(BusinessExceptionAdvice.class);

    @ExceptionHandler({OdyBusinessException.class, com.calvatro.common.exception.SimpleBusinessException.class,
            com.calvatro.user.common.exception.SimpleBusinessException.class})
    public Result handle(Exception e) {
        Throwable business = e;
        while (!(business instanceof OdyBusinessException
                || business instanceof com.calvatro.common.exception.SimpleBusinessException
                || business instanceof com.calvatro.user.common.exception.SimpleBusinessException)) {
            business = business.getCause();
        }
        ExceptionCode code = ExceptionUtil.getMessage(business);
        LOGGER.info("request refused: {} {}", code.getCode(), code.getMessage(), e);
        return Result.error(code.getCode(), code.getMessage());
    }
}
