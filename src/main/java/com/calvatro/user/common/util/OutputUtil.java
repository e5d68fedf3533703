/*
 * Wraps SoaUtil.resultSucess so that SOA services build success results in one place; the
 * no-argument form passes null as the data.
 */
package com.calvatro.user.common.util;

import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;

/**
 * SOA 服务的成功返回。
 */
public final class OutputUtil {

    private OutputUtil() {
    }

    /** 成功，无数据 */
    public static <T> OutputDTO<T> success() {
        return SoaUtil.resultSucess(null);
    }

    /** 成功，带数据 */
    public static <T> OutputDTO<T> success(T data) {
        return SoaUtil.resultSucess(data);
    }
}
