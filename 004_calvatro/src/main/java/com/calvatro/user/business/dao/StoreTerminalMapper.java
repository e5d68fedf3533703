/*
 * MyBatis mapper for store terminals and cameras. It covers inserts into terminal info and
 * store-terminal info, a POS detail lookup and an authorisation update, a camera count-plus-list
 * pair for paging, batch deletes, duplicate checks by serial number, and terminal lookups by
 * location.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.QueryPosDetailInDTO;
import com.calvatro.user.model.dto.QueryPosDetailOutDTO;
import com.calvatro.user.model.dto.StoreCameraInDTO;
import com.calvatro.user.model.dto.StoreCameraOutDTO;
import com.calvatro.user.model.dto.StoreLocationDTO;
import com.calvatro.user.model.dto.StoreTerminaInDTO;
import com.calvatro.user.model.dto.StoreTerminaOutDTO;
import com.calvatro.user.model.dto.UpdatePosAuthorizeStatusInDTO;
import com.calvatro.user.model.po.StoreTerminalPO;
import com.calvatro.user.model.po.TerminalInfoPO;
import com.calvatro.user.model.vo.StoreTerminalVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;

/**
 * The base mapper is typed to TerminalInfoPO with a Long key, while several methods below work
 * with StoreTerminalVO or DTO types instead.
 */
public interface StoreTerminalMapper extends BaseMapper<TerminalInfoPO, java.lang.Long> {

    void updateStoreTerminalInfo(StoreTerminalVO storeTerminalInnerVO);

    void addTerminalInfo(TerminalInfoPO params);

    void addStoreTerminalInfo(StoreTerminalVO storeTerminalVO);

    List<StoreTerminalVO> queryStoreTerminalInfo(StoreTerminalPO storeTerminalPO);

    /**
     * 根据小二类型
     *
     * @param inDTO
     * @return
     */
    QueryPosDetailOutDTO queryPosDetail(QueryPosDetailInDTO inDTO);

    /**
     * 收银授权
     *
     * @param inDTO
     * @return
     */
    int updatePosAuthorizeStatus(UpdatePosAuthorizeStatusInDTO inDTO);

    @MapKey(value = "userId")
    Map<Long, StoreTerminaOutDTO> queryTerminalInfoByOrgId(StoreTerminaInDTO inDTO);

    /**
     * Counts cameras for the same StoreCameraInDTO that queryCameraList pages through, so both
     * calls need identical filters.
     */
    int queryCameraCount(StoreCameraInDTO inDTO);

    List<StoreCameraOutDTO> queryCameraList(StoreCameraInDTO inDTO);

    /**
     * 根据摄像头id信息，删除摄像头
     *
     * @param inDTO
     */
    void batchDeleteTerminal(StoreCameraInDTO inDTO);

    /**
     * 根据摄像头终端用户id信息和门店机构id信息，删除terminal表信息
     *
     * @param inDTO
     */
    void batchDeleteStoreTerminal(StoreCameraInDTO inDTO);

    /**
     * 根据摄像头id信息，删除terminal表信息
     *
     * @param inDTO
     */
    void batchDeleteCameraTerminal(StoreCameraInDTO inDTO);

    /**
     * 更新摄像头播放地址
     *
     * @param inInfo
     */
    void updateTerminalInfo(TerminalInfoPO inInfo);

    /**
     * 根据设备序列号判重重复
     *
     * @param tInfoPO
     * @return
     */
    List<Long> checkCameraIsRepeat(TerminalInfoPO tInfoPO);

    /**
     * 根据区域查询终端
     *
     * @param dto
     */
    List<TerminalInfoPO> queryTerminalsByLocation(StoreLocationDTO dto);
}
