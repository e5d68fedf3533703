/*
 * Declares read access to growth-value accounts. One method looks up an account from a
 * UserAccountVO, and one paged query returns a PageVO that wraps lists of UserAccountFlowGroupVO
 * rather than single rows.
 */
package com.calvatro.user.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.user.model.vo.UserAccountFlowGroupVO;
import com.calvatro.user.model.vo.UserAccountVO;

import java.util.List;

/**
 * 成长值服务
 */
public interface GrowthService {

    /**
     * 获取用户账户信息
     * @param userAccountVO
     * @return
     */
    UserAccountVO getAccount(UserAccountVO userAccountVO);

    PageVO<List<UserAccountFlowGroupVO>> listPageGroup(PageQueryArgs pageQueryArgs);

}
