/*
 * Answers paged authorisation lookups for merchants, stores, warehouses and distribution
 * customers. The merchant, store and customer queries count rows first and return an empty page
 * when there are none, and only then load the list. Merchant and store rows are enriched through
 * queryOrgChannelList and dictionary names. Store rows also get a default logo and a warehouse
 * link fetched remotely through listStoreWarehouse. The warehouse query is delegated entirely to
 * ProductFacade and its rows are mapped into DTOs.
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
     * 查询商家列表
     *
     * @param param
     * @return
     */
    @Override
    public PageResult<AuthMerchantOutDTO> listAuthMerchantByPage(AuthMerchantInDTO param) {
        // Counting first means an empty result skips both the list query and the channel lookup.
        int count = merchantOrgInfoMapper.countAuthMerchant(param);
        PageResult<AuthMerchantOutDTO> result = new PageResult<>();
        result.setTotal(count);
        if (count <= 0) {
            result.setListObj(Collections.emptyList());
            return result;
        }

        List<AuthMerchantOutDTO> list = merchantOrgInfoMapper.listAuthMerchant(param);
        // Merchant ids are passed as org ids, so channels are matched by the DTO's orgId.
        Map<Long, List<ChannelInfoOutDTO>> channelList = queryOrgChannelList(list.stream().map(AuthMerchantOutDTO::getMerchantId).collect(Collectors.toList()));
        list.forEach(i -> {
            List<ChannelInfoOutDTO> channelInfoList = channelList.get(i.getMerchantId());
            // Merchants with no channel rows keep their channel fields unset rather than getting
            // empty lists.
            if (channelInfoList != null) {
                i.setChannelInfoList(channelInfoList);
                i.setChannelCodes(channelInfoList.stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList()));
            }
            if (i.getMerchantType() != null) {
                i.setMerchantTypeName(DictUtils.getName("MERCHANT_TYPE", i.getMerchantType()));
            }
        });
        result.setListObj(list);
        return result;
    }

    @Override
    public PageResult<AuthMerchantOutDTO> queryNotExistSupplierAuthMerchants(AuthMerchantInDTO param) {
        // The exclusion list is set only when it is non-empty, so otherwise param reaches
        // listAuthMerchantByPage unchanged.
        List<Long> existsMerchantIds = distributionOrgInfoManage.existPlatformMerchantIds(param.getPlatformSupplierId());
        if (CollectionUtils.isNotEmpty(existsMerchantIds)) {
            param.setRemoveMerchantList(existsMerchantIds);
        }
        return this.listAuthMerchantByPage(param);
    }

    /**
     * 查询门店列表
     *
     * @param param
     * @return
     */
    @Override
    public PageResult<AuthStoreOutDTO> listAuthStoreByPage(AuthStoreInDTO param) {
        // 设置今天是星期几
        param.setDayOfWeek(LocalDate.now().getDayOfWeek().getValue());
        // dayOfWeek is set before the count, so both the count and the list query see the same
        // value, from 1 for Monday to 7 for Sunday.
        int count = storeMapper.countAuthStore(param);
        PageResult<AuthStoreOutDTO> result = new PageResult<>();
        result.setTotal(count);
        if (count <= 0) {
            result.setListObj(Collections.emptyList());
            return result;
        }
        // The default applies only when both startItem and itemsPerPage are below 1. For example,
        // 0 and 0 become page 0 with 10 items, while startItem 0 with itemsPerPage 20 is left as
        // is. It runs after the count, so the total is not limited by paging.
        if (param.getStartItem() < 1 && param.getItemsPerPage() < 1) {
            // 未指定分页时默认取第一页10条
            param.setCurrentPage(0);
            param.setItemsPerPage(10);
        }
        List<AuthStoreOutDTO> list = storeMapper.listAuthStore(param);
        if (CollectionUtils.isNotEmpty(list)) {
            // Store ids serve as org ids for the channel lookup, the same way merchant ids do.
            Map<Long, List<ChannelInfoOutDTO>> channelList = queryOrgChannelList(list.stream().map(AuthStoreOutDTO::getStoreId).collect(Collectors.toList()));
            // The default logo is read once per call, not once per store.
            String defaultStoreLogo = pageInfoManager.getStringByKey("defaultStoreLogo");
            List<StockListStoreWarehouseResponse> storeWarehouseList = listStoreWarehouse(list.stream().map(AuthStoreOutDTO::getStoreId).collect(Collectors.toList()));
            // listStoreWarehouse may return null, so an empty map stands in. Collectors.toMap
            // throws IllegalStateException if two responses share a storeId.
            Map<Long, StockListStoreWarehouseResponse> storeWarehouseMap = CollectionUtils.isNotEmpty(storeWarehouseList) ? storeWarehouseList.stream().collect(Collectors.toMap(StockListStoreWarehouseResponse::getStoreId, Function.identity())) : Maps.newHashMap();
            list.forEach(i -> {
                // Only the ALL_DAY type overrides businessTime, and it sets the enum's
                // description. Other types keep whatever the query returned.
                if (i.getType() != null && i.getType().equals(BusinessTimeEnum.ALL_DAY.getStatus())) {
                    i.setBusinessTime(BusinessTimeEnum.ALL_DAY.getDesc());
                }
                List<ChannelInfoOutDTO> channelInfoList = channelList.get(i.getStoreId());
                if (channelInfoList != null) {
                    i.setChannelInfoList(channelInfoList);
                    i.setChannelCodes(channelInfoList.stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList()));
                }
                if (i.getStoreType() != null) {
                    i.setStoreTypeName(DictUtils.getName("STORE_TYPE", i.getStoreType()));
                }
                // Blank means null, empty or whitespace-only, and any of these gets the configured
                // default logo.
                if (StringUtils.isBlank(i.getLogoUrl())) {
                    i.setLogoUrl(defaultStoreLogo);
                }
                StockListStoreWarehouseResponse imStoreWarehouseRelation = storeWarehouseMap.get(i.getStoreId());
                // Stores with no warehouse relation keep their warehouse fields unset.
                if (imStoreWarehouseRelation != null) {
                    i.setWarehouseId(imStoreWarehouseRelation.getWarehouseId());
                    i.setWarehouseName(imStoreWarehouseRelation.getWarehouseName());
                }
            });
        }
        result.setListObj(list);
        return result;
    }


    /**
     * Returns null in three cases: empty ids, an empty or null remote response, and any exception,
     * which is logged and not rethrown. Callers must therefore null-check the result rather than
     * expect an empty list.
     */
    private List<StockListStoreWarehouseResponse> listStoreWarehouse(List<Long> storeIds) {
        if (CollectionUtils.isEmpty(storeIds)) {
            return null;
        }
        try {
            StockListStoreWarehouseRequest request = new StockListStoreWarehouseRequest();
            request.setStoreIdList(storeIds);
            // The remote call goes through SoaSdk.invoke with the store id list, and failures are
            // caught below.
            List<StockListStoreWarehouseResponse> response = SoaSdk.invoke(request);
            if (!CollectionUtils.isNotEmpty(response)) {
                return null;
            }
            return response;
        } catch (Exception e) {
            logger.error("根据店铺IDs查询店铺和门店仓库的关系异常，异常信息为:{}", e.getMessage(), e);
            return null;
        }
    }

    /**
     * 查询仓库列表
     *
     * @param param
     * @return
     */
    @Override
    public PageResult<AuthWarehouseInDTO> listAuthWarehouseByPage(AuthWarehouseInDTO param) {
        // Paging, the authorised warehouse ids and the merchant id are copied into the VO that the
        // product service expects.
        ImStoreWarehouseVO imStoreWarehouse = new ImStoreWarehouseVO();
        imStoreWarehouse.setCurrentPage(param.getCurrentPage());
        imStoreWarehouse.setItemsPerPage(param.getItemsPerPage());
        imStoreWarehouse.setIds(param.getAuthWarehouseIds());
        imStoreWarehouse.setMerchantId(param.getMerchantId());

        //调用product服务得到门店仓库列表
        PageResponse<StockListStoreWarehouseByPageResponse> imStoreWarehouses = productFacade.listStoreWarehouseByPage(imStoreWarehouse);
        PageResult<AuthWarehouseInDTO> result = new PageResult<>();
        // The remote total is a long and is narrowed to int for PageResult.
        result.setTotal((int) imStoreWarehouses.getTotal());
        // Each remote warehouse becomes one DTO, with the remote id stored as warehouseId. No
        // count-first short-circuit applies here, so an empty remote page maps to an empty list.
        result.setListObj(imStoreWarehouses.getListObj().stream().map(i -> {
            AuthWarehouseInDTO warehouse = new AuthWarehouseInDTO();
            warehouse.setWarehouseId(i.getId());
            warehouse.setWarehouseCode(i.getWarehouseCode());
            warehouse.setWarehouseName(i.getWarehouseName());
            warehouse.setMerchantId(i.getMerchantId());
            warehouse.setCityCode(i.getCityCode());
            warehouse.setCountryCode(i.getCountryCode());
            warehouse.setProvinceCode(i.getProvinceCode());
            warehouse.setDistrictCode(i.getDistrictCode());
            warehouse.setAddress(i.getAddress());
            warehouse.setWarehouseContacter(i.getWarehouseContacter());
            warehouse.setWarehouseContacterMobile(i.getWarehouseContacterMobile());
            return warehouse;
        }).collect(Collectors.toList()));
        return result;
    }

    @Override
    public PageResult<AuthCustomerDTO> listAuthCustomerByPage(AuthCustomerInDTO param) {
        PageResult<AuthCustomerDTO> result = new PageResult<>();
        // The same count-first rule applies as for merchants and stores: a zero or negative count
        // returns an empty list without running the list query.
        int count = distributionOrgInfoMapper.countAuthCustomer(param);
        result.setTotal(count);
        if (count <= 0) {
            result.setListObj(Collections.emptyList());
            return result;
        }
        List<AuthCustomerDTO> list = distributionOrgInfoMapper.listAuthCustomer(param);
        result.setListObj(list);
        return result;
    }


    /**
     * Empty ids return an empty map without a query. Otherwise channels for the current company
     * are grouped by orgId, and ids with no channels are simply absent from the map.
     */
    private Map<Long, List<ChannelInfoOutDTO>> queryOrgChannelList(List<Long> orgIds) {
        if (orgIds.isEmpty()) {
            return new HashMap<>(0);
        }
        List<ChannelInfoOutDTO> channelInfoOutList = orgChannelMapper.listOrgChannel(orgIds, SystemContext.getCompanyId());
        return channelInfoOutList.stream().collect(Collectors.groupingBy(ChannelInfoOutDTO::getOrgId));
    }
}
