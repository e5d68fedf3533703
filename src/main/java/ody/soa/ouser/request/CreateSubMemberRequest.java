package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class CreateSubMemberRequest implements IBaseModel<CreateSubMemberRequest> {
}
