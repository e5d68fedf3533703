/*
 * Creates and looks up organisation records, which are either stores or merchants, across several
 * mappers. addOrgInfoWithTx rejects a repeated code or name, then inserts the base row and reads
 * back its id. It then branches. For a store it checks order flags and writes a store row, a
 * seven-day calendar, a channel link and a department link. For any other type it writes a
 * merchant row and a department link. The other methods pass queries to the mappers, or reshape
 * the results into maps keyed by organisation id.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.common.enums.DataSourceEnum;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.ChannelManage;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.StoreCalendarManage;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.dto.OrgInfoDTO;
import com.calvatro.user.model.dto.OrgInfoExtToDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.StoreCalendarItemsPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.StoreCalendarRequestVO;
import com.calvatro.user.model.vo.StoreCalendarVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * getMapper returns the same injected mapper that the methods below use directly, so the inherited
 * entity operations and this class's own queries share one OrgInfoMapper.
 */
@Service
public class OrgInfoServiceImpl extends OdyEntityService<OrgInfoPO, OrgInfoVO, PageQueryArgs, QueryArgs, OrgInfoMapper> implements OrgInfoService {

    @Resource
    private OrgInfoMapper mapper;

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Autowired
    private StoreMapper storeMapper;

    @Autowired
    private OrgChannelMapper orgChannelMapper;

    @Resource
    private StoreCalendarManage storeCalendarManage;

    @Autowired
    private ChannelManage channelManage;

    @Override
    public OrgInfoMapper getMapper() {
        return mapper;
    }

    @Override
    public void updateOrgInfoWithTx(OrgInfoPO orgInfo) {
        // The PO goes straight to the mapper, with none of the repeat checks or follow-up rows
        // that the add path performs.
        this.mapper.updateOrgInfo(orgInfo);

    }

