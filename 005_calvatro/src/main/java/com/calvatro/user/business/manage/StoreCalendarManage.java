package com.calvatro.user.business.manage;

import com.calvatro.user.model.vo.StoreCalendarRequestVO;
import com.calvatro.user.model.vo.StoreCalendarVO;

import java.util.List;

public interface StoreCalendarManage {
    /**
     * 功能描述: 门店日历信息
     *
     * @param storeCalendarVO
     * @return: java.util.List<com.calvatro.user.model.vo.StoreCalendarVO>
     */
    List<StoreCalendarVO> queryStoreCalendarInfo(StoreCalendarVO storeCalendarVO);

    /**
     * 功能描述: 更新门店日历信息
     *
     * @param storeCalendarRequestVO
     * @return: void
     */
    void updateStoreCalendarWithTx(StoreCalendarRequestVO storeCalendarRequestVO);

    /**
     * 功能描述: 门店日历新增
     *
     * @param storeCalendarRequestVO
     * @return: void
     */
    void saveStoreCalendarWithTx(StoreCalendarRequestVO storeCalendarRequestVO);

}
