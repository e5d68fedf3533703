package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class OrgExportQueryRequest implements IBaseModel<OrgExportQueryRequest> {
}
