package ody.soa;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.util.ExceptionUtil;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.remote.SoaStandIns;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaServiceRegistry;
import com.calvatro.soa.SoaTypes;
import com.calvatro.soa.SoaUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.ResolvableType;

/**
 * Stand-in for the SOA SDK's client (not available here). {@link #invoke} sends a request to the
 * service interface {@code S} that its class names: when this program serves {@code S}, the
 * local bean's method {@link SoaSdkRequest#getClientMethod()} is called with the request in an
 * {@link InputDTO}, and the data of its answer is returned; the other services of the platform
 * are not here, so for them the request is logged and answered by their stand-in
 * ({@link SoaStandIns}), or with an empty answer of the declared type {@code R} (null, an empty
 * list, an empty page ...).
 */
public final class SoaSdk {

    private static final Logger LOGGER = LoggerFactory.getLogger(SoaSdk.class);

    private SoaSdk() {
    }

    @SuppressWarnings("unchecked")
    public static <S, R> R invoke(SoaSdkRequest<S, R> request) {
        ResolvableType declared = ResolvableType.forClass(request.getClass()).as(SoaSdkRequest.class);
        Class<?> service = declared.getGeneric(0).resolve();
        Type answerType = declared.getGeneric(1).getType();
        Object bean = service == null ? null : SoaServiceRegistry.getService(service);
        Method method = bean == null ? null : SoaServiceRegistry.findMethod(service, request.getClientMethod());
        if (method == null) {
            LOGGER.info("SOA call to {}.{} (service not here), request: {}",
                    service == null ? "?" : service.getName(), request.getClientMethod(), SoaTypes.toJson(request));
            return (R) SoaStandIns.answer(request.getClientMethod(), request, answerType);
        }
        Object answer;
        try {
            answer = method.invoke(bean, argument(method, request));
        } catch (InvocationTargetException e) {
            ExceptionCode error = ExceptionUtil.getMessage(e.getCause());
            throw new SoaSdkException.SoaSdkResponseException(error.getCode(), error.getMessage(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new SoaSdkException("SOA call " + service.getName() + "." + method.getName() + " failed", e);
        }
        if (answer instanceof OutputDTO) {
            OutputDTO<?> output = (OutputDTO<?>) answer;
            if (output.getCode() != null && !SoaUtil.SUCCESS_CODE.equals(output.getCode())) {
                throw new SoaSdkException.SoaSdkResponseException(output.getCode(), output.getErrorMessage(), null);
            }
            answer = output.getData();
        }
        return (R) SoaTypes.convert(answer, answerType);
    }

    /** The method's argument: the request (or its value) as the data of the method's envelope. */
    @SuppressWarnings("unchecked")
    private static Object[] argument(Method method, Object request) {
        if (method.getParameterCount() == 0) {
            return new Object[0];
        }
        ResolvableType param = ResolvableType.forMethodParameter(method, 0);
        Class<?> paramClass = param.resolve(Object.class);
        if (!InputDTO.class.isAssignableFrom(paramClass)) {
            return new Object[]{data(request, param.getType())};
        }
        InputDTO<Object> input = (InputDTO<Object>) BeanUtils.instantiateClass(paramClass);
        input.setData(data(request, param.as(InputDTO.class).getGeneric(0).getType()));
        input.setCompanyId(SystemContext.getCompanyId());
        input.setUserid(SessionHelper.getUserId());
        input.setUserName(SessionHelper.getUsername());
        return new Object[]{input};
    }

    private static Object data(Object request, Type type) {
        Class<?> dataClass = ResolvableType.forType(type).resolve(Object.class);
        if (dataClass.isInstance(request)) {
            return request;
        }
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(request);
        Object source = wrapper.isReadableProperty("value") ? wrapper.getPropertyValue("value") : request;
        return SoaTypes.convert(source, type);
    }
}
