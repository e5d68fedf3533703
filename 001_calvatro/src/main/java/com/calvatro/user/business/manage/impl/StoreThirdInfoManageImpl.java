/*
 * Creates or updates a store pushed in from an outside system, and batch-updates business
 * calendars for many stores. saveStoreWithTx checks the input and the channel and merchant, then
 * either reuses a store that already matches or creates a new one with its channel link. It then
 * applies business state, address, channel status, store fields, merchant coordinates, calendar
 * and price coefficient to that store. The local isInitData flag records whether the store was
 * just created, and several later steps choose between an init path and an update path from it.
 * batchUpdateStoreCalendar builds one calendar request per store id, checks the ids against stored
 * org info, and updates each store separately, collecting failures.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.business.common.enums.DataSourceEnum;
import com.calvatro.user.business.common.enums.SyncSystemSourceEnum;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantOrgAddressManage;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.StoreCalendarManage;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.StoreThirdInfoManage;
import com.calvatro.user.business.model.PopStoreCalendarRequest;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.StoreCalendarDTO;
import com.calvatro.user.model.dto.StoreCalendarItemsDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.vo.MerchantOrgAddressAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.StoreCalendarRequestVO;
import com.calvatro.user.model.vo.StoreCalendarVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.request.StoreBatchUpdateBusinessCalendarRequest;
import ody.soa.merchant.request.model.BatchOperateResult;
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
    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;
    /**
     * Remote product service, used only to push a store's price coefficient to product prices.
     */
    @Resource
    private SyncProductInfoService syncProductInfoService;

    @Override
    public Long saveStoreWithTx(StoreThirdInfoInDTO dto) {
        // 处理省市区编码
        dealAreaCode(dto);
        // Runs after dealAreaCode, so area codes are already shortened before any check fails.
        if (StringUtils.isBlank(dto.getStoreName()) || null == dto.getMerchantId() || StringUtils.isBlank(dto.getChannelCode())) {
            throw OdyExceptionFactory.businessException("105028");
        }
        // A channel code with no matching row rejects the whole save before anything is written.
        Integer count = channelMapper.count(new Q("id").eq("channelCode", dto.getChannelCode()));
        if (count <= 0) {
            throw OdyExceptionFactory.businessException("180925");
        }
        OrgInfoVO merchantOrgInfoVO = orgInfoService.getById(dto.getMerchantId());
        if (null == merchantOrgInfoVO) {
            throw OdyExceptionFactory.businessException("160033");
        }
        // Copied onto the dto so that assemblyOrgInfoVO puts the merchant's third-party code on a
        // newly created store.
        dto.setThirdOrgCode(merchantOrgInfoVO.getThirdOrgCode());
        // 1 means a store row was created in this call. It skips the business-state sync, picks
        // address add over update, and is passed on as the calendar init flag.
        int isInitData = 0;

        // With a caller-supplied storeId this whole block is skipped and the method works as a
        // pure update.
        if (null == dto.getStoreId()) {// 新增门店和部门门店
            //查询门店是否存在，存在时返回id做更新处理
            Long voId = null;
            // Multi-channel requests skip the lookup, so they always create a new store even if a
            // matching one exists.
            if (!dto.isMultiChannelFlag()) {
                voId = orgInfoService.getVoId(dto);
            }
            if (voId != null) {
                //存在时返回id做更新处理
                logger.info("门店新增数据已存在id:{}", voId);
                dto.setStoreId(voId);
            } else {
                // 门店新增不存在时进行创建
                logger.info("门店新增数据不存在");
                isInitData = 1;
                // The department whose entityId equals the merchant id becomes the new store's
                // department. Without one, nothing is created.
                UDepartmentVO uDepartment = departmentService.get(new Q("id").eq("entityId", dto.getMerchantId()));
                if (null == uDepartment) {
                    throw OdyExceptionFactory.businessException("160074");
                }

                OrgInfoVO orgInfoVO = assemblyOrgInfoVO(uDepartment.getId(), dto);
                // When enabled, a store with the same name, data source and merchant blocks
                // creation. The error carries the id of the first match.
                if (dto.isNameRepeatCheckFlag()) {
                    OrgInfoVO oiv = new OrgInfoVO();
                    oiv.setOrgName(orgInfoVO.getOrgName());
                    oiv.setDataSource(dto.getDataSource());
                    oiv.setMerchantId(dto.getMerchantId());
                    List<OrgInfoVO> orgInfoVoList = orgInfoService.queryStoreCodeOrNameIsRepeat(oiv);
                    if (CollectionUtils.isNotEmpty(orgInfoVoList)) {
                        throw OdyExceptionFactory.businessException("010202", orgInfoVoList.get(0).getId());
                    }
                }
                long orgId = storeManage.addStoreOrgInfoWithTx(orgInfoVO);
                dto.setStoreId(orgId);
                // After creation the name is blanked, so the later update request built from this
                // dto carries an empty string as orgName.
                dto.setStoreName("");
                //门店初始化时价格系数为1
                if (dto.getPriceCoefficient() == null) {
                    dto.setPriceCoefficient(BigDecimal.ONE);
                }
                MerchantOrgChannelAddRequestVO merchantOrgChannelAddRequestVO = new MerchantOrgChannelAddRequestVO();
                // The channel link is written against the merchant id, with status "1" and only
                // the request's channel code.
                merchantOrgChannelAddRequestVO.setOrgId(dto.getMerchantId());//商铺Id
                merchantOrgChannelAddRequestVO.setStatus("1");//状态-启用
                merchantOrgChannelAddRequestVO.setChannelCodes(Lists.newArrayList(dto.getChannelCode()));
                merchantOrgChannelManage.batchAddMerchantOrgChannelWithTx(merchantOrgChannelAddRequestVO);
            }
        }

        // 门店营业状态处理
        if (isInitData != 1 && StringUtils.isNotBlank(dto.getBusinessState()) && StringUtils.equalsAny(dto.getBusinessState(), "1", "0")) {
            PopStoreCalendarRequest popStoreCalendarRequest = new PopStoreCalendarRequest();
            popStoreCalendarRequest.setChannelCode(dto.getChannelCode());
            popStoreCalendarRequest.setOrgId(dto.getStoreId());
            popStoreCalendarRequest.setBusinessState(Integer.parseInt(dto.getBusinessState()));//1:营业中 0:打烊
            storeCalendarManage.singleSyncBusinessState(popStoreCalendarRequest);
        }

        //处理地址(包括新增 初始化/更新）
        MerchantOrgAddressAddRequestVO merchantOrgAddressAddRequestVO = assemblyMerchantOrgAddressAddRequestVO(dto);
        if (merchantOrgAddressAddRequestVO != null) {
            // 新增门店时 ，给于门店地址初始化
            if (isInitData == 1) {
                merchantOrgAddressManage.addMerchantOrgAddressWithTx(merchantOrgAddressAddRequestVO);
            } else {
                //更新门店地址
                merchantOrgAddressManage.updateDefaultOrgAddressWithTx(merchantOrgAddressAddRequestVO);
            }
        }

        // 处理门店和渠道的关系(更新门店)
        if (StringUtils.isNotBlank(dto.getStoreStatus()) && StringUtils.isNotBlank(dto.getChannelCode())) {
            merchantOrgChannelManage.updateMerchantChannelWithTx(dto);
        }

        // 数据转换
        StoreRequestVO storeRequestVO = assemblyStoreRequestVO(dto);
        storeManage.updateStoreInfoWithTx(storeRequestVO);
        //mdt商家初始化保存经纬度值
        if (DataSourceEnum.MDT.getCode().equals(dto.getDataSource()) && dto.getLatitude() != null) {
            MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO = new MerchantOrgBaseInfoUpdateRequestVO();
            merchantOrgBaseInfoUpdateRequestVO.setOrgId(dto.getMerchantId());
            merchantOrgBaseInfoUpdateRequestVO.setLatitude(dto.getLatitude());
            merchantOrgBaseInfoUpdateRequestVO.setLongitude(dto.getLongitude());
            merchantOrgInfoMapper.updateMerchantOrgInfo(merchantOrgBaseInfoUpdateRequestVO);
        }
        // 经营时间-日历日程单独处理
        if (CollectionUtils.isNotEmpty(dto.getStoreCalendarList())) {
            // Uses the business state from storeRequestVO, which is 1 when the dto state is blank,
            // rather than the raw dto value.
            StoreCalendarRequestVO storeCalendarRequest = assemblyStoreCalendarRequest(isInitData, dto.getStoreId(), storeRequestVO.getBusinessState(), dto.getStoreCalendarList());
            storeCalendarManage.saveStoreCalendarWithTx(storeCalendarRequest);
        }

        // For existing stores this runs only when a coefficient was sent. New stores always reach
        // it because of the default above.
        if (dto.getPriceCoefficient() != null) {

            InputDTO<ChangeStorePriceRequest> inputDTOMdt = new InputDTO();
            ChangeStorePriceRequest changeStorePriceRequest = new ChangeStorePriceRequest();
            changeStorePriceRequest.setStoreId(dto.getStoreId());
            changeStorePriceRequest.setPriceCoefficient(dto.getPriceCoefficient());
            inputDTOMdt.setData(changeStorePriceRequest);
            OutputDTO<String> invoke = syncProductInfoService.changeMerchantProductPriceByStorePriceCoefficient(inputDTOMdt);
            // Any code other than "0" aborts with a business exception after all the writes above
            // have been issued.
            if (!invoke.getCode().equals("0")) {
                throw OdyExceptionFactory.businessException("价格系数同步异常");
            }
        }

        return dto.getStoreId();
    }

    /**
     * Shortens a province, city or region code whose decimal text is longer than nine characters
     * by dropping its last three digits through integer division. For example, 1234567890 becomes
     * 1234567, while a nine-digit code stays unchanged. Null codes are left alone.
     */
    private void dealAreaCode(StoreThirdInfoInDTO dto) {
        if (dto.getProvinceCode() != null && dto.getProvinceCode().toString().length() > 9) {
            dto.setProvinceCode(dto.getProvinceCode() / 1000);
        }
        if (dto.getCityCode() != null && dto.getCityCode().toString().length() > 9) {
            dto.setCityCode(dto.getCityCode() / 1000);
        }
        if (dto.getRegionCode() != null && dto.getRegionCode().toString().length() > 9) {
            dto.setRegionCode(dto.getRegionCode() / 1000);
        }
    }

    /**
     * 数据转换
     */
    private OrgInfoVO assemblyOrgInfoVO(Long departmentId, StoreThirdInfoInDTO dto) {
        // Builds the org record for a brand-new store. The fields here are only set at creation;
        // everything else arrives through the later store update.
        OrgInfoVO orgInfoVO = new OrgInfoVO();
        orgInfoVO.setOrgName(dto.getStoreName());
        String currentDayStr = DateUtils.getCurrentDayStr("yyyyMMdd");
        // 生成门店编码
        String orgCode = dto.getSystemSource() + currentDayStr + PassWordUtils.getRandomNum(6);
        orgInfoVO.setOrgCode(orgCode);
        orgInfoVO.setOrgType(OrgTypeEnumConstant.STORE.getOrgType());
        orgInfoVO.setThirdOrgCode(dto.getThirdOrgCode());
        orgInfoVO.setChannelCode(dto.getChannelCode());
        orgInfoVO.setSysSource(dto.getSystemSource());
        // A blank data source from the MDT system source is stored as "4". Any other case keeps
        // the dto value, blank included.
        if (StringUtils.isBlank(dto.getDataSource()) && SyncSystemSourceEnum.MDT.getCode().equals(dto.getSystemSource())) {
            orgInfoVO.setDataSource("4");
        } else {
            orgInfoVO.setDataSource(dto.getDataSource());
        }
        orgInfoVO.setDepartmentId(departmentId);
        // A blank store type is stored as "2".
        if (StringUtils.isBlank(dto.getStoreType())) {
            orgInfoVO.setStoreType("2");
        } else {
            orgInfoVO.setStoreType(dto.getStoreType());
        }
        orgInfoVO.setMerchantId(dto.getMerchantId());
        orgInfoVO.setStoreOnlineType("0");//新增门店默认不在线
        //门店价格系数
        orgInfoVO.setPriceCoefficient(dto.getPriceCoefficient());
        // A null prescription org code is stored as an empty string, not null.
        orgInfoVO.setPrescriptionOrgCode(dto.getPrescriptionOrgCode() == null ? "" : dto.getPrescriptionOrgCode().toString());
        orgInfoVO.setWarehouseType(1);
        return orgInfoVO;
    }

    /**
     * 门店更新
     */
    private StoreRequestVO assemblyStoreRequestVO(StoreThirdInfoInDTO dto) {
        StoreRequestVO storeRequestVO = new StoreRequestVO();
        // Asks the store update to skip null fields, so dto fields left null keep their stored
        // values.
        storeRequestVO.setSkipNullField(true);
        // The prescription code is honoured only when both allowPrescription and
        // ePrescriptionService are present. If either is missing, the flag tells the update to
        // ignore it.
        if (dto.getAllowPrescription() != null && dto.getePrescriptionService() != null) {
            storeRequestVO.setIgnorePrscriptionCodeFlag(false);
        } else {
            storeRequestVO.setIgnorePrscriptionCodeFlag(true);
        }
        storeRequestVO.setAllowPrescription(dto.getAllowPrescription());
        storeRequestVO.setEPrescriptionService(dto.getePrescriptionService());
        storeRequestVO.setPrescriptionOrgCode(dto.getPrescriptionOrgCode() == null ? "" : dto.getPrescriptionOrgCode().toString());
        storeRequestVO.setSysSource(dto.getSystemSource());
        storeRequestVO.setOrgId(dto.getStoreId());
        storeRequestVO.setId(dto.getStoreId());
        storeRequestVO.setOrgName(dto.getStoreName());
        storeRequestVO.setMerchantId(dto.getMerchantId());
        storeRequestVO.setSysSource(dto.getSystemSource());
        storeRequestVO.setChannelCode(dto.getChannelCode());
        // A blank state defaults to 1. A non-numeric value throws NumberFormatException, since
        // this path does not restrict it to "1" or "0".
        storeRequestVO.setBusinessState(StringUtils.isNotBlank(dto.getBusinessState()) ? Integer.parseInt(dto.getBusinessState()) : 1);
        storeRequestVO.setStoreStatus(dto.getStoreStatus());
        // 联系人
        storeRequestVO.setContactName(dto.getContactName());
        // 公示手机号码
        storeRequestVO.setMobileNo(dto.getMobileNo());
        // logo url
        storeRequestVO.setLogoUrl(dto.getLogoUrl());
        // 联系方式
        storeRequestVO.setContactInformation(dto.getContactInformation());
        // Area codes are set only when present, after dealAreaCode has already shortened them.
        if (dto.getProvinceCode() != null) {
            storeRequestVO.setProvinceCode(dto.getProvinceCode());
        }
        if (dto.getCityCode() != null) {
            storeRequestVO.setCityCode(dto.getCityCode());
        }
        if (dto.getRegionCode() != null) {
            storeRequestVO.setRegionCode(dto.getRegionCode());
        }

        // 详细地址
        storeRequestVO.setDetailAddress(dto.getDetailAddress());

        // 经纬度
        storeRequestVO.setLongitude(dto.getLongitude());
        storeRequestVO.setLatitude(dto.getLatitude());

        // 三方门店编码
        storeRequestVO.setThirdStoreCode(dto.getThirdStoreCode());

        // 门店价格系数
        if (dto.getPriceCoefficient() != null) {
            storeRequestVO.setPriceCoefficient(dto.getPriceCoefficient());
        }

        return storeRequestVO;
    }

    /**
     * Turns each day in the dto calendar into a StoreCalendarVO for the store, keeping week and
     * type and copying only the begin and end dates of each item. Only called with a non-empty
     * list.
     */
    private StoreCalendarRequestVO assemblyStoreCalendarRequest(int isInitData, Long storeId, int businessState, List<StoreCalendarDTO> storeCalendarList) {
        StoreCalendarRequestVO storeCalendarRequestVO = new StoreCalendarRequestVO();
        storeCalendarRequestVO.setIsInitData(isInitData);//是否初始化1是,0不是
        storeCalendarRequestVO.setOrgId(storeId);
        storeCalendarRequestVO.setTimeType(ConstantMerchant.TimeType.BUSINESS);//业务类型, 营业时间
        storeCalendarRequestVO.setBusinessState(businessState);//门店营业状态):1 在营业，0 打烊

        List<StoreCalendarVO> businessDays = new ArrayList<>();
        for (StoreCalendarDTO storeCalendarDTO : storeCalendarList) {
            StoreCalendarVO storeCalendarVO = new StoreCalendarVO();
            storeCalendarVO.setOrgId(storeId);
            // Every day is tagged with time type 1L, whatever the request-level time type is.
            storeCalendarVO.setTimeType(1l);
            storeCalendarVO.setWeek(storeCalendarDTO.getWeek());
            storeCalendarVO.setType(storeCalendarDTO.getType());

            List<StoreCalendarItemsPO> storeCalendarItemsPOS = new ArrayList<>();
            List<StoreCalendarItemsDTO> items = storeCalendarDTO.getItemsList();
            // A day with no items gets no item list at all, so its item list stays at the VO's
            // default instead of an empty list.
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
            // The same list is set again on every pass, so the final value is simply the list of
            // all days.
            storeCalendarRequestVO.setBusinessDays(businessDays);
        }

        return storeCalendarRequestVO;
    }

    /**
     * 地址处理
     */
    private MerchantOrgAddressAddRequestVO assemblyMerchantOrgAddressAddRequestVO(StoreThirdInfoInDTO dto) {

        MerchantOrgAddressAddRequestVO merchantOrgAddressAddRequestVO = null;

        // 地址优先
        if (CollectionUtils.isNotEmpty(dto.getStoreReturnAddressList())) {
            // The dto's own element is reused and changed in place: orgId becomes the store id and
            // address type becomes 1. Its isDefault flag is kept as sent.
            merchantOrgAddressAddRequestVO = dto.getStoreReturnAddressList().get(0);
            // Runs after store creation, so a new store's id is already on the dto here.
            merchantOrgAddressAddRequestVO.setOrgId(dto.getStoreId());
            merchantOrgAddressAddRequestVO.setAddressType(1);
        } else if ((dto.getProvinceCode() != null && dto.getCityCode() != null && dto.getRegionCode() != null)) {
            merchantOrgAddressAddRequestVO = new MerchantOrgAddressAddRequestVO();
            merchantOrgAddressAddRequestVO.setOrgId(dto.getStoreId());
            merchantOrgAddressAddRequestVO.setAddressType(1);
            // The built address is always marked as default with address type 1, and the contact
            // name and mobile number serve as its contact.
            merchantOrgAddressAddRequestVO.setIsDefault(1);
            merchantOrgAddressAddRequestVO.setProvinceCode(dto.getProvinceCode());
            merchantOrgAddressAddRequestVO.setCityCode(dto.getCityCode());
            merchantOrgAddressAddRequestVO.setRegionCode(dto.getRegionCode());
            merchantOrgAddressAddRequestVO.setContactPerson(dto.getContactName());
            merchantOrgAddressAddRequestVO.setContactTelephone(dto.getMobileNo());
            merchantOrgAddressAddRequestVO.setDetailAddress(dto.getDetailAddress());
        }
        return merchantOrgAddressAddRequestVO;
    }

    @Override
    public List<BatchOperateResult> batchUpdateStoreCalendar(StoreBatchUpdateBusinessCalendarRequest request) {
        //组装dto
        List<StoreCalendarRequestVO> storeCalendarRequestVOS = assemblyStoreCalendarBatchRequest(request);
        //门店ID去重
        List<Long> storeIds = storeCalendarRequestVOS.stream().map(StoreCalendarRequestVO::getOrgId).distinct().collect(Collectors.toList());
        //查询门店组织信息
        StoreOrgInfoInDTO storeOrgInfoInDTO = new StoreOrgInfoInDTO();
        storeOrgInfoInDTO.setStoreIds(storeIds);
        // Page size Integer.MAX_VALUE loads all matched stores in one page.
        storeOrgInfoInDTO.setItemsPerPage(Integer.MAX_VALUE);
        PageResult<StoreOrgInfoOutDTO> storeOrgInfoOutDTOPageResult = storeManage.queryStoreOrgPageInfo(storeOrgInfoInDTO);
        List<BatchOperateResult> results = new ArrayList<>();
        if (storeOrgInfoOutDTOPageResult != null && CollectionUtils.isNotEmpty(storeOrgInfoOutDTOPageResult.getListObj())) {
            List<StoreOrgInfoOutDTO> listObj = storeOrgInfoOutDTOPageResult.getListObj();
            // Collectors.toMap throws IllegalStateException if the query returns two rows with the
            // same store id.
            Map<Long, StoreOrgInfoOutDTO> storeOrgInfoOutDTOMap = listObj.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity()));
            for (StoreCalendarRequestVO vo : storeCalendarRequestVOS) {
                StoreOrgInfoOutDTO storeInfo = storeOrgInfoOutDTOMap.get(vo.getOrgId());
                // An id missing from the query result is reported and skipped. The other stores
                // still run.
                if (storeInfo == null) {
                    results.add(new BatchOperateResult(vo.getOrgId(), "店铺ID不存在"));
                    continue;
                }
                PopStoreCalendarRequest popStoreCalendarRequest = new PopStoreCalendarRequest();
                popStoreCalendarRequest.setOrgId(storeInfo.getStoreId());
                // Passes the stored state as the old state and the requested state as the new one,
                // with the channel taken from the stored store info.
                popStoreCalendarRequest.setOldBusinessState(storeInfo.getBusinessState());
                popStoreCalendarRequest.setChannelCode(storeInfo.getChannelCode());
                popStoreCalendarRequest.setBusinessState(vo.getBusinessState());
                try {
                    // Each store is updated in its own call, so a failure in one store is recorded
                    // and does not stop the rest.
                    storeCalendarManage.updateBusinessCalendarWithNewTx(vo, popStoreCalendarRequest);
                } catch (OdyBusinessException odyBusinessException) {
                    results.add(new BatchOperateResult(vo.getOrgId(), odyBusinessException.getMessage()));
                } catch (Exception e) {
                    logger.error("{}同步营业状态/时间失败,系统异常", storeInfo.getStoreId());
                    e.printStackTrace();
                    results.add(new BatchOperateResult(vo.getOrgId(), "系统异常"));
                }
            }
        } else {
            // When the query finds nothing, every requested id is reported as missing, duplicates
            // included.
            results.addAll(request.getStoreIds().stream().map(storeId -> new BatchOperateResult(storeId, "店铺ID不存在")).collect(Collectors.toList()));
        }
        return results;
    }


    /**
     * Builds one calendar request per requested store id in request order, each marked as not
     * initial data and sharing the request's business state and calendar. A null or empty calendar
     * leaves businessDays unset.
     */
    private List<StoreCalendarRequestVO> assemblyStoreCalendarBatchRequest(StoreBatchUpdateBusinessCalendarRequest request) {
        return request.getStoreIds().stream().map(storeId -> {
            StoreCalendarRequestVO storeCalendarRequestVO = new StoreCalendarRequestVO();
            storeCalendarRequestVO.setIsInitData(0);//是否初始化1是,0不是
            storeCalendarRequestVO.setOrgId(storeId);
            storeCalendarRequestVO.setTimeType(ConstantMerchant.TimeType.BUSINESS);//业务类型, 营业时间
            storeCalendarRequestVO.setBusinessState(request.getBusinessState());//门店营业状态):1 在营业，0 打烊
            List<StoreCalendarVO> businessDays = new ArrayList<>();
            //对日历日程进行处理
            if (CollectionUtils.isNotEmpty(request.getStoreCalendarList())) {
                for (ody.soa.merchant.request.model.StoreCalendarDTO storeCalendarDTO : request.getStoreCalendarList()) {
                    StoreCalendarVO storeCalendarVO = new StoreCalendarVO();
                    storeCalendarVO.setOrgId(storeId);
                    // Here both the time type and the type of each day are set to the business
                    // time-type constant, unlike assemblyStoreCalendarRequest, which keeps the
                    // incoming type.
                    storeCalendarVO.setTimeType(ConstantMerchant.TimeType.BUSINESS);
                    storeCalendarVO.setWeek(storeCalendarDTO.getWeek());
                    storeCalendarVO.setType(ConstantMerchant.TimeType.BUSINESS);

                    List<StoreCalendarItemsPO> storeCalendarItemsPOS = new ArrayList<>();
                    List<ody.soa.merchant.request.model.StoreCalendarItemsDTO> items = storeCalendarDTO.getItemsList();
                    // A day without items gets no item list, which matches the single-store
                    // builder.
                    if (CollectionUtils.isNotEmpty(items)) {
                        for (ody.soa.merchant.request.model.StoreCalendarItemsDTO item : items) {
                            StoreCalendarItemsPO itemsPO = new StoreCalendarItemsPO();
                            itemsPO.setBeginDate(item.getBeginDate());
                            itemsPO.setEndDate(item.getEndDate());
                            storeCalendarItemsPOS.add(itemsPO);
                        }
                        storeCalendarVO.setStoreCalendarItemsPOS(storeCalendarItemsPOS);
                    }

                    businessDays.add(storeCalendarVO);
                    storeCalendarRequestVO.setBusinessDays(businessDays);
                }
            }
            return storeCalendarRequestVO;
        }).collect(Collectors.toList());
    }
}
