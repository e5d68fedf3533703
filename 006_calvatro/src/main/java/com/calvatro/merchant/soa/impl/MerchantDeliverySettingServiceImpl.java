/*
 * Serves merchant settings for third-party delivery channels over SOA: it lists them, adds one,
 * edits one, changes a status, and runs a bulk import. Every entry point first sets the company id
 * in SystemContext and checks the request. Write paths register or edit the channel's app
 * credentials through a remote SoaSdk call before saving the setting row through
 * sysNewOrgSettingService. One shared validate method checks a JSON copy of each request. Adds
 * also make sure the merchant has an OrgDeliveryChannel row, and the bulk path splits good rows
 * into inserts and updates, writes them, sends the credentials remotely, and then hands every
 * written row to orgCoverageManage.
 */
package com.calvatro.merchant.soa.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.ouser.center.model.po.OrgDeliveryChannelPO;
import com.calvatro.ouser.center.model.po.SysNewOrgSettingPO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;
import com.calvatro.ouser.center.model.vo.SysNewOrgSettingVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.utils.SEQUtil;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.manage.OrgCoverageManage;
import com.calvatro.user.business.manage.OrgDeliveryChannelService;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.SysNewOrgSettingService;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.util.BeanUtils;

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
import ody.soa.merchant.MerchantDeliverySettingService;
import ody.soa.merchant.request.MerchantDeliverySettingAddRequest;
import ody.soa.merchant.request.MerchantDeliverySettingBatchAddRequest;
import ody.soa.merchant.request.MerchantDeliverySettingQueryRequest;
import ody.soa.merchant.request.MerchantDeliverySettingStatusUpdateRequest;
import ody.soa.merchant.request.MerchantDeliverySettingUpdateRequest;
import ody.soa.merchant.request.model.MerchantDeliverySettingVo;
import ody.soa.merchant.response.MerchantDeliverySettingBatchAddResponse;
import ody.soa.merchant.response.MerchantDeliverySettingQueryResponse;
import ody.soa.odts.request.AuthInsertAppKeyRequest;
import ody.soa.odts.request.SysNewOrgSettingEditAppInfoRequest;
import ody.soa.odts.request.SysNewOrgSettingInsertAppInfoRequest;
import ody.soa.odts.response.AuthQueryApplicationInfoResponse;
import ody.soa.odts.response.SysNewOrgSettingEditAppInfoResponse;
import ody.soa.odts.response.SysNewOrgSettingInsertAppInfoResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Exposed both as a Spring bean and as the SOA implementation of MerchantDeliverySettingService;
 * apart from the logger, its fields are injected collaborators, so each call works only from its
 * request and the stores behind them.
 */
@Service("merchantDeliverySettingService")
@SoaServiceRegister(interfaceClass = MerchantDeliverySettingService.class)
public class MerchantDeliverySettingServiceImpl implements MerchantDeliverySettingService {

    private static final Logger logger = LogUtils.getLogger(MerchantDeliverySettingServiceImpl.class);

    @Resource
    private SysNewOrgSettingService sysNewOrgSettingService;

    @Resource
    private OrgInfoService orgInfoService;

    @Resource
    private OrgDeliveryChannelService orgDeliveryChannelService;

    @Resource
    OrgInfoMapper orgInfoMapper;

    @Resource
    OrgCoverageManage orgCoverageManage;

    @Override
    public OutputDTO<PageResponse<MerchantDeliverySettingQueryResponse>> queryDeliverySettingList(InputDTO<MerchantDeliverySettingQueryRequest> inputDTO) {
        // The company id is set before the null checks and the query, so the context already holds
        // it when the service runs; a null inputDTO or null data throws NullPointerException with
        // the given message instead of returning an error result.
        SystemContext.setCompanyId(2915L);
        Objects.requireNonNull(inputDTO, "未获取到参数");
        MerchantDeliverySettingQueryRequest param = inputDTO.getData();
        Objects.requireNonNull(param, "data不能为空");
        // Filtering and paging are left entirely to the setting service, and its page is returned
        // unchanged.
        PageResponse<MerchantDeliverySettingQueryResponse> merchantDeliverySettingQueryResponsePageResponse = sysNewOrgSettingService.queryDeliverySettingList(param);
        return SoaUtil.resultSucess(merchantDeliverySettingQueryResponsePageResponse);
    }

