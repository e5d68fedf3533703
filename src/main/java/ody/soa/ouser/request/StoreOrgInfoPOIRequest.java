/*
 * Adds no fields or methods beyond implementing IBaseModel for its own type, so an instance holds
 * no request values of its own.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreOrgInfoPOIRequest implements IBaseModel<StoreOrgInfoPOIRequest> {
}
