package com.calvatro.user.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.UserAccountFlowDTO;
import com.calvatro.user.model.po.UserAccountFlowPO;
import com.calvatro.user.model.vo.UserAccountFlowVO;

/**
 * 用户账本流水操作接口
 **/
public interface UserAccountFlowService extends IBaseService<Long, UserAccountFlowPO, IEntity, UserAccountFlowVO, PageQueryArgs, QueryArgs> {

	/**
	 * 流水列表
	 * @param userAccountFlowDTO
	 * @return
	 */
	PageVO<UserAccountFlowVO> listUserAccountFlowPage(UserAccountFlowDTO userAccountFlowDTO);
}
