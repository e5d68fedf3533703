package com.calvatro.soa;

/**
 * Stand-in for the vendor SOA framework's answer helper (not available here).
 */
public final class SoaUtil {

    public static final String SUCCESS_CODE = "0";
    public static final String ERROR_CODE = "-1";

    private SoaUtil() {
    }

    public static <T> OutputDTO<T> resultSucess(T data) {
        OutputDTO<T> out = new OutputDTO<>();
        out.setCode(SUCCESS_CODE);
        out.setFlag(Boolean.TRUE);
        out.setData(data);
        return out;
    }

    public static <T> OutputDTO<T> resultError(String errorMessage) {
        return resultError(errorMessage, ERROR_CODE);
    }

    public static <T> OutputDTO<T> resultError(String errorMessage, String code) {
        OutputDTO<T> out = new OutputDTO<>();
        out.setCode(code);
        out.setFlag(Boolean.FALSE);
        out.setErrorMessage(errorMessage);
        return out;
    }
}
