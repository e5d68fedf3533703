package ody.soa.util;

import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;

import org.springframework.beans.BeanUtils;

/**
 * Stand-in for the SOA SDK's model contract (not available here): requests and answers copy
 * their properties from and to other models, and an answer becomes the SOA answer envelope.
 */
public interface IBaseModel<T> {

    @SuppressWarnings("unchecked")
    default T copyFrom(Object source) {
        return (T) ModelCopier.copy(source, this);
    }

    default <D> D copyTo(D target) {
        return ModelCopier.copy(this, target);
    }

    /** A new instance of {@code type} holding this model's properties. */
    default <D> D copyTo(Class<D> type) {
        return copyTo(BeanUtils.instantiateClass(type));
    }

    @SuppressWarnings("unchecked")
    default OutputDTO<T> toOutputDTO() {
        return SoaUtil.resultSucess((T) this);
    }
}