    /**
     * 新增机构信息
     *
     * @param orgInfoAddRequestVO 机构信息
     * @return 机构id
     */
    @Override
    public long addOrgInfoWithTx(OrgInfoAddRequestVO orgInfoAddRequestVO) {
        // The probe carries only the code, the second-language name and the company id, so the
        // repeat query matches on those fields. Any hit aborts before anything is written.
        OrgInfoVO orgInfoVO = new OrgInfoVO();
        orgInfoVO.setOrgCode(orgInfoAddRequestVO.getOrgCode());
        orgInfoVO.setOrgNameLan2(orgInfoAddRequestVO.getOrgNameLan2());
        orgInfoVO.setCompanyId(orgInfoAddRequestVO.getCompanyId());
        List<OrgInfoVO> orgInfoVoList = mapper.queryCodeOrNameIsRepeat(orgInfoVO);
        if (orgInfoVoList.size() > 0) {
            // The store type raises 010065. Any other type, merchant included, raises 010035.
            if (OrgTypeEnumConstant.STORE.getOrgType().equals(orgInfoAddRequestVO.getOrgType())) {
                throw OdyExceptionFactory.businessException("010065");
            }
            if (OrgTypeEnumConstant.MERCHANT.getOrgType().equals(orgInfoAddRequestVO.getOrgType())) {
                throw OdyExceptionFactory.businessException("010035");
            }
            throw OdyExceptionFactory.businessException("010035");
        }
        OrgInfoPO orgInfo = new OrgInfoPO();
        orgInfo.setId(orgInfoAddRequestVO.getId()); // id
        orgInfo.setOrgCode(orgInfoAddRequestVO.getOrgCode()); // 机构编号
        orgInfo.setOrgType(orgInfoAddRequestVO.getOrgType()); // 机构类型
        orgInfo.setOrgName(orgInfoAddRequestVO.getOrgName()); // 机构名称
        orgInfo.setThirdOrgCode(orgInfoAddRequestVO.getThirdOrgCode()); // 外部机构编码
        orgInfo.setOrgNameLan2(orgInfoAddRequestVO.getOrgNameLan2());//第二语言名称
        orgInfo.setContactInformation(orgInfoAddRequestVO.getContactInformation()); // 联系方式
        if (Objects.equals(OrgTypeEnumConstant.MERCHANT.getOrgType(), orgInfoAddRequestVO.getOrgType())) {
            orgInfo.setOrgType(OrgTypeEnumConstant.MERCHANT.getOrgType());
        } else {
            orgInfo.setOrgType(orgInfoAddRequestVO.getOrgType());
        }
        orgInfo.setDataSource(orgInfoAddRequestVO.getDataSource()); // 数据来源
        orgInfo.setPrescriptionOrgCode(orgInfoAddRequestVO.getPrescriptionOrgCode()); // 处方机构编号
        orgInfo.setCompanyId(orgInfoAddRequestVO.getCompanyId()); // 公司id
        //保存机构信息
        Long orgId = 0L;
        // The insert is done through this DTO so that the channel code travels with the base row.
        // The id checked and used for every later row is read back from this same object after
        // addOrgInfo.
        OrgInfoExtToDTO orgInfoExtToDTO = (OrgInfoExtToDTO)BeanUtils.copyProperties(orgInfo,OrgInfoExtToDTO.class);
        orgInfoExtToDTO.setOrgChannel(orgInfoAddRequestVO.getChannelCode());
        this.mapper.addOrgInfo(orgInfoExtToDTO);

        if(orgInfoExtToDTO == null || orgInfoExtToDTO.getId() == null || orgInfoExtToDTO.getId().equals(0L)){
            throw OdyExceptionFactory.businessException("010065");
        }
        orgId = orgInfoExtToDTO.getId();
        if (OrgTypeEnumConstant.STORE.getOrgType().equals(orgInfoAddRequestVO.getOrgType())) {
            // Passing a null orgId means no existing store is excluded, so any store already using
            // either flag is a conflict. This runs after the base row is inserted but before the
            // store row.
            this.checkStoreOrderFlagUnique(orgInfoAddRequestVO.getRxOrderFlag(), orgInfoAddRequestVO.getNotRxOrderFlag(), null);
            StoreOrgInfoPO storeOrgInfo = new StoreOrgInfoPO();
            storeOrgInfo.setWarehouseType(orgInfoAddRequestVO.getWarehouseType());//仓库类型
            storeOrgInfo.setRxOrderFlag(orgInfoAddRequestVO.getRxOrderFlag());//处方订单标识
            storeOrgInfo.setNotRxOrderFlag(orgInfoAddRequestVO.getNotRxOrderFlag());//非处方订单标识
            storeOrgInfo.setOrgId(orgInfoExtToDTO.getId());
            storeOrgInfo.setStoreStatus("1");
            storeOrgInfo.setStoreType(orgInfoAddRequestVO.getStoreType());
            storeOrgInfo.setOrgCode(orgInfoAddRequestVO.getOrgCode());
            storeOrgInfo.setThirdStoreCode(orgInfoAddRequestVO.getThirdStoreCode());
            storeOrgInfo.setMerchantId(orgInfoAddRequestVO.getMerchantId());
            storeOrgInfo.setStoreOnlineType(orgInfoAddRequestVO.getStoreOnlineType());
            storeOrgInfo.setThirdStoreCode(orgInfoAddRequestVO.getThirdStoreCode());
            storeOrgInfo.setAuditStatus("2");
            storeOrgInfo.setPriceCoefficient(orgInfoAddRequestVO.getPriceCoefficient());
            if(StringUtils.isNotEmpty(orgInfoAddRequestVO.getSysSource())) {
                storeOrgInfo.setSysSource(orgInfoAddRequestVO.getSysSource());
            }
            storeOrgInfo.setDelivery("60");
            //以下处理E处方属性
            if(orgInfo.getOrgCode().startsWith("MDT")){  // 机构编号以MDT开头的门店
                storeOrgInfo.setAllowPrescription(1);
                if (Arrays.asList("110001", "110003").contains(orgInfoAddRequestVO.getChannelCode())) {

                    storeOrgInfo.setEPrescriptionService(3);
                } else {
                    storeOrgInfo.setEPrescriptionService(1);
                }
            }else {
                // 取商家下的 是否有E处方
                MerchantOrgBaseInfoResultVO merchantOrgBaseInfoResultVO =  merchantOrgInfoMapper.queryMerchantAllowPrescriptionByOrgId(orgInfoAddRequestVO.getMerchantId());
                storeOrgInfo.setAllowPrescription(merchantOrgBaseInfoResultVO == null? 1 :merchantOrgBaseInfoResultVO.getAllowPrescription().intValue());
                storeOrgInfo.setEPrescriptionService(storeOrgInfo.getAllowPrescription().compareTo(1) == 0? 3 : 0);
            }
            // The store row is written before the channel code is validated. An empty or unknown
            // channel code therefore fails the call only after the base and store inserts have
            // run.
            storeMapper.addStoreInfo(storeOrgInfo);
            StoreCalendarRequestVO storeCalendarRequestVO = new StoreCalendarRequestVO();
            // 根据渠道code查询渠道模式
            if (StringUtils.isEmpty(orgInfoAddRequestVO.getChannelCode())) {
                throw OdyExceptionFactory.businessException("105114");
            }
            List<String> channelListCodes = new ArrayList<>();
            channelListCodes.add(orgInfoAddRequestVO.getChannelCode());
            List<ChannelPO> channelList = channelManage.querySystemChannelByCodes(channelListCodes);
            if (CollectionUtils.isEmpty(channelList)) {
                throw OdyExceptionFactory.businessException("180925");
            }
            // Only the first channel returned for the single requested code decides the mode.
            String channelMode = channelList.get(0).getChannelMode();
            // 新增门店时，渠道为b2c 和bbc时 歇业状态 为营业中 其余状态歇业中
            if ("B2C".equals(channelMode) || "BBC".equals(channelMode)){
                storeCalendarRequestVO.setBusinessState(ConstantMerchant.BusinessState.BUSINESS_STATE_WORK);
            } else {
                storeCalendarRequestVO.setBusinessState(ConstantMerchant.BusinessState.BUSINESS_STATE_REST);
            }
            storeCalendarRequestVO.setOrgId(orgInfoExtToDTO.getId());
            storeCalendarRequestVO.setTimeType(ConstantMerchant.TimeType.BUSINESS);
            storeCalendarRequestVO.setIsInitData(ConstantMerchant.IS_INIT_DATA);
            storeCalendarRequestVO.setDelivery("60");
            // Every day shares this one 08:00–18:00 array instance.
            String[] timeSlot = {"08:00", "18:00"};
            List<StoreCalendarVO> businessDays = new ArrayList<>();
            // The loop builds one entry per weekday, numbered 1 to 7. Each entry holds a single
            // time slot and the business time type.
            for (int i = 1; i <= 7; i++) {
                StoreCalendarVO storeCalendarVO = new StoreCalendarVO();
                storeCalendarVO.setOrgId(orgInfoExtToDTO.getId());
                storeCalendarVO.setBusinessState((long) ConstantMerchant.BusinessState.BUSINESS_STATE_REST.intValue());
                storeCalendarVO.setTimeType(ConstantMerchant.TimeType.BUSINESS);
                storeCalendarVO.setType(ConstantMerchant.CalendarType.CALENDAR_TYPE_DAY);
                storeCalendarVO.setWeek((long) i);
                ArrayList<StoreCalendarItemsPO> timeSlotDay = new ArrayList<>();
                StoreCalendarItemsPO storeCalendarItemsPo = new StoreCalendarItemsPO();
                storeCalendarItemsPo.setTimer(timeSlot);
                timeSlotDay.add(storeCalendarItemsPo);
                storeCalendarVO.setStoreCalendarItemsPOS(timeSlotDay);
                businessDays.add(storeCalendarVO);
            }
            storeCalendarRequestVO.setBusinessDays(businessDays);
            // The calendar is saved through StoreCalendarManage, marked as initial data, with the
            // same delivery value of "60" as the store row.
            storeCalendarManage.updateStoreCalendarWithTx(storeCalendarRequestVO);
            // 新增门店关联
            OrgChannelPO orgChannel = new OrgChannelPO();
            // The channel link takes its org id from the store row, which holds the generated id.
            // It is created with status "1" and the request's org type.
            orgChannel.setOrgId(storeOrgInfo.getOrgId());
            orgChannel.setChannelCode(orgInfoAddRequestVO.getChannelCode());
            orgChannel.setStatus("1");
            orgChannel.setOrgType(orgInfoAddRequestVO.getOrgType());
            orgChannelMapper.addOrgChannel(orgChannel);
            // 保存与部门的关系信息
            UDepartmentVO departmentParam = new UDepartmentVO();
            // The department link uses the request's department id and the name stored on the
            // inserted DTO, tagged with the STORE entity type.
            departmentParam.setEntityType(DepartmentTypeEnum.STORE.getValue());
            departmentParam.setId(orgInfoAddRequestVO.getDepartmentId());
            departmentParam.setEntityId(orgInfoExtToDTO.getId());
            departmentParam.setEntityName(orgInfoExtToDTO.getOrgName());
            departmentService.relDepartmentToOrgWithTx(departmentParam);
        } else {
            // Any org type other than store lands here. The merchant row's id and orgId are both
            // set to the generated org id.
            MerchantOrgInfoPO merchantOrgInfo = new MerchantOrgInfoPO();
            merchantOrgInfo.setOrgId(orgInfoExtToDTO.getId());
            merchantOrgInfo.setBusinessType(orgInfoAddRequestVO.getBusinessType());
            merchantOrgInfo.setEnterpriseId(orgInfoAddRequestVO.getEnterpriseId());
            merchantOrgInfo.setId(orgInfoExtToDTO.getId());
            merchantOrgInfo.setMerchantType(orgInfoAddRequestVO.getMerchantType());
            merchantOrgInfo.setOrgCode(orgInfoAddRequestVO.getOrgCode());
            merchantOrgInfo.setAuditStatus("0");
            merchantOrgInfo.setBusinessStatus("0");
            merchantOrgInfo.setPriceStrategy(orgInfoAddRequestVO.getPriceStrategy());
            merchantOrgInfo.setMerchantOrgType(orgInfoAddRequestVO.getMerchantOrgType());
            merchantOrgInfo.setMedicalInsuranceStatus(orgInfoAddRequestVO.getMedicalInsuranceStatus());
            // The switch depends on the names of the methods on the current call stack. Any caller
            // named addRegisterMerchantInfo sets it to 1. Failing that, a caller named
            // addMerchantWithTx sets it to 1 only for the ZSJ or ZTZJ data source, and to 0
            // otherwise. With neither caller present it is left unset, so renaming those callers
            // changes the stored value.
            List<String> urlName = Arrays.stream(new Throwable().getStackTrace()).map(StackTraceElement::getMethodName).collect(Collectors.toList());
            if (urlName.contains("addRegisterMerchantInfo")) {
                merchantOrgInfo.setCertificateAuditSwitch(1);
            } else if (urlName.contains("addMerchantWithTx")) {
                merchantOrgInfo.setCertificateAuditSwitch(DataSourceEnum.ZSJ.getCode().equals(orgInfoAddRequestVO.getDataSource())||
                        DataSourceEnum.ZTZJ.getCode().equals(orgInfoAddRequestVO.getDataSource()) ? 1 : 0);
            }
            merchantOrgInfo.setMedicalInsuranceCode(orgInfoAddRequestVO.getMedicalInsuranceCode());
            merchantOrgInfo.setBusinessScope(orgInfoAddRequestVO.getBusinessScope()); // 经营范围
            merchantOrgInfo.setMainPartType(orgInfoAddRequestVO.getMainPartType()); // 主体类型
            merchantOrgInfo.setMainDataId(orgInfoAddRequestVO.getMainDataId()); // 主数据供应商ID
            merchantOrgInfoMapper.addMerchantOrgInfo(merchantOrgInfo);
            // 保存与部门的关系信息
            UDepartmentVO departmentParam = new UDepartmentVO();
            departmentParam.setEntityType(DepartmentTypeEnum.MERCHANT.getValue());
            departmentParam.setId(orgInfoAddRequestVO.getDepartmentId());
            // orgId here equals orgInfoExtToDTO.getId(), which was checked to be non-null and
            // non-zero above.
            departmentParam.setEntityId(orgId);
            departmentParam.setEntityName(orgInfoExtToDTO.getOrgName());
            departmentService.relDepartmentToOrgWithTx(departmentParam);
        }
        return orgId;
    }

