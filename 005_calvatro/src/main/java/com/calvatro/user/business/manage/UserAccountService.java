/*
 * Declares user account operations on the shared base service, keyed by Long ids. One account DTO
 * can be processed alone, or a batch input can be processed into a list. Two conditional adds take
 * and return one account record, and a paged listing works from an account DTO.
 */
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

public interface UserAccountService extends IBaseService<Long, UserAccountPO, IEntity, UserAccountVO, PageQueryArgs, QueryArgs> {
    AccountDTO processAccount(AccountDTO inputData);

    /**
     * Takes one batch input and returns a list of account DTOs.
     */
    List<AccountDTO> batchProcessAccount(BatchAccountDTO inputData);

    /**
     * This method and batchAddIfNotExistWithTx both take one account record and return one.
     */
    UserAccountPO addIfNotExistWithTx(UserAccountPO userAccountPO);

    /**
     * Takes one user id and a code and returns nothing.
     */
    void selectUserAccountByUserIdsAndAdd(Long userId, String code);

    UserAccountPO batchAddIfNotExistWithTx(UserAccountPO ugcUserAccountPO);

    PageVO<UserAccountVO> listPageWithUserInfo(UserAccountDTO userAccountDTO);
}
