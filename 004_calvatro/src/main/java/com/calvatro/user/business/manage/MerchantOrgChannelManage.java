/*
 * Declares channel handling for merchant organizations. Channel relations are changed through
 * MerchantOrgChannelRelAddRequestVO and statuses through MerchantOrgChannelUpdateRequestVO, and
 * each of these reports a boolean. Batch add takes MerchantOrgChannelAddRequestVO and returns
 * nothing. Reads return MerchantOrgChannelResultVO, either as a page filtered by an OrgChannelPO
 * or as a list for the department given in a ChannelInfoInDTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.ChannelInfoInDTO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelRelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelResultVO;
import com.calvatro.user.model.vo.MerchantOrgChannelUpdateRequestVO;

import java.util.List;

public interface MerchantOrgChannelManage {

    /**
     * 修改商户机构渠道信息
     *
     * @param requestVO
     * @return
     */
    boolean modifyMerchantOrgChannelsWithTx(MerchantOrgChannelRelAddRequestVO requestVO);

    /**
     * 修改商户机构渠道状态
     *
     * @param updateRequestVO
     * @return
     */
    boolean updateMerchantOrgChannelStatusByIdWithTx(MerchantOrgChannelUpdateRequestVO updateRequestVO);

    /**
     * 查询商户机构渠道信息
     *
     * @param orgChannelPO
     * @return
     */
    PageResult<MerchantOrgChannelResultVO> queryMerchantOrgChannelList(OrgChannelPO orgChannelPO);

    /**
     * 添加商户渠道信息
     *
     * @param addRequestVO
     */
    void batchAddMerchantOrgChannelWithTx(MerchantOrgChannelAddRequestVO addRequestVO);

    /**
     * 通过部门ID查询渠道信息
     *
     * @param inputDTO
     * @return
     */
    List<MerchantOrgChannelResultVO> queryMerchantOrgChannelListByDepartmentId(ChannelInfoInDTO inputDTO);

}
