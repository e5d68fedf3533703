/*
 * Builds the location tree of a store, with areas nesting areas and tables hung off their area,
 * and maintains tables and terminal devices within those locations. queryStoreLocation loads flat
 * location rows from StoreAreaMapper and picks the root nodes. buildLocationTree and
 * attachChildLocations then link each row to its parent by parentId, changing the row objects in
 * place. Device writes go through StoreTerminalMapper for the terminal and store-terminal rows and
 * through CameraTerminalInfoMapper for the camera supplier row. checkCameraIsRepeat runs before
 * each device write so a terminal code maps to at most one terminal.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.user.business.dao.CameraTerminalInfoMapper;
import com.calvatro.user.business.dao.StoreAreaMapper;
import com.calvatro.user.business.dao.StoreTerminalMapper;
import com.calvatro.user.business.manage.StoreAreaManage;
import com.calvatro.user.model.dto.EquipmentDTO;
import com.calvatro.user.model.dto.StoreAreaDTO;
import com.calvatro.user.model.dto.StoreCameraInDTO;
import com.calvatro.user.model.dto.TableDTO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.CameraTerminalInfoPO;
import com.calvatro.user.model.po.TerminalInfoPO;
import com.calvatro.user.model.vo.StoreTerminalVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 门店区域管理实现类
 */
@Service
public class StoreAreaManageImpl implements StoreAreaManage {

    /**
     * Location type 1 marks a table; such nodes go into a parent's tables list and are not
     * descended into.
     */
    private static final Integer TABLE_LOCATION_TYPE = 1;

    @Autowired
    private StoreAreaMapper storeAreaMapper;

    @Autowired
    private StoreTerminalMapper storeTerminalMapper;

    @Autowired
    private CameraTerminalInfoMapper cameraTerminalInfoMapper;

    @Override
    public List<StoreAreaDTO> queryStoreLocation(StoreAreaDTO storeAreaDTO) {

        List<StoreAreaDTO> resultList = new ArrayList<>();

        List<StoreAreaDTO> sourceList = new ArrayList<>();
        // With a code, the tree is rooted at that one location instead of at every top-level area.
        if (storeAreaDTO.getCode() != null) {
            StoreAreaDTO locaiton = storeAreaMapper.queryStoreAreaByCode(storeAreaDTO);
            if (locaiton == null) {
                throw OdyExceptionFactory.businessException("010081");
            }
            sourceList.add(locaiton);
            // For a table, the tree is just its parent with the table attached. storeAreaDTO is
            // reused as the lookup argument, so its id is overwritten with the parent id.
            if (Objects.equals(locaiton.getLocationType(), 1)) {
                storeAreaDTO.setId(locaiton.getParentId());
                StoreAreaDTO parent = storeAreaMapper.queryStoreAreaById(storeAreaDTO);
                if (parent == null) {
                    throw OdyExceptionFactory.businessException("010082");
                }
                sourceList.add(parent);
                resultList.add(parent);
                return buildLocationTree(sourceList, resultList);
            } else {
                // For an area, every location of the same store is loaded and the found area
                // becomes the only root, so its whole subtree is built.
                storeAreaDTO.setStoreId(locaiton.getStoreId());
                List<StoreAreaDTO> storeAreaDTOS = storeAreaMapper.queryStoreLocation(storeAreaDTO);
                resultList.add(locaiton);
                return buildLocationTree(storeAreaDTOS, resultList);
            }
        }

        List<StoreAreaDTO> storeAreaDTOS = storeAreaMapper.queryStoreLocation(storeAreaDTO);

        for (StoreAreaDTO areaDTO : storeAreaDTOS) {
            // Without a code, the top-level areas are those whose parentId is null or 0.
            if (areaDTO.getParentId() == null || Objects.equals(areaDTO.getParentId(), 0L)) {
                resultList.add(areaDTO);
            }
        }

        return buildLocationTree(storeAreaDTOS, resultList);
    }

    /**
     * 递归构建树形结构
     */
    private List<StoreAreaDTO> buildLocationTree(List<StoreAreaDTO> sourceList, List<StoreAreaDTO> resultList) {

        // An empty source list or an empty root list yields an immutable empty list.
        if (CollectionUtils.isEmpty(sourceList)) {
            return Collections.emptyList();
        }
        if (CollectionUtils.isEmpty(resultList)) {
            return Collections.emptyList();
        }

        for (StoreAreaDTO parent : resultList) {
            attachChildLocations(parent, sourceList);
        }
        return resultList;
    }


