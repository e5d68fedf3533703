package ody.soa.product.request;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public class CategoryRequest implements IBaseModel<CategoryRequest> {
}
