/*
 * Declares store-device operations in three groups. POS terminals cover list, start, stop, add,
 * detail, authorization status and lookup by organization. Cameras cover add, page, batch delete
 * and edit. Store locations cover list, page, add, update, and the terminals tied to a location.
 * Only updatePosAuthorizeStatus reports a boolean outcome; every other write returns void.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.QueryPosDetailInDTO;
import com.calvatro.user.model.dto.QueryPosDetailOutDTO;
import com.calvatro.user.model.dto.StoreCameraInDTO;
import com.calvatro.user.model.dto.StoreCameraOutDTO;
import com.calvatro.user.model.dto.StoreLocationDTO;
import com.calvatro.user.model.dto.StoreTerminaInDTO;
import com.calvatro.user.model.dto.StoreTerminaOutDTO;
import com.calvatro.user.model.dto.UpdatePosAuthorizeStatusInDTO;
import com.calvatro.user.model.po.StoreLocationPO;
import com.calvatro.user.model.po.TerminalInfoPO;
import com.calvatro.user.model.vo.StoreLocationRequestVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreTerminalVO;

import java.util.List;
import java.util.Map;

/**
 * queryTerminalInfoByOrgId returns a Map with a single StoreTerminaOutDTO per Long key rather than
 * a list, so each key can hold at most one terminal result.
 */
public interface StoreTerminalManage {
    /**
     * 查询pos机
     * @param storeRequestVO
     * @return : List<StoreTerminalVO>
     */
    List<StoreTerminalVO> queryPosInfo(StoreRequestVO storeRequestVO);

    /**
     * 启用pos机
     * @param storeTerminalVO : void
     */
    void startTerminalWithTx(StoreTerminalVO storeTerminalVO);

    /**
     * 停用pos机信息
     * @param posInfoVO : void
     */
    void stopTerminalWithTx(StoreTerminalVO posInfoVO);

    /**
     * 新增pos机
     * @param storeTerminalVO : void
     */
    void addTerminalInfoWithTx(StoreTerminalVO storeTerminalVO);

    /**
     * 查询设备明细
     * @param query
     * @return
     */
    QueryPosDetailOutDTO queryPosDetail(QueryPosDetailInDTO query);

    /**
     * 更新设备授权状态
     */
    boolean updatePosAuthorizeStatus(UpdatePosAuthorizeStatusInDTO posAuthorizeStatusInDTO);

    /**
     * 根据组织ids 查询终端信息
     *
     * @param terminalInDTO
     * @return
     */
    Map<Long, StoreTerminaOutDTO> queryTerminalInfoByOrgId(StoreTerminaInDTO terminalInDTO);

    /**
     * 新增摄像头
     * @param storeCameraDTO
     */
    void addCameraWithTx(StoreCameraInDTO storeCameraDTO);

    /**
     * 查询门店位置
     * @param storeLocationDTO
     * @return
     */
    List<StoreLocationPO> queryStoreLocationList(StoreLocationDTO storeLocationDTO);

    /**
     * 查询摄像头列表
     * @param cameraDTO
     * @return
     */
    PageResult<StoreCameraOutDTO> queryCameraPage(StoreCameraInDTO cameraDTO);


    /**
     * 批量删除摄像头
     * @param storeCameraDTO
     */
    void batchDeleteCameraWithTx(StoreCameraInDTO storeCameraDTO);

    /**
     * 编辑摄像头
     * @param storeCameraDTO
     */
    void updateCameraWithTx(StoreCameraInDTO storeCameraDTO);

    /**
     * Shares StoreLocationDTO with updateStoreLocationWithTx, queryStoreLocationList and
     * queryTerminalsByLocation, so a field change to that DTO affects all four calls.
     */
    void addStoreLocation(StoreLocationDTO storeLocation);

    /**
     * No separate id parameter appears, so any identifying key must travel inside the
     * StoreLocationDTO.
     */
    void updateStoreLocationWithTx(StoreLocationDTO storeLocation);

    /**
     * This paged location query takes StoreLocationRequestVO rather than the StoreLocationDTO used
     * by the list query, yet both return StoreLocationPO rows.
     */
    PageResult<StoreLocationPO> queryStoreLocationPage(StoreLocationRequestVO vo);

    /**
     * 查询location关联的pos机
     * @param storeLocation
     */
    List<TerminalInfoPO> queryTerminalsByLocation(StoreLocationDTO storeLocation);
}
