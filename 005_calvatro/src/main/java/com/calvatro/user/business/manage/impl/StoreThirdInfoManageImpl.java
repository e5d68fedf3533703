/*
 * Creates or updates a store pushed from a third-party system for a merchant and sales channel,
 * then pushes the store's price coefficient to the product service. saveStoreWithTx first checks
 * the input, the channel code and the merchant. It then either reuses an existing store id or
 * creates a new store org and binds the channel to the merchant. Next it writes the return
 * address, channel status, store details and business calendar, each built by a private assembly
 * helper from the inbound DTO. The DTO is changed along the way (store id, third org code, and on
 * creation the store name), and later steps read those changed values, so the order of steps
 * matters. The isInitData flag set while resolving the store decides insert or update for the
 * address and is passed on to the calendar service.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantOrgAddressManage;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.StoreCalendarManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.StoreThirdInfoManage;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.StoreCalendarDTO;
import com.calvatro.user.model.dto.StoreCalendarItemsDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.vo.MerchantOrgAddressAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.StoreCalendarRequestVO;
import com.calvatro.user.model.vo.StoreCalendarVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import ody.soa.ouser.request.ChangeStorePriceRequest;
import ody.soa.product.SyncProductInfoService;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreThirdInfoManageImpl implements StoreThirdInfoManage {

    private static final Logger logger = LoggerFactory.getLogger(StoreThirdInfoManageImpl.class);

    @Autowired
    private DepartmentService departmentService;
    @Autowired
    private StoreManage storeManage;
    @Autowired
    private StoreCalendarManage storeCalendarManage;
    @Autowired
    private MerchantOrgAddressManage merchantOrgAddressManage;
    @Autowired
    private MerchantOrgChannelManage merchantOrgChannelManage;

    @Autowired
    private OrgInfoService orgInfoService;
    @Autowired
    private ChannelMapper channelMapper;
    @Resource
    private SyncProductInfoService syncProductInfoService;

    @Override
    public Long saveStoreWithTx(StoreThirdInfoInDTO dto) {
        // Store name, merchant id and channel code are mandatory; a blank name or channel code, or
        // a null merchant id, fails before any lookup or write.
        if (StringUtils.isBlank(dto.getStoreName()) || null == dto.getMerchantId() || StringUtils.isBlank(dto.getChannelCode())) {
            throw OdyExceptionFactory.businessException("105028");
        }
        //校验渠道代码
        Integer count = channelMapper.count(new Q("id").eq("channelCode", dto.getChannelCode()));
        // The channel code must match at least one channel row; the query selects only the id
        // column.
        if (count <= 0) {
            throw OdyExceptionFactory.businessException("180925");
        }
        //查询商家的第三方机构编码
        OrgInfoVO merchantOrgInfoVO = orgInfoService.getById(dto.getMerchantId());
        if (null == merchantOrgInfoVO) {
            throw OdyExceptionFactory.businessException("160033");
        }
        // Copied onto the DTO so that assemblyOrgInfoVO stamps the merchant's third-party org code
        // on a newly created store.
        dto.setThirdOrgCode(merchantOrgInfoVO.getThirdOrgCode());
        //默认 0-已存在
        int isInitData = 0;
        //如果第三方没有门店id,先去查是否已经存在
        if (null == dto.getStoreId()) {
            // isInitData stays 0 when the caller gave a storeId or a matching store is found here;
            // it becomes 1 only when a new store org is created in this branch.
            Long voId = orgInfoService.getVoId(dto);
            if (voId != null) {
                //已存在，更新
                logger.info("门店新增数据已存在id:{}", voId);
                dto.setStoreId(voId);
            } else {
                //不存在，新增
                logger.info("门店新增数据不存在");
                // 1-不存在
                isInitData = 1;
                // A new store must hang under the merchant's department, looked up by entityId
                // equal to the merchant id; if none is found the call aborts before anything is
                // written.
                UDepartmentVO uDepartment = departmentService.get(new Q("id").eq("entityId", dto.getMerchantId()));
                if (null == uDepartment) {
                    throw OdyExceptionFactory.businessException("160074");
                }
                OrgInfoVO orgInfoVO = assemblyOrgInfoVO(uDepartment.getId(), dto);
                // The generated org id becomes the store id that every later step uses, including
                // the returned value.
                long orgId = storeManage.addStoreOrgInfoWithTx(orgInfoVO);
                dto.setStoreId(orgId);
                // The name has already gone into the new org record; blanking it here means the
                // later store update is built with an empty name.
                dto.setStoreName("");
                //商家渠道
                MerchantOrgChannelAddRequestVO merchantOrgChannelAddRequestVO = new MerchantOrgChannelAddRequestVO();
                // The channel binding goes on the merchant org, not the new store, with status
                // "1".
                merchantOrgChannelAddRequestVO.setOrgId(dto.getMerchantId());
                merchantOrgChannelAddRequestVO.setStatus("1");
                merchantOrgChannelAddRequestVO.setChannelCodes(Lists.newArrayList(dto.getChannelCode()));
                merchantOrgChannelManage.batchAddMerchantOrgChannelWithTx(merchantOrgChannelAddRequestVO);
            }
        }
        //退货地址
        MerchantOrgAddressAddRequestVO merchantOrgAddressAddRequestVO = assemblyMerchantOrgAddressAddRequestVO(dto);
        // Null when the DTO has no return addresses and any of province, city or region is
        // missing; then no address is written.
        if (merchantOrgAddressAddRequestVO != null) {
            // A freshly created store gets its address inserted; an existing store has its default
            // address updated instead.
            if (isInitData == 1) {
                //新增
                merchantOrgAddressManage.addMerchantOrgAddressWithTx(merchantOrgAddressAddRequestVO);
            } else {
                //更新
                merchantOrgAddressManage.updateDefaultOrgAddressWithTx(merchantOrgAddressAddRequestVO);
            }
        }
        //关闭/开启渠道
        if (StringUtils.isNotBlank(dto.getStoreStatus()) && StringUtils.isNotBlank(dto.getChannelCode())) {
            // Runs only when a store status is given.
            merchantOrgChannelManage.updateMerchantChannelWithTx(dto);
        }
        //门店信息
        StoreRequestVO storeRequestVO = assemblyStoreRequestVO(dto);
        // Runs on every path, including a store created moments earlier, so contact, region,
        // coordinates and coefficient are always written through the update.
        storeManage.updateStoreInfoWithTx(storeRequestVO);
        //营业日历
        if (CollectionUtils.isNotEmpty(dto.getStoreCalendarList())) {
            // The business state comes from the assembled store request, so its default of 1
            // applies when the DTO gives none; a null or empty calendar list skips this step.
            StoreCalendarRequestVO storeCalendarRequest = assemblyStoreCalendarRequest(isInitData, dto.getStoreId(), storeRequestVO.getBusinessState(), dto.getStoreCalendarList());
            storeCalendarManage.saveStoreCalendarWithTx(storeCalendarRequest);
        }

        //同步价格系数
        InputDTO<ChangeStorePriceRequest> inputDTOMdt = new InputDTO<>();
        ChangeStorePriceRequest changeStorePriceRequest = new ChangeStorePriceRequest();
        changeStorePriceRequest.setStoreId(dto.getStoreId());
        // The raw DTO coefficient is sent here, possibly null, unlike the 1.00 default that
        // assemblyStoreRequestVO applies to the store record.
        changeStorePriceRequest.setPriceCoefficient(dto.getPriceCoefficient());
        inputDTOMdt.setData(changeStorePriceRequest);
        OutputDTO<String> invoke = syncProductInfoService.changeMerchantProductPriceByStorePriceCoefficient(inputDTOMdt);
        // Any response code other than "0" fails the whole save after the earlier writes were
        // made.
        if (!invoke.getCode().equals("0")) {
            throw OdyExceptionFactory.businessException("价格系数同步异常");
        }
        return dto.getStoreId();
    }

    private OrgInfoVO assemblyOrgInfoVO(Long departmentId, StoreThirdInfoInDTO dto) {
        OrgInfoVO orgInfoVO = new OrgInfoVO();
        orgInfoVO.setOrgName(dto.getStoreName());
        String currentDayStr = DateUtils.getCurrentDayStr("yyyyMMdd");
        // The code is "MDT", then the current day as eight yyyyMMdd digits, then the value from
        // PassWordUtils.getRandomNum(6).
        orgInfoVO.setOrgCode("MDT" + currentDayStr + PassWordUtils.getRandomNum(6));
        orgInfoVO.setOrgType(OrgTypeEnumConstant.STORE.getOrgType());
        orgInfoVO.setThirdOrgCode(dto.getThirdOrgCode());
        orgInfoVO.setChannelCode(dto.getChannelCode());
        orgInfoVO.setDataSource(dto.getSystemSource());
        orgInfoVO.setDepartmentId(departmentId);
        //门店属性
        if (StringUtils.isBlank(dto.getStoreType())) {
            orgInfoVO.setStoreType("2");
        } else {
            orgInfoVO.setStoreType(dto.getStoreType());
        }
        orgInfoVO.setMerchantId(dto.getMerchantId());
        // Every store created through this path starts with online type "0".
        orgInfoVO.setStoreOnlineType("0");
        orgInfoVO.setPriceCoefficient(dto.getPriceCoefficient());
        return orgInfoVO;
    }


    private StoreRequestVO assemblyStoreRequestVO(StoreThirdInfoInDTO dto) {
        StoreRequestVO storeRequestVO = new StoreRequestVO();
        storeRequestVO.setIgnorePrscriptionCodeFlag(true);
        storeRequestVO.setSysSource(dto.getSystemSource());
        storeRequestVO.setOrgId(dto.getStoreId());
        // Both orgId and id carry the store id, so the update targets the same record either way.
        storeRequestVO.setId(dto.getStoreId());
        storeRequestVO.setOrgName(dto.getStoreName());
        storeRequestVO.setMerchantId(dto.getMerchantId());
        storeRequestVO.setSysSource(dto.getSystemSource());
        storeRequestVO.setChannelCode(dto.getChannelCode());
        // A missing business state defaults to 1; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        storeRequestVO.setBusinessState(StringUtils.isNotBlank(dto.getBusinessState()) ? Integer.parseInt(dto.getBusinessState()) : 1);
        storeRequestVO.setStoreStatus(dto.getStoreStatus());
        storeRequestVO.setContactName(dto.getContactName());
        storeRequestVO.setMobileNo(dto.getMobileNo());
        if (dto.getProvinceCode() != null) {
            // Region codes arrive scaled up by a factor of 1000 relative to what is stored and are
            // divided back down; a null code leaves the field unset.
            storeRequestVO.setProvinceCode(dto.getProvinceCode() / 1000);
        }
        if (dto.getCityCode() != null) {
            storeRequestVO.setCityCode(dto.getCityCode() / 1000);
        }
        if (dto.getRegionCode() != null) {
            storeRequestVO.setRegionCode(dto.getRegionCode() / 1000);
        }
        storeRequestVO.setDetailAddress(dto.getDetailAddress());
        storeRequestVO.setLongitude(dto.getLongitude());
        storeRequestVO.setLatitude(dto.getLatitude());
        storeRequestVO.setThirdStoreCode(dto.getThirdStoreCode());
        if(dto.getPriceCoefficient()!=null){
            storeRequestVO.setPriceCoefficient(dto.getPriceCoefficient());
        }else{
            // A missing coefficient is stored as 1.00.
            storeRequestVO.setPriceCoefficient(new BigDecimal("1.00"));
        }
        return storeRequestVO;
    }


    /**
     * Turns the inbound weekly calendar into the calendar service's request; isInitData tells that
     * service whether the store was just created.
     */
    private StoreCalendarRequestVO assemblyStoreCalendarRequest(int isInitData, Long storeId, int businessState, List<StoreCalendarDTO> storeCalendarList) {
        StoreCalendarRequestVO storeCalendarRequestVO = new StoreCalendarRequestVO();
        storeCalendarRequestVO.setIsInitData(isInitData);
        storeCalendarRequestVO.setOrgId(storeId);
        storeCalendarRequestVO.setTimeType(ConstantMerchant.TimeType.BUSINESS);
        storeCalendarRequestVO.setBusinessState(businessState);
        List<StoreCalendarVO> businessDays = new ArrayList<>();
        for (StoreCalendarDTO storeCalendarDTO : storeCalendarList) {
            StoreCalendarVO storeCalendarVO = new StoreCalendarVO();
            storeCalendarVO.setOrgId(storeId);
            // The request-level time type uses the BUSINESS constant, while each day gets a fixed
            // 1L.
            storeCalendarVO.setTimeType(1L);
            storeCalendarVO.setWeek(storeCalendarDTO.getWeek());
            storeCalendarVO.setType(storeCalendarDTO.getType());
            List<StoreCalendarItemsPO> storeCalendarItemsPOS = new ArrayList<>();
            List<StoreCalendarItemsDTO> items = storeCalendarDTO.getItemsList();
            // A day with no items keeps its item list unset rather than empty.
            if (CollectionUtils.isNotEmpty(items)) {
                for (StoreCalendarItemsDTO itemsDTO : items) {
                    StoreCalendarItemsPO itemsPO = new StoreCalendarItemsPO();
                    itemsPO.setBeginDate(itemsDTO.getBeginDate());
                    itemsPO.setEndDate(itemsDTO.getEndDate());
                    storeCalendarItemsPOS.add(itemsPO);
                }
                storeCalendarVO.setStoreCalendarItemsPOS(storeCalendarItemsPOS);
            }
            businessDays.add(storeCalendarVO);
            // The same list is set again on each pass, so the request ends up holding every
            // converted day.
            storeCalendarRequestVO.setBusinessDays(businessDays);
        }
        return storeCalendarRequestVO;
    }

    /**
     * Returns null when there is nothing to write, which makes the caller skip the address step.
     */
    private MerchantOrgAddressAddRequestVO assemblyMerchantOrgAddressAddRequestVO(StoreThirdInfoInDTO dto) {
        MerchantOrgAddressAddRequestVO merchantOrgAddressAddRequestVO = null;
        if (CollectionUtils.isNotEmpty(dto.getStoreReturnAddressList())) {
            //优先使用退货地址
            merchantOrgAddressAddRequestVO = dto.getStoreReturnAddressList().get(0);
            merchantOrgAddressAddRequestVO.setOrgId(dto.getStoreId());
            merchantOrgAddressAddRequestVO.setAddressType(1);
        } else if (dto.getProvinceCode() != null && dto.getCityCode() != null && dto.getRegionCode() != null) {
            // Fallback built from the store's own address, used only when province, city and
            // region are all present, and marked as the default address.
            merchantOrgAddressAddRequestVO = new MerchantOrgAddressAddRequestVO();
            merchantOrgAddressAddRequestVO.setOrgId(dto.getStoreId());
            merchantOrgAddressAddRequestVO.setAddressType(1);
            merchantOrgAddressAddRequestVO.setIsDefault(1);
            merchantOrgAddressAddRequestVO.setProvinceCode(dto.getProvinceCode() / 1000);
            merchantOrgAddressAddRequestVO.setCityCode(dto.getCityCode() / 1000);
            merchantOrgAddressAddRequestVO.setRegionCode(dto.getRegionCode() / 1000);
            merchantOrgAddressAddRequestVO.setContactPerson(dto.getContactName());
            merchantOrgAddressAddRequestVO.setContactTelephone(dto.getMobileNo());
            merchantOrgAddressAddRequestVO.setDetailAddress(dto.getDetailAddress());
        }
        return merchantOrgAddressAddRequestVO;
    }


}
