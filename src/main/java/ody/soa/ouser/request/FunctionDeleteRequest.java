package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class FunctionDeleteRequest implements IBaseModel<FunctionDeleteRequest> {
}
