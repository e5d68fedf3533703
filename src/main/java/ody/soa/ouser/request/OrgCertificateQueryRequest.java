/*
 * An empty request model with no fields. It only binds IBaseModel to its own type.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class OrgCertificateQueryRequest implements IBaseModel<OrgCertificateQueryRequest> {
}
