/*
 * Declares statements for store calendars and their item rows over BaseMapper keyed by Long. It
 * covers reads by view object, single and batch item inserts, updates, and deletes by id list.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.po.StoreCalendarPO;
import com.calvatro.user.model.vo.StoreCalendarItemsVO;
import com.calvatro.user.model.vo.StoreCalendarVO;

import java.util.List;

public interface StoreCalendarMapper extends BaseMapper<StoreCalendarPO, Long> {
    List<StoreCalendarVO> queryStoreCalendarInfo(StoreCalendarVO storeCalendarVO);

    List<StoreCalendarItemsPO> queryStoreCalendarItemsInfo(StoreCalendarItemsVO storeCalendarItemsVO);

    void updateStoreCalendarInfo(StoreCalendarVO storeCalendarVO);

    void updateStoreCalendarItemInfo(StoreCalendarItemsPO storeCalendarItemsPO);

    void addStoreCalendarItemInfo(StoreCalendarItemsPO storeCalendarItemsPO);

    void batchAddStoreCalendarItemInfo(List<StoreCalendarItemsPO> storeCalendarItemsPOList);

    void addStoreCalendarInfo(StoreCalendarPO storeCalendarPO);

    void deleteStoreCalendarItemInfo(List<Long> deleteItemIds);

    void deleteStoreCalendarList(List<Long> ids);

    /**
     * Takes calendar ids like deleteStoreCalendarList, so removing calendars and clearing their
     * items can use one id list.
     */
    void deleteStoreCalendarItemByCalendarIds(List<Long> ids);

}
