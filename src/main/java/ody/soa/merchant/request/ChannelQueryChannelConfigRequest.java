/*
 * Empty request model with no fields; it only implements IBaseModel for itself.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class ChannelQueryChannelConfigRequest implements IBaseModel<ChannelQueryChannelConfigRequest> {
}
