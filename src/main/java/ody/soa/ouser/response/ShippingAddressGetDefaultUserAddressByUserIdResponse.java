package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class ShippingAddressGetDefaultUserAddressByUserIdResponse implements IBaseModel<ShippingAddressGetDefaultUserAddressByUserIdResponse> {
}
