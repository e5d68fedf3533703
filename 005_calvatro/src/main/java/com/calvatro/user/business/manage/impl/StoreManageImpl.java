/*
 * Manages store records: paged and single-store queries, creating, updating and soft-deleting
 * stores, terminal-supplier mappings, and the sync of prescription cooperation status. Writes go
 * through StoreMapper, and updates are kept in step with org info, department names, merchant
 * channels and the store-warehouse relation held by other services. After a store is added,
 * updated or deleted, or a terminal supplier is added, a store-update message is sent to a topic.
 * The prescription sync flow compares local stores with remote statuses from StoreClient, flips
 * the local cooperation status and asks the product side to delist products. The class holds no
 * mutable state of its own, only injected collaborators.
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
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.soa.InputDTO;
import com.calvatro.user.business.client.StoreClient;
import com.calvatro.user.business.client.StoreStatusResult;
import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.common.utils.MtcLocaleUtils;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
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
import com.calvatro.user.model.bo.UpdateStoreStatusBo;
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
import com.calvatro.user.model.dto.StoreOrgInfoSimpleOutDTO;
import com.calvatro.user.model.dto.StoreStatusByOrgIdDTO;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.enums.StoreCooperationStatusEnum;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgContactsPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.ChannelVO;
import com.calvatro.user.model.vo.MerchantOrgChannelRelAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.StoreCalendarVO;
import com.calvatro.user.model.vo.StoreCooperationResultVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreResultVO;
import com.calvatro.user.model.vo.StoreTerminalSupplierRequestVo;
import com.calvatro.user.model.vo.StoreTerminalSupplierVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.constant.CommonConstant;
import ody.soa.ouser.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.request.ProductUndercarriageRequest;
import ody.soa.product.request.StockSaveStoreWarehouseRelationRequest;
import ody.soa.product.response.StockGetStoreWarehouseByStoreIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 门店实现
 */
@Service
public class StoreManageImpl implements StoreManage {
    private static final Logger logger = LogUtils.getLogger(StoreManageImpl.class);

    /**
     * Main data access for store rows, terminal-supplier mappings, calendar-free store queries and
     * cooperation status updates.
     */
    @Autowired
    private StoreMapper storeMapper;

    // 商家门店营业日历
    @Autowired
    private StoreCalendarManage storeCalendarManage;

    @Autowired
    private DepartmentService departmentService;

    /**
     * Org info service used to create org records, rename them and soft-delete them.
     */
    @Autowired
    private OrgInfoService orgInfoManage;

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
     * Supplies configured values by key; here only the default store logo.
     */
    @Autowired
    private PageInfoManager pageInfoManager;
    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;
    /**
     * Remote client that reports prescription cooperation status per merchant id, used only by the
     * cooperation sync.
     */
    @Autowired
    private StoreClient storeClient;

