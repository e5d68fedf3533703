/*
 * MyBatis mapper for certificate message records: a paged query filtered by
 * CertificateMessageRecordDTO and an insert through InsertParam.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.user.model.dto.CertificateMessageRecordDTO;
import com.calvatro.user.model.vo.CertificateMessageRecordVO;
import com.github.pagehelper.Page;

public interface CertificateMessageRecordMapper {

    /**
     * Returns a PageHelper Page, so paging applies when a page was started before the call.
     */
    Page<CertificateMessageRecordVO> queryCertificateMessageRecord(CertificateMessageRecordDTO dto);

    int add(InsertParam insertParam);
}
