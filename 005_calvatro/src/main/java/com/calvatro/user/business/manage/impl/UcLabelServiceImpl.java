/*
 * Manages labels and keeps the figures on related records in step. Creating or deleting a label
 * recounts the labels of its group and writes that count to the group. Deleting a label also
 * soft-deletes every user binding to it through UcUserLabelService. Binding counts on labels are
 * changed in bulk through the mapper, and a read path builds the active groups with their active
 * labels. Label groups are reached through UcLabelGroupService.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.crm.model.po.UcLabelGroupVO;
import com.calvatro.crm.model.po.UcLabelPO;
import com.calvatro.crm.model.po.UcLabelVO;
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
    private UcLabelMapper mapper;

    @Lazy
    @Resource
    private UcLabelGroupService ucLabelGroupService;

    @Resource
    private UcUserLabelService ucUserLabelService;

    @Override
    protected UcLabelMapper getMapper() {
        return mapper;
    }

    @Override
    public Long addUcLabelWithTx(UcLabelDTO u) {
        // Name uniqueness is checked against every label, whatever its group, and a single match
        // rejects the add before anything is written.
        Integer nameExists = mapper.count(new Q("id").eq("name",u.getName()));
        if(nameExists>0){
            throw OdyExceptionFactory.businessException("010096");
        }
        Long id = addWithTx(u);
        // The recount runs after the insert, so the group's labelNum includes the new label.
        updateLabelNum(u);
        return id;
    }

    @Override
    public void deleteUcLabelWithTx(UcLabelDTO u) {
        deleteWithTx(u.getId());
        // Recounting after deleteWithTx lets the group's labelNum drop by the removed label. u
        // must carry groupId as well as id, since updateLabelNum reads it.
        updateLabelNum(u);
        List<Long> labelIdList = Lists.newArrayList();
        labelIdList.add(u.getId());
        // The deleted label's user bindings are soft-deleted, so no user keeps a binding to it.
        ucUserLabelService.batchUpdateUcUserLabelWithTx(labelIdList);
    }

    @Override
    public void updateUcLabelBindNumWithTx(List<UcLabelDTO> dtoList) {
        // A null or empty list skips the mapper call. Callers in UcUserLabelServiceImpl pass one
        // entry per label change, with a bindingNum of +1 or -1.
        if(CollectionUtils.isNotEmpty(dtoList)){
            mapper.updateBindNum(dtoList);
        }
    }

    @Override
    public List<UcLabelGroupDTO> queryUcLabelGroupList() {
        List<UcLabelGroupDTO> resultList = Lists.newArrayList();
        // Only groups with groupStatus 1 are loaded, highest id first, and the result keeps this
        // order.
        List<UcLabelGroupVO> ucLabelGroupVOList = ucLabelGroupService.list(new Q().selects("id","name").eq("groupStatus",1).desc("id"));
        if(CollectionUtils.isNotEmpty(ucLabelGroupVOList)){
            Long[] groupIds = ucLabelGroupVOList.stream().map(item -> item.getId()).toArray(Long[]::new);
            // One query fetches the active labels of all these groups at once, using the collected
            // ids in an IN clause.
            List<UcLabelDTO> ucLabelDTOList = mapper.listForEntity(new EQ(UcLabelDTO.class).selects("id","name","groupId").eq("labelStatus",1).in("groupId",groupIds));
            Map<Long,List<UcLabelDTO>> ucLabelMap = Maps.newHashMap();
            // If none of the groups has an active label, no group DTO is built and the method
            // returns an empty list.
            if(CollectionUtils.isNotEmpty(ucLabelDTOList)){
                // Labels are grouped by groupId. For example, labels a(5), b(5) and c(3) give
                // {5:[a,b], 3:[c]}.
                for(UcLabelDTO ucLabelDTO:ucLabelDTOList){
                    if(ucLabelMap.get(ucLabelDTO.getGroupId())==null){
                        List<UcLabelDTO> ucLabelInfoList = Lists.newArrayList();
                        ucLabelInfoList.add(ucLabelDTO);
                        ucLabelMap.put(ucLabelDTO.getGroupId(),ucLabelInfoList);
                    }else {
                        ucLabelMap.get(ucLabelDTO.getGroupId()).add(ucLabelDTO);
                    }
                }
                for(UcLabelGroupVO ucLabelGroupVO:ucLabelGroupVOList){
                    UcLabelGroupDTO ucLabelGroupDTO = new UcLabelGroupDTO();
                    ucLabelGroupDTO.setId(ucLabelGroupVO.getId());
                    ucLabelGroupDTO.setName(ucLabelGroupVO.getName());
                    // A group with no labels keeps whatever labelDTOList a new DTO starts with.
                    if(ucLabelMap.get(ucLabelGroupVO.getId())!=null){
                        ucLabelGroupDTO.setLabelDTOList(ucLabelMap.get(ucLabelGroupVO.getId()));
                    }
                    resultList.add(ucLabelGroupDTO);
                }
            }
        }
        return resultList;
    }

    /**
     * Counts the labels whose groupId matches u's and writes that number as the group's labelNum.
     * Only the id and labelNum fields of the group are updated.
     */
    public void updateLabelNum(UcLabelDTO u){
        //查询改标签组下的标签数量
        Integer labelNum = mapper.count(new Q("id").eq("groupId", u.getGroupId()));
        UcLabelGroupDTO ucLabelGroupDTO = new UcLabelGroupDTO();
        ucLabelGroupDTO.setId(u.getGroupId());
        ucLabelGroupDTO.setLabelNum(labelNum);
        ucLabelGroupService.updateFieldsByIdWithTx(ucLabelGroupDTO,"id", "labelNum");
    }
}
