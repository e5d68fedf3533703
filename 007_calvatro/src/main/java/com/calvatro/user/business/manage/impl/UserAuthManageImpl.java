/*
 * Builds paged lists of merchants, stores, warehouses and customers that can be authorized to
 * third parties. The merchant, store and customer listings run a count query first. When the count
 * is zero they return an empty page without querying rows. Merchant and store rows are then
 * enriched with the channel list of their organization, grouped by org id, and with dictionary
 * type names. Stores also get a default logo and a warehouse found through a remote stock call.
 * Warehouses come from the product facade and are copied field by field.
 * queryNotExistSupplierAuthMerchants narrows the merchant search before it delegates to the
 * merchant listing.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.dao.DistributionOrgInfoMapper;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.DistributionOrgInfoManage;
import com.calvatro.user.business.manage.UserAuthManage;
import com.calvatro.user.client.model.dto.AuthCustomerDTO;
import com.calvatro.user.model.dto.AuthCustomerInDTO;
import com.calvatro.user.model.dto.AuthMerchantInDTO;
import com.calvatro.user.model.dto.AuthMerchantOutDTO;
import com.calvatro.user.model.dto.AuthStoreInDTO;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.AuthWarehouseInDTO;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.dto.ImStoreWarehouseVO;
import com.calvatro.user.model.enums.BusinessTimeEnum;

import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.product.StockReadService;
import ody.soa.product.request.StockListStoreWarehouseRequest;
import ody.soa.product.response.StockListStoreWarehouseByPageResponse;
import ody.soa.product.response.StockListStoreWarehouseResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserAuthManageImpl implements UserAuthManage {

    /**
     * A non-static logger; it is used only to record failures of the store-warehouse lookup.
     */
    Logger logger = LogUtils.getLogger(UserAuthManageImpl.class);

    @Autowired
    private StoreMapper storeMapper;

    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Autowired
    private OrgChannelMapper orgChannelMapper;

    @Autowired
    private DistributionOrgInfoMapper distributionOrgInfoMapper;

    @Autowired
    private ProductFacade productFacade;

    @Resource
    private DistributionOrgInfoManage distributionOrgInfoManage;

    @Resource
    private PageInfoManager pageInfoManager;

    @Autowired
    private StockReadService stockReadService;

    /**
     * 根据条件筛选第三方可授权商家列表
     *
     * @param searchInDTO
     * @return
     */
    @Override
    public PageResult<AuthMerchantOutDTO> listAuthMerchantByPage(AuthMerchantInDTO searchInDTO) {
        // The count sets the page total and decides whether the row query runs at all.
        int total = merchantOrgInfoMapper.countAuthMerchant(searchInDTO);
        PageResult<AuthMerchantOutDTO> pageResult = new PageResult<>();
        pageResult.setTotal(total);
        if (total <= 0) {
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }

        List<AuthMerchantOutDTO> list = merchantOrgInfoMapper.listAuthMerchant(searchInDTO);
        // A single batched channel query covers every merchant on the page, so there is no per-row
        // lookup. The result map is keyed by org id, which here is the merchant id.
        Map<Long, List<ChannelInfoOutDTO>> channelMap = listChannelInfoByOrgIds(list.stream().map(AuthMerchantOutDTO::getMerchantId).collect(Collectors.toList()));
        list.forEach(e -> {
            List<ChannelInfoOutDTO> channelInfoList = channelMap.get(e.getMerchantId());
            // Merchants with no channel rows are absent from the map, so their channel fields stay
            // as the mapper left them.
            if (channelInfoList != null) {
                e.setChannelInfoList(channelInfoList);
                // channelCodes is projected from the same list in the same order, so two channels
                // with codes A and B give [A, B].
                e.setChannelCodes(channelInfoList.stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList()));
            }
            //商家类型映射
            if (e.getMerchantType() != null) {
                // The type code is resolved through the "MERCHANT_TYPE" dictionary category, and
                // only when a type is present.
                e.setMerchantTypeName(DictUtils.getName("MERCHANT_TYPE", e.getMerchantType()));
            }
        });
        pageResult.setListObj(list);

        return pageResult;
    }

    @Override
    public PageResult<AuthMerchantOutDTO> queryNotExistSupplierAuthMerchants(AuthMerchantInDTO merchantInDTO) {
        //去除已经存在供货合同的供应商
        List<Long> platformMerchantIds = distributionOrgInfoManage.existPlatformMerchantIds(merchantInDTO.getPlatformSupplierId());
        // A null or empty exclusion list leaves removeMerchantList as the caller set it. The
        // caller's DTO is changed in place before it is reused as the search.
        if(CollectionUtils.isNotEmpty(platformMerchantIds)){
            merchantInDTO.setRemoveMerchantList(platformMerchantIds);
        }
        return listAuthMerchantByPage(merchantInDTO);
    }

    /**
     * 根据条件筛选第三方可授权门店列表
     *
     * @param searchInDTO
     * @return
     */
    @Override
    public PageResult<AuthStoreOutDTO> listAuthStoreByPage(AuthStoreInDTO searchInDTO) {
        //设置星期
        searchInDTO.setDayOfWeek(LocalDate.now().getDayOfWeek().getValue());

        int total = storeMapper.countAuthStore(searchInDTO);
        PageResult<AuthStoreOutDTO> pageResult = new PageResult<>();
        pageResult.setTotal(total);
        if (total <= 0) {
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }

        List<AuthStoreOutDTO> list = storeMapper.listAuthStore(searchInDTO);
        // Guards the enrichment when the page returns no rows even though the total is positive,
        // for example a page past the end.
        if (CollectionUtils.isNotEmpty(list)) {
            Map<Long, List<ChannelInfoOutDTO>> channelMap = listChannelInfoByOrgIds(list.stream().map(AuthStoreOutDTO::getStoreId).collect(Collectors.toList()));
            // The default logo is read once per call and is used only for rows whose logo is
            // blank.
            String defaultStoreLogoUrl = pageInfoManager.getStringByKey("defaultStoreLogo");
            List<StockListStoreWarehouseResponse> response = queryStoreWarehouseStocks(list.stream().map(AuthStoreOutDTO::getStoreId).collect(Collectors.toList()));
            // A failed or empty warehouse lookup yields null, which is turned into an empty map
            // here. Stores then keep their warehouse fields unset. Collectors.toMap rejects
            // duplicate keys, so two responses for the same store id would throw
            // IllegalStateException.
            Map<Long, StockListStoreWarehouseResponse> stockListStoreWarehouseResponseMap = CollectionUtils.isNotEmpty(response)?response.stream().collect(Collectors.toMap(StockListStoreWarehouseResponse::getStoreId, Function.identity())): Maps.newHashMap();
            list.forEach(e -> {
                // Only rows whose type matches the all-day status get their business time replaced
                // by its description. Other rows keep the mapper's value.
                if (e.getType() != null && e.getType().equals(BusinessTimeEnum.ALL_DAY.getStatus())) {
                    e.setBusinessTime(BusinessTimeEnum.ALL_DAY.getDesc());
                }
                List<ChannelInfoOutDTO> channelInfoList = channelMap.get(e.getStoreId());
                if (channelInfoList != null) {
                    e.setChannelInfoList(channelInfoList);
                    e.setChannelCodes(channelInfoList.stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList()));
                }
                //门店类型映射
                if (e.getStoreType() != null) {
                    e.setStoreTypeName(DictUtils.getName("STORE_TYPE", e.getStoreType()));
                }
                // isBlank covers null, empty and whitespace-only URLs.
                if (StringUtils.isBlank(e.getLogoUrl())) {
                    e.setLogoUrl(defaultStoreLogoUrl);
                }
                //设置门店对应仓库信息
                StockListStoreWarehouseResponse stockListStoreWarehouseResponse = stockListStoreWarehouseResponseMap.get(e.getStoreId());
                // A store with no warehouse mapping keeps its warehouse fields as queried.
                if(stockListStoreWarehouseResponse!=null){
                    e.setWarehouseId(stockListStoreWarehouseResponse.getWarehouseId());
                    e.setWarehouseName(stockListStoreWarehouseResponse.getWarehouseName());
                }
            });
        }

        pageResult.setListObj(list);
        return pageResult;
    }

    /**
     * Returns null, never an empty list, for empty input, an empty response or any exception. The
     * caller treats null as "no warehouse data".
     */
    private List<StockListStoreWarehouseResponse> queryStoreWarehouseStocks(List<Long> storeIds) {
        if(CollectionUtils.isEmpty(storeIds)){
            return null;
        }
        try {
            StockListStoreWarehouseRequest stockListStoreWarehouseRequest = new StockListStoreWarehouseRequest();
            stockListStoreWarehouseRequest.setStoreIdList(storeIds);
            List<StockListStoreWarehouseResponse> response = SoaSdk.invoke(stockListStoreWarehouseRequest);
            if(CollectionUtils.isNotEmpty(response)){
                return response;
            }
            return null;
        }catch (Exception ex){
            // The exception is logged with its stack trace and swallowed, so the store listing
            // still succeeds without warehouse data.
            logger.error("根据店铺IDs查询店铺和门店仓库的关系异常，异常信息为:{}",ex.getMessage(),ex);
            return null;
        }
    }

    /**
     * 根据条件筛选第三方可授权仓库列表
     *
     * @param searchInDTO
     * @return
     */
    @Override
    public PageResult<AuthWarehouseInDTO> listAuthWarehouseByPage(AuthWarehouseInDTO searchInDTO) {
        // Paging and filters are copied into the facade's query object, with authWarehouseIds
        // becoming the id filter.
        ImStoreWarehouseVO param = new ImStoreWarehouseVO();
        param.setCurrentPage(searchInDTO.getCurrentPage());
        param.setItemsPerPage(searchInDTO.getItemsPerPage());
        param.setIds(searchInDTO.getAuthWarehouseIds());
        param.setMerchantId(searchInDTO.getMerchantId());
        PageResponse<StockListStoreWarehouseByPageResponse> result = productFacade.listStoreWarehouseByPage(param);
        PageResult<AuthWarehouseInDTO> pageResult = new PageResult<>();
        // The long total is narrowed to int, so totals above Integer.MAX_VALUE would wrap.
        pageResult.setTotal((int)result.getTotal());
        // Each remote row becomes a new DTO, and the warehouse id comes from the row's id.
        List<AuthWarehouseInDTO> collect = result.getListObj().stream().map(e -> {
            AuthWarehouseInDTO authWarehouseInDTO = new AuthWarehouseInDTO();
            authWarehouseInDTO.setWarehouseId(e.getId());
            authWarehouseInDTO.setWarehouseCode(e.getWarehouseCode());
            authWarehouseInDTO.setWarehouseName(e.getWarehouseName());
            authWarehouseInDTO.setMerchantId(e.getMerchantId());
            authWarehouseInDTO.setCityCode(e.getCityCode());
            authWarehouseInDTO.setCountryCode(e.getCountryCode());
            authWarehouseInDTO.setProvinceCode(e.getProvinceCode());
            authWarehouseInDTO.setDistrictCode(e.getDistrictCode());
            authWarehouseInDTO.setAddress(e.getAddress());
            authWarehouseInDTO.setWarehouseContacter(e.getWarehouseContacter());
            authWarehouseInDTO.setWarehouseContacterMobile(e.getWarehouseContacterMobile());
            return authWarehouseInDTO;
        }).collect(Collectors.toList());
        pageResult.setListObj(collect);
        return pageResult;
    }

    /**
     * 根据条件筛选第三方可授权客户列表
     *
     * @param searchInDTO
     * @return
     */
    @Override
    public PageResult<AuthCustomerDTO> listAuthCustomerByPage(AuthCustomerInDTO searchInDTO) {
        PageResult<AuthCustomerDTO> pageResult = new PageResult<>();
        // Same count-then-list pattern as the other listings, with no enrichment of the rows.
        int total = distributionOrgInfoMapper.countAuthCustomer(searchInDTO);
        pageResult.setTotal(total);
        if (total <= 0) {
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        List<AuthCustomerDTO> list = distributionOrgInfoMapper.listAuthCustomer(searchInDTO);
        pageResult.setListObj(list);
        return pageResult;
    }

    /**
     * Empty input returns an empty map without a query. Otherwise a single query, filtered by the
     * context company id, is grouped by org id. Orgs with no channels are missing from the map,
     * not mapped to empty lists.
     */
    private Map<Long, List<ChannelInfoOutDTO>> listChannelInfoByOrgIds(List<Long> orgIds) {
        if (orgIds.isEmpty()) {
            return new HashMap<>(0);
        }
        List<ChannelInfoOutDTO> channelInfoList = orgChannelMapper.listOrgChannel(orgIds, SystemContext.getCompanyId());
        return channelInfoList.stream().collect(Collectors.groupingBy(ChannelInfoOutDTO::getOrgId));
    }


}
