package ody.soa.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Stand-in for the SOA SDK's deep copier (not available here): copies a bean, with the beans and
 * lists it holds, into another type by property name (through JSON).
 */
public final class DeepCopier {

    private DeepCopier() {
    }

    public static <T> T copy(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(source, SerializerFeature.DisableCircularReferenceDetect), type);
    }

    public static <T> List<T> copy(List<?> source, Class<T> type) {
        if (source == null) {
            return null;
        }
        List<T> copies = new ArrayList<>(source.size());
        for (Object item : source) {
            copies.add(copy(item, type));
        }
        return copies;
    }

    public static <T> T copy(Object source, T target) {
        if (source != null) {
            BeanUtils.copyProperties(copy(source, target.getClass()), target);
        }
        return target;
    }
}
