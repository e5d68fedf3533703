/*
 * Builds store location trees of areas and tables, guards table status changes, and maintains
 * terminal equipment spread over the terminal info, store terminal and camera terminal tables.
 * Location queries fetch flat rows and choose root nodes; attachChildLocations then links rows by
 * parentId, putting tables in a tables list and other locations in children. Adding or updating a
 * terminal first runs the duplicate-code check, and adding writes terminal info before the rows
 * that reference its id. Deletions remove the rows that reference terminals or locations before
 * the rows they reference.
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

@Service
public class StoreAreaManageImpl implements StoreAreaManage {
    /**
     * locationType value that marks a table; any other value is treated as an area.
     */
    private static final Integer TABLE_LOCATION_TYPE = 1;
    @Autowired
    private StoreAreaMapper storeAreaMapper;
    @Autowired
    private StoreTerminalMapper storeTerminalMapper;
    @Autowired
    private CameraTerminalInfoMapper cameraTerminalInfoMapper;


    @Override
    public List<StoreAreaDTO> queryStoreLocation(StoreAreaDTO locationDTO) {
        List<StoreAreaDTO> result = new ArrayList<>();

        List<StoreAreaDTO> storeAreaDTOS = new ArrayList<>();
        // With a code, the tree is rooted at the matched location; without one, every top-level
        // location matching the filter becomes a root.
        if (locationDTO.getCode() != null) {
            //查询区域或者桌位
            StoreAreaDTO storeAreaDTO = storeAreaMapper.queryStoreAreaByCode(locationDTO);
            if (storeAreaDTO == null) {
                throw OdyExceptionFactory.businessException("010081");
            } else {
                //存储查询的数据
                storeAreaDTOS.add(storeAreaDTO);
            }
            //如果查询的是桌位也要返回区域的信息
            if (Objects.equals(storeAreaDTO.getLocationType(), TABLE_LOCATION_TYPE)) {
                // For a table, the parent area is loaded and made the root, and only the table and
                // that area are passed to the tree builder. The result therefore holds that one
                // area with just this table under it. The id is written into the caller's
                // locationDTO.
                locationDTO.setId(storeAreaDTO.getParentId());
                storeAreaDTO = storeAreaMapper.queryStoreAreaById(locationDTO);
                if (storeAreaDTO == null) {
                    throw OdyExceptionFactory.businessException("010082");
                } else {
                    //存储查询的数据
                    storeAreaDTOS.add(storeAreaDTO);
                    result.add(storeAreaDTO);
                }
                return buildLocationTree(storeAreaDTOS, result);
            } else {
                // For an area, every location in its store is loaded so that the whole subtree
                // below the area can be attached.
                locationDTO.setStoreId(storeAreaDTO.getStoreId());
                storeAreaDTOS = storeAreaMapper.queryStoreLocation(locationDTO);
                result.add(storeAreaDTO);
                return buildLocationTree(storeAreaDTOS, result);
            }
        } else {
            //查询列表
            storeAreaDTOS = storeAreaMapper.queryStoreLocation(locationDTO);

            for (StoreAreaDTO storeAreaDTO : storeAreaDTOS) {
                // Both a null parentId and 0 mark a top-level location.
                if (storeAreaDTO.getParentId() == null || Objects.equals(storeAreaDTO.getParentId(), 0L)) {
                    result.add(storeAreaDTO);
                }
            }
            return buildLocationTree(storeAreaDTOS, result);
        }
    }

    private List<StoreAreaDTO> buildLocationTree(List<StoreAreaDTO> storeAreaDTOS, List<StoreAreaDTO> result) {
        // Returns an empty list when either list is empty, even if roots were found.
        if (CollectionUtils.isEmpty(storeAreaDTOS)) {
            return Collections.emptyList();
        } else if (CollectionUtils.isEmpty(result)) {
            return Collections.emptyList();
        } else {
            for (StoreAreaDTO storeAreaDTO : result) {
                attachChildLocations(storeAreaDTO, storeAreaDTOS);
            }
        }
        return result;
    }

    /**
     * 为区域和桌位分别添加下级对象
     */
    private void attachChildLocations(StoreAreaDTO locationNode, List<StoreAreaDTO> storeAreaDTOS) {
        // Scans the whole flat list for rows whose parentId equals this node's id, so each call is
        // one full pass and every level of depth adds nested passes. Example: for an area with id
        // 5 and code A1, a row with id 9, parentId 5 and locationType 1 gets parentCode and
        // areaCode A1, its own code as tableCode, and lands in area 5's tables.
        for (StoreAreaDTO storeAreaDTO : storeAreaDTOS) {
            if (Objects.equals(storeAreaDTO.getParentId(), locationNode.getId())) {
                storeAreaDTO.setParentCode(locationNode.getCode());
                storeAreaDTO.setParentName(locationNode.getLocationName());

                if (Objects.equals(storeAreaDTO.getLocationType(), TABLE_LOCATION_TYPE)) {
                    List<StoreAreaDTO> tables = locationNode.getTables();
                    if (tables == null) {
                        tables = new ArrayList<>();
                        locationNode.setTables(tables);
                    }
                    storeAreaDTO.setAreaCode(storeAreaDTO.getParentCode());
                    storeAreaDTO.setAreaName(storeAreaDTO.getParentName());
                    storeAreaDTO.setTableName(storeAreaDTO.getLocationName());
                    storeAreaDTO.setTableCode(storeAreaDTO.getCode());
                    tables.add(storeAreaDTO);
                } else {
                    List<StoreAreaDTO> children = locationNode.getChildren();
                    if (children == null) {
                        children = new ArrayList<>();
                        locationNode.setChildren(children);
                    }
                    children.add(storeAreaDTO);
                    // Only non-table children are descended into, so tables are always leaves.
                    attachChildLocations(storeAreaDTO, storeAreaDTOS);
                }
            }
        }
    }


    @Override
    public void updateTableStatus(TableDTO table) {
        TableDTO tableDTO = storeAreaMapper.queryTable(table);
        if (tableDTO == null) {
            throw OdyExceptionFactory.businessException("010083");
        } else if (table.getOldStatus() != null && !Objects.equals(tableDTO.getStatus(), table.getOldStatus())) {
            throw OdyExceptionFactory.businessException("010084");
        }
        storeAreaMapper.updateTableStatus(table);

    }

    @Override
    public void updateTerminalnfoWithTx(EquipmentDTO equipments) {
        //排重校验
        StoreCameraInDTO tempcameraIn = new StoreCameraInDTO();
        tempcameraIn.setTerminalCode(equipments.getTerminalCode());
        tempcameraIn.setId(equipments.getId());
        // The id is passed along so that the record's own code does not count as a duplicate.
        checkCameraIsRepeat(tempcameraIn);
        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalName(equipments.getTerminalName());
        terminalInfo.setTerminalCode(equipments.getTerminalCode());
        terminalInfo.setTerminalType(equipments.getTerminalType());
        terminalInfo.setIsAvailable(equipments.getIsAvailable());
        terminalInfo.setId(equipments.getId());
        terminalInfo.setIp(equipments.getIp());
        terminalInfo.setPort(equipments.getPort());
        //修改terminalinfo表
        storeTerminalMapper.updateTerminalInfo(terminalInfo);
        //修改camera_terminal_info表
        CameraTerminalInfoPO cameraTerminalInfoPO = new CameraTerminalInfoPO();
        // tempcameraIn holds the same id as equipments, so the camera row is matched by the
        // terminal being updated.
        cameraTerminalInfoPO.setTerminalInfoId(tempcameraIn.getId());
        cameraTerminalInfoPO.setTerminalSupplierCode(equipments.getTerminalSupplierCode());
        cameraTerminalInfoMapper.updateByTerminalInfoId(cameraTerminalInfoPO);
    }

    @Override
    public void addTerminalInfoWithTx(EquipmentDTO equipments) {

        //排重校验
        StoreCameraInDTO tempcameraIn = new StoreCameraInDTO();
        tempcameraIn.setTerminalCode(equipments.getTerminalCode());
        // No id is set, so any existing terminal with this code rejects the add.
        checkCameraIsRepeat(tempcameraIn);

        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalType(equipments.getTerminalType());
        terminalInfo.setTerminalCode(equipments.getTerminalCode());
        terminalInfo.setStoreLocationId(equipments.getStoreLocationId());
        terminalInfo.setOrgId(equipments.getStoreId());
        terminalInfo.setTerminalName(equipments.getTerminalName());
        terminalInfo.setIsAvailable(equipments.getIsAvailable());
        terminalInfo.setIp(equipments.getIp());
        terminalInfo.setPort(equipments.getPort());
        //添加terminalinfo表
        insertTerminalInfo(terminalInfo);
        //添加store_terminal表
        StoreTerminalVO storeTerminal = new StoreTerminalVO();
        storeTerminal.setOrgId(equipments.getStoreId());
        storeTerminal.setTerminalCode(equipments.getTerminalCode());
        storeTerminal.setTerminalType(equipments.getTerminalType());
        storeTerminal.setStoreLocationId(equipments.getStoreLocationId());
        if (StringUtils.isNotEmpty(equipments.getParam())) {
            storeTerminal.setParam(equipments.getParam());
        } else {
            // Without an explicit param, the location id is used as text; for example, location 12
            // gives "12".
            storeTerminal.setParam(equipments.getStoreLocationId() + "");
        }
        // New store terminal rows start with the NOT value of TinyTypeEnum.
        storeTerminal.setStatus(TinyTypeEnum.NOT.getValue());
        storeTerminal.setTerminalInfoId(terminalInfo.getId());
        insertStoreTerminalInfo(storeTerminal);
        //添加camera_terminal_info表
        CameraTerminalInfoPO cameraTerminalInfoPO = new CameraTerminalInfoPO();
        cameraTerminalInfoPO.setTerminalInfoId(terminalInfo.getId());
        cameraTerminalInfoPO.setTerminalSupplierCode(equipments.getTerminalSupplierCode());
        cameraTerminalInfoMapper.insert(cameraTerminalInfoPO);


    }

    private void insertTerminalInfo(TerminalInfoPO terminalInfo) {
        storeTerminalMapper.addTerminalInfo(terminalInfo);
    }

    private void insertStoreTerminalInfo(StoreTerminalVO storeTerminal) {
        storeTerminalMapper.addStoreTerminalInfo(storeTerminal);
    }

    @Override
    public void checkCameraIsRepeat(StoreCameraInDTO stroeId) {
        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalCode(stroeId.getTerminalCode());
        // Each list entry is later cast to Long and compared with the caller's id, so the entries
        // are the ids of terminals that have this code.
        List list = storeTerminalMapper.checkCameraIsRepeat(terminalInfo);

        // 同一编码只允许存在一条，且修改时只能是当前记录本身
        if (list.size() > 1) {
            throw OdyExceptionFactory.businessException("010085");
        } else if (list.size() > 0) {
            if (null == stroeId.getId()) {
                throw OdyExceptionFactory.businessException("010085");
            } else if (!((Long) list.get(0)).equals(stroeId.getId())) {
                throw OdyExceptionFactory.businessException("010085");
            }
        }

    }

    @Override
    public List<EquipmentDTO> queryEquipments(EquipmentDTO equipments) {
        return storeAreaMapper.queryEquipments(equipments);
    }

    @Override
    public void delEquipment(EquipmentDTO equipments) {
        //删除store_terminal表
        StoreCameraInDTO storeCameraInDTO = new StoreCameraInDTO();
        storeCameraInDTO.setTerminalIds(Arrays.asList(equipments.getId()));
        // The store terminal rows are removed before the terminal info row, and the single id is
        // wrapped in a list for the batch statements.
        storeTerminalMapper.batchDeleteStoreTerminal(storeCameraInDTO);
        //删除terminal_info表
        storeTerminalMapper.batchDeleteTerminal(storeCameraInDTO);
    }

    @Override
    public void deleteStoreLocationByIdsWithTx(List<Long> id) {
        //删除store_terminal表
        storeAreaMapper.deleteStoreTerminalByLocationIds(id);
        //删除terminal_info表
        storeAreaMapper.deleteTerminalByLocationIds(id);
        //删除store_location_info表
        storeAreaMapper.deleteByIds(id);
    }
}
