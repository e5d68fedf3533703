/*
 * Extends IBaseService for user labels with a batch update by user ids, a list read, a delete by
 * ids, and a single update.
 */
package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UcUserLabelPO;
import com.calvatro.crm.model.po.UcUserLabelVO;
import com.calvatro.ouser.center.model.dto.label.UcUserLabelDTO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface UcUserLabelService extends IBaseService<Long, UcUserLabelPO, IEntity, UcUserLabelVO,PageQueryArgs,QueryArgs> {

    void batchUpdateUcUserLabelWithTx(List<Long> userIds);

    /**
     * Takes a single Long value and returns a list of UcUserLabelVO; compare deleteByIdsWithTx,
     * which takes a list of Long.
     */
    List<UcUserLabelVO> listUcUserLabel(Long ucUserLabelBO);

    void deleteByIdsWithTx(List<Long> ucUserLabelDTO);

    void updateUcUserLabelWithTx(UcUserLabelDTO ucUserLabelBO);
}
