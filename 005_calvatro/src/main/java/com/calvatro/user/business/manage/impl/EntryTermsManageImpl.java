/*
 * Manages entry terms on top of the generic OdyEntityService, which it gives its mapper and whose
 * update hook it overrides. When an update sets a term's status to enabled, every term of the same
 * entry type that is currently enabled is first switched to not-in-use. This applies the
 * one-enabled-term-per-type rule described on checkOnlyStartEntry.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.EntryTermsMapper;
import com.calvatro.user.business.manage.EntryTermsManage;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.EntryTermsPO;
import com.calvatro.user.model.vo.EntryTermsVO;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 入驻条款
 */
@Service
public class EntryTermsManageImpl extends OdyEntityService<EntryTermsPO, EntryTermsVO, PageQueryArgs, QueryArgs, EntryTermsMapper>
        implements EntryTermsManage {

    @Resource
    private EntryTermsMapper mapper;

    @Override
    protected EntryTermsMapper getMapper() {
        // Gives the base service the injected mapper for its generic queries and updates.
        return this.mapper;
    }

    @Override
    protected EntryTermsPO beforeUpdate(IEntity u) {
        // The payload is converted first, so the status and entry type checked below come from the
        // incoming update.
        EntryTermsPO po = toEntity(u);
        // Only an enabling update triggers the check. With the constant on the left, a null status
        // simply evaluates to false.
        if (TinyTypeEnum.YES.getValue().equals(po.getStatus())) {
            checkOnlyStartEntry(po);
        }
        return po;
    }

    /**
     * 检测入驻类型只有一个启动条款
     * 其它启动版本设置为"不使用"
     */
    private void checkOnlyStartEntry(EntryTermsPO po) {
        // Collects the ids of all enabled terms for this entry type, which includes the term being
        // updated if it was already enabled.
        List<EntryTermsVO> list = list(new Q("id")
                .eq("entryType", po.getEntryType()).eq("status", TinyTypeEnum.YES.getValue()));
        if (CollectionUtils.isNotEmpty(list)) {
            // All matching ids are set to NOT in a single update, and no update is issued when
            // none are enabled.
            updateFieldsByParamWithTx(new UF("status", TinyTypeEnum.NOT.getValue())
                    .in("id", list.stream().map(BaseVO::getId).collect(Collectors.toList())));
        }
    }
}
