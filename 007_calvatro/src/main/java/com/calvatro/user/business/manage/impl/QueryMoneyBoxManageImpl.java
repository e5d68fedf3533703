/*
 * Returns a user's money boxes, and a name looked up by id, each by passing the argument straight
 * to QueryMoneyBoxMapper with no checks or changes.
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
    QueryMoneyBoxMapper queryMoneyBoxMapper;

    /**
     * 查询某个用户的钱箱集合
     */
    @Override
    public List<MoneyBoxVO> queryMoneyBox(Long userId) {
        return queryMoneyBoxMapper.queryMoneyBox(userId);
    }


    @Override
    public String queryNameById(Long id) {
        return  queryMoneyBoxMapper.queryNameById(id);
    }
}
