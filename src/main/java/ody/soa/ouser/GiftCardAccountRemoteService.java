/*
 * Declares eight remote operations, each taking one request object wrapped in InputDTO. Six return
 * raw OutputDTO, so their signatures fix no payload type. useGiftCardAccountInOrder and
 * backGiftCardAccountFromOrder each return a List of their own response type.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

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

public interface GiftCardAccountRemoteService {

    OutputDTO addGiftCardAccount(InputDTO<GiftCardAccountAddGiftCardAccountRequest> inputDTO);

    OutputDTO changeGiftCardAccount(InputDTO<GiftCardAccountChangeGiftCardAccountRequest> inputDTO);

    /**
     * One call can hand back several response entries, and an empty List is a valid result of this
     * type.
     */
    OutputDTO<List<GiftCardAccountUseGiftCardAccountInOrderResponse>> useGiftCardAccountInOrder(InputDTO<GiftCardAccountUseGiftCardAccountInOrderRequest> inputDTO);

    /**
     * Apply, confirm and roll back each take a distinct request class. A caller needs the matching
     * class for each call, and the interface itself sets no order between them.
     */
    OutputDTO applyGiftCardAccountCashOut(InputDTO<GiftCardAccountApplyGiftCardAccountCashOutRequest> inputDTO);

    OutputDTO confirmGiftCardAccountCashOut(InputDTO<GiftCardAccountConfirmGiftCardAccountCashOutRequest> inputDTO);

    OutputDTO rollBackGiftCardAccountCashOut(InputDTO<GiftCardAccountRollBackGiftCardAccountCashOutRequest> inputDTO);

    OutputDTO<List<GiftCardAccountBackGiftCardAccountFromOrderResponse>> backGiftCardAccountFromOrder(InputDTO<GiftCardAccountBackGiftCardAccountFromOrderRequest> inputDTO);

    OutputDTO disableGiftCardAccount(InputDTO<GiftCardAccountDisableGiftCardAccountRequest> inputDTO);
}
