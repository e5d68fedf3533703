/*
 * Numbers client platforms: 1 for app, 2 for PC and 3 for WAP H5.
 */
package com.calvatro.user.model.constant;

public class PlatformConstant {

    public static final int PLATFORM_APP = 1;

    public static final int PLATFORM_PC = 2;

    // WAP
    public static final int PLATFORM_WH5 = 3;

}
