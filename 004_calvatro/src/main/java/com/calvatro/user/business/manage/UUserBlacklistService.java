/*
 * Extends IBaseService for blacklist records and adds two list reads: one shaped as export rows
 * from generic QueryArgs, and one driven by a UUserBlacklistVO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UUserBlacklistPO;
import com.calvatro.user.model.vo.UUserBlacklistExportVO;
import com.calvatro.user.model.vo.UUserBlacklistVO;

import java.util.List;

public interface UUserBlacklistService extends IBaseService<Long, UUserBlacklistPO, IEntity, UUserBlacklistVO,PageQueryArgs,QueryArgs> {

    /**
     * 查询黑名单列表 导出用
     *
     * @return
     * @param args
     */
    List<UUserBlacklistExportVO> listForExport(QueryArgs args);

    /**
     * Returns a plain List rather than a PageResult, and its filter is a UUserBlacklistVO rather
     * than PageQueryArgs.
     */
    List<UUserBlacklistVO> listPages(UUserBlacklistVO args);
}
