/*
 * An empty request model with no fields. It only fixes the IBaseModel type parameter to its own
 * class.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class MerchantChannelInfoRequest implements IBaseModel<MerchantChannelInfoRequest> {
}
