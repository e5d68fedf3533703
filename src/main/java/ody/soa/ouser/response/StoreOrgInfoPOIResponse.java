/*
 * Carries no data: the class declares no fields or methods.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class StoreOrgInfoPOIResponse implements IBaseModel<StoreOrgInfoPOIResponse> {
}
