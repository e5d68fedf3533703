/*
 * Lists the account fields that take part in a tamper-detection digest and computes that digest in
 * the static md5 method. An implementing class only supplies the sixteen getters. md5 reads them
 * in one fixed order and passes them to UserAccountFlowMd5.digest, so that order is part of every
 * digest value.
 */
package com.calvatro.user.model.po;

import java.math.BigDecimal;

/**
 * 账户中参与防篡改摘要的字段
 */
public interface UserAccountMd5 {

    String getSysCode();

    Long getVersionNo();

    BigDecimal getCashingOutAmount();

    BigDecimal getCashedOutAmount();

    Long getRelId();

    BigDecimal getCumulateAmount();

    BigDecimal getTotalAmount();

    BigDecimal getBalanceAmount();

    BigDecimal getFreezenAmount();

    Integer getType();

    Integer getSubType();

    Long getEntityId();

    Integer getEntityType();

    Integer getStatus();

    BigDecimal getUsedAmount();

    Long getFlowId();

    /**
     * 账户防篡改摘要: 上面各字段的值依次以 | 连接后取 md5
     */
    static String md5(UserAccountMd5 account) {
        // Argument order matters: swapping, adding or dropping a field changes the result, so
        // digests computed earlier would no longer match the same account data.
        return UserAccountFlowMd5.digest(account.getSysCode(),
                account.getVersionNo(),
                account.getCashingOutAmount(),
                account.getCashedOutAmount(),
                account.getRelId(),
                account.getCumulateAmount(),
                account.getTotalAmount(),
                account.getBalanceAmount(),
                account.getFreezenAmount(),
                account.getType(),
                account.getSubType(),
                account.getEntityId(),
                account.getEntityType(),
                account.getStatus(),
                account.getUsedAmount(),
                account.getFlowId());
    }
}
