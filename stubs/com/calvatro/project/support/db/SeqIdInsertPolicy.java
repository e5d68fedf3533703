package com.calvatro.project.support.db;

import com.calvatro.architecture.oseq.client.SEQUtil;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Stand-in for the vendor framework's id policy (not available here): named by
 * {@code @BeforePolicy(idInsertPolicy = SeqIdInsertPolicy.class)}, the id of a new row comes
 * from the sequence ({@link SEQUtil}); the generic insert statements use it for every model
 * whose Long id is still null.
 */
public class SeqIdInsertPolicy {

    public static final SeqIdInsertPolicy INSTANCE = new SeqIdInsertPolicy();

    /** Gives the model an id from the sequence when it has a Long id that is null. */
    public void apply(Object entity) {
        BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(entity);
        if (bw.isWritableProperty("id") && bw.isReadableProperty("id") && bw.getPropertyValue("id") == null) {
            Class<?> type = bw.getPropertyType("id");
            if (type == Long.class || type == long.class) {
                bw.setPropertyValue("id", SEQUtil.getUUID());
            }
        }
    }
}
