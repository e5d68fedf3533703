/*
 * Manages merchant organisation certificates: it reads them for display, saves batches of edits,
 * soft-deletes single rows, sends expiry notices and pushes selected certificate types to an
 * external pharmacy master-data service. Every row to be saved passes through getOrgCertificate,
 * which picks its audit status from the request, the type's audit rule and the org's audit switch,
 * and runs text recognition on the image when the row enters review.
 * batchEditMerchantOrgCertificate compares the submitted list with the org's stored rows and
 * deletes, inserts and updates to match. Rows entering review also get an audit row, a type log
 * entry and an org status update. It then passes the types saved as -1 to
 * sendCertificateToDataCenter. Expiry notices use message-centre templates loaded once per batch,
 * and each attempt is stored as a record.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.jzt.yvan.oss.service.OssService;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.soa.BeanUtils;
import com.calvatro.user.business.client.MsgCenterClient;
import com.calvatro.user.business.client.PharmacyExternalApi;
import com.calvatro.user.business.common.utils.HttpUtils;
import com.calvatro.user.business.common.utils.UuidUtils;
import com.calvatro.user.business.dao.MerchantCertificateCodeRelationMapper;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgCertificateAuditMapper;
import com.calvatro.user.business.dao.OrgCertificateAuditTypeLogMapper;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.manage.CertificateMessageRecordManage;
import com.calvatro.user.business.manage.MerchantBriefCodeManage;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.business.model.EventBean;
import com.calvatro.user.business.model.EventResult;
import com.calvatro.user.business.model.EventSms;
import com.calvatro.user.business.model.EventSmsWrapper;
import com.calvatro.user.business.model.Result;
import com.calvatro.user.business.model.TemplateConfigQuery;
import com.calvatro.user.business.model.TemplateConfigResult;
import com.calvatro.user.business.model.datacenter.BaseResponse;
import com.calvatro.user.business.model.datacenter.DataCenterPharmacyErrorCode;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyCertificateReq;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyCertificateResp;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.enums.CertificateMessageEnum;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.po.CertificateMessageRecordPO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgCertificateAuditPO;
import com.calvatro.user.model.po.OrgCertificateAuditTypeLogPO;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.CertificateNoticeMessageVo;
import com.calvatro.user.model.vo.MerchantOrgCertificateAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;
import com.calvatro.user.model.vo.OrgCertificateVO;
import com.calvatro.util.date.DateUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.response.QureyMerchantOrgCertificateByIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Extends the generic entity service typed on OrgCertificatePO with OrgCertificateMapper.
 * getMapper hands the base class the same injected mapper, so inherited calls such as getPOById
 * and updateFieldsByIdWithTx act on the rows this class writes.
 */
