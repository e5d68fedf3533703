package com.calvatro.exception.mapper;

import com.calvatro.exception.model.ExceptionCode;

import java.util.List;

/**
 * Stand-in for the vendor framework's error code mapper (not available here): reads the texts of
 * an error code from the table {@code exception_code} (statements in
 * {@code mapper/ExceptionCodeMapper.xml}).
 */
public interface ExceptionCodeMapper {

    /** The rows of the code, in the language and company of the filter when they are set. */
    List<ExceptionCode> getExceptionCode(ExceptionCode filter);
}
