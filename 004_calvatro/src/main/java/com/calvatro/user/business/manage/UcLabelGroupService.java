/*
 * Extends IBaseService for label groups and adds a single delete that takes a UcLabelGroupDTO from
 * the ouser center label model.
 */
package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UcLabelGroupPO;
import com.calvatro.crm.model.po.UcLabelGroupVO;
import com.calvatro.ouser.center.model.dto.label.UcLabelGroupDTO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface UcLabelGroupService extends IBaseService<Long, UcLabelGroupPO, IEntity, UcLabelGroupVO,PageQueryArgs,QueryArgs> {

    /**
     * Takes the whole UcLabelGroupDTO, not a bare id, and returns nothing.
     */
    void deleteUcLabelGroupWithTx(UcLabelGroupDTO ucLabelGroup);
}
