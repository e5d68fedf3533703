/*
 * Maintains user-to-label bindings as soft-deleted rows and keeps each label's binding count in
 * step through UcLabelService. Replacing a user's labels compares the stored label ids with the
 * requested ones. It inserts the new bindings, soft-deletes the dropped ones and sends +1 or -1
 * per label to the count update. It then publishes an OUSER_UPDATE message with the user ids and
 * company id. Deleting bindings by id follows the same pattern. Removing all bindings of given
 * labels only soft-deletes rows, with no count change and no message.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.crm.model.po.UcUserLabelPO;
import com.calvatro.crm.model.po.UcUserLabelVO;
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

@Service
public class UcUserLabelServiceImpl extends EntityService<UcUserLabelPO, IEntity, UcUserLabelVO, PageQueryArgs, QueryArgs, UcUserLabelMapper> implements UcUserLabelService {
    @Resource
    private UcUserLabelMapper mapper;

    @Autowired
    private UcLabelService ucLabelService;

    @Autowired
    private SendMqService sendMqService;

    @Override
    protected UcUserLabelMapper getMapper() {
        return mapper;
    }

    @Override
    public void batchUpdateUcUserLabelWithTx(List<Long> labelIdList) {
        // A null or empty list does nothing. Otherwise every binding of any listed label is
        // flagged deleted, whatever the user.
        if(CollectionUtils.isNotEmpty(labelIdList)){
            //删除用户标签关联表
            UcUserLabelPO ucUserLabelPO = new UcUserLabelPO();
            ucUserLabelPO.setIsDeleted(1);
            mapper.update(new UpdateParam(ucUserLabelPO)
                    .in("labelId", labelIdList.toArray())
                    .withUpdateFields("updateUserid", "updateUsername",
                            "updateTime", "isDeleted"));
        }
    }

    @Override
    public List<UcUserLabelVO> listUcUserLabel(Long userId) {
        List<UcUserLabelVO> ucUserLabelVoList = mapper.listUcUserLabelByUserId(userId);
        return ucUserLabelVoList;
    }

    @Override
    public void deleteByIdsWithTx(List<Long> ids) {
        // Rows are read before the soft delete, so their labelId and userId are still at hand for
        // the count update and the message.
        List<UcUserLabelVO> ucUserLabelVos = list(new Q()
                .in("id", ids)
                .selects("id", "labelId", "userId")
        );
        //删除用户标签关联表
        UcUserLabelPO ucUserLabelPO = new UcUserLabelPO();
        ucUserLabelPO.setIsDeleted(1);
        mapper.update(new UpdateParam(ucUserLabelPO)
                .in("id", ids)
                .withUpdateFields("updateUserid", "updateUsername",
                        "updateTime", "isDeleted"));
        //更新标签关联用户数
        List<UcLabelDTO> dtoList = ucUserLabelVos.stream().map(vo -> new UcLabelDTO(vo.getLabelId(),-1)).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(dtoList)){
            ucLabelService.updateUcLabelBindNumWithTx(dtoList);
        }

        // 会员标签改变,发送mq通知ouser中台
        List<Long> userIds = ucUserLabelVos.stream().map(UcUserLabelVO::getUserId).collect(Collectors.toList());
        // companyId comes from SystemContext for the current call.
        ImmutableMap map = ImmutableMap.of("userIds",userIds,"companyId",SystemContext.getCompanyId());
        sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
    }

    @Override
    public void updateUcUserLabelWithTx(UcUserLabelDTO ucUserLabelDTO) {
        List<UcLabelDTO> dtoList = Lists.newArrayList();
        // The requested labelIds are the full set the user should end up with, not a change list.
        // The current set is read through the mapper query for this user.
        List<UcUserLabelVO> ucUserLabelVoList = listUcUserLabel(ucUserLabelDTO.getUserId());
        List<Long> oldLabelIdList = ucUserLabelVoList.stream().map(UcUserLabelVO::getLabelId).collect(Collectors.toList());
        List<Long> newLabelIdList = ucUserLabelDTO.getLabelIds();
        // Example: old [1,2] and new [2,3] give insertSet {3} and deleteSet {1}, and label 2 is
        // left alone. The sets drop repeated ids.
        Set<Long> insertSet = Sets.newHashSet(org.apache.commons.collections.CollectionUtils.subtract(newLabelIdList,oldLabelIdList));
        Set<Long> deleteSet = Sets.newHashSet(org.apache.commons.collections.CollectionUtils.subtract(oldLabelIdList,newLabelIdList));
        //新增
        if(insertSet!=null && insertSet.size()>0){
            insertSet.forEach(item->{
                UcLabelDTO insertDto = new UcLabelDTO();
                insertDto.setId(item);
                // Each added label gets +1 in the count update.
                insertDto.setBindingNum(1);
                dtoList.add(insertDto);
            });
            Long companyId = SystemContext.getCompanyId();
            List<UcUserLabelPO> addPoList = insertSet.stream().map(item -> {
                UcUserLabelPO addPo = new UcUserLabelPO();
                addPo.setLabelId(item);
                addPo.setUserId(ucUserLabelDTO.getUserId());
                addPo.setCompanyId(companyId);
                return addPo;
            }).collect(Collectors.toList());
            // New rows carry the label, the user and the current company id.
            batchAddWithTx(addPoList);
        }
        //删除
        if(deleteSet!=null && deleteSet.size()>0){
            deleteSet.forEach(item->{
                UcLabelDTO insertDto = new UcLabelDTO();
                insertDto.setId(item);
                // Each dropped label gets -1 in the count update.
                insertDto.setBindingNum(-1);
                dtoList.add(insertDto);
            });
            UcUserLabelPO ucUserLabelPO = new UcUserLabelPO();
            ucUserLabelPO.setIsDeleted(1);
            // Only this user's rows for the dropped labels are flagged. Other users' bindings to
            // the same labels stay as they are.
            mapper.update(new UpdateParam(ucUserLabelPO)
                    .eq("userId",ucUserLabelDTO.getUserId())
                    .in("labelId",deleteSet)
                    .withUpdateFields("updateUserid", "updateUsername",
                            "updateTime", "isDeleted"));
        }
        //更新标签绑定用户数量
        if(CollectionUtils.isNotEmpty(dtoList)){
            // For the example above, one call sends (3,+1) and (1,-1).
            ucLabelService.updateUcLabelBindNumWithTx(dtoList);
        }

        // 会员标签改变,发送mq通知ouser中台
        ImmutableMap map = ImmutableMap.of("userIds", Lists.newArrayList(ucUserLabelDTO.getUserId()),"companyId",SystemContext.getCompanyId());
        // The message is sent even when no label changed, and its userIds list holds only this
        // user.
        sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);
    }
}