    /**
     * 递归设置子节点
     *
     * @param parent      父节点
     * @param sourceNodes 所有的节点
     */
    private void attachChildLocations(StoreAreaDTO parent, List<StoreAreaDTO> sourceNodes) {
        // Each call scans the whole node list for rows whose parentId equals this parent's id;
        // matches are attached in list order.
        for (StoreAreaDTO node : sourceNodes) {
            if (Objects.equals(node.getParentId(), parent.getId())) {
                // Every matched child gets its parent's code and name, whether it becomes a table
                // or a child area.
                node.setParentCode(parent.getCode());
                node.setParentName(parent.getLocationName());
                if (Objects.equals(node.getLocationType(), TABLE_LOCATION_TYPE)) {
                    List<StoreAreaDTO> tables = parent.getTables();
                    if (tables == null) {
                        tables = new ArrayList<>();
                        parent.setTables(tables);
                    }
                    // Table nodes also mirror the parent's code and name as area fields, and their
                    // own code and name as table fields.
                    node.setAreaCode(node.getParentCode());
                    node.setAreaName(node.getParentName());
                    node.setTableName(node.getLocationName());
                    node.setTableCode(node.getCode());
                    tables.add(node);
                } else {
                    List<StoreAreaDTO> children = parent.getChildren();
                    if (children == null) {
                        children = new ArrayList<>();
                        parent.setChildren(children);
                    }

                    children.add(node);
                    // Recursion descends only through non-table nodes, so nothing is ever attached
                    // beneath a table.
                    attachChildLocations(node, sourceNodes);
                }
            }
        }
    }

    @Override
    public void updateTableStatus(TableDTO tableDTO) {

        TableDTO dbData = storeAreaMapper.queryTable(tableDTO);
        if (dbData == null) {
            throw OdyExceptionFactory.businessException("010083");
        }
        // The status check runs only when oldStatus is given. It rejects the update when the
        // stored status differs: oldStatus 0 against a stored 1 fails with 010084. Without
        // oldStatus the update is unconditional.
        if (tableDTO.getOldStatus() != null && !Objects.equals(dbData.getStatus(), tableDTO.getOldStatus())) {
            throw OdyExceptionFactory.businessException("010084");
        }
        storeAreaMapper.updateTableStatus(tableDTO);
    }

    @Override
    public void updateTerminalnfoWithTx(EquipmentDTO equipmentDTO) {
        StoreCameraInDTO dto = new StoreCameraInDTO();
        dto.setTerminalCode(equipmentDTO.getTerminalCode());
        dto.setId(equipmentDTO.getId());
        // Passing the edited id lets the terminal keep its own code, while a code already used by
        // any other terminal is rejected.
        this.checkCameraIsRepeat(dto);
        //修改终端表 门店设备信息
        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalName(equipmentDTO.getTerminalName());
        terminalInfo.setTerminalCode(equipmentDTO.getTerminalCode());
        terminalInfo.setTerminalType(equipmentDTO.getTerminalType());
        terminalInfo.setIsAvailable(equipmentDTO.getIsAvailable());
        terminalInfo.setId(equipmentDTO.getId());
        terminalInfo.setIp(equipmentDTO.getIp());
        terminalInfo.setPort(equipmentDTO.getPort());
        storeTerminalMapper.updateTerminalInfo(terminalInfo);
        CameraTerminalInfoPO cameraTerminalInfoPO = new CameraTerminalInfoPO();
        cameraTerminalInfoPO.setTerminalInfoId(dto.getId());
        cameraTerminalInfoPO.setTerminalSupplierCode(equipmentDTO.getTerminalSupplierCode());
        // The camera row is found by terminal info id, so only its supplier code changes.
        cameraTerminalInfoMapper.updateByTerminalInfoId(cameraTerminalInfoPO);
    }

