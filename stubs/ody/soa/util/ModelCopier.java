package ody.soa.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * Part of the stand-in for the SOA SDK's model contract (not available here): copies the
 * properties of one model into another by name, converting values (nested models and lists of
 * them included) to the target's property types, as the SDK's JSON transport does.
 */
@SuppressWarnings("unchecked")
final class ModelCopier {

    private ModelCopier() {
    }

    static <D> D copy(Object source, D target) {
        if (source == null) {
            return target;
        }
        Object json = JSON.toJSON(source);
        if (!(json instanceof Map)) {
            return target;
        }
        JSONObject values = new JSONObject((Map<String, Object>) json);
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(target.getClass())) {
            Method setter = pd.getWriteMethod();
            if (setter == null || !values.containsKey(pd.getName())) {
                continue;
            }
            Object value = TypeUtils.cast(values.get(pd.getName()), setter.getGenericParameterTypes()[0], ParserConfig.getGlobalInstance());
            if (value == null && setter.getParameterTypes()[0].isPrimitive()) {
                continue;
            }
            try {
                setter.invoke(target, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't set " + pd.getName() + " of " + target.getClass().getName(), e);
            }
        }
        return target;
    }
}
