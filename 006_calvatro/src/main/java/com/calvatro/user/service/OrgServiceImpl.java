/*
 * Creates and updates organizations together with their department node, address, main contact and
 * certificates, and reads them back as pages, exports, details, certificate warnings and address
 * lists. upsertOrgInfo runs every check and builds all row objects before its first write. It then
 * writes the rows inside one transaction on ouserTxManage and, for enterprises, pushes the request
 * to StoreClient.editChain; a failed push throws and rolls the writes back. Paged readers call
 * PageHelper.startPage just before their mapper query and cast the result to Page to read the
 * total. Certificate readers presign private file paths through OssService using the two
 * configured api.presignfileurl values.
 */
package com.calvatro.user.service;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.jzt.yvan.oss.service.OssService;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.BeanUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.client.OrgNotifyResult;
import com.calvatro.user.business.client.StoreClient;
import com.calvatro.user.business.dao.OrgAddressMapper;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.dao.OrgContactsMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.model.dto.EnterpriseCertificateDTO;
import com.calvatro.user.model.dto.OrgAddressDTO;
import com.calvatro.user.model.dto.OrgCountDTO;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.po.OrgContactsPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.MerchantOrgAddressResultVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.OrgService;
import ody.soa.ouser.request.OrgAddressQueryRequest;
import ody.soa.ouser.request.OrgCertificateQueryRequest;
import ody.soa.ouser.request.OrgCertificateWarnQueryRequest;
import ody.soa.ouser.request.OrgCertificateWarningQueryRequest;
import ody.soa.ouser.request.OrgDetailQueryRequest;
import ody.soa.ouser.request.OrgExportQueryRequest;
import ody.soa.ouser.request.OrgInfoQueryByConditionRequest;
import ody.soa.ouser.request.OrgQueryRequest;
import ody.soa.ouser.request.OrgUpsertRequest;
import ody.soa.ouser.request.model.OrgCertificateDTO;
import ody.soa.ouser.request.model.OrgContactsDTO;
import ody.soa.ouser.response.OrgAddressQueryResponse;
import ody.soa.ouser.response.OrgCertificateQueryResponse;
import ody.soa.ouser.response.OrgCertificateWarmingResponse;
import ody.soa.ouser.response.OrgDetailResponse;
import ody.soa.ouser.response.OrgPageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@SuppressWarnings("Duplicates")
@Deprecated
@Service("orgService")
@SoaServiceRegister(interfaceClass = OrgService.class)
public class OrgServiceImpl implements OrgService {

    private static final Logger logger = LogUtils.getLogger(OrgServiceImpl.class);

    /**
     * Address type written for the organization's own address on upsert and used to pick that
     * address in getDetailById; queryOrgAddress does not filter by it.
     */
    public static final int orgAddrType = 2;

    @Autowired
    private DepartmentService departmentService;
    @Autowired
    private OrgCertificateMapper orgCertificateMapper;
    @Autowired
    private OrgContactsMapper orgContactsMapper;
    @Autowired
    private OrgAddressMapper orgAddressMapper;
    @Autowired
    private OrgInfoMapper orgInfoMapper;
    @Autowired
    private StoreClient storeClient;

    /**
     * Endpoint and expiry passed to OssService.preSignFileUrl whenever a certificate row is marked
     * private.
     */
    @Value("${api.presignfileurl}")
    private String apiPresignfileUrl;

    @Value("${api.presignfileurltime}")
    private Long apiPresignfileurlTime;

    @Resource
    private OssService ossService;

