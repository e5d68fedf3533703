/*
 * Serves the store SOA interface by turning request DTOs into calls on store managers, MyBatis
 * mappers and the remote StoreClient, and wrapping the results in OutputDTO or PageResponse
 * envelopes. Most methods pass the request straight to one mapper or manager. Three paths do more
 * work: the paged store query fills in locale names, channels, delivery calendars and today's
 * business hours, then writes the page to a shared hash cache. The prescription status paths
 * compute each store's prescription and cooperation status, and the read-only path may also ask
 * StoreClient to confirm merchants and mark confirmed stores valid. The class holds no per-request
 * state; every call depends only on its input, the injected collaborators and the current clock.
 */
package com.calvatro.merchant.soa.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.base.Functions;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.object.ObjectUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.exception.util.ExceptionUtil;
import com.calvatro.merchant.soa.aop.SyncOrgLog;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.project.util.Validator;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.client.StoreClient;
import com.calvatro.user.business.client.StoreStatusResult;
import com.calvatro.user.business.common.utils.CommonUtils;
import com.calvatro.user.business.common.utils.MtcLocaleUtils;
import com.calvatro.user.business.dao.DepartmentMapper;
import com.calvatro.user.business.dao.StoreInfoMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.MerchantOrgAddressManage;
import com.calvatro.user.business.manage.OrderReturnSettingManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.StoreCoverageManage;
import com.calvatro.user.business.manage.StoreDeliveryManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.StoreThirdInfoManage;
import com.calvatro.user.business.manage.UserAuthManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.dto.AuthStoreInDTO;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.dto.DistributionDayItemsOutDTO;
import com.calvatro.user.model.dto.DistributionItemsOutDTO;
import com.calvatro.user.model.dto.MerchantAddressOutDTO;
import com.calvatro.user.model.dto.OrderReturnSettingDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoSimpleOutDTO;
import com.calvatro.user.model.dto.StoreStatusByOrgIdDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.enums.StoreCooperationStatusEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.OrderReturnSettingPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.util.BeanUtils;
import com.calvatro.util.date.DateUtils;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;
import ody.soa.ouser.StoreService;
import ody.soa.ouser.request.NearbyStoreOrgInfoVORequest;
import ody.soa.ouser.request.QureyStoresByDepartmentIdRequest;
import ody.soa.ouser.request.QureyStoresByStoreCodeRequest;
import ody.soa.ouser.request.StoreCalendarItemsRequest;
import ody.soa.ouser.request.StoreCalendarRequest;
import ody.soa.ouser.request.StoreCoveragePoiInfoListByStoreIdsRequest;
import ody.soa.ouser.request.StoreCoverageRequest;
import ody.soa.ouser.request.StoreDeliveryByStoreIdRequest;
import ody.soa.ouser.request.StoreDeliveryByStoreIdsRequest;
import ody.soa.ouser.request.StoreInDTOListRequest;
import ody.soa.ouser.request.StoreOrgInfoInRequest;
import ody.soa.ouser.request.StoreQueryConditionListRequest;
import ody.soa.ouser.request.StoreQueryInfoByStoreIdsRequest;
import ody.soa.ouser.request.StoreQueryOrderReturnSettingRequest;
import ody.soa.ouser.request.StoreQueryStoreAddressListRequest;
import ody.soa.ouser.request.StoreQueryStoreChannelRequest;
import ody.soa.ouser.request.StoreQueryStoreIdListRequest;
import ody.soa.ouser.request.StoreQueryStoreInfoByMerchantIdRequest;
import ody.soa.ouser.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.ouser.request.StoreQueryStoreOrgInfoByIdRequest;
import ody.soa.ouser.request.StoreQueryStoreOrgInfoByOrderFlagRequest;
import ody.soa.ouser.request.StoreQueryStoreOrgPageByParamsRequest;
import ody.soa.ouser.request.StoreQueryStoreOrgSimplePageRequest;
import ody.soa.ouser.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.ouser.request.StoreQueryStoreStatusInfoByStoreIdsRequest;
import ody.soa.ouser.request.StoreSaveRequest;
import ody.soa.ouser.request.StoreUpdateStoreStatusByOrgIdRequest;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;
import ody.soa.ouser.response.NearbyStoreOrgInfoVOResponse;
import ody.soa.ouser.response.QueryStoresByDepartmentIdResponse;
import ody.soa.ouser.response.QueryStoresByStoreCodeResponse;
import ody.soa.ouser.response.StoreCalendarItemsResponse;
import ody.soa.ouser.response.StoreCalendarResponse;
import ody.soa.ouser.response.StoreCoveragePoiInfoListByStoreIdsResponse;
import ody.soa.ouser.response.StoreCoverageResponse;
import ody.soa.ouser.response.StoreDeliveryRuleResponse;
import ody.soa.ouser.response.StoreOrgInfoInResponse;
import ody.soa.ouser.response.StoreOutDTOListResponse;
import ody.soa.ouser.response.StoreQueryConditionListResponse;
import ody.soa.ouser.response.StoreQueryInfoByStoreIdsResponse;
import ody.soa.ouser.response.StoreQueryOrderReturnSettingResponse;
import ody.soa.ouser.response.StoreQueryStoreAddressListResponse;
import ody.soa.ouser.response.StoreQueryStoreChannelResponse;
import ody.soa.ouser.response.StoreQueryStoreIdListResponse;
import ody.soa.ouser.response.StoreQueryStoreInfoByMerchantIdResponse;
import ody.soa.ouser.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.ouser.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.ouser.response.StoreQueryStoreOrgInfoByOrderFlagResponse;
import ody.soa.ouser.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.ouser.response.StoreQueryStoreOrgSimplePageResponse;
import ody.soa.ouser.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.ouser.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import ody.soa.ouser.response.StoreUpdateStoreStatusByOrgIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Deprecated
@Service("storeService")
@SoaServiceRegister(interfaceClass = StoreService.class)
public class StoreServiceImpl implements StoreService {

