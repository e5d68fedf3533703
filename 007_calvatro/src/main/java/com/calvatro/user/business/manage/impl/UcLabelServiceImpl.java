/*
 * Manages customer labels and keeps each label group's stored label count in step with label
 * inserts and deletes. Adds reject duplicate names, deletes also update user label records through
 * UcUserLabelService, and both recount the label's group afterward through updateLabelNum. Basic
 * CRUD comes from EntityService, which reaches the data through getMapper. The group listing joins
 * active groups with their active labels in memory.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.crm.model.po.UcLabelGroupVO;
import com.calvatro.crm.model.po.UcLabelPO;
import com.calvatro.crm.model.po.UcLabelVO;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.label.UcLabelDTO;
import com.calvatro.ouser.center.model.dto.label.UcLabelGroupDTO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.user.business.dao.UcLabelMapper;
import com.calvatro.user.business.manage.UcLabelGroupService;
import com.calvatro.user.business.manage.UcLabelService;
import com.calvatro.user.business.manage.UcUserLabelService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class UcLabelServiceImpl extends EntityService<UcLabelPO, IEntity, UcLabelVO, PageQueryArgs, QueryArgs, UcLabelMapper> implements UcLabelService {

    @Resource
    private UcLabelMapper labelMapper;

    protected UcLabelMapper getLabelMapper() {
        return this.labelMapper;
    }

    @Lazy
    @Resource
    private UcLabelGroupService labelGroupService;

    @Resource
    private UcUserLabelService userLabelService;


    @Override
    public Long addUcLabelWithTx(UcLabelDTO entity) {
        // Any existing label with the same name, in any group, rejects the add with a business
        // exception.
        Integer count = labelMapper.count(new Q("id").eq("name", entity.getName()));
        if (count > 0){
            throw OdyExceptionFactory.businessException("010096");
        }
        // The insert runs before the recount, so the new label is included in the group's
        // labelNum.
        Long result = this.addWithTx(entity);
        updateLabelNum(entity);
        return result;
    }

    @Override
    public void deleteUcLabelWithTx(UcLabelDTO entity) {
        //标签管理：删除标签同时更新对应的用户标签
        deleteWithTx(entity.getId());
        // Deleting first keeps the removed label out of the recount; the entity must carry its
        // groupId as well as its id, because the recount uses the group id from the argument.
        updateLabelNum(entity);
        List<Long> labelIds = Lists.newArrayList();
        labelIds.add(entity.getId());
        // User label records for the deleted id are updated through a one-element id list.
        userLabelService.batchUpdateUcUserLabelWithTx(labelIds);
    }

    @Override
    public void updateUcLabelBindNumWithTx(List<UcLabelDTO> list) {

        // A null or empty list skips the mapper call.
        if (CollectionUtils.isNotEmpty(list)){
            labelMapper.updateBindNum(list);
        }

    }

    @Override
    public List<UcLabelGroupDTO> queryUcLabelGroupList() {
        List<UcLabelGroupDTO> result = Lists.newArrayList();
        // Only groups with groupStatus 1 are read, highest id first; that order is kept in the
        // result.
        List<UcLabelGroupVO> uclist = labelGroupService.list(new Q().selects("id", "name")
                .eq("groupStatus",1).desc("id"));
        if (CollectionUtils.isNotEmpty(uclist)){
            Long[] groupIds = uclist.stream().map(vo -> vo.getId()).toArray(Long[]::new);
            List<UcLabelDTO> list = labelMapper.listForEntity(new EQ<UcLabelDTO>(UcLabelDTO.class).selects("id", "name", "groupId")
                    .eq("labelStatus",1).in("groupId", groupIds));
            // Buckets labels by group id, e.g. labels (1, group 5), (2, group 7), (3, group 5)
            // give {5=[1, 3], 7=[2]}.
            Map<Long,List<UcLabelDTO>> labelMap = Maps.newHashMap();

            // Groups are only emitted inside this branch, so when none of the active groups has an
            // active label the result is empty; otherwise groups without labels appear with no
            // label list set.
            if (CollectionUtils.isNotEmpty(list)){
                for (UcLabelDTO dto : list){
                    if (labelMap.get(dto.getGroupId()) == null){
                        List<UcLabelDTO> lDTOList = Lists.newArrayList();
                        lDTOList.add(dto);
                        labelMap.put(dto.getGroupId(),lDTOList);
                    }else {
                        labelMap.get(dto.getGroupId()).add(dto);
                    }

                }
                for (UcLabelGroupVO vo : uclist){
                    UcLabelGroupDTO ucLabelGroupDTO = new UcLabelGroupDTO();
                    ucLabelGroupDTO.setId(vo.getId());
                    ucLabelGroupDTO.setName(vo.getName());
                    if(labelMap.get(vo.getId()) != null){
                        ucLabelGroupDTO.setLabelDTOList(labelMap.get(vo.getId()));
                    }
                    result.add(ucLabelGroupDTO);
                }
            }

        }
        return result;
    }

    public void updateLabelNum(UcLabelDTO entity) {
        // Counts every label row in the group, whatever its labelStatus, and writes that number to
        // the group's labelNum through the group service.
        Integer count = labelMapper.count(new Q("id").eq("groupId", entity.getGroupId()));
        //更新标签组中的标签数量
        UcLabelGroupDTO dto = new UcLabelGroupDTO();
        dto.setId(entity.getGroupId());
        dto.setLabelNum(count);
        labelGroupService.updateFieldsByIdWithTx(dto,"id","labelNum");
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return getLabelMapper();
    }

}