    /**
     * An empty or null store id list returns an empty list with no total, so an empty filter never
     * pages over every store.
     */
    @Override
    public PageResult<StoreResultVO> queryStoreInfoPage(StoreRequestVO inDTO) {
        PageResult<StoreResultVO> pageResult = new PageResult<>();
        List<Long> storeIds = inDTO.getStoreIds();
        if (CollectionUtils.isEmpty(storeIds)){
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        // PageHelper applies paging to the next mapper query on the current thread, so this call
        // must come right before queryStoreInfoList. Example: currentPage 2 and itemsPerPage 20
        // give rows 21 to 40.
        PageHelper.startPage(inDTO.getCurrentPage(), inDTO.getItemsPerPage());
        // The cast works because PageHelper makes the intercepted query return a Page that also
        // carries the full match count.
        Page<StoreResultVO> page = (Page<StoreResultVO>)storeMapper.queryStoreInfoList(inDTO);
        if(page!=null) {
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        logger.info("StoreManageImpl.queryStoreInfoList 查询结果:"+ JSONObject.toJSONString(pageResult));
        return pageResult;
    }

    /**
     * Returns null when no store matches; otherwise the warehouse id and name are added from the
     * product side, looked up by the store's orgId.
     */
    @Override
    public StoreResultVO queryStoreInfo(StoreRequestVO storeRequestVO) {
        StoreResultVO storeResultVO =  storeMapper.queryStoreInfo(storeRequestVO);
        if(storeResultVO == null){
            return null;
        }else{
            ImStoreWarehouseRelationVO imStoreWarehouseRelationVO = new ImStoreWarehouseRelationVO();
            imStoreWarehouseRelationVO.setStoreId(storeResultVO.getOrgId());
            InputDTO<ImStoreWarehouseRelationVO> inputDTO=new InputDTO<>();
            inputDTO.setData(imStoreWarehouseRelationVO);
            StockGetStoreWarehouseByStoreIdResponse warehouse = productFacade.getStoreWarehouseByStoreId(storeResultVO.getOrgId());
            storeResultVO.setWarehouseId(warehouse.getWarehouseId());
            storeResultVO.setWarehouseName(warehouse.getWarehouseName());
        }
        return storeResultVO;
    }

    /**
     * Works as an upsert keyed on orgId: an existing store row is updated, a missing one is
     * inserted. It then copies a given org name to org info and sends a store-update message.
     */
    @Override
    public void addStoreInfoWithTx(StoreRequestVO storeRequestVO) {
        //判断记录是否存在
        StoreRequestVO vo=new StoreRequestVO();
        vo.setOrgId(storeRequestVO.getOrgId());
        // The count query gets a request with only orgId set, so the match is on org id alone.
        Long hasData=storeMapper.getCountStoreInfo(vo);
        StoreOrgInfoPO po = convertStoreVoToPo(storeRequestVO);
        logger.info("addStoreInfoWithTx 参数："+JSONObject.toJSONString(storeRequestVO));
        // A new row starts with store status "1" before insert; an update leaves status as copied
        // from the request.
        if(null!=hasData&&hasData>0){
            storeMapper.updateStoreInfo(po);
        }else{
            po.setStoreStatus("1");
            storeMapper.addStoreInfo(po);
            logger.info("addStoreInfoWithTx 添加门店成功");
        }
        // The org name is written to org info only when the request carries one, so a null name
        // never blanks the stored name.
        if(null!=storeRequestVO.getOrgName()){
            OrgInfoPO orgInfo = new OrgInfoPO();
            orgInfo.setOrgName(storeRequestVO.getOrgName());
            orgInfo.setId(storeRequestVO.getOrgId());
            orgInfoManage.updateOrgInfoWithTx(orgInfo);
        }
        addOrgContacts(storeRequestVO);
        /**
         * 发送
         */
        SendMsgToTopic.sendUpdateStoreTopic(storeRequestVO.getOrgId());
    }

    /**
     * Maps the request onto an OrgContactsPO: same-named properties are copied first, then name
     * and telNo come from contactName and mobileNo, whose names differ, and contactsType is set to
     * "1".
     */
    private void addOrgContacts(StoreRequestVO po) {
        //1. 拼装联系人对象
        OrgContactsPO orgContactList = new OrgContactsPO();
        BeanUtils.copyProperties(po, orgContactList);
        orgContactList.setName(po.getContactName());
        orgContactList.setTelNo(po.getMobileNo());
        orgContactList.setEmail(po.getEmail());
        //默认管理员
        orgContactList.setContactsType("1");
    }

    /**
     * 将入参的对象转成POJO
     */
    private StoreOrgInfoPO convertStoreVoToPo(StoreRequestVO vo) {
        // Shallow copy by matching property names; PO fields with no counterpart in the request
        // stay null.
        StoreOrgInfoPO po = new StoreOrgInfoPO();
        BeanUtils.copyProperties(vo, po);
        return po;
    }

    /**
     * Finds the merchant node nearest to the given department and uses its entityId as merchantId.
     * It then builds the org add request, lets the org info service create the records and returns
     * the new org id, sending a store-update message for it.
     */
    @Override
    public Long addStoreOrgInfoWithTx(OrgInfoVO orgInfoVO) {
        UDepartmentVO param = new UDepartmentVO();
        param.setId(orgInfoVO.getDepartmentId());
        // The code expects a node back here, since its entityId is read without a check when
        // merchantId is filled.
        UDepartmentPO nearlyMerchantNode = departmentService.getNearlyMerchantNode(param);
        OrgInfoAddRequestVO vo = new OrgInfoAddRequestVO();
        vo.setOrgCode(orgInfoVO.getOrgCode());
        vo.setOrgName(orgInfoVO.getOrgName());
        vo.setOrgNameLan2(orgInfoVO.getOrgNameLan2());
        vo.setOrgType(orgInfoVO.getOrgType());
        vo.setStoreType(orgInfoVO.getStoreType());
        vo.setChannelCode(orgInfoVO.getChannelCode());
        vo.setMerchantId(nearlyMerchantNode.getEntityId());
        vo.setStoreOnlineType(orgInfoVO.getStoreOnlineType());
        vo.setDepartmentId(orgInfoVO.getDepartmentId());
        // 填充第三方编码
        vo.setThirdOrgCode(orgInfoVO.getThirdOrgCode());
        // 填充机构类型
        vo.setOrgType(orgInfoVO.getOrgType());
        // 填充处方组织号
        vo.setPrescriptionOrgCode(orgInfoVO.getPrescriptionOrgCode());
        vo.setThirdStoreCode(orgInfoVO.getThirdStoreCode());
        vo.setPriceCoefficient(orgInfoVO.getPriceCoefficient());

        logger.info("添加org_info、store_org_info，参数：" + JSONObject.toJSONString(orgInfoVO));
        Long orgId = orgInfoManage.addOrgInfoWithTx(vo);
        logger.info("添加org_info、store_org_info成功,orgId = ："+JSONObject.toJSONString(orgId));
        logger.info("添加门店成功");
        /**
         * 发送
         */
        SendMsgToTopic.sendUpdateStoreTopic(orgId);
        return orgId;
    }

    /**
     * Soft-deletes by setting isDeleted on the org info row with the request id; the store row
     * itself is not touched here.
     */
    @Override
    public void delStoreOrgInfoWithTx(StoreRequestVO storeRequestVO) {
        OrgInfoPO orgInfo = new OrgInfoPO();
        orgInfo.setId(storeRequestVO.getId());
        orgInfo.setIsDeleted(1); // 1为已删除
        // 修改组织架构表,软删除门店
        orgInfoManage.updateOrgInfoWithTx(orgInfo);
        /**
         * 发送
         */
        if(null!=storeRequestVO.getId()) {
            SendMsgToTopic.sendUpdateStoreTopic(storeRequestVO.getId());
        }
    }

    /**
     * Org info and the department name are changed only when a name or second-language name is
     * given. The store row is always updated, keyed by the request id, while org info,
     * departments, channels and warehouse use orgId. The merchant channel and store-warehouse
     * relation are saved when their inputs are present, and a store-update message for the request
     * id ends the method.
     */
    @Override
    public void updateStoreInfoWithTx(StoreRequestVO storeRequestVO) {
        if (StringUtils.isNotBlank(storeRequestVO.getOrgName()) || StringUtils.isNotBlank(storeRequestVO.getOrgNameLan2())) {
            OrgInfoPO orgInfo = new OrgInfoPO();
            orgInfo.setId(storeRequestVO.getOrgId());
            orgInfo.setOrgName(storeRequestVO.getOrgName());
            orgInfo.setOrgNameLan2(storeRequestVO.getOrgNameLan2());
            orgInfo.setThirdOrgCode(storeRequestVO.getThirdOrgCode());
            //处方组织号 begin
            if (!storeRequestVO.isIgnorePrscriptionCodeFlag()) { //该值为false时按处方服务设置处方号，否则沿用库中已有的处方组织号
                if (storeRequestVO.getAllowPrescription() == null || storeRequestVO.getAllowPrescription().compareTo(0) == 0) { //关闭处方服务
                    storeRequestVO.setPrescriptionOrgCode(null);
                    storeRequestVO.setEPrescriptionService(0);
                    //关闭处方服务后需要把所有处方药商品下架
                    ProductUndercarriageRequest undercarriageRequest = new ProductUndercarriageRequest();
                    undercarriageRequest.setStoreIds(Arrays.asList(storeRequestVO.getOrgId()));
                    // Reads only orgId and contactEmail of the merchant, matched on the request's
                    // merchantId; the email goes into the delisting notice.
                    MerchantOrgInfoPO merchantOrgInfoPO = ((MerchantOrgInfoMapper) merchantOrgInfoMapper).getForEntity(new EQ(MerchantOrgInfoPO.class).selects("orgId", "contactEmail").eq("orgId", storeRequestVO.getMerchantId()));
                    Map<Long, Map<String, String>> emailContentMap = new HashMap<>();
                    Map<String, String> contentMap = new HashMap<>();
                    contentMap.put("orgName", storeRequestVO.getOrgName());
                    contentMap.put("orgCode", storeRequestVO.getOrgCode());
                    contentMap.put("email", merchantOrgInfoPO.getContactEmail());
                    // The notice content is keyed by the request id, the same id used for the
                    // store row.
                    emailContentMap.put(storeRequestVO.getId(), contentMap);
                    undercarriageRequest.setEmailContentMap(emailContentMap);
                    // Sends the delisting request through SoaSdk for this single store.
                    SoaSdk.invoke(undercarriageRequest);
                } else {
                    if (storeRequestVO.getEPrescriptionService() == null || storeRequestVO.getEPrescriptionService().compareTo(0) == 0) {
                        if (Arrays.asList("110001", "110003").contains(storeRequestVO.getChannelCode())) {
                            storeRequestVO.setEPrescriptionService(3);
                        } else {
                            storeRequestVO.setEPrescriptionService(1);
                        }
                    }
                    if (storeRequestVO.getEPrescriptionService() == null || storeRequestVO.getEPrescriptionService().compareTo(3) != 0) {
                        storeRequestVO.setPrescriptionOrgCode(null);
                    }
                }
            } else {
                // With the ignore flag set, the stored prescription code is read back by orgId and
                // reused. It is taken from the first row as a string, and is null when there is no
                // row or no value.
                List<StoreQueryStoreStatusByOrgIdResponse> storeStatusByOrgId = storeMapper.getStoreStatusByOrgId(Arrays.asList(storeRequestVO.getOrgId()));
                String prescriptionOrgCode = CollectionUtils.isNotEmpty(storeStatusByOrgId) && storeStatusByOrgId.get(0).getPrescriptionOrgCode() != null ? storeStatusByOrgId.get(0).getPrescriptionOrgCode().toString() : null;
                storeRequestVO.setPrescriptionOrgCode(prescriptionOrgCode);
            }
            //处方组织号 end
            orgInfo.setPrescriptionOrgCode(storeRequestVO.getPrescriptionOrgCode());
            //修改组织架构表
            orgInfoMapper.updateOrgInfo(orgInfo);
            //修改部门名称
            List<UDepartmentVO> departmentVos = departmentService.list(new Q(new String[]{"id", "name"}).eq("entity_id", storeRequestVO.getOrgId()));
            // Exactly one department must have entity_id equal to the orgId; none or several is a
            // business error and stops the update before the store row is written.
            if (CollectionUtils.isEmpty(departmentVos) || departmentVos.size() > 1) {
                throw OdyExceptionFactory.businessException("150000", new Object[]{"商家对应组织架构节点错误"});
            } else {
                UDepartmentVO uDepartmentVO = departmentVos.get(0);
                // The department is renamed only when its name differs from the request name, and
                // only the name field is written.
                if (Objects.nonNull(uDepartmentVO) && !Objects.equals(uDepartmentVO.getName(), storeRequestVO.getOrgName())) {
                    uDepartmentVO.setName(storeRequestVO.getOrgName());
                    departmentService.updateFieldsByIdWithTx(uDepartmentVO, "name", new String[0]);
                }
            }
        }
        // Fields are copied by name, then orgId is set from the request id, so the store row is
        // matched on id rather than on the request's orgId.
        StoreOrgInfoPO storeOrgInfo = new StoreOrgInfoPO();
        BeanUtils.copyProperties(storeRequestVO, storeOrgInfo);
        storeOrgInfo.setOrgId(storeRequestVO.getId());
        storeOrgInfo.setStoreStatus(storeRequestVO.getStoreStatus());
        storeOrgInfo.setAuditStatus(storeRequestVO.getAuditStatus());
        storeOrgInfo.setThirdStoreCode(storeRequestVO.getThirdStoreCode());
        storeMapper.updateStoreInfo(storeOrgInfo);
        //修改商家渠道
        MerchantOrgChannelRelAddRequestVO merchantOrgChannelRelAddRequestVO = new MerchantOrgChannelRelAddRequestVO();
        // The channel relation is sent with status "0" and a one-element channel list, and only
        // when a channel code is given.
        merchantOrgChannelRelAddRequestVO.setOrgId(storeRequestVO.getOrgId());
        merchantOrgChannelRelAddRequestVO.setStatus("0");
        if (StringUtils.isNotBlank(storeRequestVO.getChannelCode())) {
            merchantOrgChannelRelAddRequestVO.setChannelCodes(Lists.newArrayList(storeRequestVO.getChannelCode()));
            merchantOrgChannelManage.modifyMerchantOrgChannelsWithTx(merchantOrgChannelRelAddRequestVO);
        }
        //指定了仓库和渠道时保存门店仓库关系
        if ( storeRequestVO.getWarehouseId() != null && StringUtils.isNotEmpty(storeRequestVO.getChannelCode())) {
            // Links the store to the given warehouse for its channel, using the request's
            // merchant, org id, name and code.
            StockSaveStoreWarehouseRelationRequest data = new StockSaveStoreWarehouseRelationRequest();
            data.setMerchantId(storeRequestVO.getMerchantId());
            data.setStoreId(storeRequestVO.getOrgId());
            data.setStoreName(storeRequestVO.getOrgName());
            data.setStoreCode(storeRequestVO.getOrgCode());
            data.setChannelCode(storeRequestVO.getChannelCode());
            data.setWarehouseId(storeRequestVO.getWarehouseId());
            productFacade.saveStoreWarehouseRelation(data);
        }
        /**
         * 发送
         */
        SendMsgToTopic.sendUpdateStoreTopic(storeRequestVO.getId());
    }

    /**
     * 分页查询门店组织信息
     */
    @Override
    public PageResult<StoreOrgInfoOutDTO> queryStoreOrgPageInfo(StoreOrgInfoInDTO storeOrgInfoIn) {

        // Counts first and runs the list query only when the count is positive, so an empty filter
        // result costs one query and returns an empty list with total 0.
        PageResult<StoreOrgInfoOutDTO> pageResult = new PageResult<>();

        int total = storeMapper.queryStoreOrgPageCount(storeOrgInfoIn);

        List<StoreOrgInfoOutDTO> list = new ArrayList<>();
        if (total > 0) {
            list = storeMapper.queryStoreOrgPageInfo(storeOrgInfoIn);
        }
        pageResult.setListObj(list);
        pageResult.setTotal(total);

        return pageResult;
    }

    /*
     * 根据门店id查询详情
     * */
    @Override
    public StoreOrgInfoOutDTO queryStoreOrgInfoById(StoreOrgInfoInDTO storeOrgInfoIn) {
        // 查询对应门店的详情
        StoreOrgInfoOutDTO storeOrgInfoOut = storeMapper.queryStoreOrgInfoById(storeOrgInfoIn);
        // All channels are loaded with an empty filter into a map keyed by channel code. Each
        // store channel found there gets its name and mode; codes not in the map keep what the
        // query returned.
        ChannelInDTO channelInDTO = new ChannelInDTO();
        Map<String, ChannelVO> map = channelManage.queryChannelList(channelInDTO);
        if (null != storeOrgInfoOut) {
            for (ChannelInfoOutDTO channelInfoOutDTO : storeOrgInfoOut.getChannelInfoList()) {
                if (map.containsKey(channelInfoOutDTO.getChannelCode())) {
                    channelInfoOutDTO.setChannelName(map.get(channelInfoOutDTO.getChannelCode()).getChannelName());
                    channelInfoOutDTO.setChannelMode(map.get(channelInfoOutDTO.getChannelCode()).getChannelMode());
                }
            }
            // A blank logo is replaced by the configured defaultStoreLogo value, so callers always
            // get a logo URL when that key is set.
            if (StringUtils.isBlank(storeOrgInfoOut.getLogoUrl())) {
                storeOrgInfoOut.setLogoUrl(pageInfoManager.getStringByKey("defaultStoreLogo"));
            }

            // 查询营业期的信息
            StoreCalendarVO calendarVO = new StoreCalendarVO();
            calendarVO.setTimeType(2L);//查询营业期
            calendarVO.setOrgId(storeOrgInfoOut.getStoreId());

            // Calendar rows for this store are turned into the output shape by convertOutDTOList,
            // which gives an empty list when there are none.
            List<StoreCalendarVO> result = storeCalendarManage.queryStoreCalendarInfo(calendarVO);

            storeOrgInfoOut.setDistributionItemsOutDTOList(this.convertOutDTOList(result));

            Map<String, ChannelVO> channelMap = channelManage.queryChannelList(new ChannelInDTO());
            for (ChannelInfoOutDTO channel : storeOrgInfoOut.getChannelInfoList()) {
                if (channelMap.containsKey(channel.getChannelCode())) {
                    channel.setChannelMode(channelMap.get(channel.getChannelCode()).getChannelMode());
                }
            }
            //按当前语言自动选择名称和地址
            storeOrgInfoOut.setStoreName(MtcLocaleUtils.automatchLocale(storeOrgInfoOut.getStoreName(), storeOrgInfoOut.getStoreNameLan2()));
            storeOrgInfoOut.setDetailAddress(MtcLocaleUtils.automatchLocale(storeOrgInfoOut.getDetailAddress(), storeOrgInfoOut.getDetailAddressLan2()));
        }
        return storeOrgInfoOut;
    }

    /**
     * Returns a map from store id to calendar entries for the given time type, using one calendar
     * query for all ids. An empty id list or no calendar rows give an empty map. Stores without
     * rows are absent from the map, so callers must handle a missing key. Example: ids 1 and 2
     * with rows only for 1 give a map holding key 1 alone.
     */
    @Override
    public Map<Long, List<DistributionItemsOutDTO>> queryStoreCalendarInfoByOrgIds(List<Long> storeIdList, Long timeType) {
        Map<Long, List<DistributionItemsOutDTO>> result = Maps.newHashMap();
        if (CollectionUtils.isEmpty(storeIdList)) {
            return result;
        }
        // 查询营业期的信息
        StoreCalendarVO calendarVO = new StoreCalendarVO();
        calendarVO.setTimeType(timeType);
        calendarVO.setOrgIdList(storeIdList);
        List<StoreCalendarVO> storeCalendarList = storeCalendarManage.queryStoreCalendarInfo(calendarVO);
        if (CollectionUtils.isEmpty(storeCalendarList)) {
            return result;
        }
        // Groups rows by orgId; Collectors.groupingBy rejects null keys, so each calendar row
        // needs an orgId.
        Map<Long, List<StoreCalendarVO>> orgMap = storeCalendarList.stream().collect(Collectors.groupingBy(StoreCalendarVO::getOrgId));
        for (Map.Entry<Long, List<StoreCalendarVO>> entry : orgMap.entrySet()) {
            result.put(entry.getKey(), this.convertOutDTOList(entry.getValue()));
        }
        return result;
    }

    /*
     * 更新门店客服配置
     * */
    @Override
    public void updateStoreCsSettingByStoreId(StoreOrgInfoInDTO storeOrgInfoIn) {
        // Only orgId and csTekGroupId are set on the PO handed to the mapper, so this call carries
        // no other store field.
        StoreOrgInfoPO storeOrgInfo = new StoreOrgInfoPO();
        storeOrgInfo.setOrgId(storeOrgInfoIn.getStoreId());
        storeOrgInfo.setCsTekGroupId(storeOrgInfoIn.getCsTekGroupId());
        //修改
        storeMapper.updateStoreCsSetting(storeOrgInfo);
    }

    @Override
    public PageResult<StoreOrgChannelOutDTO> queryStoreOrgChannelPage(StoreOrgChannelInDTO storeOrgChannelInDTO) {
        // The mapper is called once with no separate count query, so total is the size of the
        // returned list.
        PageResult<StoreOrgChannelOutDTO> result = new PageResult<>();

        List<StoreOrgChannelOutDTO> list = storeMapper.queryStoreOrgChannelPage(storeOrgChannelInDTO);

        // 设置门店类型
        if (list.size() > 0) {
            for (StoreOrgChannelOutDTO storeOrgChannelOutDTO : list) {
                // Store type "1" and "2" get the names shown; blank or other values leave
                // storeTypeName unset.
                if (!StringUtil.isBlank(storeOrgChannelOutDTO.getStoreType())) {
                    if ("1".equals(storeOrgChannelOutDTO.getStoreType())) {
                        storeOrgChannelOutDTO.setStoreTypeName("加盟"); // 加盟
                    } else if ("2".equals(storeOrgChannelOutDTO.getStoreType())) {
                        storeOrgChannelOutDTO.setStoreTypeName("直营"); // 直营
                    }
                }
            }
        }

        result.setListObj(list);
        result.setTotal(list.size());
        return result;
    }

    /**
     * Rejects the add with error 010107 when a mapping with the same supplier code, outer store
     * code and store id already exists for the current company from SystemContext. Otherwise it
     * inserts the mapping and sends a store-update message for the store id.
     */
    @Override
    public void addStoreTerminalSupplier(StoreTerminalSupplierVO storeTerminalSupplierVo) {
        // 校验门店与外部商家的映射是否已存在
        StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo = new StoreTerminalSupplierRequestVo();
        storeTerminalSupplierRequestVo.setTerminalSupplierCode(storeTerminalSupplierVo.getTerminalSupplierCode());
        storeTerminalSupplierRequestVo.setOuterStoreCode(storeTerminalSupplierVo.getOuterStoreCode());
        storeTerminalSupplierRequestVo.setStoreId(storeTerminalSupplierVo.getStoreId());
        storeTerminalSupplierRequestVo.setCompanyId(SystemContext.getCompanyId());
        int count = storeMapper.queryStoreTerminalSupplierPageCount(storeTerminalSupplierRequestVo);
        if (count > 0) {
            //已经存在这样一条商家编码-商户id的映射,不允许添加
            throw OdyExceptionFactory.businessException("010107");
        }
        addStoreTerminalSupplierWithTx(storeTerminalSupplierVo);
        /**
         * 发送
         */
        SendMsgToTopic.sendUpdateStoreTopic(storeTerminalSupplierVo.getStoreId());
    }

    /**
     * Plain delegate to the mapper insert.
     */
    private void addStoreTerminalSupplierWithTx(StoreTerminalSupplierVO storeTerminalSupplierVo) {
        storeMapper.addStoreTerminalSupplierWithTx(storeTerminalSupplierVo);
    }

    /**
     * A page size of 0 becomes 10000 and a page of 0 becomes 1, changing the caller's object.
     * Example: both 0 gives page 1 with up to 10000 rows. The list query runs only when the count
     * is positive.
     */
    @Override
    public PageResult<StoreTerminalSupplierRequestVo> queryStoreTerminalSupplierPage(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        if (storeTerminalSupplierRequestVo.getItemsPerPage() == 0) {
            storeTerminalSupplierRequestVo.setItemsPerPage(10000);
        }
        if (storeTerminalSupplierRequestVo.getCurrentPage() == 0) {
            storeTerminalSupplierRequestVo.setCurrentPage(1);
        }
        PageResult<StoreTerminalSupplierRequestVo> pageResult = new PageResult<>();
        Integer count = 0;
        List<StoreTerminalSupplierRequestVo> list = new ArrayList<>();
        count = storeMapper.queryStoreTerminalSupplierPageCount(storeTerminalSupplierRequestVo);
        if (count > 0) {
            list = storeMapper.queryStoreTerminalSupplierPageList(storeTerminalSupplierRequestVo);
        }
        pageResult.setTotal(count);
        pageResult.setListObj(list);
        return pageResult;
    }

    /**
     * Requires both id and isAvailable, failing with 010108 otherwise, then checks the outer store
     * code for duplicates before writing.
     */
    @Override
    public void updateStoreTerminalSupplier(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        if (null == storeTerminalSupplierRequestVo.getId() || null == storeTerminalSupplierRequestVo.getIsAvailable()) {
            throw OdyExceptionFactory.businessException("010108");
        }
        checkSupplierOuterStoreCodeIsRepeat(storeTerminalSupplierRequestVo);
        updateStoreTerminalSupplierWithTx(storeTerminalSupplierRequestVo);
    }

    /**
     * Runs the same mapper update as editing, with no validation or duplicate check, so the result
     * depends only on the fields the caller sets.
     */
    @Override
    public void deleteStoreTerminalSupplier(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        updateStoreTerminalSupplierWithTx(storeTerminalSupplierRequestVo);
    }

    /**
     * Shared by edit and delete; both map to the same mapper update.
     */
    private void updateStoreTerminalSupplierWithTx(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        storeMapper.updateStoreTerminalSupplier(storeTerminalSupplierRequestVo);
    }

    /**
     * 当编辑外部商家时，判断外部店铺编码是否重复，存在重复就抛异常
     * @param storeTerminalSupplierRequestVo
     */
    private void checkSupplierOuterStoreCodeIsRepeat(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo){
        //根据outerStoreCode和storeId查询条件取出对应外部商家信息，再将取出来的符合条件的信息和当前修改的id比较
        StoreTerminalSupplierRequestVo queryParam = new StoreTerminalSupplierRequestVo();
        // Looks up mappings with the same outer store code and store id, one page of up to 10
        // rows.
        queryParam.setOuterStoreCode(storeTerminalSupplierRequestVo.getOuterStoreCode());
        queryParam.setStoreId(storeTerminalSupplierRequestVo.getStoreId());
        queryParam.setItemsPerPage(10);
        queryParam.setCurrentPage(1);
        List<StoreTerminalSupplierRequestVo> list = storeMapper.queryStoreTerminalSupplierPageList(queryParam);
        // More than one match means existing duplicates, and the edit is refused with 010109.
        if(list.size() > 1){
            // 这种情况存在历史脏数据
            throw OdyExceptionFactory.businessException("010109");
        }
        // 三种取值情况，list为空或者等于0就直接设置，若是list等于1，那么取出来的id一定要和传进来的id一致
        if(list.size() == 1 && !list.get(0).getId().equals(storeTerminalSupplierRequestVo.getId())){
            // A single match must be the row being edited. Example: editing id 7 when row 9
            // already holds the code throws; when the match is row 7 the edit passes.
            throw OdyExceptionFactory.businessException("010109");
        }
    }
    
    /**
     * Returns total 0 and a null list when the user id or department ids are missing, or when the
     * user is not an employee in those departments. Otherwise the input is copied to the auth
     * query, the user's authorised store ids from UserContainer are added, and paging is left to
     * userAuthManage.
     */
    @Override
    public PageResult<AuthStoreOutDTO> queryAuthUserAuthStorePage(AuthUserAuthStoreDTO authUserAuthStoreDto){
        PageResult<AuthStoreOutDTO> result = new PageResult<>();
        result.setTotal(0);
        result.setListObj(null);
        if (authUserAuthStoreDto.getUserId() == null || CollectionUtils.isEmpty(authUserAuthStoreDto.getDepartmentIds())) {
            return result;
        }
        
        EmployeeRequestVo employeeRequestVo = new EmployeeRequestVo();
        employeeRequestVo.setUserIds(Lists.newArrayList(authUserAuthStoreDto.getUserId()));
        employeeRequestVo.setDepartmentIds(authUserAuthStoreDto.getDepartmentIds());
        int total = userIdentityMapper.queryEmployeeTotal(employeeRequestVo);
        if (total == 0) {
            return result;
        }
        AuthStoreInDTO authStoreDTO = new AuthStoreInDTO();
        BeanUtils.copyProperties(authUserAuthStoreDto, authStoreDTO);
        authStoreDTO.setAuthStoreIds(UserContainer.getStoreInfo(authUserAuthStoreDto.getUserId())
                                                        .getAuthStoreList().stream()
                                                        .map(AuthStoreDTO::getStoreId)
                                                        .collect(Collectors.toList()));
        
        return userAuthManage.listAuthStoreByPage(authStoreDTO);
    }

    //商家门店营业日历
    private List<DistributionItemsOutDTO> convertOutDTOList(List<StoreCalendarVO> result) {
        // A blank input gives a new empty list rather than null, so callers can iterate the result
        // directly.
        if (CollectionUtil.isBlank(result)) {
            return new ArrayList<DistributionItemsOutDTO>();
        }
        List<DistributionItemsOutDTO> outList = new ArrayList<DistributionItemsOutDTO>();
        for (StoreCalendarVO vo : result) {
            DistributionItemsOutDTO dto = new DistributionItemsOutDTO();
            // The DTO is added before it is filled; being the same object, the later setters still
            // show in the list.
            outList.add(dto);
            dto.setItems(new ArrayList<DistributionDayItemsOutDTO>());
            dto.setType(vo.getType());
            dto.setWeek(vo.getWeek());
            dto.setBusinessState(vo.getBusinessState());
            // A calendar entry with no items keeps its empty items list, so items is never null in
            // the output.
            if (CollectionUtil.isBlank(vo.getStoreCalendarItemsPOS())) {
                continue;
            }
            for (StoreCalendarItemsPO item : vo.getStoreCalendarItemsPOS()) {
                DistributionDayItemsOutDTO outItem = new DistributionDayItemsOutDTO();
                // Begin and end dates are passed through unchanged into the string fields.
                outItem.setBeginDateStr(item.getBeginDate());
                outItem.setEndDateStr(item.getEndDate());
                dto.getItems().add(outItem);
            }
        }
        return outList;
    }

    /**
     * Same count-then-list pattern as the full paged query, but with the simple output type.
     */
    @Override
    public PageResult<StoreOrgInfoSimpleOutDTO> queryStoreOrgSimplePageInfo(StoreOrgInfoInDTO storeOrgInfoIn) {
        PageResult<StoreOrgInfoSimpleOutDTO> pageResult = new PageResult<>();
        int total = storeMapper.queryStoreOrgSimplePageCount(storeOrgInfoIn);
        List<StoreOrgInfoSimpleOutDTO> list = new ArrayList<>();
        if (total > 0) {
            list = storeMapper.queryStoreOrgSimplePageInfo(storeOrgInfoIn);
        }
        pageResult.setListObj(list);
        pageResult.setTotal(total);
        return pageResult;
    }

    /**
     * Builds one PO per store id, all with the same status. The batch update writes only the
     * storeStatus column and matches rows on orgId. The general store cache entry is then removed
     * so later reads reload from the database.
     */
    @Override
    public void updateStoreStatus(UpdateStoreStatusBo updateStoreStatusBo) {
        List<StoreOrgInfoPO> storeOrgInfoPos = Lists.newArrayList();
        updateStoreStatusBo.getStoreId().forEach(item -> {
            StoreOrgInfoPO storeOrgInfoPo = new StoreOrgInfoPO();
            storeOrgInfoPo.setStoreStatus(updateStoreStatusBo.getStoreStatus());  // 门店状态
            storeOrgInfoPo.setOrgId(item);  // 条件
            storeOrgInfoPos.add(storeOrgInfoPo);
        });
        storeMapper.batchUpdate(new BU(storeOrgInfoPos, new String[]{"storeStatus"}).eqField("orgId"));
        GeneralCacheBuilder generalCache = GeneralCacheBuilder.newBuilder();
        generalCache.remove("general_cache_ouser_store_");
    }

    /**
     * The company id is always forced to the constant before the mapper call, overwriting any
     * value the caller set.
     */
    @Override
    public void changeStoreStatus(StoreRequestVO storeRequestVO) {
        storeRequestVO.setCompanyId(CommonConstant.COMPANY_ID);
        storeMapper.changeStoreStatus(storeRequestVO);
    }

    /**
     * Sends the prescription org codes of stores that allow prescriptions to StoreClient as
     * merchant ids, then splits the remote results into effective and not effective. A store whose
     * code is effective remotely but invalid locally is set valid; one that is not effective
     * remotely but valid locally is set invalid. Stores already in step are left alone. Empty or
     * null remote data is logged as an error and changes nothing.
     */
    @Override
    public void queryStoreCooperation() {
        List<StoreCooperationResultVO> allowPrescriptionStoreList = storeMapper.queryAllowPrescriptionStoreList();
        if (CollectionUtils.isNotEmpty(allowPrescriptionStoreList)) {
            List<Long> prescriptionOrgCodeList = allowPrescriptionStoreList.stream().map(StoreCooperationResultVO::getPrescriptionOrgCode).collect(Collectors.toList());
            StoreStatusResult storeStatusResult = storeClient.queryStateByMerchantIds(prescriptionOrgCodeList);
            if (storeStatusResult.getData() != null && storeStatusResult.getData().size() > 0) {
                List<StoreStatusByOrgIdDTO> data = storeStatusResult.getData();
                Set<Long> effectMerchantIds = data.stream().filter(mp -> mp.getStatus()).map(StoreStatusByOrgIdDTO::getMerchantId).collect(Collectors.toSet());
                Set<Long> notEffectMerchantIds = data.stream().filter(mp -> !mp.getStatus()).map(StoreStatusByOrgIdDTO::getMerchantId).collect(Collectors.toSet());
                List<Long> effectStoreIds = new ArrayList<>();
                List<Long> notEffectStoreIds = new ArrayList<>();
                for (StoreCooperationResultVO allowPrescriptionStore : allowPrescriptionStoreList) {
                    // Example: a store with code 100 and local status invalid, reported effective
                    // for 100, lands in effectStoreIds; a store already valid does not.
                    if (effectMerchantIds.contains(allowPrescriptionStore.getPrescriptionOrgCode()) && allowPrescriptionStore.getCooperationStatus().compareTo(StoreCooperationStatusEnum.STATUS_INVALID.getKey()) == 0) {
                        effectStoreIds.add(allowPrescriptionStore.getOrgId());
                    }
                    if (notEffectMerchantIds.contains(allowPrescriptionStore.getPrescriptionOrgCode()) && allowPrescriptionStore.getCooperationStatus().compareTo(StoreCooperationStatusEnum.STATUS_VALID.getKey()) == 0) {
                        notEffectStoreIds.add(allowPrescriptionStore.getOrgId());
                    }
                }
                updateStoreCooperationWithTx(effectStoreIds, notEffectStoreIds, allowPrescriptionStoreList);
            } else {
                logger.error("调用远程医疗合作状态接口失败");
            }
        }
    }

    /**
     * Invalid stores are handled first: their status is set invalid and a delisting request is
     * sent for them with a notice per store. Valid stores are then only set valid. Either list
     * being empty skips its branch.
     */
    @Override
    public void updateStoreCooperationWithTx(List<Long> effectStoreIds, List<Long> notEffectStoreIds, List<StoreCooperationResultVO> allowPrescriptionStoreList) {
        if (notEffectStoreIds.size() > 0) {
            logger.info("合作状态失效的店铺id{}", notEffectStoreIds);
            storeMapper.updateStoreStatus(notEffectStoreIds, StoreCooperationStatusEnum.STATUS_INVALID.getKey());
            ProductUndercarriageRequest undercarriageRequest = new ProductUndercarriageRequest();
            undercarriageRequest.setStoreIds(notEffectStoreIds);
            Map<Long,Map<String,String>> emailContentMap=new HashMap<>();
            // Notice content is built only for stores in the invalid list, keyed by orgId, with
            // the merchant email taken from the cooperation list.
            for (StoreCooperationResultVO storeCooperationResultVO : allowPrescriptionStoreList) {
                if (notEffectStoreIds.contains(storeCooperationResultVO.getOrgId())){
                    Map<String,String> contentMap=new HashMap<>();
                    contentMap.put("orgName",storeCooperationResultVO.getOrgName());
                    contentMap.put("orgCode",storeCooperationResultVO.getOrgCode());
                    contentMap.put("email",storeCooperationResultVO.getMerchantEmail());
                    emailContentMap.put(storeCooperationResultVO.getOrgId(),contentMap);
                }
            }
            undercarriageRequest.setEmailContentMap(emailContentMap);
            logger.info("下架合作失效的店铺的处方药商品开始{}", com.alibaba.fastjson.JSONObject.toJSONString(undercarriageRequest));
            SoaSdk.invoke(undercarriageRequest);
            logger.info("下架合作失效的店铺的处方药商品结束");
        }
        if (effectStoreIds.size() > 0) {
            logger.info("合作状态生效的店铺id{}", effectStoreIds);
            // Turning cooperation back on only changes the status; no products are listed again
            // here.
            storeMapper.updateStoreStatus(effectStoreIds, StoreCooperationStatusEnum.STATUS_VALID.getKey());

        }
    }

}
