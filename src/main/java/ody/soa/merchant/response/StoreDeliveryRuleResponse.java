package ody.soa.merchant.response;

/**
 * The store delivery rule as the merchant API names it: the same fields, channels included, as
 * {@link ody.soa.ouser.response.StoreDeliveryRuleResponse}.
 */
public class StoreDeliveryRuleResponse extends ody.soa.ouser.response.StoreDeliveryRuleResponse {
}
