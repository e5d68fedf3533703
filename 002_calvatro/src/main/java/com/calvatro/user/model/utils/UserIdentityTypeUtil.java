/*
 * Turns a channel code string into an integer identity type, returning -1 for null or non-digit
 * codes.
 */
package com.calvatro.user.model.utils;

import java.util.regex.Pattern;

import org.slf4j.LoggerFactory;

public class UserIdentityTypeUtil {

    /**
     * The pattern is anchored, so "12" matches but "12a" or "-1" do not, and those inputs fall
     * through to the logged -1.
     */
    private static final Pattern PATTERN = Pattern.compile("^[0-9]+$");


    public static Integer getIdentityTypeByChannel(String channelType){
        if(channelType == null){
            return -1;
        }
        if(PATTERN.matcher(channelType).matches()){
            return Integer.parseInt(channelType);
        }
        LoggerFactory.getLogger(UserIdentityTypeUtil.class).error("渠道code不是纯数字:"+channelType);
        return -1;
    }
}
