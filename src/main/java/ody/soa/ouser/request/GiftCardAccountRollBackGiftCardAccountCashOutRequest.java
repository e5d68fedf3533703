package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountRollBackGiftCardAccountCashOutRequest implements IBaseModel<GiftCardAccountRollBackGiftCardAccountCashOutRequest> {
}
