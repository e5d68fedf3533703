/*
 * Manages per-merchant third-party delivery settings through paged queries, code-table lookups, an
 * asynchronous coverage pull and a spreadsheet import. Both paged queries join their rows with
 * app-key details from a remote service and mask those details for display. The import checks rows
 * against org records and the channel code table, and fills default credentials from the remote
 * service when a row gives none. It then splits rows into inserts and updates against stored
 * settings, writes them with caller-supplied SQL, sends the credentials to the remote service and
 * starts a coverage pull.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jzt.yvan.oss.util.StringUtils;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.ouser.center.model.po.OrgDeliveryChannelPO;
import com.calvatro.ouser.center.model.po.SysNewOrgSettingPO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;
import com.calvatro.ouser.center.model.vo.SysNewOrgSettingImportOutPutVO;
import com.calvatro.ouser.center.model.vo.SysNewOrgSettingVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.common.utils.SEQUtil;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.dao.SysNewOrgSettingMapper;
import com.calvatro.user.business.manage.ChannelManage;
import com.calvatro.user.business.manage.OrgCoverageManage;
import com.calvatro.user.business.manage.OrgDeliveryChannelService;
import com.calvatro.user.business.manage.SysNewOrgSettingService;
import com.calvatro.user.business.support.data.impt.SysNewOrgSettingImportHandler;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.ChannelVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantDeliverySettingQueryRequest;
import ody.soa.merchant.response.MerchantDeliverySettingQueryResponse;
import ody.soa.odts.request.AuthInsertAppKeyRequest;
import ody.soa.odts.request.AuthQueryApplicationInfoRequest;
import ody.soa.odts.request.SysNewOrgSettingSelectAppInfoRequest;
import ody.soa.odts.request.model.SysAppInfoDTO;
import ody.soa.odts.response.AuthQueryApplicationInfoResponse;
import ody.soa.odts.response.SysNewOrgSettingSelectAppInfoResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Inherits generic entity operations, including the list query that doImportWithTx uses to load
 * existing settings, and supplies its own mapper through getMapper.
 */