    @Override
    public OutputDTO<Long> addMerchantDeliverySetting(InputDTO<MerchantDeliverySettingAddRequest> inputDTO) {
        SystemContext.setCompanyId(2915L);
        Objects.requireNonNull(inputDTO, "未获取到参数");
        MerchantDeliverySettingAddRequest param = inputDTO.getData();
        Objects.requireNonNull(param, "data不能为空");
        // orgId is checked first because it drives the duplicate query, the merchant lookup, the
        // sort lookup and the channel-row lookup below.
        if (param.getOrgId() == null) {
            return SoaUtil.resultError("商家ID不能为空");
        }
        // The request goes through a JSON round trip so the same map-based validate serves typed
        // requests and bulk rows alike; any non-blank result is the first failed rule.
        String validate = validate(JSONObject.parseObject(JSON.toJSONString(param)));
        if (StringUtils.isNotBlank(validate)) {
            return SoaUtil.resultError(validate);
        }
        // A merchant may hold each channel code only once: if merchant 10 already has a dada
        // setting, a second dada add is rejected here before any remote call.
        List<SysNewOrgSettingVO> repeatList = sysNewOrgSettingService.list(new Q()
                .eq("orgId", param.getOrgId())
                .eq("thirdDeliveryChannelCode", param.getThirdDeliveryChannelCode()));
        if (CollectionUtils.isNotEmpty(repeatList)) {
            return SoaUtil.resultError("已存在该渠道");
        }
        //根据商家id取商家名称
        OrgInfoVO orgInfo = orgInfoService.getById(param.getOrgId());
        if (orgInfo == null) {
            return SoaUtil.resultError("该商家不存在");
        }
        SysNewOrgSettingInsertAppInfoRequest request = new SysNewOrgSettingInsertAppInfoRequest();
        // validate has already limited the code to the three accepted values, so exactly one case
        // sets the remote channel code.
        switch (param.getThirdDeliveryChannelCode()) {
            case "meituan":
                request.setChannelCode("210007");
                break;
            case "dada":
                request.setChannelCode("210208");
                break;
            case "shunfeng":
                request.setChannelCode("210011");
                break;
        }
        request.setMerchantId(param.getOrgId());
        request.setMerchantName(orgInfo.getOrgName());
        request.setSecretType(param.getSecretType());
        request.setAppKey(param.getAppKey());
        request.setAppSecret(param.getAppSecret());
        request.setAuthCode(param.getPickUpCode());
        // The credentials are registered remotely before any local row is written, because the
        // returned authConfigId is stored on the new setting; only the first response element is
        // read, and a false flag returns an error without writing anything.
        List<SysNewOrgSettingInsertAppInfoResponse> invoke = SoaSdk.invoke(request);
        Boolean flag = invoke.get(0).getFlag();
        if (!flag) {
            return SoaUtil.resultError("默认appKey,appSecret不存在");
        }
        Long authConfigId = invoke.get(0).getAuthConfigId();
        //查询当前商家已配置渠道，如果没有配置过，那默认配置为排序顺序1
        int sortValue = 1;
        // The list is sorted by orgChannelSort descending, so its first element holds the highest
        // sort: existing sorts 1, 2 and 3 give the new setting 4, and no settings leave it at 1.
        List<SysNewOrgSettingVO> list = sysNewOrgSettingService.list(new Q()
                .eq("orgId", param.getOrgId())
                .desc("orgChannelSort"));
        if (CollectionUtils.isNotEmpty(list)) {
            sortValue = list.get(0).getOrgChannelSort() + 1;
        }

        Map<String, String> thirdChannelMap = sysNewOrgSettingService.getThirdChannelMap();
        // The display name is looked up from a map keyed by channel code; a code missing from the
        // map leaves the name null.
        param.setThirdDeliveryChannelName(thirdChannelMap.get(param.getThirdDeliveryChannelCode()));

        // Makes sure the merchant has an OrgDeliveryChannel row, creating one with all three
        // delivery flags set to 1 only when none exists; an existing row is left as it is.
        OrgDeliveryChannelVO orgDeliveryChannelVO = orgDeliveryChannelService.get(new Q()
                .eq("orgId", param.getOrgId()));
        if (null == orgDeliveryChannelVO) {
            orgDeliveryChannelVO = new OrgDeliveryChannelVO();
            orgDeliveryChannelVO.setId(SEQUtil.getUUID());
            orgDeliveryChannelVO.setOrgId(param.getOrgId());
            orgDeliveryChannelVO.setSupportSelfDistribution(1);
            orgDeliveryChannelVO.setIsMerchantSpecialDelivery(1);
            orgDeliveryChannelVO.setIsSpecialDelivery(1);
            orgDeliveryChannelService.addWithTx(orgDeliveryChannelVO);
        }
        // Fields copied from the request are then overridden with a fresh id, the remote
        // authConfigId, status 0 and the computed sort; the generated id is what the caller gets
        // back.
        SysNewOrgSettingPO po = BeanUtils.copyProperties(param, SysNewOrgSettingPO.class);
        po.setAuthConfigId(authConfigId);
        po.setId(SEQUtil.getUUID());
        po.setStatus(0);
        po.setOrgChannelSort(sortValue);
        sysNewOrgSettingService.addWithTx(po);
        return SoaUtil.resultSucess(po.getId());
    }

