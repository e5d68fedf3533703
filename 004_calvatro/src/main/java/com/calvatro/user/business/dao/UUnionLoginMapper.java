/*
 * MyBatis mapper that reads a user's union-login rows by user id, bound under the name userId, and
 * one union-login info record matched by a filled-in example object.
 */
package com.calvatro.user.business.dao;

import com.calvatro.ouser.center.model.po.UUnionLoginInfoPO;
import com.calvatro.ouser.center.model.po.UUnionLoginPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UUnionLoginMapper {

    List<UUnionLoginPO> selectByUserId(@Param("userId") Long userId);

    UUnionLoginInfoPO getUnionLoginInfo(UUnionLoginInfoPO unionLoginInfo);
}