    @Override
    public List<OrgInfoVO> queryCodeOrNameIsRepeat(OrgInfoVO orgInfoVO) {
        // This is the same code and name repeat query used by the add path, exposed for callers.
        return mapper.queryCodeOrNameIsRepeat(orgInfoVO);
    }

    @Override
    public List<OrgInfoVO> queryStoreCodeOrNameIsRepeat(OrgInfoVO orgInfoVO) {
        return mapper.queryStoreCodeOrNameIsRepeat(orgInfoVO);
    }

    @Override
    public Map<Long, OrgInfoVO> queryOrgInfoByIds(List<Long> ids, Long companyId) {
        // The filter combines the company id with the id list, and the mapper applies them.
        OrgInfoDTO dto = new OrgInfoDTO();
        dto.setCompanyId(companyId);
        dto.setIds(ids);
        List<OrgInfoVO> list =  mapper.queryOrgInfoByIds(dto);
        // If two rows share an id, the first is kept rather than throwing. An empty result gives
        // an empty map.
        return list.stream().collect(Collectors.toMap(OrgInfoVO::getId, v -> v, (v1, v2) -> v1));
    }

    @Override
    public Map<Long, List<ChannelInfoOutDTO>> queryOrgChannelList(List<Long> orgIds) {
        Map<Long, List<ChannelInfoOutDTO>> channelInfoMap = Maps.newHashMap();
        // A null or empty id list skips the query and returns an empty HashMap.
        if (CollectionUtils.isNotEmpty(orgIds)) {
            // The company id comes from SystemContext rather than from a parameter.
            List<ChannelInfoOutDTO> channelInfoOutList = orgChannelMapper.listOrgChannel(orgIds, SystemContext.getCompanyId());
            // Only orgs that have at least one channel row become keys. For ids [1, 2], where only
            // org 1 has channels, the map holds key 1 alone.
            channelInfoMap = channelInfoOutList.stream().collect(Collectors.groupingBy(ChannelInfoOutDTO::getOrgId));
        }
        return channelInfoMap;
    }

