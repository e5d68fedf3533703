/*
 * Declares the 22 account-flow values that enter a digest and computes that digest from them. md5
 * reads the 22 getters in a fixed order and passes them to digest. digest joins their text forms
 * with '|' and returns MD5Support.MD5 of the joined string.
 */
package com.calvatro.user.model.po;

import com.calvatro.common.MD5Support;

import java.math.BigDecimal;

/**
 * 流水中参与防篡改摘要的字段
 */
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

    /**
     * 流水防篡改摘要: 上面各字段的值依次以 | 连接后取 md5
     */
    static String md5(UserAccountFlowMd5 flow) {
        // The argument order is part of the result: swapping, adding or dropping a value changes
        // the joined string, so the new digest no longer matches one computed under the old order.
        return digest(flow.getOriginalAmount(),
                flow.getAutoNegative(),
                flow.getNegativeChange(),
                flow.getAmountNotEnough(),
                flow.getUsedAmount(),
                flow.getCumulateAmount(),
                flow.getTotalAmount(),
                flow.getBalanceAmount(),
                flow.getCashingOutAmount(),
                flow.getCashedOutAmount(),
                flow.getFreezenAmount(),
                flow.getUserAccountId(),
                flow.getChangeAmount(),
                flow.getRelId(),
                flow.getType(),
                flow.getSubType(),
                flow.getEntityId(),
                flow.getEntityType(),
                flow.getUniqueIdentification(),
                flow.getProcessType(),
                flow.getAccountProcessType(),
                flow.getCanNegative());
    }

    /**
     * 各值以 | 连接后的 md5; 金额去掉末尾的 0, 与库中精度无关; null 为空串
     */
    static String digest(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            // A '|' is written only after something has been appended, so leading nulls or empty
            // strings add no separator: (null, 5, 7) joins to "5|7" but (5, null, 7) joins to
            // "5||7".
            if (sb.length() > 0) {
                sb.append('|');
            }
            if (value instanceof BigDecimal) {
                // stripTrailingZeros then toPlainString makes 1.50 and 1.5 both give "1.5", and
                // 100.00 give "100" rather than "1E+2".
                sb.append(((BigDecimal) value).stripTrailingZeros().toPlainString());
            } else if (value != null) {
                // Other non-null values use their String.valueOf form; for example, Boolean true
                // gives "true" and Long 42 gives "42".
                sb.append(value);
            }
        }
        return MD5Support.MD5(sb.toString());
    }
}
