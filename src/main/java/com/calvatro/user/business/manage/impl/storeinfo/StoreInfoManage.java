/*
 * Declares one lookup that builds a StoreInfoVO from a StoreTerminalVO.
 */
package com.calvatro.user.business.manage.impl.storeinfo;

import com.calvatro.user.model.vo.StoreInfoVO;
import com.calvatro.user.model.vo.StoreTerminalVO;

public interface StoreInfoManage {

    StoreInfoVO queryStoreInfo(StoreTerminalVO terminal);
}