    /*
     * 根据'渠道、第三方门店编码'查机构id
     * */
    @Override
    public Long getVoId(StoreThirdInfoInDTO storeThirdInfoInDTO) {
        return mapper.getVoId(storeThirdInfoInDTO);
    }

    @Override
    public void checkStoreOrderFlagUnique(String rxOrderFlag, String notRxOrderFlag, Long orgId) {
        List<String> list = new ArrayList<>();
        list.add(rxOrderFlag);
        list.add(notRxOrderFlag);
        // Blank flags are dropped. If both flags are blank there is nothing to check and the
        // method returns. For example, rx "A" and notRx "" give the parameter list ["A"].
        List<String> param = list.stream().filter(StringUtils::isNotBlank).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(param)) {
            return;
        }
        // A store cannot use one value for both flags. This is only checked when both flags are
        // non-blank.
        if (StringUtils.isNotBlank(rxOrderFlag)&&StringUtils.isNotBlank(notRxOrderFlag) && rxOrderFlag.equals(notRxOrderFlag)) {
            throw OdyExceptionFactory.businessException("150000", "处方订单标识与非处方订单标识不能相同");
        }
        // The query matches either column against every given flag, so a store whose
        // non-prescription flag equals the new prescription flag also counts as a conflict.
        List<StoreOrgInfoPO> existOrderFlag = storeMapper.list(new QueryParam().selects("id", "org_id", "rx_order_flag", "not_rx_order_flag")
                .in("rx_order_flag", param)
                .or()
                .in("not_rx_order_flag", param));
        // When orgId is given, as in an update, that store's own row is ignored. With a null orgId
        // every match is kept.
        List<StoreOrgInfoPO> repeatOrderFlagList = existOrderFlag.stream().filter(a -> orgId == null || !a.getOrgId().equals(orgId)).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(repeatOrderFlagList)) {
            return;
        }
        List<String> repeatList = new ArrayList<>();
        // All non-blank flags of the conflicting stores are gathered. The next step keeps only
        // those equal to one of the inputs, removes duplicates and joins them with commas for the
        // 010201 error. For example, inputs "A" and "B" against a store holding "B" and "C" give
        // "B".
        repeatList.addAll(repeatOrderFlagList.stream().map(StoreOrgInfoPO::getRxOrderFlag).filter(StringUtils::isNotBlank).collect(Collectors.toList()));
        repeatList.addAll(repeatOrderFlagList.stream().map(StoreOrgInfoPO::getNotRxOrderFlag).filter(StringUtils::isNotBlank).collect(Collectors.toList()));
        if (CollectionUtils.isNotEmpty(repeatList)) {
            String repeatStr = repeatList.stream()
                    .distinct()
                    .filter(a -> StringUtils.equalsAny(a, rxOrderFlag, notRxOrderFlag))
                    .collect(Collectors.joining(","));
            throw OdyExceptionFactory.businessException("010201", repeatStr);
        }
    }
}
