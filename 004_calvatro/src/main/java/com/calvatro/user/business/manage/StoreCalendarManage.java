/*
 * Pairs a calendar read, which takes a StoreCalendarVO as its filter and returns a list of that
 * same type, with a void update driven by the separate StoreCalendarRequestVO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.vo.StoreCalendarRequestVO;
import com.calvatro.user.model.vo.StoreCalendarVO;

import java.util.List;

public interface StoreCalendarManage {


    /**
     * 查询门店营业日历
     * @param calendarVO
     * @return
     */
    List<StoreCalendarVO> queryStoreCalendarInfo(StoreCalendarVO calendarVO);

    /**
     * 修改门店营业日历
     * @param storeCalendarRequestVO
     */
    void updateStoreCalendarWithTx(StoreCalendarRequestVO storeCalendarRequestVO);

}
