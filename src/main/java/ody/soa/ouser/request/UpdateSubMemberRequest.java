package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UpdateSubMemberRequest implements IBaseModel<UpdateSubMemberRequest> {
}
