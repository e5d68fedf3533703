/*
 * Spring service for entry terms records that keeps at most one active term per entry type in
 * effect at update time. Activating a term through an update deactivates the other active terms of
 * the same entry type. The update hook converts the incoming entity to a PO and runs that
 * deactivation. The injected mapper is handed to the base service for its queries and updates.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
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

@Service
public class EntryTermsManageImpl extends OdyEntityService<EntryTermsPO,EntryTermsVO,PageQueryArgs,QueryArgs,EntryTermsMapper> implements EntryTermsManage {

    @Resource
    private EntryTermsMapper entryTermsMapper;

    protected EntryTermsMapper getEntryTermsMapper() {
        return  entryTermsMapper;
    }

    /**
     * Only a status equal to the YES value triggers deactivation, so saving an inactive term
     * leaves the other terms of that entry type unchanged.
     */
    protected EntryTermsPO toEntryTermsPO(IEntity entryTermsEntity) {
        final EntryTermsPO po = toEntity(entryTermsEntity);
        if (TinyTypeEnum.YES.getValue().equals(po.getStatus())) {
            //将相同入驻入口类型的其他条款置为无效
            disableOtherTerms(po);
        }
        return po;
    }

    private void disableOtherTerms(EntryTermsPO po) {
        // Loads only the id column of active terms sharing the entry type; no id is excluded, so a
        // record that is already active is matched too.
        final List<EntryTermsVO> other = this.list(new com.calvatro.project.support.base.db.Q(new String[]{"id"}).eq("entryType", po.getEntryType()).eq("status", TinyTypeEnum.YES.getValue()));
        // The empty check skips issuing an update with an empty IN list.
        if (CollectionUtils.isNotEmpty(other)) {
            this.updateFieldsByParamWithTx(new UF("status", TinyTypeEnum.NOT.getValue()).in("id", other.stream().map(BaseVO::getId).collect(Collectors.toList())));
        }
    }

    /**
     * Update hook of the base service; the deactivation of other terms happens inside this call,
     * before the converted PO is returned.
     */
    protected IBaseId beforeUpdate(Object entity) throws Exception {
        return toEntryTermsPO((IEntity)entity);
    }

    /**
     * Supplies the injected mapper to the base class's generic select logic.
     */
    protected BaseSelectMapper getMapper() {
        return this.getEntryTermsMapper();
    }
}
