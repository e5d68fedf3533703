/*
 * Pages through certificate message records with PageHelper and stores new records through the
 * mapper, wrapping each entity in an InsertParam.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.CertificateMessageRecordMapper;
import com.calvatro.user.business.manage.CertificateMessageRecordManage;
import com.calvatro.user.model.dto.CertificateMessageRecordDTO;
import com.calvatro.user.model.po.CertificateMessageRecordPO;
import com.calvatro.user.model.vo.CertificateMessageRecordVO;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CertificateMessageRecordManageImpl implements CertificateMessageRecordManage {

    @Autowired
    CertificateMessageRecordMapper certificateMessageRecordMapper;

    @Override
    public PageResult<CertificateMessageRecordVO> queryCertificateMessageRecord(CertificateMessageRecordDTO dto) {
        PageResult<CertificateMessageRecordVO> pageResult = new PageResult<>();
        // PageHelper applies paging to the next query on the current thread, so this call must
        // come immediately before the mapper query.
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        Page<CertificateMessageRecordVO> page = certificateMessageRecordMapper.queryCertificateMessageRecord(dto);
        // With a null or empty page, the PageResult is returned with its total and list left
        // unset.
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            // The long total is narrowed to int.
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public void addCertificateMessageRecord(CertificateMessageRecordPO po) {
        certificateMessageRecordMapper.add(new InsertParam(po));
    }
}
