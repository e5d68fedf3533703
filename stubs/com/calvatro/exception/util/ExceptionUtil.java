package com.calvatro.exception.util;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.mapper.ExceptionCodeMapper;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.soa.SoaUtil;

import java.util.List;
import java.util.Locale;

import ody.soa.SoaSdkException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's exception helper (not available here): turns an exception
 * into its error code and readable message. A business exception's code (e.g. "010101") and
 * parameters give the text of the code from the table {@code exception_code} (in the request's
 * language and company), its placeholders ({@code {}} in turn, or {@code {0}}, {@code {1}} ...)
 * filled with the parameters; a code without a row gives a plain message with the code. Any other
 * exception gives the code "-1" and its own message.
 */
@Component
public class ExceptionUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionUtil.class);

    private static final String DEFAULT_LANGUAGE = Locale.SIMPLIFIED_CHINESE.toString();

    private static volatile ExceptionCodeMapper exceptionCodeMapper;

    @Autowired(required = false)
    public void setExceptionCodeMapper(ExceptionCodeMapper mapper) {
        exceptionCodeMapper = mapper;
    }

    public static ExceptionCode getMessage(Throwable e) {
        Throwable cause = e;
        while (cause != null && !(cause instanceof OdyBusinessException)
                && !(cause instanceof SoaSdkException.SoaSdkResponseException)) {
            cause = cause.getCause();
        }
        ExceptionCode result = new ExceptionCode();
        if (cause instanceof OdyBusinessException) {
            OdyBusinessException business = (OdyBusinessException) cause;
            result.setCode(business.getCode());
            result.setMessage(text(business.getCode(), business.getParams()));
        } else if (cause instanceof SoaSdkException.SoaSdkResponseException) {
            result.setCode(((SoaSdkException.SoaSdkResponseException) cause).getCode());
            result.setMessage(cause.getMessage());
        } else {
            result.setCode(SoaUtil.ERROR_CODE);
            result.setMessage(e == null ? null : StringUtils.defaultIfBlank(e.getMessage(), e.getClass().getSimpleName()));
        }
        return result;
    }

    private static String text(String code, Object[] params) {
        String template = template(code);
        if (template == null) {
            String plain = "error code " + code;
            return params == null || params.length == 0 ? plain : plain + ": " + StringUtils.join(params, ", ");
        }
        return format(template, params);
    }

    private static String template(String code) {
        ExceptionCodeMapper mapper = exceptionCodeMapper;
        if (mapper == null || code == null) {
            return null;
        }
        ExceptionCode filter = new ExceptionCode();
        filter.setCode(code);
        filter.setCompanyId(SystemContext.getCompanyId());
        filter.setLanguage(StringUtils.defaultIfBlank(SystemContext.getLocale(), DEFAULT_LANGUAGE));
        try {
            List<ExceptionCode> rows = mapper.getExceptionCode(filter);
            return rows == null || rows.isEmpty() ? null : rows.get(0).getMessage();
        } catch (RuntimeException e) {
            LOGGER.warn("cannot read the text of error code {}", code, e);
            return null;
        }
    }

    private static String format(String template, Object[] params) {
        if (params == null || params.length == 0) {
            return template;
        }
        String text = template;
        for (int i = 0; i < params.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(params[i]));
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        int from = 0;
        int at;
        while ((at = text.indexOf("{}", from)) >= 0 && next < params.length) {
            out.append(text, from, at).append(params[next++]);
            from = at + 2;
        }
        return out.append(text.substring(from)).toString();
    }
}
