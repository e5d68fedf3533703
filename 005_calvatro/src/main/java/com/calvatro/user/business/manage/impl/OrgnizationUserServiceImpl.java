/*
 * Manages which users belong to which organizations, storing the links as UOrgnizationUserPO rows
 * through OrgnizationUserMapper and looking up organizations through OrgnizationMapper. The read
 * methods pass their arguments straight to mapper queries. Batch add builds one link row per user
 * id for a single organization. Move soft-deletes all of a user's links before inserting a single
 * new one.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.OrgnizationMapper;
import com.calvatro.user.business.dao.OrgnizationUserMapper;
import com.calvatro.user.business.manage.OrgnizationUserService;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.UOrgnizationPO;
import com.calvatro.user.model.po.UOrgnizationUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UOrgnizationDTO;
import com.calvatro.user.model.vo.UOrgnizationUserVO;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgnizationUserServiceImpl
        extends OdyEntityService<UOrgnizationUserPO, UOrgnizationUserVO, PageQueryArgs, QueryArgs, OrgnizationUserMapper>
        implements OrgnizationUserService {

    @Autowired
    OrgnizationUserMapper orgnizationUserMapper;
    @Autowired
    OrgnizationMapper orgnizationMapper;


    /**
     * Hands this mapper to the OdyEntityService base class.
     */
    @Override
    protected OrgnizationUserMapper getMapper() {
        return orgnizationUserMapper;
    }

    @Override
    public List<UOrgnizationPO> listByUser(User user) {
        return orgnizationMapper.listByUser(user);
    }

    @Override
    public List<UOrgnizationUserVO> listOrgnizationUser(List<Long> userIds) {
        return orgnizationUserMapper.listOrgnizationUser(userIds);
    }

    @Override
    public List<UOrgnizationUserVO> listOrgnizationUserByParams(UOrgnizationDTO param) {
        return orgnizationUserMapper.listOrgnizationUserByParams(param);
    }

    @Override
    public void batchAddOrgUserWithTx(UOrgnizationUserVO param) {
        // Each user id becomes one row in the same organization, marked available (1) and not a
        // director. For example, user ids [5, 7] with organization 3 give the rows (5, 3) and (7,
        // 3). An empty id list gives an empty batch.
        Long orgnizationId = param.getOrgnizationId();
        List<UOrgnizationUserPO> orgUsers = param.getUserIds().stream().map(userId -> {
            UOrgnizationUserPO po = new UOrgnizationUserPO();
            po.setUserId(userId);
            po.setOrgnizationId(orgnizationId);
            po.setIsAvailable(1);
            po.setIsDirector(TinyTypeEnum.NOT.getValue());
            return po;
        }).collect(Collectors.toList());
        batchAddWithTx(orgUsers);
    }

    @Override
    public void deleteWithTx(UOrgnizationUserVO param) {
        // The delete criteria come entirely from param, which batchDelete receives unchanged.
        orgnizationUserMapper.batchDelete(param);
    }

    @Override
    public void moveWithTx(UOrgnizationUserVO param) {
        // The soft delete by user_id has to run before the insert, because in the reverse order
        // the update would also mark the new row deleted. It hits every link the user has, so a
        // user in several organizations ends up in only the new one.
        Long userId = param.getUserId();
        // 删除员工在组织架构的关联关系，直接把is_deleted改成1
        orgnizationUserMapper.updateField((UpdateFieldParam) new UF().update("is_deleted",1).eq("user_id", param.getUserId()));

        // 添加新关联关系
        UOrgnizationUserPO po = new UOrgnizationUserPO();
        po.setUserId(userId);
        po.setOrgnizationId(param.getOrgnizationId());
        // A missing director flag defaults to NOT instead of being stored as null.
        if (param.getIsDirector() != null) {
            po.setIsDirector(param.getIsDirector());
        }
        else {
            po.setIsDirector(TinyTypeEnum.NOT.getValue());
        }
        orgnizationUserMapper.add(new InsertParam(po));
    }
}
