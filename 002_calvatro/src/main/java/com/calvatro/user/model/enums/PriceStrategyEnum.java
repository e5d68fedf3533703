package com.calvatro.user.model.enums;

public enum PriceStrategyEnum {
    /**
     * 价格体系枚举 均为正式价格体系
     */

    /**
     * 正式 商家价格策略
     */
    MERCHANT(3),

    /**
     * 正式 门店价格策略
     */
    STORE(2),




    /**
     * 正式 运营平台价格策略
     */
    OPERATIONS(4);

    private Integer value;

    PriceStrategyEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
