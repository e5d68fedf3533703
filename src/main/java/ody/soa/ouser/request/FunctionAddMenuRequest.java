package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class FunctionAddMenuRequest implements IBaseModel<FunctionAddMenuRequest> {
}