    @Override
    public void addTerminalInfoWithTx(EquipmentDTO equipmentDTO) {
        StoreCameraInDTO dto = new StoreCameraInDTO();
        dto.setTerminalCode(equipmentDTO.getTerminalCode());
        // No id is set, so any existing terminal with this code makes the add fail.
        this.checkCameraIsRepeat(dto);
        //终端表添加设备信息
        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalType(equipmentDTO.getTerminalType());
        terminalInfo.setTerminalCode(equipmentDTO.getTerminalCode());
        terminalInfo.setStoreLocationId(equipmentDTO.getStoreLocationId());
        terminalInfo.setOrgId(equipmentDTO.getStoreId());
        terminalInfo.setTerminalName(equipmentDTO.getTerminalName());
        terminalInfo.setIsAvailable(equipmentDTO.getIsAvailable());
        terminalInfo.setIp(equipmentDTO.getIp());
        terminalInfo.setPort(equipmentDTO.getPort());
        this.insertTerminalInfo(terminalInfo);
        //添加门店终端信息
        StoreTerminalVO storeTerminalPO = new StoreTerminalVO();
        storeTerminalPO.setOrgId(equipmentDTO.getStoreId());
        storeTerminalPO.setTerminalCode(equipmentDTO.getTerminalCode());
        storeTerminalPO.setTerminalType(equipmentDTO.getTerminalType());
        storeTerminalPO.setStoreLocationId(equipmentDTO.getStoreLocationId());
        if (StringUtils.isNotEmpty(equipmentDTO.getParam())) {
            storeTerminalPO.setParam(equipmentDTO.getParam());
        } else {
            // Without an explicit param, the location id is stored as text: location 42 gives
            // "42".
            storeTerminalPO.setParam(equipmentDTO.getStoreLocationId() + "");
        }
        storeTerminalPO.setStatus(TinyTypeEnum.NOT.getValue());
        // The store-terminal and camera rows take terminalInfo.getId() after the insert, so they
        // depend on that insert setting the generated key on the object.
        storeTerminalPO.setTerminalInfoId(terminalInfo.getId());
        this.insertStoreTerminalInfo(storeTerminalPO);
        CameraTerminalInfoPO cameraTerminalInfoPO = new CameraTerminalInfoPO();
        cameraTerminalInfoPO.setTerminalInfoId(terminalInfo.getId());
        cameraTerminalInfoPO.setTerminalSupplierCode(equipmentDTO.getTerminalSupplierCode());
        cameraTerminalInfoMapper.insert(cameraTerminalInfoPO);
    }

    private void insertTerminalInfo(TerminalInfoPO terminalInfo) {
        storeTerminalMapper.addTerminalInfo(terminalInfo);
    }

    private void insertStoreTerminalInfo(StoreTerminalVO storeTerminalPO) {
        storeTerminalMapper.addStoreTerminalInfo(storeTerminalPO);
    }

    /**
     * 校验摄像头编号是否重复
     */
    @Override
    public void checkCameraIsRepeat(StoreCameraInDTO inDTO) {
        TerminalInfoPO param = new TerminalInfoPO();
        param.setTerminalCode(inDTO.getTerminalCode());
        List<Long> cameraTerminalInfoIds = storeTerminalMapper.checkCameraIsRepeat(param);
        // A code may map to at most one terminal; more than one match is rejected outright.
        if (cameraTerminalInfoIds.size() > 1) {
            throw OdyExceptionFactory.businessException("010085");
        }
        // A single match passes only when it is the terminal being edited. With id 7, a result of
        // [7] passes and [9] fails; a null id fails on any match.
        if (cameraTerminalInfoIds.size() > 0) {
            if (null == inDTO.getId()) {
                throw OdyExceptionFactory.businessException("010085");
            }
            if (!cameraTerminalInfoIds.get(0).equals(inDTO.getId())) {
                throw OdyExceptionFactory.businessException("010085");
            }
        }
    }

    @Override
    public List<EquipmentDTO> queryEquipments(EquipmentDTO equipmentDTO) {
        return storeAreaMapper.queryEquipments(equipmentDTO);
    }

    @Override
    public void delEquipment(EquipmentDTO equipmentDTO) {
        StoreCameraInDTO inDTO=new StoreCameraInDTO();
        inDTO.setTerminalIds(Arrays.asList(equipmentDTO.getId()));
        // The store-terminal link rows are deleted before the terminal rows they refer to.
        storeTerminalMapper.batchDeleteStoreTerminal(inDTO);
        storeTerminalMapper.batchDeleteTerminal(inDTO);
    }

    @Override
    public void deleteStoreLocationByIdsWithTx(List<Long> ids) {
        // Rows that hang off the locations are removed first, then the locations themselves.
        storeAreaMapper.deleteStoreTerminalByLocationIds(ids);
        storeAreaMapper.deleteTerminalByLocationIds(ids);
        storeAreaMapper.deleteByIds(ids);
    }
}
