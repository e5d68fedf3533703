/*
 * Manages store locations and the terminal devices placed in them. queryStoreLocation fetches flat
 * location rows and picks the roots. transFormationArea then recursively attaches each row under
 * the node whose id equals its parent id, putting type-1 rows into a tables list and all others
 * into children. The terminal methods keep three mappers in step: adding writes terminal info,
 * then a store-terminal link and a camera row using the new terminal id, and deleting removes
 * links before terminals. checkCameraIsRepeat guards each add and update against a duplicate
 * terminal code.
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

    //桌型
    private static final Integer ZHUO = 1;

    @Autowired
    private StoreAreaMapper storeAreaMapper;

    @Autowired
    private StoreTerminalMapper storeTerminalMapper;

    @Autowired
    private CameraTerminalInfoMapper cameraTerminalInfoMapper;

    @Override
    public List<StoreAreaDTO> queryStoreLocation(StoreAreaDTO storeAreaDTO) {
        List<StoreAreaDTO> result = new ArrayList<>();
        List<StoreAreaDTO> list = new ArrayList<>();
        // With a code, the tree is rooted at that one location. Without one, all locations
        // matching the filter are fetched and every row with a null or 0 parent id becomes a root.
        if(storeAreaDTO.getCode() != null){
            StoreAreaDTO areaDTO = storeAreaMapper.queryStoreAreaByCode(storeAreaDTO);
            if (areaDTO == null){
                throw OdyExceptionFactory.businessException("010081");
            }
            list.add(areaDTO);
            if (Objects.equals(areaDTO.getLocationType(), ZHUO)){
                // Mutates the caller's DTO: its id is overwritten with the table's parent id for
                // the parent lookup.
                storeAreaDTO.setId(areaDTO.getParentId());
                StoreAreaDTO parentArea = storeAreaMapper.queryStoreAreaById(storeAreaDTO);
                if (parentArea == null){
                    throw OdyExceptionFactory.businessException("010082");
                }
                list.add(parentArea);
                result.add(parentArea);
                // The list holds only the table and its parent, so the result is the parent with
                // just this table in its tables list. For example, table 7 with parent 3 gives
                // [area 3 with tables [7]].
                return transFormationArea(list, result);
            }
            // Fetches every location of the area's store, since the DTO is now filtered by store
            // id. The tree is then built down from the found area only.
            storeAreaDTO.setStoreId(areaDTO.getStoreId());
            list = storeAreaMapper.queryStoreLocation(storeAreaDTO);
            result.add(areaDTO);
            return transFormationArea(list, result);
        }
        list = storeAreaMapper.queryStoreLocation(storeAreaDTO);
        for (StoreAreaDTO areaDTO : list){
            if (areaDTO.getParentId() != null && !Objects.equals(areaDTO.getParentId(), 0L)){
                continue;
            }
            result.add(areaDTO);
        }
        return transFormationArea(list, result);
    }

    private List<StoreAreaDTO> transFormationArea(List<StoreAreaDTO> list, List<StoreAreaDTO> result) {
        // Either empty input gives an empty immutable list, so callers cannot add to it.
        if (CollectionUtils.isEmpty(list)){
            return Collections.emptyList();
        }
        if (CollectionUtils.isEmpty(result)){
            return Collections.emptyList();
        }
        for ( StoreAreaDTO st : result ){
            transformationChileArea( st , list);
        }
        return result;
    }

    /**
     * Scans the whole list once per visited node, linking each row whose parent id equals this
     * node's id. Example: A (id 1), B (id 2, parent 1, type not 1) and T (id 3, parent 2, type 1),
     * rooted at A, give A.children [B] and B.tables [T]. T's areaCode becomes B's code and its
     * tableCode its own code.
     */
    private void transformationChileArea(StoreAreaDTO storeAreaDTO, List<StoreAreaDTO> storeLocationList) {
        for (StoreAreaDTO st : storeLocationList){
            if (!Objects.equals( st.getParentId() , storeAreaDTO.getId() )){
                continue;
            }
            st.setParentCode(storeAreaDTO.getCode());
            st.setParentName(storeAreaDTO.getLocationName());
            // parentCode and parentName are set first, so a table's area fields equal its parent's
            // code and name.
            if(Objects.equals(st.getLocationType(), ZHUO)){
                List<StoreAreaDTO> tables = storeAreaDTO.getTables();
                if (tables == null){
                    tables = new ArrayList<>();
                    storeAreaDTO.setTables(tables);
                }
                st.setAreaCode(st.getParentCode());
                st.setAreaName(st.getParentName());
                st.setTableName(st.getLocationName());
                st.setTableCode(st.getCode());
                tables.add(st);
                continue;
            }
            List<StoreAreaDTO> children = storeAreaDTO.getChildren();
            if (children == null){
                children = new ArrayList<>();
                storeAreaDTO.setChildren(children);
            }
            children.add(st);
            // Recursion depth follows the depth of the location hierarchy.
            transformationChileArea(st , storeLocationList);
        }
    }

    @Override
    public void updateTableStatus(TableDTO tableDTO) {
        // A missing table fails with 010083 before any update.
        TableDTO checkStatus = storeAreaMapper.queryTable(tableDTO);
        if (checkStatus == null){
            throw OdyExceptionFactory.businessException("010083");
        }
        // oldStatus is optional. When it is given, the update goes ahead only if the stored status
        // still equals it, otherwise 010084 is thrown, so a caller can refuse to overwrite a
        // status changed since it last read it.
        if (tableDTO.getOldStatus() != null){
            if (!Objects.equals(checkStatus.getStatus(), tableDTO.getOldStatus())) {
                throw OdyExceptionFactory.businessException("010084");
            }
        }
        storeAreaMapper.updateTableStatus(tableDTO);
    }

    @Override
    public void updateTerminalnfoWithTx(EquipmentDTO equipmentDTO) {
        StoreCameraInDTO storeCameraInDTO = new StoreCameraInDTO();
        storeCameraInDTO.setTerminalCode( equipmentDTO.getTerminalCode() );
        storeCameraInDTO.setId( equipmentDTO.getId() );

        // Passing the id lets the duplicate check accept the one existing row with this code when
        // it is this same terminal.
        this.checkCameraIsRepeat(storeCameraInDTO);

        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalName( equipmentDTO.getTerminalName() );
        terminalInfo.setTerminalCode( equipmentDTO.getTerminalCode() );
        terminalInfo.setTerminalType( equipmentDTO.getTerminalType() );
        terminalInfo.setIsAvailable( equipmentDTO.getIsAvailable() );
        terminalInfo.setId( equipmentDTO.getId() );
        terminalInfo.setIp( equipmentDTO.getIp() );
        terminalInfo.setPort( equipmentDTO.getPort() );
        storeTerminalMapper.updateTerminalInfo( terminalInfo );

        CameraTerminalInfoPO record = new CameraTerminalInfoPO();
        // The camera row is matched by terminal info id, which is the equipment id copied above;
        // only the supplier code changes.
        record.setTerminalInfoId( storeCameraInDTO.getId() );
        record.setTerminalSupplierCode(equipmentDTO.getTerminalSupplierCode() );
        cameraTerminalInfoMapper.updateByTerminalInfoId( record );
    }

    @Override
    public void addTerminalInfoWithTx(EquipmentDTO equipmentDTO) {
        StoreCameraInDTO storeCameraInDTO = new StoreCameraInDTO();
        storeCameraInDTO.setTerminalCode( equipmentDTO.getTerminalCode() );

        // No id is set, so any existing terminal with this code makes the add fail with 010085.
        this.checkCameraIsRepeat(storeCameraInDTO);

        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalType( equipmentDTO.getTerminalType() );
        terminalInfo.setTerminalCode( equipmentDTO.getTerminalCode() );
        terminalInfo.setStoreLocationId( equipmentDTO.getStoreLocationId() );
        terminalInfo.setOrgId( equipmentDTO.getStoreId() );
        terminalInfo.setTerminalName( equipmentDTO.getTerminalName() );
        terminalInfo.setIsAvailable( equipmentDTO.getIsAvailable() );
        terminalInfo.setIp( equipmentDTO.getIp() );
        terminalInfo.setPort( equipmentDTO.getPort() );

        // The later rows read terminalInfo.getId(), so they rely on addTerminalInfo writing the
        // new id back onto this object.
        this.addTerminalInfo( terminalInfo );

        StoreTerminalVO storeTerminalVO = new StoreTerminalVO();
        storeTerminalVO.setOrgId( equipmentDTO.getStoreId() );
        storeTerminalVO.setTerminalCode( equipmentDTO.getTerminalCode() );
        storeTerminalVO.setTerminalType( equipmentDTO.getTerminalType() );
        storeTerminalVO.setStoreLocationId( equipmentDTO.getStoreLocationId() );
        // Param defaults to the location id as text, so location 12 gives "12". A null location id
        // gives "null" through string concatenation.
        if (StringUtils.isNotEmpty( equipmentDTO.getParam() )){
            storeTerminalVO.setParam( equipmentDTO.getParam() );
        }else {
            storeTerminalVO.setParam( equipmentDTO.getStoreLocationId() + "" );
        }
        // New links start with the status value of TinyTypeEnum.NOT.
        storeTerminalVO.setStatus( TinyTypeEnum.NOT.getValue() );
        storeTerminalVO.setTerminalInfoId( terminalInfo.getId() );
        this.addStoreTerminalInfo( storeTerminalVO );

        CameraTerminalInfoPO cameraTerminalInfo = new CameraTerminalInfoPO();
        cameraTerminalInfo.setTerminalInfoId( terminalInfo.getId() );
        cameraTerminalInfo.setTerminalSupplierCode( equipmentDTO.getTerminalSupplierCode() );
        cameraTerminalInfoMapper.insert( cameraTerminalInfo );
    }

    private void addTerminalInfo(TerminalInfoPO terminalInfo) {
        storeTerminalMapper.addTerminalInfo(terminalInfo);
    }
    private void addStoreTerminalInfo(StoreTerminalVO storeTerminalVO) {
        storeTerminalMapper.addStoreTerminalInfo(storeTerminalVO);
    }

    @Override
    public void checkCameraIsRepeat(StoreCameraInDTO storeCameraInDTO) {

        TerminalInfoPO terminalInfo = new TerminalInfoPO();
        terminalInfo.setTerminalCode( storeCameraInDTO.getTerminalCode() );
        List<Long> terminalInfoIds = storeTerminalMapper.checkCameraIsRepeat(terminalInfo);

        // Two or more matching ids always fail. Exactly one passes only when it equals the
        // caller's id, so an update may keep its own code, and no match passes. Example: if
        // terminal 5 holds code C, adding C fails, updating terminal 5 with C passes and updating
        // terminal 6 with C fails.
        if (terminalInfoIds.size() > 1){
            throw OdyExceptionFactory.businessException("010085");
        }else if (terminalInfoIds.size() > 0){
            if (null == storeCameraInDTO.getId()){
                throw OdyExceptionFactory.businessException("010085");
            }else if ( !terminalInfoIds.get(0).equals( storeCameraInDTO.getId() ) ){
                throw OdyExceptionFactory.businessException("010085");
            }
        }
    }

    @Override
    public List<EquipmentDTO> queryEquipments(EquipmentDTO equipmentDTO) {
        return storeAreaMapper.queryEquipments( equipmentDTO );
    }

    @Override
    public void delEquipment( EquipmentDTO equipmentDTO ) {
        StoreCameraInDTO storeCameraInDTO = new StoreCameraInDTO();
        // Wraps the single equipment id as a one-item list for the batch deletes; store-terminal
        // links are removed before the terminal row.
        storeCameraInDTO.setTerminalIds( Arrays.asList( equipmentDTO.getId() ) );
        storeTerminalMapper.batchDeleteStoreTerminal( storeCameraInDTO );
        storeTerminalMapper.batchDeleteTerminal( storeCameraInDTO );
    }

    @Override
    public void deleteStoreLocationByIdsWithTx(List<Long> locationIds) {
        // Deletes store-terminal links, then terminals, then the locations themselves, for every
        // given location id.
        storeAreaMapper.deleteStoreTerminalByLocationIds( locationIds );
        storeAreaMapper.deleteTerminalByLocationIds( locationIds );
        storeAreaMapper.deleteByIds( locationIds );
    }
}
