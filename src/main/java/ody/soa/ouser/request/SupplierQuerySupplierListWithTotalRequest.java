package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class SupplierQuerySupplierListWithTotalRequest implements IBaseModel<SupplierQuerySupplierListWithTotalRequest> {
}
