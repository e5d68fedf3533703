/*
 * Stores and maintains an organization's certificate records through one injected
 * OrgCertificateMapper. It can list an org's certificates, add a single one, or reconcile a
 * submitted full list against the stored rows by inserting, updating and deleting. Every write
 * first converts the request VO to a PO through one helper, which also stamps the creator name
 * from the current user context.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.MerchantOrgCertificateAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;
import com.calvatro.user.model.vo.OrgCertificateVO;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 商户证照接口 实现类
 *
 */
@Service
public class MerchantOrgCertificateManageImpl extends EntityService<OrgCertificatePO, IEntity, OrgCertificateVO, PageQueryArgs, QueryArgs, OrgCertificateMapper> implements MerchantOrgCertificateManage {

    /**
     * The single mapper instance that backs every query and write here, and also the EntityService
     * base through getMapper.
     */
    @Resource
    private OrgCertificateMapper orgCertificateMapper;

    public OrgCertificateMapper getOrgCertificateMapper() {
        return this.orgCertificateMapper;
    }

    @Override
    public PageResult<MerchantOrgCertificateResultVO> queryMerchantOrgCertificateByOrgId(Long orgId) {
        // Only the list is filled: every row for the org comes back in one result, and no paging
        // values are set here.
        PageResult pageResult = new PageResult();
        pageResult.setListObj(orgCertificateMapper.queryOrgCertificateByOrgId(orgId));
        return pageResult;
    }

    @Override
    public long addMerchantOrgCertificateWithTx(MerchantOrgCertificateAddRequestVO requestVO) {
        OrgCertificatePO po = toOrgCertificatePO(requestVO);
        // The returned id is whatever the PO holds after the insert call, so it is read from the
        // same object passed in.
        orgCertificateMapper.addOrgCertificate(po);
        return po.getId();
    }

    @Override
    public void batchEditMerchantOrgCertificate(List<MerchantOrgCertificateAddRequestVO> requestVOList) {
        //商品证照信息不提供多次修改，因此需要根据orgId查询出证照信息，然后分出新增，修改和删除三类。
        Long orgId = requestVOList.get(0).getOrgId();
        // The org id is taken from the first element only, so every element is treated as
        // belonging to that org, and an empty list fails at get(0).
        List<MerchantOrgCertificateResultVO> dbList = orgCertificateMapper.queryOrgCertificateByOrgId(orgId);
        // Defaults to an empty list so the loops below still run when the org has no stored rows.
        List<Long> dbIds = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dbList)) {
            dbIds = dbList.stream().map(MerchantOrgCertificateResultVO::getId).collect(Collectors.toList());
        }
        List<MerchantOrgCertificateAddRequestVO> addList = Lists.newArrayList();
        List<MerchantOrgCertificateAddRequestVO> updateList = Lists.newArrayList();
        List<Long> deleteList = Lists.newArrayList();
        List<Long> requestIds = Lists.newArrayList();

        // Example: stored ids {1,2,3} and request ids {null,2,5} give null as an add and 2 as an
        // update. Id 5 is neither added nor updated, and ids 1 and 3 are deleted.
        for (MerchantOrgCertificateAddRequestVO vo : requestVOList) {
            if (vo.getId() != null) {
                requestIds.add(vo.getId());
                if (dbIds.contains(vo.getId())) {
                    //update
                    updateList.add(vo);
                }
            } else {
                //add
                addList.add(vo);
            }
        }
        // A stored row is deleted only when the request leaves its id out.
        for (Long dbId : dbIds) {
            if (!requestIds.contains(dbId)) {
                //delete
                deleteList.add(dbId);
            }
        }
        //step1：add
        if (CollectionUtils.isNotEmpty(addList)) {
            // New rows are never in dbIds, so the delete step cannot remove them.
            addList.forEach(vo -> {
                OrgCertificatePO po = toOrgCertificatePO(vo);
                orgCertificateMapper.addOrgCertificate(po);
            });
        }
        //step2: update
        if (CollectionUtils.isNotEmpty(updateList)) {
            updateList.forEach(vo -> {
                OrgCertificatePO po = toOrgCertificatePO(vo);
                // The update writes every mapped field, including the creator name from the
                // current user.
                orgCertificateMapper.updateOrgCertificateById(po);
            });
        }
        //step3: delete
        if (CollectionUtils.isNotEmpty(deleteList)) {
            deleteList.forEach(id -> {
                orgCertificateMapper.deleteOrgCertificateById(id);
            });
        }
    }

    /**
     * Copies the request fields one to one; for adds the id stays null.
     */
    private OrgCertificatePO toOrgCertificatePO(MerchantOrgCertificateAddRequestVO vo) {
        OrgCertificatePO po = new OrgCertificatePO();
        po.setId(vo.getId());
        po.setOrgId(vo.getOrgId());
        po.setCertificateName(vo.getCertificateName());
        po.setCertificateType(vo.getCertificateType());
        po.setDescription(vo.getDescription());
        po.setFileUrl(vo.getFileUrl());
        po.setPeriodBegin(vo.getPeriodBegin());
        po.setPeriodEnd(vo.getPeriodEnd());
        // Uses the username, or the nickname when the username is null.
        po.setCreateUsername(UserContainer.getUserInfo().getUsername() == null ? UserContainer.getUserInfo().getNickname() : UserContainer.getUserInfo().getUsername());
        return po;
    }

    @Override
    public BaseSelectMapper getMapper() {
        // Hands the base class the same mapper used above.
        return getOrgCertificateMapper();
    }
}
