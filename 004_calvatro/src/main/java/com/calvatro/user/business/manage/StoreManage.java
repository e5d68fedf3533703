/*
 * Gathers store operations over three kinds of data. StoreRequestVO drives store list, detail,
 * create, edit and delete. StoreOrgInfo and StoreOrgChannel DTOs serve the organization and
 * channel lookups. Store-terminal-supplier links have their own add, page, update and delete
 * calls. Paged reads return PageResult, and the write calls return void except
 * addStoreOrgInfoWithTx, which returns a Long.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.AuthUserAuthStoreDTO;
import com.calvatro.user.model.dto.DistributionItemsOutDTO;
import com.calvatro.user.model.dto.StoreOrgChannelInDTO;
import com.calvatro.user.model.dto.StoreOrgChannelOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreResultVO;
import com.calvatro.user.model.vo.StoreTerminalSupplierRequestVo;
import com.calvatro.user.model.vo.StoreTerminalSupplierVO;

import java.util.List;
import java.util.Map;

/**
 * A single StoreRequestVO type is the argument for the store page query, the detail query, create,
 * edit and delete alike, so a change to its fields reaches all five calls.
 */
public interface StoreManage {

    /**
     * 查询店铺信息
     * @param storeRequestVO
     * @return : PageResult<StoreResultVO>
     */
    PageResult<StoreResultVO> queryStoreInfoPage(StoreRequestVO storeRequestVO);

    /**
     *新增门店
     * @param storeRequestVO
     */
    void addStoreInfoWithTx(StoreRequestVO storeRequestVO);

    /**
     * 新增店铺组织信息
     */
    Long addStoreOrgInfoWithTx(OrgInfoVO org);

    /**
     *删除门店
     * @param storeRequestVO
     */
    void delStoreOrgInfoWithTx(StoreRequestVO storeRequestVO);

    /**
     * 编辑门店
     * @param storeRequestVO
     */
    void updateStoreInfoWithTx(StoreRequestVO storeRequestVO);

    /**
     * 查询门店详情
     * @param storeRequestVO
     * @return
     */
    StoreResultVO queryStoreInfo(StoreRequestVO storeRequestVO);

    /**
     * 查询多个门店对应的组织信息
     * @param storeOrgInfoDTO
     * @return
     */
    PageResult<StoreOrgInfoOutDTO> queryStoreOrgPageInfo(StoreOrgInfoInDTO storeOrgInfoDTO);

    /**
     * 根据id查询组织信息
     * @param storeOrgInfoDTO
     * @return
     */
    StoreOrgInfoOutDTO queryStoreOrgInfoById(StoreOrgInfoInDTO storeOrgInfoDTO);

    /**
     * 修改组织设置查看配置，匹配门店
     * @param storeOrgInfoDTO
     */
    void updateStoreCsSettingByStoreId(StoreOrgInfoInDTO storeOrgInfoDTO);

    /**
     * 查询门店渠道信息
     * @param storeOrgChannelDTO
     * @return
     */
    PageResult<StoreOrgChannelOutDTO> queryStoreOrgChannelPage(StoreOrgChannelInDTO storeOrgChannelDTO);

    /**
     * 添加门店供应商对应关系
     * @param vo
     */
    void addStoreTerminalSupplier(StoreTerminalSupplierVO vo);

    /**
     * 查询门店供应商对应关系
     * @param vo
     * @return
     */
    PageResult<StoreTerminalSupplierRequestVo> queryStoreTerminalSupplierPage(StoreTerminalSupplierRequestVo vo);

    /**
     * 修改门店供应商对应关系
     */
    void updateStoreTerminalSupplier(StoreTerminalSupplierRequestVo vo);

    /**
     * The supplier-link calls are not symmetric: add takes StoreTerminalSupplierVO, while page,
     * update and delete all take StoreTerminalSupplierRequestVo, and the page query also returns
     * rows of that request type.
     */
    void deleteStoreTerminalSupplier(StoreTerminalSupplierRequestVo vo);

    /**
     * 组织权限
     *
     * @return
     */
    PageResult<AuthStoreOutDTO> queryAuthUserAuthStorePage(AuthUserAuthStoreDTO dto);

    /**
     * Returns a Map from Long keys to lists of DistributionItemsOutDTO, taking a list of
     * organization ids and a single business type id; the explicit public modifier changes
     * nothing, because interface methods are implicitly public.
     */
    public Map<Long, List<DistributionItemsOutDTO>> queryStoreCalendarInfoByOrgIds(List<Long> orgIds, Long businessTypeId);
}
