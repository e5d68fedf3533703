/*
 * Static helpers: great-circle distance between two coordinates, point-in-polygon tests for
 * geofences, turning opening-hours strings into epoch milliseconds in the JVM default zone, and
 * mobile number checks. Null arguments give fallback values, 0 or false, rather than exceptions,
 * and the time parser also returns 0 on any unparseable text.
 */
package com.calvatro.user.business.common.utils;

import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用工具：距离、电子围栏、营业时间、手机号校验
 */
public class CommonUtils {

    private static final Logger logger = LoggerFactory.getLogger(CommonUtils.class);

    /**
     * 地球平均半径，单位：米
     */
    private static final double EARTH_RADIUS = 6371008.8D;

    /**
     * 大陆手机号：1开头的11位数字，第二位3-9
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Used only for strings longer than 8 characters, which must match this pattern exactly.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private CommonUtils() {
    }

    /**
     * 两个经纬度之间的球面距离（haversine），单位：米，保留两位小数
     */
    public static Double getDistance(Double lat1, Double lng1, Double lat2, Double lng2) {
        // Any missing coordinate gives 0 metres, the same value as two identical points.
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) {
            return 0D;
        }
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        // Subtraction order does not matter since both differences are only used inside squared
        // sines.
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2);
        // Rounding can push sqrt(h) slightly above 1 for nearly antipodal points, where asin would
        // return NaN; min caps it at 1.
        double distance = 2 * EARTH_RADIUS * Math.asin(Math.min(1D, Math.sqrt(h)));
        // Rounds to centimetres: 1234.5678 becomes 123456.78, rounds to 123457, then divides back
        // to 1234.57.
        return Math.round(distance * 100) / 100D;
    }

    /**
     * 点是否在多边形（电子围栏）内，点和顶点的x为经度、y为纬度；落在边上也算在内
     */
    public static boolean isInPolygon(Point2D.Double point, List<Point2D.Double> polygon) {
        // At least three vertices are needed; the caller does not repeat the first vertex, because
        // closePath joins the last one back to it.
        if (point == null || polygon == null || polygon.size() < 3) {
            return false;
        }
        Path2D.Double path = new Path2D.Double();
        Point2D.Double first = polygon.get(0);
        path.moveTo(first.x, first.y);
        for (int i = 1; i < polygon.size(); i++) {
            Point2D.Double p = polygon.get(i);
            path.lineTo(p.x, p.y);
        }
        path.closePath();
        // The path uses Path2D's default non-zero winding rule, which only matters for
        // self-intersecting polygons.
        if (path.contains(point)) {
            return true;
        }
        //Path2D不含部分边界，边上的点单独判断
        for (int i = 0; i < polygon.size(); i++) {
            Point2D.Double a = polygon.get(i);
            // The modulo pairs the last vertex with the first, so the closing edge is tested too.
            Point2D.Double b = polygon.get((i + 1) % polygon.size());
            // The tolerance is in degree units; 1e-9 degrees is roughly a tenth of a millimetre on
            // the ground.
            if (Line2D.ptSegDist(a.x, a.y, b.x, b.y, point.x, point.y) < 1e-9) {
                return true;
            }
        }
        return false;
    }

    /**
     * 营业时间转为毫秒时间戳：HH:mm或HH:mm:ss取今天的该时刻（24:00为今天结束即明天0点），
     * yyyy-MM-dd HH:mm:ss取该时刻；无法解析返回0
     */
    public static Long getTimeByMilliseconds(String time) {
        // Blank input returns 0, the same value as a parse failure, so callers cannot tell the two
        // apart.
        if (StringUtils.isBlank(time)) {
            return 0L;
        }
        String value = time.trim();
        // Results follow the server's default zone, so the same string maps to different instants
        // on servers in different zones.
        ZoneId zone = ZoneId.systemDefault();
        try {
            // Length alone picks the format: anything over 8 characters must be a full date-time,
            // so a date with only hours and minutes fails and yields 0.
            if (value.length() > 8) {
                return LocalDateTime.parse(value, DATE_TIME_FORMATTER).atZone(zone).toInstant().toEpochMilli();
            }
            // "9:30" gives hour 9, minute 30, second 0; "9" alone gives 09:00:00.
            String[] parts = value.split(":");
            int hour = Integer.parseInt(parts[0]);
            int minute = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            int second = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
            LocalDate today = LocalDate.now(zone);
            // Any hour of 24 or more maps to the start of tomorrow and ignores minutes, so "24:00"
            // and "25:30" both give the next midnight.
            if (hour >= 24) {
                return today.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            }
            // An out-of-range value such as "10:75" makes LocalTime.of throw DateTimeException,
            // which the catch below handles.
            return today.atTime(LocalTime.of(hour, minute, second)).atZone(zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            // NumberFormatException, DateTimeParseException and DateTimeException are all
            // RuntimeExceptions, so every parse failure lands here and returns 0.
            logger.warn("时间格式不正确:{}", time);
            return 0L;
        }
    }

    /**
     * 是否为手机号
     */
    public static boolean mobileMatches(String mobile) {
        // Surrounding whitespace is trimmed before matching; inner spaces, separators or a country
        // prefix make it fail.
        return mobile != null && MOBILE_PATTERN.matcher(mobile.trim()).matches();
    }
}
