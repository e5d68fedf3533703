package com.calvatro.user.model.po;


import java.math.BigDecimal;
public interface UserAccountFlowMd5 {

    BigDecimal getOriginalAmount();

    Boolean getAutoNegative();

    Boolean getNegativeChange();

    Boolean getAmountNotEnough();

    BigDecimal getUsedAmount();

    BigDecimal getCumulateAmount();

    BigDecimal getTotalAmount();

    BigDecimal getBalanceAmount();

    BigDecimal getCashingOutAmount();

    BigDecimal getCashedOutAmount();

    BigDecimal getFreezenAmount();

    Long getUserAccountId();

    BigDecimal getChangeAmount();

    Long getRelId();

    Integer getType();

    Integer getSubType();

    Long getEntityId();

    Integer getEntityType();

    String getUniqueIdentification();

    Integer getProcessType();

    Integer getAccountProcessType();

    Boolean getCanNegative();
}
