/*
 * Remote entry point for gift card account operations. These cover adding and changing an account,
 * using it in an order and returning it from one, applying for, confirming and rolling back a
 * cash-out, and disabling it. Every method follows one pattern: copy the request into a new
 * GiftCardDTO, call the matching GiftCardAccountService method, and answer through
 * SoaUtil.resultSucess. Six methods answer with a null payload. The order-use and order-return
 * methods instead map each GiftCardDTO in the service's list to their own response type. The
 * injected service is the only state.
 */
package com.calvatro.user.service;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.GiftCardAccountService;
import com.calvatro.user.model.dto.GiftCardDTO;

import java.util.List;
import java.util.stream.Collectors;

import ody.soa.ouser.GiftCardAccountRemoteService;
import ody.soa.ouser.request.GiftCardAccountAddGiftCardAccountRequest;
import ody.soa.ouser.request.GiftCardAccountApplyGiftCardAccountCashOutRequest;
import ody.soa.ouser.request.GiftCardAccountBackGiftCardAccountFromOrderRequest;
import ody.soa.ouser.request.GiftCardAccountChangeGiftCardAccountRequest;
import ody.soa.ouser.request.GiftCardAccountConfirmGiftCardAccountCashOutRequest;
import ody.soa.ouser.request.GiftCardAccountDisableGiftCardAccountRequest;
import ody.soa.ouser.request.GiftCardAccountRollBackGiftCardAccountCashOutRequest;
import ody.soa.ouser.request.GiftCardAccountUseGiftCardAccountInOrderRequest;
import ody.soa.ouser.response.GiftCardAccountBackGiftCardAccountFromOrderResponse;
import ody.soa.ouser.response.GiftCardAccountUseGiftCardAccountInOrderResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("giftCardAccountRemoteService")
@SoaServiceRegister(interfaceClass = GiftCardAccountRemoteService.class)
public class GiftCardAccountRemoteServiceImpl implements GiftCardAccountRemoteService {

    @Autowired
    private GiftCardAccountService giftCardAccountService;

    @Override
    public OutputDTO addGiftCardAccount(InputDTO<GiftCardAccountAddGiftCardAccountRequest> inputDTO) {
        GiftCardDTO i = new GiftCardDTO();
        // The request's fields reach the service only through the object copyTo returns; every
        // method below repeats this same copy step.
        i = inputDTO.getData().copyTo(i);
        giftCardAccountService.addGiftCardAccountWithTx(i);
        // Success with a null payload is returned whenever the service call returns normally.
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO changeGiftCardAccount(InputDTO<GiftCardAccountChangeGiftCardAccountRequest> inputDTO) {
        GiftCardDTO i = new GiftCardDTO();
        i = inputDTO.getData().copyTo(i);
        giftCardAccountService.changeGiftCardAccountWithTx(i);
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO<List<GiftCardAccountUseGiftCardAccountInOrderResponse>> useGiftCardAccountInOrder(InputDTO<GiftCardAccountUseGiftCardAccountInOrderRequest> inputDTO) {
        GiftCardDTO i = new GiftCardDTO();
        i = inputDTO.getData().copyTo(i);
        // The service returns a list of GiftCardDTO entries for this single request.
        List<GiftCardDTO> result = giftCardAccountService.useGiftCardAccountInOrderWithTx(i);
        // Each DTO becomes one response element in the same order; an empty list from the service
        // gives an empty response list.
        return SoaUtil.resultSucess(result.stream().map(item -> new GiftCardAccountUseGiftCardAccountInOrderResponse().copyFrom(item)).collect(Collectors.toList()));
    }

    @Override
    public OutputDTO applyGiftCardAccountCashOut(InputDTO<GiftCardAccountApplyGiftCardAccountCashOutRequest> inputDTO) {
        GiftCardDTO i = new GiftCardDTO();
        i = inputDTO.getData().copyTo(i);
        // Apply, confirm and roll back are separate calls; nothing in this class checks that an
        // apply came before a confirm or rollback.
        giftCardAccountService.applyGiftCardAccountCashOutWithTx(i);
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO confirmGiftCardAccountCashOut(InputDTO<GiftCardAccountConfirmGiftCardAccountCashOutRequest> inputDTO) {
        GiftCardDTO i = new GiftCardDTO();
        i = inputDTO.getData().copyTo(i);
        giftCardAccountService.confirmGiftCardAccountCashOutWithTx(i);
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO rollBackGiftCardAccountCashOut(InputDTO<GiftCardAccountRollBackGiftCardAccountCashOutRequest> inputDTO) {
        GiftCardDTO i = new GiftCardDTO();
        i = inputDTO.getData().copyTo(i);
        giftCardAccountService.rollBackGiftCardAccountCashOutWithTx(i);
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO<List<GiftCardAccountBackGiftCardAccountFromOrderResponse>> backGiftCardAccountFromOrder(InputDTO<GiftCardAccountBackGiftCardAccountFromOrderRequest> inputDTO) {
        GiftCardDTO i = new GiftCardDTO();
        i = inputDTO.getData().copyTo(i);
        // The service returns a list here as well, which is mapped element by element like
        // useGiftCardAccountInOrder.
        List<GiftCardDTO> list = giftCardAccountService.backGiftCardAccountFromOrderWithTx(i);
        return SoaUtil.resultSucess(list.stream().map(item -> new GiftCardAccountBackGiftCardAccountFromOrderResponse().copyFrom(item)).collect(Collectors.toList()));
    }
    
    @Override
    public OutputDTO disableGiftCardAccount(InputDTO<GiftCardAccountDisableGiftCardAccountRequest> inputDTO) {
        GiftCardDTO i = new GiftCardDTO();
        i = inputDTO.getData().copyTo(i);
        // Like the other void-style operations, any value from the service is ignored and the
        // caller receives a null payload.
        giftCardAccountService.disableGiftCardAccountWithTx(i);
        return SoaUtil.resultSucess(null);

    }
}
