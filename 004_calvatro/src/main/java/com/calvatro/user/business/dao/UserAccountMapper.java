package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.po.UserAccountFlowPO;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.vo.UserAccountVO;

import java.util.List;

public interface UserAccountMapper extends BaseJdbcMapper<UserAccountPO,java.lang.Long>{

    /**
     * 创建累积和总累积
     * @param po
     * @return
     */
    public int processCumulateAndTotalAdd(UserAccountFlowPO po);

    /**
     * 只创建总累积
     * @param po
     * @return
     */
    public int processTotalAdd(UserAccountFlowPO po);

    /**
     * 增加冻结额
     * @param po
     * @return
     */
    public int processFreezeAdd(UserAccountFlowPO po);
    /**
     * 创建冻结额，总累积，累积
     * @param po
     * @return
     */
    public int processCumulateAndTotalAndFreezeAdd(UserAccountFlowPO po);

    /**
     * 余额使用
     * @param po
     * @return
     */
    public int processUserAccountSubtractAddUsed(UserAccountFlowPO po);

    /**
     * 余额使用
     * @param po
     * @return
     */
    public int processUserAccountSubtract(UserAccountFlowPO po);


    /**
     * 解冻
     * @param po
     * @return
     */
    public int processUserAccountUnFreeze(UserAccountFlowPO po);
    public int processUserAccountSubtractAndUnfreeze(UserAccountFlowPO po);

    public List<UserAccountVO> listWithUserInfo(UserAccountDTO dto);

    int processCashingOutAdd(UserAccountFlowPO po);

    int processCashedOutAdd(UserAccountFlowPO po);

    int processCashingOutSubtractAndBalanceAdd(UserAccountFlowPO po);

    int processTotalAndFreezeAdd(UserAccountFlowPO po);

    int processCumulateAddAndFreezeSub(UserAccountFlowPO po);

    /**
     * 申请提现数额大于冻结额
     * @param po
     * @return
     */
    int processCashingOutSubtract(UserAccountFlowPO po);

    /**
     * 更新用户账户信息
     *
     * @param userAccount
     * @return
     */
    int updateUserAccount(UserAccountVO userAccount);

}