    @Override
    public OutputDTO<Long> updateMerchantDeliverySetting(InputDTO<MerchantDeliverySettingUpdateRequest> inputDTO) {
        SystemContext.setCompanyId(2915L);
        Objects.requireNonNull(inputDTO, "未获取到参数");
        MerchantDeliverySettingUpdateRequest param = inputDTO.getData();
        Objects.requireNonNull(param, "data不能为空");
        // Both ids are required because the lookup below matches orgId, id and channel code
        // together.
        if (param.getOrgId() == null || param.getId() == null) {
            return SoaUtil.resultError("商家ID或主键ID不能为空");
        }

        String validate = validate(JSONObject.parseObject(JSON.toJSONString(param)));
        if (StringUtils.isNotBlank(validate)) {
            return SoaUtil.resultError(validate);
        }
        //根据id和店铺id查出authConfigId
        SysNewOrgSettingEditAppInfoRequest request = new SysNewOrgSettingEditAppInfoRequest();
        // Because the channel code is part of the match, a request that tries to move a setting to
        // a different channel finds no row and ends with the not-found error.
        List<SysNewOrgSettingVO> sysNewOrgSettingVOS = sysNewOrgSettingService.list(new Q()
                .eq("orgId", param.getOrgId())
                .eq("id", param.getId())
                .eq("thirdDeliveryChannelCode", param.getThirdDeliveryChannelCode()));
        if (CollectionUtils.isNotEmpty(sysNewOrgSettingVOS)) {
            // The stored authConfigId tells the remote service which credential record to edit.
            request.setAuthConfigId(sysNewOrgSettingVOS.get(0).getAuthConfigId());
            request.setMerchantId(param.getOrgId());
            request.setAppKey(param.getAppKey());
            request.setAppSecret(param.getAppSecret());
            request.setSecretType(param.getSecretType());
            request.setAuthCode(param.getPickUpCode());
            // The remote channel code must be chosen here, before the request's own channel code
            // is cleared below.
            switch (param.getThirdDeliveryChannelCode()) {
                case "meituan":
                    request.setChannelCode("210007");
                    break;
                case "dada":
                    request.setChannelCode("210208");
                    break;
                case "shunfeng":
                    request.setChannelCode("210011");
                    break;
            }
            // Clearing the code means the entity copied from the request carries no channel code,
            // so the update sends no new channel value.
            param.setThirdDeliveryChannelCode(null);
            List<SysNewOrgSettingEditAppInfoResponse> invoke = SoaSdk.invoke(request);
            // A false flag from the remote edit returns an error before the local row is touched.
            Boolean flag = invoke.get(0).getFlag();
            if (!flag) {
                return SoaUtil.resultError("默认appKey,appSecret不存在");
            }
            SysNewOrgSettingPO po = BeanUtils.copyProperties(param, SysNewOrgSettingPO.class);
            // The id is set explicitly so the update is aimed at the row that was matched above.
            po.setId(param.getId());
            sysNewOrgSettingService.updateWithTx(po);
            return SoaUtil.resultSucess(po.getId());
        } else {
            return SoaUtil.resultError("配置不存在");
        }
    }

