/*
 * Manages enterprise organisations: paged enterprise lookups with related-organisation counts,
 * base info with certificates sorted by type, and binding or unbinding child enterprises and
 * merchants under a base enterprise. Binding validates the ids, refuses ids already under another
 * parent, writes the new parent by orgId, then moves the affected departments. Enterprise binds
 * and unbinds also renumber the level of the whole subtree below each moved enterprise, and no
 * level may pass 5. Unbinding clears the parent field and moves departments to the node with id 1;
 * unbound enterprises restart at level 1.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.user.business.dao.EnterpriseMapper;
import com.calvatro.user.business.dao.EnterpriseOrgInfoMapper;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.EnterpriseManage;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.model.dto.EnterpriseInDTO;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.po.EnterpriseOrgInfoPO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.EnterpriseCertificateVO;
import com.calvatro.user.model.vo.EnterpriseVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

@Service
public class EnterpriseManageImpl implements EnterpriseManage {

    @Resource
    private EnterpriseMapper enterpriseMapper;

    @Resource
    private MerchantOrgCertificateManage merchantOrgCertificateManage;

    @Resource
    private OrgInfoMapper orgInfoMapper;

    @Resource
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Resource
    private EnterpriseOrgInfoMapper enterpriseOrgInfoMapper;

    @Resource
    private DepartmentService departmentService;

    @Override
    public PageResult<EnterpriseVO> queryEnterpriseInfoPage(EnterpriseInDTO enterpriseInDTO) {
        PageResult<EnterpriseVO> pageResult = new PageResult<>();
        // PageHelper pages only the next mapper query on this thread, so this call must come right
        // before the query; the result can then be cast to Page, which carries the total.
        PageHelper.startPage(enterpriseInDTO.getCurrentPage(), enterpriseInDTO.getItemsPerPage());
        Page<EnterpriseVO> page = (Page<EnterpriseVO>) enterpriseMapper.queryEnterpriseInfoPage(enterpriseInDTO);
        List<EnterpriseVO> resultList = page.getResult();
        if (page != null && CollectionUtils.isNotEmpty(resultList)) {
            // The ids of the current page are used to fetch both related counts in two batch
            // queries instead of one query per row.
            List<Long> orgIds = resultList.stream().map(EnterpriseVO::getId).collect(Collectors.toList());
            List<EnterpriseVO> enterpriseCount = enterpriseMapper.getRelEnterpriseCountsByOrgIds(orgIds);
            List<EnterpriseVO> merchantCount = enterpriseMapper.getRelMerchantCountsByOrgIds(orgIds);
            // Collectors.toMap throws on a duplicate key, so each count query must return at most
            // one row per org id.
            Map<Long, Integer> enterpriseCountMap = enterpriseCount.stream().collect(Collectors.toMap(EnterpriseVO::getId, EnterpriseVO::getRelOrgCounts));
            Map<Long, Integer> merchantCountMap = merchantCount.stream().collect(Collectors.toMap(EnterpriseVO::getId, EnterpriseVO::getRelOrgCounts));
            resultList.forEach(enterprise -> {
                // Counts default to 0 so that an enterprise missing from the count results shows
                // zero, not null; e.g. ids [10, 11] with counts only for 10 leave 11 at 0 and 0.
                enterprise.setRelOrgCounts(0);
                enterprise.setRelMerchantCounts(0);
                if (enterpriseCountMap.containsKey(enterprise.getId())) {
                    enterprise.setRelOrgCounts(enterpriseCountMap.get(enterprise.getId()));
                }
                if (merchantCountMap.containsKey(enterprise.getId())) {
                    enterprise.setRelMerchantCounts(merchantCountMap.get(enterprise.getId()));
                }
            });
        }
        if (page != null) {
            // The total from PageHelper is a long and is cast to int here.
            pageResult.setTotal(((int) page.getTotal()));
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public EnterpriseVO queryEnterpriseBaseInfoByOrgId(Long orgId) {
        EnterpriseVO vo = enterpriseMapper.queryEnterpriseBaseInfoByOrgId(orgId);
        // Certificates are fetched only when the base record exists; an unknown org id returns
        // null without a second lookup.
        if (vo != null) {
            EnterpriseCertificateVO enterpriseCertificateVO = queryEnterpriseCertificateByOrgId(orgId);
            vo.setEnterpriseCertificateVO(enterpriseCertificateVO);
        }
        return vo;
    }

    @Override
    public EnterpriseCertificateVO queryEnterpriseCertificateByOrgId(Long orgId) {
        // Stays null when the organisation has no certificate rows, so callers can get a null
        // certificate object.
        EnterpriseCertificateVO vo = null;
        PageResult<MerchantOrgCertificateResultVO> pageResult = merchantOrgCertificateManage.queryMerchantOrgCertificateByOrgId(orgId);
        List<MerchantOrgCertificateResultVO> list = pageResult.getListObj();
        if (CollectionUtils.isNotEmpty(list)) {
            vo = new EnterpriseCertificateVO();
            List<MerchantOrgCertificateResultVO> certificateList = Lists.newArrayList();
            for (MerchantOrgCertificateResultVO resultVO : list) {
                // A business licence fills five fields, the three ID-card types each fill one
                // image URL, and every other type goes into certificateList; if two rows share a
                // type, the later row overwrites the earlier. Each row needs a non-null
                // certificate type, since equals is called on it.
                if (resultVO.getCertificateType().equals(CertificateTypeEnum.BUSINESS_LICENCE.getValue())) {
                    vo.setBusinessCertificateNo(resultVO.getCertificateNo());
                    vo.setBusinessFileUrl(resultVO.getFileUrl());
                    vo.setBusinessPeriodType(resultVO.getPeriodType());
                    vo.setBusinessPeriodBegin(resultVO.getPeriodBegin());
                    vo.setBusinessPeriodEnd(resultVO.getPeriodEnd());
                } else if (resultVO.getCertificateType().equals(CertificateTypeEnum.ID_CARD_BACK.getValue())) {
                    vo.setIdCardBackFileUrl(resultVO.getFileUrl());
                } else if (resultVO.getCertificateType().equals(CertificateTypeEnum.ID_CARD_FRONT.getValue())) {
                    vo.setIdCardFrontFileUrl(resultVO.getFileUrl());
                } else if (resultVO.getCertificateType().equals(CertificateTypeEnum.ID_CARD_HOLD.getValue())) {
                    vo.setIdCardHoldFileUrl(resultVO.getFileUrl());
                } else {
                    certificateList.add(resultVO);
                }
            }
            vo.setCertificateList(certificateList);
        }
        return vo;
    }

    /**
     * @param enterpriseId  基准企业ID
     * @param enterpriseIds 待绑定企业ID列表
     */
    @Override
    public Integer bindEnterpriseWithTx(Long enterpriseId, List<Long> enterpriseIds) throws Exception {
        // 待绑定企业基本校验
        EnterpriseOrgInfoPO enterpriseOrgInfoPO = validateEnterpriseParam(enterpriseId, enterpriseIds);
        // 层级为空或已达5级的企业不支持绑定下级
        if (enterpriseOrgInfoPO.getLevel() == null || enterpriseOrgInfoPO.getLevel() >= 5) {
            // Rejects a base enterprise whose level is unknown or already 5, since its new
            // children would be placed at level + 1.
            throw OdyExceptionFactory.businessException("150000", "绑定企业层级不支持绑定下级");
        }
        // 判断待绑定企业列表是否绑定了其它上级企业
        List<EnterpriseOrgInfoPO> existOtherEnterpriseList = enterpriseOrgInfoMapper.list(new Q("id")
                .in("org_id", enterpriseIds)
                .neq("parent_enterprise_id", enterpriseId)
                .notNvl("parent_enterprise_id"));
        // Ids already under this same enterprise pass this check; only a non-null parent different
        // from the base enterprise blocks the whole request.
        if (CollectionUtils.isNotEmpty(existOtherEnterpriseList)) {
            throw OdyExceptionFactory.businessException("150000", "以下企业已绑定其他上级企业:" + existOtherEnterpriseList.stream().map(EnterpriseOrgInfoPO::getOrgId).collect(Collectors.toList()));
        }
        // 查询已绑定基准企业的列表
        List<EnterpriseOrgInfoPO> existList = enterpriseOrgInfoMapper.list(new Q("id", "org_id")
                .in("org_id", enterpriseIds)
                .eq("parent_enterprise_id", enterpriseId));
        // 便于判断
        List<Long> existOrgIdList = existList.stream().map(EnterpriseOrgInfoPO::getOrgId).collect(Collectors.toList());
        // 构造待添加的数据
        List<EnterpriseOrgInfoPO> readyAddList = enterpriseIds.stream().
                filter(item -> !existOrgIdList.contains(item)).
                map(item -> {
                    // Only orgId and the new parent are set; batchUpdate matches existing rows by
                    // orgId, so this changes the parent of existing records rather than adding
                    // rows.
                    EnterpriseOrgInfoPO po = new EnterpriseOrgInfoPO();
                    po.setOrgId(item);
                    po.setParentEnterpriseId(enterpriseId);
                    return po;
                }).collect(Collectors.toList());
        // The level and department steps run only when the update touched at least one row.
        if (CollectionUtils.isNotEmpty(readyAddList)) {
            // 按org_id批量更新上级企业
            if (enterpriseOrgInfoMapper.batchUpdate(new BatchUpdateParam(readyAddList, true).eqField("orgId")) > 0) {
                // 设置下级关联企业所有层级的层级数
                updateEnterpriseLevel(readyAddList.stream().map(EnterpriseOrgInfoPO::getOrgId).collect(Collectors.toList()), enterpriseOrgInfoPO.getLevel() + 1);
                // 将部门移动到基准企业下
                departmentService.moveDepartmentWithTx(enterpriseId, readyAddList.stream().map(EnterpriseOrgInfoPO::getOrgId).collect(Collectors.toList()));
            }
        }
        // Returns how many requested ids were not yet under this enterprise; the ones already
        // bound are skipped and not counted.
        return readyAddList.size();
    }

    @Override
    public Integer unBindEnterpriseWithTx(Long enterpriseId, List<Long> enterpriseIds) throws Exception {
        // 待绑定企业基本校验
        validateEnterpriseParam(enterpriseId, enterpriseIds);
        // 查询已绑定基准企业的列表
        List<EnterpriseOrgInfoPO> existList = enterpriseOrgInfoMapper.list(new Q("id", "org_id")
                .in("org_id", enterpriseIds)
                .eq("parent_enterprise_id", enterpriseId));
        // Nothing bound to this enterprise among the ids means nothing to do, so the method
        // returns 0 without any update.
        if (CollectionUtils.isEmpty(existList)) {
            return 0;
        }
        List<Long> readyUnBindOrgId = existList.stream().map(EnterpriseOrgInfoPO::getOrgId).collect(Collectors.toList());

        // 企业取消绑定(将企业的parent_id都改了)
        int i = enterpriseOrgInfoMapper.updateField(new UpdateFieldParam("parent_enterprise_id", null).in("org_id", readyUnBindOrgId));
        if (i > 0) {
            // 设置下级关联企业所有层级的层级数
            updateEnterpriseLevel(readyUnBindOrgId, 1);
            // The departments of the unbound enterprises are moved under the node with id 1.
            departmentService.moveDepartmentWithTx(1L, readyUnBindOrgId);
        }
        // Returns the updated row count, unlike the bind method, which returns the size of the
        // list it built.
        return i;
    }

    /**
     * 设置下级关联企业所有层级的层级数
     *
     * @param enterpriseIds 待设置层级数的企业
     * @param level         层级
     */
    private void updateEnterpriseLevel(List<Long> enterpriseIds, Integer level) {
        // Checked before writing, so the first level past 5 stops the walk; e.g. base level 3
        // gives children 4, grandchildren 5, and great-grandchildren fail here with 6.
        if (level > 5) {
            throw OdyExceptionFactory.businessException("150000", "企业层级超过5级,无法关联绑定");
        }
        // 更新当前企业层级
        enterpriseOrgInfoMapper.updateField(new UpdateFieldParam("level", level).in("org_id", enterpriseIds));
        // 查询是否存在下级
        List<EnterpriseOrgInfoPO> list = enterpriseOrgInfoMapper.list(new Q("id", "org_id")
                .in("parent_enterprise_id", enterpriseIds));
        // Recursion ends at the first breadth with no children.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        updateEnterpriseLevel(list.stream().map(EnterpriseOrgInfoPO::getOrgId).collect(Collectors.toList()), level + 1);
    }

    /**
     * 商家绑定企业
     *
     * @param enterpriseId 基准企业ID
     * @param merchantIds  待绑定商家ID列表
     * @return 本次操作实际绑定的商家数量
     */
    @Override
    public Integer bindMerchantWithTx(Long enterpriseId, List<Long> merchantIds) throws Exception {
        // 待绑定商家基本校验
        validateMerchantParam(enterpriseId, merchantIds);

        // 查询已绑定其他企业的商家列表
        List<MerchantOrgInfoPO> existOtherMerchantList = merchantOrgInfoMapper.list(new Q("id")
                .in("org_id", merchantIds)
                .neq("enterprise_id", enterpriseId)
                .notNvl("enterprise_id"));
        // A merchant already under this same enterprise passes; any merchant under a different
        // non-null enterprise rejects the whole request and lists its org ids.
        if (CollectionUtils.isNotEmpty(existOtherMerchantList)) {
            throw OdyExceptionFactory.businessException("150000", "以下商家已绑定其他企业:" + existOtherMerchantList.stream().map(MerchantOrgInfoPO::getOrgId).collect(Collectors.toList()));
        }
        // 查询已绑定基准企业的列表
        List<MerchantOrgInfoPO> existList = merchantOrgInfoMapper.list(new Q("id", "org_id")
                .in("org_id", merchantIds)
                .eq("enterprise_id", enterpriseId));
        // 便于判断
        List<Long> existOrgIdList = existList.stream().map(MerchantOrgInfoPO::getOrgId).collect(Collectors.toList());
        // 构造待添加的数据
        List<MerchantOrgInfoPO> readyAddList = merchantIds.stream().
                filter(item -> !existOrgIdList.contains(item)).
                map(item -> {
                    // Only orgId and enterpriseId are set; batchUpdate matches existing merchant
                    // rows by orgId and writes the new enterprise.
                    MerchantOrgInfoPO po = new MerchantOrgInfoPO();
                    po.setOrgId(item);
                    po.setEnterpriseId(enterpriseId);
                    return po;
                }).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(readyAddList)) {
            // Departments move only when the update changed at least one row; merchants have no
            // levels, so no level walk follows.
            if(merchantOrgInfoMapper.batchUpdate(new BatchUpdateParam(readyAddList, true).eqField("orgId")) > 0){
                // 将部门移动到基准企业下
                departmentService.moveDepartmentWithTx(enterpriseId, readyAddList.stream().map(MerchantOrgInfoPO::getOrgId).collect(Collectors.toList()));
            }
        }
        // Returns the number of requested merchants that were not already bound to this
        // enterprise.
        return readyAddList.size();
    }

    @Override
    public Integer unBindMerchantWithTx(Long enterpriseId, List<Long> merchantIds) throws Exception {
        // 待解绑商家基本校验
        validateMerchantParam(enterpriseId, merchantIds);

        // 查询已绑定基准企业的列表
        List<MerchantOrgInfoPO> list = merchantOrgInfoMapper.list(new Q("id", "org_id")
                .in("org_id", merchantIds)
                .eq("enterprise_id", enterpriseId));

        // No merchant among the ids is bound to this enterprise, so the method returns 0 with no
        // writes.
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        }
        List<Long> readyUnBindOrgId = list.stream().map(MerchantOrgInfoPO::getOrgId).collect(Collectors.toList());
        // 企业取消绑定
        int i = merchantOrgInfoMapper.updateField(new UpdateFieldParam("enterprise_id", null).in("org_id", readyUnBindOrgId));
        if (i > 0) {
            // 将部门移回根节点
            departmentService.moveDepartmentWithTx(1L, readyUnBindOrgId);
        }
        // Returns the number of merchant rows whose enterprise was cleared.
        return i;
    }

    /**
     * Checks that the base id is a live enterprise with an extension record and that every listed
     * id is a live enterprise; returns the base extension record, whose level the bind method
     * uses.
     */
    EnterpriseOrgInfoPO validateEnterpriseParam(Long enterpriseId, List<Long> enterpriseIds) {
        // Throws only when the base id and the list are both missing.
        if (enterpriseId == null && CollectionUtils.isEmpty(enterpriseIds)) {
            throw OdyExceptionFactory.businessException("150000", "参数不能为空");
        }
        // Duplicates are removed from this local copy so the size comparison below is not thrown
        // off; the caller's list is not changed.
        enterpriseIds = enterpriseIds.stream().distinct().collect(Collectors.toList());
        // An enterprise cannot be bound to itself.
        if (enterpriseIds.contains(enterpriseId)) {
            throw OdyExceptionFactory.businessException("150000", "被绑定的企业ID中不能包含自身企业ID");
        }

        // The base must be an organisation of enterprise type that is not deleted.
        OrgInfoPO orgInfoPO = orgInfoMapper.get(new Q("id")
                .eq("id", enterpriseId)
                .eq("org_type", DepartmentTypeEnum.ENTERPRISE.getValue())
                .eq("is_deleted", 0));
        if (orgInfoPO == null) {
            throw OdyExceptionFactory.businessException("150000", "企业不存在" + enterpriseId);
        }

        // The extension record holds the level and the current parent; without it no level rule
        // can be applied.
        EnterpriseOrgInfoPO enterpriseOrgInfoPO = enterpriseOrgInfoMapper.get(new Q("id", "level", "org_id", "parent_enterprise_id")
                .eq("org_id", enterpriseId));
        if (enterpriseOrgInfoPO == null) {
            throw OdyExceptionFactory.businessException("150000", "企业信息不存在" + enterpriseId);
        }

        List<OrgInfoPO> enterpriseOrgInfoList = orgInfoMapper.list(new Q("id")
                .in("id", enterpriseIds)
                .eq("org_type", DepartmentTypeEnum.ENTERPRISE.getValue())
                .eq("is_deleted", 0));
        // Every requested id must match a live enterprise; e.g. [7, 8, 9] with only 7 and 9 found
        // throws with the message ending in 8.
        if (enterpriseOrgInfoList.size() != enterpriseIds.size()) {
            List<Long> existOrgIdList = enterpriseOrgInfoList.stream().map(BaseEntity::getId).collect(Collectors.toList());
            String notEnterpriseOrgId = enterpriseIds.stream().
                    filter(item -> !existOrgIdList.contains(item)).map(String::valueOf).collect(Collectors.joining(","));
            throw OdyExceptionFactory.businessException("150000", "被绑定的企业ID不存在:" + notEnterpriseOrgId);
        }
        return enterpriseOrgInfoPO;
    }

    /**
     * Same checks as the enterprise version, but the listed ids must be live merchants and nothing
     * is returned.
     */
    void validateMerchantParam(Long enterpriseId, List<Long> merchantIds) {
        if (enterpriseId == null && CollectionUtils.isEmpty(merchantIds)) {
            throw OdyExceptionFactory.businessException("150000", "参数不能为空");
        }
        merchantIds = merchantIds.stream().distinct().collect(Collectors.toList());
        // The base enterprise id may not appear among the merchant ids.
        if (merchantIds.contains(enterpriseId)) {
            throw OdyExceptionFactory.businessException("150000", "被绑定的企业ID中不能包含自身企业ID");
        }

        OrgInfoPO orgInfoPO = orgInfoMapper.get(new Q("id")
                .eq("id", enterpriseId)
                .eq("org_type", DepartmentTypeEnum.ENTERPRISE.getValue())
                .eq("is_deleted", 0));
        if (orgInfoPO == null) {
            throw OdyExceptionFactory.businessException("150000", "企业不存在" + enterpriseId);
        }

        // Only non-deleted organisations of merchant type count as found.
        List<OrgInfoPO> merchantOrgInfoList = orgInfoMapper.list(new Q("id")
                .in("id", merchantIds)
                .eq("org_type", DepartmentTypeEnum.MERCHANT.getValue())
                .eq("is_deleted", 0));
        // Sizes differ when any id is missing, deleted or not a merchant; the message lists each
        // such id joined by commas.
        if (merchantOrgInfoList.size() != merchantIds.size()) {
            List<Long> existOrgIdList = merchantOrgInfoList.stream().map(BaseEntity::getId).collect(Collectors.toList());
            String notExistOrgId = merchantIds.stream().
                    filter(item -> !existOrgIdList.contains(item)).map(String::valueOf).collect(Collectors.joining(","));
            throw OdyExceptionFactory.businessException("150000", "被绑定的商家ID不存在:" + notExistOrgId);
        }
    }
}
