package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class SupplierQueryRelatedSupplierListBySupplierCodeResponse implements IBaseModel<SupplierQueryRelatedSupplierListBySupplierCodeResponse> {
}
