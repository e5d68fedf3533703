/*
 * Passes reads straight through to QueryMoneyBoxMapper, returning its results unchanged. One read
 * gets money box entries by store id and the other looks up a name by user id.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.user.business.dao.QueryMoneyBoxMapper;
import com.calvatro.user.business.manage.QueryMoneyBoxManage;
import com.calvatro.user.model.vo.MoneyBoxVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QueryMoneyBoxManageImpl implements QueryMoneyBoxManage {

	@Autowired
	QueryMoneyBoxMapper  queryMoneyBoxMapper;
	@Override
	public List<MoneyBoxVO> queryMoneyBox(Long storeId) {
		return  queryMoneyBoxMapper.queryMoneyBox(storeId);
	}
	@Override
	public String queryNameById(Long userId) {
		return  queryMoneyBoxMapper.queryNameById(userId);
	}
}