    /**
     * operationType 1 creates a new organization with a generated id, and 2 updates an existing
     * one; the new or given orgId is returned. Any Exception thrown here rolls back every write,
     * but the validation failures return resultError without throwing, which is harmless because
     * they all happen before the first write.
     */
    @Override
    @Transactional(value = "ouserTxManage", rollbackFor = Exception.class)
    public OutputDTO<Long> upsertOrgInfo(InputDTO<OrgUpsertRequest> inputDTO) {
        if (inputDTO == null || inputDTO.getData() == null) {
            return SoaUtil.resultError("更新组织/创建入参不能为空");
        }
        OrgUpsertRequest data = inputDTO.getData();
        if (data.getOperationType() == null) {
            return SoaUtil.resultError("未指定操作类型");
        }
        if (data.getOrgType() == null) {
            return SoaUtil.resultError("orgType不能为空");
        }
        if (data.getOperationType() == 2 && data.getOrgId() == null) {
            return SoaUtil.resultError("更新操作,orgId不能为空");
        }
        if (data.getIsAvailable() == null) {
            return SoaUtil.resultError("isAvailable不能为空");
        }
        boolean normalFlag = data.getOrgType().equals(DepartmentTypeEnum.NORMAL.getValue());
        boolean enterpriceFlag = data.getOrgType().equals(DepartmentTypeEnum.ENTERPRISE.getValue());
        // Company id resolves from the request first, then SystemContext, then a fixed default,
        // and is stamped on every row and on the department.
        Long companyId = inputDTO.getCompanyId()!=null?inputDTO.getCompanyId():SystemContext.getCompanyId()==null?2915L:SystemContext.getCompanyId();
        if(SystemContext.getCompanyId()==null) {//为避免DBone乱入,明确指定
            SystemContext.setCompanyId(companyId);
        }
        // orgType must be exactly the NORMAL or ENTERPRISE value; anything else is rejected here.
        if (!enterpriceFlag && !normalFlag) {
            return SoaUtil.resultError("orgType组织类型错误");
        }
        if (normalFlag && data.getParentOrgId() == null) {
            return SoaUtil.resultError("更新/创建区域机构组织,上级组织ID(企业ID)不能为空");
        }
        // A non-empty contact list must hold exactly one entry with contactsType "1". Two
        // contacts, or one with type "2", are rejected; a null or empty list passes and later
        // yields an empty contact row.
        if (CollectionUtils.isNotEmpty(data.getContacts()) && (data.getContacts().size() != 1 || !"1".equals(data.getContacts().get(0).getContactsType()))) {
            return SoaUtil.resultError("当前仅支持添加一个常用联系人");
        }
        // On create the id comes from RedisSEQ and is written back into the request, so every
        // later step, the remote sync and the return value see it.
        if (data.getOperationType() == 1) {
            data.setOrgId(RedisSEQ.UUID(null));
        } else if (data.getOperationType() == 2) {
            // Update requires an existing non-deleted organization; this lookup's result is only a
            // presence check and is scoped to this block.
            OrgInfoPO orgInfoPO = this.orgInfoMapper.get((new Q("id")).eq("id", data.getOrgId()).eq("is_deleted", 0));
            if (orgInfoPO == null) {
                return SoaUtil.resultError("更新操作,该orgId不存在" + data.getOrgId());
            }
        }
        OrgInfoPO orgInfoPO = new OrgInfoPO();
        OrgAddressPO orgAddressPO = new OrgAddressPO();
        UDepartmentVO departmentParam = new UDepartmentVO();
        OrgContactsPO orgContactsPO = new OrgContactsPO();
        List<OrgCertificatePO> addCertList = new ArrayList<>();
        List<OrgCertificatePO> updateCertList = new ArrayList<>();
        departmentParam.setEntityType(data.getOrgType());
        //统一将组织架构的entityId设置成orgId
        departmentParam.setEntityId(data.getOrgId());
        departmentParam.setEntityName(data.getOrgName());
        departmentParam.setCompanyId(companyId);
        departmentParam.setIsAvailable(1);
        departmentParam.setIsDeleted(0);
        // orgCode is the decimal text of the id, which is what a child's create reads back from
        // its parent as parentOrgCode.
        orgInfoPO.setOrgCode(data.getOrgId().toString());
        orgInfoPO.setId(data.getOrgId());
        orgInfoPO.setOrgName(data.getOrgName());
        orgInfoPO.setIsAvailable(data.getIsAvailable());
        orgInfoPO.setIsDeleted(data.getIsDeleted());
        orgInfoPO.setCompanyId(companyId);
        // Only creating a NORMAL organization resolves its parent; an update does not re-resolve
        // it and leaves parentOrgCode unset on the row object.
        if (normalFlag && data.getOperationType() == 1) { //创建部门组织参加创建流程
            // The parent's orgCode becomes this row's parentOrgCode, and its id locates the
            // parent's ENTERPRISE department entry, whose id is set on departmentParam for
            // relDepartmentToOrgWithTx.
            OrgInfoPO orgInfoPO2 = this.orgInfoMapper.get((new Q("id", "orgCode")).eq("id", data.getParentOrgId()));
            if (orgInfoPO2 == null) {
                return SoaUtil.resultError("上级组织ID(企业ID)数据异常,请检查");
            }
            orgInfoPO.setParentOrgCode(orgInfoPO2.getOrgCode());
            //根据父节点企业ID -> departmentId
            final UDepartmentVO department = this.departmentService.get((new Q("id", "entityId", "entityType", "code")).eq("entityType", DepartmentTypeEnum.ENTERPRISE.getValue()).eq("entityId", orgInfoPO2.getId()));
            if (department == null) {
                return SoaUtil.resultError("组织架构department记录丢失");
            }
            departmentParam.setId(department.getId());

        } else if (enterpriceFlag) {
            // Enterprises always pass department id 1 to relDepartmentToOrgWithTx. departmentParam
            // is only used on create, so on update this id and the parent lookup above have no
            // effect.
            departmentParam.setId(1L);
        }
        List<OrgCertificateDTO> certificates = data.getCertificates();
        // Certificates are processed only for enterprises; certificates sent with a NORMAL
        // organization are ignored without an error.
        if (CollectionUtils.isNotEmpty(certificates) && enterpriceFlag) { //企业才有证照信息
            List<MerchantOrgCertificateResultVO> merchantOrgCertificateResultVOS = this.orgCertificateMapper.queryOrgCertificateByOrgId(data.getOrgId());
            // Existing certificates are keyed by type, so each type is expected once per
            // organization. Two existing rows of one type make Collectors.toMap throw
            // IllegalStateException.
            Map<String, MerchantOrgCertificateResultVO> existCertMap = merchantOrgCertificateResultVOS.stream().collect(Collectors.toMap(MerchantOrgCertificateResultVO::getCertificateType, Function.identity()));
            for (OrgCertificateDTO certificate : certificates) {
                if (certificate.getCertificateType() == null) {
                    continue;
                }
                // Operator precedence reads this as (neither licence type) OR periodEnd present.
                // Example: a BUSINESS_LICENCE with periodEnd null falls to the else branch and the
                // whole request is rejected. The same licence with a periodEnd, or any other type
                // with or without one, is accepted.
                if (!CertificateTypeEnum.BUSINESS_LICENCE.getValue().equals(certificate.getCertificateType()) && !CertificateTypeEnum.DRUG_BUSINESS_LICENCE.getValue().equals(certificate.getCertificateType()) || certificate.getPeriodEnd() != null) {
                    MerchantOrgCertificateResultVO merchantOrgCertificateResultVO = existCertMap.get(certificate.getCertificateType());
                    // The duplicate-number check runs only when a number is given; an empty number
                    // skips it and the certificate is still saved.
                    if (StringUtils.isNotEmpty(certificate.getCertificateNo())) {
                        List<OrgCertificatePO> orgCertificateCheck = this.orgCertificateMapper.queryEnterpriceCertificateByOrgId(certificate.getCertificateNo(), certificate.getCertificateType());
                        if (CollectionUtils.isNotEmpty(orgCertificateCheck)) {
                            List<Long> exitsOrgIds = orgCertificateCheck.stream().map(OrgCertificatePO::getOrgId).collect(Collectors.toList());
                            // When the number is already registered to some organization, the
                            // request fails in two cases. It fails if this organization has no
                            // certificate of this type yet, or if the organizations holding the
                            // number do not include this one. Example: org 7 sends number N for a
                            // type it already holds and N belongs only to org 7, so it passes. If
                            // N belongs only to org 9, it fails.
                            if (merchantOrgCertificateResultVO == null || !exitsOrgIds.contains(data.getOrgId())) {
                                String content = CertificateTypeEnum.getCertificateNameByValue(certificate.getCertificateType()).getContent();
                                return SoaUtil.resultError("该" + content + "编号已注册"); //校验值存在的情况下，如果企业已存在该证照，只允许更新原企业证照，並且新传入的值与原有的证照值不能重复
                            }
                        }
                    }

                    // Matching is by type, not number: an existing certificate of the same type is
                    // updated in place by its id, otherwise a new row bound to this orgId is
                    // queued. Both lists are written only after the organization rows.
                    OrgCertificatePO orgCertificatePO = new OrgCertificatePO();
                    BeanUtils.copyProperties(certificate, orgCertificatePO);
                    orgCertificatePO.setIsAvailable(1);
                    orgCertificatePO.setIsDeleted(0);
                    if (merchantOrgCertificateResultVO != null) { //如果存在
                        orgCertificatePO.setId(merchantOrgCertificateResultVO.getId());
                        orgCertificatePO.setUpdateUserid(inputDTO.getUserid());
                        updateCertList.add(orgCertificatePO);
                    } else {
                        orgCertificatePO.setOrgId(data.getOrgId());
                        orgCertificatePO.setCreateUserid(inputDTO.getUserid());
                        addCertList.add(orgCertificatePO);
                    }
                } else {
                    return SoaUtil.resultError("营业执照和药品经营许可证,需要传入有效期");
                }
            }
        }
        //组织地址维护
        orgAddressPO.setOrgId(data.getOrgId());
        orgAddressPO.setAddressType(orgAddrType);
        orgAddressPO.setLatitude(data.getLatitude());
        orgAddressPO.setLongitude(data.getLongitude());
        //若传入的是12位地址进行缩短到9位
        Long provinceCode = data.getProvinceCode();
        Long cityCode = data.getCityCode();
        Long regionCode = data.getRegionCode();
        // A 12-digit region code keeps its first 9 digits, e.g. 110101001000 becomes 110101001;
        // codes of any other length are stored unchanged.
        if (provinceCode != null && String.valueOf(provinceCode).length() == 12) {
            provinceCode = Long.parseLong(String.valueOf(provinceCode).substring(0, 9));
        }
        if (cityCode != null && String.valueOf(cityCode).length() == 12) {
            cityCode = Long.parseLong(String.valueOf(cityCode).substring(0, 9));
        }
        if (regionCode != null && String.valueOf(regionCode).length() == 12) {
            regionCode = Long.parseLong(String.valueOf(regionCode).substring(0, 9));
        }
        orgAddressPO.setProvinceCode(provinceCode);
        orgAddressPO.setCityCode(cityCode);
        orgAddressPO.setRegionCode(regionCode);
        orgAddressPO.setDetailAddress(data.getDetailAddress());
        orgAddressPO.setUpdateUserid(inputDTO.getUserid());
        //维护联系人
        OrgContactsDTO contacts = CollectionUtils.isNotEmpty(data.getContacts()) ? data.getContacts().get(0) : new OrgContactsDTO();
        BeanUtils.copyProperties(contacts, orgContactsPO);
        //维护userid
        orgInfoPO.setUpdateUserid(inputDTO.getUserid());
        departmentParam.setUpdateUserid(inputDTO.getUserid());
        orgContactsPO.setOrgId(data.getOrgId());
        orgContactsPO.setUpdateUserid(inputDTO.getUserid());
        // Create order is department, address, organization, then contact; only these create paths
        // set isAvailable, isDeleted, companyId and create user ids on the address and contact
        // rows.
        if (data.getOperationType() == 1) { //创建四合一
            orgAddressPO.setIsAvailable(1);
            orgAddressPO.setIsDeleted(0);
            orgAddressPO.setCompanyId(companyId);
            orgAddressPO.setCreateUserid(inputDTO.getUserid());

            orgInfoPO.setCreateUserid(inputDTO.getUserid());
            orgInfoPO.setDataSource(data.getDataSource());
            orgInfoPO.setOrgType(data.getOrgType() + "");

            departmentParam.setCreateUserid(inputDTO.getUserid());
            departmentParam.setCompanyId(companyId);

            orgContactsPO.setCreateUserid(inputDTO.getUserid());
            orgContactsPO.setIsAvailable(1);
            orgContactsPO.setIsDeleted(0);
            orgContactsPO.setIsMain(1);
            orgContactsPO.setCompanyId(companyId);

            // The department entry is created first, carrying entityId equal to orgId so it can
            // later be found from the organization.
            this.departmentService.relDepartmentToOrgWithTx(departmentParam); //创建部门及数据插入
            this.orgAddressMapper.add(new InsertParam<>(orgAddressPO)); //缺省值交给表结构定义自带的缺省值插入
            this.orgInfoMapper.add(new InsertParam<>(orgInfoPO));
            this.orgContactsMapper.add(new InsertParam<>(orgContactsPO));
        } else if (data.getOperationType() == 2) {
            // Update rewrites the organization row by id; orgType, dataSource and createUserid are
            // set only on create, so they are not part of the update object.
            this.orgInfoMapper.update((new UpdateParam<>(orgInfoPO, true)).eq("id", orgInfoPO.getId()));
            //维护地址
            OrgAddressDTO orgAddressDTO = new OrgAddressDTO();
            orgAddressDTO.setCompanyId(companyId);
            orgAddressDTO.setOrgId(data.getOrgId());
            orgAddressDTO.setAddressType(orgAddrType);
            // Only the first address of this type is updated; if none exists, a new one is
            // inserted in its place.
            List<MerchantOrgAddressResultVO> merchantOrgAddressResultVOS = this.orgAddressMapper.queryOrgAddressByOrg(orgAddressDTO);
            if (CollectionUtils.isNotEmpty(merchantOrgAddressResultVOS)) {
                this.orgAddressMapper.update((new UpdateParam<>(orgAddressPO, true)).eq("id", merchantOrgAddressResultVOS.get(0).getId()));
            } else { //这种情况不应该发生
                orgAddressPO.setIsAvailable(1);
                orgAddressPO.setIsDeleted(0);
                orgAddressPO.setCompanyId(companyId);
                this.orgAddressMapper.add(new InsertParam<>(orgAddressPO));
            }
            //维护联系人信息
            OrgContactsPO contactsPO = this.orgContactsMapper.get((new Q("id", "orgId")).eq("isMain", 1).eq("orgId", data.getOrgId()).eq("is_deleted", 0));
            if (contactsPO != null) {
                this.orgContactsMapper.update((new UpdateParam<>(orgContactsPO, true)).eq("id", contactsPO.getId()));
            } else {
                orgContactsPO.setIsAvailable(1);
                orgContactsPO.setIsDeleted(0);
                orgContactsPO.setCompanyId(companyId);
                orgContactsPO.setIsMain(1);
                this.orgContactsMapper.add(new InsertParam<>(orgContactsPO));
            }
        }
        // Certificate inserts and updates run after the organization rows in both paths and inside
        // the same transaction.
        if (CollectionUtils.isNotEmpty(addCertList)) {
            this.orgCertificateMapper.batchAdd(new BatchInsertParam<>(addCertList));
        }
        if (CollectionUtils.isNotEmpty(updateCertList)) {
            this.orgCertificateMapper.batchUpdate(new BatchUpdateParam<>(updateCertList, true).eqField("id"));
        }
        // The remote sync sees the full request, including the orgId generated on create. The
        // request is logged beforehand, and the result is logged only on failure.
        if (enterpriceFlag) {  //同步企业至远程医疗
            logger.info("调用远程医疗同步企业入参: {}", JSON.toJSONString(data));
            OrgNotifyResult orgNotifyResult = this.storeClient.editChain(data);
            if (!orgNotifyResult.getSuccess()) {
                logger.info("调用远程医疗同步企业出参: {}", JSON.toJSONString(orgNotifyResult));
                // Throwing here, rather than returning an error, makes the transaction roll back
                // every row written above when the remote sync reports failure.
                throw new OdyBusinessException("150000", new Object[]{"调用远程医疗同步企业失败"});
            }
        }

        return SoaUtil.resultSucess(data.getOrgId());
    }

