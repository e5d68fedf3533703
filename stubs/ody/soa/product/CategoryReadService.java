package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.product.request.CategoryRequest;
import ody.soa.product.response.CategoryResponse;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public interface CategoryReadService {

    OutputDTO<List<CategoryResponse>> listParentCategories(InputDTO<CategoryRequest> input);

    void batchSaveCategoryApplyWithTx(InputDTO inputRequestDTO);
}
