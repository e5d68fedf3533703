package ody.soa.crm.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the CRM service's API (that service is not here).
 */
public class GiftCardGetByCardCodeResponse implements IBaseModel<GiftCardGetByCardCodeResponse> {
}
