/*
 * Declares two paged queries over log entries, both filtered by a LogQueryVO and both returning
 * pages of LogVO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.model.vo.PageResult;
import com.calvatro.user.model.vo.mongolog.LogQueryVO;
import com.calvatro.user.model.vo.mongolog.LogVO;

public interface ActionLogService {

    /**
     * This PageResult is com.calvatro.project.model.vo.PageResult, not the
     * com.calvatro.page.PageResult used by the other manage interfaces.
     */
    public PageResult<LogVO> listOperActionPage(LogQueryVO logQueryVO);

    public PageResult<LogVO> listUserInfoChangePage(LogQueryVO logQueryVO);

}
