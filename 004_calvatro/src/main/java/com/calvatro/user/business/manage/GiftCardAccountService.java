/*
 * Declares gift card account operations that all take a GiftCardDTO: adding, changing and
 * disabling an account, using it in an order and getting it back from one, cash-out methods named
 * apply, confirm and roll back, and a paged listing of UserAccountFlowVO records.
 */
package com.calvatro.user.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.user.model.dto.GiftCardDTO;
import com.calvatro.user.model.vo.UserAccountFlowVO;

import java.util.List;

public interface GiftCardAccountService {

    void addGiftCardAccountWithTx(GiftCardDTO giftCardDO);

    void changeGiftCardAccountWithTx(GiftCardDTO giftCardDO);

    /**
     * This method and the back-from-order method return a list of GiftCardDTO, unlike the other
     * write methods, which return void.
     */
    List<GiftCardDTO> useGiftCardAccountInOrderWithTx(GiftCardDTO giftCardDTO);

    void applyGiftCardAccountCashOutWithTx(GiftCardDTO giftCardDTO);

    void confirmGiftCardAccountCashOutWithTx(GiftCardDTO giftCardDTO);

    void rollBackGiftCardAccountCashOutWithTx(GiftCardDTO giftCardDTO);

    List<GiftCardDTO > backGiftCardAccountFromOrderWithTx(GiftCardDTO giftCardDTO);

    PageVO<UserAccountFlowVO> listGiftCardAccountFlowPage(GiftCardDTO queryVO);

    void disableGiftCardAccountWithTx(GiftCardDTO giftCardDTO);
}
