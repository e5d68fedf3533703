/*
 * Each constant applies one kind of account movement by overriding change, which adjusts some of
 * the total, balance, cumulate, used, freezen, cashing-out and cashed-out amounts of a
 * UserAccountVO in place. process is the entry point: it turns the requested amount into a
 * non-negative value, checks it against the quantity the constant draws from (source), then calls
 * change and reports what was applied. Increase types have a null source and skip that check. The
 * add and sub type lists are built once at class initialisation from the constants' codes.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.user.model.vo.UserAccountVO;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 账户操作类型（user_account_process_type_config.account_process_type）：
 * 决定一笔流水如何改变账户的总额、余额、累计、已使用、冻结、提现中、已提现数量。
 * 账户各数量的关系：总额 = 余额 + 冻结 + 提现中；累计只记总额的增加，不计冻结解冻和扣减。
 * 变动数量一律为正数，方向由操作类型决定。
 */
public enum AccountProcessTypeEnum {

    //累计增加：总额、余额、累计都增加（如获得积分、成长值、佣金）
    CUMULATE_TOTAL_ADD(1, "累计增加", null) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            account.setTotalAmount(add(account.getTotalAmount(), amount));
            account.setBalanceAmount(add(account.getBalanceAmount(), amount));
            // Only this type raises the cumulative amount; every other type leaves it untouched.
            account.setCumulateAmount(add(account.getCumulateAmount(), amount));
        }
    },
    //增加：总额、余额增加，不计累计（如退回、回滚）
    TOTAL_ADD(2, "增加", null) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            account.setTotalAmount(add(account.getTotalAmount(), amount));
            account.setBalanceAmount(add(account.getBalanceAmount(), amount));
        }
    },
    //扣减：总额、余额减少（如过期、失效、赠出）
    TOTAL_SUB(3, "扣减", UserAccountVO::getBalanceAmount) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            account.setTotalAmount(sub(account.getTotalAmount(), amount));
            account.setBalanceAmount(sub(account.getBalanceAmount(), amount));
        }
    },
    //使用：总额、余额减少，已使用增加（如下单抵扣）
    USE(4, "使用", UserAccountVO::getBalanceAmount) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            account.setTotalAmount(sub(account.getTotalAmount(), amount));
            account.setBalanceAmount(sub(account.getBalanceAmount(), amount));
            // Used grows by exactly what total loses, so total plus used stays the same for this
            // type.
            account.setUsedAmount(add(account.getUsedAmount(), amount));
        }
    },
    //冻结：余额转入冻结
    FREEZE(5, "冻结", UserAccountVO::getBalanceAmount) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            account.setBalanceAmount(sub(account.getBalanceAmount(), amount));
            // Total is untouched because the amount only moves from balance into freezen, both of
            // which count toward total.
            account.setFreezenAmount(add(account.getFreezenAmount(), amount));
        }
    },
    //解冻：冻结转回余额
    UNFREEZE(6, "解冻", UserAccountVO::getFreezenAmount) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            account.setFreezenAmount(sub(account.getFreezenAmount(), amount));
            account.setBalanceAmount(add(account.getBalanceAmount(), amount));
        }
    },
    //冻结使用：扣减冻结部分，总额减少，已使用增加
    FREEZE_USE(7, "冻结使用", UserAccountVO::getFreezenAmount) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            // Balance is not touched here; the amount comes out of freezen, which is why source
            // reads freezen instead of balance.
            account.setFreezenAmount(sub(account.getFreezenAmount(), amount));
            account.setTotalAmount(sub(account.getTotalAmount(), amount));
            account.setUsedAmount(add(account.getUsedAmount(), amount));
        }
    },
    //申请提现：余额转入提现中
    CASH_OUT_APPLY(8, "申请提现", UserAccountVO::getBalanceAmount) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            account.setBalanceAmount(sub(account.getBalanceAmount(), amount));
            // Total is unchanged because cashing-out still counts toward total.
            account.setCashingOutAmount(add(account.getCashingOutAmount(), amount));
        }
    },
    //提现失败回滚：提现中转回余额
    CASH_OUT_ROLLBACK(9, "提现失败回滚", UserAccountVO::getCashingOutAmount) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            account.setCashingOutAmount(sub(account.getCashingOutAmount(), amount));
            account.setBalanceAmount(add(account.getBalanceAmount(), amount));
        }
    },
    //确认提现：提现中转入已提现，总额减少
    CASH_OUT_CONFIRM(10, "确认提现", UserAccountVO::getCashingOutAmount) {
        @Override
        protected void change(UserAccountVO account, BigDecimal amount) {
            account.setCashingOutAmount(sub(account.getCashingOutAmount(), amount));
            account.setCashedOutAmount(add(account.getCashedOutAmount(), amount));
            // Total drops only at this step, when the amount leaves cashing-out for cashed-out,
            // which is not part of total.
            account.setTotalAmount(sub(account.getTotalAmount(), amount));
        }
    };

    /**
     * Checked case by case, these four are the only constants whose change adds to balanceAmount.
     * This field must stay declared before SUB_BALANCE_TYPES, whose initialiser reads it during
     * class initialisation.
     */
    private static final List<Integer> ADD_BALANCE_TYPES = Collections.unmodifiableList(Arrays.asList(
            CUMULATE_TOTAL_ADD.type, TOTAL_ADD.type, UNFREEZE.type, CASH_OUT_ROLLBACK.type));

    /**
     * Every code not in ADD_BALANCE_TYPES, in declaration order: 3, 4, 5, 7, 8, 10. A newly added
     * constant lands here automatically unless its code is also put in the list above.
     */
    private static final List<Integer> SUB_BALANCE_TYPES = Collections.unmodifiableList(Arrays.stream(values())
            .map(AccountProcessTypeEnum::getType)
            .filter(t -> !ADD_BALANCE_TYPES.contains(t))
            .collect(Collectors.toList()));

    /**
     * Numeric code matched by valueOf(Integer); the ten constants use codes 1 to 10 with no
     * duplicates.
     */
    private final Integer type;

    private final String name;

    /**
     * 被扣减的数量（判断是否足够扣减），增加类操作为null
     */
    private final Function<UserAccountVO, BigDecimal> source;

    AccountProcessTypeEnum(Integer type, String name, Function<UserAccountVO, BigDecimal> source) {
        this.type = type;
        this.name = name;
        this.source = source;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * 按本操作类型修改账户的各项数量
     */
    protected abstract void change(UserAccountVO account, BigDecimal amount);

    /**
     * 修改账户的值，返回实际变动数量及余额是否不足。
     * 被扣减的数量不足时：开启自动归零则只扣到0（实际变动数量改为剩余数量），否则照扣并标记余额不足，
     * 由调用方根据账户是否可透支决定是否失败。
     */
    public ProcessResult process(UserAccountVO account, ProcessParam param) {
        // A null amount counts as zero and a negative one is made positive, so -5 and 5 both move
        // 5; the constant alone decides the direction.
        BigDecimal amount = param.getAmount() == null ? BigDecimal.ZERO : param.getAmount().abs();
        ProcessResult result = new ProcessResult();
        // Both flags start false so the result never carries null flags, including for increase
        // types that skip the check.
        result.setAmountNotEnough(false);
        result.setNegativeChange(false);
        // Only decreasing types have a source; increase types always apply the full amount.
        if (source != null) {
            // An unset source quantity counts as zero, so any positive amount is then short.
            BigDecimal remain = nvl(source.apply(account));
            // Equal values pass: remain 10 with amount 10 is enough and neither flag is set.
            if (remain.compareTo(amount) < 0) {
                // With auto-zero on, remain 3 and amount 10 turn the amount into 3 so the source
                // ends at 0; a negative remain such as -2 gives amount 0 and leaves the source at
                // -2.
                if (Boolean.TRUE.equals(param.getAutoNegative())) {
                    //自动归零：只扣除剩余的数量
                    amount = remain.max(BigDecimal.ZERO);
                    result.setNegativeChange(true);
                } else {
                    // The full amount is still applied, e.g. remain 3 and amount 10 leaves the
                    // source at -7; only this flag reports the shortfall.
                    result.setAmountNotEnough(true);
                }
            }
        }
        // change runs in every branch, including after a shortfall, so the account is already
        // modified when the result is returned.
        change(account, amount);
        // The applied amount, never negative; it is below the requested magnitude only after
        // auto-zeroing.
        result.setAmount(amount);
        return result;
    }

    /**
     * Looks a constant up by numeric code, next to the enum's built-in valueOf(String); a null or
     * unknown code gives an empty Optional rather than an exception.
     */
    public static Optional<AccountProcessTypeEnum> valueOf(Integer type) {
        if (type == null) {
            return Optional.empty();
        }
        return Arrays.stream(values()).filter(e -> e.type.equals(type)).findFirst();
    }

    /**
     * 增加余额的操作类型
     */
    public static List<Integer> addBalanceTypeList() {
        // Returns the same unmodifiable list on every call; attempts to change it throw
        // UnsupportedOperationException.
        return ADD_BALANCE_TYPES;
    }

    /**
     * 不增加余额的操作类型（扣减余额，以及冻结、提现中的转出）
     */
    public static List<Integer> subBalanceTypeList() {
        // Also contains FREEZE_USE and CASH_OUT_CONFIRM, whose change leaves balance unchanged.
        return SUB_BALANCE_TYPES;
    }

    /**
     * Treats an unset account field as zero so add and sub work on accounts with empty fields.
     */
    private static BigDecimal nvl(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    private static BigDecimal add(BigDecimal value, BigDecimal amount) {
        return nvl(value).add(amount);
    }

    /**
     * The result may go below zero; nothing here clamps it.
     */
    private static BigDecimal sub(BigDecimal value, BigDecimal amount) {
        return nvl(value).subtract(amount);
    }

    /**
     * Input to process; both fields may be null, which process reads as amount zero and auto-zero
     * off.
     */
    public static class ProcessParam {

        /**
         * 操作数量（正数）
         */
        private BigDecimal amount;

        /**
         * 是否自动归零：余额不足时扣到0为止
         */
        private Boolean autoNegative;

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public Boolean getAutoNegative() {
            return autoNegative;
        }

        public void setAutoNegative(Boolean autoNegative) {
            this.autoNegative = autoNegative;
        }
    }

    /**
     * Output of process; process always sets both flags to non-null values.
     */
    public static class ProcessResult {

        /**
         * 实际变动数量（正数）
         */
        private BigDecimal amount;

        /**
         * 余额是否不足
         */
        private Boolean amountNotEnough;

        /**
         * 是否触发了自动归零
         */
        private Boolean negativeChange;

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public Boolean getAmountNotEnough() {
            return amountNotEnough;
        }

        public void setAmountNotEnough(Boolean amountNotEnough) {
            this.amountNotEnough = amountNotEnough;
        }

        public Boolean getNegativeChange() {
            return negativeChange;
        }

        public void setNegativeChange(Boolean negativeChange) {
            this.negativeChange = negativeChange;
        }
    }
}
