/*
 * Binds the generic IBaseService to AuditResonConfigPO rows with Long ids and AuditResonConfigVO
 * views. It adds no methods, so all behaviour comes from that base interface.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.AuditResonConfigPO;
import com.calvatro.user.model.vo.AuditResonConfigVO;

public interface AuditResonConfigService extends IBaseService<Long, AuditResonConfigPO, IEntity, AuditResonConfigVO, PageQueryArgs, QueryArgs> {
}
