/*
 * Manages per-store third-party delivery settings in three ways: a paged listing that attaches
 * masked app credentials fetched from a remote service, an asynchronous bulk pull of store
 * coverage data, and a spreadsheet import that validates rows and writes them as inserts or
 * updates. The import path starts in doImportWithTx, which loads lookup data once (O+O channel
 * codes, the channel name-to-code map and default app credentials). It then validates each row and
 * splits the accepted rows by whether the store already has that channel. Those rows go to
 * importDataByList and finally to initStoreCoverage. Rows travel as DataImportItem objects and are
 * reduced to string maps by dataImportItemToMap before being sent to the remote app-key service.
 * Row validation failures are recorded as ExcelMsg entries in the caller's errors list rather than
 * thrown.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jzt.yvan.oss.util.StringUtils;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.ouser.center.model.po.StoreDeliveryChannelPO;
import com.calvatro.ouser.center.model.po.SysNewStoreSettingPO;
import com.calvatro.ouser.center.model.vo.StoreDeliveryChannelVO;
import com.calvatro.ouser.center.model.vo.SysNewStoreSettingImportOutPutVO;
import com.calvatro.ouser.center.model.vo.SysNewStoreSettingVO;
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
import com.calvatro.user.business.dao.SysNewStoreSettingMapper;
import com.calvatro.user.business.manage.ChannelManage;
import com.calvatro.user.business.manage.StoreCoverageManage;
import com.calvatro.user.business.manage.StoreDeliveryChannelService;
import com.calvatro.user.business.manage.SysNewStoreSettingService;
import com.calvatro.user.business.support.data.impt.SysNewStoreSettingImportHandler;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.vo.ChannelVO;
import com.calvatro.user.model.vo.StoreRequestVO;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.odts.request.AuthInsertAppKeyRequest;
import ody.soa.odts.request.AuthQueryApplicationInfoRequest;
import ody.soa.odts.request.SysNewStoreSettingInsertAppInfoRequest;
import ody.soa.odts.request.SysNewStoreSettingSelectAppInfoRequest;
import ody.soa.odts.request.model.SysAppInfoDTO;
import ody.soa.odts.response.AuthQueryApplicationInfoResponse;
import ody.soa.odts.response.SysNewStoreSettingSelectAppInfoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Entity service over the settings table; the generic base class works through the mapper returned
 * by getMapper.
 */
@Service
public class SysNewStoreSettingServiceImpl extends OdyEntityService<SysNewStoreSettingPO, SysNewStoreSettingVO, PageQueryArgs, QueryArgs, SysNewStoreSettingMapper> implements SysNewStoreSettingService {

    @Resource
    private SysNewStoreSettingMapper sysNewStoreSettingMapper;
    @Resource
    private MiscMapper miscMapper;

    @Resource
    private StoreDeliveryChannelService storeDeliveryChannelService;


    @Resource
    private ChannelManage channelManage;

    @Autowired
    private StoreCoverageManage storeCoverageManage;

    @Resource
    private RedisTemplate<String, String> redisTemplate;

    private static final Logger LOGGER = LoggerFactory.getLogger(SysNewStoreSettingImportHandler.class);

    /**
     * Supplies the injected mapper to OdyEntityService, so inherited queries such as list run
     * against the same table.
     */
    @Override
    protected SysNewStoreSettingMapper getMapper() {
        return sysNewStoreSettingMapper;
    }

