package com.calvatro.exception.model;

import java.io.Serializable;

/**
 * Stand-in for the vendor framework's error code model (not available here): a row of the table
 * {@code exception_code} (the text of an error code in a language, for a company), and the
 * code and readable message that an exception becomes.
 */
public class ExceptionCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String message;
    private String language;
    private Long companyId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
}
