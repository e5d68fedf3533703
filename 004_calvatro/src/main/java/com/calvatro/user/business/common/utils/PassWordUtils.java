/*
 * Generates salts, random passwords and numeric codes, and hashes passwords with MD5Support.
 * Random strings come from getRandom, which picks each character independently from an alphabet
 * using one shared SecureRandom. Salts and random passwords are 10 characters from a 41-symbol
 * alphabet: 26 letters, 10 digits and 5 symbols. encryptPassword strips spaces and hashes password
 * plus salt, or the password alone when the salt is blank.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.common.ocache.util.MD5Support;

import java.security.SecureRandom;

import org.apache.commons.lang.StringUtils;

/**
 * 功能说明：密码生成
 */
public class PassWordUtils {
    private static SecureRandom random = new SecureRandom();

    public static void main(String[] args) {
        System.out.println(MD5Support.MD5("123456"));
    }
    
    /**
     * Same format as getRandomPassword: 10 characters from the lowercase, digit and symbol
     * alphabet.
     */
    public static String getSalt(){
      return  getRandomStr(10);

    }
    
    public static String getSecretPassWord(String password,String salt){
       return encryptPassword(password,salt);
     
   }



    /**
     * MD5加密
     *
     * @param passWord
     * @param salt     盐
     * @return
     */
    public static String encryptPassword(String passWord, String salt) {
        // A blank password yields null, not a hash.
        if(StringUtils.isBlank(passWord)){
            return  null;
        }
        // Only space characters are removed, so "ab c" and "abc" hash the same, while tabs are
        // kept.
        passWord=passWord.replaceAll(" ", "");
        if (StringUtils.isBlank(salt)) {
            return MD5Support.MD5(passWord);
        } else {
            // Example: password "abc" with salt "x1" hashes the string "abcx1".
            return MD5Support.MD5(passWord + salt);
        }
    }

    public static String getSimplePassword() {
    	return "123456";
    }

    public static String getRandomPassword() {
        return getRandomStr(10);
    }

    /**
     * 功能描述：获取固定长度的数字随机码. <br>
     *
     * @param length
     * @return
     */
    public static String getRandomNum(int length) {
        // Leading zeros are possible, so getRandomNum(6) can return "045120".
        String verifyCode = "0123456789";
        return getRandom(verifyCode, length);
    }

    /**
     * 功能描述: 获取指定长度的随机码. <br>
     *
     * @return
     */
    private static String getRandomStr(int length) {
        String verifyCode = "abcdefghijklmnopqrstuvwxyz0123456789@#$%&";
        return getRandom(verifyCode, length);
    }

    /**
     * 功能描述: 取随机数. <br>
     *
     * @param length
     * @return
     */
    private static String getRandom(String verifyCode, int length) {
        StringBuilder vcode = new StringBuilder();
        // A zero or negative length gives an empty string, because the loop never runs.
        for (int i = 0; i < length; i++) {
            // nextInt(n) gives a uniform index from 0 to n-1, so every character of the alphabet
            // can be chosen.
            int offset = random.nextInt((verifyCode.length()));
            vcode.append(verifyCode.charAt(offset));
        }
        return vcode.toString();
    }

}
