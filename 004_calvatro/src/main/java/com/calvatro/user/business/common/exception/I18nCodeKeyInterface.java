/*
 * Declares the single getKey accessor through which error enums expose their message lookup key.
 */
package com.calvatro.user.business.common.exception;

public interface I18nCodeKeyInterface {
    /**
     * 多语 exceptionkey
     */
    String getKey();

}
