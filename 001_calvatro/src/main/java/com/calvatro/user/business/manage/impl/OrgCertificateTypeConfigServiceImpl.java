/*
 * Serves organization certificate type configs: paged lists of configs and of their change
 * records, adding records, creating a config after checking its name and type are unused, and
 * looking up which certificate types need audit and the name for a type. Every query goes through
 * the one injected mapper. Each paged method calls PageHelper.startPage directly before its mapper
 * query, because the paging applies to the next query run on the same thread. The mapper's Page
 * result then supplies both the rows and the total.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.page.PageResult;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.common.utils.SEQUtil;
import com.calvatro.user.business.dao.OrgCertificateTypeConfigMapper;
import com.calvatro.user.business.manage.OrgCertificateTypeConfigService;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.dto.OrgCertificateTypeConfigDTO;
import com.calvatro.user.model.dto.OrgCertificateTypeConfigRecordDTO;
import com.calvatro.user.model.po.OrgCertificateTypeConfigPO;
import com.calvatro.user.model.po.OrgCertificateTypeConfigRecordPO;
import com.calvatro.user.model.vo.OrgCertificateTypeConfigVO;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class OrgCertificateTypeConfigServiceImpl extends OdyEntityService<OrgCertificateTypeConfigPO, OrgCertificateTypeConfigVO, PageQueryArgs, QueryArgs, OrgCertificateTypeConfigMapper> implements OrgCertificateTypeConfigService {

    /**
     * The same mapper is handed to the OdyEntityService base class through getMapper, so
     * base-class queries and the custom ones here use one DAO.
     */
    @Resource
    private OrgCertificateTypeConfigMapper mapper;

    @Override
    protected OrgCertificateTypeConfigMapper getMapper() {
        return mapper;
    }

    @Override
    public PageResult<OrgCertificateTypeConfigPO> orgCertificateInfoPage(OrgCertificateTypeConfigDTO dto) {
        PageResult<OrgCertificateTypeConfigPO> pageResult = new PageResult<>();
        // Keep this directly before the mapper call, or another query would take the paging and
        // this one would return every row.
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        Page<OrgCertificateTypeConfigPO> page = mapper.orgCertificateInfoPage(dto);
        // On a null or empty page the PageResult is returned as constructed, so total and list
        // stay at PageResult's defaults.
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public PageResult<OrgCertificateTypeConfigRecordPO> orgCertificateRecordInfoPage(OrgCertificateTypeConfigRecordDTO dto) {
        PageResult<OrgCertificateTypeConfigRecordPO> pageResult = new PageResult<>();
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        Page<OrgCertificateTypeConfigRecordPO> page = mapper.orgCertificateRecordInfoPage(dto);
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            // Each numeric flag is turned into a label in place: 0 gives "不必填" (not required) or
            // "不审核" (no audit), and any other non-null value, e.g. 1, gives "必填" or "质检审核". A null
            // flag leaves its label unset.
            page.getResult().forEach(record -> {
                if (record.getCertificateNoStatus() != null) {
                    record.setCertificateNoStatusStr(record.getCertificateNoStatus() == 0 ? "不必填" : "必填");
                }
                if (record.getUpdateCertificateNoStatus() != null) {
                    record.setUpdateCertificateNoStatusStr(record.getUpdateCertificateNoStatus() == 0 ? "不必填" : "必填");
                }
                if (record.getCertificateAuditStatus() != null) {
                    record.setCertificateAuditStatusStr(record.getCertificateAuditStatus() == 0 ? "不审核" : "质检审核");
                }
                if (record.getUpdateCertificateAuditStatus() != null) {
                    record.setUpdateCertificateAuditStatusStr(record.getUpdateCertificateAuditStatus() == 0 ? "不审核" : "质检审核");
                }
            });
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());

        }
        return pageResult;
    }

    @Override
    public void addRecord(OrgCertificateTypeConfigRecordPO po) {
        // The record is passed through as is, with no checks or defaults set here.
        mapper.addRecord(po);
    }

    @Override
    public void addOrgCertificateTypeConfig(OrgCertificateTypeConfigDTO dto) {

        // The name is checked before the type, so a duplicate name throws before the type query
        // runs. VisibleException carries a message meant to be shown to the user.
        List<OrgCertificateTypeConfigPO> nameList = mapper.list(new Q().eq("certificate_name", dto.getCertificateName()));
        if (CollectionUtils.isNotEmpty(nameList)) {
            throw new VisibleException("当前已有对应的证照名称");
        }
        List<OrgCertificateTypeConfigPO> typeList = mapper.list(new Q().eq("certificateType", dto.getCertificateType()));
        if (CollectionUtils.isNotEmpty(typeList)) {
            throw new VisibleException("当前已有对应的证照类型");
        }
        // Two separate Date objects are created, so createTime and updateTime can differ by a few
        // milliseconds.
        dto.setUpdateTime(new Date());
        dto.setCreateTime(new Date());
        // Both usernames come from the user held by UserContainer for the current request.
        dto.setCreateUsername(UserContainer.getUserInfo().getUsername());
        dto.setUpdateUsername(UserContainer.getUserInfo().getUsername());
        // 默认是不可用
        dto.setIsAvailable(0);
        // Any id already in the dto is overwritten with a new UUID before the insert.
        dto.setId(SEQUtil.getUUID());
        mapper.addOrgCertificateTypeConfig(dto);
    }

    /**
     * @Description:获取证照类型列表
     */
    @Override
    public List<OrgCertificateTypeConfigPO>  getCertificateList() {
        List<OrgCertificateTypeConfigPO> needCertificateList = mapper.getCertificateList();
        return needCertificateList;
    }

    /**
     * Selects only the certificateType column of configs that are not deleted and whose
     * certificate_audit_status is exactly 1.
     */
    public List<String> getNeedAuditTypes() {
        Q q = new Q("certificateType")
                .eq("isDeleted", 0)
                .eq("certificate_audit_status", 1);
        List<OrgCertificateTypeConfigPO> poList = mapper.list(q);
        List<String> needCertificateList = poList.stream().map(OrgCertificateTypeConfigPO::getCertificateType).collect(Collectors.toList());
        return needCertificateList;
    }

    /**
     * Each call runs the getNeedAuditTypes query again, so a caller checking many values pays one
     * query per check.
     */
    public boolean isNeedAudit(String value) {
        if (getNeedAuditTypes().contains(value)) {
            return true;
        }
        return false;
    }

    public String getCertificateNameByValue(String value) {
        Q q = new Q("certificateName")
                .eq("isDeleted", 0)
                .eq("certificateType", value);
        // The Q selects only certificateName, so the returned object carries just that field.
        OrgCertificateTypeConfigPO po = mapper.get(q);
        return po.getCertificateName();
    }
}
