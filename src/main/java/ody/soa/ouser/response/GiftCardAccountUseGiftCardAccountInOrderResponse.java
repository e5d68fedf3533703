package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class GiftCardAccountUseGiftCardAccountInOrderResponse implements IBaseModel<GiftCardAccountUseGiftCardAccountInOrderResponse> {
}
