package com.calvatro.user.model.po;


import java.math.BigDecimal;
public interface UserAccountMd5 {

    Long getFlowId();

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

    String getSysCode();
}
