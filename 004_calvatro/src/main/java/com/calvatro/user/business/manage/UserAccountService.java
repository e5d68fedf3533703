package com.calvatro.user.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.AccountDTO;
import com.calvatro.user.model.dto.BatchAccountDTO;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.vo.UserAccountVO;

import java.util.List;

/**
 * 会员用户的账本
 **/
public interface UserAccountService extends IBaseService<Long, UserAccountPO, IEntity, UserAccountVO, PageQueryArgs, QueryArgs> {

	/**
	 * 账本处理(入账出账)
	 * @param accountDTO
	 * @return
	 */
	AccountDTO processAccount(AccountDTO accountDTO);

	/**
	 * 批量账本处理(入账出账)
	 * @param batchAccountDTO
	 * @return
	 */
	List<AccountDTO> batchProcessAccount(BatchAccountDTO batchAccountDTO);

	/**
	 * 添加账本,有则不加
	 * @param userAccountPO
	 * @return
	 */
	UserAccountPO addIfNotExistWithTx(UserAccountPO userAccountPO);

	/**
	 * 批量添加账本,有则不加
	 * @param userAccountPO
	 * @return
	 */
	UserAccountPO batchAddIfNotExistWithTx(UserAccountPO userAccountPO);

	/**
	 * 账本列表
	 * @param accountDTO
	 * @return
	 */
	PageVO<UserAccountVO> listPageWithUserInfo(UserAccountDTO accountDTO);
}
