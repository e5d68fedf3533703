/*
 * Runs the back-office review of merchant certificates: merchants submit certificates for review,
 * reviewers pass or reject them, and already-reviewed results can be reversed and re-decided.
 * Submissions insert audit rows in the waiting state and point the matching org certificate rows
 * at them. Reviews and reversals share auditUpdateWithTx, which soft-deletes stale certificates,
 * replaces earlier passed audits, writes or updates audit rows, copies the outcome onto the
 * certificate rows, logs each item, refreshes brief-code links and finally recomputes the
 * merchant's overall certificate status. Paged queries rely on PageHelper binding the page to the
 * next query run on the same thread.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.jzt.yvan.oss.util.StringUtils;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.page.PageResult;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.common.enums.CertificateAuditStatusEnum;
import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.common.utils.UuidUtils;
import com.calvatro.user.business.dao.MerchantCertificateCodeRelationMapper;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgCertificateAuditMapper;
import com.calvatro.user.business.dao.OrgCertificateAuditTypeLogMapper;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.manage.MerchantBriefCodeManage;
import com.calvatro.user.business.manage.MerchantCertificateCodeRelationService;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.business.manage.OrgCertificateAuditService;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.CertificateRequestDTO;
import com.calvatro.user.model.dto.MerchantBriefCodeDTO;
import com.calvatro.user.model.dto.OrgCertificateAuditDTO;
import com.calvatro.user.model.dto.OrgCertificateAuditLogDTO;
import com.calvatro.user.model.dto.OrgCertificateAuditRequestDTO;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.po.MerchantCertificateCodeRelationPO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgCertificateAuditPO;
import com.calvatro.user.model.po.OrgCertificateAuditTypeLogPO;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.MerchantBriefCodeSwitchVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateAuditTabsCount;
import com.calvatro.user.model.vo.MerchantOrgCertificateAuditVO;
import com.calvatro.user.model.vo.OrgCertificateAuditLogVO;
import com.calvatro.user.model.vo.OrgCertificateAuditVO;
import com.calvatro.user.model.vo.OrgCertificateVO;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgCertificateAuditServiceImpl
        extends OdyEntityService<OrgCertificateAuditPO, OrgCertificateAuditVO, PageQueryArgs, QueryArgs, OrgCertificateAuditMapper>
        implements OrgCertificateAuditService {
    @Resource
    private OrgCertificateAuditMapper mapper;
    @Resource
    private MerchantOrgInfoManage merchantOrgInfoManage;
    @Resource
    private MerchantOrgCertificateManage merchantOrgCertificateManage;
    @Resource
    private MerchantOrgInfoMapper merchantOrgInfoMapper;
    @Resource
    private MerchantCertificateCodeRelationService merchantCertificateCodeRelationService;
    @Resource
    private MerchantCertificateCodeRelationMapper merchantCertificateCodeRelationMapper;
    /**
     * Injected copy of this service's own interface; auditUpdateWithTx and buildReverseAuditInfo
     * call list and deletesWithTx through it rather than through this.
     */
    @Resource
    private OrgCertificateAuditService orgCertificateAuditService;
    @Resource
    private MerchantBriefCodeManage merchantBriefCodeManage;
    @Resource
    private OrgCertificateMapper orgCertificateMapper;
    @Resource
    private ProductFacade productFacade;
    /**
     * Supplies certificate type names, the list of types that need review and the isNeedAudit
     * check used when validating submissions and recomputing merchant status.
     */
    @Autowired
    private OrgCertificateTypeConfigServiceImpl certificateTypeConfig;

    @Autowired
    private OrgCertificateAuditTypeLogMapper orgCertificateAuditTypeLogMapper;
    /**
     * The list, batchAddWithTx and batchUpdateFieldsByIdWithTx calls in this class are inherited
     * from OdyEntityService, which reaches the table through this mapper.
     */
    @Override
    protected OrgCertificateAuditMapper getMapper() {
        return mapper;
    }


    /**
     * Compared with the auditStatus of request items and stored audit rows in auditUpdateWithTx;
     * kept separate from CertificateAuditStatusEnum, which the other checks use.
     */
    private static final Integer PASS=1;
    private static final Integer REJECT=2;
    /**
     * Returns one page of merchants with certificate audits, but takes the total from summing
     * per-status counts rather than from the page itself.
     */
    @Override
    public PageResult<MerchantOrgCertificateAuditVO> queryMerchantCertificateAuditPage(OrgCertificateAuditRequestDTO requestDto) {
        PageResult<MerchantOrgCertificateAuditVO> pageResult = new PageResult<>();
        // startPage applies only to the next query on this thread, so it must stay directly before
        // queryMerchantCertificateAuditList; the later count query runs unpaged.
        PageHelper.startPage(requestDto.getCurrentPage(), requestDto.getItemsPerPage());
        List<MerchantOrgCertificateAuditVO> dataList = mapper.queryMerchantCertificateAuditList(requestDto);
        Page<MerchantOrgCertificateAuditVO> page = (Page) dataList;
        if (page != null){
            Map<Integer, Map<String,BigDecimal>> mapCount=mapper.queryMerchantCertificateAuditPageCount(requestDto);
            AtomicReference<Long> total= new AtomicReference<>(0L);
            // Sums the "counts" value of every status group, e.g. groups with 5 and 7 give a total
            // of 12.
            mapCount.forEach((key,count)->{
                total.updateAndGet(v -> v + count.get("counts").intValue());
            });
            pageResult.setTotal(total.get().intValue());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public MerchantOrgCertificateAuditTabsCount queryTabsCount(OrgCertificateAuditRequestDTO requestDto) {
        return mapper.queryTabsCount(requestDto);
    }

    /**
     * Returns the count for each audit status plus a combined entry under key 3 holding the AGREE
     * and REJECT counts added together.
     */
    @Override
    public Map<Integer, BigDecimal> queryMerchantCertificateAuditPageCount(OrgCertificateAuditRequestDTO requestDto) {
        Map<Integer, BigDecimal> result=new HashMap<>();
        Map<Integer, Map<String, BigDecimal>> mapCount=mapper.queryMerchantCertificateAuditPageCount(requestDto);
        if(Objects.nonNull(mapCount)){
            BigDecimal reverseAuditCount=new BigDecimal(0);
            for(Map.Entry<Integer,Map<String, BigDecimal>> entry:mapCount.entrySet()){
                Integer status=entry.getKey();
                BigDecimal count=entry.getValue().get("counts");
                result.put(status,count);
                // Example: AGREE 4, REJECT 2, WAIT 3 puts those three entries in the map and 6
                // under key 3; WAIT is not added to the combined figure.
                if(Objects.equals(CertificateAuditStatusEnum.AGREE.getStatus(),status)
                        ||Objects.equals(CertificateAuditStatusEnum.REJECT.getStatus(),status)){
                    reverseAuditCount=reverseAuditCount.add(count);
                }
            }
            // Written after the loop, so if a status group also has key 3 its count is replaced by
            // the combined sum.
            result.put(3,reverseAuditCount);
        }
        return result;
    }

    /**
     * Fails with a visible error when the org has no base info; otherwise returns the merchant
     * header plus its waiting and historical audit lists.
     */
    @Override
    public MerchantOrgCertificateAuditVO getAuditInfoByOrgId(Long orgId) {
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfo = merchantOrgInfoManage.queryMerchantOrgBaseInfoByOrgId(orgId);
        if(Objects.isNull(merchantOrgBaseInfo)){
            throw new VisibleException("商家不存在");
        }
        MerchantOrgCertificateAuditVO resultVo = buildAuditInfo(merchantOrgBaseInfo);
        return resultVo;
    }

    /**
     * Same lookup and error as getAuditInfoByOrgId, but the body carries the audits currently
     * linked to the merchant's latest certificates for reversal.
     */
    @Override
    public MerchantOrgCertificateAuditVO getReverseAuditInfoByOrgId(Long orgId) {
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfo = merchantOrgInfoManage.queryMerchantOrgBaseInfoByOrgId(orgId);
        if(Objects.isNull(merchantOrgBaseInfo)){
            throw new VisibleException("商家不存在");
        }
        MerchantOrgCertificateAuditVO resultVo = buildReverseAuditInfo(merchantOrgBaseInfo);
        return resultVo;
    }

    /**
     * Validation runs first so nothing is written for an unknown merchant, an incomplete item, a
     * type that needs no review, or a type already waiting for review.
     */
    @Override
    public void submitWithTx(OrgCertificateAuditRequestDTO requestDto) {
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfo = merchantOrgInfoManage.queryMerchantOrgBaseInfoByOrgId(requestDto.getOrgId());
        submitValid(merchantOrgBaseInfo, requestDto);
        List<OrgCertificateAuditPO> poList=buildSubmitInfo(merchantOrgBaseInfo, requestDto);
        // The audit rows are inserted before the certificate rows are updated, because each
        // certificate row is given the id of its new audit row.
        batchAddWithTx(poList);
        List<OrgCertificatePO> OrgCertificatePOs=poList.stream().map(po->{
            OrgCertificatePO orgCertificatePO= new OrgCertificatePO();
            orgCertificatePO.setAuditId(po.getId());
            orgCertificatePO.setAuditStatus(CertificateAuditStatusEnum.WAIT.getStatus());
            orgCertificatePO.setOrgId(po.getOrgId());
            orgCertificatePO.setCertificateType(po.getCertificateType());
            return orgCertificatePO;
        }).collect(Collectors.toList());
       // Certificate rows are matched on orgId and certificateType rather than id, so every row of
       // that org and type gets the new auditId and the waiting status.
       merchantOrgCertificateManage.batchUpdateFieldsWithTx(OrgCertificatePOs,
               batchUpdateParam -> batchUpdateParam.eqField("orgId").eqField("certificateType"),
               "auditId", "auditStatus");
        // Called from submitWithTx, the stack check inside merchantOrgInfoUpdate finds neither
        // reverse nor review, so only certificateAuditStatus is changed.
        merchantOrgInfoUpdate(requestDto, CertificateAuditStatusEnum.WAIT);
    }

    /**
     * Checks the merchant and each item's decision, applies the decisions through
     * auditUpdateWithTx, then passes the org and the reviewed certificate types to
     * sendCertificateToDataCenter.
     */
    @Override
    public void reviewWithTx(OrgCertificateAuditRequestDTO requestDto) {
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfo = merchantOrgInfoManage.queryMerchantOrgBaseInfoByOrgId(requestDto.getOrgId());
        auditValid(merchantOrgBaseInfo,requestDto);
        List<OrgCertificateAuditPO> poList=buildaAuditSubmitInfo(merchantOrgBaseInfo,requestDto);
        auditUpdateWithTx(requestDto, poList);
        merchantOrgCertificateManage.sendCertificateToDataCenter(requestDto.getOrgId(), poList.stream().map(OrgCertificateAuditPO::getCertificateType).collect(Collectors.toList()));
    }

    /**
     * Reverses earlier decisions: the merchant's contraryAuditStatus must be null or 1, no
     * requested type may be waiting, and new audit rows are inserted instead of updating old ones.
     */
    @Override
    public void reverseWithTx(OrgCertificateAuditRequestDTO requestDto) {
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfo = merchantOrgInfoManage.queryMerchantOrgBaseInfoByOrgId(requestDto.getOrgId());
        //反审核商家证照状态 审核通过--可反审核
        if(merchantOrgBaseInfo.getContraryAuditStatus()!=null
                &&  merchantOrgBaseInfo.getContraryAuditStatus()!=1){
            throw new VisibleException("当前内容或状态发生变更，当前操作无效，请重新查看该商家资质详情");
        }
        reverseValid(merchantOrgBaseInfo,requestDto);
        List<OrgCertificateAuditPO> poList=buildaAuditSubmitInfo(merchantOrgBaseInfo,requestDto);
        auditUpdateWithTx(requestDto, poList);
    }

    /**
     * Pages audit rows for the request and fills each row's certificate type name from the type
     * configuration before returning.
     */
    @Override
    public PageResult<OrgCertificateAuditVO> queryCertificateAuditPage(CertificateRequestDTO requestDto) {
        PageResult<OrgCertificateAuditVO> pageResult = new PageResult<>();
        PageHelper.startPage(requestDto.getCurrentPage(), requestDto.getItemsPerPage());
        List<OrgCertificateAuditVO> dataList = mapper.queryCertificateAuditList(requestDto);
        // Runs on the list PageHelper returned, so names are set on the same objects placed in the
        // result page.
        dataList.forEach(vo->{
            vo.setCertificateTypeName(certificateTypeConfig.getCertificateNameByValue(vo.getCertificateType()));
        });
        Page<OrgCertificateAuditVO> page = (Page) dataList;
        if (page != null) {
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    /**
     * Rejects the reversal when any requested certificate type of this org has an audit row still
     * waiting, then applies the normal review checks.
     */
    private void reverseValid(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo, OrgCertificateAuditRequestDTO requestDto) {
        List<OrgCertificateAuditDTO> auditList = requestDto.getAuditList();
        Set<String> sertificateTypeSet=auditList.stream().map(OrgCertificateAuditDTO::getCertificateType).collect(Collectors.toSet());
        List<OrgCertificateAuditVO> waitList =this.list(new Q()
                        .eq("orgId",merchantOrgBaseInfo.getOrgId() )
                        .in("certificateType",sertificateTypeSet)
                        .eq("auditStatus",CertificateAuditStatusEnum.WAIT.getStatus()));
        if(CollectionUtils.isNotEmpty(waitList)){
            throw new VisibleException("当前内容或状态发生变更，当前操作无效，请重新查看该商家资质详情");
        }
        auditValid(merchantOrgBaseInfo,requestDto);
    }

    /**
     *待审核与审核通过中相同证照类型去重，过期资质删除，
     * @param requestDto
     * @param poList
     */
    private void auditUpdateWithTx(OrgCertificateAuditRequestDTO requestDto,  List<OrgCertificateAuditPO> poList) {
        // Distinct request types; every stored certificate of these types whose id is not among
        // the request's certificate ids is soft-deleted below.
        List<String> certificateTypes=requestDto.getAuditList().stream().map(OrgCertificateAuditDTO::getCertificateType).distinct().collect(Collectors.toList());
        List<OrgCertificatePO> certificateList=orgCertificateMapper.queryListByOrgCertificateTypes(requestDto.getOrgId(),certificateTypes);
        if (CollectionUtils.isNotEmpty(certificateList)) {
            List<Long> certificateIds=requestDto.getAuditList().stream().map(OrgCertificateAuditDTO::getCertificateId).collect(Collectors.toList());
            //软删除过期资质
            List<OrgCertificatePO> deleteCertificateList=certificateList.stream().filter(po->!certificateIds.contains(po.getId())).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(deleteCertificateList)){
                deleteCertificateList.stream().forEach(po->{
                    po.setIsDeleted(1);
                    po.setUpdateTime(new Date());
                });
                orgCertificateMapper.batchUpdate(new BatchUpdateParam(deleteCertificateList, true).eqField("id"));
            }
        }
        //更新审核表对应商家同证照审核通过的审核信息，自动删除当前审核通过的数据
        List<OrgCertificateAuditDTO> toDOList = requestDto.getAuditList().stream().filter(item->PASS.equals(item.getAuditStatus())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(toDOList)) {
            List<String> list = toDOList.stream().map(OrgCertificateAuditDTO::getCertificateType).collect(Collectors.toList());
            List<OrgCertificateAuditVO> delateList =
                    orgCertificateAuditService.list(
                            new Q().eq("orgId",requestDto.getOrgId())
                                    .eq("auditStatus",PASS)
                                    .in("certificateType", list)
                    );
            if (CollectionUtils.isNotEmpty(delateList)) {
                List<Long> ids=delateList.stream().map(BaseVO::getId).collect(Collectors.toList());
                orgCertificateAuditService.deletesWithTx(ids.toArray(new Long[ids.size()]));
            }
        }
        //审核修改
        List<String>urlName=Arrays.stream(new Throwable().getStackTrace())
                .map(StackTraceElement::getMethodName).collect(Collectors.toList());
        if(urlName.contains("reverseWithTx")){
            // Reversal gives every row a new UuidUtils id and inserts it, so earlier audit rows
            // stay as history; the certificate rows below then point at these new ids.
            poList=poList.stream().map(po->{
                po.setId(UuidUtils.getUuid());
                return po;
            }).collect(Collectors.toList());
            batchAddWithTx(poList);
        }else{
            // A review updates rows by id, and the only id these rows carry is what copyProperties
            // took from the request items, so those items must identify the existing audit rows.
            String[] updateFields = {"verifier", "auditTime", "briefCodeJson", "refuseReason", "remark", "allowPrescription"
                    , "businessScope", "businessType", "businessCategory"
                    , "practiceArea", "practiceType", "practiceUnit", "businessMethod", "certificateNo"};
            batchUpdateFieldsByIdWithTx(poList, "auditStatus", updateFields);
        }
        //最新审核结果同步到审核中表中
        List<OrgCertificatePO> orgCertificatePOs = poList.stream().map(po -> {
            OrgCertificatePO newPo = new OrgCertificatePO();
            newPo.setId(po.getCertificateId());
            newPo.setAuditId(po.getId());
            newPo.setOrgId(po.getOrgId());
            newPo.setCertificateType(po.getCertificateType());
            newPo.setCertificateNo(po.getCertificateNo());
            newPo.setAuditStatus(po.getAuditStatus());
            //审核信息
            newPo.setBusinessScope(po.getBusinessScope());
            newPo.setBusinessType(po.getBusinessType());
            newPo.setBusinessCategory(po.getBusinessCategory());
            newPo.setPracticeArea(po.getPracticeArea());
            newPo.setPracticeType(po.getPracticeType());
            newPo.setPracticeUnit(po.getPracticeUnit());
            newPo.setBusinessMethod(po.getBusinessMethod());
            newPo.setAllowPrescription(po.getAllowPrescription());
            return newPo;
        }).collect(Collectors.toList());
        merchantOrgCertificateManage.batchUpdateFieldsByIdWithTx(orgCertificatePOs, "auditStatus",
                "businessScope", "businessType", "businessCategory",
                "practiceArea", "practiceType", "practiceUnit", "businessMethod","auditId",
                "certificateNo", "allowPrescription");
        //记录本次审核的操作记录
        UserInfo userInfo = UserContainer.getUserInfo();
        // One log row per request item, written for both review and reversal, with submitter
        // details from the logged-in user or null when there is none.
        List<OrgCertificateAuditTypeLogPO> auditTypeLogPOS = requestDto.getAuditList().stream()
                .map(po->{
                    OrgCertificateAuditTypeLogPO orgCertificateAuditTypeLogPO = new OrgCertificateAuditTypeLogPO();
                    orgCertificateAuditTypeLogPO.setOrgId(po.getOrgId());
                    orgCertificateAuditTypeLogPO.setCertificateType(po.getCertificateType());
                    orgCertificateAuditTypeLogPO.setAuditStatus(po.getAuditStatus());
                    if (REJECT.equals(po.getAuditStatus())){
                        // A rejection's remark joins the refuse reason and the remark with a
                        // full-width colon, e.g. reason X and remark Y give "X：Y"; a blank remark
                        // leaves just X.
                        orgCertificateAuditTypeLogPO.setRemark(po.getRefuseReason() + (StringUtils.isNotBlank(po.getRemark()) ? "：" + po.getRemark() : ""));
                    } else {
                        orgCertificateAuditTypeLogPO.setRemark(po.getRemark());
                    }
                    orgCertificateAuditTypeLogPO.setSubmitterMobile(userInfo==null ? null : userInfo.getMobile());
                    orgCertificateAuditTypeLogPO.setSubmitterName(userInfo==null ? null : userInfo.getIdentityCardName());
                    orgCertificateAuditTypeLogPO.setIsAvailable(1);
                    return orgCertificateAuditTypeLogPO;
                }).collect(Collectors.toList());
        orgCertificateAuditTypeLogMapper.batchAdd(new BatchInsertParam(auditTypeLogPOS));

        // Runs per row after the certificate rows are updated; rows that are not AGREE or have no
        // brief codes are skipped inside.
        poList.forEach(auditPo->this.batchUpdateMerchantBriefCodeWithTx(auditPo));
        //更新最新更新记录--全部通过--更新为通过；存在拒绝-更新为拒绝.
        List<String> needCertificateList=certificateTypeConfig.getNeedAuditTypes();
        // Re-reads the org's non-deleted certificates of the types that need review after this
        // batch's updates, so the merchant becomes REJECT if any of them is rejected and AGREE
        // otherwise.
        List<OrgCertificateVO> rejectList=merchantOrgCertificateManage.list(new Q().eq("isDeleted",0)
                        .eq("orgId",requestDto.getOrgId()).in("certificateType",needCertificateList)).stream()
                .filter(v->Objects.equals(v.getAuditStatus(), CertificateAuditStatusEnum.REJECT.getStatus())).collect(Collectors.toList());
        merchantOrgInfoUpdate(requestDto,
                CollectionUtils.isNotEmpty(rejectList)? CertificateAuditStatusEnum.REJECT: CertificateAuditStatusEnum.AGREE);
    }

    /**
     * For an agreed audit row with a non-empty briefCodeJson array, replaces the certificate's
     * brief-code links with those codes and turns the merchant's brief-code switch on.
     */
    private void batchUpdateMerchantBriefCodeWithTx(OrgCertificateAuditPO auditPo) {
        if(!Objects.equals(auditPo.getAuditStatus(), CertificateAuditStatusEnum.AGREE.getStatus())){
            return;
        }
        String briefCodeJson = auditPo.getBriefCodeJson();
        if(StringUtils.isBlank(briefCodeJson)){
            return;
        }
        // fastjson parses the stored JSON into code and name pairs; an empty array returns early
        // so existing links are kept.
        List<MerchantBriefCodeDTO> merchantBriefCodeList = JSON.parseArray(briefCodeJson, MerchantBriefCodeDTO.class);
        if(CollectionUtils.isEmpty(merchantBriefCodeList)){
            return;
        }
        List<MerchantCertificateCodeRelationPO> addList = merchantBriefCodeList.stream().map(vo -> {
            MerchantCertificateCodeRelationPO po = new MerchantCertificateCodeRelationPO();
            po.setId(this.getUUID());
            po.setBriefCode(vo.getCode());
            po.setBriefCodeName(vo.getName());
            po.setCertificateId(auditPo.getCertificateId());
            po.setCertificateType(auditPo.getCertificateType());
            po.setCertificateName(certificateTypeConfig.getCertificateNameByValue(auditPo.getCertificateType()));
            return po;
        }).collect(Collectors.toList());
        // Links for the certificate are deleted before the new ones are added, so a repeated
        // review replaces rather than duplicates them.
        merchantCertificateCodeRelationMapper.delateByCertificateId(auditPo.getCertificateId());
        merchantCertificateCodeRelationService.batchAddWithTx(addList);
        MerchantBriefCodeSwitchVO merchantBriefCodeSwitchVO = new MerchantBriefCodeSwitchVO();
        // Set after the links are written, so the switch is turned on only when at least one code
        // was stored.
        merchantBriefCodeSwitchVO.setBriefCodeSwitch(1);
        merchantBriefCodeSwitchVO.setOrgId(auditPo.getOrgId());
        merchantBriefCodeManage.updateMerchantBriefCodeSwitchWithTx(merchantBriefCodeSwitchVO);
    };

    /**
     * Builds the reversal view from the audit rows that the merchant's latest certificate rows
     * point to, newest upload first.
     */
    private MerchantOrgCertificateAuditVO buildReverseAuditInfo(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo) {
        MerchantOrgCertificateAuditVO resultVo = buildMerchantOrgCertificateAuditVO(merchantOrgBaseInfo);
        // Mutates the passed base info so queryOrgCertificateByMax receives the need-review types
        // as its filter.
        merchantOrgBaseInfo.setCertificateTypeList(certificateTypeConfig.getNeedAuditTypes());
        List<OrgCertificatePO> ListPO=orgCertificateMapper.queryOrgCertificateByMax(merchantOrgBaseInfo);
        List<Long> auditIds=ListPO.stream().map(OrgCertificatePO::getAuditId).collect(Collectors.toList());
        // With no linked audit ids the reverse list is left unset rather than set to an empty
        // list.
        if(CollectionUtils.isNotEmpty(auditIds)){
            List<OrgCertificateAuditVO> auditList = orgCertificateAuditService.list(
                    new Q().eq("orgId", merchantOrgBaseInfo.getOrgId()).in("id",auditIds).desc("uploadTime"));
            resultVo.setReverseAuditList(auditList);
        }
        return resultVo;
    }
    /**
     * Writes the merchant's overall certificate status; contraryAuditStatus is also written only
     * when the call comes through reverseWithTx (0) or reviewWithTx (1).
     */
    private void merchantOrgInfoUpdate(OrgCertificateAuditRequestDTO requestDto,CertificateAuditStatusEnum status) {
        MerchantOrgInfoPO merchantOrgInfoPO = new MerchantOrgInfoPO();
        merchantOrgInfoPO.setOrgId(requestDto.getOrgId());
        merchantOrgInfoPO.setCertificateAuditStatus(status.getStatus());
        List<String>urlName=Arrays.stream(new Throwable().getStackTrace())
                .map(StackTraceElement::getMethodName).collect(Collectors.toList());
        //被拒绝 验证过--更新证照审核结果
        Integer i =urlName.contains("reverseWithTx")?Integer.valueOf(0):(urlName.contains("reviewWithTx")?Integer.valueOf(1):null);
        // The update is keyed on orgId; the extra fields are added to the same UpdateParam after
        // contraryAuditStatus is set on the object.
        UpdateParam updateParam = new UpdateParam(merchantOrgInfoPO).withUpdateFields( "certificateAuditStatus").eqField("orgId");
        if(i!=null){
            merchantOrgInfoPO.setContraryAuditStatus(i);
            updateParam.withUpdateFields( "contraryAuditStatus","certificateAuditStatus");
        }
        merchantOrgInfoMapper.update(updateParam);
    }
    /**
     * Loads every audit row of the org newest first and splits it in one pass each: WAIT rows go
     * to the waiting list, all other statuses to history.
     */
    private MerchantOrgCertificateAuditVO buildAuditInfo(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo) {
        MerchantOrgCertificateAuditVO resultVo = buildMerchantOrgCertificateAuditVO(merchantOrgBaseInfo);
        List<OrgCertificateAuditVO> auditList = this.list(
                new Q().eq("orgId", merchantOrgBaseInfo.getOrgId()).desc("uploadTime"));
        resultVo.setWaitingAuditList(auditList.stream().filter(vo->Objects.equals(vo.getAuditStatus(),CertificateAuditStatusEnum.WAIT.getStatus())).collect(Collectors.toList()));
        resultVo.setHistoryAuditList(auditList.stream().filter(vo->!Objects.equals(vo.getAuditStatus(),CertificateAuditStatusEnum.WAIT.getStatus())).collect(Collectors.toList()));
        return resultVo;
    }
    /**
     * Copies the merchant header fields; the contact mobile is turned into a string only when
     * present, otherwise it stays unset.
     */
    private MerchantOrgCertificateAuditVO buildMerchantOrgCertificateAuditVO(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo) {
        MerchantOrgCertificateAuditVO resultVo = new MerchantOrgCertificateAuditVO();
        resultVo.setOrgId(merchantOrgBaseInfo.getOrgId());
        resultVo.setOrgCode(merchantOrgBaseInfo.getOrgCode());
        resultVo.setOrgName(merchantOrgBaseInfo.getOrgName());
        resultVo.setMerchantType(merchantOrgBaseInfo.getMerchantType());
        resultVo.setContactName(merchantOrgBaseInfo.getContactName());
        resultVo.setEnterpriseName(merchantOrgBaseInfo.getEnterpriseName());
        resultVo.setRegisteredDetailAddress(merchantOrgBaseInfo.getRegisteredDetailAddress());
        resultVo.setCertificateAuditStatus(merchantOrgBaseInfo.getCertificateAuditStatus());
        if(Objects.nonNull(merchantOrgBaseInfo.getMobileNo())){
            resultVo.setContactMobile(String.valueOf(merchantOrgBaseInfo.getMobileNo()));
        }
        return resultVo;
    }
    /**
     * Fails for an empty audit list or any item lacking certificateId, orgId, a non-blank
     * certificateType or a non-blank fileUrl.
     */
    private Predicate<OrgCertificateAuditRequestDTO> requiredParamVerify() {
        return dto -> {
            List<OrgCertificateAuditDTO> list = dto.getAuditList();
            if (CollectionUtils.isEmpty(list)) {
                return false;
            }
            List<OrgCertificateAuditDTO> nullList= list.stream().filter(v->Objects.isNull(v.getCertificateId())
                    || Objects.isNull(v.getOrgId()) ||
                    StringUtils.isBlank(v.getCertificateType()) || StringUtils.isBlank(v.getFileUrl()))
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(nullList)) {
                return false;
            }
            return true;
        };
    }
    /**
     * Submission checks in order: merchant exists, required fields present, every type needs
     * review, and no requested type already waiting for this org.
     */
    private void submitValid(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo, OrgCertificateAuditRequestDTO requestDto) {
        if (Objects.isNull(merchantOrgBaseInfo)) {
            throw new VisibleException("商家不存在");
        }
        if (!requiredParamVerify().test(requestDto)) {
            throw new VisibleException("必传参数为空");
        }
        //不可审核证照类型不能提交
        List<OrgCertificateAuditDTO> noNeedList= requestDto.getAuditList().stream().filter(v->!certificateTypeConfig.isNeedAudit(v.getCertificateType())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(noNeedList)){
            throw new VisibleException("含不需审核的资质，不能提交");
        }
        //同类型资质正在审核中时不能重复提交
        List<OrgCertificateAuditVO> auditList = this.list(new Q()
                .eq("auditStatus", CertificateAuditStatusEnum.WAIT.getStatus())
                .eq("orgId", merchantOrgBaseInfo.getOrgId())
                .in("certificateType",requestDto.getAuditList().stream().map(OrgCertificateAuditDTO::getCertificateType).collect(Collectors.toSet())));
        if (CollectionUtils.isNotEmpty(auditList)) {
            throw new VisibleException("提交的资质信息（或部分）正在审核，不能重复提交");
        }
    }
    /**
     * All rows of one submission share one uploadTime and start in WAIT with versionNo 0, each
     * with a fresh sequence id.
     */
    private List<OrgCertificateAuditPO> buildSubmitInfo(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo, OrgCertificateAuditRequestDTO requestDto) {
        Date uploadTime=new Date();
        List<OrgCertificateAuditPO> poLost = requestDto.getAuditList().stream().map(dto -> {
            OrgCertificateAuditPO po=new OrgCertificateAuditPO();
            // Copies same-named properties from the request item first, so the id, status, org and
            // user fields set afterwards override anything copied.
            BeanUtils.copyProperties(dto,po);
            po.setId(this.getUUID());
            po.setAuditStatus(CertificateAuditStatusEnum.WAIT.getStatus());
            po.setOrgId(merchantOrgBaseInfo.getOrgId());
            po.setUploadTime(uploadTime);
            po.setCreateUserid(SessionHelper.getUserId());
            po.setCreateUsername(SessionHelper.getUsername());
            po.setVersionNo(BigDecimal.ZERO.intValue());
            return po;
        }).collect(Collectors.toList());
        return poLost;
    }
    /**
     * Wraps any failure from SEQUtil in a visible error after logging it, so callers only see
     * VisibleException.
     */
    private Long getUUID() {
        try {
            return SEQUtil.getUUID();
        } catch (Exception e) {
            logger.error("OrgCertificateAuditServiceImpl异常", e);
            throw new VisibleException("系统异常");
        }
    }
    /**
     * Each item must carry a decision other than WAIT, and a rejection needs a refuse reason; the
     * type-specific field checks follow in the same else-if chain.
     */
    private void auditValid(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo, OrgCertificateAuditRequestDTO requestDto) {
        if (Objects.isNull(merchantOrgBaseInfo)) {
            throw new VisibleException("商家不存在");
        }
        if (!requiredParamVerify().test(requestDto)) {
            throw new VisibleException("必传参数不能为空");
        }
        List<OrgCertificateAuditDTO>  auditList = requestDto.getAuditList();
        for (OrgCertificateAuditDTO dto:auditList) {
            // Only the first matching branch applies per item, so a rejected item with a reason
            // still reaches the type checks, while a rejected one without a reason fails here.
            if (Objects.isNull(dto.getAuditStatus()) || Objects.equals(dto.getAuditStatus(), CertificateAuditStatusEnum.WAIT.getStatus())) {
                throw new VisibleException("审批结果状态不能为空");
            } else if (Objects.equals(dto.getAuditStatus(), CertificateAuditStatusEnum.REJECT.getStatus())
                    && StringUtils.isBlank(dto.getRefuseReason())) {
                throw new VisibleException("审批拒绝，拒绝原因不能为空");
            } else if(Objects.equals(dto.getCertificateType(), CertificateTypeEnum.DRUG_BUSINESS_LICENCE.getValue())){

                if(Objects.isNull(dto.getAllowPrescription()) || StringUtils.isBlank(dto.getBusinessMethod())
                        || StringUtils.isBlank(dto.getBusinessScope())){
                    throw new VisibleException("必填参数不能为空");
                }
            } else if(Objects.equals(dto.getCertificateType(), CertificateTypeEnum.BUSINESS_LICENCE.getValue()) && StringUtils.isBlank(dto.getBusinessScope())){
                throw new VisibleException("营业执照：经营范围必填");

            } else if (Objects.equals(dto.getCertificateType(), CertificateTypeEnum.MEDICAL_EQUIPMENT_LICENSE.getValue())
                    && (StringUtils.isBlank(dto.getBusinessMethod()) || StringUtils.isBlank(dto.getBusinessScope()))) {
                throw new VisibleException("医疗器械经营许可证：经营方式、经营范围必填");
            } else if (Objects.equals(dto.getCertificateType(), CertificateTypeEnum.FOOD_BUSINESS_LICENSE.getValue())
                    && (StringUtils.isBlank(dto.getBusinessCategory()) || StringUtils.isBlank(dto.getBusinessType()))) {
                throw new VisibleException("食品经营许可证：主体业态、经营项目必填");
            } else if (Objects.equals(dto.getCertificateType(), CertificateTypeEnum.SECOND_MEDICAL_EQUIPMENT_CERT.getValue())
                    && (StringUtils.isBlank(dto.getBusinessMethod()) || StringUtils.isBlank(dto.getBusinessScope()))) {
                throw new VisibleException("第二类医疗器械经营备案证：经营方式、经营范围必填");
            } else if (Objects.equals(dto.getCertificateType(), CertificateTypeEnum.REGISTRATION_CERTIFICATE_LICENSE.getValue())
                    && (StringUtils.isBlank(dto.getPracticeArea()) || StringUtils.isBlank(dto.getPracticeType()) || StringUtils.isBlank(dto.getPracticeUnit()))) {
                throw new VisibleException("执业药师注册证：执业地区、执业类别、执业单位必填");
            }
        }
    }
    /**
     * Turns request items into audit rows stamped with the current reviewer name and one time for
     * auditTime and another for updateTime; the status and review details come from the copied
     * request fields.
     */
    private List<OrgCertificateAuditPO> buildaAuditSubmitInfo(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo, OrgCertificateAuditRequestDTO requestDto) {
        List<OrgCertificateAuditPO> poLost = requestDto.getAuditList().stream().map(dto -> {
            OrgCertificateAuditPO po = new OrgCertificateAuditPO();
            BeanUtils.copyProperties(dto, po);
            po.setVerifier(SessionHelper.getUsername());
            po.setAuditTime(new Date());
            po.setUpdateTime(new Date());

            return po;
        }).collect(Collectors.toList());
        return poLost;
    }

    /**
     * 查询审核类型操作记录
     * @param dto
     * @return
     */
    @Override
    public PageResult<OrgCertificateAuditLogVO> getCertificateAuditTypeLogByOrgId(OrgCertificateAuditLogDTO dto) {
        // Pages the audit log for the request; when the page is null or empty the result keeps its
        // default total and list.
        PageResult<OrgCertificateAuditLogVO> pageResult = new PageResult<>();
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        Page<OrgCertificateAuditLogVO> page = orgCertificateAuditTypeLogMapper.queryCertificateAuditLog(dto);
        if (page !=null && CollectionUtils.isNotEmpty(page.getResult())) {
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }
}
