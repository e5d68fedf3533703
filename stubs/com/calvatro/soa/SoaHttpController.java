package com.calvatro.soa;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.util.ExceptionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * Part of the stand-in for the vendor SOA framework (not available here): serves this program's
 * SOA services over HTTP. {@code POST /soa/{interface fqcn}/{method}} with the method's argument
 * as JSON (the {@link InputDTO} envelope) answers the method's result ({@link OutputDTO}) as JSON;
 * a method that throws instead of answering gives an error {@link OutputDTO} (code and message of
 * {@link ExceptionUtil#getMessage}).
 */
@RestController
public class SoaHttpController {

    private static final Logger LOGGER = LoggerFactory.getLogger(SoaHttpController.class);

    @PostMapping(value = "/soa/{service}/{method}", produces = MediaType.APPLICATION_JSON_VALUE)
    public String call(@PathVariable("service") String service, @PathVariable("method") String methodName,
                       @RequestBody(required = false) String body) throws IllegalAccessException {
        Class<?> iface = SoaServiceRegistry.getInterface(service);
        Method method = iface == null ? null : SoaServiceRegistry.findMethod(iface, methodName);
        if (method == null || method.getParameterCount() > 1) {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, "no SOA method " + service + "." + methodName);
        }
        Object[] args = new Object[method.getParameterCount()];
        if (args.length == 1) {
            args[0] = StringUtils.isBlank(body) ? null : JSON.parseObject(body, method.getGenericParameterTypes()[0]);
            if (args[0] instanceof InputDTO && ((InputDTO<?>) args[0]).getCompanyId() != null) {
                SystemContext.setCompanyId(((InputDTO<?>) args[0]).getCompanyId());
            }
        }
        Object result;
        try {
            result = method.invoke(SoaServiceRegistry.getService(iface), args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            LOGGER.error("SOA method {}.{} failed", service, methodName, cause);
            ExceptionCode code = ExceptionUtil.getMessage(cause);
            result = SoaUtil.resultError(code.getMessage(), code.getCode());
        }
        return SoaTypes.toJson(result);
    }
}
