/*
 * MyBatis mapper with two lookups keyed by a bare Long: one returns a MoneyBoxVO list and the
 * other a single name String.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.vo.MoneyBoxVO;

import java.util.List;

public interface QueryMoneyBoxMapper {

    List<MoneyBoxVO> queryMoneyBox(Long companyId);

    String queryNameById(Long moneyBoxId);
}