    @Override
    public OutputDTO<Long> updateMerchantDeliverySettingStatus(InputDTO<MerchantDeliverySettingStatusUpdateRequest> inputDTO) {
        SystemContext.setCompanyId(2915L);
        Objects.requireNonNull(inputDTO, "未获取到参数");
        MerchantDeliverySettingStatusUpdateRequest param = inputDTO.getData();
        Objects.requireNonNull(param, "data不能为空");

        // The request is copied straight into the entity and updated, with no validation and no
        // existence check; the returned id is whatever the request supplied.
        SysNewOrgSettingPO po = BeanUtils.copyProperties(param, SysNewOrgSettingPO.class);
        sysNewOrgSettingService.updateWithTx(po);
        return SoaUtil.resultSucess(po.getId());
    }

    @Override
    public OutputDTO<List<MerchantDeliverySettingBatchAddResponse>> batchAddMerchantDeliverySetting(InputDTO<MerchantDeliverySettingBatchAddRequest> inputDTO) {
        SystemContext.setCompanyId(2915L);
        Objects.requireNonNull(inputDTO, "未获取到参数");
        MerchantDeliverySettingBatchAddRequest param = inputDTO.getData();
        Objects.requireNonNull(param, "data不能为空");
        // The result is the list of rejected rows with their messages; a null or empty input list
        // returns an empty success.
        List<MerchantDeliverySettingVo> list = param.getList();

        List<MerchantDeliverySettingBatchAddResponse> errorList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return SoaUtil.resultSucess(errorList);
        }

        // All merchant ids are gathered so merchants can be loaded in one query, limited to three
        // columns and to rows with org_type 1.
        List<Long> merchantIds = list.stream()
                .map(MerchantDeliverySettingVo::getOrgId).collect(Collectors.toList());
        //key:名称 value:code
        Map<String, String> distributionChannelMap = sysNewOrgSettingService.getDistributionChannelMap();
        //key:code
        Map<String, AuthQueryApplicationInfoResponse> querySoaMap = sysNewOrgSettingService.getquerySoaMap();
        //商家信息
        QueryParam selects = new Q()
                .selects("id", "org_code", "org_name")
                .in("id", merchantIds)
                .eq("org_type", "1");
        List<OrgInfoPO> merchantOrgInfoList = orgInfoMapper.list(selects);
        Map<Long, OrgInfoPO> merchantInfoMap = merchantOrgInfoList.stream().collect(Collectors.toMap(OrgInfoPO::getId, Function.identity()));

        // repeatList holds orgId_channelCode keys for rows accepted in this batch; a later row
        // with the same merchant and channel is rejected, for example a second dada row for
        // merchant 7.
        List<String> repeatList = Lists.newArrayList();
        List<Long> rightMerchantIdList = Lists.newArrayList();
        List<Map<String, Object>> resultList = new ArrayList<>();
        Date now = new Date();
        // Checks run in a fixed order; the first one that fails records an error response and
        // skips the row, so a row gets at most one message.
        for (MerchantDeliverySettingVo vo : list) {
            OrgInfoPO merchantOrgInfo = merchantInfoMap.get(vo.getOrgId());
            if (merchantOrgInfo == null) {
                errorList.add(this.addError(vo, "该商家不存在"));
                continue;
            }
            if (StringUtils.isBlank(vo.getThirdDeliveryChannelName())) {
                errorList.add(this.addError(vo, "三方配送渠道名称不能为空"));
                continue;
            }
            // The code comes from the row's channel name through the distribution-channel map
            // (name to code); no code field on the row is used.
            String thirdDeliveryChannelCode = distributionChannelMap.get(vo.getThirdDeliveryChannelName());
            if (StringUtils.isBlank(thirdDeliveryChannelCode)) {
                errorList.add(this.addError(vo, "三方配送渠道名称错误"));
                continue;
            }

            // The resolved code is put into the JSON copy so validate checks the code this method
            // will actually use.
            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(vo));
            jsonObject.put("thirdDeliveryChannelCode", thirdDeliveryChannelCode);


