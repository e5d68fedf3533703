/*
 * Groups integer flag constants for deletion and availability, each pairing one with zero.
 */
package com.calvatro.ouser.center.model.constant;

public class ConstantPoints {


    public static interface IsDeleted {
        int YES = 1;
        int NO = 0;
    }


    public static interface is_available_type {
        int AVAILABLE = 1;
        int NOT_AVAILABLE = 0;
    }


}
