/*
 * MyBatis mapper linking orgs to channels on BaseMapper: single and list adds, status updates,
 * channel and system-code lists per org, merchant channel pages with a count, and store counts per
 * channel.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.dto.MerchantChannelInfoInDTO;
import com.calvatro.user.model.dto.MerchantChannelInfoOutDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.po.MallSysPO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.vo.MerchantOrgChannelResultVO;
import com.calvatro.user.model.vo.RegisterMerchantVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrgChannelMapper extends BaseMapper<OrgChannelPO, Long> {

    long addOrgChannel(OrgChannelPO orgChannelPO);

    int updateOrgChannelStatusById(OrgChannelPO orgChannelPO);

    List<MerchantOrgChannelResultVO> queryOrgChannelList(OrgChannelPO orgChannelPO);

    /**
     * The list holds OrgChannelPO objects but is bound under the name channelCodes.
     */
    void addOrgChannelList(@Param("channelCodes") List<OrgChannelPO> orgChannelPOList);

    /**
     * The map's keys become the statement's parameter names.
     */
    void updateOrgChannelsStatusByOrgIdAndChannelCode(Map<String, Object> resultMap);

    List<ChannelInfoOutDTO> listOrgChannel(@Param("orgIds") List<Long> orgIds, @Param("companyId") Long companyId);

    List<MallSysPO> listSysCode(@Param("orgIds") List<Long> orgIds, @Param("companyId") Long companyId);

    void updateMerchantChannelWithTx(StoreThirdInfoInDTO storeThirdInfo);

    List<MerchantChannelInfoOutDTO> listMerchantChannelInfo(MerchantChannelInfoInDTO merchantChannelInfoInDTO);

    /**
     * Count for queryMerchantChannelListPageInfo, taking the same RegisterMerchantVo.
     */
    Integer queryMerchantChannelListPageCount(RegisterMerchantVo vo);

    List<RegisterMerchantVo> queryMerchantChannelListPageInfo(RegisterMerchantVo vo);

    List<OrgChannelPO> getDisableByOrgIdAndChannelCode(List<OrgChannelPO> orgChannelPOList);

    /**
     * The return is an Integer, so a null result comes back as null rather than throwing.
     */
    Integer getStoreNumByChannel(String channelCode);

    Integer getEnableStoreNumByChannel(String channelCode);
}
