package com.calvatro.ouser.center.model.po;

import com.calvatro.ouser.center.model.dto.UUnionLoginPO;

import java.io.Serializable;

/**
 * 用户联合登录用信息
 */
public class UUnionLoginInfoPO extends UUnionLoginPO implements Serializable {
}
