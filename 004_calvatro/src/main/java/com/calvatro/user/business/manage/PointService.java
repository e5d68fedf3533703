/*
 * Declares point account reads: a single account from a UserAccountVO, a page of UserAccountVO
 * filtered by UserAccountDTO, and a page of UserAccountFlowVO driven by generic PageQueryArgs. The
 * single lookup uses UserAccountVO as both its filter and its result.
 */
package com.calvatro.user.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.vo.UserAccountFlowVO;
import com.calvatro.user.model.vo.UserAccountVO;

public interface PointService {

    /**
     * 获取用户账户信息
     *
     * @param userAccountVO
     * @return
     */
    UserAccountVO getAccount(UserAccountVO userAccountVO);

    /**
     * 获取用户积分分页信息
     * @param userAccountDTO
     * @return
     */
    PageVO<UserAccountVO> getAccountPage(UserAccountDTO userAccountDTO);

    /**
     * 分页获取用户积分流水信息
     *
     * @param pageQueryArgs
     * @return
     */
    PageVO<UserAccountFlowVO> listPage(PageQueryArgs pageQueryArgs);
}
