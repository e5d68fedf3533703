/*
 * Mapper for certificate audit log rows: single and batch inserts through InsertParam wrappers,
 * and a paged log query.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.user.model.dto.OrgCertificateAuditLogDTO;
import com.github.pagehelper.Page;

public interface OrgCertificateAuditTypeLogMapper {

    int add(InsertParam insertParam);

    int batchAdd(BatchInsertParam batchInsertParam);

    /**
     * Returns a raw Page, so the row type is fixed only by the mapped SQL's result mapping.
     */
    Page queryCertificateAuditLog(OrgCertificateAuditLogDTO dto);
}