@Service
public class MerchantOrgCertificateManageImpl extends EntityService<OrgCertificatePO, IEntity, OrgCertificateVO,
        PageQueryArgs, QueryArgs, OrgCertificateMapper> implements MerchantOrgCertificateManage {


    /**
     * Endpoint of the general text-recognition service. licenseIdentification compares the path it
     * receives with this constant to decide how to parse the reply, so the two must stay
     * identical.
     */
    private static final String currencyPath = "/api/predict/ocr_general";
    private static final String currencyHost = "https://tysbgpu.market.alicloudapi.com";
    /**
     * Endpoint used only for certificate type "2". Its reply is read as a flat object whose
     * "business" field becomes the business scope.
     */
    private static final String businessPath = "/rest/160601/ocr/ocr_business_license.json";
    private static final String businessHost = "https://cardpack.market.alicloudapi.com";
    /**
     * Formats the expiry date put into the SMS parameter expireDay. The instance is a shared
     * field, not created per call.
     */
    private final Format FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Certificate type values that may be sent to the master-data service.
     * sendCertificateToDataCenter filters the changed types by this list and queries stored rows
     * by it.
     */
    private final List<String> needSyncDataCenterTypeList = Arrays.asList("1", "2", "3", "4", "9", "10");

    @Resource
    private OrgCertificateMapper mapper;

    @Autowired
    private PageInfoManager pageInfoManager;

    @Resource
    private MerchantOrgInfoMapper merchantOrgInfoMapper;
    @Autowired
    private OrgCertificateTypeConfigServiceImpl certificateTypeConfig;

    /**
     * Base URL passed to ossService.preSignFileUrl when a private file path is turned into a
     * signed link.
     */
    @Value("${api.presignfileurl}")
    private String apiPresignfileUrl;

    /**
     * Validity value passed with each presign request, used both for display and for the
     * master-data sync.
     */
    @Value("${api.presignfileurltime}")
    private Long apiPresignfileurlTime;

    /**
     * Sent as "APPCODE <value>" in the Authorization header of every recognition request.
     */
    @Value("${ocrAppCode}")
    private String appCode;

    @Resource
    private OssService ossService;

    @Resource
    private OrgCertificateAuditMapper auditmapper;

    @Resource
    private MerchantCertificateCodeRelationMapper merchantCertificateCodeRelationMapper;

    @Resource
    private MerchantBriefCodeManage merchantBriefCodeManage;

    @Autowired
    private MsgCenterClient msgCenterClient;

    @Autowired
    CertificateMessageRecordManage certificateMessageRecordManage;

    @Autowired
    private OrgCertificateAuditTypeLogMapper orgCertificateAuditTypeLogMapper;

    @Resource
    private PharmacyExternalApi pharmacyExternalApi;

    @Override
    public OrgCertificateMapper getMapper() {
        return mapper;
    }


    /**
     * Loads every certificate of the org and enriches each row in place. It fills a missing name
     * from the type config, replaces private file paths with signed URLs, sets a status label and
     * works out the temporary flag. The list is wrapped in a PageResult with no paging applied.
     */
    @Override
    public PageResult<MerchantOrgCertificateResultVO> queryMerchantOrgCertificateByOrgId(Long orgId) {
        PageResult<MerchantOrgCertificateResultVO> pageResult = new PageResult<>();
        List<MerchantOrgCertificateResultVO> merchantOrgCertificateResultList = mapper.queryOrgCertificateByOrgId(orgId);
        if (CollectionUtils.isNotEmpty(merchantOrgCertificateResultList)) {
            for (MerchantOrgCertificateResultVO vo : merchantOrgCertificateResultList) {
                // The stored name wins; the type config is only consulted when the name is blank
                // and a type is present, and a null lookup leaves the name blank.
                if (StringUtils.isBlank(vo.getCertificateName()) && StringUtils.isNotBlank(vo.getCertificateType())) {
                    Optional.ofNullable(certificateTypeConfig.getCertificateNameByValue(vo.getCertificateType()))
                            .ifPresent(v -> vo.setCertificateName(v));
                }
                // Only rows with isPrivate 1 and a non-empty path are signed. substring(1) drops
                // the first character of the stored path before it is passed to the presign call.
                if (null != vo.getIsPrivate() && vo.getIsPrivate() == 1 && StringUtils.isNotEmpty(vo.getFileUrl())) {
                    String url = ossService.preSignFileUrl(apiPresignfileUrl, vo.getFileUrl().substring(1), apiPresignfileurlTime, true).toString();
                    vo.setFileUrl(url);
                }
                if (vo.getAuditStatus() != null) {
                    // Status 0 shows the under-review label and 1 the approved label. Any other
                    // status, such as -1, 2 or 3, gets an empty string. A null status skips this
                    // block, so temporary stays unset for that row.
                    vo.setAuditStatusStr(vo.getAuditStatus() == 0 ? "审核中" : (vo.getAuditStatus() == 1 ? "审核通过" : ""));

                    // Same rule as isTemporary: only approved rows with an end date can be
                    // temporary. temporaryDays is read from page config on every row and must
                    // parse as a long.
                    if (vo.getPeriodEnd() != null && vo.getAuditStatus() == 1) {
                        Long days = Long.valueOf(pageInfoManager.getStringByKey("temporaryDays"));
                        Long end = 0L;
                        Long begin = 0L;
                        if (vo.getPeriodEnd() != null) {
                            end = vo.getPeriodEnd().getTime();
                        }
                        if (vo.getPeriodBegin() != null) {
                            begin = vo.getPeriodBegin().getTime();
                        }
                        // Days are turned into milliseconds. With temporaryDays 90 the limit is
                        // 7,776,000,000 ms, and a 30-day period (2,592,000,000 ms) is marked
                        // temporary 1. A missing begin counts as 0, so the span is the end's epoch
                        // time, far above any such limit, giving 0.
                        if (end - begin <= days * 24 * 60 * 60 * 1000) {
                            vo.setTemporary(1);
                        } else {
                            vo.setTemporary(0);
                        }
                    } else {
                        vo.setTemporary(0);
                    }
                }

            }
        }
        pageResult.setListObj(merchantOrgCertificateResultList);
        return pageResult;
    }

    /**
     * Builds the row through getOrgCertificate, which sets the id, audit status and recognized
     * fields, inserts it and returns the id that was set on the PO.
     */
    @Override
    public long addMerchantOrgCertificateWithTx(MerchantOrgCertificateAddRequestVO merchantOrgCertificateAddRequestVO) {
        OrgCertificatePO orgCertificateList = this.getOrgCertificate(merchantOrgCertificateAddRequestVO);
        mapper.addOrgCertificate(orgCertificateList);
        return orgCertificateList.getId();
    }

    /**
     * Syncs the org's stored certificates with the submitted list. Stored ids missing from the
     * list are deleted, and entries without an id are inserted. Entries with an id are updated
     * only when the stored row has status -1 or 3. The org id is read from the first element, so
     * the list must be non-empty and belong to one org. temporaryFlag turns rows that would enter
     * review (status 0) into temporary saves (status 3).
     */
    @Override
    public void batchEditMerchantOrgCertificate(List<MerchantOrgCertificateAddRequestVO> certificateAddRequestList, boolean temporaryFlag) {
        Long orgId = certificateAddRequestList.get(0).getOrgId();
        List<MerchantOrgCertificateResultVO> originalCertificateAddRequestList = mapper.queryOrgCertificateByOrgId(orgId);
        Map<Long, MerchantOrgCertificateResultVO> originalCertificateIds = new HashMap<>();
        Map<String, MerchantOrgCertificateResultVO> originalCertificateTypes = new HashMap<>();
        if(CollectionUtils.isNotEmpty(originalCertificateAddRequestList)){
            // Id-keyed lookup of all stored rows, used both to find deletions and to read the
            // stored status of updated rows.
            originalCertificateIds = originalCertificateAddRequestList.stream().collect(Collectors.toMap(MerchantOrgCertificateResultVO::getId, Function.identity()));
            //排除审核状态为2的资质，同类型取最新创建的一条
            List<MerchantOrgCertificateResultVO> list = originalCertificateAddRequestList.stream().filter(item -> item.getAuditStatus() != 2)
                    .sorted(Comparator.comparing(MerchantOrgCertificateResultVO::getCreateTime).reversed()).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(list)) {
                // The list is sorted newest-first, so the merge function keeping k1 keeps the most
                // recently created row of each type. For example, with two type "2" rows, the
                // newer decides whether a new type "2" upload is allowed.
                originalCertificateTypes = list.stream().collect(Collectors.toMap(MerchantOrgCertificateResultVO::getCertificateType, Function.identity(), (k1, k2) -> k1));
            }
        }
        List<MerchantOrgCertificateAddRequestVO> addCertificates = Lists.newArrayList();
        List<MerchantOrgCertificateAddRequestVO> updateCertificates = Lists.newArrayList();
        List<MerchantOrgCertificateAddRequestVO> delCertificates = Lists.newArrayList();
        List<Long> submittedIds = certificateAddRequestList.stream().map(MerchantOrgCertificateAddRequestVO::getId)
                .filter(Objects::nonNull).collect(Collectors.toList());
        // Deletion set: every stored id not present among the submitted ids. Submitted entries
        // with a null id are excluded from submittedIds, so they never protect a stored row.
        for (MerchantOrgCertificateResultVO original : originalCertificateIds.values()) {
            if (!submittedIds.contains(original.getId())) {
                MerchantOrgCertificateAddRequestVO delCertificate = new MerchantOrgCertificateAddRequestVO();
                delCertificate.setId(original.getId());
                delCertificates.add(delCertificate);
            }
        }
        for (MerchantOrgCertificateAddRequestVO certificate : certificateAddRequestList) {
            if(certificate.getId() != null) {
                // Submitted ids that are unknown for this org, or whose stored row has a status
                // other than -1 or 3, are silently ignored rather than updated.
                if (originalCertificateIds.get(certificate.getId()) != null) {
                    MerchantOrgCertificateResultVO vo = originalCertificateIds.get(certificate.getId());
                    if (vo.getAuditStatus() == -1 || vo.getAuditStatus() == 3) {
                        updateCertificates.add(certificate);
                    }
                }
            }else {
                // A new entry is rejected when the newest non-rejected stored row of the same type
                // is not temporary. The exception is thrown while classifying, before any delete,
                // insert or update below runs.
                if(MapUtils.isNotEmpty(originalCertificateTypes)){
                    MerchantOrgCertificateResultVO vo = originalCertificateTypes.get(certificate.getCertificateType());
                    if(Objects.nonNull(vo)){
                        isTemporary(vo);
                        if(vo.getTemporary() == 0){
                            throw new VisibleException("该商家已上传过此类型的证照，不可再次上传同类型！");
                        }
                    }
                }
                addCertificates.add(certificate);

            }
        }
        // Deletes run before inserts, so a replaced certificate is gone before its successor is
        // added.
        if(CollectionUtils.isNotEmpty(delCertificates)) {
            for (MerchantOrgCertificateAddRequestVO delCertificate : delCertificates){
                mapper.deleteOrgCertificateById(delCertificate.getId());
            }
        }
        UserInfo userInfo = UserContainer.getUserInfo();
        List<String> syncDataCenterTypeList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(addCertificates)){
            for (MerchantOrgCertificateAddRequestVO addCertificate : addCertificates){
                // A fresh id is assigned before getOrgCertificate, which keeps a non-null id. The
                // audit row below can therefore reference the certificate id before the
                // certificate is inserted.
                addCertificate.setId(UuidUtils.getUuid());
                OrgCertificatePO orgCertificateList = this.getOrgCertificate(addCertificate);
                // Status 0 here means getOrgCertificate decided the type needs review and the
                // org's audit switch is on. With temporaryFlag the row is parked as 3 and no audit
                // artefacts are written.
                if(temporaryFlag && orgCertificateList.getAuditStatus() == 0){
                    orgCertificateList.setAuditStatus(3);//临时保存
                }else if(orgCertificateList.getAuditStatus() == 0) {
                    // Entering review creates an audit row copied from the certificate and links
                    // it back through auditId. It also writes a type log and resets the org's
                    // contrary audit status to 0, with its certificate audit status set to 0. The
                    // auditId must be set before the certificate insert below to be stored with
                    // it.
                    OrgCertificateAuditPO auditPO = new OrgCertificateAuditPO();
                    MerchantOrgInfoPO merchantOrgInfoPO = new MerchantOrgInfoPO();
                    BeanUtils.copyProperties(orgCertificateList, auditPO);
                    auditPO.setCertificateId(orgCertificateList.getId());
                    auditPO.setUploadTime(new java.util.Date());
                    auditPO.setId(UuidUtils.getUuid());
                    orgCertificateList.setAuditId(auditPO.getId());
                    merchantOrgInfoPO.setOrgId(orgCertificateList.getOrgId());
                    merchantOrgInfoPO.setContraryAuditStatus(0);
                    merchantOrgInfoPO.setCertificateAuditStatus(orgCertificateList.getAuditStatus());


                    addOrgCertificateAuditTypeLog(orgCertificateList.getOrgId(), orgCertificateList.getCertificateType(), orgCertificateList.getAuditStatus(), userInfo);
                    auditmapper.addOrgCertificateAudit(auditPO);
                    merchantOrgInfoMapper.update(
                            new UpdateParam(merchantOrgInfoPO)
                                    .withUpdateFields("contraryAuditStatus", "certificateAuditStatus")
                                    .eqField("orgId"));
                }
                mapper.addOrgCertificate(orgCertificateList);
                // Only rows saved without review (-1) are collected for the master-data sync. Rows
                // in review (0) or parked (3) are not sent.
                if (orgCertificateList.getAuditStatus() == -1) {
                    syncDataCenterTypeList.add(orgCertificateList.getCertificateType());
                }
            }
        }

        if(CollectionUtils.isNotEmpty(updateCertificates)){
            for (MerchantOrgCertificateAddRequestVO updateCertificate : updateCertificates){
                OrgCertificatePO orgCertificate = this.getOrgCertificate(updateCertificate);
                MerchantOrgCertificateResultVO vo = originalCertificateIds.get(orgCertificate.getId());
                // An update may only move a row into review when the stored row was a temporary
                // save (3). A still-temporary save keeps 3.
                if(temporaryFlag && orgCertificate.getAuditStatus() == 0 && vo.getAuditStatus() == 3){
                    orgCertificate.setAuditStatus(3);
                }else if(orgCertificate.getAuditStatus() == 0 && vo.getAuditStatus() == 3) {
                    OrgCertificateAuditPO auditPO = new OrgCertificateAuditPO();
                    MerchantOrgInfoPO merchantOrgInfoPO = new MerchantOrgInfoPO();
                    BeanUtils.copyProperties(orgCertificate, auditPO);
                    auditPO.setCertificateId(orgCertificate.getId());
                    auditPO.setUploadTime(new java.util.Date());
                    auditPO.setId(UuidUtils.getUuid());
                    orgCertificate.setAuditId(auditPO.getId());
                    merchantOrgInfoPO.setOrgId(orgCertificate.getOrgId());
                    merchantOrgInfoPO.setContraryAuditStatus(0);
                    merchantOrgInfoPO.setCertificateAuditStatus(orgCertificate.getAuditStatus());


                    auditmapper.addOrgCertificateAudit(auditPO);
                    addOrgCertificateAuditTypeLog(orgCertificate.getOrgId(), orgCertificate.getCertificateType(), orgCertificate.getAuditStatus(), userInfo);
                    merchantOrgInfoMapper.update(
                            new UpdateParam(merchantOrgInfoPO)
                                    .withUpdateFields("contraryAuditStatus", "certificateAuditStatus")
                                    .eqField("orgId"));
                }else {
                    // In every other case the stored status is kept, so an edit to a -1 row stays
                    // -1 even if getOrgCertificate computed 0. A 3 row whose request also says 3
                    // stays 3.
                    orgCertificate.setAuditStatus(vo.getAuditStatus());
                }
                mapper.updateOrgCertificateById(orgCertificate);
                if (orgCertificate.getAuditStatus() == -1) {
                    syncDataCenterTypeList.add(orgCertificate.getCertificateType());
                }
            }
        }
        //证照数据同步
        sendCertificateToDataCenter(orgId, syncDataCenterTypeList);

    }

    /**
     * 添加操作日志
     *
     * @param orgId
     * @param certificateType
     * @param auditStatus
     * @param userInfo
     */
    private void addOrgCertificateAuditTypeLog(Long orgId, String certificateType, Integer auditStatus, UserInfo userInfo) {
        // Records who submitted a certificate type for review. isAvailable is always 1 here.
        // Submitter name and mobile are left unset when no user is in the context.
        OrgCertificateAuditTypeLogPO orgCertificateAuditTypeLogPO = new OrgCertificateAuditTypeLogPO();
        orgCertificateAuditTypeLogPO.setOrgId(orgId);
        orgCertificateAuditTypeLogPO.setCertificateType(certificateType);
        orgCertificateAuditTypeLogPO.setAuditStatus(auditStatus);
        orgCertificateAuditTypeLogPO.setIsAvailable(1);
        if (userInfo != null) {
            orgCertificateAuditTypeLogPO.setSubmitterName(userInfo.getIdentityCardName());
            orgCertificateAuditTypeLogPO.setSubmitterMobile(userInfo.getMobile());
        }
        orgCertificateAuditTypeLogMapper.add(new InsertParam(orgCertificateAuditTypeLogPO));

    }

    /**
     * Sets vo.temporary to 1 when an approved row's validity span is at most temporaryDays days,
     * otherwise to 0. A missing begin counts as time 0, which makes the span the end's epoch value
     * and so usually 0. batchEdit relies on this being set before it reads getTemporary.
     */
    private void isTemporary(MerchantOrgCertificateResultVO vo) {
        if (vo.getPeriodEnd() != null && vo.getAuditStatus() == 1) {
            Long days = Long.valueOf(pageInfoManager.getStringByKey("temporaryDays"));//获取临时资质天数
            Long end = vo.getPeriodEnd().getTime();
            Long begin = vo.getPeriodBegin() != null ? vo.getPeriodBegin().getTime() : 0L;
            if (end - begin <= days * 24 * 60 * 60 * 1000) {
                vo.setTemporary(1);
            } else {
                vo.setTemporary(0);
            }
        } else {
            vo.setTemporary(0);
        }
    }

    /**
     * Replaces the org's certificates wholesale: every stored row is deleted by id, then each
     * submitted entry is built by getOrgCertificate and inserted. No audit rows, logs or
     * master-data sync are produced here. The org id again comes from the first element.
     */
    @Override
    public void batchSaveMerchantOrgCertificate(List<MerchantOrgCertificateAddRequestVO> certificateAddRequestList) {
        Long orgId = certificateAddRequestList.get(0).getOrgId();
        List<MerchantOrgCertificateResultVO> originalCertificateAddRequestList = mapper.queryOrgCertificateByOrgId(orgId);
        List<Long> originalCertificateIds = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(originalCertificateAddRequestList)) {
            originalCertificateIds = originalCertificateAddRequestList.stream().map(MerchantOrgCertificateResultVO::getId).collect(Collectors.toList());
        }
        if (CollectionUtils.isNotEmpty(originalCertificateIds)) {
            for (Long certificateId : originalCertificateIds) {
                mapper.deleteOrgCertificateById(certificateId);
            }
        }
        if (CollectionUtils.isNotEmpty(certificateAddRequestList)) {
            for (MerchantOrgCertificateAddRequestVO addCertificate : certificateAddRequestList) {
                OrgCertificatePO orgCertificateList = this.getOrgCertificate(addCertificate);
                mapper.addOrgCertificate(orgCertificateList);
            }
        }

    }

    /**
     * Builds the PO to persist from a request and decides its audit status. The status copied from
     * the request is always replaced below: 3 stays 3, review-required types in orgs whose switch
     * is 1 get 0, and everything else gets -1. Only the 0 path calls text recognition, which fills
     * business fields from the image.
     */
    private OrgCertificatePO getOrgCertificate(MerchantOrgCertificateAddRequestVO certificate) {
        OrgCertificatePO orgCertificateList = new OrgCertificatePO();
        // Loaded before the branches because the audit switch is needed to choose status 0. The
        // org row is expected to exist whenever the request is not a temporary save.
        MerchantOrgInfoPO merchantOrgInfoPO =  merchantOrgInfoMapper.queryCertificateAuditSwitchByOrgId(certificate.getOrgId());
        if (certificate.getId() == null) {
            orgCertificateList.setId(UuidUtils.getUuid());
        } else {
            orgCertificateList.setId(certificate.getId());
        }
        orgCertificateList.setOrgId(certificate.getOrgId());
        if(StringUtils.isNotBlank(certificate.getCertificateType())) {
            orgCertificateList.setCertificateName(certificateTypeConfig.getCertificateNameByValue(certificate.getCertificateType()));
        }
        orgCertificateList.setCertificateType(certificate.getCertificateType());
        orgCertificateList.setCertificateNo(certificate.getCertificateNo());
        orgCertificateList.setIsPrivate(certificate.getIsPrivate());
        orgCertificateList.setPeriodType(certificate.getPeriodType());
        orgCertificateList.setDescription(certificate.getDescription());
        orgCertificateList.setFileUrl(certificate.getFileUrl());
        orgCertificateList.setPeriodBegin(certificate.getPeriodBegin());
        orgCertificateList.setPeriodEnd(certificate.getPeriodEnd());
        orgCertificateList.setAuditStatus(certificate.getAuditStatus());

        if(UserContainer.getUserInfo() != null){
            // The creator is the context user's username, falling back to the nickname when the
            // username is null. It is left unset without a user.
            orgCertificateList.setCreateUsername(UserContainer.getUserInfo().getUsername()==null?UserContainer.getUserInfo().getNickname():UserContainer.getUserInfo().getUsername());
        }
        // When period type is 1 and no end is given, the request object gets a begin of now and an
        // end twenty years ahead.
        if (certificate.getPeriodType() != null && 1 == certificate.getPeriodType()
                && certificate.getPeriodEnd() == null) {
            //设置默认有效期
            certificate.setPeriodBegin(new java.util.Date());
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 20);
            certificate.setPeriodEnd(calendar.getTime());
        }
        if(certificate.getAuditStatus()!=null&&certificate.getAuditStatus().equals(3)){
            orgCertificateList.setAuditStatus(3);//临时保存
        }else if (certificateTypeConfig.isNeedAudit(orgCertificateList.getCertificateType()) && merchantOrgInfoPO.getCertificateAuditSwitch() == 1) {
            orgCertificateList.setAuditStatus(0);
            getQualificationInformation(orgCertificateList);
        } else {
            orgCertificateList.setAuditStatus(-1);
        }
        return orgCertificateList;
    }


    /**
     * Chooses the recognition endpoint by type. Types "3" and "12" are never sent. Type "2" uses
     * the business endpoint and only receives a business scope. Every other type uses the general
     * endpoint and may fill seven fields. An empty map, from a failure or no match, leaves the PO
     * unchanged.
     */
    private void getQualificationInformation(OrgCertificatePO orgCertificateList) {
        if (orgCertificateList.getCertificateType().equals("3") || orgCertificateList.getCertificateType().equals("12")) {
        } else if (orgCertificateList.getCertificateType().equals("2")) {
            Map<String, String> certificateMap = licenseIdentification(businessPath, businessHost, orgCertificateList);
            if (certificateMap.size() != 0) {
                orgCertificateList.setBusinessScope(certificateMap.get(CertificateMessageEnum.BUSINESS_SCOPE.getField()));
            }
        } else {
            Map<String, String> certificateMap = licenseIdentification(currencyPath, currencyHost, orgCertificateList);
            if (certificateMap.size() != 0) {
                orgCertificateList.setBusinessScope(certificateMap.get(CertificateMessageEnum.BUSINESS_SCOPE.getField()));
                orgCertificateList.setBusinessMethod(certificateMap.get(CertificateMessageEnum.BUSINESS_METHOD.getField()));
                orgCertificateList.setBusinessCategory(certificateMap.get(CertificateMessageEnum.BUSINESS_CATEGORY.getField()));
                orgCertificateList.setPracticeArea(certificateMap.get(CertificateMessageEnum.PRACTICE_AREA.getField()));
                orgCertificateList.setPracticeType(certificateMap.get(CertificateMessageEnum.PRACTICE_TYPE.getField()));
                orgCertificateList.setPracticeUnit(certificateMap.get(CertificateMessageEnum.PRACTICE_UNIT.getField()));
                orgCertificateList.setBusinessType(certificateMap.get(CertificateMessageEnum.BUSINESS_TYPE.getField()));
            }
        }
    }



    /**
     * Posts {"image": fileUrl} to the given host and path and turns the reply into a
     * field-to-value map. Connection or read errors are logged and swallowed. A missing response
     * or non-200 status yields an empty map, so a recognition failure never blocks saving the
     * certificate.
     */
    private Map<String, String> licenseIdentification(String path, String host, OrgCertificatePO orgCertificateList) {
        String method = "POST";
        String appcode = appCode;
        Map<String, String> headers = new HashMap<String, String>();
        //最后在header中的格式(中间是英文空格)为Authorization:APPCODE <appcode>
        headers.put("Authorization", "APPCODE " + appcode);
        headers.put("Content-Type", "application/json; charset=UTF-8");
        Map<String, String> querys = new HashMap<String, String>();
        // The file URL is inserted into the JSON body by plain concatenation, so it must contain
        // no quote or backslash for the body to stay valid JSON.
        String bodys = "{\"image\":\"" + orgCertificateList.getFileUrl() + "\"}";
        String res = null;
        Map<String, String> certificateMap = new HashMap<String, String>();
        HttpResponse response = null;
        try {
            response = HttpUtils.doPost(host, path, method, headers, querys, bodys);
            logger.info("图文识别获取结果:" + response);
            res = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            logger.info("图文识别获取异常:" + e);
            e.printStackTrace();
        }
        if (response == null) {
            return certificateMap;
        }
        if (response.getStatusLine().getStatusCode() != 200) {
            logger.info("orc图文识别api请求报错:" + response.getStatusLine());
        } else {
            JSONObject res_obj = JSON.parseObject(res);
            // The general endpoint returns recognized lines under "ret", which forResult scans for
            // labels. The other endpoint returns structured fields, and only "business" is taken.
            if (path.equals(currencyPath)) {
                JSONArray jsonArray = res_obj.getJSONArray("ret");
                if (jsonArray != null) {
                    forResult(jsonArray, certificateMap);
                }
            } else {
                certificateMap.put(CertificateMessageEnum.BUSINESS_SCOPE.getField(), res_obj.getString("business"));
            }
        }

        return certificateMap;
    }

    /**
     * 遍历解析结果
     *
     * @param jsonArray
     * @param certificateMap
     */
    private void forResult(JSONArray jsonArray, Map<String, String> certificateMap) {
        String word;
        int len = jsonArray.size();
        for (int i = 0; i < len; i++) {
            JSONObject json = (JSONObject) jsonArray.get(i);
            String value = json.getString("word");
            if (StringUtils.isNotBlank(value)) {
                if (value.contains(CertificateMessageEnum.BUSINESS_METHOD.getContent())) {
                    word = getWordValue(value, jsonArray, i, len);
                    certificateMap.put(CertificateMessageEnum.BUSINESS_METHOD.getField(), word);
                }
                if (value.contains(CertificateMessageEnum.BUSINESS_SCOPE.getContent())) {
                    word = getWordValue(value, jsonArray, i, len);
                    certificateMap.put(CertificateMessageEnum.BUSINESS_SCOPE.getField(), word);
                }
                if (value.contains(CertificateMessageEnum.BUSINESS_CATEGORY.getContent())) {
                    word = getWordValue(value, jsonArray, i, len);
                    certificateMap.put(CertificateMessageEnum.BUSINESS_CATEGORY.getField(), word);
                }
                if (value.contains(CertificateMessageEnum.PRACTICE_AREA.getContent())) {
                    word = getWordValue(value, jsonArray, i, len);
                    certificateMap.put(CertificateMessageEnum.PRACTICE_AREA.getField(), word);
                }
                if (value.contains(CertificateMessageEnum.PRACTICE_TYPE.getContent())) {
                    word = getWordValue(value, jsonArray, i, len);
                    certificateMap.put(CertificateMessageEnum.PRACTICE_TYPE.getField(), word);
                }
                if (value.contains(CertificateMessageEnum.PRACTICE_UNIT.getContent())) {
                    word = getWordValue(value, jsonArray, i, len);
                    certificateMap.put(CertificateMessageEnum.PRACTICE_UNIT.getField(), word);
                }
                if (value.contains(CertificateMessageEnum.BUSINESS_TYPE.getContent())) {
                    word = getWordValue(value, jsonArray, i, len);
                    certificateMap.put(CertificateMessageEnum.BUSINESS_TYPE.getField(), word);
                }
            }
        }
    }

    /**
     * 获取识别字段的值，冒号后为空时取下一行
     *
     * @param value
     * @param jsonArray
     * @param i
     * @param len
     * @return
     */
    private String getWordValue(String value, JSONArray jsonArray, int i, int len) {
        // Only the full-width colon is searched. When it is absent, indexOf gives -1 and the whole
        // line is returned. "Label：value" gives "value". "Label：" followed by the line "value"
        // gives "value". "Label：" as the last line gives "".
        int index = value.indexOf("：");
        String word = value.substring(index + 1);
        if (StringUtils.isNotEmpty(word)) {
            return word;
        } else {
            if ((i + 1) < len) {
                JSONObject nextJson = (JSONObject) jsonArray.get(i + 1);
                word = nextJson.getString("word");
                return word;
            }
        }
        return "";
    }


    /**
     * Soft-deletes one certificate by writing only isDeleted=1 on the row loaded by id. It then
     * flags the certificate's audit rows and removes its code relations to other certificates.
     * Nothing here touches the org's audit status.
     */
    @Override
    public void deleteMerchantOrgCertificateByIdWithTx(Long id) {
        OrgCertificatePO po = getPOById(id);
        po.setId(id);
        po.setIsDeleted(1);
        updateFieldsByIdWithTx(po,"isDeleted");
        OrgCertificateAuditPO auditPO = new OrgCertificateAuditPO();
        auditPO.setCertificateId(id);
        auditmapper.isDeletedDates(auditPO);
        //删除子户与总部证照编码关系
        merchantCertificateCodeRelationMapper.delateByCertificateId(id);
    }

    @Override
    public List<CertificateNoticeMessageVo> queryCertificateNoticeMessage() {
        // Returns whatever the mapper selects as expired certificates; the selection rule lives in
        // the mapper query.
        return mapper.queryExpiredCertificateList();
    }

    @Override
    public void dealCertificateNoticeMessage(List<CertificateNoticeMessageVo> list) {
        Map<String, TemplateConfigResult> messageTemplate = getMessageTemplate();
        for (CertificateNoticeMessageVo item : list) {
            List<String> messageTypeList = Arrays.asList(item.getMessageTypes().split(","));
            for (String messageType : messageTypeList) {
                CertificateMessageRecordPO certificateMessageRecordPO = new CertificateMessageRecordPO();
                try {
                    BeanUtils.copyProperties(item, certificateMessageRecordPO);
                    certificateMessageRecordPO.setMessageType(Integer.valueOf(messageType));//消息类型
                    if (!StringUtils.equalsAny(messageType, "1", "2")) {
                        continue;
                    }
                    switch (messageType) {
                        case "1":
                            certificateMessageRecordPO = certificateSendSms(certificateMessageRecordPO, item, messageTemplate);
                            break;
                        case "2":
                            // 邮件待开通
                            certificateMessageRecordPO = certificateSendEmail(certificateMessageRecordPO, item, messageTemplate);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // The record variable still points at the object passed to the sender, so this
                    // overwrites whatever result the sender had set before throwing. An expireDay
                    // built from a null end date ends here, since format throws.
                    certificateMessageRecordPO.setMessageState(0);
                    certificateMessageRecordPO.setMessageResult("系统异常");
                    e.printStackTrace();
                } finally {
                    certificateMessageRecordPO.setMessageTime(new Date());
                    certificateMessageRecordManage.addCertificateMessageRecord(certificateMessageRecordPO);
                }
            }

        }
    }

    /**
     * Sends one SMS through the message centre and fills the record with the outcome. State starts
     * at 0. A missing mobile, a message mode with no node code, or a node code with no loaded
     * template each end with a result text and no call. Only a successful first SMS entry sets
     * state 1.
     */
    private CertificateMessageRecordPO certificateSendSms(CertificateMessageRecordPO recordItem, CertificateNoticeMessageVo item, Map<String, TemplateConfigResult> messageTemplate) {
        recordItem.setMessageState(0);
        if (StringUtils.isBlank(item.getContactMobileNo())) {
            recordItem.setMessageResult("联系人手机号为空");
            return recordItem;
        }
        // The item's message mode selects the node code. The same code must have a template in the
        // map built by getMessageTemplate.
        String nodeCode = ConstantMerchant.messageNodeCodeMap.get(item.getMessageMode());
        if (StringUtils.isBlank(nodeCode)) {
            recordItem.setMessageResult("短信模板CODE未配置");
            return recordItem;
        }
        TemplateConfigResult templateConfigResult = messageTemplate.get(nodeCode);
        if (templateConfigResult == null) {
            recordItem.setMessageResult("短信模版在消息中心不存在");
            return recordItem;
        }

        recordItem.setMessageResult("调用消息中心异常");
        EventBean eventSmsBean = new EventBean();
        Map<String, String> param = new HashMap<>();
        EventSms eventSms = new EventSms();
        eventSms.setMobile(item.getContactMobileNo());
        param.put("certificateName", item.getCertificateName());
        param.put("expireDay", FORMAT.format(item.getPeriodEnd()));
        eventSms.setParams(param);

        eventSmsBean.setSmsList(Arrays.asList(eventSms));
        eventSmsBean.setBusinessId(ConstantMerchant.SMS_CENTER_BUSINESS_ID);
        eventSmsBean.setNodeCode(nodeCode);
        Result<EventResult> eventResultResult = msgCenterClient.eventPush(eventSmsBean);
        // The stored content is the template text with each ${key} replaced from the SMS params. A
        // template containing ${certificateName} and ${expireDay} gets the certificate name and
        // the formatted end date. Unknown placeholders remain as written.
        Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
        String messageContent = templateConfigResult.getTemplateContent();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            messageContent = messageContent.replace("${" + entry.getKey() + "}", entry.getValue());
        }
        recordItem.setMessageContent(messageContent);
        recordItem.setMessageTitle(templateConfigResult.getTemplateTitle());
        // Success needs status 200, a non-empty smsList and a true isSuccess on its first entry.
        // Otherwise the first entry's errorMsg is stored, or, when the list is empty, the result's
        // message.
        if (200 == eventResultResult.getStatus() && CollectionUtils.isNotEmpty(eventResultResult.getData().getSmsList())
                && eventResultResult.getData().getSmsList().get(0).getIsSuccess()) {
            recordItem.setMessageState(1);
            recordItem.setMessageResult("发送成功");
        } else if (CollectionUtils.isNotEmpty(eventResultResult.getData().getSmsList())) {
            recordItem.setMessageState(0);
            recordItem.setMessageResult(eventResultResult.getData().getSmsList().get(0).getErrorMsg());
        } else if (eventResultResult != null) {
            recordItem.setMessageState(0);
            recordItem.setMessageResult(eventResultResult.getMessage());
        }
        return recordItem;
    }

    /**
     * Email is not sent. The record is always returned with state 0 and the not-yet-enabled
     * result.
     */
    private CertificateMessageRecordPO certificateSendEmail(CertificateMessageRecordPO recordItem, CertificateNoticeMessageVo item, Map<String, TemplateConfigResult> messageTemplate) {
        recordItem.setMessageState(0);
        recordItem.setMessageResult("暂未开通邮件发送服务");
        return recordItem;
    }


    /**
     * Queries the message centre once per node code in ConstantMerchant.messageNodeCodeMap. Only
     * answers with status 200 and non-null data are kept, keyed by node code. Modes whose template
     * is missing lead certificateSendSms to record the template-missing result.
     */
    public Map<String, TemplateConfigResult> getMessageTemplate() {
        Map<String, TemplateConfigResult> templateConfigResultMap = new HashMap<>();
        Iterator<Map.Entry<Integer, String>> iterator = ConstantMerchant.messageNodeCodeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> next = iterator.next();
            String nodeCode = next.getValue();
            TemplateConfigQuery templateConfigQuery = new TemplateConfigQuery();
            templateConfigQuery.setBusinessId(ConstantMerchant.SMS_CENTER_BUSINESS_ID);
            templateConfigQuery.setNodeCode(nodeCode);
            Result<TemplateConfigResult> result = msgCenterClient.queryTemplateByConfig(templateConfigQuery);
            if (200 == result.getStatus() && result.getData() != null) {
                templateConfigResultMap.put(nodeCode, result.getData());
            }
        }
        return templateConfigResultMap;
    }

    /**
     * Pushes the org's certificates of the synced types to the master-data service. It returns
     * silently on a null org, an empty type list, no syncable changed type, or a blank main-data
     * id. It throws when the org is missing, required fields are blank, or the service answers
     * with a code other than "200". The changed types only trigger the call, and all stored rows
     * of the synced types are then sent.
     */
    @Override
    public void sendCertificateToDataCenter(Long orgId, List<String> certificateTypeList) {

        if (orgId == null || CollectionUtils.isEmpty(certificateTypeList)) {
            return;
        }
        MerchantOrgInfoPO merchantOrgInfoPO = merchantOrgInfoMapper.get(new Q().selects("id", "orgId", "orgCode", "mainDataId")
                .eq("orgId", orgId));
        if (merchantOrgInfoPO == null) {
            throw OdyExceptionFactory.businessException("150000", "商家信息不存在");
        }
        List<String> collect = certificateTypeList.stream().filter(a -> needSyncDataCenterTypeList.contains(a)).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(collect)) {
            return;
        }
        if (StringUtils.isBlank(merchantOrgInfoPO.getMainDataId())) {
            logger.info("主数据ID不存在,无法同步,商家编码为{}", merchantOrgInfoPO.getOrgCode());
            return;
        }
        // Queried by the full sync list, not only the changed types, so an unchanged licence is
        // resent alongside a changed one.
        List<QureyMerchantOrgCertificateByIdResponse> qureyMerchantOrgCertificateByIdResponses = mapper.queryOrgCertificateByOrgIdAndType(orgId,needSyncDataCenterTypeList);
        //私有文件替换为签名地址
        for (QureyMerchantOrgCertificateByIdResponse vo : qureyMerchantOrgCertificateByIdResponses) {
            // Private files get the same signed-URL replacement as the display query, so the
            // service receives a usable link.
            if (null != vo.getIsPrivate() && vo.getIsPrivate() == 1 && StringUtils.isNotEmpty(vo.getFileUrl())) {
                String url = ossService.preSignFileUrl(apiPresignfileUrl, vo.getFileUrl().substring(1), apiPresignfileurlTime, true).toString();
                vo.setFileUrl(url);
            }
            // Unlike getOrgCertificate, this default end date is set on the row that is sent, so a
            // period type 1 row with no end is sent as valid for twenty years from now.
            if (vo.getPeriodType() != null && 1 == vo.getPeriodType()
                    && vo.getPeriodEnd() == null) {
                //设置默认有效期
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, 20);
                vo.setPeriodEnd(calendar.getTime());
            }
        }
        // One row per type; on duplicates the first row returned by the query wins.
        Map<String, QureyMerchantOrgCertificateByIdResponse> certificateMap = qureyMerchantOrgCertificateByIdResponses.stream().collect(Collectors.toMap(QureyMerchantOrgCertificateByIdResponse::getCertificateType, Function.identity(), (k1, k2) -> k1));

        UpdatePharmacyCertificateReq updatePharmacyCertificateReq = new UpdatePharmacyCertificateReq();
        // The org's main-data id identifies the pharmacy at the service. The six blocks below copy
        // number, picture URL and yyyy-MM-dd end date for each type found, and leave absent types
        // unset.
        updatePharmacyCertificateReq.setCode(merchantOrgInfoPO.getMainDataId());
        QureyMerchantOrgCertificateByIdResponse drugLicense = certificateMap.get(CertificateTypeEnum.DRUG_BUSINESS_LICENCE.getValue());
        if (drugLicense != null) {
            updatePharmacyCertificateReq.setDrugLicenseNo(drugLicense.getCertificateNo());
            updatePharmacyCertificateReq.setDrugLicenseNoPic(drugLicense.getFileUrl());
            updatePharmacyCertificateReq.setDrugLicenseNoValid(getShortDateStr(drugLicense.getPeriodEnd()));
        }
        QureyMerchantOrgCertificateByIdResponse apparatus = certificateMap.get(CertificateTypeEnum.SECOND_MEDICAL_EQUIPMENT_CERT.getValue());
        if (apparatus != null) {
            updatePharmacyCertificateReq.setApparatusNo(apparatus.getCertificateNo());
            updatePharmacyCertificateReq.setApparatusNoPic(apparatus.getFileUrl());
            updatePharmacyCertificateReq.setApparatusNoValid(getShortDateStr(apparatus.getPeriodEnd()));
        }
        QureyMerchantOrgCertificateByIdResponse apparatusLicense = certificateMap.get(CertificateTypeEnum.MEDICAL_EQUIPMENT_LICENSE.getValue());
        if (apparatusLicense != null) {
            updatePharmacyCertificateReq.setApparatusLicenseNo(apparatusLicense.getCertificateNo());
            updatePharmacyCertificateReq.setApparatusLicenseNoPic(apparatusLicense.getFileUrl());
            updatePharmacyCertificateReq.setApparatusLicenseNoValid(getShortDateStr(apparatusLicense.getPeriodEnd()));
        }
        QureyMerchantOrgCertificateByIdResponse foodLicense = certificateMap.get(CertificateTypeEnum.FOOD_BUSINESS_LICENSE.getValue());
        if (foodLicense != null) {
            updatePharmacyCertificateReq.setFoodLicenseNo(foodLicense.getCertificateNo());
            updatePharmacyCertificateReq.setFoodLicenseNoPic(foodLicense.getFileUrl());
            updatePharmacyCertificateReq.setFoodLicenseNoValid(getShortDateStr(foodLicense.getPeriodEnd()));
        }
        QureyMerchantOrgCertificateByIdResponse gps = certificateMap.get(CertificateTypeEnum.GSP_CERTIFICATE.getValue());
        if (gps != null) {
            updatePharmacyCertificateReq.setGspNo(gps.getCertificateNo());
            updatePharmacyCertificateReq.setGspNoPic(gps.getFileUrl());
            updatePharmacyCertificateReq.setGspNoValid(getShortDateStr(gps.getPeriodEnd()));
        }
        QureyMerchantOrgCertificateByIdResponse saleLicenseNo = certificateMap.get(CertificateTypeEnum.BUSINESS_LICENCE.getValue());
        if (saleLicenseNo != null) {
            updatePharmacyCertificateReq.setUniCode(saleLicenseNo.getCertificateNo());
            updatePharmacyCertificateReq.setSaleLicenseNoPic(saleLicenseNo.getFileUrl());
            updatePharmacyCertificateReq.setSaleLicenseNoValid(getShortDateStr(saleLicenseNo.getPeriodEnd()));
        }
        // The service call is skipped and an exception is thrown unless the business licence
        // number, the drug licence number and the drug licence end date are all present. A drug
        // licence without an end date fails here, since getShortDateStr returns null for it.
        if (StringUtils.isBlank(updatePharmacyCertificateReq.getUniCode()) || StringUtils.isBlank(updatePharmacyCertificateReq.getDrugLicenseNo())
                || StringUtils.isBlank(updatePharmacyCertificateReq.getDrugLicenseNoValid())) {
            logger.info("不符合主数据要求,不执行同步资质信息,商家编码为{},参数为{}", updatePharmacyCertificateReq.getCode(), JSONObject.toJSONString(updatePharmacyCertificateReq));
            throw OdyExceptionFactory.businessException("150000", "符合主数据要求,无法同步主数据资质信息");
        }

        BaseResponse<UpdatePharmacyCertificateResp> response = pharmacyExternalApi.updatePharmacyCertificate(updatePharmacyCertificateReq);
        // A non-"200" code is logged with the full response. The error text comes from
        // DataCenterPharmacyErrorCode.errorCodeMap, or a generic sync-failure message when the
        // code is not mapped.
        if (!"200".equals(response.getCode())) {
            logger.info("主数据同步失败,商家编码为{},返回结果为:{}", updatePharmacyCertificateReq.getCode(), JSONObject.toJSONString(response));
            throw OdyExceptionFactory.businessException("150000",
                    DataCenterPharmacyErrorCode.errorCodeMap.getOrDefault(response.getCode(), "同步资质到主数据异常"));

        }
    }

    /**
     * Null stays null so the blank checks above can detect a missing date; otherwise it returns a
     * yyyy-MM-dd string.
     */
    private String getShortDateStr(Date date) {
        if (date == null) {
            return null;
        }
        return DateUtils.date2Str(date,"yyyy-MM-dd");
    }
}