            String validate = validate(jsonObject);
            if (StringUtils.isNotBlank(validate)) {
                errorList.add(this.addError(vo, validate));
                continue;
            }

            String merchantCodeAndChannelCode = vo.getOrgId() + "_" + thirdDeliveryChannelCode;
            //数据重复
            if (repeatList.contains(merchantCodeAndChannelCode)) {
                errorList.add(this.addError(vo, "数据重复"));
                continue;
            }

            Map<String, Object> item = new HashMap<>();
            String channelCode = "";
            // Maps the channel code to the remote channel code, keeping it both locally for the
            // default-credential lookup and in the row map.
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
                errorList.add(this.addError(vo, "配送方式错误"));
                continue;
            }

            // 接下来开始过滤合格数据数据
            item.put("id", SEQUtil.getUUID());
            item.put("thirdDeliveryChannelName", vo.getThirdDeliveryChannelName());
            item.put("appKey", vo.getAppKey());
            item.put("appSecret", vo.getAppSecret());
            item.put("pickUpCode", vo.getPickUpCode());
            item.put("deliveryServiceCode", vo.getDeliveryServiceCode());
            item.put("thirdDeliveryChannelCode", thirdDeliveryChannelCode);
            item.put("merchantCode", merchantOrgInfo.getOrgCode());
            item.put("merchantName", merchantOrgInfo.getOrgName());
            item.put("merchantId", merchantOrgInfo.getId());
            // secretType is 1 when the caller supplied credentials and is switched to 0 below when
            // default credentials are used.
            item.put("secretType", 1);
            item.put("status", 0);
            item.put("isDeleted", 0);
            item.put("createTime", now);
            item.put("createTimeDb", now);
            item.put("companyId", 2915L);
            item.put("authConfigId", SEQUtil.getUUID());

            String appKey = vo.getAppKey();
            String appSecret = vo.getAppSecret();

            // When both key and secret are blank, the default credentials for the remote channel
            // code are used; validate has already rejected rows where only one of them is present.
            if (StringUtil.isBlank(appKey) && StringUtil.isBlank(appSecret)) { //为空
                if (MapUtils.isEmpty(querySoaMap)) {
                    errorList.add(this.addError(vo, "没有默认的appKey和appSecret"));
                    continue;
                }
                AuthQueryApplicationInfoResponse authQueryApplicationInfoResponse = querySoaMap.get(channelCode);
                if (Objects.isNull(authQueryApplicationInfoResponse)) {
                    errorList.add(this.addError(vo, "没有默认的appKey和appSecret"));
                    continue;
                }
                item.put("appKey", authQueryApplicationInfoResponse.getAppKey());
                item.put("appSecret", authQueryApplicationInfoResponse.getAppSecret());
                item.put("applicationInfoId", authQueryApplicationInfoResponse.getId());
                item.put("secretType", 0);
            }

            // The duplicate key is recorded only after every check has passed, so a rejected row
            // never blocks a later valid row with the same merchant and channel.
            repeatList.add(merchantCodeAndChannelCode);
            resultList.add(item);

            rightMerchantIdList.add(merchantOrgInfo.getId());
        }

        List<Map<String, Object>> mapInsertList = Lists.newArrayList();
        List<Map<String, Object>> mapUpdateList = Lists.newArrayList();
        // The write phase runs only when at least one row passed.
        if (CollectionUtils.isNotEmpty(rightMerchantIdList)) {
            //查询是否添加已存在渠道的数据
            List<SysNewOrgSettingVO> existSettingList = sysNewOrgSettingService.list(new Q().in("orgId", rightMerchantIdList).desc("orgChannelSort"));
            Map<Long, List<SysNewOrgSettingVO>> existSettingMap = existSettingList.stream().collect(Collectors.groupingBy(SysNewOrgSettingVO::getOrgId));
            for (Map<String, Object> item : resultList) {
                List<SysNewOrgSettingVO> sysNewOrgSettingVOList = existSettingMap.get(Long.valueOf(item.get("merchantId").toString()));
                if (CollectionUtils.isNotEmpty(sysNewOrgSettingVOList)) {
                    // Re-sorting descending puts the setting with the highest orgChannelSort
                    // first; its value plus one becomes the sort of a new channel.
                    List<SysNewOrgSettingVO> sysNewOrgSettingVOS = sysNewOrgSettingVOList.stream().sorted(Comparator.comparing(SysNewOrgSettingVO::getOrgChannelSort).reversed()).collect(Collectors.toList());
                    List<String> thirdDeliveryChannelCodeList = sysNewOrgSettingVOList.stream().map(SysNewOrgSettingVO::getThirdDeliveryChannelCode).collect(Collectors.toList());
                    Map<String, SysNewOrgSettingVO> thirdDeliveryChannelCodeMap = sysNewOrgSettingVOList.stream().collect(Collectors.toMap(SysNewOrgSettingVO::getThirdDeliveryChannelCode, Function.identity()));
                    // 包含就更新
                    String thirdDeliveryChannelCode = item.get("thirdDeliveryChannelCode").toString();
                    // If the merchant already has this channel, the row becomes an update that
                    // reuses the stored authConfigId so the remote update changes the existing
                    // credential record.
                    if (thirdDeliveryChannelCodeList.contains(thirdDeliveryChannelCode)) {
                        SysNewOrgSettingVO sysNewOrgSettingVO = thirdDeliveryChannelCodeMap.get(thirdDeliveryChannelCode);
                        item.put("authConfigId", sysNewOrgSettingVO.getAuthConfigId());
                        mapUpdateList.add(item);
                    } else {
                        //三方渠道顺序需要取当前商家最后一条数据的顺序+1.
                        item.put("orgChannelSort", sysNewOrgSettingVOS.get(0).getOrgChannelSort() + 1);
                        mapInsertList.add(item);
                    }
                } else {
                    //三方渠道顺序需要取当前商家最后一条数据的顺序+1,没有就为1
                    item.put("orgChannelSort", 1);
                    mapInsertList.add(item);
                }
            }

            // Updates are merged into the insert list only after the import, so importDataByList
            // receives inserts and updates separately while the coverage pull receives every
            // written row.
            this.importDataByList(mapInsertList, mapUpdateList);
            mapInsertList.addAll(mapUpdateList);
            logger.info("导入完成,开始异步执行拉取电子围栏");
            orgCoverageManage.batchPullOrgCoverageInfo(mapInsertList);
        }
        return SoaUtil.resultSucess(errorList);
    }

    /**
     * New rows are batch-inserted and get delivery-channel rows, updated rows are written one at a
     * time, and then a single remote request carries both lists; the remote call is made even when
     * both lists are empty.
     */
    public void importDataByList(List<Map<String, Object>> mapInsertList, List<Map<String, Object>> mapUpdateList) {
        AuthInsertAppKeyRequest request = new AuthInsertAppKeyRequest();
        if (CollectionUtils.isNotEmpty(mapInsertList)) {
            sysNewOrgSettingService.batchAddByMap(mapInsertList);
            insertOrgDeliveryChannel(mapInsertList);
            request.setInsertList(mapInsertList);
        }
        if (CollectionUtils.isNotEmpty(mapUpdateList)) {
            for (Map<String, Object> map : mapUpdateList) {
                sysNewOrgSettingService.updateByMap(map);
            }
            request.setUpdateList(mapUpdateList);
        }
        SoaSdk.invoke(request);
    }

    /**
     * Rows are grouped by merchantId so each merchant gets at most one new OrgDeliveryChannel row
     * with all three flags set to 1.
     */
    public void insertOrgDeliveryChannel(List<Map<String, Object>> mapInsertList) {
        List<OrgDeliveryChannelPO> orgDeliveryChannelPOList = Lists.newArrayList();

        //批量查询该商家在组织配送渠道是否存在,不存在就默认为  自有配送,自定义配送,商家自补运费  都是开启状态的配置数据
        Map<String, List<Map<String, Object>>> merchantIdLists = mapInsertList.stream().collect(Collectors.groupingBy(s -> s.get("merchantId").toString()));
        merchantIdLists.forEach((merchantId, merchantChannelList) -> {
            OrgDeliveryChannelPO orgDeliveryChannelPO = new OrgDeliveryChannelPO();
            orgDeliveryChannelPO.setOrgId(Long.parseLong(merchantId));
            orgDeliveryChannelPO.setId(SEQUtil.getUUID());
            orgDeliveryChannelPO.setSupportSelfDistribution(1);
            orgDeliveryChannelPO.setIsSpecialDelivery(1);
            orgDeliveryChannelPO.setIsMerchantSpecialDelivery(1);
            orgDeliveryChannelPO.setCompanyId(2915L);

            // Each merchant is checked with its own query, and only merchants with no existing row
            // are added; when every merchant already has a row, an empty list is passed to the
            // batch add.
            OrgDeliveryChannelVO flag = orgDeliveryChannelService.get(new Q()
                    .eq("orgId", orgDeliveryChannelPO.getOrgId()));
            if (Objects.isNull(flag)) {
                orgDeliveryChannelPOList.add(orgDeliveryChannelPO);
            }
        });

        orgDeliveryChannelService.batchAddWithTx(orgDeliveryChannelPOList);
    }

    /**
     * Echoes the rejected row's fields back in the response and attaches the reason.
     */
    private MerchantDeliverySettingBatchAddResponse addError(MerchantDeliverySettingVo vo, String errorMessage) {
        MerchantDeliverySettingBatchAddResponse merchantDeliverySettingBatchAddResponse = BeanUtils.copyProperties(vo, MerchantDeliverySettingBatchAddResponse.class);
        merchantDeliverySettingBatchAddResponse.setMessage(errorMessage);
        return merchantDeliverySettingBatchAddResponse;
    }

    /**
     * Returns the message of the first rule that fails, or a blank string when all pass; callers
     * treat any non-blank result as a rejection.
     */
    private String validate(JSONObject param) {
        if (StringUtils.isBlank(param.getString("thirdDeliveryChannelCode"))) {
            return "三方配送渠道编码不能为空";
        }
        // Only meituan, dada and shunfeng are accepted; this is what lets the channel-code
        // switches elsewhere always find a case.
        if (!StringUtils.equalsAny(param.getString("thirdDeliveryChannelCode"), "meituan", "dada", "shunfeng")) {
            return "三方配送渠道编码错误";
        }
        // pickUpCode must be non-empty and at most 20 characters.
        if (StringUtils.isEmpty(param.getString("pickUpCode"))) {
            return "取货门店编码字段不能为空";
        }
        if (param.getString("pickUpCode").length() > 20) {
            return "取货门店编码超过最大长度20";
        }
        // deliveryServiceCode is required for every channel except shunfeng: a dada row without it
        // fails, while a shunfeng row without it passes.
        if (!"shunfeng".equals(param.getString("thirdDeliveryChannelCode"))) {
            if (StringUtils.isBlank(param.getString("deliveryServiceCode"))) {
                return "配送服务代码字段不能为空";
            }
        }
        // The length limit applies only when the key is present, so a shunfeng row that omits the
        // field skips it.
        if (param.containsKey("deliveryServiceCode") && param.getString("deliveryServiceCode").length() > 20) {
            return "配送服务代码超过最大长度20";
        }
        String appKey = param.getString("appKey");
        String appSecret = param.getString("appSecret");
        // Key and secret must be both present, each at most 200 characters, or both absent, which
        // leads to the default credentials in the bulk path; exactly one present is rejected.
        if (StringUtils.isNotEmpty(appKey) && StringUtils.isNotEmpty(appSecret)) {
            if (appKey.length() > 200) {
                return "app key超过最大长度200";
            }
            if (appSecret.length() > 200) {
                return "app secret超过最大长度200";
            }
        } else {
            if (!(StringUtils.isEmpty(appKey) && StringUtils.isEmpty(appSecret))) {
                return "app key和app secret不能仅有一个有值";
            }
        }
        return "";
    }
}
