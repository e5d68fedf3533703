/*
 * MyBatis mapper for store organisation records. Most reads come as a count and a list built from
 * the same input object, which are used together for paging: store info lists, org pages,
 * special-identity lists, terminal suppliers, authorised stores and org info lists. Writes cover
 * store info, the CsSetting fields and terminal suppliers.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.AuthStoreInDTO;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.StoreOrgChannelInDTO;
import com.calvatro.user.model.dto.StoreOrgChannelOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.StoreUserAuthDTO;
import com.calvatro.user.model.dto.UserAuthDetailDTO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.MerchantOrgShopQueryRequestVO;
import com.calvatro.user.model.vo.MerchantOrgShopResultVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreResultVO;
import com.calvatro.user.model.vo.StoreTerminalSupplierRequestVo;
import com.calvatro.user.model.vo.StoreTerminalSupplierVO;

import java.util.List;

/**
 * Typed to StoreOrgInfoPO with a Long key for the base mapper methods it inherits.
 */
public interface StoreMapper extends BaseMapper<StoreOrgInfoPO, java.lang.Long> {

    void addStoreInfo(StoreOrgInfoPO params);

    void updateStoreInfo(StoreOrgInfoPO params);

    /**
     * Returns only the org ids for the merchant ids in the payload, not full records.
     */
    List<Long> queryStoreOrgIdsByMerchantIds(StoreOrgInfoInDTO payload);

    Integer queryStoreInfoListCount(StoreRequestVO requestVO);

    List<StoreResultVO> queryStoreInfoList(StoreRequestVO requestVO);

    StoreResultVO queryStoreInfo(StoreRequestVO requestVO);

    /**
     * Another count over StoreRequestVO. It returns a Long, whereas queryStoreInfoListCount
     * returns an Integer, so callers unbox a different type.
     */
    Long getCountStoreInfo(StoreRequestVO requestVO);

    int queryStoreOrgPageCount(StoreOrgInfoInDTO inDTO);

    List<StoreOrgInfoOutDTO> queryStoreOrgPageInfo(StoreOrgInfoInDTO inDTO);

    List<UserAuthDetailDTO> queryStoreOrgInfoByIds(StoreUserAuthDTO dto);

    StoreOrgInfoOutDTO queryStoreOrgInfoById(StoreOrgInfoInDTO inDTO);

    List<StoreOrgChannelOutDTO> queryStoreOrgChannelPage(StoreOrgChannelInDTO inDTO);

    /**
     * 查询门店下的所有自提点和到家点
     * @param requestVO 请求参数
     * @return MerchantOrgShopResultVO列表
     */
    List<MerchantOrgShopResultVO> queryMerchantShop(MerchantOrgShopQueryRequestVO requestVO);

    Integer queryStoreInfoListCountBySpecialIdentity(StoreRequestVO requestVO);


    List<StoreResultVO> queryStoreInfoListBySpecicalIdentity(StoreRequestVO requestVO);

    void addStoreTerminalSupplierWithTx(StoreTerminalSupplierVO vo);

    Integer queryStoreTerminalSupplierPageCount(StoreTerminalSupplierRequestVo requestVo);

    /**
     * Page rows come back as StoreTerminalSupplierRequestVo, the same type as the filter, and not
     * as StoreTerminalSupplierVO.
     */
    List<StoreTerminalSupplierRequestVo> queryStoreTerminalSupplierPageList(StoreTerminalSupplierRequestVo requestVo);

    void updateStoreTerminalSupplier(StoreTerminalSupplierRequestVo requestVo);

    int queryStoreOrgInfoCount(StoreUserAuthDTO dto);

    List<StoreOrgInfoOutDTO> queryStoreOrgInfoList(StoreUserAuthDTO dto);

    int countAuthStore(AuthStoreInDTO payload);

    List<AuthStoreOutDTO> listAuthStore(AuthStoreInDTO payload);

    void updateStoreCsSetting(StoreOrgInfoPO po);

    /**
     * Takes a MerchantOrgShopResultVO as the filter and returns rows of that same type.
     */
    List<MerchantOrgShopResultVO> queryShops(MerchantOrgShopResultVO query);
}
