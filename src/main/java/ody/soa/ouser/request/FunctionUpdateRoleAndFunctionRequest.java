package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class FunctionUpdateRoleAndFunctionRequest implements IBaseModel<FunctionUpdateRoleAndFunctionRequest> {
}
