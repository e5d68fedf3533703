/*
 * Numbers the platforms, maps a platform id back to its constant, and expands the operations and
 * merchant platforms into the id lists they cover. getCurrentPlatformIds chooses which expansion
 * to return from the id it is given.
 */
package com.calvatro.user.model.enums;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 平台枚举
 *
 */
public enum PlatformEnum {
    /** 运营平台 */
    BUSINESS(1, "运营平台"),
    /** 商家平台 */
    MERCHANT(2, "商家平台"),
    /**
     * STORE carries an empty label, unlike every other constant.
     */
    STORE(3, ""),
    /** 经销商平台 */
    DEALER(4, "经销商平台"),
    /** 导购员平台 */
    SHOPPING_GUIDE(5, "导购员平台"),
    /** 供应商平台 */
    SUPPLIER(6, "供应商平台"),
    /** POS平台 */
    POS(7, "POS平台"),
    /** 前台 */
    FRONTIER(21, "前台");

    private Integer platformId;
    private String content;

    PlatformEnum(Integer platformId, String content) {
        this.platformId = platformId;
        this.content = content;
    }

    /**
     * Only ids 1 and 2 produce a list: 1 yields [1, 2, 6] and 2 yields [2, 4, 5]. Null or any
     * other id, such as 3, returns null, so callers must check for null.
     */
    public static  List<Integer> getCurrentPlatformIds(Integer platformId){
        if(Objects.equals(platformId, PlatformEnum.BUSINESS.getPlatformId())){
            return getOperaPlatformIds();
        } else if(Objects.equals(platformId, PlatformEnum.MERCHANT.getPlatformId())){
            return getMerchantPlatformIds();
        } else{
            return null;
        }
    }

    public static List<Integer> getOperaPlatformIds() {
        return Arrays.asList(
                BUSINESS.platformId
                ,MERCHANT.platformId
                ,SUPPLIER.platformId
        );
    }

    public static List<Integer> getMerchantPlatformIds() {
        return Arrays.asList(
                MERCHANT.platformId
                ,DEALER.platformId
                ,SHOPPING_GUIDE.platformId
        );
    }

    /**
     * Null or unknown ids return null. This overload sits beside the built-in valueOf(String).
     */
    public static PlatformEnum valueOf(Integer platformId) {
        if(platformId == null) {
            return null;
        }
        for (PlatformEnum value : PlatformEnum.values()) {
            if(Objects.equals(value.getPlatformId(), platformId)) {
                return value;
            }
        }
        return null;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    /**
     * Each enum constant is a single shared instance, so a call here changes the id every caller
     * sees, along with the results of valueOf and the list builders.
     */
    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public String getContent() {
        return content;
    }

}
