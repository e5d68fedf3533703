/*
 * An empty response type that implements IBaseModel parameterised with itself.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class QueryStoresByDepartmentIdResponse implements IBaseModel<QueryStoresByDepartmentIdResponse> {
}
