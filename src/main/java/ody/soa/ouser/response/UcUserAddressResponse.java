package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UcUserAddressResponse implements IBaseModel<UcUserAddressResponse> {
}
