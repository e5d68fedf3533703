/*
 * Groups system-wide constants: paging defaults, a split size, configuration keys and a default
 * relation id.
 */
package com.calvatro.user.model.constant;

public class SysConstant {
    /**
     * The private constructor keeps this holder class from being instantiated.
     */
    private SysConstant(){}

    public interface defaultPageParam {

        public static final int CURRENT_PAGE = 1;
        public static final int ITEMS_PER_PAGE_10 = 10;
        public static final int ITEMS_PER_PAGE_500 = 500;
        public static final int ITEMS_PER_PAGE_MAX = 10000;
    }

    public static final String IS_AVLIABLE = "IS_AVLIABLE";

    /**
     * splitCount equals ITEMS_PER_PAGE_500 in value but is a separate constant, so changing one
     * does not change the other.
     */
    public static final int splitCount = 500;


    /**
     * 通过pool获取对应连接到processId
     */
    public static final String POOL_NAME = "ouser-web";

    /**
     * 忽略生成OSEQ
     */
    public static final String IGNORE_OSEQ = "ignoreOSEQ";

    /**
     * 默认服务用户ID
     */
    public static final long DEFAULT_REL_ID = -1L;
    /**是否发送wms开关*/
    public static final String OUSER_SEND_WMS_SWITCH = "ouser.send.wms.switch";
}
