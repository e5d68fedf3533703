/*
 * Date helpers built on Calendar in the default time zone and locale. They compute day boundaries
 * relative to today, parse a string strictly by a pattern, and give the current Unix time in
 * seconds. They also copy a birthday's year, month and day into separate fields on an employee, a
 * member or a member identity. The three birthday setters share one private splitter and differ
 * only in the object they write to.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * Used only by str2Date to record input that fails to parse.
     */
    private static final Logger logger = LoggerFactory.getLogger(DateUtil.class);

    /**
     * Private so that this static-only class cannot be instantiated.
     */
    private DateUtil() {
    }

    /**
     * 相对今天偏移days天的那一天的开始时间（00:00:00.000），如-1为昨天
     */
    public static Date getDateBegin(long days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over month and year boundaries, so -1 on the first day of a
        // month gives the last day of the previous one.
        calendar.add(Calendar.DAY_OF_MONTH, (int) days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Milliseconds must be cleared too; otherwise the current millisecond stays and the result
        // is up to 999 ms past midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 相对今天偏移days天的那一天的结束时间（23:59:59.999），如-1为昨天
     */
    public static Date getDateEnd(long days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, (int) days);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Setting 999 ms makes this the last millisecond of the day, so an inclusive range from
        // getDateBegin(d) to getDateEnd(d) covers the whole day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * 按格式解析日期，为空或格式不对返回null
     */
    public static Date str2Date(String str, String pattern) {
        // A null, empty or whitespace-only string returns null before any formatter is built.
        if (StringUtils.isBlank(str)) {
            return null;
        }
        // A new formatter is built on each call because SimpleDateFormat holds mutable state and
        // cannot be shared between threads. An invalid pattern throws IllegalArgumentException,
        // which is not caught here.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient parsing rejects out-of-range fields: month 13 fails instead of rolling into
        // the next year.
        format.setLenient(false);
        try {
            // DateFormat.parse(String) reads from the start of the text and ignores any trailing
            // characters after a match.
            return format.parse(str.trim());
        } catch (ParseException e) {
            // Logs and returns null, so callers cannot tell malformed input from blank input.
            logger.warn("日期格式不正确:{}，格式:{}", str, pattern);
            return null;
        }
    }

    /**
     * 当前unix时间戳，单位：秒
     */
    public static Long unixTime() {
        // Integer division truncates, so 1999 ms becomes 1 s.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * 根据员工生日设置生日的年、月、日（用于按生日查询），无生日时不处理
     */
    public static void setEmployeeBirthday(EmployeePO employee) {
        // With no birthday, the three birthday fields keep their previous values.
        Integer[] parts = splitBirthday(employee.getBirthday());
        if (parts != null) {
            employee.setBirthdayYear(parts[0]);
            employee.setBirthdayMonth(parts[1]);
            employee.setBirthdayDate(parts[2]);
        }
    }

    /**
     * 根据会员生日设置生日的年、月、日（含 UserDto），无生日时不处理
     */
    public static void setUserBirthday(User user) {
        Integer[] parts = splitBirthday(user.getBirthday());
        if (parts != null) {
            user.setBirthdayYear(parts[0]);
            user.setBirthdayMonth(parts[1]);
            user.setBirthdayDate(parts[2]);
        }
    }

    /**
     * 根据会员身份的生日设置生日的年、月、日，无生日时不处理
     */
    public static void setUserBirthday(UUserIdentityPO identity) {
        Integer[] parts = splitBirthday(identity.getBirthday());
        if (parts != null) {
            identity.setBirthdayYear(parts[0]);
            identity.setBirthdayMonth(parts[1]);
            identity.setBirthdayDate(parts[2]);
        }
    }

    /**
     * 生日拆为年、月（1-12）、日，无生日返回null
     */
    private static Integer[] splitBirthday(Date birthday) {
        if (birthday == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthday);
        // Calendar.MONTH is zero-based, so adding 1 turns 0 into 1 (range 1–12). The array order
        // of year, month and day is what the setters read by index.
        return new Integer[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
