/*
 * Extends WeixinConfigPO with a platform type, so a request carries all of that class's fields
 * plus this one integer code.
 */
package com.calvatro.user.model.dto.input;

import com.calvatro.user.model.po.WeixinConfigPO;

import java.io.Serializable;

public class UnionConfigRequestDTO extends WeixinConfigPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer platformType;

    public Integer getPlatformType() {
        return platformType;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }
}
