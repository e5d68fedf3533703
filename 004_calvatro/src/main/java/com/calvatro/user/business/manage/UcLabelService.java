/*
 * Extends IBaseService for labels with an add that returns a Long, a delete, a batch bind-number
 * update, and a group listing that takes no parameters.
 */
package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UcLabelPO;
import com.calvatro.crm.model.po.UcLabelVO;
import com.calvatro.ouser.center.model.dto.label.UcLabelDTO;
import com.calvatro.ouser.center.model.dto.label.UcLabelGroupDTO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface UcLabelService extends IBaseService<Long, UcLabelPO, IEntity, UcLabelVO,PageQueryArgs,QueryArgs> {

    Long addUcLabelWithTx(UcLabelDTO ucLabel);

    void deleteUcLabelWithTx(UcLabelDTO ucLabel);

    /**
     * Takes a list, so several labels change in one call.
     */
    void updateUcLabelBindNumWithTx(List<UcLabelDTO> ucLabelDTOList);

    /**
     * Takes no arguments and returns group DTOs rather than labels.
     */
    List<UcLabelGroupDTO> queryUcLabelGroupList();
}
