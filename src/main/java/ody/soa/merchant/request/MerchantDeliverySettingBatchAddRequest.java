/*
 * Request model wrapping a list of MerchantDeliverySettingVo entries, one per setting; the list is
 * stored by reference and may be null.
 */
package ody.soa.merchant.request;

import java.util.List;

import ody.soa.merchant.request.model.MerchantDeliverySettingVo;
import ody.soa.util.IBaseModel;

public class MerchantDeliverySettingBatchAddRequest implements IBaseModel<MerchantDeliverySettingBatchAddRequest> {
    private List<MerchantDeliverySettingVo> list;

    public List<MerchantDeliverySettingVo> getList() {
        return list;
    }

    public void setList(List<MerchantDeliverySettingVo> list) {
        this.list = list;
    }
}