    /**
     * Used only by saveStore and queryStoresByDepartmentId, to log their raw input as JSON and to
     * log failures while saving.
     */
    private static final Logger logger = LoggerFactory.getLogger(StoreServiceImpl.class);

    /**
     * Cooperation status value written onto a store whose prescription merchant StoreClient
     * confirmed as active in queryStoreStatusByOrgId.
     */
    private static final Integer effect = 0;

    /**
     * Cooperation status value used as the fallback when a store's cooperation status or
     * prescription org code is blank, or when the org code is 0.
     */
    private static final Integer notEffect = 1;

    /**
     * Remote client called only by queryStoreStatusByOrgId, to check whether prescription
     * merchants are active.
     */
    @Autowired
    private StoreClient storeClient;

    @Autowired
    private StoreManage storeManage;

    @Autowired
    private MerchantOrgAddressManage merchantOrgAddressManage;

    @Autowired
    private OrderReturnSettingManage orderReturnSettingManage;

    @Autowired
    private OrgInfoService orgInfoService;

    @Autowired
    private PageInfoManager pageInfoManager;

    @Autowired
    private StoreCoverageManage storeCoverageManage;

    @Autowired
    private StoreThirdInfoManage storeThirdInfoManage;

    @Resource
    private StoreMapper storeMapper;

    @Autowired
    private UserAuthManage userAuthManage;

    @Autowired
    private StoreDeliveryManage storeDeliveryManage;

    @Autowired
    private DepartmentMapper departmentMapper;

    @Autowired
    private StoreInfoMapper storeInfoMapper;

    /**
     * Paged store query that enriches each row before returning it. Both the enriched rows and the
     * total come from storeManage.queryStoreOrgPageInfo, and the converted page is also written to
     * the general cache.
     */
    @Override
    public OutputDTO<PageResponse<StoreQueryStoreOrgPageByParamsResponse>> queryStoreOrgPageByParams(InputDTO<StoreQueryStoreOrgPageByParamsRequest> inputDTO) {


        // The request object itself is mutated below, so the caller's DTO ends up holding the
        // normalised paging values.
        StoreQueryStoreOrgPageByParamsRequest storeOrgInfoInDTO = inputDTO.getData();

        Integer itemsPerPage = storeOrgInfoInDTO.getItemsPerPage();
        Integer currentPage = storeOrgInfoInDTO.getCurrentPage();
        // Page size rules: null or 0 becomes 10, anything above 500 is cut to 500, so a request
        // for 800 rows asks for 500. Negative values are not touched.
        if (itemsPerPage == null || itemsPerPage == 0) {
            itemsPerPage = 10;
        } else if (itemsPerPage > 500) {
            itemsPerPage = 500;
        }
        // Page number defaults to 1 when it is null or 0. Other values, including negatives, pass
        // through unchanged.
        if (currentPage == null || currentPage == 0) {
            currentPage = 1;
        }

        storeOrgInfoInDTO.setItemsPerPage(itemsPerPage);
        storeOrgInfoInDTO.setCurrentPage(currentPage);

        PageResult<StoreOrgInfoOutDTO> pageResult = storeManage.queryStoreOrgPageInfo(storeOrgInfoInDTO.copyTo(new StoreOrgInfoInDTO()));
        // Enrichment runs only when the total is positive. On an empty page the lookups below are
        // skipped, but a response with the reported total is still built.
        if (pageResult.getTotal() > 0) {
            // All store ids on the page are collected first, so channels and both calendar types
            // are loaded in three batched lookups rather than one per row.
            List<Long> storeIdList = pageResult.getListObj().stream().map(StoreOrgInfoOutDTO::getStoreId).collect(Collectors.toList());
            Map<Long, List<ChannelInfoOutDTO>> channelInfoMap = queryOrgChannelList(storeIdList);
            // DISTRIBUTION calendars become the row's delivery item list. The BUSINESS calendars
            // fetched next feed setStoreOrgInfo, which works out today's opening window.
            Map<Long, List<DistributionItemsOutDTO>> distributionMap = storeManage.queryStoreCalendarInfoByOrgIds(storeIdList, ConstantMerchant.TimeType.DISTRIBUTION);
            Map<Long, List<DistributionItemsOutDTO>> businessDistributionMap = storeManage.queryStoreCalendarInfoByOrgIds(storeIdList, ConstantMerchant.TimeType.BUSINESS);

            // The fallback logo is read once per request from page configuration under the key
            // defaultStoreLogo and applied to every row whose logo is blank.
            String logoUrl = pageInfoManager.getStringByKey("defaultStoreLogo");

            for (StoreOrgInfoOutDTO i : pageResult.getListObj()) {
                // 中英文匹配
                i.setStoreName(MtcLocaleUtils.automatchLocale(i.getStoreName(), i.getStoreNameLan2()));
                i.setDetailAddress(MtcLocaleUtils.automatchLocale(i.getDetailAddress(), i.getDetailAddressLan2()));

                // 渠道信息
                if (CollectionUtils.isNotEmpty(channelInfoMap.get(i.getStoreId()))) {
                    // The full channel list is kept, but only the first channel's code goes into
                    // channelCodesStr. A store with channels A and B gets "A".
                    List<ChannelInfoOutDTO> channelInfoOutDTOS = channelInfoMap.get(i.getStoreId());
                    i.setChannelInfoList(channelInfoMap.get(i.getStoreId()));
                    i.setChannelCodesStr(channelInfoOutDTOS.get(0).getChannelCode());
                }

                // 配送信息
                i.setDistributionItemsOutDTOList(distributionMap.get(i.getStoreId()));

                // logo
                if (StringUtils.isBlank(i.getLogoUrl())) {
                    i.setLogoUrl(logoUrl);
                }

                // A null business state must be set to 0 before setStoreOrgInfo runs. That method
                // compares 1 == getBusinessState(), and unboxing a null Integer there would throw
                // NullPointerException.
                if (Objects.isNull(i.getBusinessState())) {
                    i.setBusinessState(0);
                }

                setStoreOrgInfo(i, businessDistributionMap.get(i.getStoreId()));
            }

        }

        // Every row is copied into the response type and the manager's total is reused, so the
        // total describes the whole result set and not just this page.
        PageResponse<StoreQueryStoreOrgPageByParamsResponse> result =
                PageResponse.ok(pageResult.getListObj().stream().map(i -> new StoreQueryStoreOrgPageByParamsResponse().copyFrom(i)).collect(Collectors.toList())).withTotal(pageResult.getTotal());
        // The cache is written from the converted response objects, so cached entries carry the
        // same enriched fields as the returned page.
        setStoreGeneralCache(result.getListObj());

        return SoaUtil.resultSucess(result);
    }

