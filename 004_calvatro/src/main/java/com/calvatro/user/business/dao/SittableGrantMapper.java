/*
 * MyBatis mapper for grant records. Queries take request objects, and the updates and the log
 * insert take the SittalbeGrantVO that the queries return.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.vo.RequestDowntableGrantVo;
import com.calvatro.user.model.vo.RequestSittableGrantVo;
import com.calvatro.user.model.vo.SittalbeGrantVO;

public interface SittableGrantMapper {

    SittalbeGrantVO queryStatus(RequestDowntableGrantVo request);

    void updateDowntable(SittalbeGrantVO grant);

    SittalbeGrantVO queryStoreTerminal(RequestSittableGrantVo request);

    void updateSittable(SittalbeGrantVO grant);

    void addStoreTerminalLog(SittalbeGrantVO grant);

    /**
     * Returns the amount as a String, so callers have to parse it before doing any arithmetic.
     */
    String querySpareMoney(RequestSittableGrantVo request);
}
