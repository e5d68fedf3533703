package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreCoverageResponse implements IBaseModel<StoreCoverageResponse> {
}
