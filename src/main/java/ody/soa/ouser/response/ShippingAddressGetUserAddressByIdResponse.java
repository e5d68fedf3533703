package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class ShippingAddressGetUserAddressByIdResponse implements IBaseModel<ShippingAddressGetUserAddressByIdResponse> {
}