    /**
     * Returns one page of settings. When the page has rows, it fetches app credentials for the
     * rows that have an auth config id in a single remote call and attaches masked copies.
     */
    @Override
    public PageResult<SysNewStoreSettingPO> pageSysNewStoreSettingList(PageQueryArgs args) {
        PageResult<SysNewStoreSettingPO> pageResult = new PageResult<>();
        // PageHelper applies the limit to the next mapper query on this thread, so startPage must
        // directly precede the mapper call; the result is then a Page that carries the total
        // count.
        PageHelper.startPage(args.getPage(), args.getLimit());
        Page<SysNewStoreSettingPO> page = (Page)this.sysNewStoreSettingMapper.pageSysNewStoreSettingList(args.getFilters());
        List<SysNewStoreSettingPO> result = page.getResult();
        // The total is narrowed from long to int for PageResult.
        pageResult.setTotal((int)page.getTotal());
        pageResult.setListObj(result);
        if (CollectionUtils.isEmpty(result)) {
            return pageResult;
        }
        //查授权信息
        List<SysAppInfoDTO> sysAppInfoList = Lists.newArrayList();
        // Rows without an auth config id get no entry in the request and later find no response,
        // so their masked fields stay unset.
        for (SysNewStoreSettingPO sysNewStoreSettingPo : result) {
            SysAppInfoDTO sysAppInfoDTO = new SysAppInfoDTO();
            if (sysNewStoreSettingPo.getAuthConfigId() == null) {
                continue;
            }
            sysAppInfoDTO.setAuthConfigIds(sysNewStoreSettingPo.getAuthConfigId());
            sysAppInfoDTO.setSecretType(sysNewStoreSettingPo.getSecretType());
            sysAppInfoDTO.setStoreId(sysNewStoreSettingPo.getStoreId());
            sysAppInfoDTO.setThirdDeliveryChannelCode(sysNewStoreSettingPo.getThirdDeliveryChannelCode());
            sysAppInfoList.add(sysAppInfoDTO);
        }
        SysNewStoreSettingSelectAppInfoRequest sysNewStoreSettingRequest = new SysNewStoreSettingSelectAppInfoRequest();
        sysNewStoreSettingRequest.setSysAppInfoDto(sysAppInfoList);
        List<SysNewStoreSettingSelectAppInfoResponse> sysNewStoreSettingResponseList = SoaSdk.invoke(sysNewStoreSettingRequest);
        // An empty or null response returns the page without any masked values.
        if (CollectionUtils.isEmpty(sysNewStoreSettingResponseList)) {
            return pageResult;
        }
        // If the response holds the same auth config id twice, the first entry is kept.
        Map<Long, SysNewStoreSettingSelectAppInfoResponse> sysNewStoreSettingResponseMap = sysNewStoreSettingResponseList.stream().collect(Collectors.toMap(SysNewStoreSettingSelectAppInfoResponse::getAuthConfigId, Function.identity(), (k1, k2) -> k1));
        for (SysNewStoreSettingPO sysNewStoreSettingPO : result) {
            SysNewStoreSettingSelectAppInfoResponse sysNewStoreSettingResponse = sysNewStoreSettingResponseMap.get(sysNewStoreSettingPO.getAuthConfigId());
            if (sysNewStoreSettingResponse == null) {
                continue;
            }
            if (StringUtils.isNotBlank(sysNewStoreSettingResponse.getAppKey())) {
                // Keeps the first and last three characters and puts four asterisks in place of
                // everything between, e.g. "abcdefghij" becomes "abc****hij" and a six-character
                // "abcdef" becomes "abc****def". Values shorter than six characters do not match
                // and are shown unchanged.
                String appKey = sysNewStoreSettingResponse.getAppKey().replaceAll("(.{3}).*(.{3})", "$1****$2");
                sysNewStoreSettingPO.setAppKeyStr(appKey);
            }
            // Same masking as the key; only the masked strings are set on the PO, and the raw
            // values from the response are not copied onto it.
            if (StringUtils.isNotBlank(sysNewStoreSettingResponse.getAppSecret())) {
                String appSecret = sysNewStoreSettingResponse.getAppSecret().replaceAll("(.{3}).*(.{3})", "$1****$2");
                sysNewStoreSettingPO.setAppSecretStr(appSecret);
            }
        }
        pageResult.setListObj(result);
        return pageResult;
    }

