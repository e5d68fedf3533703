package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.po.StoreCalendarPO;
import com.calvatro.user.model.vo.StoreCalendarItemsVO;
import com.calvatro.user.model.vo.StoreCalendarVO;

import java.util.List;

/**
 * @describe: 门店节假日相关
 */
public interface StoreCalendarMapper extends BaseMapper<StoreCalendarPO, java.lang.Long> {

    /**
     * @param storeCalendarVO：
     * @return: java.util.List<com.calvatro.user.model.vo.StoreCalendarVO>
     * @describe: 门店节假日条件查询
     */
    List<StoreCalendarVO> queryStoreCalendarInfo(StoreCalendarVO storeCalendarVO);

    /**
     * @describe: 门店节假日子条件查询
     * @param: storeCalendarItemsVO:
     * @return: java.util.List<com.calvatro.user.model.po.StoreCalendarItemsPO>
     */
    List<StoreCalendarItemsPO> queryStoreCalendarItemsInfo(StoreCalendarItemsVO storeCalendarItemsVO);

    /**
     * @describe: 门店节假日更新
     * @param: storeCalendarVO:
     * @return: void
     */
    void updateStoreCalendarInfo(StoreCalendarVO storeCalendarVO);

    /**
     * @describe: 门店节假日子项更新
     * @param: storeCalendarItemsPO:
     * @return: void
     */
    void updateStoreCalendarItemInfo(StoreCalendarItemsPO storeCalendarItemsPO);
    /**
     * @describe: 门店节假日子项新增
     * @param: storeCalendarItemsPO
     * @return: void
     */
    void addStoreCalendarItemInfo(StoreCalendarItemsPO storeCalendarItemsPO);

    /**
     * @describe: 新增门店节假日主表
     * @param: storeCalendarPO
     * @return: void
     */
    void addStoreCalendarInfo(StoreCalendarPO storeCalendarPO);


    /**
     * @Description: 删除子节日详情
     * @param ids
     */
    void deleteStoreCalendarItemInfo(List<Long> ids);
}
