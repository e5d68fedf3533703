package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountAddGiftCardAccountRequest implements IBaseModel<GiftCardAccountAddGiftCardAccountRequest> {
}
