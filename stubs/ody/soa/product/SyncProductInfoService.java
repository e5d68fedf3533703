package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.ChangeStorePriceRequest;

/**
 * Stand-in for the product service's API (that service is not here).
 */
public interface SyncProductInfoService {

    OutputDTO<String> changeMerchantProductPriceByStorePriceCoefficient(InputDTO<ChangeStorePriceRequest> inputDTOMdt);
}
