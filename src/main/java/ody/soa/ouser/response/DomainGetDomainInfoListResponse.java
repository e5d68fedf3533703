package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class DomainGetDomainInfoListResponse implements IBaseModel<DomainGetDomainInfoListResponse> {
}
