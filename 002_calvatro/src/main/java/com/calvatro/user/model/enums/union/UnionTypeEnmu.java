/*
 * Maps union-login types to integer codes and looks a code up back to its constant.
 */
package com.calvatro.user.model.enums.union;

import java.util.Objects;

public enum UnionTypeEnmu {

    APP(1,"app微信联合登陆"),
    WECHAT_APP(6,"小程序联合登陆"),
    WECHAT(2, "微信联合登陆"),
    IOS(10,"IOS联合登陆"),
    ;

    private Integer valule;

    private String content;

    UnionTypeEnmu(Integer valule, String content) {
        this.valule = valule;
        this.content = content;
    }

    public Integer getValule() {
        return valule;
    }

    /**
     * Returns null rather than throwing for a null or unknown code such as 3. The codes are not in
     * declaration order, so the lookup compares values and never ordinals.
     */
    public static UnionTypeEnmu valueOf(Integer value){
        if(value == null){
            return null;
        }
        for (UnionTypeEnmu unionTypeEnmu : UnionTypeEnmu.values()) {
            if(Objects.equals(value, unionTypeEnmu.getValule())){
                return unionTypeEnmu;
            }
        }
        return null;
    }

}
