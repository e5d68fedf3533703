/*
 * Manages store records: paged and single-store queries, creating, cloning, updating and
 * soft-deleting stores, terminal supplier bindings, store status and prescription cooperation
 * status. Most reads and writes go through StoreMapper and OrgInfoMapper on the org and store rows
 * keyed by org id. Many writes then call SendMsgToTopic.sendUpdateStoreTopic with the store's id,
 * after the database changes. Prescription settings pass through updatePrescriptionConfig before
 * the org row is written. Turning prescriptions off, or losing cooperation, sends a product
 * undercarriage request through SoaSdk. The one-step add clones an existing store's org, store,
 * channel, return, supplier, address and calendar data onto a new org id, then builds its response
 * from the new rows.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.soa.InputDTO;
import com.calvatro.user.business.client.StoreClient;
import com.calvatro.user.business.client.StoreStatusResult;
import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.common.utils.MtcLocaleUtils;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.common.utils.SEQUtil;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrderReturnSettingMapper;
import com.calvatro.user.business.dao.OrgAddressMapper;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.OrgDeliveryChannelMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.dao.StoreCalendarMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.dao.SysNewOrgSettingMapper;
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
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.dto.AuthStoreInDTO;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.AuthUserAuthStoreDTO;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.dto.DistributionDayItemsOutDTO;
import com.calvatro.user.model.dto.DistributionItemsOutDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.ImStoreWarehouseRelationVO;
import com.calvatro.user.model.dto.MerchantThirdInfoInDTO;
import com.calvatro.user.model.dto.OrderReturnSettingDTO;
import com.calvatro.user.model.dto.StoreOrgChannelInDTO;
import com.calvatro.user.model.dto.StoreOrgChannelOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoSimpleOutDTO;
import com.calvatro.user.model.dto.StoreStatusByOrgIdDTO;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.enums.StoreCooperationStatusEnum;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrderReturnSettingPO;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.po.OrgContactsPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.po.StoreCalendarPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.ChannelVO;
import com.calvatro.user.model.vo.ElectronicPrescriptionInputVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelRelAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.StoreCalendarItemsVO;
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

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreAddByOneStepRequest;
import ody.soa.merchant.response.StoreAddByOneStepResponse;
import ody.soa.ouser.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.request.ProductUndercarriageRequest;
import ody.soa.product.request.ProductWarehouseTypeSyncRequest;
import ody.soa.product.request.StockSaveStoreWarehouseRelationRequest;
import ody.soa.product.request.StoreQualificationCopyRequest;
import ody.soa.product.response.StockGetStoreWarehouseByStoreIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service implementing StoreManage. It keeps no mutable state beyond its injected
 * collaborators, so each method works from its arguments, the mappers, remote clients and static
 * helpers such as SystemContext, UserContainer and SendMsgToTopic.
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
    private OrgInfoService orgInfoManage;

    /**
     * Product service facade, used here for the store warehouse lookup and for saving
     * store-warehouse links.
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
     * Supplies page configuration values; here it gives the default store logo.
     */
    @Autowired
    private PageInfoManager pageInfoManager;

    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    /**
     * Remote client that returns prescription cooperation status by merchant id; used by
     * queryStoreCooperation and queryStoreCooperationList.
     */
    @Autowired
    private StoreClient storeClient;

    @Autowired
    private OrgAddressMapper orgAddressMapper;

    @Autowired
    private OrgCertificateMapper orgCertificateMapper;

    @Autowired
    private StoreCalendarMapper storeCalendarMapper;

    @Autowired
    private OrderReturnSettingMapper orderReturnSettingMapper;

    @Autowired
    private SysNewOrgSettingMapper sysNewOrgSettingMapper;

    @Resource
    private OrgDeliveryChannelMapper orgDeliveryChannelMapper;

    @Autowired
    private OrgChannelMapper orgChannelMapper;

    @Autowired
    private ChannelMapper channelMapper;

    /**
     * This service's own bean. queryStoreInfoPage calls queryStoreCooperationList through it
     * instead of through this, so the call goes through the Spring-managed instance and whatever
     * proxy wraps it.
     */
    @Autowired
    private StoreManage storeManage;


    /**
     * Returns one page of stores limited to the requested store ids. It then fills the
     * prescription org type of each telemedicine-substitute store from the remote cooperation
     * service. An empty or null storeIds list returns an empty page without running any query.
     */
    @Override
    public PageResult<StoreResultVO> queryStoreInfoPage(StoreRequestVO inDTO) {
        PageResult<StoreResultVO> pageResult = new PageResult();
        List<Long> storeIds = inDTO.getStoreIds();
        if (CollectionUtils.isEmpty(storeIds)) {
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        // PageHelper pages the next MyBatis query run on this thread, which is
        // storeMapper.queryStoreInfoList below. The list cleanup in between runs no query, so the
        // paging still lands on the intended select.
        PageHelper.startPage(inDTO.getCurrentPage(), inDTO.getItemsPerPage());
        // Null and empty codes are removed in place from the request lists so they don't reach the
        // mapper as filter values; for example ["A1", "", null] becomes ["A1"].
        if (inDTO.getOrgCodes() != null && inDTO.getOrgCodes().size() > 0) {
            inDTO.getOrgCodes().removeIf(Objects::isNull);
            inDTO.getOrgCodes().removeAll(Arrays.asList("", null));
        }
        if (inDTO.getThirdOrgCodes() != null && inDTO.getThirdOrgCodes().size() > 0) {
            inDTO.getThirdOrgCodes().removeIf(Objects::isNull);
            inDTO.getThirdOrgCodes().removeAll(Arrays.asList("", null));
        }
        List<StoreResultVO> storeResultVOS = storeMapper.queryStoreInfoList(inDTO);

        if (CollectionUtils.isEmpty(storeResultVOS)) {
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        try {
            // Collects the distinct numeric prescription org codes of stores whose service equals
            // ELECTRONIC_PRESCRIPTION_SERVICE.TELEMEDICINE_SUBSTITUTE. Codes that fail isLong are
            // skipped rather than throwing in parseLong.
            List<Long> orgIdList = storeResultVOS.parallelStream().filter(list -> list.getEPrescriptionService().equals(ConstantMerchant.ELECTRONIC_PRESCRIPTION_SERVICE.TELEMEDICINE_SUBSTITUTE) &&
                    isLong(list.getPrescriptionOrgCode())).map(s -> Long.parseLong(s.getPrescriptionOrgCode())).distinct().collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(orgIdList)) {
                List<StoreStatusByOrgIdDTO> storeStatusByOrgIdDTOS = storeManage.queryStoreCooperationList(orgIdList);
                // Keys the remote results by merchant id as a string so they can be matched
                // against each store's string prescription org code; for example merchant 1001
                // with code 2 gives "1001" -> 2. A store whose code is absent from the map gets a
                // null type. A code such as "0123" is queried as 123 but looked up as "0123", so
                // it also gets null.
                Map<String, Integer> collect = storeStatusByOrgIdDTOS.stream().collect(HashMap::new, (m,v)->m.put(v.getMerchantId()+"",v.getCode()),HashMap::putAll);
                // The terminal collect makes the peek run on every element, and that is what sets
                // the type on each StoreResultVO in place.
                storeResultVOS.stream().peek(s -> s.setPrescriptionOrgType(collect.get(s.getPrescriptionOrgCode()))).collect(Collectors.toList());
            }
        } catch (Exception e) {
            // Any failure while enriching is logged and swallowed. The page is still returned,
            // carrying whatever types were already set.
            logger.error("queryStoreInfoPage error",e);
        } finally {
            // Runs on success and on failure. PageInfo reads the total from the PageHelper page
            // list the mapper returned, so the total is the full match count, not the size of this
            // page.
            PageInfo page1 = new PageInfo(storeResultVOS);
            pageResult.setTotal((int) page1.getTotal());
            pageResult.setListObj(page1.getList());
        }

        logger.info("StoreManageImpl.queryStoreInfoList 查询结果:" + JSONObject.toJSONString(pageResult));
        return pageResult;

    }

    /**
     * Reports whether the string parses as a signed decimal long. "123" and "-5" give true. null,
     * "", "12a" and "9223372036854775808" (out of range) give false, because parseLong throws
     * NumberFormatException for each.
     */
    public static boolean isLong(String s) {
        try {
            Long.parseLong(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Loads one store and adds its warehouse id and name from the product service, keyed by the
     * store's org id. When no store matches it returns null and makes no remote call.
     */
    @Override
    public StoreResultVO queryStoreInfo(StoreRequestVO storeRequestVO) {
        StoreResultVO storeResultVO = storeMapper.queryStoreInfo(storeRequestVO);
        if (storeResultVO == null) {
            return null;
        }
        ImStoreWarehouseRelationVO imStoreWarehouseRelationVO = new ImStoreWarehouseRelationVO();
        imStoreWarehouseRelationVO.setStoreId(storeResultVO.getOrgId());
        InputDTO<ImStoreWarehouseRelationVO> inputDTO = new InputDTO<>();
        inputDTO.setData(imStoreWarehouseRelationVO);
        StockGetStoreWarehouseByStoreIdResponse warehouse = productFacade.getStoreWarehouseByStoreId(storeResultVO.getOrgId());

        storeResultVO.setWarehouseId(warehouse.getWarehouseId());
        storeResultVO.setWarehouseName(warehouse.getWarehouseName());
        return storeResultVO;
    }

    /**
     * Upserts the store row for the request's org id: an existing row is updated from the request,
     * otherwise a new row is inserted with storeStatus "1". The org name is written to the org
     * record only when a name was sent. The store update message goes out last, after all writes.
     */
    @Override
    public void addStoreInfoWithTx(StoreRequestVO storeRequestVO) {
        StoreRequestVO vo = new StoreRequestVO();
        vo.setOrgId(storeRequestVO.getOrgId());
        // Only the org id is set on this probe, so the count checks existence by org id alone,
        // whatever other filters the request carries.
        Long hasData = storeMapper.getCountStoreInfo(vo);
        StoreOrgInfoPO po = convertStoreVoToPo(storeRequestVO);
        logger.info("addStoreInfoWithTx 参数：" + JSONObject.toJSONString(storeRequestVO));
        if (null != hasData && hasData > 0) {
            storeMapper.updateStoreInfo(po);
        } else {
            po.setStoreStatus("1");
            storeMapper.addStoreInfo(po);
            logger.info("addStoreInfoWithTx 添加门店成功");
        }
        if (null != storeRequestVO.getOrgName()) {
            OrgInfoPO orgInfo = new OrgInfoPO();
            orgInfo.setOrgName(storeRequestVO.getOrgName());
            orgInfo.setId(storeRequestVO.getOrgId());
            orgInfoManage.updateOrgInfoWithTx(orgInfo);
        }
        addOrgContacts(storeRequestVO);
        SendMsgToTopic.sendUpdateStoreTopic(storeRequestVO.getOrgId());
    }

    /**
     * Builds a contact object from the request. Same-named properties are copied first; name,
     * telephone and email are then set from the contact fields, and the contact type is fixed to
     * "1".
     */
    private void addOrgContacts(StoreRequestVO po) {
        OrgContactsPO orgContactList = new OrgContactsPO();
        BeanUtils.copyProperties(po, orgContactList);
        orgContactList.setName(po.getContactName());
        orgContactList.setTelNo(po.getMobileNo());
        orgContactList.setEmail(po.getEmail());
        orgContactList.setContactsType("1");
    }

    /**
     * Shallow copy of same-named, type-compatible properties from the request onto a new store PO;
     * fields without a match stay null.
     */
    private StoreOrgInfoPO convertStoreVoToPo(StoreRequestVO vo) {
        StoreOrgInfoPO po = new StoreOrgInfoPO();
        BeanUtils.copyProperties(vo, po);
        return po;
    }


    /**
     * Creates a new org and its store record through OrgInfoService and returns the new org id.
     * When no merchant id is given, it is taken from the entity id of the nearest merchant node
     * above the given department, so departmentId must then be set.
     */
    @Override
    public Long addStoreOrgInfoWithTx(OrgInfoVO orgInfoVO) {
        if (orgInfoVO.getMerchantId() == null) {
            UDepartmentVO param = new UDepartmentVO();
            param.setId(orgInfoVO.getDepartmentId());
            UDepartmentPO nearlyMerchantNode = departmentService.getNearlyMerchantNode(param);
            orgInfoVO.setMerchantId(nearlyMerchantNode.getEntityId());
        }
        // Only the fields set here reach org creation; other values on the input are not passed
        // on.
        OrgInfoAddRequestVO vo = new OrgInfoAddRequestVO();
        vo.setOrgCode(orgInfoVO.getOrgCode());
        vo.setOrgName(orgInfoVO.getOrgName());
        vo.setOrgNameLan2(orgInfoVO.getOrgNameLan2());
        vo.setOrgType(orgInfoVO.getOrgType());
        vo.setStoreType(orgInfoVO.getStoreType());
        vo.setChannelCode(orgInfoVO.getChannelCode());
        vo.setMerchantId(orgInfoVO.getMerchantId());
        vo.setStoreOnlineType(orgInfoVO.getStoreOnlineType());
        vo.setDepartmentId(orgInfoVO.getDepartmentId());
        vo.setThirdOrgCode(orgInfoVO.getThirdOrgCode());
        vo.setOrgType(orgInfoVO.getOrgType());
        vo.setPrescriptionOrgCode(orgInfoVO.getPrescriptionOrgCode());
        vo.setThirdStoreCode(orgInfoVO.getThirdStoreCode());
        vo.setPriceCoefficient(orgInfoVO.getPriceCoefficient());
        vo.setSysSource(orgInfoVO.getSysSource());
        vo.setRxOrderFlag(orgInfoVO.getRxOrderFlag());
        vo.setNotRxOrderFlag(orgInfoVO.getNotRxOrderFlag());
        vo.setDataSource(orgInfoVO.getDataSource());
        vo.setWarehouseType(orgInfoVO.getWarehouseType());
        logger.info("添加org_info、store_org_info，参数：" + JSONObject.toJSONString(orgInfoVO));
        Long orgId = orgInfoManage.addOrgInfoWithTx(vo);
        logger.info("添加org_info、store_org_info成功,orgId = ：" + JSONObject.toJSONString(orgId));
        logger.info("添加门店成功");
        // Sends the update message with the id returned by the insert, so listeners learn of the
        // new store.
        SendMsgToTopic.sendUpdateStoreTopic(orgId);
        return orgId;
    }

    /**
     * Soft-deletes the org by setting isDeleted to 1 on the org record with the request's id. The
     * update message is sent only when an id was given.
     */
    @Override
    public void delStoreOrgInfoWithTx(StoreRequestVO storeRequestVO) {
        OrgInfoPO orgInfo = new OrgInfoPO();
        orgInfo.setId(storeRequestVO.getId());
        orgInfo.setIsDeleted(1);
        orgInfoManage.updateOrgInfoWithTx(orgInfo);
        if (null != storeRequestVO.getId()) {
            SendMsgToTopic.sendUpdateStoreTopic(storeRequestVO.getId());
        }
    }


    /**
     * Updates the org record, store record, merchant channel link and warehouse relation from one
     * request. Org fields are written only when at least one name is non-blank. The order flag
     * check, the store update and the update message run in every case.
     */
    @Override
    public void updateStoreInfoWithTx(StoreRequestVO storeRequestVO) {
        if (StringUtils.isNotBlank(storeRequestVO.getOrgName()) || StringUtils.isNotBlank(storeRequestVO.getOrgNameLan2())) {
            // With the flag set, a name already used by another org in the same company, data
            // source and merchant aborts the whole update with a business exception carrying that
            // org's id.
            if (storeRequestVO.isNameRepeatCheckFlag()) {
                OrgInfoVO oiv = new OrgInfoVO();
                oiv.setOrgName(storeRequestVO.getOrgName());
                oiv.setId(storeRequestVO.getId());
                oiv.setCompanyId(storeRequestVO.getCompanyId());
                oiv.setDataSource(storeRequestVO.getDataSource());
                oiv.setMerchantId(storeRequestVO.getMerchantId());
                List<OrgInfoVO> orgInfoVoList = orgInfoMapper.queryStoreCodeOrNameIsRepeat(oiv);
                if (CollectionUtils.isNotEmpty(orgInfoVoList))
                    throw OdyExceptionFactory
                            .businessException("010202", orgInfoVoList.get(0).getId());
            }

            OrgInfoPO orgInfo = new OrgInfoPO();
            orgInfo.setId(storeRequestVO.getOrgId());
            orgInfo.setOrgName(storeRequestVO.getOrgName());
            orgInfo.setOrgNameLan2(storeRequestVO.getOrgNameLan2());
            orgInfo.setThirdOrgCode(storeRequestVO.getThirdOrgCode());
            // Either normalises the prescription settings from the request, or, when told to
            // ignore them, reloads the stored prescription org code. In the second case the org
            // update below writes back the stored value instead of the request's.
            if (!storeRequestVO.isIgnorePrscriptionCodeFlag()) {
                updatePrescriptionConfig(storeRequestVO);
            } else {
                List<StoreQueryStoreStatusByOrgIdResponse> storeStatusByOrgId = storeMapper.getStoreStatusByOrgId(Arrays.asList(new Long[]{storeRequestVO.getOrgId()}));
                // An empty result or a null stored code leaves the code null.
                String prescriptionOrgCode = CollectionUtils.isNotEmpty(storeStatusByOrgId) && storeStatusByOrgId.get(0).getPrescriptionOrgCode() != null ? storeStatusByOrgId.get(0).getPrescriptionOrgCode().toString() : null;

                storeRequestVO.setPrescriptionOrgCode(prescriptionOrgCode);
            }

            orgInfo.setPrescriptionOrgCode(storeRequestVO.getPrescriptionOrgCode());
            orgInfo.setContactInformation(storeRequestVO.getContactInformation());
            orgInfoMapper.updateOrgInfo(orgInfo);
            // Keeps the department name in step with the new org name.
            departmentService.updateNameByOrgName(orgInfo.getId(), orgInfo.getOrgName());
        }
        // Runs before the store row is written, so if it throws, none of the store, channel or
        // warehouse changes below take place.
        orgInfoManage.checkStoreOrderFlagUnique(storeRequestVO.getRxOrderFlag(), storeRequestVO.getNotRxOrderFlag(), storeRequestVO.getOrgId());
        StoreOrgInfoPO storeOrgInfo = new StoreOrgInfoPO();
        // Copies every matching field, then sets orgId from the request's id. The following sets
        // restate the copied status, audit status and third store code.
        BeanUtils.copyProperties(storeRequestVO, storeOrgInfo);
        storeOrgInfo.setOrgId(storeRequestVO.getId());
        storeOrgInfo.setStoreStatus(storeRequestVO.getStoreStatus());
        storeOrgInfo.setAuditStatus(storeRequestVO.getAuditStatus());
        storeOrgInfo.setThirdStoreCode(storeRequestVO.getThirdStoreCode());

        storeMapper.updateStoreInfo(storeOrgInfo);

        // Unless the request sets skipNullField, a second mapper update, updateStoreInfoNullField,
        // runs on the same object.
        if (!storeRequestVO.isSkipNullField()) {
            storeMapper.updateStoreInfoNullField(storeOrgInfo);
        }

        // The merchant channel link for this org is rewritten to the single channel code with
        // status "0". This happens only when a non-blank channel code is sent.
        MerchantOrgChannelRelAddRequestVO merchantOrgChannelRelAddRequestVO = new MerchantOrgChannelRelAddRequestVO();
        merchantOrgChannelRelAddRequestVO.setOrgId(storeRequestVO.getOrgId());
        merchantOrgChannelRelAddRequestVO.setStatus("0");

        if (StringUtils.isNotBlank(storeRequestVO.getChannelCode())) {
            merchantOrgChannelRelAddRequestVO.setChannelCodes(Lists.newArrayList(storeRequestVO.getChannelCode()));
            merchantOrgChannelManage.modifyMerchantOrgChannelsWithTx(merchantOrgChannelRelAddRequestVO);
        }

        // Saves the merchant-store-warehouse link in the product service when a warehouse and a
        // channel are given. isNotEmpty here accepts a whitespace-only channel code that the
        // isNotBlank check above rejects.
        if (storeRequestVO.getWarehouseId() != null && StringUtils.isNotEmpty(storeRequestVO.getChannelCode())) {

            //保存商家门店仓库关系
            StockSaveStoreWarehouseRelationRequest data = new StockSaveStoreWarehouseRelationRequest();
            data.setMerchantId(storeRequestVO.getMerchantId());
            data.setStoreId(storeRequestVO.getOrgId());
            data.setStoreName(storeRequestVO.getOrgName());
            data.setStoreCode(storeRequestVO.getOrgCode());
            data.setChannelCode(storeRequestVO.getChannelCode());
            data.setWarehouseId(storeRequestVO.getWarehouseId());
            productFacade.saveStoreWarehouseRelation(data);
        }
        SendMsgToTopic.sendUpdateStoreTopic(storeRequestVO.getId());

    }

    /**
     * Counts first and runs the list query only when the count is positive. An empty result
     * therefore costs one query and returns an empty list with total 0.
     */
    @Override
    public PageResult<StoreOrgInfoOutDTO> queryStoreOrgPageInfo(StoreOrgInfoInDTO storeOrgInfoIn) {
        PageResult<StoreOrgInfoOutDTO> pageResult = new PageResult<>();
        // 先统计数量
        int total = storeMapper.queryStoreOrgPageCount(storeOrgInfoIn);
        List<StoreOrgInfoOutDTO> list = new ArrayList<StoreOrgInfoOutDTO>();
        // 总数大于0则分页查询
        if (total > 0) {
            list = storeMapper.queryStoreOrgPageInfo(storeOrgInfoIn);
        }
        pageResult.setListObj(list);
        pageResult.setTotal(total);
        return pageResult;
    }

    /**
     * Loads one store with its channels and enriches it. It adds channel names and modes from the
     * full channel list, a configured default logo when none is set, the timeType 2 business
     * calendar, and locale-matched store name and address.
     */
    @Override
    public StoreOrgInfoOutDTO queryStoreOrgInfoById(StoreOrgInfoInDTO storeOrgInfoIn) {
        StoreOrgInfoOutDTO storeOrgInfoOut = storeMapper.queryStoreOrgInfoById(storeOrgInfoIn);
        // The channel map is fetched before the null check, so this lookup runs even when no store
        // matches.
        Map<String, ChannelVO> map = channelManage.queryChannelList(new ChannelInDTO());
        if (null != storeOrgInfoOut) {
            for (ChannelInfoOutDTO channelInfoOutDTO : storeOrgInfoOut.getChannelInfoList()) {
                // Channels whose code is not in the channel list keep their stored name and mode.
                if (map.containsKey(channelInfoOutDTO.getChannelCode())) {
                    channelInfoOutDTO.setChannelName(map.get(channelInfoOutDTO.getChannelCode()).getChannelName());
                    channelInfoOutDTO.setChannelMode(map.get(channelInfoOutDTO.getChannelCode()).getChannelMode());
                }
            }
            if (StringUtils.isBlank(storeOrgInfoOut.getLogoUrl())) {
                // Falls back to the defaultStoreLogo page setting when the logo is blank.
                storeOrgInfoOut.setLogoUrl(pageInfoManager.getStringByKey("defaultStoreLogo"));
            }
            // 查询营业日历
            StoreCalendarVO calendarVO = new StoreCalendarVO();
            calendarVO.setTimeType(2L);
            calendarVO.setOrgId(storeOrgInfoOut.getStoreId());
            List<StoreCalendarVO> result = storeCalendarManage.queryStoreCalendarInfo(calendarVO);

            storeOrgInfoOut.setDistributionItemsOutDTOList(convertOutDTOList(result));

            Map<String, ChannelVO> channelMap = channelManage.queryChannelList(new ChannelInDTO());
            for (ChannelInfoOutDTO channel : storeOrgInfoOut.getChannelInfoList()) {
                if (channelMap.containsKey(channel.getChannelCode())) {
                    channel.setChannelMode(channelMap.get(channel.getChannelCode()).getChannelMode());
                }
            }

            // automatchLocale picks between the primary value and the second-language value, for
            // both name and address.
            storeOrgInfoOut.setStoreName(MtcLocaleUtils.automatchLocale(storeOrgInfoOut.getStoreName(), storeOrgInfoOut.getStoreNameLan2()));
            storeOrgInfoOut.setDetailAddress(MtcLocaleUtils.automatchLocale(storeOrgInfoOut.getDetailAddress(), storeOrgInfoOut.getDetailAddressLan2()));
        }
        return storeOrgInfoOut;
    }

    /**
     * Loads business calendars of the given timeType for many stores in one query and returns them
     * grouped by org id. For example, two rows for org 5 and one for org 7 give {5: two entries,
     * 7: one entry}. Stores without calendar rows are absent from the map, and an empty id list
     * returns an empty map without querying.
     */
    @Override
    public Map<Long, List<DistributionItemsOutDTO>> queryStoreCalendarInfoByOrgIds(List<Long> storeIdList, Long timeType) {
        Map<Long, List<DistributionItemsOutDTO>> result = Maps.newHashMap();
        if (CollectionUtils.isEmpty(storeIdList)) {
            return result;
        }
        StoreCalendarVO calendarVO = new StoreCalendarVO();
        calendarVO.setTimeType(timeType);
        calendarVO.setOrgIdList(storeIdList);
        List<StoreCalendarVO> storeCalendarList = storeCalendarManage.queryStoreCalendarInfo(calendarVO);
        if (CollectionUtils.isEmpty(storeCalendarList)) {
            return result;
        }
        Map<Long, List<StoreCalendarVO>> orgMap = storeCalendarList.stream().collect(Collectors.groupingBy(StoreCalendarVO::getOrgId));
        for (Map.Entry<Long, List<StoreCalendarVO>> entry : orgMap.entrySet()) {
            result.put(entry.getKey(), convertOutDTOList(entry.getValue()));
        }
        return result;
    }

    /**
     * Writes only the cs group id onto the store row for the given store id.
     */
    @Override
    public void updateStoreCsSettingByStoreId(StoreOrgInfoInDTO storeOrgInfoIn) {
        StoreOrgInfoPO storeOrgInfo = new StoreOrgInfoPO();
        storeOrgInfo.setOrgId(storeOrgInfoIn.getStoreId());
        storeOrgInfo.setCsTekGroupId(storeOrgInfoIn.getCsTekGroupId());
        storeMapper.updateStoreCsSetting(storeOrgInfo);
    }

    /**
     * Lists stores with their channels and sets a display name for store types "1" and "2"; other
     * or blank types leave the name unset. The total is the size of the returned list rather than
     * a separate count query.
     */
    @Override
    public PageResult<StoreOrgChannelOutDTO> queryStoreOrgChannelPage(StoreOrgChannelInDTO storeOrgChannelInDTO) {
        PageResult<StoreOrgChannelOutDTO> result = new PageResult<StoreOrgChannelOutDTO>();
        List<StoreOrgChannelOutDTO> list = storeMapper.queryStoreOrgChannelPage(storeOrgChannelInDTO);
        if (list.size() > 0) {
            for (StoreOrgChannelOutDTO storeOrgChannelOutDTO : list) {
                if (!StringUtil.isBlank(storeOrgChannelOutDTO.getStoreType())) {
                    if ("1".equals(storeOrgChannelOutDTO.getStoreType())) {
                        storeOrgChannelOutDTO.setStoreTypeName("加盟");
                    } else if ("2".equals(storeOrgChannelOutDTO.getStoreType())) {
                        storeOrgChannelOutDTO.setStoreTypeName("直营");
                    }
                }
            }
        }
        result.setListObj(list);
        result.setTotal(list.size());
        return result;
    }

    /**
     * Adds a terminal supplier binding to a store. It throws a business exception when the count
     * query, filtered by supplier code, outer store code, store id and the current company id from
     * SystemContext, finds any row. Otherwise it inserts the binding and then sends the update
     * message.
     */
    @Override
    public void addStoreTerminalSupplier(StoreTerminalSupplierVO storeTerminalSupplierVo) {
        StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo = new StoreTerminalSupplierRequestVo();
        storeTerminalSupplierRequestVo.setTerminalSupplierCode(storeTerminalSupplierVo.getTerminalSupplierCode());
        storeTerminalSupplierRequestVo.setOuterStoreCode(storeTerminalSupplierVo.getOuterStoreCode());
        storeTerminalSupplierRequestVo.setStoreId(storeTerminalSupplierVo.getStoreId());
        storeTerminalSupplierRequestVo.setCompanyId(SystemContext.getCompanyId());
        int count = storeMapper.queryStoreTerminalSupplierPageCount(storeTerminalSupplierRequestVo);
        if (count > 0) {
            throw OdyExceptionFactory.businessException("010107", new Object[0]);
        }
        addStoreTerminalSupplierWithTx(storeTerminalSupplierVo);
        SendMsgToTopic.sendUpdateStoreTopic(storeTerminalSupplierVo.getStoreId());
    }

    private void addStoreTerminalSupplierWithTx(StoreTerminalSupplierVO storeTerminalSupplierVo) {
        storeMapper.addStoreTerminalSupplierWithTx(storeTerminalSupplierVo);
    }

    /**
     * Pages terminal supplier rows. An itemsPerPage of 0 becomes 10000 and a currentPage of 0
     * becomes 1, set on the request itself, so a caller sending neither gets the first 10000 rows.
     * The list query runs only when the count is positive.
     */
    @Override
    public PageResult<StoreTerminalSupplierRequestVo> queryStoreTerminalSupplierPage(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        if (storeTerminalSupplierRequestVo.getItemsPerPage() == 0) {
            storeTerminalSupplierRequestVo.setItemsPerPage(Integer.valueOf(10000));
        }

        if (storeTerminalSupplierRequestVo.getCurrentPage() == 0) {
            storeTerminalSupplierRequestVo.setCurrentPage(Integer.valueOf(1));
        }

        PageResult<StoreTerminalSupplierRequestVo> pageResult = new PageResult<StoreTerminalSupplierRequestVo>();
        Integer count = Integer.valueOf(0);
        List<StoreTerminalSupplierRequestVo> list = new ArrayList<StoreTerminalSupplierRequestVo>();
        count = storeMapper.queryStoreTerminalSupplierPageCount(storeTerminalSupplierRequestVo);
        if (count > 0) {
            list = storeMapper.queryStoreTerminalSupplierPageList(storeTerminalSupplierRequestVo);
        }

        pageResult.setTotal(count);
        pageResult.setListObj(list);
        return pageResult;
    }

    /**
     * Requires both id and isAvailable, otherwise it throws a business exception. The outer store
     * code must not be used by another row of the same store before the update is written.
     */
    @Override
    public void updateStoreTerminalSupplier(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        if (null != storeTerminalSupplierRequestVo.getId() && null != storeTerminalSupplierRequestVo.getIsAvailable()) {
            checkSupplierOuterStoreCodeIsRepeat(storeTerminalSupplierRequestVo);
            updateStoreTerminalSupplierWithTx(storeTerminalSupplierRequestVo);
        } else {
            throw OdyExceptionFactory.businessException("010108", new Object[0]);
        }
    }

    /**
     * Runs the same mapper update as updateStoreTerminalSupplier but without its id or duplicate
     * checks, so the fields set on the request decide what changes.
     */
    @Override
    public void deleteStoreTerminalSupplier(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        updateStoreTerminalSupplierWithTx(storeTerminalSupplierRequestVo);
    }

    private void updateStoreTerminalSupplierWithTx(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        storeMapper.updateStoreTerminalSupplier(storeTerminalSupplierRequestVo);
    }

    /**
     * Reads up to ten rows with the same outer store code and store id. More than one match is a
     * conflict; a single match conflicts unless it is the row being edited. For example, editing
     * id 42 passes with matches [42] and throws with [17] or with [42, 17].
     */
    private void checkSupplierOuterStoreCodeIsRepeat(StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo) {
        StoreTerminalSupplierRequestVo queryParam = new StoreTerminalSupplierRequestVo();
        queryParam.setOuterStoreCode(storeTerminalSupplierRequestVo.getOuterStoreCode());
        queryParam.setStoreId(storeTerminalSupplierRequestVo.getStoreId());
        queryParam.setItemsPerPage(Integer.valueOf(10));
        queryParam.setCurrentPage(Integer.valueOf(1));
        List<StoreTerminalSupplierRequestVo> list = storeMapper.queryStoreTerminalSupplierPageList(queryParam);
        if (list.size() > 1) {
            throw OdyExceptionFactory.businessException("010109", new Object[0]);
        } else if (list.size() == 1 && !list.get(0).getId().equals(storeTerminalSupplierRequestVo.getId())) {
            throw OdyExceptionFactory.businessException("010109", new Object[0]);
        }
    }

    /**
     * Pages the stores a user is authorised for. It returns total 0 with a null list when the user
     * id or department ids are missing, or when the employee count for that user in those
     * departments is 0. Otherwise the authorised store ids come from the UserContainer store info
     * of the user, and paging is delegated to UserAuthManage.
     */
    @Override
    public PageResult<AuthStoreOutDTO> queryAuthUserAuthStorePage(AuthUserAuthStoreDTO authUserAuthStoreDto) {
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

        authStoreDTO.setAuthStoreIds(UserContainer.getStoreInfo(authUserAuthStoreDto.getUserId()).getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
        return userAuthManage.listAuthStoreByPage(authStoreDTO);
    }

    /**
     * Converts calendar VOs to output DTOs one to one, in input order. Each DTO gets a non-null
     * items list, which stays empty when the calendar has no items. Each item contributes only its
     * begin and end dates as strings. A null or empty input gives an empty list.
     */
    private List<DistributionItemsOutDTO> convertOutDTOList(List<StoreCalendarVO> result) {
        if (CollectionUtil.isBlank(result)) {
            return new ArrayList<>();
        }
        List<DistributionItemsOutDTO> outList = new ArrayList<>();
        for (StoreCalendarVO vo : result) {
            DistributionItemsOutDTO dto = new DistributionItemsOutDTO();
            outList.add(dto);
            dto.setItems(new ArrayList<>());
            dto.setType(vo.getType());
            dto.setWeek(vo.getWeek());
            dto.setBusinessState(vo.getBusinessState());
            if (CollectionUtil.isBlank(vo.getStoreCalendarItemsPOS())) {
                continue;
            }
            for (StoreCalendarItemsPO item : vo.getStoreCalendarItemsPOS()) {
                DistributionDayItemsOutDTO outItem = new DistributionDayItemsOutDTO();
                outItem.setBeginDateStr(item.getBeginDate());
                outItem.setEndDateStr(item.getEndDate());
                dto.getItems().add(outItem);
            }
        }
        return outList;
    }

    /**
     * Same count-then-list pattern as queryStoreOrgPageInfo, using the simple output DTO.
     */
    @Override
    public PageResult<StoreOrgInfoSimpleOutDTO> queryStoreOrgSimplePageInfo(StoreOrgInfoInDTO storeOrgInfoIn) {
        PageResult<StoreOrgInfoSimpleOutDTO> pageResult = new PageResult<>();
        // 先统计数量
        int total = storeMapper.queryStoreOrgSimplePageCount(storeOrgInfoIn);
        List<StoreOrgInfoSimpleOutDTO> list = new ArrayList<>();
        // 总数大于0则分页查询
        if (total > 0) {
            list = storeMapper.queryStoreOrgSimplePageInfo(storeOrgInfoIn);
        }
        pageResult.setListObj(list);
        pageResult.setTotal(total);
        return pageResult;
    }

    /**
     * Sets one storeStatus on every given store id in a single batch update, then clears a general
     * cache entry. Enabling ("1") is checked first. At least one of the stores must be found, and
     * no store's merchant may have that store's channel disabled; otherwise a business exception
     * stops the change before anything is written.
     */
    @Override
    public void updateStoreStatus(UpdateStoreStatusBo updateStoreStatusBo) {
        List<StoreOrgInfoPO> storeOrgInfoPos = Lists.newArrayList();

        if ("1".equals(updateStoreStatusBo.getStoreStatus())) {
            StoreOrgInfoInDTO storeOrgInfoInDTO = new StoreOrgInfoInDTO();
            storeOrgInfoInDTO.setStoreIds(updateStoreStatusBo.getStoreId());
            // The page size equals the number of ids, so one page can hold every requested store.
            storeOrgInfoInDTO.setItemsPerPage(updateStoreStatusBo.getStoreId().size());

            List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = storeMapper.queryStoreOrgPageInfo(storeOrgInfoInDTO);
            if (CollectionUtils.isEmpty(storeOrgInfoOutDTOS)) {
                throw OdyExceptionFactory.businessException("150000", "店铺不存在");
            }

            // Each pair uses the store's merchant id as orgId together with the store's channel
            // code, to match the merchant-level channel rows.
            List<OrgChannelPO> orgChannelPOList = storeOrgInfoOutDTOS.stream().map(outDTO -> {
                OrgChannelPO orgChannelPO = new OrgChannelPO();
                orgChannelPO.setOrgId(outDTO.getMerchantId());
                orgChannelPO.setChannelCode(outDTO.getChannelCode());
                return orgChannelPO;
            }).collect(Collectors.toList());
            List<OrgChannelPO> disableByOrgIdAndChannelCode = orgChannelMapper.getDisableByOrgIdAndChannelCode(orgChannelPOList);

            if (CollectionUtils.isNotEmpty(disableByOrgIdAndChannelCode)) {
                throw OdyExceptionFactory.businessException("150000", "请先为商家开启该渠道配置");
            }
        }

        updateStoreStatusBo.getStoreId().forEach(item -> {
            StoreOrgInfoPO storeOrgInfoPo = new StoreOrgInfoPO();
            storeOrgInfoPo.setStoreStatus(updateStoreStatusBo.getStoreStatus());
            storeOrgInfoPo.setOrgId(item);
            storeOrgInfoPos.add(storeOrgInfoPo);
        });
        // BU writes only the storeStatus field and matches rows by orgId; for ids [3, 8] and
        // status "0", both rows become "0".
        storeMapper.batchUpdate(new BU(storeOrgInfoPos, "storeStatus").eqField("orgId"));
        GeneralCacheBuilder generalCache = GeneralCacheBuilder.newBuilder();
        // Clears the general cache entry under the general_cache_merchant_store_ key after the
        // status write.
        generalCache.remove("general_cache_merchant_store_");
    }

    @Override
    public void changeStoreStatus(StoreRequestVO storeRequestVO) {
        storeMapper.changeStoreStatus(storeRequestVO);
    }

    /**
     * Syncs the stored cooperation status of prescription-enabled stores with the remote service.
     * Stores reported effective but stored as invalid are set valid, and stores reported not
     * effective but stored as valid are set invalid. Stores already in step are not touched. A
     * null or empty remote result only logs an error.
     */
    @Override
    public void queryStoreCooperation() {
        List<StoreCooperationResultVO> allowPrescriptionStoreList = storeMapper.queryAllowPrescriptionStoreList();
        if (CollectionUtils.isNotEmpty(allowPrescriptionStoreList)) {
            // The stores' prescription org codes serve as the merchant ids sent to the remote
            // service.
            List<Long> prescriptionOrgCodeList = allowPrescriptionStoreList.stream().map(StoreCooperationResultVO::getPrescriptionOrgCode).collect(Collectors.toList());
            StoreStatusResult storeStatusResult = storeClient.queryStateByMerchantIds(prescriptionOrgCodeList);
            if (storeStatusResult.getData() != null && storeStatusResult.getData().size() > 0) {
                List<StoreStatusByOrgIdDTO> data = storeStatusResult.getData();
                Set<Long> effectMerchantIds = data.stream().filter(mp -> mp.getStatus()).map(StoreStatusByOrgIdDTO::getMerchantId).collect(Collectors.toSet());
                Set<Long> notEffectMerchantIds = data.stream().filter(mp -> !mp.getStatus()).map(StoreStatusByOrgIdDTO::getMerchantId).collect(Collectors.toSet());
                List<Long> effectStoreIds = new ArrayList<>();
                List<Long> notEffectStoreIds = new ArrayList<>();
                //校验合作状态，如果合作状态没改，则无需更新
                for (StoreCooperationResultVO allowPrescriptionStore : allowPrescriptionStoreList) {
                    // For example, store 11 with code 500 stored as invalid, and 500 reported
                    // effective, goes to effectStoreIds. Store 12 with code 600 stored as valid,
                    // and 600 reported not effective, goes to notEffectStoreIds.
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
     * Logs and returns the remote data as received, which may be null.
     */
    @Override
    public List<StoreStatusByOrgIdDTO> queryStoreCooperationList(List<Long> longList) {

        logger.info("查询远程医疗合作参数{}", longList);
        StoreStatusResult storeStatusResult = storeClient.queryStateByMerchantIds(longList);
        logger.info("查询远程医疗合作结果{}", storeStatusResult.getData());
        return storeStatusResult.getData();
    }

    /**
     * Invalidated stores are handled first: their status is set invalid, and one undercarriage
     * request is sent for all of them. Validated stores then only get their status set. An empty
     * list skips its step.
     */
    @Override
    public void updateStoreCooperationWithTx(List<Long> effectStoreIds, List<Long> notEffectStoreIds, List<StoreCooperationResultVO> allowPrescriptionStoreList) {
        if (notEffectStoreIds.size() > 0) {
            logger.info("合作状态失效的店铺id{}", notEffectStoreIds);
            storeMapper.updateStoreStatus(notEffectStoreIds, StoreCooperationStatusEnum.STATUS_INVALID.getKey());
            ProductUndercarriageRequest undercarriageRequest = new ProductUndercarriageRequest();
            undercarriageRequest.setStoreIds(notEffectStoreIds);
            Map<Long, Map<String, String>> emailContentMap = new HashMap<>();
            for (StoreCooperationResultVO storeCooperationResultVO : allowPrescriptionStoreList) {
                // Email content (org name, org code, merchant email) is keyed by org id and built
                // only for stores in the invalidated list, taken from allowPrescriptionStoreList.
                if (notEffectStoreIds.contains(storeCooperationResultVO.getOrgId())) {
                    Map<String, String> contentMap = new HashMap<>();
                    contentMap.put("orgName", storeCooperationResultVO.getOrgName());
                    contentMap.put("orgCode", storeCooperationResultVO.getOrgCode());
                    contentMap.put("email", storeCooperationResultVO.getMerchantEmail());
                    emailContentMap.put(storeCooperationResultVO.getOrgId(), contentMap);
                }
            }
            undercarriageRequest.setEmailContentMap(emailContentMap);
            logger.info("下架合作失效的店铺的处方药商品开始{}", JSONObject.toJSONString(undercarriageRequest));
            //下架店铺中处方药商品
            SoaSdk.invoke(undercarriageRequest);
            logger.info("下架合作失效的店铺的处方药商品结束");
        }
        if (effectStoreIds.size() > 0) {
            logger.info("合作状态生效的店铺id{}", effectStoreIds);
            storeMapper.updateStoreStatus(effectStoreIds, StoreCooperationStatusEnum.STATUS_VALID.getKey());
        }
    }

    /**
     * Creates a new store by copying the store currentStoreId onto a new org id for the given
     * merchant and channel, then returns the new store's details. The merchant must have a
     * department, otherwise a business exception is thrown. Every later step reads the new id from
     * orgInfoPO, so the org insert must stay first and must write the generated key back.
     */
    @Override
    public StoreAddByOneStepResponse addStoreByOneStepWithTx(StoreAddByOneStepRequest data) {
        UDepartmentVO uDepartment = departmentService.get(new Q("id").eq("entityId",data.getMerchantId()));
        if(null == uDepartment) {
            throw OdyExceptionFactory.businessException("160074");
        }
        ChannelPO channelPO = channelMapper.get(new Q("channelCode", "channelMode").eq("channelCode", data.getChannelCode()));

        // Copies the source org row without its id and audit columns, so the insert below creates
        // a fresh row whose id is filled by the insert.
        OrgInfoPO orgInfoPO = orgInfoMapper.get(new Q().excludeSelectFields("id", "createUserIp", "createUserMac", "createTimeDb",
                "updateUserIp", "updateUserMac", "updateTimeDb", "createTime", "updateTime").eq("id", data.getCurrentStoreId()));
        orgInfoPO.setCreateUsername(data.getUserName());
        String currentDayStr = DateUtils.getCurrentDayStr("yyyyMMdd");
        // The new code is "MDT", then the current day formatted as yyyyMMdd, then six random
        // digits from PassWordUtils.
        orgInfoPO.setOrgCode("MDT"+currentDayStr+PassWordUtils.getRandomNum(6));
        orgInfoMapper.add(new InsertParam(orgInfoPO));

        //添加store_org_info信息
        StoreOrgInfoPO storeOrgInfo = storeMapper.getStoreOrgInfoPOByOrgId(data.getCurrentStoreId());
        // The source store row is repointed to the new org id and code, inserted, and then updated
        // with the same object.
        storeOrgInfo.setOrgId(orgInfoPO.getId());
        storeOrgInfo.setOrgCode(orgInfoPO.getOrgCode());
        storeOrgInfo.setThirdStoreCode(data.getThirdStoreCode());
        storeMapper.addStoreInfo(storeOrgInfo);
        storeMapper.updateStoreInfo(storeOrgInfo);
        logger.info("新增的机构ID为{}",storeOrgInfo.getId());

        //添加渠道信息
        OrgChannelPO orgChannel = new OrgChannelPO();
        // The org channel row for the new store is created with status "1" and org type "2".
        orgChannel.setOrgId(storeOrgInfo.getOrgId());
        orgChannel.setChannelCode(data.getChannelCode());
        orgChannel.setStatus("1");
        orgChannel.setOrgType("2");
        orgChannelMapper.addOrgChannel(orgChannel);

        //门店管理-关联到部门
        UDepartmentVO departmentParam = new UDepartmentVO();
        // Links the new org to the merchant's department as a store entity named after the copied
        // org name.
        departmentParam.setEntityType(DepartmentTypeEnum.STORE.getValue());
        departmentParam.setId(uDepartment.getId());
        departmentParam.setEntityId(orgInfoPO.getId());
        departmentParam.setEntityName(orgInfoPO.getOrgName());
        departmentService.relDepartmentToOrgWithTx(departmentParam);


        // Also enables the channel at merchant level, with status "1".
        MerchantOrgChannelAddRequestVO merchantOrgChannelAddRequestVO = new MerchantOrgChannelAddRequestVO();
        merchantOrgChannelAddRequestVO.setOrgId(data.getMerchantId());
        merchantOrgChannelAddRequestVO.setStatus("1");
        merchantOrgChannelAddRequestVO.setChannelCodes(Lists.newArrayList(data.getChannelCode()));
        merchantOrgChannelManage.batchAddMerchantOrgChannelWithTx(merchantOrgChannelAddRequestVO);

        //添加默认退货仓信息
        OrderReturnSettingDTO orderReturnSettingDTO = new OrderReturnSettingDTO();
        // The return setting is looked up for the source store. When one exists, its warehouse and
        // back flag are copied into a new setting for the new store.
        orderReturnSettingDTO.setOrgId(data.getCurrentStoreId());
        orderReturnSettingDTO.setCompanyId(SystemContext.getCompanyId());
        OrderReturnSettingPO orderReturnSettingPO = orderReturnSettingMapper.queryOrderReturnSettingByOrgId(orderReturnSettingDTO);

        if (orderReturnSettingPO != null){
            OrderReturnSettingDTO returnSettingDTO = new OrderReturnSettingDTO();
            returnSettingDTO.setWarehouseId(orderReturnSettingPO.getWarehouseId());
            returnSettingDTO.setBackFlag(orderReturnSettingPO.getBackFlag());
            returnSettingDTO.setCreateUserName(data.getUserName());
            returnSettingDTO.setOrgId(orgInfoPO.getId());
            returnSettingDTO.setCompanyId(SystemContext.getCompanyId());
            returnSettingDTO.setMerchantId(data.getMerchantId());
            orderReturnSettingMapper.addOrderReturnSetting(returnSettingDTO);
        }

        //复制店铺终端供应商数据
        StoreTerminalSupplierRequestVo storeTerminalSupplierRequestVo = new StoreTerminalSupplierRequestVo();
        // No page values are set, so queryStoreTerminalSupplierPage returns page 1 of up to 10000
        // supplier rows of the source store in the current company.
        storeTerminalSupplierRequestVo.setCompanyId(SystemContext.getCompanyId());
        storeTerminalSupplierRequestVo.setStoreId(data.getCurrentStoreId());
        List<StoreTerminalSupplierRequestVo> supplierRequestList = queryStoreTerminalSupplierPage(storeTerminalSupplierRequestVo).getListObj();
        if (CollectionUtils.isNotEmpty(supplierRequestList)){
            supplierRequestList.forEach(supplier -> {
                StoreTerminalSupplierVO storeTerminalSupplierVO =new StoreTerminalSupplierVO();
                // The store id 0 set here is replaced by the new org id a few lines below, before
                // the insert.
                storeTerminalSupplierVO.setStoreId(0L);
                storeTerminalSupplierVO.setTerminalSupplierCode(supplier.getTerminalSupplierCode());
                storeTerminalSupplierVO.setTerminalSupplierName(supplier.getTerminalSupplierName());
                storeTerminalSupplierVO.setOuterStoreCode(supplier.getOuterStoreCode());
                storeTerminalSupplierVO.setRemarks(supplier.getRemarks());
                storeTerminalSupplierVO.setCreateUsername(data.getUserName());
                storeTerminalSupplierVO.setCompanyId(supplier.getCompanyId());
                storeTerminalSupplierVO.setStoreId(orgInfoPO.getId());
                addStoreTerminalSupplierWithTx(storeTerminalSupplierVO);
            });
        }

        // Addresses and the business calendar are copied only when the channel's mode is "O+O";
        // any other or missing mode skips both.
        if (channelPO != null && StringUtils.isNotBlank(channelPO.getChannelMode())){
            if ("O+O".equals(channelPO.getChannelMode())){
                // Address rows are re-read without id or audit columns, repointed to the new org
                // and creator, and inserted as one batch.
                List<OrgAddressPO> orgAddressList = orgAddressMapper.list(new Q().excludeSelectFields("id", "createUserIp", "createUserMac", "createTimeDb",
                        "updateUserIp", "updateUserMac", "updateTimeDb", "createTime", "updateTime").eq("orgId",data.getCurrentStoreId()));
                if (CollectionUtils.isNotEmpty(orgAddressList)){
                    orgAddressList.forEach(address -> {
                        address.setCreateUsername(data.getUserName());
                        address.setOrgId(orgInfoPO.getId());
                    });
                    orgAddressMapper.batchAdd(new BatchInsertParam(orgAddressList));
                }

                //复制营业日历
                copyStoreCalendar(data,orgInfoPO.getId());
            }
        }
        // Asks the product service to copy the source store's qualifications to the new store.
        StoreQualificationCopyRequest storeQualificationCopyRequest = new StoreQualificationCopyRequest();
        storeQualificationCopyRequest.setCurrentStoreId(data.getCurrentStoreId());
        storeQualificationCopyRequest.setMerchantId(data.getMerchantId());
        storeQualificationCopyRequest.setStoreId(orgInfoPO.getId());
        SoaSdk.invoke(storeQualificationCopyRequest);
        // The response is read back from the stored rows of the new store.
        return getStoreResponseByStoreId(orgInfoPO.getId(),data.getChannelCode());
    }

    /**
     * Copies every calendar of the source store, with its items, to orgId. Calendars are read with
     * their ids so their items can be matched, but businessState is excluded. Each calendar and
     * each item gets a new id from SEQUtil.getUUID, and each item is pointed at its new calendar.
     */
    private void copyStoreCalendar(StoreAddByOneStepRequest data, Long orgId) {
        //复制营业日历
        List<StoreCalendarPO> calendarList = storeCalendarMapper.list(new Q(new Q().excludeSelectFields("createUserIp", "createUserMac", "createTimeDb",
                "updateUserIp", "updateUserMac", "updateTimeDb", "createTime", "updateTime", "businessState")
                .eq("orgId", data.getCurrentStoreId())));
        if (CollectionUtils.isNotEmpty(calendarList)){
            StoreCalendarItemsVO storeCalendarItemsVO = new StoreCalendarItemsVO();
            storeCalendarItemsVO.setStoreCalendarIdList(calendarList.stream().map(StoreCalendarPO::getId).collect(Collectors.toList()));
            List<StoreCalendarItemsPO> calendarItemList = storeCalendarMapper.queryStoreCalendarItemsInfo(storeCalendarItemsVO);
            // Groups items by their old calendar id; for example items of calendars 10 and 11 give
            // {10: [...], 11: [...]}.
            Map<Long, List<StoreCalendarItemsPO>> calendarItemMap = calendarItemList.stream().collect(Collectors.groupingBy(StoreCalendarItemsPO::getStoreCalendarId));
            calendarList.forEach(calendar -> {
                // The old id must be captured before setId overwrites it, or the item lookup below
                // would find nothing.
                Long oldCalendarId = calendar.getId();
                calendar.setId(SEQUtil.getUUID());
                calendar.setOrgId(orgId);
                calendar.setCreateUsername(data.getUserName());
                // The calendar is inserted with its new id before its items reference that id.
                storeCalendarMapper.addStoreCalendarInfo(calendar);
                if (calendarItemMap.containsKey(oldCalendarId)){
                    List<StoreCalendarItemsPO> storeCalendarItemsPOS = calendarItemMap.get(oldCalendarId);
                    storeCalendarItemsPOS.forEach(calendarItem -> {
                        calendarItem.setId(SEQUtil.getUUID());
                        calendarItem.setCreateUsername(data.getUserName());
                        calendarItem.setStoreCalendarId(calendar.getId());
                        storeCalendarMapper.addStoreCalendarItemInfo(calendarItem);
                    });
                }
            });
        }
    }

    /**
     * Builds response calendar entries from the timeType 1 calendars of orgId. Each entry carries
     * week and type, plus a copied item list when it has items; calendars without items leave
     * itemsList unset.
     */
    private List<StoreAddByOneStepResponse.StoreCalendarDTO> getCalendarByOrgId(Long orgId) {
        List<StoreAddByOneStepResponse.StoreCalendarDTO> storeCalendarList = new ArrayList<>();
        List<StoreCalendarPO> calendarNewList = storeCalendarMapper.list(new Q().selects("week", "type","id").eq("orgId",orgId).eq("timeType",1));
        if (CollectionUtils.isNotEmpty(calendarNewList)){
            StoreCalendarItemsVO storeCalendarItemSearch = new StoreCalendarItemsVO();
            storeCalendarItemSearch.setStoreCalendarIdList(calendarNewList.stream().map(StoreCalendarPO::getId).collect(Collectors.toList()));
            List<StoreCalendarItemsPO> calendarItemList = storeCalendarMapper.queryStoreCalendarItemsInfo(storeCalendarItemSearch);
            Map<Long, List<StoreCalendarItemsPO>> calendarItemMap = calendarItemList.stream().collect(Collectors.groupingBy(StoreCalendarItemsPO::getStoreCalendarId));
            for (StoreCalendarPO storeCalendarPO : calendarNewList) {
                StoreAddByOneStepResponse.StoreCalendarDTO storeCalendarDTO = new StoreAddByOneStepResponse.StoreCalendarDTO();
                storeCalendarDTO.setType(storeCalendarPO.getType());
                // The week is converted to Integer, and a null week stays null.
                storeCalendarDTO.setWeek(storeCalendarPO.getWeek() != null ? Integer.valueOf(storeCalendarPO.getWeek().intValue()) : null);
                if (calendarItemMap.containsKey(storeCalendarPO.getId())){
                    List<StoreCalendarItemsPO> storeCalendarItemsPOS = calendarItemMap.get(storeCalendarPO.getId());
                    storeCalendarDTO.setItemsList(com.calvatro.util.BeanUtils.copyList(storeCalendarItemsPOS,StoreAddByOneStepResponse.StoreCalendarItemsDTO.class));
                }
                storeCalendarList.add(storeCalendarDTO);
            }
        }
        return storeCalendarList;
    }

    /**
     * Assembles the one-step response from the store row, the org name and the timeType 1
     * calendar. channelCode is echoed from the argument, not read from storage.
     */
    @Override
    public StoreAddByOneStepResponse getStoreResponseByStoreId(Long storeId,String channelCode) {
        StoreAddByOneStepResponse response = new StoreAddByOneStepResponse();
        StoreOrgInfoPO storeOrgInfo = storeMapper.getStoreOrgInfoPOByOrgId(storeId);
        OrgInfoPO orgInfoPO = orgInfoMapper.get(new Q().selects("id", "orgName").eq("id", storeId));

        response.setStoreId(storeId);
        response.setStoreName(orgInfoPO.getOrgName());
        response.setMerchantId(storeOrgInfo.getMerchantId());
        response.setChannelCode(channelCode);
        response.setThirdStoreCode(storeOrgInfo.getThirdStoreCode());
        response.setStoreType(storeOrgInfo.getStoreType());
        response.setContactName(storeOrgInfo.getContactName());
        response.setMobileNo(storeOrgInfo.getMobileNo());
        response.setBusinessState(storeOrgInfo.getBusinessState());
        response.setStoreStatus(storeOrgInfo.getStoreStatus());
        response.setPriceCoefficient(storeOrgInfo.getPriceCoefficient());
        response.setStoreCalendarList(getCalendarByOrgId(storeId));
        return response;
    }

    @Override
    public void batchAddWithTx(ElectronicPrescriptionInputVO dataImportItems) {
        storeMapper.updateElectronicPrescription(dataImportItems);
    }

    @Override
    public Boolean queryStoreExistence(String orgCode) {
        return storeMapper.queryStoreExistence(orgCode);
    }

    /**
     * Pushes a merchant's contact, name and third org code onto every org and store row of that
     * merchant. It does nothing unless syncing is requested and a merchant id is given, or when
     * the merchant has no stores.
     */
    @Override
    public void syncStoreOrgInfoWithTx(MerchantThirdInfoInDTO dto) {
        if(!dto.isSyncStoreOrgInfo() || dto.getMerchantId() == null){
            return ;
        }

        List<StoreOrgInfoPO> list = storeMapper.list(new QueryParam().selects("id", "org_id").eq("merchant_id", dto.getMerchantId()));
        if(CollectionUtils.isEmpty(list)){
            return ;
        }
        // The org ids of all the merchant's stores drive both updates below through an IN filter.
        List<Long> orgIdList = list.stream().map(StoreOrgInfoPO::getOrgId).collect(Collectors.toList());
        OrgInfoPO orgInfoPO = new OrgInfoPO();
        orgInfoPO.setContactInformation(dto.getContactInformation());
        orgInfoPO.setOrgName(dto.getOrgName());
        orgInfoPO.setThirdOrgCode(dto.getThirdOrgCode());
        orgInfoMapper.update(new UpdateParam(orgInfoPO, true).in("id",orgIdList));

        StoreOrgInfoPO storeOrgInfoPO = new StoreOrgInfoPO();
        storeOrgInfoPO.setContactName(dto.getContactName());
        storeOrgInfoPO.setContactMobileNo(dto.getMobileNo());
        storeOrgInfoPO.setDetailAddress(dto.getContactDetailAddress());
        // Region codes arrive as strings: "310000" becomes 310000L and a blank code becomes null.
        // A non-numeric code makes Long.parseLong throw NumberFormatException, which happens after
        // the org rows were already updated.
        storeOrgInfoPO.setProvinceCode(StringUtils.isNotBlank(dto.getContactProvinceCode()) ? Long.valueOf(Long.parseLong(dto.getContactProvinceCode())) : null);
        storeOrgInfoPO.setCityCode(StringUtils.isNotBlank(dto.getContactCityCode()) ? Long.valueOf(Long.parseLong(dto.getContactCityCode())) : null);
        storeOrgInfoPO.setRegionCode(StringUtils.isNotBlank(dto.getContactRegionCode()) ? Long.valueOf(Long.parseLong(dto.getContactRegionCode())) : null);
        storeOrgInfoPO.setLogoUrl(dto.getLogoUrl());
        storeOrgInfoPO.setLatitude(dto.getLatitude());
        storeOrgInfoPO.setLongitude(dto.getLongitude());
        storeOrgInfoPO.setContactInformation(dto.getContactInformation());
        // The contact province, city and region mirror the codes parsed above.
        storeOrgInfoPO.setContactProvinceCode(storeOrgInfoPO.getProvinceCode());
        storeOrgInfoPO.setContactCityCode(storeOrgInfoPO.getCityCode());
        storeOrgInfoPO.setContactRegionCode(storeOrgInfoPO.getRegionCode());
        storeOrgInfoPO.setContactDetailAddress(dto.getContactDetailAddress());

        storeMapper.update(new UpdateParam(storeOrgInfoPO, true).in("org_id", orgIdList));
    }

    /**
     * Sets the warehouse type on the store row matched by org id, syncs the same value to the
     * product service and sends the update message. It returns the affected row count; the remote
     * call and the message still run when that count is 0.
     */
    @Override
    public Integer updateWarehouseType(OrgInfoVO orgInfoVO) {
        int i = storeMapper.updateField(new UF("warehouseType", orgInfoVO.getWarehouseType()).eq("orgId", orgInfoVO.getOrgId()));
        ProductWarehouseTypeSyncRequest productWarehouseTypeSyncRequest = new ProductWarehouseTypeSyncRequest();
        productWarehouseTypeSyncRequest.setStoreId(orgInfoVO.getOrgId());
        productWarehouseTypeSyncRequest.setWarehouseType(orgInfoVO.getWarehouseType());
        SoaSdk.invoke(productWarehouseTypeSyncRequest);
        SendMsgToTopic.sendUpdateStoreTopic(orgInfoVO.getOrgId());
        return i;
    }

    /**
     * Copies the merchant's contact name, mobile, email and contact information onto one store.
     * Missing input or an unknown merchant is logged and ignored rather than thrown.
     */
    @Override
    public void updateStoreInfoByMerchant(OrgInfoVO orgInfoVO) {
        if(orgInfoVO == null || orgInfoVO.getOrgId() == null || orgInfoVO.getMerchantId() == null){
            logger.info("根据商家信息更新到店铺,参数无效{}",JSONObject.toJSONString(orgInfoVO));
            return ;
        }
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfoResultVO = merchantOrgInfoMapper.queryMerchantOrgBaseInfoByOrgId(orgInfoVO.getMerchantId());
        if(merchantOrgBaseInfoResultVO == null){
            logger.info("根据商家信息更新到店铺,商家ID无效{}",orgInfoVO.getMerchantId());
            return ;
        }
        StoreOrgInfoPO storeOrgInfoPO = new StoreOrgInfoPO();
        storeOrgInfoPO.setContactName(merchantOrgBaseInfoResultVO.getContactName());
        storeOrgInfoPO.setMobileNo(merchantOrgBaseInfoResultVO.getMobileNo());
        storeOrgInfoPO.setEmail(merchantOrgBaseInfoResultVO.getEmail());
        storeOrgInfoPO.setContactInformation(merchantOrgBaseInfoResultVO.getContactInformation());
        storeOrgInfoPO.setOrgId(orgInfoVO.getOrgId());
        storeMapper.updateStoreInfo(storeOrgInfoPO);
    }

    /**
     * Updates the prescription and order settings of one store; a null request or org id raises a
     * business exception. The prescription settings are normalised first, so the org row stores
     * the adjusted prescription org code.
     */
    @Override
    public void updateStoreBusinessInfoWithTx(StoreRequestVO storeRequestVO) {
        if(storeRequestVO == null || storeRequestVO.getOrgId() == null){
            throw OdyExceptionFactory
                    .businessException("150000", "参数异常");
        }
        OrgInfoPO orgInfo = new OrgInfoPO();
        orgInfo.setId(storeRequestVO.getOrgId());
        //处理电子处方配置
        updatePrescriptionConfig(storeRequestVO);
        orgInfo.setPrescriptionOrgCode(storeRequestVO.getPrescriptionOrgCode());
        orgInfo.setContactInformation(storeRequestVO.getContactInformation());
        orgInfoMapper.updateOrgInfo(orgInfo);
        orgInfoManage.checkStoreOrderFlagUnique(storeRequestVO.getRxOrderFlag(), storeRequestVO.getNotRxOrderFlag(), storeRequestVO.getOrgId());
        // Only these fields are set on the store update: source, order flags, audit status and
        // prescription settings.
        StoreOrgInfoPO storeOrgInfo = new StoreOrgInfoPO();
        storeOrgInfo.setSysSource(storeRequestVO.getSysSource());
        storeOrgInfo.setOrgId(storeRequestVO.getOrgId());
        storeOrgInfo.setRxOrderFlag(storeRequestVO.getRxOrderFlag());
        storeOrgInfo.setNotRxOrderFlag(storeRequestVO.getNotRxOrderFlag());
        storeOrgInfo.setAuditStatus(storeRequestVO.getAuditStatus());
        storeOrgInfo.setAllowPrescription(storeRequestVO.getAllowPrescription());
        storeOrgInfo.setEPrescriptionService(storeRequestVO.getEPrescriptionService());
        storeMapper.updateStoreInfo(storeOrgInfo);
        SendMsgToTopic.sendUpdateStoreTopic(storeRequestVO.getOrgId());
    }

    /**
     * Normalises prescription settings in place on the request. When prescriptions are allowed
     * (non-null and not 0), a missing or 0 service defaults to 3 for channel codes 110001 and
     * 110003 and to 1 otherwise, and the prescription org code is kept only when the service is 3.
     * An allowed value of 0 clears the code, sets the service to 0 and sends an undercarriage
     * request for the store with the merchant's contact email. A null allowed value changes
     * nothing.
     */
    private void updatePrescriptionConfig(StoreRequestVO storeRequestVO) {
        if (storeRequestVO.getAllowPrescription() != null && (storeRequestVO.getAllowPrescription().compareTo(0) != 0)) {
            if (storeRequestVO.getEPrescriptionService() == null || storeRequestVO.getEPrescriptionService().compareTo(0) == 0) {
                // For example, allowed 1 with no service and channel 110003 gives service 3 and
                // keeps the code, while allowed 1 with service 2 clears the code.
                if (Arrays.asList("110001", "110003").contains(storeRequestVO.getChannelCode())) {
                    storeRequestVO.setEPrescriptionService(3);
                } else {
                    storeRequestVO.setEPrescriptionService(1);
                }
            }
            if (storeRequestVO.getEPrescriptionService() == null || storeRequestVO.getEPrescriptionService().compareTo(3) != 0) {
                storeRequestVO.setPrescriptionOrgCode(null);
            }
        } else if (storeRequestVO.getAllowPrescription() != null) {
            storeRequestVO.setPrescriptionOrgCode(null);
            storeRequestVO.setEPrescriptionService(0);
            //下架店铺中处方药商品
            ProductUndercarriageRequest undercarriageRequest = new ProductUndercarriageRequest();
            undercarriageRequest.setStoreIds(Arrays.asList(storeRequestVO.getOrgId()));
            // The merchant's contact email is looked up by the request's merchant id for the email
            // content.
            MerchantOrgInfoPO merchantOrgInfoPO = merchantOrgInfoMapper.getForEntity(new EQ(MerchantOrgInfoPO.class).selects("orgId", "contactEmail").eq("orgId", storeRequestVO.getMerchantId()));
            Map<Long, Map<String, String>> emailContentMap = new HashMap<>();
            Map<String, String> contentMap = new HashMap<>();
            contentMap.put("orgName", storeRequestVO.getOrgName());
            contentMap.put("orgCode", storeRequestVO.getOrgCode());
            contentMap.put("email", merchantOrgInfoPO.getContactEmail());
            emailContentMap.put(storeRequestVO.getId(), contentMap);
            undercarriageRequest.setEmailContentMap(emailContentMap);
            SoaSdk.invoke(undercarriageRequest);
        }
    }

    /**
     * Writes the medical insurance settings of one store. A status of 0 forces overall, personal
     * and both pay types to 0 and the system code to null; any other status takes the request's
     * values. A null request or org id raises a business exception.
     */
    @Override
    public void updateMedicalInsuranceInfo(StoreRequestVO storeRequestVO) {
        if (storeRequestVO == null || storeRequestVO.getOrgId() == null) {
            throw OdyExceptionFactory
                    .businessException("150000", "参数异常");
        }
        StoreOrgInfoPO storeOrgInfo = new StoreOrgInfoPO();
        storeOrgInfo.setMedicalInsuranceStatus(storeRequestVO.getMedicalInsuranceStatus());
        storeOrgInfo.setMedicalInsuranceSysCode(storeRequestVO.getMedicalInsuranceStatus() == 0 ? null : storeRequestVO.getMedicalInsuranceSysCode());
        storeOrgInfo.setMedicalInsuranceOverall(storeRequestVO.getMedicalInsuranceStatus() == 0 ? 0 : storeRequestVO.getMedicalInsuranceOverall());
        storeOrgInfo.setMedicalInsurancePersonal(storeRequestVO.getMedicalInsuranceStatus() == 0 ? 0 : storeRequestVO.getMedicalInsurancePersonal());
        storeOrgInfo.setMedicalInsuranceOnlinePayType(storeRequestVO.getMedicalInsuranceStatus() == 0 ? 0 : storeRequestVO.getMedicalInsuranceOnlinePayType());
        storeOrgInfo.setMedicalInsuranceOfflinePayType(storeRequestVO.getMedicalInsuranceStatus() == 0 ? 0 : storeRequestVO.getMedicalInsuranceOfflinePayType());
        storeOrgInfo.setOrgId(storeRequestVO.getOrgId());
        storeMapper.updateStoreInfo(storeOrgInfo);
        // When the system code ends up null, a single-field update sets the
        // medical_insurance_sys_code column to null explicitly, after the general update.
        if (storeOrgInfo.getMedicalInsuranceSysCode() == null) {
            storeMapper.updateField(new UpdateFieldParam("medical_insurance_sys_code", null).eq("orgId", storeRequestVO.getOrgId()));
        }
        SendMsgToTopic.sendUpdateStoreTopic(storeRequestVO.getOrgId());
    }

}