@Service
public class SysNewOrgSettingServiceImpl extends OdyEntityService<SysNewOrgSettingPO, SysNewOrgSettingVO, PageQueryArgs, QueryArgs,
        SysNewOrgSettingMapper> implements SysNewOrgSettingService {

    @Resource
    private SysNewOrgSettingMapper sysNewOrgSettingMapper;

    @Resource
    private MiscMapper miscMapper;

    @Resource
    private OrgDeliveryChannelService orgDeliveryChannelService;

    @Resource
    private ChannelManage channelManage;

    @Autowired
    private OrgCoverageManage orgCoverageManage;

    /**
     * Only used to delete the per-channel key when batchPullOrgCoverageInfo finishes.
     */
    @Resource
    private RedisTemplate<String, String> redisTemplate;

    @Resource
    OrgInfoMapper orgInfoMapper;

    /**
     * The logger is named after the import handler class, so every log line from this service
     * appears under that category.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SysNewOrgSettingImportHandler.class);

    @Override
    protected SysNewOrgSettingMapper getMapper() {
        return this.sysNewOrgSettingMapper;
    }

    @Override
    public PageResult<SysNewOrgSettingPO> pageSysNewOrgSettingList(PageQueryArgs args) {
        PageResult<SysNewOrgSettingPO> pageResult = new PageResult<>();
        // PageHelper paginates only the next mapper query on this thread, so nothing may run a
        // query between this call and the one below.
        PageHelper.startPage(args.getPage(), args.getLimit());
        // The cast works because PageHelper hands back its Page subtype for the intercepted query,
        // and that subtype also carries the total row count.
        Page<SysNewOrgSettingPO> page = (Page<SysNewOrgSettingPO>)this.sysNewOrgSettingMapper.pageSysNewOrgSettingList(args.getFilters());
        List<SysNewOrgSettingPO> result = page.getResult();
        // The total is narrowed to int here, unlike queryDeliverySettingList, which keeps it as a
        // long.
        pageResult.setTotal((int)page.getTotal());
        pageResult.setListObj(result);
        if (CollectionUtils.isEmpty(result)) {
            return pageResult;
        }
        // Only rows that carry an authConfigId go to the remote lookup, and rows without one keep
        // their stored key fields unchanged.
        List<SysAppInfoDTO> sysAppInfoList = Lists.newArrayList();
        for (SysNewOrgSettingPO sysNewOrgSettingPo : result) {
            SysAppInfoDTO sysAppInfoDTO = new SysAppInfoDTO();
            if (sysNewOrgSettingPo.getAuthConfigId() == null) {
                continue;
            }
            sysAppInfoDTO.setAuthConfigIds(sysNewOrgSettingPo.getAuthConfigId());
            sysAppInfoDTO.setSecretType(sysNewOrgSettingPo.getSecretType());
            sysAppInfoDTO.setMerchantId(sysNewOrgSettingPo.getOrgId());
            sysAppInfoDTO.setThirdDeliveryChannelCode(sysNewOrgSettingPo.getThirdDeliveryChannelCode());
            sysAppInfoList.add(sysAppInfoDTO);
        }
        SysNewOrgSettingSelectAppInfoRequest sysNewOrgSettingRequest = new SysNewOrgSettingSelectAppInfoRequest();
        sysNewOrgSettingRequest.setSysAppInfoDto(sysAppInfoList);
        // A single remote call covers the whole page. An empty or null reply leaves the page as
        // the database returned it.
        List<SysNewOrgSettingSelectAppInfoResponse> sysNewOrgSettingResponseList = SoaSdk.invoke(sysNewOrgSettingRequest);
        if (CollectionUtils.isEmpty(sysNewOrgSettingResponseList)) {
            return pageResult;
        }
        // If the remote service returns the same authConfigId twice, the merge function keeps the
        // first response.
        Map<Long, SysNewOrgSettingSelectAppInfoResponse> sysNewOrgSettingResponseMap = sysNewOrgSettingResponseList.stream()
                .collect(Collectors.toMap(SysNewOrgSettingSelectAppInfoResponse::getAuthConfigId, Function.identity(), (k1, k2) -> k1));
        for (SysNewOrgSettingPO sysNewOrgSettingPO : result) {
            SysNewOrgSettingSelectAppInfoResponse sysNewOrgSettingResponse = sysNewOrgSettingResponseMap.get(sysNewOrgSettingPO.getAuthConfigId());
            if (sysNewOrgSettingResponse == null) {
                continue;
            }
            if (StringUtils.isNotBlank(sysNewOrgSettingResponse.getAppKey())) {
                sysNewOrgSettingPO.setAppKey(sysNewOrgSettingResponse.getAppKey());
                // The regex needs at least six characters, keeps the first three and last three,
                // and puts four asterisks in place of the middle. For example, "abcdefghij"
                // becomes "abc****hij" and "abcdef" becomes "abc****def". Shorter values do not
                // match and stay unchanged.
                String appKey = sysNewOrgSettingResponse.getAppKey().replaceAll("(.{3}).*(.{3})", "$1****$2");
                sysNewOrgSettingPO.setAppKeyStr(appKey);
            }
            if (StringUtils.isNotBlank(sysNewOrgSettingResponse.getAppSecret())) {
                // The full value is still set on the row next to the masked copy, so callers get
                // both.
                sysNewOrgSettingPO.setAppSecret(sysNewOrgSettingResponse.getAppSecret());
                String appSecret = sysNewOrgSettingResponse.getAppSecret().replaceAll("(.{3}).*(.{3})", "$1****$2");
                sysNewOrgSettingPO.setAppSecretStr(appSecret);
            }
        }
        // The list object is the same one set before enrichment, and this call only sets it again
        // after the rows were changed in place.
        pageResult.setListObj(result);
        return pageResult;
    }

    @Override
    @Async
    public void batchPullOrgCoverageInfo(PageQueryArgs args) {
        Map<String, Object> filters = args.getFilters();
        try {
            List<SysNewOrgSettingPO> list = this.sysNewOrgSettingMapper.pageSysNewOrgSettingList(filters);
            for (SysNewOrgSettingPO po : list) {
                Long merchantId = po.getOrgId();
                String thirdDeliveryChannelCode = po.getThirdDeliveryChannelCode();
                // Only rows with an org id and the channel code "meituan" are pulled. Each such
                // row waits one second first, which spaces the coverage calls out.
                if (merchantId != null && StringUtils.isNotEmpty(thirdDeliveryChannelCode) && "meituan".equals(thirdDeliveryChannelCode)) {
                    try {
                        Thread.sleep(1000L);
                        this.orgCoverageManage.pullOrgCoverageInfoWithTx(merchantId);
                    } catch (Exception e) {
                        LOGGER.info("批量拉取电子围栏发生异常,orgId:{},异常信息:{}", merchantId, e.getMessage());
                    }
                }
            }
        } finally {
            // The finally block deletes the per-channel key whether the loop completed or threw.
            // The key is built only when the filters carry channelCode, for example
            // "batchPullOrgCoverageInfo_210007".
            if (filters != null && filters.containsKey("channelCode")) {
                String key = "batchPullOrgCoverageInfo_" + filters.get("channelCode");
                this.redisTemplate.delete(key);
            }
            LOGGER.info("批量拉取电子围栏结束");
        }
    }

    @Override
    public Map<String, String> getThirdChannelMap() {
        CodeInfoDTO codeInfoDTO = new CodeInfoDTO();
        codeInfoDTO.setCompanyId(new Long("-1"));
        codeInfoDTO.setCategory("THIRD_DISTRIBUTION_CHANNEL");
        codeInfoDTO.setPool("ouser");
        List<CodeInfoDTO> codeInfoDTOS = this.miscMapper.listCodeDetail(codeInfoDTO);
        if (Objects.nonNull(codeInfoDTOS)) {
            Map<String, String> nameCodeMap = Maps.newHashMap();
            for (CodeInfoDTO codeInfoDTO1 : codeInfoDTOS) {
                // When two entries share a code, the later one overwrites the earlier in the map.
                nameCodeMap.put(codeInfoDTO1.getCode(), codeInfoDTO1.getName());
            }
            return nameCodeMap;
        }
        // A null list from the mapper gives an empty map, so callers never get null.
        return Maps.newHashMap();
    }

    @Override
    public List<SysNewOrgSettingImportOutPutVO> queryImportList(List<String> merchantCodeList, List<Long> merchantIds,
                                                                List<String> channelCodeList) {
        return this.sysNewOrgSettingMapper.queryImportList(merchantCodeList, merchantIds, channelCodeList);
    }

    @Override
    public void batchImportUpdateWithTx(String sql, List<DataImportItem> updateList) throws Exception {
        for (DataImportItem item : updateList) {
            this.sysNewOrgSettingMapper.updateBySQL(sql, item);
        }
    }

    @Override
    public void doImportWithTx(List<DataImportItem> importList, DataImportParam dataImportParam, List<ExcelMsg> errors) throws Exception {
        // The company id is set on the shared system context before any query, because the org and
        // settings lookups below may rely on it.
        SystemContext.setCompanyId(Long.valueOf(2915L));
        if (!CollectionUtils.isEmpty(importList)) {
            List<String> merchantCodeList = Lists.newArrayListWithCapacity(importList.size());
            List<Map<String, Object>> mapInsertList = Lists.newArrayList();
            List<Map<String, Object>> mapUpdateList = Lists.newArrayList();
            List<Long> rightMerchantIdList = Lists.newArrayList();
            for (DataImportItem item : importList) {
                // String.valueOf turns a missing merchantCode into the text "null" instead of a
                // null entry.
                merchantCodeList.add(String.valueOf(item.getString("merchantCode")));
            }
            Map<String, Object> parameters = dataImportParam.getParameters();
            List<Long> merchantIds = Lists.newArrayList();
            if (parameters != null) {
                // An optional merchantIds parameter narrows the org lookup to those ids, on top of
                // the code match and org_type "1".
                merchantIds = (List<Long>)parameters.get("merchantIds");
            }
            QueryParam selects = ((QueryParam)(new Q()).selects(new String[] { "id", "org_code", "org_name" })
                    .in("org_code", merchantCodeList)).eq("org_type", "1");
            if (CollectionUtils.isNotEmpty(merchantIds)) {
                selects.in("id", merchantIds);
            }
            List<OrgInfoPO> merchantOrgInfo = this.orgInfoMapper.list((AbstractQueryFilterParam)selects);
            List<DataImportItem> insertList = Lists.newArrayList();
            List<DataImportItem> updateList = Lists.newArrayList();
            List<DataImportItem> resultList = Lists.newArrayList();
            Map<String, OrgInfoPO> merchantMap = new HashMap<>();
            List<String> repeatList = Lists.newArrayList();
            // When no org matches at all, every row is reported as an error and nothing is
            // written.
            if (CollectionUtils.isEmpty(merchantOrgInfo)) {
                for (DataImportItem item : importList)
                    errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "商家编码不存在或没有对应的数据权限"));
            } else {
                Map<String, AuthQueryApplicationInfoResponse> querySoaMap = getquerySoaMap();
                Map<String, String> distributionChannelMap = getDistributionChannelMap();
                // Keyed by org code. toMap without a merge function throws IllegalStateException
                // if the lookup returns the same code twice.
                merchantMap = merchantOrgInfo.stream().collect(Collectors.toMap(OrgInfoPO::getOrgCode, Function.identity()));
                for (DataImportItem item : importList) {
                    String merchantCode = item.getString("merchantCode");
                    String thirdDeliveryChannelName = item.getString("thirdDeliveryChannelName");
                    String appKey = item.getString("appKey");
                    String appSecret = item.getString("appSecret");
                    OrgInfoPO orgInfoPO = merchantMap.get(merchantCode);
                    if (Objects.isNull(orgInfoPO)) {
                        errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "商家编码不存在或没有对应的数据权限"));
                        continue;
                    }
                    Long merchantId = orgInfoPO.getId();
                    // Rows name their channel by display name, which is turned into a code here. A
                    // name missing from the code table counts as a nonexistent channel.
                    String thirdDeliveryChannelCode = distributionChannelMap.get(thirdDeliveryChannelName);
                    if (StringUtil.isBlank(thirdDeliveryChannelCode)) {
                        errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "配送渠道不存在"));
                        continue;
                    }
                    // The duplicate key uses the raw merchant code and channel name. It is
                    // recorded only after a row passes every check, so a repeat of a rejected row
                    // is not flagged as a duplicate.
                    String merchantCodeAndChannelName = item.getString("merchantCode") + "_" + item.getString("thirdDeliveryChannelName");
                    if (repeatList.contains(merchantCodeAndChannelName)) {
                        errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "店铺和三方配送渠道重复"));
                        continue;
                    }
                    String channelCode = "";
                    // Only three channel codes map to a channel code for the remote service. Any
                    // other code from the table leaves channelCode empty, and the check below
                    // rejects the row.
                    switch (thirdDeliveryChannelCode) {
                        case "meituan":
                            channelCode = "210007";
                            item.put("channelCode", "210007");
                            break;
                        case "dada":
                            channelCode = "210208";
                            item.put("channelCode", "210208");
                            break;
                        case "shunfeng":
                            channelCode = "210011";
                            item.put("channelCode", "210011");
                            break;
                    }
                    if (StringUtils.isEmpty(channelCode)) {
                        errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "配送渠道错误"));
                        continue;
                    }
                    // From here the item is filled with the columns the insert and update SQL
                    // need. A row rejected later in the default-credential check has already been
                    // changed but is not added to the result.
                    item.put("merchantCode", merchantCode);
                    item.put("id", Long.valueOf(SEQUtil.getUUID()));
                    item.put("thirdDeliveryChannelName", thirdDeliveryChannelName);
                    item.put("thirdDeliveryChannelCode", thirdDeliveryChannelCode);
                    item.put("secretType", Integer.valueOf(1));
                    item.put("pickUpCode", item.getString("pickUpCode"));
                    item.put("deliveryServiceCode", item.getString("deliveryServiceCode"));
                    item.put("status", Integer.valueOf(0));
                    item.put("isDeleted", Integer.valueOf(0));
                    item.put("merchantName", orgInfoPO.getOrgName());
                    item.put("merchantId", orgInfoPO.getId());
                    item.put("createTime", new Date());
                    item.put("createTimeDb", new Date());
                    item.put("companyId", Long.valueOf("2915"));
                    // A new authConfigId is set for every row. For a row that turns out to be an
                    // update, it is replaced below by the stored setting's id.
                    item.put("authConfigId", Long.valueOf(SEQUtil.getUUID()));
                    // Defaults apply only when both key and secret are blank. secretType is then
                    // 0, and the remote application id is recorded. If either value is supplied,
                    // both are kept as given with secretType 1.
                    if (StringUtil.isBlank(appKey) && StringUtil.isBlank(appSecret)) {
                        if (MapUtils.isEmpty(querySoaMap)) {
                            errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "没有默认的appKey和appSecret"));
                            continue;
                        }
                        AuthQueryApplicationInfoResponse authQueryApplicationInfoResponse = querySoaMap.get(channelCode);
                        if (Objects.isNull(authQueryApplicationInfoResponse)) {
                            errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "没有默认的appKey和appSecret"));
                            continue;
                        }
                        item.put("appKey", authQueryApplicationInfoResponse.getAppKey());
                        item.put("appSecret", authQueryApplicationInfoResponse.getAppSecret());
                        item.put("applicationInfoId", authQueryApplicationInfoResponse.getId());
                        item.put("secretType", Integer.valueOf(0));
                    }
                    resultList.add(item);
                    rightMerchantIdList.add(merchantId);
                    repeatList.add(merchantCodeAndChannelName);
                }
                if (CollectionUtils.isNotEmpty(rightMerchantIdList)) {
                    // Loads every stored setting for the accepted merchants, ordered by
                    // orgChannelSort from highest to lowest.
                    List<SysNewOrgSettingVO> list = list((AbstractQueryFilterParam)((QueryParam)(new Q())
                            .in("orgId", rightMerchantIdList)).desc("orgChannelSort"));
                    // With no stored settings for any accepted merchant, every accepted row is
                    // inserted with orgChannelSort 1.
                    if (CollectionUtils.isEmpty(list)) {
                        resultList.stream().forEach(e -> {
                            e.put("orgChannelSort", Integer.valueOf(1));
                            mapInsertList.add(dataImportItemToMap(e));
                        });
                        insertList.addAll(resultList);
                    } else {
                        Map<Long, List<SysNewOrgSettingVO>> map = list.stream().collect(Collectors.groupingBy(SysNewOrgSettingVO::getOrgId));
                        for (DataImportItem item : resultList) {
                            List<SysNewOrgSettingVO> sysNewOrgSettingVOList = map.get(Long.valueOf(item.getString("merchantId")));
                            if (CollectionUtils.isNotEmpty(sysNewOrgSettingVOList)) {
                                // For example, a merchant with stored meituan at sort 1 and dada
                                // at sort 2 gets sort 3 for an imported shunfeng row. An imported
                                // dada row instead becomes an update that reuses dada's stored
                                // authConfigId.
                                List<SysNewOrgSettingVO> sysNewOrgSettingVOSortList = sysNewOrgSettingVOList.stream().sorted(Comparator.comparing(SysNewOrgSettingVO::getOrgChannelSort).reversed()).collect(Collectors.toList());
                                List<String> thirdDeliveryChannelCodeList = sysNewOrgSettingVOList.stream().map(SysNewOrgSettingVO::getThirdDeliveryChannelCode).collect(Collectors.toList());
                                // Keyed by channel code. This throws IllegalStateException if a
                                // merchant has two stored settings with the same channel code.
                                Map<String, SysNewOrgSettingVO> thirdDeliveryChannelCodeMap = sysNewOrgSettingVOList.stream().collect(Collectors.toMap(SysNewOrgSettingVO::getThirdDeliveryChannelCode, Function.identity()));
                                String thirdDeliveryChannelCode = item.getString("thirdDeliveryChannelCode");
                                if (thirdDeliveryChannelCodeList.contains(thirdDeliveryChannelCode)) {
                                    SysNewOrgSettingVO sysNewOrgSettingVO = thirdDeliveryChannelCodeMap.get(thirdDeliveryChannelCode);
                                    item.put("authConfigId", sysNewOrgSettingVO.getAuthConfigId());
                                    mapUpdateList.add(dataImportItemToMap(item));
                                    updateList.add(item);
                                    continue;
                                }
                                item.put("orgChannelSort", Integer.valueOf(sysNewOrgSettingVOSortList.get(0).getOrgChannelSort().intValue() + 1));
                                mapInsertList.add(dataImportItemToMap(item));
                                insertList.add(item);
                                continue;
                            }
                            // A merchant with no stored settings starts at orgChannelSort 1.
                            item.put("orgChannelSort", Integer.valueOf(1));
                            insertList.add(item);
                            mapInsertList.add(dataImportItemToMap(item));
                        }
                    }
                    // Database writes happen before the combined insert and update maps go to the
                    // coverage pull. This step runs only when at least one row was accepted, so
                    // every import that reaches it has at least one insert or update.
                    importDataByList(insertList, updateList, mapInsertList, mapUpdateList, dataImportParam);
                    List<Map<String, Object>> finelMap = new ArrayList<>();
                    finelMap.addAll(mapInsertList);
                    finelMap.addAll(mapUpdateList);
                    this.orgCoverageManage.batchPullOrgCoverageInfo(finelMap);
                }
            }
        }
    }

    /**
     * Groups the inserted rows by merchantId, whatever type that value holds, and builds one
     * default delivery-channel record per merchant with all three flags set to 1.
     */
    private void insertOrgDeliveryChannel(List<DataImportItem> dataImportItemList) {
        List<OrgDeliveryChannelPO> orgDeliveryChannelPOList = Lists.newArrayList();
        Map<Long, List<DataImportItem>> merchantIdLists = dataImportItemList.stream()
                .collect(Collectors.groupingBy(s -> Long.valueOf(Objects.toString(s.get("merchantId")))));
        merchantIdLists.forEach((merchantId, merchantChannelList) -> {
            OrgDeliveryChannelPO orgDeliveryChannelPO = new OrgDeliveryChannelPO();
            orgDeliveryChannelPO.setOrgId(merchantId);
            orgDeliveryChannelPO.setId(Long.valueOf(SEQUtil.getUUID()));
            orgDeliveryChannelPO.setSupportSelfDistribution(Integer.valueOf(1));
            orgDeliveryChannelPO.setIsSpecialDelivery(Integer.valueOf(1));
            orgDeliveryChannelPO.setIsMerchantSpecialDelivery(Integer.valueOf(1));
            orgDeliveryChannelPO.setCompanyId(Long.valueOf(2915L));
            // Each merchant is checked with its own query, and only merchants that have no
            // delivery-channel record yet get the new one. Existing records are left as they are.
            OrgDeliveryChannelVO flag = this.orgDeliveryChannelService
                    .get((AbstractQueryFilterParam)(new Q()).eq("orgId",
                            orgDeliveryChannelPO.getOrgId()));
            if (Objects.isNull(flag)) {
                orgDeliveryChannelPOList.add(orgDeliveryChannelPO);
            }
        });
        this.orgDeliveryChannelService.batchAddWithTx(orgDeliveryChannelPOList);
    }

    /**
     * Builds the field set sent to the remote app-key service and to the coverage pull. Every
     * value is taken through getString, and columns such as orgChannelSort and status are left
     * out.
     */
    private Map<String, Object> dataImportItemToMap(DataImportItem item) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("authConfigId", item.getString("authConfigId"));
        map.put("pickUpCode", item.getString("pickUpCode"));
        map.put("merchantId", item.getString("merchantId"));
        map.put("merchantName", item.getString("merchantName"));
        map.put("thirdDeliveryChannelName", item.getString("thirdDeliveryChannelName"));
        map.put("thirdDeliveryChannelCode", item.getString("thirdDeliveryChannelCode"));
        map.put("deliveryServiceCode", item.getString("deliveryServiceCode"));
        map.put("appKey", item.getString("appKey"));
        map.put("appSecret", item.getString("appSecret"));
        map.put("applicationInfoId", item.getString("applicationInfoId"));
        map.put("channelCode", item.getString("channelCode"));
        return map;
    }

    /**
     * Writes in a fixed order: bulk insert through the caller's insert SQL, default
     * delivery-channel records for the inserted merchants, then per-row updates through the update
     * SQL. A single remote call follows and carries whichever insert and update lists were set.
     */
    private void importDataByList(List<DataImportItem> insertList, List<DataImportItem> updateList, List<Map<String, Object>> mapInsertList, List<Map<String, Object>> mapUpdateList, DataImportParam dataImportParam) throws Exception {
        AuthInsertAppKeyRequest request = new AuthInsertAppKeyRequest();
        if (CollectionUtils.isNotEmpty(insertList)) {
            // The bulk insert takes the items' backing maps, while the remote request gets the
            // narrower maps from dataImportItemToMap.
            List<Map<String, Object>> result = insertList.stream().map(DataImportItem::getMap).collect(Collectors.toList());
            this.sysNewOrgSettingMapper.batchAddBySQL(dataImportParam.getInsertSql(), result);
            insertOrgDeliveryChannel(insertList);
            request.setInsertList(mapInsertList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            batchImportUpdateWithTx(dataImportParam.getUpdateSql(), updateList);
            request.setUpdateList(mapUpdateList);
        }
        // The request carries appKey/appSecret, so only the record counts are logged
        LOGGER.debug("ouser调用authInsertAppKey方法的request入参条数：insert={}, update={}", mapInsertList.size(), mapUpdateList.size());
        // The remote call comes after the database writes, so if it throws, the exception leaves
        // this method after the rows were written.
        SoaSdk.invoke(request);
        LOGGER.debug("ouser调用authInsertAppKey方法完成");
    }

    @Override
    public Map<String, String> getDistributionChannelMap() {
        CodeInfoDTO codeInfoDTO = new CodeInfoDTO();
        codeInfoDTO.setCompanyId(new Long("-1"));
        codeInfoDTO.setCategory("THIRD_DISTRIBUTION_CHANNEL");
        codeInfoDTO.setPool("ouser");
        List<CodeInfoDTO> codeInfoDTOS = this.miscMapper.listCodeDetail(codeInfoDTO);
        if (Objects.nonNull(codeInfoDTOS)) {
            Map<String, String> nameCodeMap = Maps.newHashMap();
            for (CodeInfoDTO codeInfoDTO1 : codeInfoDTOS) {
                nameCodeMap.put(codeInfoDTO1.getName(), codeInfoDTO1.getCode());
            }
            return nameCodeMap;
        }
        return Maps.newHashMap();
    }

    @Override
    public Map<String, AuthQueryApplicationInfoResponse> getquerySoaMap() {
        AuthQueryApplicationInfoRequest authQueryApplicationInfoRequest = new AuthQueryApplicationInfoRequest();
        Map<String, AuthQueryApplicationInfoResponse> querySoaMap = Maps.newHashMap();
        LOGGER.debug("ouser调用getApplicationInfoList方法开始");
        List<AuthQueryApplicationInfoResponse> authQueryApplicationInfoResponseList = SoaSdk.invoke(authQueryApplicationInfoRequest);
        LOGGER.debug("ouser调用getApplicationInfoList方法结束");
        if (CollectionUtils.isNotEmpty(authQueryApplicationInfoResponseList)) {
            querySoaMap = authQueryApplicationInfoResponseList.stream().collect(Collectors.toMap(AuthQueryApplicationInfoResponse::getChannelCode, Function.identity(), (oldValue, newValue) -> newValue));
        }
        return querySoaMap;
    }

    /**
     * Localizes channel names and type names in place on the returned value objects, then collects
     * the codes whose channel mode is exactly "O+O".
     */
    private List<String> getChannelCodeList() {
        List<String> channelCodeList = Lists.newArrayList();
        ChannelInDTO channelInDTO = new ChannelInDTO();
        Map<String, ChannelVO> pageResult = this.channelManage.queryChannelList(channelInDTO);
        for (ChannelVO value : pageResult.values()) {
            value.setChannelName(I18nUtil.getI18nMessage(value.getChannelName()));
            value.setChannelTypeName(I18nUtil.getI18nMessage(value.getChannelTypeName()));
        }
        pageResult.forEach((channelCode, channelPO) -> {
            String channelMode = channelPO.getChannelMode();
            if (Objects.equals(channelMode, "O+O"))
                channelCodeList.add(channelCode);
        });
        return channelCodeList;
    }

    @Override
    public PageResponse<MerchantDeliverySettingQueryResponse> queryDeliverySettingList(MerchantDeliverySettingQueryRequest request) {
        PageResponse<MerchantDeliverySettingQueryResponse> pageResponse = new PageResponse<>();
        pageResponse.setListObj(new ArrayList());
        pageResponse.setTotal(Long.valueOf(0L));
        if (request.getCurrentPage() == null) {
            request.setCurrentPage(Integer.valueOf(1));
        }
        if (request.getItemsPerPage() == null) {
            request.setItemsPerPage(Integer.valueOf(10));
        }
        PageHelper.startPage(request.getCurrentPage().intValue(), request.getItemsPerPage().intValue());
        Page<MerchantDeliverySettingQueryResponse> page = (Page<MerchantDeliverySettingQueryResponse>)this.sysNewOrgSettingMapper.queryDeliverySettingList(request);
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            List<MerchantDeliverySettingQueryResponse> result = page.getResult();
            List<SysAppInfoDTO> sysAppInfoList = Lists.newArrayList();
            for (MerchantDeliverySettingQueryResponse sysNewOrgSettingPo : result) {
                SysAppInfoDTO sysAppInfoDTO = new SysAppInfoDTO();
                if (sysNewOrgSettingPo.getAuthConfigId() == null) {
                    continue;
                }
                sysAppInfoDTO.setAuthConfigIds(sysNewOrgSettingPo.getAuthConfigId());
                sysAppInfoDTO.setSecretType(sysNewOrgSettingPo.getSecretType());
                sysAppInfoDTO.setMerchantId(sysNewOrgSettingPo.getOrgId());
                sysAppInfoDTO.setThirdDeliveryChannelCode(sysNewOrgSettingPo.getThirdDeliveryChannelCode());
                sysAppInfoList.add(sysAppInfoDTO);
            }
            SysNewOrgSettingSelectAppInfoRequest sysNewOrgSettingRequest = new SysNewOrgSettingSelectAppInfoRequest();
            sysNewOrgSettingRequest.setSysAppInfoDto(sysAppInfoList);
            List<SysNewOrgSettingSelectAppInfoResponse> sysNewOrgSettingResponseList = SoaSdk.invoke(sysNewOrgSettingRequest);
            if (CollectionUtils.isEmpty(sysNewOrgSettingResponseList)) {
                // When the remote lookup comes back empty, the database page is still returned,
                // with its total but without any key or secret values.
                pageResponse.setTotal(Long.valueOf(page.getTotal()));
                pageResponse.setListObj(result);
                return pageResponse;
            }
            Map<Long, SysNewOrgSettingSelectAppInfoResponse> sysNewOrgSettingResponseMap = sysNewOrgSettingResponseList.stream()
                    .collect(Collectors.toMap(SysNewOrgSettingSelectAppInfoResponse::getAuthConfigId, Function.identity(), (k1, k2) -> k1));
            for (MerchantDeliverySettingQueryResponse sysNewOrgSettingPO : result) {
                SysNewOrgSettingSelectAppInfoResponse sysNewOrgSettingResponse = sysNewOrgSettingResponseMap.get(sysNewOrgSettingPO.getAuthConfigId());
                if (sysNewOrgSettingResponse == null) {
                    continue;
                }
                if (StringUtils.isNotBlank(sysNewOrgSettingResponse.getAppKey())) {
                    sysNewOrgSettingPO.setAppKey(sysNewOrgSettingResponse.getAppKey());
                    String appKey = sysNewOrgSettingResponse.getAppKey().replaceAll("(.{3}).*(.{3})", "$1****$2");
                    sysNewOrgSettingPO.setAppKeyStr(appKey);
                }
                if (StringUtils.isNotBlank(sysNewOrgSettingResponse.getAppSecret())) {
                    sysNewOrgSettingPO.setAppSecret(sysNewOrgSettingResponse.getAppSecret());
                    String appSecret = sysNewOrgSettingResponse.getAppSecret().replaceAll("(.{3}).*(.{3})", "$1****$2");
                    sysNewOrgSettingPO.setAppSecretStr(appSecret);
                }
            }
            pageResponse.setTotal(Long.valueOf(page.getTotal()));
            pageResponse.setListObj(result);
        }
        return pageResponse;
    }

    @Override
    public void batchAddByMap(List<Map<String, Object>> insertList) {
        // An empty or null list skips the mapper call.
        if (CollectionUtils.isNotEmpty(insertList)) {
            this.sysNewOrgSettingMapper.batchAddByMap(insertList);
        }
    }

    @Override
    public void updateByMap(Map<String, Object> map) {
        // Passes the map straight to the mapper, with no check or defaulting done here.
        this.sysNewOrgSettingMapper.updateByMap(map);
    }
}
