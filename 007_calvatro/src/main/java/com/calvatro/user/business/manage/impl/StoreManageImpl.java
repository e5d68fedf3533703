/*
 * Reads, pages and maintains store records together with their org_info rows, channel links,
 * warehouse link, terminal-supplier bindings and delivery calendars. Reads go through StoreMapper
 * and are enriched from ChannelManage, ProductFacade, StoreCalendarManage and PageInfoManager.
 * Writes fan out to OrgInfoService, OrgInfoMapper, MerchantOrgChannelManage and ProductFacade. The
 * store create, update and delete paths and addStoreTerminalSupplier then publish the store id
 * through SendMsgToTopic.sendUpdateStoreTopic. Paging uses either PageHelper, started right before
 * the mapper query, or a count query followed by a list query. toDistributionItems is the shared
 * converter from calendar rows to delivery output DTOs.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.soa.InputDTO;
import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.common.utils.MtcLocaleUtils;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.manage.ChannelManage;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.StoreCalendarManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.UserAuthManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.model.dto.AuthStoreInDTO;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.AuthUserAuthStoreDTO;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.dto.DistributionDayItemsOutDTO;
import com.calvatro.user.model.dto.DistributionItemsOutDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.ImStoreWarehouseRelationVO;
import com.calvatro.user.model.dto.StoreOrgChannelInDTO;
import com.calvatro.user.model.dto.StoreOrgChannelOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.po.OrgContactsPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.MerchantOrgChannelRelAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.StoreCalendarVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreResultVO;
import com.calvatro.user.model.vo.StoreTerminalSupplierRequestVo;
import com.calvatro.user.model.vo.StoreTerminalSupplierVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ody.soa.product.request.StockSaveStoreWarehouseRelationRequest;
import ody.soa.product.response.StockGetStoreWarehouseByStoreIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 门店信息
 */
@Service
public class StoreManageImpl implements StoreManage {
    
    private static final Logger logger = LogUtils.getLogger(StoreManageImpl.class);
    
    @Autowired
    private StoreMapper storeMapper;
    @Autowired
    private StoreCalendarManage storeCalendarManage;
    @Autowired
    private DepartmentService departmentService;
    @Autowired
    private OrgInfoService orgInfoService;
    
    /**
     * Remote product and stock calls, used here for the warehouse lookup by store and for saving
     * the store-warehouse relation.
     */
    @Autowired
    private ProductFacade productFacade;
    
    @Autowired
    private OrgInfoMapper orgInfoMapper;
    
    @Autowired
    private UserAuthManage userAuthManage;
    
    @Autowired
    private MerchantOrgChannelManage merchantOrgChannelManage;
    
    @Autowired
    private ChannelManage channelManage;
    
    @Autowired
    private UserIdentityMapper userIdentityMapper;
    
    /**
     * Source of configurable strings; used here only for the "defaultStoreLogo" fallback in
     * queryStoreOrgInfoById.
     */
    @Autowired
    private PageInfoManager pageInfoManager;
    