    // 设置商家的配送数据
    private void setStoreOrgInfo(StoreOrgInfoOutDTO outDTO, List<DistributionItemsOutDTO> itemsOutDTOList) {

        // The delivery field is a number of minutes held as a string. For "30" the delivery time
        // is now plus 30 × 60 × 1000 = 1,800,000 ms. A blank value means no offset, and a
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        Integer delivery = org.apache.commons.lang.StringUtils.isBlank(outDTO.getDelivery()) ? 0 : Integer.valueOf(outDTO.getDelivery());
        outDTO.setDeliveryTime(new Date(System.currentTimeMillis() + delivery * 60 * 1000));
        outDTO.setContactInformation(StringUtils.isNotBlank(outDTO.getContactInformation()) ? outDTO.getContactInformation() : "");
        // Coverage points are loaded one store at a time here, so each row on the page makes its
        // own storeCoverageManage call.
        outDTO.setPointList(storeCoverageManage.getPtsAll(outDTO.getStoreId()));

        // Without business calendar items, today's hours and the business state are left as they
        // are.
        if (CollectionUtils.isEmpty(itemsOutDTOList)) {
            return;
        }
        //筛选出今天的时间
        DistributionItemsOutDTO distributionItemsOutDTO = itemsOutDTOList.stream().filter(x -> LocalDateTime.now().getDayOfWeek().getValue() == x.getWeek()).findFirst().orElseGet(DistributionItemsOutDTO::new);

        if (Objects.isNull(distributionItemsOutDTO)) {
            return;
        }
        //判断店铺是否是24小时
        if (distributionItemsOutDTO.getType() != null && distributionItemsOutDTO.getType() == 2L) {
            outDTO.setBusinessStartTime(DateUtils.date2Str(new Date(), "yyyy-MM-dd")
                    .concat(" 00:00:00"));
            outDTO.setBusinessEndTime(DateUtils.date2Str(new Date(), "yyyy-MM-dd")
                    .concat(" 24:00:00"));
            //当前的时间
            outDTO.setNowTimeStr(DateUtils.date2Str(new Date()));
        } else {

            // The returned business items list holds only today's entry and not the whole week.
            List<DistributionItemsOutDTO> outList = new ArrayList<>();
            outList.add(distributionItemsOutDTO);
            outDTO.setBusinessItemsList(outList);

            List<DistributionDayItemsOutDTO> distributionDayItemsOutDTO = distributionItemsOutDTO.getDistributionDayItemsOutDTO();

            // The state is recomputed only when today has time slots. It stays 1 only if it was
            // already 1 and the current time lies within some slot, boundaries included; in every
            // other case it becomes 0.
            if (CollectionUtils.isNotEmpty(distributionDayItemsOutDTO)) {
                boolean flag = true;
                for (DistributionDayItemsOutDTO dto : distributionDayItemsOutDTO) {
                    // Slot bounds are turned into epoch milliseconds by
                    // CommonUtils.getTimeByMilliseconds, and the current time is compared against
                    // them in milliseconds.
                    Long start = CommonUtils.getTimeByMilliseconds(dto.getBeginDateStr());
                    Long end = CommonUtils.getTimeByMilliseconds(dto.getEndDateStr());
                    //当前状态是营业的话
                    if (1 == outDTO.getBusinessState() && (System.currentTimeMillis() <= end && System.currentTimeMillis() >= start)) {
                        //记录当前营业时段的结束时间
                        outDTO.setBusinessEndTimestamp(end / 1000);
                        // Example: state 1 with slots 09:00–12:00 and 14:00–18:00. At 15:00 the
                        // second slot matches, the end timestamp is stored in seconds (millis /
                        // 1000), and the state stays 1. At 13:00 no slot matches and the state
                        // drops to 0. If several slots overlap, the last match sets the end
                        // timestamp.
                        flag = false;
                    }
                }
                //当前不在营业时间内 店铺切换为休息状态
                if (flag) {
                    outDTO.setBusinessState(0);
                }
            }
        }
    }

