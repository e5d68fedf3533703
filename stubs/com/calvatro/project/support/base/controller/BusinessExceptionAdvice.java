package com.calvatro.project.support.base.controller;

import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.exception.util.ExceptionUtil;
import com.calvatro.project.model.vo.Result;

import javax.servlet.ServletException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.TypeMismatchException;
import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Stand-in for the vendor framework's web error handling (not available here): an exception thrown
 * from a route answers HTTP 200 with the error {@link Result}, the code and message that
 * {@link ExceptionUtil#getMessage} gives for it (for an exception caused by a business exception,
 * those of the business exception), as the SOA side does; the exception is logged. A request that
 * Spring itself cannot take (unknown method, unreadable or invalid body or parameters) keeps
 * Spring's own answer.
 */
@RestControllerAdvice
public class BusinessExceptionAdvice {

    private static final Logger LOGGER = LoggerFactory.getLogger(BusinessExceptionAdvice.class);

    @ExceptionHandler(Exception.class)
    public Result handle(Exception e) throws Exception {
        if (e instanceof ServletException || e instanceof BindException || e instanceof TypeMismatchException
                || e instanceof HttpMessageConversionException) {
            throw e;
        }
        Throwable business = e;
        while (business != null && !(business instanceof OdyBusinessException
                || business instanceof com.calvatro.common.exception.SimpleBusinessException
                || business instanceof com.calvatro.user.common.exception.SimpleBusinessException)) {
            business = business.getCause();
        }
        ExceptionCode code = ExceptionUtil.getMessage(business == null ? e : business);
        if (business == null) {
            LOGGER.error("request failed: {} {}", code.getCode(), code.getMessage(), e);
        } else {
            LOGGER.info("request refused: {} {}", code.getCode(), code.getMessage(), e);
        }
        return Result.error(code.getCode(), code.getMessage());
    }
}
