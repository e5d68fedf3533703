package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class GiftCardAccountBackGiftCardAccountFromOrderResponse implements IBaseModel<GiftCardAccountBackGiftCardAccountFromOrderResponse> {
}