    @Override
    public PageResult<StoreResultVO> queryStoreInfoPage(StoreRequestVO bean) {
        PageResult<StoreResultVO> pageResult = new PageResult<>();
        // A null or empty storeIds list returns an empty list without touching the database, and
        // total keeps PageResult's default.
        boolean storeIdsEmpty = CollectionUtils.isEmpty(bean.getStoreIds());
        if(storeIdsEmpty){
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        // PageHelper binds paging to the next mapper query on this thread, so no other query may
        // run between this call and queryStoreInfoList. The returned list is PageHelper's Page,
        // which makes the cast below valid.
        PageHelper.startPage(bean.getCurrentPage(),bean.getItemsPerPage());
        Page<StoreResultVO> pages = (Page<StoreResultVO>) storeMapper.queryStoreInfoList(bean);
        if (null != pages) {
            // Page.getTotal is a long and is narrowed to int here.
            pageResult.setTotal((int)pages.getTotal());
            pageResult.setListObj(pages.getResult());
        }
        logger.info("StoreManageImpl.queryStoreInfoList 查询结果:" + JSONObject.toJSONString(pageResult));
        return pageResult;
    }

    @Override
    public StoreResultVO queryStoreInfo(StoreRequestVO storeRequestVO) {
        StoreResultVO storeResultVO = storeMapper.queryStoreInfo(storeRequestVO);
        if (storeResultVO == null) return null;
        // 获取仓库信息
        ImStoreWarehouseRelationVO vo = new ImStoreWarehouseRelationVO();
        vo.setStoreId(storeResultVO.getOrgId());
        InputDTO<ImStoreWarehouseRelationVO> inParam = new InputDTO<>();
        inParam.setData(vo);
        StockGetStoreWarehouseByStoreIdResponse storeWarehouseByStoreIdResponse = productFacade.getStoreWarehouseByStoreId(storeResultVO.getOrgId());
        storeResultVO.setWarehouseId(storeWarehouseByStoreIdResponse.getWarehouseId());
        storeResultVO.setWarehouseName(storeWarehouseByStoreIdResponse.getWarehouseName());
        return storeResultVO;
    }

    @Override
    public void addStoreInfoWithTx(StoreRequestVO bean) {
        StoreRequestVO requestVO = new StoreRequestVO();
        // Only orgId is set on the probe, so the count matches by org alone, whatever other fields
        // the caller sent.
        requestVO.setOrgId(bean.getOrgId());
    	Long storeCount = storeMapper.getCountStoreInfo(requestVO);
        StoreOrgInfoPO orgInfoPO = buildStoreOrgInfo(bean);
        logger.info("addStoreInfoWithTx 参数："+ JSONObject.toJSONString(bean));
        if(null != storeCount && storeCount > 0){ // 更新
            storeMapper.updateStoreInfo(orgInfoPO);
        }else{ // 添加
            orgInfoPO.setStoreStatus("1");
            storeMapper.addStoreInfo(orgInfoPO);
            logger.info("addStoreInfoWithTx 添加门店成功");
        }
        // This is a null check rather than a blank check, so an empty orgName still overwrites the
        // org_info name.
        if(null != bean.getOrgName()){
            OrgInfoPO po = new OrgInfoPO();
            po.setOrgName(bean.getOrgName());
            po.setId(bean.getOrgId());
            orgInfoService.updateOrgInfoWithTx(po);
        }
        buildOrgContacts(bean);
        SendMsgToTopic.sendUpdateStoreTopic(bean.getOrgId());
    }
    
    /**
     * Copies same-named properties from the request, then maps contactName to name and mobileNo to
     * telNo, sets email, and fixes contactsType to "1".
     */
    private void buildOrgContacts(StoreRequestVO bean) {
        OrgContactsPO contactsPO = new OrgContactsPO();
        BeanUtils.copyProperties(bean, contactsPO);
        contactsPO.setName(bean.getContactName());
        contactsPO.setTelNo(bean.getMobileNo());
        contactsPO.setEmail(bean.getEmail());
        contactsPO.setContactsType("1");
    }
    
    /**
     * Spring BeanUtils copies readable and writable properties with matching names and types.
     * Fields without a counterpart stay null.
     */
    private StoreOrgInfoPO buildStoreOrgInfo(StoreRequestVO bean) {
        StoreOrgInfoPO orgInfoPO = new StoreOrgInfoPO();
        BeanUtils.copyProperties(bean, orgInfoPO);
        return orgInfoPO;
    }

    @Override
    public Long addStoreOrgInfoWithTx(OrgInfoVO orgInfoVO) {
        
        // 通过部门获取商户
        UDepartmentVO requestViewVO = new UDepartmentVO();
        requestViewVO.setId(orgInfoVO.getDepartmentId());
        // Precondition: this lookup must return a node, because its entityId is read without a
        // null check when the merchant id is set.
        UDepartmentPO uDepartmentPO  = departmentService.getNearlyMerchantNode(requestViewVO);
        // 构建入参
        OrgInfoAddRequestVO param = new OrgInfoAddRequestVO();
        param.setOrgCode(orgInfoVO.getOrgCode());
        param.setOrgName(orgInfoVO.getOrgName());
        param.setOrgNameLan2(orgInfoVO.getOrgNameLan2());
        param.setOrgType(orgInfoVO.getOrgType());
        param.setStoreType(orgInfoVO.getStoreType());
        param.setChannelCode(orgInfoVO.getChannelCode());
        // 商户
        param.setMerchantId(uDepartmentPO.getEntityId());
        param.setStoreOnlineType(orgInfoVO.getStoreOnlineType());
        param.setDepartmentId(orgInfoVO.getDepartmentId());
        param.setThirdOrgCode(orgInfoVO.getThirdOrgCode());
        logger.info("添加org_info、store_org_info，参数："+ JSONObject.toJSONString(orgInfoVO));
        // The id returned here is both published as the updated store and returned to the caller.
        Long orgId = orgInfoService.addOrgInfoWithTx(param);
        logger.info("添加org_info、store_org_info成功,orgId = ："+ JSONObject.toJSONString(orgId));
        logger.info("添加门店成功");
        SendMsgToTopic.sendUpdateStoreTopic(orgId);
        return orgId;
    }

    @Override
    public void delStoreOrgInfoWithTx(StoreRequestVO bean) {
        OrgInfoPO orgInfoPO = new OrgInfoPO();
        orgInfoPO.setId(bean.getId());
        orgInfoPO.setIsDeleted(1);
        orgInfoService.updateOrgInfoWithTx(orgInfoPO);
        if(null != bean.getOrgId()){
            SendMsgToTopic.sendUpdateStoreTopic(bean.getId());
        }
    }

    @Override
    public void updateStoreInfoWithTx(StoreRequestVO bean) {
        if (StringUtils.isNotBlank(bean.getOrgName())){
            OrgInfoVO requestVO = new OrgInfoVO();
            requestVO.setOrgName(bean.getOrgName());
            requestVO.setId(bean.getId());
            requestVO.setOrgNameLan2(bean.getOrgNameLan2());
            requestVO.setCompanyId(bean.getCompanyId());
            // The repeat query receives the name, second-language name, id and companyId. Any row
            // it returns aborts the update with business error 010106 before anything is written.
            List<OrgInfoPO> orInfoNameRepeat = orgInfoMapper.queryCodeOrNameIsRepeat(requestVO);
            if (orInfoNameRepeat.size() > 0){
                throw OdyExceptionFactory.businessException("010106");
            }
        }
        // 修改机构
        OrgInfoPO updateOrgInfoPO = new OrgInfoPO();
        updateOrgInfoPO.setId(bean.getOrgId());
        updateOrgInfoPO.setOrgName(bean.getOrgName());
        updateOrgInfoPO.setOrgNameLan2(bean.getOrgNameLan2());
        updateOrgInfoPO.setThirdOrgCode(bean.getThirdOrgCode());
        orgInfoMapper.updateOrgInfo(updateOrgInfoPO);
        // 修改门店
        StoreOrgInfoPO orgInfoPO = new StoreOrgInfoPO();
        // Copies every matching property first, then overrides orgId with bean.id and sets the two
        // status fields explicitly.
        BeanUtils.copyProperties(bean, orgInfoPO);
        orgInfoPO.setOrgId(bean.getId());
        orgInfoPO.setStoreStatus(bean.getStoreStatus());
        orgInfoPO.setAuditStatus(bean.getAuditStatus());
        storeMapper.updateStoreInfo(orgInfoPO);
        // 修改门店渠道关联表
        MerchantOrgChannelRelAddRequestVO merchantOrgChannel = new MerchantOrgChannelRelAddRequestVO();
        merchantOrgChannel.setOrgId(bean.getOrgId());
        merchantOrgChannel.setStatus("0");
        // Channel links change only when a channelCode is given. The single code is wrapped as a
        // one-element list for the channel manager.
        if (StringUtils.isNotEmpty(bean.getChannelCode())){
            merchantOrgChannel.setChannelCodes(Lists.newArrayList(bean.getChannelCode()));
            merchantOrgChannelManage.modifyMerchantOrgChannelsWithTx(merchantOrgChannel);
        }
        // 修改门店仓库关系表
        if (bean.getWarehouseId() != null && StringUtils.isNotEmpty(bean.getChannelCode())) {
            StockSaveStoreWarehouseRelationRequest stockSaveStoreWarehouseRelationRequest = new StockSaveStoreWarehouseRelationRequest();
            stockSaveStoreWarehouseRelationRequest.setMerchantId(bean.getMerchantId());
            stockSaveStoreWarehouseRelationRequest.setStoreId(bean.getOrgId());
            stockSaveStoreWarehouseRelationRequest.setStoreName(bean.getOrgName());
            stockSaveStoreWarehouseRelationRequest.setStoreCode(bean.getOrgCode());
            stockSaveStoreWarehouseRelationRequest.setChannelCode(bean.getChannelCode());
            stockSaveStoreWarehouseRelationRequest.setWarehouseId(bean.getWarehouseId());
            productFacade.saveStoreWarehouseRelation(stockSaveStoreWarehouseRelationRequest);
        }
        SendMsgToTopic.sendUpdateStoreTopic(bean.getId());
    }

    @Override
    public PageResult<StoreOrgInfoOutDTO> queryStoreOrgPageInfo(StoreOrgInfoInDTO dto) {
        PageResult<StoreOrgInfoOutDTO> pageResult = new PageResult<>();
        int total = storeMapper.queryStoreOrgPageCount(dto);
        List<StoreOrgInfoOutDTO> result = new ArrayList<>();
        if (total > 0){
            result = storeMapper.queryStoreOrgPageInfo(dto);
        }
        pageResult.setListObj(result);
        pageResult.setTotal(total);
        return pageResult;
    }

    @Override
    public StoreOrgInfoOutDTO queryStoreOrgInfoById(StoreOrgInfoInDTO dto) {
        StoreOrgInfoOutDTO result = storeMapper.queryStoreOrgInfoById(dto);
        //查询渠道
        ChannelInDTO arg = new ChannelInDTO();
        // The channel map is keyed by channel code and is fetched before the null check, so it is
        // queried even when the store is not found.
        Map<String, ChannelPO> channelMap = channelManage.queryChannelList(arg);

        //补齐渠道信息
        if(null!=result) {
        	 // The store's channelInfoList must be non-null. Codes missing from the map keep
        	 // whatever name and mode the mapper returned.
        	 for(ChannelInfoOutDTO info:result.getChannelInfoList()) {
        		 if(channelMap.containsKey(info.getChannelCode())) {
        			 info.setChannelName(channelMap.get(info.getChannelCode()).getChannelName());
        			 info.setChannelMode(channelMap.get(info.getChannelCode()).getChannelMode());
        		 }
        	 }
        	 if(StringUtils.isBlank(result.getLogoUrl())) {
        		 result.setLogoUrl(pageInfoManager.getStringByKey("defaultStoreLogo"));
        	 }
            // 查询配送时间
            StoreCalendarVO calendarVO = new StoreCalendarVO();
            // Only calendar entries of time type 2 are loaded for this view, filtered to this
            // single store.
            calendarVO.setTimeType(2L);
            calendarVO.setOrgId(result.getStoreId());
            List<DistributionItemsOutDTO> items = toDistributionItems(storeCalendarManage.queryStoreCalendarInfo(calendarVO));
            result.setDistributionItemsOutDTOList(items);

    		//重新获取渠道信息
    		Map<String, ChannelPO> newChannelMap = channelManage.queryChannelList(new ChannelInDTO());
      		for(ChannelInfoOutDTO info:result.getChannelInfoList()) {
      			if(newChannelMap.containsKey(info.getChannelCode())) {
      				info.setChannelMode(newChannelMap.get(info.getChannelCode()).getChannelMode());
      			}
        	 }


      		// automatchLocale chooses between the primary value and its Lan2 counterpart, and the
      		// result overwrites the primary field.
      		result.setStoreName(MtcLocaleUtils.automatchLocale(result.getStoreName(),result.getStoreNameLan2()));
      		result.setDetailAddress(MtcLocaleUtils.automatchLocale(result.getDetailAddress(),result.getDetailAddressLan2()));
        }
        
        return result;
    }

    @Override
    public Map<Long, List<DistributionItemsOutDTO>> queryStoreCalendarInfoByOrgIds(List<Long> storeIds, Long timeType) {
        Map<Long, List<DistributionItemsOutDTO>> resultMap = Maps.newHashMap();
        if (CollectionUtils.isEmpty(storeIds)) return resultMap;
        // 查询配送时间
        StoreCalendarVO calendarVO = new StoreCalendarVO();
        calendarVO.setTimeType(timeType);
        calendarVO.setOrgIdList(storeIds);
        List<StoreCalendarVO> listCal = storeCalendarManage.queryStoreCalendarInfo(calendarVO);
        if (CollectionUtils.isEmpty(listCal)) return resultMap;
        // Collectors.groupingBy throws a NullPointerException if any calendar row has a null
        // orgId.
        Map<Long, List<StoreCalendarVO>> map = listCal.stream().collect(Collectors.groupingBy(StoreCalendarVO::getOrgId));
        for (Map.Entry<Long, List<StoreCalendarVO>> entry : map.entrySet()) {
            resultMap.put(entry.getKey(), toDistributionItems(entry.getValue()));
        }
        return resultMap;
    }

    @Override
    public void updateStoreCsSettingByStoreId(StoreOrgInfoInDTO dto) {
        StoreOrgInfoPO orgInfoPO = new StoreOrgInfoPO();
        orgInfoPO.setOrgId(dto.getStoreId());
        orgInfoPO.setCsTekGroupId(dto.getCsTekGroupId());
        storeMapper.updateStoreCsSetting(orgInfoPO);
    }

    @Override
    public PageResult<StoreOrgChannelOutDTO> queryStoreOrgChannelPage(StoreOrgChannelInDTO dto) {
        PageResult<StoreOrgChannelOutDTO> pageResult = new PageResult<>();
        List<StoreOrgChannelOutDTO> result = storeMapper.queryStoreOrgChannelPage(dto);
        if (result.size() > 0){
            for (StoreOrgChannelOutDTO entity : result){
                if (!StringUtil.isBlank(entity.getStoreType())){
                    // Store type "1" is labelled 加盟 and "2" is labelled 直营. A blank or any other
                    // type leaves storeTypeName unset.
                    if ("1".equals(entity.getStoreType())){
                        entity.setStoreTypeName("加盟");
                    }else if ("2".equals(entity.getStoreType())) {
                        entity.setStoreTypeName("直营");
                    }
                }
            }
        }
        pageResult.setListObj(result);
        pageResult.setTotal(result.size());
        return pageResult;
    }

    @Override
    public void addStoreTerminalSupplier(StoreTerminalSupplierVO bean) {
        StoreTerminalSupplierRequestVo queryVo = new StoreTerminalSupplierRequestVo();
        queryVo.setTerminalSupplierCode(bean.getTerminalSupplierCode());
        queryVo.setOuterStoreCode(bean.getOuterStoreCode());
        queryVo.setStoreId(bean.getStoreId());
        queryVo.setCompanyId(SystemContext.getCompanyId());
        Integer total = storeMapper.queryStoreTerminalSupplierPageCount(queryVo);
        if (total > 0){
            throw OdyExceptionFactory.businessException("010107");
        }
        insertStoreTerminalSupplier(bean);
        SendMsgToTopic.sendUpdateStoreTopic(bean.getStoreId());
    }
    
    private void insertStoreTerminalSupplier(StoreTerminalSupplierVO bean){
        storeMapper.addStoreTerminalSupplierWithTx(bean);
    }

    @Override
    public PageResult<StoreTerminalSupplierRequestVo> queryStoreTerminalSupplierPage(StoreTerminalSupplierRequestVo vo) {
        if(vo.getItemsPerPage() == 0){
            vo.setItemsPerPage(10000);
        }
        if(vo.getCurrentPage() == 0){
            vo.setCurrentPage(1);
        }
        PageResult<StoreTerminalSupplierRequestVo> result = new PageResult<>();
        Integer total = 0;
        List<StoreTerminalSupplierRequestVo> resultList = new ArrayList<>();
        total = storeMapper.queryStoreTerminalSupplierPageCount(vo);
        if (total > 0 ){
            resultList = storeMapper.queryStoreTerminalSupplierPageList(vo);
        }
        result.setTotal(total);
        result.setListObj(resultList);
        return result;
    }

    @Override
    public void updateStoreTerminalSupplier(StoreTerminalSupplierRequestVo vo) {
        if (null == vo.getId() || null == vo.getIsAvailable()){
            throw OdyExceptionFactory.businessException("010108");
        }
        checkTerminalSupplierUnique(vo);
        doUpdateStoreTerminalSupplier(vo);
    }

    @Override
    public void deleteStoreTerminalSupplier(StoreTerminalSupplierRequestVo vo) {
        doUpdateStoreTerminalSupplier(vo);
    }
    
    private void doUpdateStoreTerminalSupplier(StoreTerminalSupplierRequestVo vo){
        storeMapper.updateStoreTerminalSupplier(vo);
    }

    /**
     * Looks up bindings with the same outer store code and store id. More than one hit is always a
     * conflict. A single hit is a conflict unless it is the row being updated. Updating id 5
     * passes when the only hit has id 5, and fails with 010109 when it has id 7.
     */
    private void checkTerminalSupplierUnique(StoreTerminalSupplierRequestVo vo) {
        StoreTerminalSupplierRequestVo queryVo = new StoreTerminalSupplierRequestVo();
        queryVo.setOuterStoreCode(vo.getOuterStoreCode());
        queryVo.setStoreId(vo.getStoreId());
        // A page of 10 is enough, since any result beyond one row already fails the check.
        queryVo.setItemsPerPage(10);
        queryVo.setCurrentPage(1);
        List<StoreTerminalSupplierRequestVo> storeTerminal = storeMapper.queryStoreTerminalSupplierPageList(queryVo);
        if(storeTerminal.size() > 1) {
            throw OdyExceptionFactory.businessException("010109");
        }
        if(storeTerminal.size() == 1 && !storeTerminal.get(0).getId().equals(vo.getId())) {
            throw OdyExceptionFactory.businessException("010109");
        }
    }

    @Override
    public PageResult<AuthStoreOutDTO> queryAuthUserAuthStorePage(AuthUserAuthStoreDTO dto) {
        PageResult<AuthStoreOutDTO> result = new PageResult<>();
        result.setTotal(0);
        // Every early return carries total 0 and a null list, not an empty list, so callers must
        // handle null.
        result.setListObj(null);
        if (dto.getUserId() == null || CollectionUtils.isEmpty(dto.getDepartmentIds())) return result;

        // 判断该部门下是否有该员工
        EmployeeRequestVo employeeVo = new EmployeeRequestVo();
        employeeVo.setUserIds(Lists.newArrayList(dto.getUserId()));
        employeeVo.setDepartmentIds(dto.getDepartmentIds());
        Integer total = userIdentityMapper.queryEmployeeTotal(employeeVo);
        if (total == 0) return result;

        AuthStoreInDTO authStoreInDTO = new AuthStoreInDTO();
        // Copies the request fields, then replaces authStoreIds with the store ids held by
        // UserContainer for this user before delegating to UserAuthManage.
        BeanUtils.copyProperties(dto, authStoreInDTO);
        // 获取用户相关信息
        List<AuthStoreDTO> authStoreList = UserContainer.getStoreInfo(dto.getUserId()).getAuthStoreList();
        authStoreInDTO.setAuthStoreIds(authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
        return userAuthManage.listAuthStoreByPage(authStoreInDTO);
    }

    /**
     * Maps each calendar row to one item carrying type, week and businessState, plus one begin/end
     * date-string pair per calendar item. A null or empty input gives a new empty list.
     */
    private List<DistributionItemsOutDTO> toDistributionItems(List<StoreCalendarVO> listCal) {
        if (CollectionUtil.isBlank(listCal)) return new ArrayList<>();
        List<DistributionItemsOutDTO> result = new ArrayList<>();
        for (StoreCalendarVO vo : listCal) {
            DistributionItemsOutDTO item = new DistributionItemsOutDTO();
            // The item is added before it is filled, so a row without calendar items still appears
            // with an empty items list when the loop continues.
            result.add(item);

            item.setItems(new ArrayList<>());
            item.setType(vo.getType());
            item.setWeek(vo.getWeek());
            item.setBusinessState(vo.getBusinessState());
            if (CollectionUtil.isBlank(vo.getStoreCalendarItemsPOS())) continue;
            for (StoreCalendarItemsPO po : vo.getStoreCalendarItemsPOS()) {
                DistributionDayItemsOutDTO distributionDayItems = new DistributionDayItemsOutDTO();
                distributionDayItems.setBeginDateStr(po.getBeginDate());
                distributionDayItems.setEndDateStr(po.getEndDate());
                item.getItems().add(distributionDayItems);
            }
        }
        return result;
    }
 
}
