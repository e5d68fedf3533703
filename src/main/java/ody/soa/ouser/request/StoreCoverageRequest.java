package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreCoverageRequest implements IBaseModel<StoreCoverageRequest> {
}
