package com.calvatro.user.business.manage;

import com.calvatro.user.model.vo.MoneyBoxVO;

import java.util.List;

public interface QueryMoneyBoxManage {
    /**
     * 根据用户id查询用户账户有多少钱箱
     * @param userId
     * @return
     */
    List<MoneyBoxVO> queryMoneyBox(Long userId);

    /**
     * 根据id 查询name
     * @param id
     * @return
     */
    String queryNameById(Long id);
}
