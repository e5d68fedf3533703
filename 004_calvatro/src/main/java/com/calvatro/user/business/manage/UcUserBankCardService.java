/*
 * Extends IBaseService for user bank cards and adds a create that returns a Long plus a delete,
 * both taking UcUserBankCardDTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UcUserBankCardPO;
import com.calvatro.ouser.center.model.dto.UcUserBankCardDTO;
import com.calvatro.ouser.center.model.vo.UcUserBankCardVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface UcUserBankCardService extends IBaseService<Long, UcUserBankCardPO, IEntity, UcUserBankCardVO,PageQueryArgs,QueryArgs> {

    /**
     * Uses the DTO from the ouser center model, while the inherited base methods work on
     * UcUserBankCardPO and UcUserBankCardVO.
     */
    Long addUcUserBankCardWithTx(UcUserBankCardDTO ucUserBankCardDTO);

    void deleteUcUserBankCardWithTx(UcUserBankCardDTO ucUserBankCardDTO);
}
