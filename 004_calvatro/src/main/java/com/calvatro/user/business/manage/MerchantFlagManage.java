/*
 * Declares merchant flag handling: a paged query driven by MerchantFlagDTO, and a list query,
 * delete, update and add that all take a MerchantFlagVO. The three write methods return void, so
 * this contract hands nothing back about the affected rows.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.MerchantFlagDTO;
import com.calvatro.user.model.vo.MerchantFlagVO;

import java.util.List;

public interface MerchantFlagManage {
    /**
     * 分页查询商户标记
     * @param merchantFlagDTO
     * @return
     */
    PageResult<MerchantFlagVO> queryMerchantFlagPageInfo(MerchantFlagDTO merchantFlagDTO);

    /**
     * 查询商户标记
     *
     * @param merchantFlagVO
     * @return
     */
    List<MerchantFlagVO> queryMerchantFlagByMerchantId(MerchantFlagVO merchantFlagVO);

    /**
     * 删除商户标签
     *
     * @param merchantFlagVO
     */
    void deleteMerchantFlagWithTx(MerchantFlagVO merchantFlagVO);

    /**
     * 更新商户标签
     *
     * @param merchantFlagVO
     */
    void updateMerchantFlagWithTx(MerchantFlagVO merchantFlagVO);

    /**
     * 添加商户标签
     *
     * @param merchantFlagVO
     */
    void addMerchantFlagWithTx(MerchantFlagVO merchantFlagVO);
}
