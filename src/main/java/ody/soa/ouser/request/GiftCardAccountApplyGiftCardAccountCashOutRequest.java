package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountApplyGiftCardAccountCashOutRequest implements IBaseModel<GiftCardAccountApplyGiftCardAccountCashOutRequest> {
}