    /**
     * Runs on Spring's async executor when called through the bean proxy, so the caller returns at
     * once. It loads every setting row matching the filters and pulls coverage for each row whose
     * channel code equals the one hard-coded code.
     */
    @Override
    @Async
    public void batchPullStoreCoverageInfo(PageQueryArgs args) {
        Map<String, Object> filters = args.getFilters();
        try {
            // No PageHelper.startPage call precedes this query, so this method does not page it.
            List<SysNewStoreSettingPO> list = this.sysNewStoreSettingMapper.pageSysNewStoreSettingList(filters);
            for (SysNewStoreSettingPO po : list) {
                Long storeId = po.getStoreId();
                String thirdDeliveryChannelCode = po.getThirdDeliveryChannelCode();
                // Rows with no store id, no channel code, or any other channel code are skipped
                // without a pause.
                if (storeId == null || StringUtils.isEmpty(thirdDeliveryChannelCode) || !"meituan".equals(thirdDeliveryChannelCode)) {
                    continue;
                }
                StoreRequestVO storeRequestVO = new StoreRequestVO();
                storeRequestVO.setOrgId(storeId);
                try {
                    // The one-second pause before each pull spaces out the remote calls, so N
                    // matching rows take at least N seconds. A failure for one store is logged and
                    // the loop moves on.
                    Thread.sleep(1000);
                    storeCoverageManage.pullStoreCoverageInfoWithTx(storeRequestVO);
                } catch (Exception e) {
                    LOGGER.info("批量拉取电子围栏发生异常,orgId:{},异常信息:{}", storeId, e.getMessage());
                }

            }
        } finally {
            // The redis key "batchPullStoreCoverageInfo_" plus the channelCode filter is deleted
            // in finally, so it is removed whether the loop completes or throws. Without a
            // channelCode filter, nothing is deleted.
            if ( filters != null && filters.containsKey("channelCode")) {
                String key = "batchPullStoreCoverageInfo_" + filters.get("channelCode");
                redisTemplate.delete(key);
            }
            LOGGER.info("批量拉取电子围栏结束");
        }
    }

    /**
     * Builds a code-to-name map of the THIRD_DISTRIBUTION_CHANNEL codes; getDistributionChannelMap
     * runs the same query but maps name to code. A null query result gives an empty map, and a
     * repeated code keeps the last name read.
     */
    public Map<String, String> getThirdChannelMap() {
        CodeInfoDTO codeInfoDTO = new CodeInfoDTO();
        codeInfoDTO.setCompanyId(new Long("-1"));
        codeInfoDTO.setCategory("THIRD_DISTRIBUTION_CHANNEL");
        codeInfoDTO.setPool("ouser");
        List<CodeInfoDTO> codeInfoDTOS = miscMapper.listCodeDetail(codeInfoDTO);
        Map<String, String> nameCodeMap;
        if ( Objects.nonNull(codeInfoDTOS)) {
            nameCodeMap = Maps.newHashMap();
            for (CodeInfoDTO codeInfoDTO1 : codeInfoDTOS) {
                nameCodeMap.put(codeInfoDTO1.getCode(), codeInfoDTO1.getName());
            }
        } else {
            return Maps.newHashMap();
        }
        return nameCodeMap;
    }


    /**
     * Delegates to the mapper for the data needed to build an app-info insert request for the
     * given store.
     */
    @Override
    public SysNewStoreSettingInsertAppInfoRequest queryAppInfoNeed(Long storeId) {
        return sysNewStoreSettingMapper.queryAppInfoNeed(storeId);
    }


    /**
     * Delegates to the mapper; doImportWithTx uses the result to resolve each row's store code to
     * its store id, merchant and names.
     */
    @Override
    public List<SysNewStoreSettingImportOutPutVO> queryImportList(List<String> storeCodeList, List<Long> storeIdList, List<String> channelCodeList) {
        return sysNewStoreSettingMapper.queryImportList(storeCodeList, storeIdList,channelCodeList);
    }

    /**
     * Runs the update SQL once per item, in list order. An exception from any item stops the loop
     * and propagates, so later items are not run by this call.
     */
    @Override
    public void batchImportUpdateWithTx(String sql, List<DataImportItem> updateList) throws Exception {
        for (DataImportItem item : updateList) {
            this.sysNewStoreSettingMapper.updateBySQL(sql, item);
        }
    }

