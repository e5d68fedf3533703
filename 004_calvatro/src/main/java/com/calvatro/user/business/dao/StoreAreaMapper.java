/*
 * MyBatis mapper for store areas and the data attached to them: area lookups by code or id, reads
 * and writes of table status, equipment lists, and deletes keyed by lists of location ids.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.EquipmentDTO;
import com.calvatro.user.model.dto.StoreAreaDTO;
import com.calvatro.user.model.dto.TableDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StoreAreaMapper {

    List<StoreAreaDTO> queryStoreLocation(StoreAreaDTO storeArea);

    TableDTO queryTable(TableDTO table);

    void updateTableStatus(TableDTO table);

    List<EquipmentDTO> queryEquipments(EquipmentDTO equipment);

    StoreAreaDTO queryStoreAreaByCode(StoreAreaDTO storeArea);

    StoreAreaDTO queryStoreAreaById(StoreAreaDTO storeArea);

    /**
     * Each of the three deletes binds its list under the name locationIds, and its mapped
     * statement has to refer to it by that name.
     */
    void deleteStoreTerminalByLocationIds(@Param("locationIds") List<Long> ids);

    void deleteTerminalByLocationIds(@Param("locationIds") List<Long> ids);

    void deleteByIds(@Param("locationIds") List<Long> ids);
}
