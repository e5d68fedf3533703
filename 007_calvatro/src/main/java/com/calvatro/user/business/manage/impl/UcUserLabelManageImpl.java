/*
 * Keeps the links between users and labels, using soft deletes that set isDeleted to 1, and keeps
 * each label's binding count in step through UcLabelService. The two user-facing changes, deleting
 * link rows by id and replacing one user's label set, both adjust the affected labels' counts by
 * plus or minus one. Both then publish an OUSER_UPDATE message carrying the affected user ids and
 * the current company id, so other consumers can refresh those users. The label-wide soft delete
 * touches links only and changes no counts or messages.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.crm.model.po.UcUserLabelPO;
import com.calvatro.crm.model.po.UcUserLabelVO;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.ouser.center.model.dto.label.UcLabelDTO;
import com.calvatro.ouser.center.model.dto.label.UcUserLabelDTO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.user.business.dao.UcUserLabelMapper;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UcLabelService;
import com.calvatro.user.business.manage.UcUserLabelService;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inherited list and batchAddWithTx calls work through the mapper returned by getMapper.
 */
@Service
public class UcUserLabelManageImpl extends EntityService<UcUserLabelPO, IEntity, UcUserLabelVO, PageQueryArgs, QueryArgs, UcUserLabelMapper> implements UcUserLabelService {

    @Resource
    private UcUserLabelMapper ucUserLabelMapper;

    @Autowired
    private UcLabelService ucLabelService;

    @Autowired
    private SendMqService sendMqService;

    protected UcUserLabelMapper getUcUserLabelMapper(){
        return this.ucUserLabelMapper;
    }

    @Override
    public void batchUpdateUcUserLabelWithTx(List<Long> labelIds) {
        if (CollectionUtils.isNotEmpty(labelIds)){
            UcUserLabelPO po = new UcUserLabelPO();
            po.setIsDeleted(1);
            this.ucUserLabelMapper.update(new UpdateParam(po).in("labelId", labelIds.toArray())
                    .withUpdateFields("updateUserid","updateUsername","updateTime","isDeleted"));
        }
    }

    @Override
    public List<UcUserLabelVO> listUcUserLabel(Long userId) {
        return ucUserLabelMapper.listUcUserLabelByUserId(userId);
    }

    @Override
    public void deleteByIdsWithTx(List<Long> ids) {
        List<UcUserLabelVO> ucUserLabelVOList = list(new Q().in("id",ids).selects("id","labelId","userId"));
        UcUserLabelPO po = new UcUserLabelPO();
        po.setIsDeleted(1);
        this.ucUserLabelMapper.update(new UpdateParam(po).in("id", ids)
                .withUpdateFields("updateUserid","updateUsername","updateTime","isDeleted"));

        // One minus-one entry is built per deleted row, so two deleted rows on the same label give
        // two entries for that label.
        List<UcLabelDTO> labelDTOS = ucUserLabelVOList.stream().map(it -> new UcLabelDTO(it.getLabelId(),-1)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(labelDTOS)){
            ucLabelService.updateUcLabelBindNumWithTx(labelDTOS);
        }

        // The message is sent even when no rows matched, and then carries an empty user list.
        ImmutableMap all = ImmutableMap.of("userIds", ucUserLabelVOList.stream().map(UcUserLabelVO::getUserId).collect(Collectors.toList()), "companyId",SystemContext.getCompanyId());
        sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE,all);
    }

    @Override
    public void updateUcUserLabelWithTx(UcUserLabelDTO ucUserLabelDTO) {
        List<UcLabelDTO> labelDTOS = Lists.newArrayList();
        List<Long> labelIds = listUcUserLabel(ucUserLabelDTO.getUserId()).stream().map(UcUserLabelVO::getLabelId).collect(Collectors.toList());
        List<Long> dbCheckedLabels = ucUserLabelDTO.getLabelIds();
        // For example, current labels [1,2,3] and requested [2,3,4] give addIds {4} and deleteIds
        // {1}; copying into sets drops any repeated ids.
        Set<Long> addIds = Sets.newHashSet(org.apache.commons.collections.CollectionUtils.subtract(dbCheckedLabels, labelIds));
        Set<Long> deleteIds = Sets.newHashSet(org.apache.commons.collections.CollectionUtils.subtract(labelIds, dbCheckedLabels));

        if (addIds != null && addIds.size() > 0) {
            addIds.forEach(it -> {
                UcLabelDTO labelDTO = new UcLabelDTO();
                labelDTO.setId(it);
                labelDTO.setBindingNum(1);
                labelDTOS.add(labelDTO);
            });
            Long companyId = SystemContext.getCompanyId();
            // New link rows carry only the label, user and company; the other columns are left for
            // batchAddWithTx and the table to supply.
            List<UcUserLabelPO> ucUserLabelList = addIds.stream().map(it -> {
                UcUserLabelPO ucUserLabelPO = new UcUserLabelPO();
                ucUserLabelPO.setLabelId(it);
                ucUserLabelPO.setUserId(ucUserLabelDTO.getUserId());
                ucUserLabelPO.setCompanyId(companyId);
                return ucUserLabelPO;
            }).collect(Collectors.toList());

            this.batchAddWithTx(ucUserLabelList);
        }

        if (deleteIds != null && deleteIds.size() > 0) {
            deleteIds.forEach(it -> {
                UcLabelDTO labelDTO = new UcLabelDTO();
                labelDTO.setId(it);
                labelDTO.setBindingNum(-1);
                labelDTOS.add(labelDTO);
            });
            UcUserLabelPO po = new UcUserLabelPO();
            po.setIsDeleted(1);
            // The delete is scoped to this user, so other users' links to the same labels stay
            // active.
            this.ucUserLabelMapper.update(new UpdateParam(po).eq("userId", ucUserLabelDTO.getUserId()).in("labelId", deleteIds)
                    .withUpdateFields("updateUserid","updateUsername","updateTime","isDeleted"));
        }

        // labelDTOS holds the plus-one entries for added labels and the minus-one entries for
        // removed ones, so a single count update covers both.
        if (CollectionUtils.isNotEmpty(labelDTOS)){
            ucLabelService.updateUcLabelBindNumWithTx(labelDTOS);
        }

        // The message is sent even when nothing changed.
        ImmutableMap all = ImmutableMap.of("userIds", Lists.newArrayList(ucUserLabelDTO.getUserId()), "companyId",SystemContext.getCompanyId());
        sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE,all);
    }


    @Override
    protected BaseSelectMapper getMapper() {
        return this.getUcUserLabelMapper();
    }
}
