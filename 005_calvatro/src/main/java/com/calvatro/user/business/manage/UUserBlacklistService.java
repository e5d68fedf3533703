/*
 * Declares blacklist operations on the shared base service, keyed by Long ids. They cover export
 * listing from generic query arguments, paged listing from a view object, single lookups by id or
 * by a view object, and bulk deletes and reads by ids.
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

public interface UUserBlacklistService extends IBaseService<Long, UUserBlacklistPO, IEntity, UUserBlacklistVO, PageQueryArgs, QueryArgs> {

    List<UUserBlacklistExportVO> listForExport( QueryArgs args);


    /**
     * Uses a view object as the filter and returns a PageVO of the same view type.
     */
    PageVO<UUserBlacklistVO> listPages(UUserBlacklistVO uUserBlacklistVO);

    /**
     * Returns a single view object for one id.
     */
    UUserBlacklistVO getPage(Long id);

    /**
     * Takes an array of ids, while queryIds takes a List.
     */
    void deleteAll(Long[] ids);

    List<UUserBlacklistVO> queryIds(List<Long> ids);

    /**
     *
     * 根据手机号查询
     * @param uUserBlacklistVO
     * @return
     */
    UUserBlacklistVO getVo(UUserBlacklistVO uUserBlacklistVO);

}