    /**
     * Validates spreadsheet rows, fills in derived fields, and writes them as setting inserts or
     * updates. Each rejected row adds an ExcelMsg built from its "index" value and is left out of
     * the write. When no row survives validation, nothing is written and no remote call is made.
     */
    @Override
    public void doImportWithTx(List<DataImportItem> importList, DataImportParam dataImportParam, List<ExcelMsg> errors) throws Exception {
        // Sets the company id in the thread's system context before any query runs; the same fixed
        // value is written into each row's companyId below.
        SystemContext.setCompanyId(2915L);

        if (!CollectionUtils.isEmpty(importList)) {
            List<String> storeCodeList = Lists.newArrayListWithCapacity(importList.size());
            List<Map<String, Object>> mapInsertList = Lists.newArrayList();
            List<Map<String, Object>> mapUpdateList = Lists.newArrayList();
            List<Long> rightStoreCodeList = Lists.newArrayList();
            for (DataImportItem item : importList) {
                // String.valueOf turns a null store code into the text "null", which then matches
                // no store.
                storeCodeList.add(String.valueOf(item.getString("storeCode")));
            }
            Map<String, Object> parameters = dataImportParam.getParameters();
            List<Long> storeIds = Lists.newArrayList();
            if (parameters != null) {
                // The optional "storeIds" parameter narrows the store lookup. The cast is
                // unchecked, so the element type is whatever the caller put there.
                storeIds = (List<Long>) parameters.get("storeIds");
            }
            Map<String, SysNewStoreSettingImportOutPutVO> queryMap = Maps.newHashMap();
            List<DataImportItem> insertList = Lists.newArrayList();
            List<DataImportItem> updateList = Lists.newArrayList();
            List<DataImportItem> resultList = Lists.newArrayList();

            // queryImportList receives only the codes of channels whose mode is "O+O", so a store
            // outside those channels is reported with the same message as an unknown code.
            List<String> channelCodeList = getChannelCodeList();
            List<SysNewStoreSettingImportOutPutVO> sysNewStoreSettingImportOutPutVOList = queryImportList(storeCodeList, storeIds,channelCodeList);
            if (CollectionUtils.isEmpty(sysNewStoreSettingImportOutPutVOList)) {
                // If the lookup finds nothing, every row is rejected with the same message and the
                // method ends without writing.
                for (DataImportItem item : importList) {
                    errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "店铺编码不存在或者不是O2O店铺"));
                }
            } else {
                // The map is keyed by store code. Collectors.toMap has no merge function here, so
                // it throws IllegalStateException if the lookup returns two rows with the same
                // store code.
                queryMap = sysNewStoreSettingImportOutPutVOList.stream().collect(Collectors.toMap(SysNewStoreSettingImportOutPutVO::getStoreCode, Function.identity()));
                // Default credentials and the name-to-code map are loaded once per import, not
                // once per row.
                Map<String, AuthQueryApplicationInfoResponse> querySoaMap = getquerySoaMap();
                Map<String, String> distributionChannelMap = getDistributionChannelMap();

                for (DataImportItem item : importList) {
                    String storeCode = item.getString("storeCode");
                    String thirdDeliveryChannelName = item.getString("thirdDeliveryChannelName");
                    String appKey = item.getString("appKey");
                    String appSecret = item.getString("appSecret");

                    SysNewStoreSettingImportOutPutVO sysNewStoreSettingImportOutPutVO = queryMap.get(storeCode);
                    if (Objects.isNull(sysNewStoreSettingImportOutPutVO)) {
                        errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "店铺编码不存在或者不是O2O店铺"));
                        continue;
                    }
                    Long storeId = sysNewStoreSettingImportOutPutVO.getStoreId();

