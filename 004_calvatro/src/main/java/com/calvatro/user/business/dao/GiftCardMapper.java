/*
 * MyBatis mapper for gift cards, where every method takes a GiftCardDTO as its parameter object.
 * Three lookups return one GiftCardDTO and two return lists. Five balance-changing methods return
 * an int from their statements.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.GiftCardDTO;

import java.util.List;

public interface GiftCardMapper {

    /**
     * With a single-object return, MyBatis gives null when no row matches and fails if the
     * statement yields more than one row.
     */
    GiftCardDTO getGiftCardById(GiftCardDTO giftCardDTO);

    GiftCardDTO getGiftCardNoUseById(GiftCardDTO giftCardDTO);

    GiftCardDTO getGiftCardAllUsedById(GiftCardDTO giftCardDTO);

    List<GiftCardDTO> listGiftCardForUse(GiftCardDTO giftCardDTO);

    List<GiftCardDTO> listGiftCardForRollback(GiftCardDTO giftCardDTO);

    int subBalanceAmount(GiftCardDTO giftCard);

    int addBalanceAmount(GiftCardDTO giftCard);

    int clearGiftCardBalanceAmount(GiftCardDTO giftCard);

    int clearGiftCard(GiftCardDTO giftCard);

    int rollbackBalanceAmount(GiftCardDTO giftCard);
}
