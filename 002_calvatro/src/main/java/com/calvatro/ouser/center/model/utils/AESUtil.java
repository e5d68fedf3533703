package com.calvatro.ouser.center.model.utils;

import com.calvatro.user.model.utils.AESUtil3;

/**
 *
 * 加密解密工具类
 *
 */
public class AESUtil {

    /**
     * 加密
     * @param content
     * @return
     */
    public static String encrypt(String content) {

        return AESUtil3.encrypt(content);
    }

    /**
     * 解密
     * @param content
     * @return
     */
    public static String decrypt(String content) {

        return AESUtil3.decrypt(content);
    }

}
