package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountBackGiftCardAccountFromOrderRequest implements IBaseModel<GiftCardAccountBackGiftCardAccountFromOrderRequest> {
}
