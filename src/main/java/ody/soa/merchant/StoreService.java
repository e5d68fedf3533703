package ody.soa.merchant;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.merchant.request.StoreSaveRequest;

/**
 * 门店服务(商家中心)
 */
public interface StoreService {

    /**
     * 保存门店: 门店通同步的门店, 新增或更新
     */
    OutputDTO<Long> saveStore(InputDTO<StoreSaveRequest> inputDTO);
}
