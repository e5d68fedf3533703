package ody.soa.product.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class CategoryResponse implements IBaseModel<CategoryResponse> {
}
