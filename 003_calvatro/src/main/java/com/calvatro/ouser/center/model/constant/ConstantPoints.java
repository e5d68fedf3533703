/*
 * Groups integer flag constants in nested interfaces: the availability and deletion flags use 1
 * for yes and 0 for no, plus two rule type codes.
 */
package com.calvatro.ouser.center.model.constant;

public class ConstantPoints {
    /**
     * 是否可用标识
     */
    public interface is_available_type {
        int AVAILABLE = 1;//可用
        int NOT_AVAILABLE = 0;//不可用
    }

    /**
     * 是否删除标识
     */
    public interface IsDeleted {
        int YES = 1;
        int NO = 0;
    }

    public interface RuleType {
        int RULE_TYPE_19 = 19;
        int RULE_TYPE_4 = 4;
    }
}