    /**
     * The request object itself is defaulted and then passed to the mapper, so the certificate
     * window and paging defaults set below reach the query.
     */
    @Override
    public OutputDTO<PageResponse<OrgPageResponse>> getListOrgInfo(InputDTO<OrgQueryRequest> inputDTO) {
        if (inputDTO == null || inputDTO.getData() == null) {
            return SoaUtil.resultError("查询入参不能为空");
        }
        PageResponse<OrgPageResponse> pageResponse = new PageResponse<>();
        pageResponse.setListObj(new ArrayList<>());
        OrgQueryRequest param = inputDTO.getData();
        // With certificateState 3 and no day window, a 30-day window is assumed.
        if (param.getCertificateState() != null && param.getCertificateState().equals(3) && param.getCertificateExpiredDay() == null) {
            param.setCertificateExpiredDay(30);
        }
        // Defaults to page 1 of 10 only when both paging values are absent; a single given value
        // is passed through as is.
        if (param.getCurrentPage() == null && param.getItemsPerPage() == null) { //未传分页参数时使用默认分页
            param.setCurrentPage(1);
            param.setItemsPerPage(10);
        }
        // PageHelper pages the next query run on this thread, so nothing may run between this call
        // and listOrgInfoMDT; the Page cast relies on it.
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<OrgPageResponse> page = (Page<OrgPageResponse>) this.orgInfoMapper.listOrgInfoMDT(inputDTO.getData());
        // An empty result returns an empty list with the total left unset.
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            this.getOrgCount(page.getResult());
            pageResponse.setTotal(page.getTotal());
            pageResponse.setListObj(page.getResult());
        }
        return SoaUtil.resultSucess(pageResponse);
    }

    /**
     * Fills orgCount in place with each enterprise's child-organization count; normal
     * organizations and enterprises without children get 0. Example: rows A (enterprise) and B
     * (normal) with counts {A:3} end as A=3, B=0.
     */
    private void getOrgCount(List<OrgPageResponse> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<Long> parentOrgIds = list.stream().filter(a -> a.getOrgType().equals(DepartmentTypeEnum.ENTERPRISE.getValue())).map(OrgPageResponse::getOrgId).collect(Collectors.toList());
            // The count query is skipped when no enterprise rows are present, which avoids an
            // empty id list.
            List<OrgCountDTO> countList = CollectionUtils.isNotEmpty(parentOrgIds) ? this.orgInfoMapper.getOrgCountByParentOrgCode(parentOrgIds) : new ArrayList<>();
            // Collectors.toMap throws IllegalStateException if the mapper returns the same orgId
            // twice.
            Map<Long, Integer> countMap = countList.stream().collect(Collectors.toMap(OrgCountDTO::getOrgId, OrgCountDTO::getCount));
            for (OrgPageResponse orgPageResponse : list) {
                orgPageResponse.setOrgCount(0);
                if (countMap.containsKey(orgPageResponse.getOrgId())) {
                    orgPageResponse.setOrgCount(countMap.get(orgPageResponse.getOrgId()));
                }
            }
        }
    }

    /**
     * Assembles the detail from four separate reads: the organization, then its own address, its
     * certificates with presigned private files, and its main contact.
     */
    @Override
    public OutputDTO<OrgDetailResponse> getDetailById(InputDTO<OrgDetailQueryRequest> inputDTO) {
        if (inputDTO == null || inputDTO.getData() == null || inputDTO.getData().getOrgId() == null) {
            return SoaUtil.resultError("查询入参不能为空");
        }
        Long orgId = inputDTO.getData().getOrgId();
        OrgDetailResponse orgDetailResponse = this.orgInfoMapper.getMdtOrgInfoById(orgId);
        if (orgDetailResponse == null) {
            return SoaUtil.resultError("根据组织架构ID未查询到有效组织");
        }

        // Resolves the company the same way as upsertOrgInfo, but only for the address query;
        // SystemContext is not written here.
        Long companyId = inputDTO.getCompanyId()!=null?inputDTO.getCompanyId():SystemContext.getCompanyId()==null?2915L:SystemContext.getCompanyId();
        OrgAddressDTO orgAddressDTO = new OrgAddressDTO();
        orgAddressDTO.setCompanyId(companyId);
        orgAddressDTO.setOrgId(orgId);
        orgAddressDTO.setAddressType(orgAddrType);
        List<MerchantOrgAddressResultVO> merchantOrgAddressResultVOS = this.orgAddressMapper.queryOrgAddressByOrg(orgAddressDTO);
        // When there is no address, the address fields stay as returned by getMdtOrgInfoById.
        if (CollectionUtils.isNotEmpty(merchantOrgAddressResultVOS)) {
            MerchantOrgAddressResultVO orgAddr = merchantOrgAddressResultVOS.get(0);
            orgDetailResponse.setProvinceCode(orgAddr.getProvinceCode());
            orgDetailResponse.setCityCode(orgAddr.getCityCode());
            orgDetailResponse.setRegionCode(orgAddr.getRegionCode());
            orgDetailResponse.setDetailAddress(orgAddr.getDetailAddress());
            orgDetailResponse.setLatitude(orgAddr.getLatitude());
            orgDetailResponse.setLongitude(orgAddr.getLongitude());
        }
        List<MerchantOrgCertificateResultVO> orgCert = this.orgCertificateMapper.queryOrgCertificateByOrgId(orgId);
        List<OrgCertificateDTO> orgCertificateDTOS = com.calvatro.util.BeanUtils.copyList(orgCert, OrgCertificateDTO.class);

        for (OrgCertificateDTO vo : orgCertificateDTOS) {
            // A link is made only for non-empty paths flagged isPrivate 1. The first character of
            // the stored path is dropped before presigning, and other rows keep completeFileUrl
            // unset.
            if (StringUtils.isNotEmpty(vo.getFileUrl()) && null != vo.getIsPrivate() && vo.getIsPrivate() == 1) {
                String url = ossService.preSignFileUrl(apiPresignfileUrl, vo.getFileUrl().substring(1), apiPresignfileurlTime, true).toString();
                vo.setCompleteFileUrl(url);
            }
        }

        orgDetailResponse.setCertificates(orgCertificateDTOS);
        // Only the non-deleted main contact is returned, as a one-element list; with none,
        // contacts stays unset.
        OrgContactsPO contactsPO = this.orgContactsMapper.get((new Q()).eq("isMain", 1).eq("orgId", orgId).eq("is_deleted", 0));
        if (contactsPO != null) {
            OrgContactsDTO orgContactsDTO = new OrgContactsDTO();
            BeanUtils.copyProperties(contactsPO, orgContactsDTO);
            orgDetailResponse.setContacts(Arrays.asList(orgContactsDTO));
        }
        return SoaUtil.resultSucess(orgDetailResponse);
    }

    /**
     * Uses the same query and certificate-window default as getListOrgInfo but without PageHelper,
     * so every matching row is returned with child counts filled.
     */
    @Override
    public OutputDTO<List<OrgPageResponse>> getExportListOrgInfo(InputDTO<OrgExportQueryRequest> inputDTO) {
        if (inputDTO == null || inputDTO.getData() == null) {
            return SoaUtil.resultError("查询入参不能为空");
        }
        OrgQueryRequest param = new OrgQueryRequest();
        BeanUtils.copyProperties(inputDTO.getData(), param);
        if (param.getCertificateState() != null && param.getCertificateState().equals(3) && param.getCertificateExpiredDay() == null) {
            param.setCertificateExpiredDay(30);
        }
        List<OrgPageResponse> orgPageResponses = this.orgInfoMapper.listOrgInfoMDT(param);
        this.getOrgCount(orgPageResponses);
        return SoaUtil.resultSucess(orgPageResponses);
    }

    /**
     * Returns how many enterprise certificates fall within warnDays; the result code and flag are
     * set directly instead of through SoaUtil.
     */
    @Override
    public OutputDTO<Integer> queryOrgCertificateWarn(InputDTO<OrgCertificateWarnQueryRequest> inputDTO) {
        logger.info("查询存在证照预警的企业数量接收参数: {}", JSON.toJSONString(inputDTO));
        OutputDTO<Integer> outputDTO = new OutputDTO<>();
        Integer warnDays = inputDTO.getData().getWarnDays();
        // A missing warnDays is answered with code 105028 and flag false instead of querying.
        if (warnDays == null) {
            outputDTO.setCode("105028");
            outputDTO.setFlag(Boolean.FALSE);
            outputDTO.setErrorMessage("必填参数不能为空！");
            return outputDTO;
        }
        Integer certificateWarnNumber = this.orgCertificateMapper.countEnterpriseCertificateWarnNumber(warnDays);
        outputDTO.setCode("0");
        outputDTO.setFlag(Boolean.TRUE);
        outputDTO.setData(certificateWarnNumber);
        return outputDTO;
    }

    /**
     * Lists enterprise certificates matching the copied filter, adding presigned links to private
     * files with the same rule as getDetailById.
     */
    @Override
    public OutputDTO<List<OrgCertificateQueryResponse>> queryOrgCertificateList(InputDTO<OrgCertificateQueryRequest> inputDTO) {
        logger.info("查询企业证照列表接收参数: {}", JSON.toJSONString(inputDTO));
        OutputDTO<List<OrgCertificateQueryResponse>> outputDTO = new OutputDTO<>();
        EnterpriseCertificateDTO dto = inputDTO.getData().copyTo(new EnterpriseCertificateDTO());
        List<OrgCertificateQueryResponse> list = orgCertificateMapper.queryEnterpriseCertificateList(dto);

        for (OrgCertificateQueryResponse vo : list) {
            if (StringUtils.isNotEmpty(vo.getFileUrl()) && null != vo.getIsPrivate() && vo.getIsPrivate() == 1) {
                String url = ossService.preSignFileUrl(apiPresignfileUrl, vo.getFileUrl().substring(1), apiPresignfileurlTime, true).toString();
                vo.setCompleteFileUrl(url);
            }
        }
        outputDTO.setCode("0");
        outputDTO.setFlag(Boolean.TRUE);
        outputDTO.setData(list);
        return outputDTO;
    }

    /**
     * Paged certificate-warning list using the same paging defaults and PageHelper pattern as
     * getListOrgInfo, with private files presigned on the returned page only.
     */
    @Override
    public OutputDTO<PageResponse<OrgCertificateWarmingResponse>> queryOrgCertificateWarningList(InputDTO<OrgCertificateWarningQueryRequest> inputDTO) {
        OrgCertificateWarningQueryRequest param = inputDTO.getData();
        PageResponse<OrgCertificateWarmingResponse> pageResponse = new PageResponse<>();
        pageResponse.setListObj(new ArrayList<>());
        // Defaults apply only when both paging values are absent.
        if (param.getCurrentPage() == null && param.getItemsPerPage() == null) { //未传分页参数时使用默认分页
            param.setCurrentPage(1);
            param.setItemsPerPage(10);
        }
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<OrgCertificateWarmingResponse> page = (Page<OrgCertificateWarmingResponse>) this.orgCertificateMapper.queryEnterpriseCertificateWarmingList(inputDTO.getData());

        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            for (OrgCertificateWarmingResponse vo : page.getResult()) {
                if (StringUtils.isNotEmpty(vo.getFileUrl()) && null != vo.getIsPrivate() && vo.getIsPrivate() == 1) {
                    String url = ossService.preSignFileUrl(apiPresignfileUrl, vo.getFileUrl().substring(1), apiPresignfileurlTime, true).toString();
                    vo.setCompleteFileUrl(url);
                }
            }

            pageResponse.setListObj(page.getResult());
            pageResponse.setTotal(page.getTotal());
        }
        return SoaUtil.resultSucess(pageResponse);
    }

    /**
     * Lists every address of the organization: unlike getDetailById, addressType is left unset on
     * the query object.
     */
    @Override
    public OutputDTO<List<OrgAddressQueryResponse>> queryOrgAddress(InputDTO<OrgAddressQueryRequest> inputDTO) {
        Long orgId = inputDTO.getData().getOrgId();
        Long companyId = inputDTO.getCompanyId()!=null?inputDTO.getCompanyId():SystemContext.getCompanyId()==null?2915L:SystemContext.getCompanyId();
        OrgAddressDTO orgAddressDTO = new OrgAddressDTO();
        orgAddressDTO.setOrgId(orgId);
        orgAddressDTO.setCompanyId(companyId);
        List<MerchantOrgAddressResultVO> list = this.orgAddressMapper.queryOrgAddressByOrg(orgAddressDTO);
        // No addresses gives a successful empty list rather than an error.
        if (CollectionUtils.isEmpty(list)) {
            return SoaUtil.resultSucess(new ArrayList<>());
        }
        List<OrgAddressQueryResponse> res = com.calvatro.util.BeanUtils.copyList(list, OrgAddressQueryResponse.class);
        return SoaUtil.resultSucess(res);
    }

    /**
     * Bulk lookup by id list; a null or empty list returns an empty success without touching the
     * database.
     */
    @Override
    public OutputDTO<List<OrgPageResponse>> queryOrgInfoByCondition(InputDTO<OrgInfoQueryByConditionRequest> inputDTO) {
        List<Long> orgIds = inputDTO.getData().getOrgIds();
        if (CollectionUtils.isEmpty(orgIds)) {
            return SoaUtil.resultSucess(new ArrayList<>());
        }
        List<OrgPageResponse> list = this.orgInfoMapper.queryOrgInfoByCondition(orgIds);
        return SoaUtil.resultSucess(list);
    }
}
