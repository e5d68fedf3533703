package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountUseGiftCardAccountInOrderRequest implements IBaseModel<GiftCardAccountUseGiftCardAccountInOrderRequest> {
}
