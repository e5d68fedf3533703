package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountChangeGiftCardAccountRequest implements IBaseModel<GiftCardAccountChangeGiftCardAccountRequest> {
}
