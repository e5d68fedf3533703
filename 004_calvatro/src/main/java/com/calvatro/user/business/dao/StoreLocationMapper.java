/*
 * MyBatis mapper for store locations: insert, update by id, and two count-plus-list pairs, one for
 * descendant areas filtered by StoreLocationDTO and one for paged requests.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.StoreLocationDTO;
import com.calvatro.user.model.po.StoreLocationPO;
import com.calvatro.user.model.vo.StoreLocationRequestVO;

import java.util.List;

public interface StoreLocationMapper {


    /**
     * 快速创建
     * @param storeLocation
     */
    void insert(StoreLocationPO storeLocation);

    /**
     * 查询子孙区域
     * @param dto
     * @return
     */
    List<StoreLocationPO> queryStoreLocationList(StoreLocationDTO dto);

    /**
     * 查询子孙区域数量
     * @param dto 入参
     * @return 结果
     */
    int queryStoreLocationCount(StoreLocationDTO dto);


    void updateStoreLocationById(StoreLocationPO dto);

    /**
     * Pairs with queryStoreLocationPageList on the same request object: the count sizes the page
     * and the list fills it.
     */
    int queryStoreLocationPageCount(StoreLocationRequestVO requestVO);

    List<StoreLocationPO> queryStoreLocationPageList(StoreLocationRequestVO requestVO);

}
