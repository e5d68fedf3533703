package com.calvatro.user.web.member.account;

import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.user.model.po.UserAccountMd5;
import com.calvatro.user.model.po.UserAccountPO;

import java.math.BigDecimal;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.jdbc.core.JdbcTemplate;

/** Rows of the account tables, as the program writes them (with a valid md5). */
final class AccountRows {

    static final String SYS_CODE = "-";

    private AccountRows() {
    }

    /** a new account of the entity with this balance; its id */
    static long account(JdbcTemplate jdbc, int type, int subType, long entityId, BigDecimal balance) {
        UserAccountPO a = UserAccountPO.buildOne(type, subType, 1, -1L, entityId, SYS_CODE);
        a.setBalanceAmount(balance);
        a.setTotalAmount(balance);
        long id = SEQUtil.getUUID();
        jdbc.update("INSERT INTO user_account (id, company_id, is_deleted, type, sub_type, entity_type, entity_id, rel_id, status, "
                + "total_amount, balance_amount, freezen_amount, cumulate_amount, cashing_out_amount, cashed_out_amount, used_amount, "
                + "version_no, md5, sys_code, create_time) VALUES (?, 2915, 0, ?, ?, 1, ?, -1, 1, ?, ?, 0, 0, 0, 0, 0, 0, ?, ?, NOW())",
                id, type, subType, entityId, balance, balance, UserAccountMd5.md5(a), SYS_CODE);
        return id;
    }

    /** a new process type of this account type doing this account process; its code */
    static int processType(JdbcTemplate jdbc, int type, int subType, int accountProcessType) {
        int processType = ThreadLocalRandom.current().nextInt(100000, Integer.MAX_VALUE);
        jdbc.update("INSERT INTO user_account_process_type_config (id, company_id, is_deleted, process_type, account_process_type, "
                + "type, sub_type, entity_type, create_time) VALUES (?, 2915, 0, ?, ?, ?, ?, 1, NOW())",
                SEQUtil.getUUID(), processType, accountProcessType, type, subType);
        return processType;
    }

    /** a change of the account recorded in its flow; the flow's id */
    static long flow(JdbcTemplate jdbc, long accountId, int type, int subType, long entityId, int processType, int accountProcessType,
            BigDecimal change, String changeDetail) {
        long id = SEQUtil.getUUID();
        jdbc.update("INSERT INTO user_account_flow (id, company_id, is_deleted, user_account_id, type, sub_type, entity_type, entity_id, "
                + "rel_id, process_type, account_process_type, change_amount, balance_amount, change_detail, unique_identification, create_time) "
                + "VALUES (?, 2915, 0, ?, ?, ?, 1, ?, -1, ?, ?, ?, ?, ?, ?, NOW())",
                id, accountId, type, subType, entityId, processType, accountProcessType, change, change, changeDetail, "u" + id);
        return id;
    }
}