    /**
     * copy信息到缓存中
     *
     * @param list
     */
    private void setStoreGeneralCache(List<StoreQueryStoreOrgPageByParamsResponse> list) {
        // An empty page writes nothing to the cache.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // All rows are written in a single hMSet under the key prefix general_cache_ouser_store_,
        // with each row stored by its store id. Collectors.toMap throws IllegalStateException if
        // two rows share a store id.
        GeneralCacheBuilder generalCache = GeneralCacheBuilder.newBuilder();
        generalCache.hMSet("general_cache_ouser_store_",
                list.stream().collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsResponse::getStoreId, Functions.identity())));
    }

    /**
     * Single-store lookup. The request is copied into the manager's input DTO and the manager's
     * result is copied back into the response.
     */
    @Override
    public OutputDTO<StoreQueryStoreOrgInfoByIdResponse> queryStoreOrgInfoById(InputDTO<StoreQueryStoreOrgInfoByIdRequest> inputDTO) {
        StoreOrgInfoInDTO storeOrgInfoInDTO = inputDTO.getData().copyTo(new StoreOrgInfoInDTO());
        StoreOrgInfoOutDTO storeOrgInfoOutDTO = storeManage.queryStoreOrgInfoById(storeOrgInfoInDTO);
        return new StoreQueryStoreOrgInfoByIdResponse().copyFrom(storeOrgInfoOutDTO).toOutputDTO();
    }

    @Override
    public OutputDTO<List<StoreQueryStoreAddressListResponse>> queryStoreAddressList(InputDTO<StoreQueryStoreAddressListRequest> inputDTO) {
        // Only the store id from the copied request is used to look up the store's addresses.
        StoreOrgInfoInDTO storeOrgInfoInDTO = inputDTO.getData().copyTo(new StoreOrgInfoInDTO());

        List<MerchantAddressOutDTO> addressOutDTOList = merchantOrgAddressManage.queryOrgAddressForApi(storeOrgInfoInDTO.getStoreId());
        return SoaUtil.resultSucess(addressOutDTOList.stream().map(i -> new StoreQueryStoreAddressListResponse().copyFrom(i)).collect(Collectors.toList()));
    }

    @Override
    public OutputDTO<List<StoreQueryStoreIdListResponse>> queryStoreIdList(InputDTO<StoreQueryStoreIdListRequest> inputDTO) {

        List<StoreQueryStoreIdListResponse> storeQueryStoreIdListResponses = new ArrayList<>();

        List<String> sysSourceList = inputDTO.getData().getSysSourceList();


        if (Objects.nonNull(inputDTO.getData().getMerchantIdList())) {
            // The merchant query also receives the store id list and the system source list, so
            // those filters still apply.
            storeQueryStoreIdListResponses = storeMapper.storeQueryMerchantIdList(sysSourceList, inputDTO.getData().getMerchantIdList(), inputDTO.getData().getStoreIdList());
        } else {
            storeQueryStoreIdListResponses = storeMapper.storeQueryStoreIdList(sysSourceList, inputDTO.getData().getStoreIdList());
        }

        return SoaUtil.resultSucess(storeQueryStoreIdListResponses);

    }

    @Override
    public OutputDTO<StoreQueryConditionListResponse> queryStoreByCondition(InputDTO<StoreQueryConditionListRequest> inputDTO) {

        // Rejects the call with "param is null" when name and code are both empty and the id list
        // is empty, so the mapper never runs without a filter.
        if ((StringUtils.isEmpty(inputDTO.getData().getStoreName())) && (StringUtils.isEmpty(inputDTO.getData().getStoreCode())) && CollectionUtils.isEmpty(inputDTO.getData().getStoreIds())) {
            return SoaUtil.resultError("param is null");
        }

        // Result size defaults to 10 when it is null or 0. The default is written back into the
        // request that goes to the mapper.
        if (inputDTO.getData().getSize() == null || inputDTO.getData().getSize() == 0) {
            inputDTO.getData().setSize(10);
        }

        List<StoreQueryConditionDTO> storeList = storeMapper.queryStoreByCondition(inputDTO.getData());

        StoreQueryConditionListResponse storeQueryConditionListResponse = new StoreQueryConditionListResponse();
        storeQueryConditionListResponse.setStoreList(storeList);
        return SoaUtil.resultSucess(storeQueryConditionListResponse);
    }

    @Override
    public OutputDTO<List<StoreOutDTOListResponse>> queryStoreListByStoreIds(InputDTO<StoreInDTOListRequest> inputDTO) {
        // A missing request or an empty id list gives a successful empty list, not an error.
        if (inputDTO.getData() == null || CollectionUtils.isEmpty(inputDTO.getData().getStoreIds())) {
            return SoaUtil.resultSucess(new ArrayList<>());
        }
        AuthStoreInDTO storeAuthInDTO = new AuthStoreInDTO();
        storeAuthInDTO.setStoreIds(inputDTO.getData().getStoreIds());
        // The user id is read from a DTO that was just created, so the branch is chosen on
        // whatever that fresh object holds. The authorized store ids come from EmployeeContainer's
        // store info.
        storeAuthInDTO.setAuthStoreIds((storeAuthInDTO.getUserId() != null
                                ? EmployeeContainer.getStoreInfo(storeAuthInDTO.getUserId()) : EmployeeContainer.getStoreInfo())
                .getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));

        PageResult<AuthStoreOutDTO> result = userAuthManage.listAuthStoreByPage(storeAuthInDTO);

        List<StoreOutDTOListResponse> res = new ArrayList<>();

        // Each authorized store is copied by matching property names into the response type. A
        // null or empty list gives an empty result.
        if (CollectionUtils.isNotEmpty(result.getListObj())) {
            for (AuthStoreOutDTO item : result.getListObj()) {
                StoreOutDTOListResponse storeOutDTOListResponse = new StoreOutDTOListResponse();
                BeanUtils.copyProperties(item, storeOutDTOListResponse);
                res.add(storeOutDTOListResponse);
            }
        }

        return SoaUtil.resultSucess(res);
    }

    @Override
    public OutputDTO<StoreQueryOrderReturnSettingResponse> queryOrderReturnSetting(InputDTO<StoreQueryOrderReturnSettingRequest> inputDTO) {
        OrderReturnSettingPO po = orderReturnSettingManage.queryOrderReturnSetting(inputDTO.getData().copyTo(new OrderReturnSettingDTO()));
        return new StoreQueryOrderReturnSettingResponse().copyFrom(po).toOutputDTO();
    }

    /**
     * Returns channel lists keyed by store id. The paged query reads the map with get, so a store
     * missing from the map just gets no channel data.
     */
    private Map<Long, List<ChannelInfoOutDTO>> queryOrgChannelList(List<Long> orgIds) {
        return orgInfoService.queryOrgChannelList(orgIds);
    }

    @Override
    public OutputDTO<PageResponse<StoreQueryStoreOrgSimplePageResponse>> queryStoreOrgSimplePage(InputDTO<StoreQueryStoreOrgSimplePageRequest> inputDTO) {
        StoreQueryStoreOrgSimplePageRequest storeOrgInfoInDTO = inputDTO.getData();

        Integer itemsPerPage = storeOrgInfoInDTO.getItemsPerPage();
        Integer currentPage = storeOrgInfoInDTO.getCurrentPage();
        // Null or 0 becomes 10 and values above 500 become 500. For example, 0 gives a page size
        // of 10.
        if (itemsPerPage == null || itemsPerPage == 0) {
            itemsPerPage = 10;
        } else if (itemsPerPage > 500) {
            itemsPerPage = 500;
        }
        if (currentPage == null || currentPage == 0) {
            currentPage = 1;
        }

        storeOrgInfoInDTO.setItemsPerPage(itemsPerPage);
        storeOrgInfoInDTO.setCurrentPage(currentPage);

        PageResult<StoreOrgInfoSimpleOutDTO> pageResult = storeManage.queryStoreOrgSimplePageInfo(storeOrgInfoInDTO.copyTo(new StoreOrgInfoInDTO()));

        PageResponse<StoreQueryStoreOrgSimplePageResponse> result =
                PageResponse.ok(pageResult.getListObj().stream().map(i -> new StoreQueryStoreOrgSimplePageResponse().copyFrom(i)).collect(Collectors.toList())).withTotal(pageResult.getTotal());

        return SoaUtil.resultSucess(result);
    }

    @Override
    @SyncOrgLog(type = 3, value = "saveStore")
    public OutputDTO<Long> saveStore(InputDTO<StoreSaveRequest> inputDTO) {

        logger.info("门店通更新渠道接收参数: {}", JSON.toJSONString(inputDTO));
        OutputDTO outputDTO = new OutputDTO();
        // A missing request or payload returns code 105005 before any other check runs.
        if (inputDTO == null || inputDTO.getData() == null) {
            outputDTO.setCode("105005");
            outputDTO.setFlag(Boolean.FALSE);
            outputDTO.setErrorMessage("入参不能为空！");
            return outputDTO;
        } else {
            // A missing price coefficient defaults to 1. A zero or negative coefficient is
            // rejected with code 795001, so 0 and -0.5 both fail and 0.8 passes.
            if (inputDTO.getData().getPriceCoefficient() == null) {
                inputDTO.getData().setPriceCoefficient(BigDecimal.ONE);
            } else if ((inputDTO.getData().getPriceCoefficient() != null) && (inputDTO.getData().getPriceCoefficient().compareTo(BigDecimal.ZERO) <= 0)) {
                outputDTO.setCode("795001");
                outputDTO.setFlag(Boolean.FALSE);
                outputDTO.setErrorMessage("价格系数同步异常！");
                return outputDTO;
            }

            try {
                StoreThirdInfoInDTO storeThirdInfoInDTO = inputDTO.getData().copyTo(new StoreThirdInfoInDTO());
                // The company id is set in SystemContext before saving, so the save and anything
                // it calls see the shared constant company id.
                SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
                Long storeId = storeThirdInfoManage.saveStoreWithTx(storeThirdInfoInDTO);
                outputDTO.setCode("0");
                outputDTO.setFlag(Boolean.TRUE);
                outputDTO.setData(storeId);
            } catch (OdyBusinessException ex) {
                logger.error("门店通更新渠道异常:", ex);
                OdyExceptionFactory.log(ex);
                ExceptionCode exception = ExceptionUtil.getMessage(ex);
                outputDTO.setFlag(Boolean.FALSE);
                outputDTO.setCode(exception.getCode());
                outputDTO.setErrorMessage(exception.getMessage());
            } catch (Exception ex) {
                logger.error("门店通更新渠道失败: {}", ex);
                OdyExceptionFactory.log(ex);
                outputDTO.setFlag(Boolean.FALSE);
                outputDTO.setCode("-1");
                outputDTO.setErrorMessage("门店通更新渠道失败");
            }
        }
        return outputDTO;
    }


    @Override
    public OutputDTO<List<StoreQueryStoreStatusByOrgIdResponse>> queryStoreStatusByOrgId(InputDTO<StoreQueryStoreStatusByOrgIdRequest> inputDTO) {


        List<Long> orgIds = inputDTO.getData().getOrgId();
        // A null id list is an error. An empty list is sent to the mapper.
        if (orgIds != null) {
            List<StoreQueryStoreStatusByOrgIdResponse> dto = storeMapper.getStoreStatusByOrgId(orgIds);
            //获取处方配置
            List<StoreQueryStoreStatusByOrgIdResponse> storePrescriptionLostItems = getPrescriptionStatus(dto);
            //处方业务满足条件的
            if (storePrescriptionLostItems.size() > 0) {
                //获取门店通处方门店是否可用
                List<Long> storePrescriptionLostIds = storePrescriptionLostItems.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionOrgCode).collect(Collectors.toList());

                // The query is keyed by prescription org code, which serves as the merchant id in
                // StoreClient's answer.
                StoreStatusResult storeStatusResult = storeClient.queryStateByMerchantIds(storePrescriptionLostIds);


                //门店通未返回商家实时数据
                if (storeStatusResult.getData() == null || storeStatusResult.getData().size() <= 0) {
                    throw OdyExceptionFactory.businessException("100305");
                }
                List<StoreStatusByOrgIdDTO> data = storeStatusResult.getData();
                //判断拿到的店铺是否准备开通处方
                List<Long> effectMerchantIds = data.stream().filter(StoreStatusByOrgIdDTO::getStatus).map(StoreStatusByOrgIdDTO::getMerchantId).collect(Collectors.toList());
                List<Long> notEffectMerchantIds = data.stream().filter(mp -> !mp.getStatus()).map(StoreStatusByOrgIdDTO::getMerchantId).collect(Collectors.toList());
                List<Long> effectStoreIds = new ArrayList<>();
                List<Long> notEffectStoreIds = new ArrayList<>();
                // A store whose merchant is reported inactive keeps the prescription status NOT. A
                // store whose merchant is active gets the cooperation status effect and the
                // prescription status YES, and its id is collected for the update below.
                for (StoreQueryStoreStatusByOrgIdResponse dt : storePrescriptionLostItems) {
                    if (notEffectMerchantIds.contains(dt.getPrescriptionOrgCode())) {
                        notEffectStoreIds.add(dt.getOrgId());
                    } else if (effectMerchantIds.contains(dt.getPrescriptionOrgCode())) {
                        dt.setCooperationStatus(effect);
                        effectStoreIds.add(dt.getOrgId());
                        dt.setPrescriptionStatus(TinyTypeEnum.YES.getValue());
                    }
                }


                logger.info("需要更改状态的店铺id{}", effectStoreIds);
                // Only confirmed stores are written back as STATUS_VALID, and the update runs only
                // when there is at least one.
                if (effectStoreIds.size() > 0) {
                    storeMapper.updateStoreStatus(effectStoreIds, StoreCooperationStatusEnum.STATUS_VALID.getKey());
                }
            }
            // The returned cooperation status is then recomputed for every store from its
            // prescription status: 0 when that status equals 1, otherwise 1. It replaces any value
            // set earlier.
            dto.forEach(item -> {
                item.setCooperationStatus((item.getPrescriptionStatus() != null && item.getPrescriptionStatus().equals(1) ? 0 : 1));
            });

            return SoaUtil.resultSucess(dto);

        } else {
            return SoaUtil.resultError("param is null");
        }


    }

    // 设置处方状态，返回需要向门店通确认状态的门店
    private List<StoreQueryStoreStatusByOrgIdResponse> getPrescriptionStatus(List<StoreQueryStoreStatusByOrgIdResponse> dto) {
        List<StoreQueryStoreStatusByOrgIdResponse> list = new ArrayList<>();

        for (StoreQueryStoreStatusByOrgIdResponse item : dto) {
            item.setPrescriptionStatus(TinyTypeEnum.NOT.getValue());

            // A blank cooperation status, or a missing or zero prescription org code, sets the
            // cooperation status to notEffect. This happens before the service type checks below.
            if (ObjectUtil.isBlank(item.getCooperationStatus()) || ObjectUtil.isBlank(item.getPrescriptionOrgCode()) || item.getPrescriptionOrgCode() == 0) {
                item.setCooperationStatus(notEffect);
            }
            // Stores that do not allow prescription, or that have no e-prescription service value,
            // keep the status NOT and are never sent for remote checking.
            if (item.getAllowPrescription() != null && item.getAllowPrescription().equals(TinyTypeEnum.YES.getValue()) && item.getePrescriptionService() != null) {
                //全项目
                if (item.getePrescriptionService().equals(1) || item.getePrescriptionService().equals(2)) {
                    item.setPrescriptionStatus(TinyTypeEnum.YES.getValue());
                } else if (item.getePrescriptionService().equals(3)) {//区域
                    if (item.getCooperationStatus().equals(0)) {
                        item.setPrescriptionStatus(TinyTypeEnum.YES.getValue());
                    } else {
                        if (item.getPrescriptionOrgCode() != null && item.getPrescriptionOrgCode() != 0) {
                            list.add(item);
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    public OutputDTO<List<StoreUpdateStoreStatusByOrgIdResponse>> updateStoreOrgInfoById(InputDTO<StoreUpdateStoreStatusByOrgIdRequest> inputDTO) {

        List<Long> orgIds = inputDTO.getData().getOrgId();
        // An empty or null id list is an error, so the update below never runs unfiltered.
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(orgIds)) {
            List<StoreQueryStoreStatusByOrgIdResponse> dto = new ArrayList<>();
            // Operate null or 1 sets all given stores to STATUS_INVALID before they are read back,
            // so the response reflects the change. Any other operate value only reads.
            if (null == inputDTO.getData().getOperate() || inputDTO.getData().getOperate().equals(1)) {
                storeMapper.updateStoreStatus(orgIds, StoreCooperationStatusEnum.STATUS_INVALID.getKey());
            }
            dto = storeMapper.getStoreStatusByOrgId(orgIds);
            //获取处方配置
            getPrescriptionStatus(dto);
            // The cooperation status is derived from the prescription status as in
            // queryStoreStatusByOrgId: prescription status 1 gives 0, anything else gives 1.
            dto.forEach(item -> {
                item.setCooperationStatus((item.getPrescriptionStatus() != null && item.getPrescriptionStatus().equals(1) ? 0 : 1));
            });

            List<StoreUpdateStoreStatusByOrgIdResponse> list = new ArrayList<>();

            for (StoreQueryStoreStatusByOrgIdResponse st : dto) {
                StoreUpdateStoreStatusByOrgIdResponse ut = new StoreUpdateStoreStatusByOrgIdResponse();
                // Any cooperation status still blank after that step falls back to notEffect
                // before the properties are copied by name into the response type.
                if (ObjectUtil.isBlank(st.getCooperationStatus())) {
                    st.setCooperationStatus(notEffect);
                }
                org.springframework.beans.BeanUtils.copyProperties(st, ut);
                list.add(ut);
            }
            return SoaUtil.resultSucess(list);
        } else {
            return SoaUtil.resultError("param is null");
        }
    }

    @Override
    public OutputDTO<List<StoreQueryInfoByStoreIdsResponse>> queryStoreInfoByStoreIds(InputDTO<StoreQueryInfoByStoreIdsRequest> inputDTO) {
        // An empty id list returns "param is null". A non-empty list goes straight to the mapper.
        List<Long> storeIds = inputDTO.getData().getStoreId();
        if (storeIds.size() > 0) {
            List<StoreQueryInfoByStoreIdsResponse> responses = storeMapper.queryStoreInfoByStoreIds(storeIds);
            return SoaUtil.resultSucess(responses);
        } else {
            return SoaUtil.resultError("param is null");
        }
    }

    @Override
    public OutputDTO<List<StoreQueryStoreStatusInfoByStoreIdsResponse>> queryStoreStatusInfoByStoreIds(InputDTO<StoreQueryStoreStatusInfoByStoreIdsRequest> inputDTO) {
        // Same shape as queryStoreInfoByStoreIds, using the mapper's status query.
        List<Long> storeIds = inputDTO.getData().getStoreId();
        if (storeIds.size() > 0) {
            List<StoreQueryStoreStatusInfoByStoreIdsResponse> responses = storeMapper.queryStoreStatusInfoByStoreIds(storeIds);
            return SoaUtil.resultSucess(responses);
        } else {
            return SoaUtil.resultError("param is null");
        }
    }

    /**
     * Joins the ids with commas and no spaces, so [1, 2, 3] gives "1,2,3". A null or empty list
     * gives "" and prints a message to standard output.
     */
    private String listToString(List<Long> list) {
        String resultString = "";
        if (null == list || list.size() <= 0) {
            System.out.println("list内容为空！");
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i));
                    sb.append(",");
                } else {
                    sb.append(list.get(i));
                }
            }
            resultString = sb.toString();
        }
        return resultString;
    }

    @Override
    public OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> queryStoreInfoByStoreIdsList(
            InputDTO<StoreQueryStoreInfoByStoreIdsRequest> inputDTO) {
        StoreQueryStoreInfoByStoreIdsRequest request = inputDTO.getData();
        List<Long> storeIds = inputDTO.getData().getStoreIds();
        // Only an empty store id list together with an empty third-party org code list is
        // rejected. Either one alone is enough, and the whole request goes to the mapper as the
        // filter.
        if (CollectionUtils.isEmpty(storeIds) && CollectionUtils.isEmpty(request.getThirdOrgCodes()))
            return SoaUtil.resultError("param is null");
        List<StoreQueryStoreInfoByStoreIdsResponse> responses = storeMapper.selectStoreStatusInfoByStoreIds(request);
        return SoaUtil.resultSucess(responses);
    }

    @Override
    public OutputDTO<List<StoreQueryStoreInfoByMerchantIdResponse>> getStoreInfoByMerchantId(
            InputDTO<StoreQueryStoreInfoByMerchantIdRequest> inputDTO) {
        // A null input or payload throws NullPointerException with the given message. A null
        // merchant id returns an error response instead.
        Objects.requireNonNull(inputDTO, "未获取到inputDTO");
        Objects.requireNonNull(inputDTO.getData(), "未获取到inputDTO.getData()");
        Long merchantId = inputDTO.getData().getMerchantId();
        if (Objects.isNull(merchantId)){
            return SoaUtil.resultError("param is null");
        }
        List<StoreQueryStoreInfoByMerchantIdResponse> storeInfoList = storeMapper.selectStoreInfoByMerchantId(inputDTO.getData());
        return SoaUtil.resultSucess(storeInfoList);
    }

    @Override
    public OutputDTO<StoreDeliveryRuleResponse> queryStoreDeliveryByStoreId(InputDTO<StoreDeliveryByStoreIdRequest> inputDTO){
        Objects.requireNonNull(inputDTO, "未获取到inputDTO");
        Objects.requireNonNull(inputDTO.getData(), "未获取到inputDTO.getData()");
        // Takes only the org id and returns the manager's OutputDTO as is, so its success and
        // error codes come from storeDeliveryManage.
        return storeDeliveryManage.queryStoreDeliveryByStoreId(inputDTO.getData().getOrgId());
    }

    @Override
    public OutputDTO<List<StoreDeliveryRuleResponse>> queryStoreDeliveryByStoreIds(InputDTO<StoreDeliveryByStoreIdsRequest> inputDTO) {
        Objects.requireNonNull(inputDTO, "未获取到inputDTO");
        Objects.requireNonNull(inputDTO.getData(), "未获取到inputDTO.getData()");
        // Batch form of the method above; the org id list is passed through unchanged.
        return storeDeliveryManage.queryStoreDeliveryByStoreIds(inputDTO.getData().getOrgIds());
    }

    /**
     * 通过未删除的组织架构Id查询关联的门店
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<PageResponse<QueryStoresByDepartmentIdResponse>> queryStoresByDepartmentId(InputDTO<QureyStoresByDepartmentIdRequest> inputDTO) {
        logger.info("通过组织架构查询下面所有店铺参数: {}", JSON.toJSONString(inputDTO));

        // A single PageResponse carries both error results and data results.
        PageResponse<QueryStoresByDepartmentIdResponse> pageResponse = new PageResponse<>();

        QureyStoresByDepartmentIdRequest requestData = inputDTO.getData();
        List<Long> departmentIds = requestData.getDepartmentIds();
        // An empty department id list returns code 105005 with an empty data list.
        if(CollectionUtils.isEmpty(departmentIds)){
            pageResponse.setCode("105005");
            pageResponse.setMessage("入参不能为空！");
            pageResponse.setData(new ArrayList<>());
            return pageResponse.toOutputDTO();
        }
        // Only departments that are not deleted count. If none of the given ids match, code 160266
        // is returned with empty data.
        List<UDepartmentPO> uDepartmentPOS = departmentMapper.list(new QueryParam().in("id", departmentIds).eq("isDeleted", 0));

        if(CollectionUtils.isEmpty(uDepartmentPOS)){
            pageResponse.setCode("160266");
            pageResponse.setMessage("入参异常,没有对应组织架构！");
            pageResponse.setData(new ArrayList<>());
            return pageResponse.toOutputDTO();
        }

        // When only one paging value is sent, the other is filled in: page 1 when only the size is
        // given, and size 10 when only the page is given.
        if(requestData.getCurrentPage()==null&&requestData.getItemsPerPage()!=null){
            requestData.setCurrentPage(1);
        }

        if(requestData.getCurrentPage()!=null&&requestData.getItemsPerPage()==null){
            requestData.setItemsPerPage(10);
        }

        // With no paging values at all, every matching store is returned in data and no total is
        // set.
        if(requestData.getCurrentPage()==null&&requestData.getItemsPerPage()==null){
            List<QueryStoresByDepartmentIdResponse> departmentRelatedStores = storeInfoMapper.getDepartmentRelatedStores(uDepartmentPOS, requestData.getChannelCode(), requestData.getOrgName());
            pageResponse.setData(departmentRelatedStores);
        }else{
            // PageHelper.startPage applies to the next MyBatis query on this thread, so it must
            // sit right before the mapper call. That is why the result can be cast to Page to read
            // the total.
            PageHelper.startPage(requestData.getCurrentPage(),requestData.getItemsPerPage());
            Page<QueryStoresByDepartmentIdResponse> page = (Page<QueryStoresByDepartmentIdResponse>)storeInfoMapper.getDepartmentRelatedStores(uDepartmentPOS, requestData.getChannelCode(), requestData.getOrgName());
            // An empty page leaves the total and list unset instead of setting them to zero and an
            // empty list.
            if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
                pageResponse.setTotal(page.getTotal());
                pageResponse.setListObj(page.getResult());
            }
        }
        return pageResponse.toOutputDTO();
    }

    @Override
    public OutputDTO<List<QueryStoresByStoreCodeResponse>> queryStoresByStoreCode(InputDTO<QureyStoresByStoreCodeRequest> inputDTO) {
        // Only the input is checked for null. The org code list goes to the mapper unchanged, even
        // when it is null or empty.
        Objects.requireNonNull(inputDTO, "未获取到QureyStoresByStoreCodeRequest");
        QureyStoresByStoreCodeRequest data = inputDTO.getData();
        List<String> orgCodes = data.getOrgCode();

        List<QueryStoresByStoreCodeResponse> queryStoresByStoreCodeResponses = storeInfoMapper.queryStoresByStoreCode(orgCodes);
        return SoaUtil.resultSucess(queryStoresByStoreCodeResponses);


    }

    @Override
    public OutputDTO<List<StoreOrgInfoInResponse>> listNearbyStoreOrgInfo(InputDTO<StoreOrgInfoInRequest> inputDTO) {
        // Passes the request straight to the mapper with no validation, as do the calendar,
        // coverage and nearby-store queries that follow.
        StoreOrgInfoInRequest data = inputDTO.getData();
        List<StoreOrgInfoInResponse> list = storeInfoMapper.listNearbyStoreOrgInfo(data);
        return SoaUtil.resultSucess(list);
    }

    @Override
    public OutputDTO<List<StoreCalendarResponse>> queryStoreCalendarInfo(InputDTO<StoreCalendarRequest> inputDTO) {
        StoreCalendarRequest data = inputDTO.getData();
        List<StoreCalendarResponse> list = storeInfoMapper.queryStoreCalendarInfo(data);
        return SoaUtil.resultSucess(list);
    }

    @Override
    public OutputDTO<List<StoreCalendarItemsResponse>> queryStoreCalendarItemsInfo(InputDTO<StoreCalendarItemsRequest> inputDTO) {
        StoreCalendarItemsRequest data = inputDTO.getData();
        List<StoreCalendarItemsResponse> list = storeInfoMapper.queryStoreCalendarItemsInfo(data);
        return SoaUtil.resultSucess(list);
    }

    @Override
    public OutputDTO<List<StoreCoverageResponse>> queryStoreCoveragePoiInfoList(InputDTO<StoreCoverageRequest> inputDTO) {
        StoreCoverageRequest data = inputDTO.getData();
        List<StoreCoverageResponse> list = storeInfoMapper.queryStoreCoveragePoiInfoList(data);
        return SoaUtil.resultSucess(list);
    }

    @Override
    public OutputDTO<List<StoreCoveragePoiInfoListByStoreIdsResponse>> queryStoreCoveragePoiInfoListByStoreIds(
            InputDTO<StoreCoveragePoiInfoListByStoreIdsRequest> inputDTO) {
        StoreCoveragePoiInfoListByStoreIdsRequest data = inputDTO.getData();
        List<StoreCoveragePoiInfoListByStoreIdsResponse> list = storeInfoMapper.queryStoreCoveragePoiInfoListByStoreIds(data);
        return SoaUtil.resultSucess(list);
    }

    @Override
    public OutputDTO<List<NearbyStoreOrgInfoVOResponse>> listNearbyStoreId(
            InputDTO<NearbyStoreOrgInfoVORequest> inputDTO) {
        NearbyStoreOrgInfoVORequest data = inputDTO.getData();
        List<NearbyStoreOrgInfoVOResponse> list = storeInfoMapper.listNearbyStoreId(data);
        return SoaUtil.resultSucess(list);
    }
    
    @Override
    public OutputDTO<List<StoreQueryStoreOrgInfoByOrderFlagResponse>> queryStoreOrgInfoByOrderFlag(InputDTO<StoreQueryStoreOrgInfoByOrderFlagRequest> inputDTO) {

    	
    	// Fails when the input's data field is null, before the order flags are read.
    	Validator.fieldNotNull("data").accept(inputDTO);
    	List<String> orderFlag = inputDTO.getData().getOrderFlag();
    	// A null or empty order flag list returns "orderFlag is null".
    	if (null == orderFlag || orderFlag.size() == 0) {
    		return SoaUtil.resultError("orderFlag is null");
		}
    	List<StoreOrgInfoPO> storeOrgInfoPOS = storeMapper.queryStoreOrgInfoByOrderFlag(orderFlag);
    	List<StoreQueryStoreOrgInfoByOrderFlagResponse> list = new ArrayList<>();
    	for (StoreOrgInfoPO storeOrgInfoPO : storeOrgInfoPOS) {
    		StoreQueryStoreOrgInfoByOrderFlagResponse store = new StoreQueryStoreOrgInfoByOrderFlagResponse();
    			store.setOrgId(storeOrgInfoPO.getOrgId());
    			// The prescription order flag takes precedence. The non-prescription flag is used
    			// only when the prescription flag is null, and each store yields exactly one flag.
    			if (storeOrgInfoPO.getRxOrderFlag() == null) {
    				store.setOrderFlag(storeOrgInfoPO.getNotRxOrderFlag());
				}else {
					store.setOrderFlag(storeOrgInfoPO.getRxOrderFlag());
				}
    			list.add(store);
		}
    	return SoaUtil.resultSucess(list);
    }
    
    @Override
    public OutputDTO<List<StoreQueryStoreChannelResponse>> queryStoreChannelByCondition(InputDTO<StoreQueryStoreChannelRequest> inputDTO) {
        // The third-party store code goes to the mapper without a blank check, so a null or empty
        // code is passed through as the filter.
        String thirdStoreCode = inputDTO.getData().getThirdStoreCode();
        List<StoreQueryStoreChannelResponse> list = storeMapper.queryStoreChannelByCondition(thirdStoreCode);
    	return SoaUtil.resultSucess(list);
    }
    
}
