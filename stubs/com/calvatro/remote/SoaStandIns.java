package com.calvatro.remote;

import com.calvatro.soa.SoaTypes;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.springframework.util.ReflectionUtils;

/**
 * The stand-ins of the other services of the platform that this program calls through SOA
 * (those services are not here): each keeps in memory what it is sent and answers from it. A
 * call goes to the stand-in with a public method of the call's name taking the request's class;
 * a call that none takes gets the empty answer of its type.
 */
public final class SoaStandIns {

    private static final List<Object> STAND_INS = Arrays.asList(new OdtsStandIn(), new ProductStandIn(), new OmsStandIn());

    private SoaStandIns() {
    }

    /** The answer, as the declared type, to the call of the method with the request. */
    public static Object answer(String method, Object request, Type type) {
        for (Object standIn : STAND_INS) {
            Method taken = request == null ? null : ReflectionUtils.findMethod(standIn.getClass(), method, request.getClass());
            if (taken != null) {
                return SoaTypes.convert(ReflectionUtils.invokeMethod(taken, standIn, request), type);
            }
        }
        return SoaTypes.emptyOf(type);
    }
}
