/*
 * Defines how a merchant organization's channels are granted, audited and queried. It modifies
 * channels on registration, changes a channel's brief-code status, and batch adds channels either
 * directly or as pending review. It also changes a channel's administrator and offers paged or
 * list lookups. The two batch-add methods take the same MerchantOrgChannelAddRequestVO, so the
 * caller picks audit or no audit by choosing the method. The modify and status calls report a
 * boolean.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.ChannelInfoInDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelRelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelResultVO;
import com.calvatro.user.model.vo.MerchantOrgChannelUpdateRequestVO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailResultVO;
import com.calvatro.user.model.vo.RegisterMerchantVo;

import java.util.List;

public interface MerchantOrgChannelManage {

    /**
     * 注册商家,处理渠道权限
     * @param reqVo
     * @return
     */
    boolean modifyMerchantOrgChannelsWithTx(MerchantOrgChannelRelAddRequestVO reqVo);

    /**
     * 更新商家渠道简码状态
     * @param merchantOrgUpdateChannel
     * @return
     */
    boolean updateMerchantOrgChannelStatusByIdWithTx(MerchantOrgChannelUpdateRequestVO merchantOrgUpdateChannel);

    /**
     * 查询商家授权渠道信息
     * @param orgChannelPO
     * @return
     */
    PageResult<MerchantOrgChannelResultVO> queryMerchantOrgChannelList(OrgChannelPO orgChannelPO);

    /**
     * 审核渠道信息
     * @param orgId
     * @return
     */
    PageResult<OrgChannelAuditDetailResultVO> queryMerchantOrgChannelByOrgIdAuditList(Long orgId);

    /**
     * 批量新增平台渠道信息
     * @param merchantOrgChannelAdds
     */
    void batchAddMerchantOrgChannelWithTx(MerchantOrgChannelAddRequestVO merchantOrgChannelAdds);

    /**
     * 批量新增平台渠道信息审核-状态为待审核
     * @param merchantOrgChannelAdds
     */
    void batchAddMerchantOrgChannelWithTxAudit(MerchantOrgChannelAddRequestVO merchantOrgChannelAdds);

    /**
     * 查询网点所以渠道信息
     * @param channelInfoInDTO
     * @return
     */
    List<MerchantOrgChannelResultVO> queryMerchantOrgChannelListByDepartmentId(ChannelInfoInDTO channelInfoInDTO);

    /**
     * 修改渠道的管理员
     * @param updateChannel
     */
    void updateMerchantChannelWithTx(StoreThirdInfoInDTO updateChannel);

    /**
     * Uses RegisterMerchantVo both as the filter and as the page row type.
     */
    PageResult<RegisterMerchantVo> queryMerchantChannelListByCondition(RegisterMerchantVo merchantVO);
}
