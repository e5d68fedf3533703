package com.jzt.yvan.oss.util;

/**
 * Stand-in for the object-storage SDK's string helper (not available here): the checks of
 * commons-lang3's StringUtils.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