                    // The spreadsheet holds the channel name; the code is resolved through the
                    // name-to-code map, and an unknown name rejects the row.
                    String thirdDeliveryChannelCode = distributionChannelMap.get(thirdDeliveryChannelName);
                    if (StringUtil.isBlank(thirdDeliveryChannelCode)) {
                        errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "配送渠道不存在"));
                        continue;
                    }
                    boolean thirdDelivery = false;
                    // resultList holds only rows already accepted. A row is rejected as a
                    // duplicate when an earlier accepted row has the same store code and channel
                    // name; a repeat of a rejected row is checked again on its own merits.
                    for (DataImportItem dataImportItem : resultList) {
                        if (!item.getString("storeCode").equals(dataImportItem.getString("storeCode")) || !item.getString("thirdDeliveryChannelName").equals(dataImportItem.getString("thirdDeliveryChannelName"))) {
                            continue;
                        } else {
                            errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "店铺和三方配送渠道重复"));
                            thirdDelivery = true;
                            break;
                        }
                    }
                    if (thirdDelivery == true) {
                        continue;
                    }
                    // The channel code starts at a default and is changed only for the two listed
                    // third-party codes. For any other code the local value keeps the default,
                    // which is used below to pick default credentials, but the item gets no
                    // "channelCode" entry.
                    String channelCode = "210007";
                    switch (thirdDeliveryChannelCode) {
                        case "meituan":
                            channelCode = "210007";
                            item.put("channelCode", "210007");
                            break;
                        case "dada":
                            channelCode = "210208";
                            item.put("channelCode", "210208");
                            break;
                        default:
                            break;
                    }

                    item.put("storeCode", storeCode);
                    // SEQUtil.getUUID must return a numeric string here, since it is parsed with
                    // Long.valueOf. The row id and authConfigId come from separate calls.
                    item.put("id", Long.valueOf(SEQUtil.getUUID()));
                    item.put("thirdDeliveryChannelName", thirdDeliveryChannelName);
                    item.put("thirdDeliveryChannelCode", thirdDeliveryChannelCode);
                    // secretType 1 marks credentials supplied in the file; it is switched to 0
                    // below when the channel defaults are used.
                    item.put("secretType", Integer.valueOf(1));
                    item.put("pickUpCode", item.getString("pickUpCode"));
                    item.put("deliveryServiceCode", item.getString("deliveryServiceCode"));
                    item.put("status", Integer.valueOf(0));
                    item.put("isDeleted", Integer.valueOf(0));
                    item.put("merchantName", sysNewStoreSettingImportOutPutVO.getMerchantName());
                    item.put("merchantId", sysNewStoreSettingImportOutPutVO.getMerchantId());
                    item.put("storeId", storeId);
                    item.put("storeName", sysNewStoreSettingImportOutPutVO.getStoreName());
                    item.put("createTime", new Date());
                    item.put("createTimeDb", new Date());
                    item.put("companyId", Long.valueOf("2915"));
                    // Every row is given a fresh authConfigId. Rows that later turn into updates
                    // replace it with the existing row's id.
                    item.put("authConfigId", Long.valueOf(SEQUtil.getUUID()));

                    // 未填写appKey和appSecret时使用渠道默认的应用信息
                    if (StringUtil.isBlank(appKey) && StringUtil.isBlank(appSecret)) {
                        // A row rejected here has already been changed by the puts above, but it
                        // is not added to resultList, so it is not written.
                        if (MapUtils.isEmpty(querySoaMap)) {
                            errors.add(new ExcelMsg(Integer.valueOf(item.getString("index")), "没有默认的appKey和appSecret"));
                            continue;
                        }
                        // Defaults are looked up by channel code, so a row for a channel without a
                        // default application is rejected.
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
                    // Collects the store ids (not the codes) of accepted rows; the existing
                    // settings for these stores decide insert versus update.
                    rightStoreCodeList.add(storeId);

                }
                if (CollectionUtils.isNotEmpty(rightStoreCodeList)) {
                    // Existing settings for all accepted stores are read in one query, ordered by
                    // storeChannelSort descending.
                    List<SysNewStoreSettingVO> list = this.list(new Q().in("storeId", rightStoreCodeList).desc("storeChannelSort"));
                    if (CollectionUtils.isEmpty(list)) {
                        // If there are no existing settings at all, each accepted row is inserted
                        // with storeChannelSort 1.
                        resultList.stream().forEach(e -> {
                            e.put("storeChannelSort", 1);
                            mapInsertList.add(dataImportItemToMap(e));
                        });
                        insertList.addAll(resultList);

                    } else {
                        // Existing settings are grouped per store, and each accepted row is
                        // matched against its own store's group.
                        Map<Long, List<SysNewStoreSettingVO>> map = list.stream().collect(Collectors.groupingBy(SysNewStoreSettingVO::getStoreId));
                        for (DataImportItem item : resultList) {
                            List<SysNewStoreSettingVO> sysNewStoreSettingVOList = map.get(Long.valueOf(item.getString("storeId")));
                            if (CollectionUtils.isNotEmpty(sysNewStoreSettingVOList)) {
                                // Sorting descending puts the highest storeChannelSort first, so
                                // get(0) below gives the store's current maximum.
                                List<SysNewStoreSettingVO> sysNewStoreSettingVOSortList = sysNewStoreSettingVOList.stream().sorted(Comparator.comparing(SysNewStoreSettingVO::getStoreChannelSort).reversed()).collect(Collectors.toList());
                                List<String> thirdDeliveryChannelCodeList = sysNewStoreSettingVOList.stream().map(SysNewStoreSettingVO::getThirdDeliveryChannelCode).collect(Collectors.toList());
                                // The map is keyed by channel code; two existing rows of one store
                                // with the same channel code make Collectors.toMap throw
                                // IllegalStateException.
                                Map<String, SysNewStoreSettingVO> thirdDeliveryChannelCodeMap = sysNewStoreSettingVOList.stream().collect(Collectors.toMap(SysNewStoreSettingVO::getThirdDeliveryChannelCode, Function.identity()));
                                String thirdDeliveryChannelCode = item.getString("thirdDeliveryChannelCode");
                                // When the store already has this channel, the row becomes an
                                // update that keeps the existing authConfigId. The map is built
                                // after that put, so the remote service receives the existing id.
                                if (thirdDeliveryChannelCodeList.contains(thirdDeliveryChannelCode)) {
                                    SysNewStoreSettingVO sysNewStoreSettingVO = thirdDeliveryChannelCodeMap.get(thirdDeliveryChannelCode);
                                    item.put("authConfigId", sysNewStoreSettingVO.getAuthConfigId());
                                    mapUpdateList.add(dataImportItemToMap(item));
                                    updateList.add(item);
                                } else {
                                    // For a new channel on a store that already has settings, the
                                    // sort is the stored maximum plus one, e.g. existing sorts 1
                                    // and 3 give 4. The maximum comes only from the database read,
                                    // so two new channels for the same store in one file both get
                                    // 4.
                                    item.put("storeChannelSort", Integer.valueOf(sysNewStoreSettingVOSortList.get(0).getStoreChannelSort() + 1));
                                    mapInsertList.add(dataImportItemToMap(item));
                                    insertList.add(item);
                                }
                            } else {
                                // A store with no existing settings starts at sort 1.
                                item.put("storeChannelSort", Integer.valueOf(1));
                                insertList.add(item);
                                mapInsertList.add(dataImportItemToMap(item));
                            }
                        }
                    }
                    // Writes run before the coverage pulls, so the pulls see the imported
                    // settings. Inserted rows are pulled first, then updated rows.
                    importDataByList(insertList, updateList, mapInsertList, mapUpdateList, dataImportParam);
                    initStoreCoverage(mapInsertList);
                    initStoreCoverage(mapUpdateList);
                }


            }
        }
    }

    /**
     * For each map whose channel code is the single hard-coded code, pulls store coverage, pausing
     * one second before each call. Values are strings because dataImportItemToMap stores them
     * through getString.
     */
    private void initStoreCoverage(List<Map<String, Object>> list) {
        for (Map<String, Object> map : list) {
            String storeId = (String)map.get("storeId");
            String thirdDeliveryChannelCode = (String)map.get("thirdDeliveryChannelCode");
            // Maps without a store id, without a channel code, or with another channel code are
            // skipped without a pause.
            if (StringUtils.isEmpty(storeId) || StringUtils.isEmpty(thirdDeliveryChannelCode) || !"meituan".equals(thirdDeliveryChannelCode)) {
                continue;
            }
            StoreRequestVO storeRequestVO = new StoreRequestVO();
            try {
                Thread.sleep(1000);
                storeRequestVO.setOrgId(Long.parseLong(storeId));
                storeCoverageManage.pullStoreCoverageInfoWithTx(storeRequestVO);
            } catch (Exception e) {
                // Failures, including a non-numeric store id or an interrupted sleep, are logged
                // per store and are not rethrown, so the loop continues.
                LOGGER.error("批量拉取电子围栏发生异常,orgId:{},异常信息:{}",storeId,e.getMessage());
            }

        }
    }

    /**
     * Creates one delivery-channel record per distinct store among the inserted rows, with the
     * self-distribution and special-delivery flags set to 1 and a fixed company id. Stores that
     * already have a record are left as they are.
     */
    private void insertStoreDeliveryChannel(List<DataImportItem> dataImportItemList) {
        List<StoreDeliveryChannelPO> storeDeliveryChannelPOList = Lists.newArrayList();
        // The group key is the store id text parsed back to Long, so rows for the same store
        // collapse into one record.
        Map<Long, List<DataImportItem>> storeIdLists = dataImportItemList.stream().collect(Collectors.groupingBy(s -> Long.valueOf(Objects.toString(s.get("storeId")))));
        storeIdLists.forEach((storeId, storeChannelList) -> {
            StoreDeliveryChannelPO storeDeliveryChannelPO = new StoreDeliveryChannelPO();
            storeDeliveryChannelPO.setStoreId(storeId);
            storeDeliveryChannelPO.setId(SEQUtil.getUUID());
            storeDeliveryChannelPO.setSupportSelfDistribution(1);
            storeDeliveryChannelPO.setIsSpecialDelivery(1);
            storeDeliveryChannelPO.setIsMerchantSpecialDelivery(1);
            storeDeliveryChannelPO.setCompanyId(2915L);
            // Runs one lookup per store; only stores with no existing record are added to the
            // batch.
            StoreDeliveryChannelVO flag = storeDeliveryChannelService.get(new Q().eq("storeId", storeDeliveryChannelPO.getStoreId()));
            if (Objects.isNull(flag)) {
                storeDeliveryChannelPOList.add(storeDeliveryChannelPO);
            }
        });
        // Called even when the batch is empty, e.g. when every store already has a record.
        storeDeliveryChannelService.batchAddWithTx(storeDeliveryChannelPOList);
    }

    /**
     * Projects the 13 fields that the remote app-key service and initStoreCoverage read, each as a
     * string via getString. Other item fields, such as storeChannelSort, status and the
     * timestamps, are not carried over.
     */
    private Map<String, Object> dataImportItemToMap(DataImportItem item) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("authConfigId", item.getString("authConfigId"));
        map.put("pickUpCode", item.getString("pickUpCode"));
        map.put("merchantId", item.getString("merchantId"));
        map.put("merchantName", item.getString("merchantName"));
        map.put("storeId", item.getString("storeId"));
        map.put("storeName", item.getString("storeName"));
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
     * Inserts new rows with the parameter's insert SQL, adds delivery-channel records for their
     * stores, and updates existing rows with the update SQL. It then sends one remote request
     * carrying the insert and update maps.
     */
    private void importDataByList(List<DataImportItem> insertList, List<DataImportItem> updateList, List<Map<String, Object>> mapInsertList, List<Map<String, Object>> mapUpdateList, DataImportParam dataImportParam) throws Exception {
        AuthInsertAppKeyRequest request = new AuthInsertAppKeyRequest();
        if (CollectionUtils.isNotEmpty(insertList)) {
            // batchAddBySQL takes the items' full backing maps, unlike the remote request, which
            // gets the reduced maps from dataImportItemToMap.
            List<Map<String, Object>> result = insertList.stream().map(DataImportItem::getMap).collect(Collectors.toList());
            this.sysNewStoreSettingMapper.batchAddBySQL(dataImportParam.getInsertSql(), result);
            // Delivery-channel records are created only for the stores of inserted rows.
            insertStoreDeliveryChannel(insertList);
            request.setInsertList(mapInsertList);
        }

        if (CollectionUtils.isNotEmpty(updateList)) {
            this.batchImportUpdateWithTx(dataImportParam.getUpdateSql(), updateList);
            request.setUpdateList(mapUpdateList);
        }
        LOGGER.debug("ouser调用authInsertAppKey方法的request入参： insert={}, update={}", mapInsertList.size(), mapUpdateList.size());
        // The request is sent once even if only one of the two lists was set; the unset list keeps
        // the request object's default.
        SoaSdk.invoke(request);
        LOGGER.debug("ouser调用authInsertAppKey方法完成");
    }

    /**
     * Inverse of getThirdChannelMap: the same code query, keyed by display name, so the import can
     * resolve the channel name in each row. If two codes share a name, the last one read wins.
     */
    private Map<String, String> getDistributionChannelMap() {
        CodeInfoDTO codeInfoDTO = new CodeInfoDTO();
        codeInfoDTO.setCompanyId(new Long("-1"));
        codeInfoDTO.setCategory("THIRD_DISTRIBUTION_CHANNEL");
        codeInfoDTO.setPool("ouser");
        List<CodeInfoDTO> codeInfoDTOS = miscMapper.listCodeDetail(codeInfoDTO);
        Map<String, String> nameCodeMap;
        if (Objects.nonNull(codeInfoDTOS)) {
            nameCodeMap = Maps.newHashMap();
            for (CodeInfoDTO codeInfoDTO1 : codeInfoDTOS) {
                nameCodeMap.put(codeInfoDTO1.getName(), codeInfoDTO1.getCode());
            }
        } else {
            return Maps.newHashMap();
        }
        return nameCodeMap;
    }

    /**
     * Fetches all default application records with an empty request and keys them by channel code.
     * On a duplicate channel code the later record replaces the earlier one, and an empty or null
     * response gives an empty map.
     */
    private Map<String, AuthQueryApplicationInfoResponse> getquerySoaMap() {
        AuthQueryApplicationInfoRequest authQueryApplicationInfoRequest = new AuthQueryApplicationInfoRequest();
        List<AuthQueryApplicationInfoResponse> authQueryApplicationInfoResponseList;
        Map<String, AuthQueryApplicationInfoResponse> querySoaMap = Maps.newHashMap();
        LOGGER.debug("ouser调用getApplicationInfoList方法开始");
        authQueryApplicationInfoResponseList = SoaSdk.invoke(authQueryApplicationInfoRequest);
        LOGGER.debug("ouser调用getApplicationInfoList方法结束");
        if (CollectionUtils.isNotEmpty(authQueryApplicationInfoResponseList)) {
            querySoaMap = authQueryApplicationInfoResponseList.stream().collect(Collectors.toMap(AuthQueryApplicationInfoResponse::getChannelCode, Function.identity(), (oldValue, newValue) -> newValue));
        }
        return querySoaMap;
    }


    /**
     * Returns the keys of all channels whose mode is exactly "O+O"; a null mode never matches,
     * because Objects.equals is used.
     */
    private List<String> getChannelCodeList() {
        // 收集渠道模式为O+O的渠道编码
        List<String> channelCodeList = Lists.newArrayList();
        ChannelInDTO channelInDTO = new ChannelInDTO();
        Map<String, ChannelVO> pageResult = channelManage.queryChannelList(channelInDTO);
        // 根据语言转换
        for (ChannelVO value : pageResult.values()) {
            // Names are translated in place on the returned VO objects. The filter below reads
            // only the mode and the map key, so the translation does not change which codes are
            // returned.
            value.setChannelName(I18nUtil.getI18nMessage(value.getChannelName()));
            value.setChannelTypeName(I18nUtil.getI18nMessage(value.getChannelTypeName()));
        }
        pageResult.forEach((channelCode, channelPO) -> {
            String channelMode = channelPO.getChannelMode();
            if (Objects.equals(channelMode, "O+O")) {
                channelCodeList.add(channelCode);
            }
        });
        return channelCodeList;
    }
}
