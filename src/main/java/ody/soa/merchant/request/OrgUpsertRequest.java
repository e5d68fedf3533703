/*
 * Empty request model with no fields, typed through IBaseModel only.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class OrgUpsertRequest implements IBaseModel<OrgUpsertRequest> {
}
