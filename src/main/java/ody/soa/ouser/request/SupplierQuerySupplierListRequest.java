package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class SupplierQuerySupplierListRequest implements IBaseModel<SupplierQuerySupplierListRequest> {
}
