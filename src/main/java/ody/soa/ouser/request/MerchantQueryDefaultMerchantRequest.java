/*
 * An empty request model with no fields. Its only content is the IBaseModel type parameter bound
 * to itself.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class MerchantQueryDefaultMerchantRequest implements IBaseModel<MerchantQueryDefaultMerchantRequest> {
}
