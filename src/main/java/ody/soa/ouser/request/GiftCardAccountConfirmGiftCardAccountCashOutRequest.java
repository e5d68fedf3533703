package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountConfirmGiftCardAccountCashOutRequest implements IBaseModel<GiftCardAccountConfirmGiftCardAccountCashOutRequest> {
}
