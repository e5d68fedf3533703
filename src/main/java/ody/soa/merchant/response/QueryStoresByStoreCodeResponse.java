/*
 * Declares a response type with no fields that implements IBaseModel with itself.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class QueryStoresByStoreCodeResponse implements IBaseModel<QueryStoresByStoreCodeResponse> {
}
