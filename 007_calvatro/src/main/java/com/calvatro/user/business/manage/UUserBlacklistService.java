/*
 * Service contract for blacklist entries keyed by Long ids. It inherits the generic CRUD and query
 * operations of IBaseService and adds an export listing, paging, single-entry lookups and bulk
 * deletion by an id array.
 */
package com.calvatro.user.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UUserBlacklistPO;
import com.calvatro.user.model.vo.UUserBlacklistExportVO;
import com.calvatro.user.model.vo.UUserBlacklistVO;

import java.util.List;

/**
 * @Description : UUserBlacklistService接口
 */
public interface UUserBlacklistService extends IBaseService<Long, UUserBlacklistPO, IEntity, UUserBlacklistVO, PageQueryArgs, QueryArgs> {

    /**
     * Returns rows shaped for export, filtered by the generic query arguments rather than by a
     * view object.
     */
    List<UUserBlacklistExportVO> listForExport(QueryArgs args);

    /**
     * Pages results using the view object itself as the filter.
     */
    PageVO<UUserBlacklistVO> listPages(UUserBlacklistVO uUserBlacklistVO);

    /**
     * 获得驳回理由等信息
     * @param id
     * @return
     */
    UUserBlacklistVO getPage(Long id);

    /**
     * 批量删除
     * @param ids
     */
    void deleteAll(Long[] ids);

    /**
     * 根据条件获取会员信息
     * @param uUserBlacklistVO
     * @return
     */
    UUserBlacklistVO getVo(UUserBlacklistVO uUserBlacklistVO);

}
