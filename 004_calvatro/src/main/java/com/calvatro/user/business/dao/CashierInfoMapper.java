/*
 * Reads, inserts and updates cashier info, using the same CashierInfoDTO as both the query filter
 * and the row.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.CashierInfoDTO;

public interface CashierInfoMapper {
    CashierInfoDTO queryCashierInfo(CashierInfoDTO cashierInfoDTO);

    void insert(CashierInfoDTO cashierInfoDTO);

    void update(CashierInfoDTO cashierInfoDTO);
}
