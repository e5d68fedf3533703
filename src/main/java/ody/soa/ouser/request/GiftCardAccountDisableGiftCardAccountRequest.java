package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class GiftCardAccountDisableGiftCardAccountRequest implements IBaseModel<GiftCardAccountDisableGiftCardAccountRequest> {
}
