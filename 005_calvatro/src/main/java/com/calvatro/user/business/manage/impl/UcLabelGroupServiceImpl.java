/*
 * Manages label groups on the generic entity service and adds a delete that also updates the
 * user-label links of the group's labels. The group row is deleted first. The group's labels are
 * then looked up through the label service, and their ids go to the user-label service in one
 * batch.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.calvatro.crm.model.po.UcLabelGroupPO;
import com.calvatro.crm.model.po.UcLabelGroupVO;
import com.calvatro.crm.model.po.UcLabelVO;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.ouser.center.model.dto.label.UcLabelGroupDTO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.user.business.dao.UcLabelGroupMapper;
import com.calvatro.user.business.manage.UcLabelGroupService;
import com.calvatro.user.business.manage.UcLabelService;
import com.calvatro.user.business.manage.UcUserLabelService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class UcLabelGroupServiceImpl extends EntityService<UcLabelGroupPO, IEntity, UcLabelGroupVO, PageQueryArgs, QueryArgs, UcLabelGroupMapper> implements UcLabelGroupService {
    @Resource
    private UcLabelGroupMapper mapper;
    @Resource
    private UcUserLabelService ucUserLabelService;
    /**
     * Injected lazily, so the label service is resolved on first use rather than when this bean is
     * built.
     */
    @Lazy
    @Resource
    private UcLabelService ucLabelService;

    @Override
    protected UcLabelGroupMapper getMapper() {
        return mapper;
    }

    @Override
    public void deleteUcLabelGroupWithTx(UcLabelGroupDTO u) {
        // The group is deleted by id before its labels are read; the label query filters only on
        // groupId, so it still finds the labels.
        this.deleteWithTx(u.getId());
        // 先查询该组下的所有标签，级联删除会员的标签关联表
        List<UcLabelVO> ucLabelVOList = ucLabelService.list((AbstractQueryFilterParam) new Q().selects("id").eq("groupId",u.getId()));
        // Only label ids are selected. A group with no labels skips the user-label update, while a
        // group with labels 4 and 7 sends [4, 7].
        if(CollectionUtils.isNotEmpty(ucLabelVOList)){
            List<Long> labelIdList = ucLabelVOList.stream()
                    .map(item -> item.getId())
                    .collect(Collectors.toList());
            ucUserLabelService.batchUpdateUcUserLabelWithTx(labelIdList);

        }
    }

}
