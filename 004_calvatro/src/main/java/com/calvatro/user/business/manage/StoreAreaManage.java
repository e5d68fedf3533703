package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.EquipmentDTO;
import com.calvatro.user.model.dto.StoreAreaDTO;
import com.calvatro.user.model.dto.StoreCameraInDTO;
import com.calvatro.user.model.dto.TableDTO;

import java.util.List;

public interface StoreAreaManage {

    /**
     * 查询桌位详情
     *
     * @param storeAreaDTO
     * @return
     */
    List<StoreAreaDTO> queryStoreLocation(StoreAreaDTO storeAreaDTO);


    /**
     * 更新桌位状态
     *
     * @param tableDTO
     */
    void updateTableStatus(TableDTO tableDTO);


    void updateTerminalnfoWithTx(EquipmentDTO equipmentDTO);

    /**
     * 新增终端
     *
     * @param equipmentDTO
     */
    void addTerminalInfoWithTx(EquipmentDTO equipmentDTO);


    /**
     * 检验摄像头是否重复
     *
     * @param storeCameraDTO
     */
    void checkCameraIsRepeat(StoreCameraInDTO storeCameraDTO);

    /**
     * 查找设备
     *
     * @param equipmentDTO
     * @return
     */
    List<EquipmentDTO> queryEquipments(EquipmentDTO equipmentDTO);

    /**
     * 删除设备
     *
     * @param equipmentDTO
     */
    void delEquipment(EquipmentDTO equipmentDTO);

    /**
     * 批量删除桌子
     *
     * @param ids
     */
    void deleteStoreLocationByIdsWithTx(List<Long> ids);
}
