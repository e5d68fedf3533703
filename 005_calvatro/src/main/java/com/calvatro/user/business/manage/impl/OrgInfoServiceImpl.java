/*
 * Creates and queries organisation records (stores and merchants) and works out which
 * organisations a user is authorised for. Creating an org runs in a fixed order: duplicate checks,
 * then the org_info insert that yields the generated id, then the store or merchant detail row,
 * channel link and department link, all keyed by that id. Other methods check that store order
 * flags are unique across stores and read per-org channels. The authorisation lists come from a
 * JSON string that orgAuthMapper returns per user and entity type. Instance state is limited to
 * the injected mappers and DepartmentService.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calvatro.db.mybatis.QueryParam;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgAuthMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.dto.OrgInfoDTO;
import com.calvatro.user.model.dto.OrgInfoExtToDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.user.model.vo.UOrgAuthVO;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service over OrgInfoPO/OrgInfoVO; getMapper returns the injected OrgInfoMapper to satisfy
 * the OdyEntityService contract.
 */
@Service
public class OrgInfoServiceImpl extends OdyEntityService<OrgInfoPO, OrgInfoVO, PageQueryArgs, QueryArgs, OrgInfoMapper>
        implements OrgInfoService {
    @Resource
    private OrgInfoMapper mapper;

    @Autowired
    private OrgAuthMapper orgAuthMapper;
    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Autowired
    private StoreMapper storeMapper;

    @Autowired
    private OrgChannelMapper orgChannelMapper;

    @Override
    public OrgInfoMapper getMapper() {
        return this.mapper;
    }


    @Override
    public void updateOrgInfoWithTx(OrgInfoPO orgInfo) {
        // Delegates straight to the mapper with no validation or existence check here.
        mapper.updateOrgInfo(orgInfo);
    }

    @Override
    public long addOrgInfoWithTx(OrgInfoAddRequestVO orgInfoAddRequestVO) {
        // Builds a probe VO carrying code, second-language name, type and company, so the repeat
        // query can match on those fields.
        OrgInfoVO orgInfoVO = new OrgInfoVO();
        orgInfoVO.setOrgCode(orgInfoAddRequestVO.getOrgCode());
        orgInfoVO.setOrgNameLan2(orgInfoAddRequestVO.getOrgNameLan2());
        orgInfoVO.setOrgType(orgInfoAddRequestVO.getOrgType());
        orgInfoVO.setCompanyId(orgInfoAddRequestVO.getCompanyId());
        List<OrgInfoVO> orgInfoVoList = mapper.queryCodeOrNameIsRepeat(orgInfoVO);
        // Any match rejects the request; store type raises a different error code from merchant
        // and all other types, which share one code.
        if (orgInfoVoList.size() > 0) {
            if (OrgTypeEnumConstant.STORE.getOrgType().equals(orgInfoAddRequestVO.getOrgType())) {
                throw OdyExceptionFactory.businessException("010065");
            } else if (Objects.equals(OrgTypeEnumConstant.MERCHANT.getOrgType(), orgInfoAddRequestVO.getOrgType())) {
                throw OdyExceptionFactory.businessException("010035");
            } else {
                throw OdyExceptionFactory.businessException("010035");
            }
        }

        // 判断机构编码是否重复
        List<OrgInfoPO> reList = mapper.list(new EQ(OrgInfoPO.class).select("id").eq("orgCode", orgInfoAddRequestVO.getOrgCode()));
        // Second check matches on orgCode alone, across every type and company, selecting only the
        // id column.
        if (CollectionUtils.isNotEmpty(reList)) {
            throw OdyExceptionFactory.businessException("010065");
        }
        OrgInfoPO orgInfo = new OrgInfoPO();
        orgInfo.setOrgCode(orgInfoAddRequestVO.getOrgCode());
        orgInfo.setOrgType(orgInfoAddRequestVO.getOrgType());
        orgInfo.setOrgName(orgInfoAddRequestVO.getOrgName());

        orgInfo.setThirdOrgCode(orgInfoAddRequestVO.getThirdOrgCode());
        orgInfo.setOrgNameLan2(orgInfoAddRequestVO.getOrgNameLan2());
        // Both branches leave the request's org type in place; the merchant branch writes the
        // constant's value, which the condition makes equal to it.
        if (Objects.equals(OrgTypeEnumConstant.MERCHANT.getOrgType(), orgInfoAddRequestVO.getOrgType())) {
            orgInfo.setOrgType(OrgTypeEnumConstant.MERCHANT.getOrgType());
        } else {
            orgInfo.setOrgType(orgInfoAddRequestVO.getOrgType());
        }
        orgInfo.setDataSource(orgInfoAddRequestVO.getDataSource());

        orgInfo.setPrescriptionOrgCode(orgInfoAddRequestVO.getPrescriptionOrgCode());
        Long orgId = 0l;
        // The insert gets a copy that also carries the channel code, and the new id is read back
        // from this DTO, so addOrgInfo must fill its id in.
        OrgInfoExtToDTO orgInfoExtToDTO = BeanUtils.copyProperties(orgInfo, OrgInfoExtToDTO.class);
        orgInfoExtToDTO.setOrgChannel(orgInfoAddRequestVO.getChannelCode());

        mapper.addOrgInfo(orgInfoExtToDTO);

        // A null or zero id after the insert counts as a failed insert and aborts before any
        // dependent row is written.
        if (null == orgInfoExtToDTO || null == orgInfoExtToDTO.getId() || orgInfoExtToDTO.getId() == 0) {
            throw OdyExceptionFactory.businessException("010065");
        } else {
            orgId = orgInfoExtToDTO.getId();
            // Only the STORE type takes the store path; every other type, not just MERCHANT, gets
            // a merchant detail row.
            if (OrgTypeEnumConstant.STORE.getOrgType().equals(orgInfoAddRequestVO.getOrgType())) {
                //门店表
                StoreOrgInfoPO storeOrgInfo = new StoreOrgInfoPO();
                storeOrgInfo.setOrgId(orgInfoExtToDTO.getId());
                // New stores start with store status "1" and audit status "2".
                storeOrgInfo.setStoreStatus("1");
                storeOrgInfo.setStoreType(orgInfoAddRequestVO.getStoreType());
                storeOrgInfo.setOrgCode(orgInfoAddRequestVO.getOrgCode());
                storeOrgInfo.setThirdStoreCode(orgInfoAddRequestVO.getThirdStoreCode());
                storeOrgInfo.setMerchantId(orgInfoAddRequestVO.getMerchantId());
                storeOrgInfo.setStoreOnlineType(orgInfoAddRequestVO.getStoreOnlineType());
                storeOrgInfo.setThirdStoreCode(orgInfoAddRequestVO.getThirdStoreCode());
                storeOrgInfo.setAuditStatus("2");
                storeOrgInfo.setPriceCoefficient(orgInfoAddRequestVO.getPriceCoefficient());
                // Codes starting with "MDT" always allow prescriptions, with e-prescription
                // service 3 for channel 110001 or 110003 and 1 otherwise. Other stores inherit the
                // merchant's allowPrescription, defaulting to 1 when no merchant row is found, and
                // get service 3 only when that value is 1; e.g. merchant value 0 gives service 0.
                if (orgInfo.getOrgCode().startsWith("MDT")){
                    storeOrgInfo.setAllowPrescription(1);
                    if (Arrays.asList("110001","110003").contains(orgInfoAddRequestVO.getChannelCode())) {
                        storeOrgInfo.setEPrescriptionService(3);
                    } else {
                        storeOrgInfo.setEPrescriptionService(1);
                    }
                }else {
                    MerchantOrgBaseInfoResultVO merchantOrgBaseInfoResultVO= merchantOrgInfoMapper.queryMerchantAllowPrescriptionByOrgId(orgInfoAddRequestVO.getMerchantId());
                    storeOrgInfo.setAllowPrescription(merchantOrgBaseInfoResultVO==null?1:merchantOrgBaseInfoResultVO.getAllowPrescription());
                    storeOrgInfo.setEPrescriptionService(storeOrgInfo.getAllowPrescription().compareTo(1)==0?3:0);
                }

                // The store row goes in first; the channel and department links below reuse its
                // orgId, which is the new org id.
                storeMapper.addStoreInfo(storeOrgInfo);

                //门店渠道关系
                OrgChannelPO orgChannel = new OrgChannelPO();
                orgChannel.setOrgId(storeOrgInfo.getOrgId());
                orgChannel.setChannelCode(orgInfoAddRequestVO.getChannelCode());
                orgChannel.setStatus("1");
                orgChannel.setOrgType(orgInfoAddRequestVO.getOrgType());
                // Writes one channel link per create, using the request's channel code and status
                // "1".
                orgChannelMapper.addOrgChannel(orgChannel);

                //关联部门
                UDepartmentVO departmentParam = new UDepartmentVO();
                departmentParam.setEntityType(DepartmentTypeEnum.STORE.getValue());
                departmentParam.setId(orgInfoAddRequestVO.getDepartmentId());
                departmentParam.setEntityId(orgInfoExtToDTO.getId());
                departmentParam.setEntityName(orgInfoExtToDTO.getOrgName());
                // Links the new store to the requested department under the STORE entity type,
                // named after the org.
                departmentService.relDepartmentToOrgWithTx(departmentParam);
            } else {
                MerchantOrgInfoPO merchantOrgInfo = new MerchantOrgInfoPO();
                merchantOrgInfo.setOrgId(orgInfoExtToDTO.getId());
                // Both id and orgId are set to the org id, so the merchant row shares its key with
                // the org row.
                merchantOrgInfo.setId(orgInfoExtToDTO.getId());
                merchantOrgInfo.setMerchantType(orgInfoAddRequestVO.getMerchantType());
                merchantOrgInfo.setOrgCode(orgInfoAddRequestVO.getOrgCode());

                merchantOrgInfo.setAuditStatus("0");
                merchantOrgInfo.setBusinessStatus("0");
                merchantOrgInfo.setPriceStrategy(orgInfoAddRequestVO.getPriceStrategy());
                merchantOrgInfo.setMedicalInsuranceStatus(orgInfoAddRequestVO.getMedicalInsuranceStatus());

                // Collects method names from the current call stack. If a method named
                // addRegisterMerchantInfo is on it, the certificate audit switch is 1; otherwise,
                // if addMerchantWithTx is on it, the switch is 0; if neither is, the switch is
                // left unset. Renaming those callers silently changes this value.
                List<String> urlName = Arrays.stream(new Throwable().getStackTrace()).map(StackTraceElement::getMethodName).collect(Collectors.toList());
                if (urlName.contains("addRegisterMerchantInfo")) {
                    merchantOrgInfo.setCertificateAuditSwitch(1);
                } else if (urlName.contains("addMerchantWithTx")) {
                    merchantOrgInfo.setCertificateAuditSwitch(0);
                }

                merchantOrgInfoMapper.addMerchantOrgInfo(merchantOrgInfo);

                //关联部门
                UDepartmentVO departmentParam = new UDepartmentVO();
                departmentParam.setEntityType(DepartmentTypeEnum.MERCHANT.getValue());
                departmentParam.setId(orgInfoAddRequestVO.getDepartmentId());
                departmentParam.setEntityId(orgId);
                departmentParam.setEntityName(orgInfoExtToDTO.getOrgName());
                // Same department link as for stores, but under the MERCHANT entity type.
                departmentService.relDepartmentToOrgWithTx(departmentParam);
            }
        }
        // Returns the generated org id.
        return orgId;
    }

    @Override
    public List<OrgInfoVO> queryCodeOrNameIsRepeat(OrgInfoVO orgInfoVO) {
        // Plain pass-through to the mapper's repeat query.
        return mapper.queryCodeOrNameIsRepeat(orgInfoVO);
    }

    @Override
    public Map<Long, OrgInfoVO> queryOrgInfoByIds(List<Long> ids, Long companyId) {
        // Passes the ids and company id to the mapper in one DTO.
        OrgInfoDTO dto = new OrgInfoDTO();
        dto.setCompanyId(companyId);
        dto.setIds(ids);
        List<OrgInfoVO> list = mapper.queryOrgInfoByIds(dto);
        // Keys the result by id; if the query returns an id twice, the first row wins.
        return list.stream().collect(Collectors.toMap(BaseVO::getId, v -> v, (v1, v2) -> v1));
    }

    /**
     * 批量查询子机构所属渠道
     */
    @Override
    public Map<Long, List<ChannelInfoOutDTO>> queryOrgChannelList(List<Long> orgIds) {
        // A null or empty orgIds list returns an empty map without querying; orgs with no channel
        // rows do not appear as keys.
        Map<Long, List<ChannelInfoOutDTO>> channelInfoMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(orgIds)) {
            // The company scope comes from SystemContext, not from the caller.
            List<ChannelInfoOutDTO> channelInfoOutList = orgChannelMapper.listOrgChannel(orgIds, SystemContext.getCompanyId());
             channelInfoMap = channelInfoOutList.stream().collect(Collectors.groupingBy(ChannelInfoOutDTO::getOrgId));
        }
        return channelInfoMap;
    }

    @Override
    public Long getVoId(StoreThirdInfoInDTO storeThirdInfoInDTO) {
        // Plain pass-through to the mapper.
        return mapper.getVoId(storeThirdInfoInDTO);
    }

    @Override
    public void checkStoreOrderFlagUnique(String rxOrderFlag, String notRxOrderFlag, Long orgId) {
        List<String> list = new ArrayList<>();
        list.add(rxOrderFlag);
        list.add(notRxOrderFlag);
        // Blank flags are ignored; if both are blank the check passes at once.
        List<String> param = list.stream().filter(StringUtils::isNotBlank).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(param)) {
            return;
        }
        if (StringUtils.isNotBlank(rxOrderFlag)&&StringUtils.isNotBlank(notRxOrderFlag) && rxOrderFlag.equals(notRxOrderFlag)) {
            throw OdyExceptionFactory.businessException("150000", "处方订单标识与非处方订单标识不能相同");
        }
        // Finds stores whose rx or non-rx column holds any supplied flag, so a flag clashes
        // whichever column the other store used.
        List<StoreOrgInfoPO> existOrderFlag = storeMapper.list(new QueryParam().selects("id", "org_id", "rx_order_flag", "not_rx_order_flag")
                .in("rx_order_flag", param)
                .or()
                .in("not_rx_order_flag", param));
        // With a null orgId (a store not yet saved) every match is a conflict; otherwise the
        // store's own row is excluded.
        List<StoreOrgInfoPO> repeatOrderFlagList = existOrderFlag.stream().filter(a -> orgId == null || !a.getOrgId().equals(orgId)).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(repeatOrderFlagList)) {
            return;
        }
        List<String> repeatList = new ArrayList<>();
        repeatList.addAll(repeatOrderFlagList.stream().map(StoreOrgInfoPO::getRxOrderFlag).filter(StringUtils::isNotBlank).collect(Collectors.toList()));
        repeatList.addAll(repeatOrderFlagList.stream().map(StoreOrgInfoPO::getNotRxOrderFlag).filter(StringUtils::isNotBlank).collect(Collectors.toList()));
        if (CollectionUtils.isNotEmpty(repeatList)) {
            // Matched rows may hold unrelated flags in their other column, so only values equal to
            // one of the inputs are reported. Example: rx "A", non-rx "B", and store 7 holds
            // ("C","A"); the report is "A".
            String repeatStr = repeatList.stream()
                    .distinct()
                    .filter(a -> StringUtils.equalsAny(a, rxOrderFlag, notRxOrderFlag))
                    .collect(Collectors.joining(","));
            throw OdyExceptionFactory.businessException("010201", repeatStr);
        }
    }

    /**
     * 用来返回用户被授权的门店, 授权的商家
     *
     * @param param 如果查询指定用户被授权的机构，那么需要将其用户id也传入
     * @return 返回被选中的组织机构集合
     */
    @Override
    public List<UOrgAuthVO> listEntityById(UOrgAuthVO param) {
        param.getId();
        // A null entity type falls back to 1 only for the org query; later steps still read
        // param.getEntityType() directly.
        Integer entityType = param.getEntityType();
        if (null == entityType) {
            entityType = 1;
        }
        OrgInfoVO vo = new OrgInfoVO();
        vo.setOrgType(entityType.toString());
        List<UOrgAuthVO> result = new ArrayList<>();
        List<OrgInfoVO> list = mapper.queryOrgInfoList(vo);
        result = list.stream().map(i -> {
            UOrgAuthVO org = new UOrgAuthVO();
            org.setEntityId(i.getId());
            // Org type must be a numeric string, since parseInt throws otherwise.
            org.setEntityType(Integer.parseInt(i.getOrgType()));
            org.setEntityName(i.getOrgName());
            return org;
        }).collect(Collectors.toList());

        // Indexes the orgs by entity id; if an id repeats, the later entry wins.
        Map<Long, UOrgAuthVO> orgRefs = result.stream().collect(Collectors.toMap(UOrgAuthVO::getEntityId, Function.identity(), (o1, n) -> n));
        List<Map<String, Long>> maps = new ArrayList<>();

        if (param.getUserId() != null) {
            logger.debug("传入了userId，开始查询用户已有的权限，并且过滤掉用户没有的权限");
            UDepartmentVO department = new UDepartmentVO();
            department.setUserId(param.getUserId());
            department.setEntityType(param.getEntityType());
            String orgAuthArrayStr = orgAuthMapper.getOrgAuth(department);
            // A user with no stored authorisation gets an empty list rather than every org.
            if (orgAuthArrayStr == null) {
                return Collections.emptyList();
            }

            List<Long> entityIds = new ArrayList<>();
            // The stored string is either an array of objects mapping a channel key to an entity
            // id, detected by "{", or a plain array of ids. Example: [{"3":10},{"5":11}] gives ids
            // 10 and 11 with those maps kept, while [10,11] becomes maps {"-1":10} and {"-1":11}.
            if (orgAuthArrayStr.contains("{")) {
                Set<Long> temp = new HashSet<>();
                maps.addAll(JSON.parseArray(orgAuthArrayStr).toJavaObject(new TypeReference<List<Map<String, Long>>>() {
                }));
                maps.stream().forEach(m -> {
                    temp.addAll(m.values());
                });
                entityIds.addAll(temp);
            } else {
                List<Long> temp = JSON.parseArray(orgAuthArrayStr).toJavaList(Long.class);
                maps.addAll(temp.stream().map(mid -> new HashMap<String, Long>() {{
                    put("-1", mid);
                }}).collect(Collectors.toList()));
                entityIds.addAll(temp);
            }
            Set<Long> deduplicity = new HashSet<>();
            deduplicity.addAll(entityIds);
            // Keeps ids that are known orgs, plus the value -2. Because -2 is not among the orgs,
            // it gets a fresh VO with channel id -1.
            result = deduplicity.stream().filter(e -> orgRefs.containsKey(e) || e == -2).map(e -> {
                UOrgAuthVO oAuth = orgRefs.get(e);
                if (null == oAuth) {
                    oAuth = new UOrgAuthVO();
                    oAuth.setEntityId(e);
                    oAuth.setChannelId(-1l);
                }
                return oAuth;
            }).collect(Collectors.toList());
        }
        // 记录渠道
        if (param.getUserId() != null && param.getEntityType().equals(DepartmentTypeEnum.MERCHANT.getValue())) {
            Map<Long, String> refs = new ConcurrentHashMap<>();
            for (Map<String, Long> map : maps) {
                if (map == null || map.isEmpty()) continue;
                final ArrayList<Map.Entry<String, Long>> array = new ArrayList<Map.Entry<String, Long>>() {{
                    addAll(map.entrySet());
                }};
                // Reads only the first entry of each map: its value is the entity id and its key
                // the channel. Once an id has "-1" it is never overwritten; e.g. {"-1":10} then
                // {"3":10} keeps "-1" for 10.
                Long key = array.get(0).getValue();
                if (null != refs.get(key) && refs.get(key).equals("-1")) {
                    continue;
                }
                refs.put(key, array.get(0).getKey());
            }
            result.stream().forEach(i -> {
                String channel = refs.get(i.getEntityId());
                if (null == channel || channel.isEmpty()) return;
                // Channel keys must be numeric strings; "-1" yields channel id -1.
                i.setChannelId(Long.parseLong(channel));
            });
        }
        return result;
    }

    /**
     * 查询权限后回显首先需要查找所有门店，然后根据用户id查询门店的授权信息
     */
    @Override
    public List<UOrgAuthVO> listStoreById(UOrgAuthVO param) {
        Integer entityType = param.getEntityType();
        OrgInfoVO vo = new OrgInfoVO();
        vo.setOrgType(entityType.toString());
        // Stores come from a dedicated mapper query; vo above is not passed to it.
        List<UOrgAuthVO> list = mapper.listStoreInfo(param);
        if (param.getUserId() != null) {
            logger.debug("传入了userId，开始查询用户已有的权限，并且过滤掉用户没有的权限");
            UDepartmentVO department = new UDepartmentVO();
            department.setUserId(param.getUserId());
            department.setEntityType(param.getEntityType());
            String orgAuthArrayStr = orgAuthMapper.getOrgAuth(department);
            if (orgAuthArrayStr == null) {
                return Collections.emptyList();
            }
            // Here the authorisation string is read only as a plain id array, unlike the object
            // form accepted in listEntityById.
            List<Long> entityIds = JSON.parseArray(orgAuthArrayStr).toJavaList(Long.class);
            // Rows with a null entity id are dropped, as are ids the user is not authorised for.
            list = list.stream().filter(i -> null != i.getEntityId() && entityIds.contains(i.getEntityId())).collect(Collectors.toList());
        }
        return list;
    }

    @Override
    public List<UOrgAuthVO> getOrgAuth(UOrgAuthVO param) {
        // Returns just the authorised ids, with no names or types filled in; without a userId the
        // result is an empty mutable list.
        if (param.getUserId() != null) {
            logger.debug("传入了userId，开始查询用户已有的权限，并且过滤掉用户没有的权限");
            UDepartmentVO department = new UDepartmentVO();
            department.setUserId(param.getUserId());
            department.setEntityType(param.getEntityType());
            String orgAuthArrayStr = orgAuthMapper.getOrgAuth(department);
            if (orgAuthArrayStr == null) {
                return Collections.emptyList();
            }
            List<Long> entityIds = JSON.parseArray(orgAuthArrayStr).toJavaList(Long.class);
            // A null or empty parsed array also yields an empty list.
            if (null == entityIds || entityIds.isEmpty()) return Collections.emptyList();
            final List<UOrgAuthVO> result = entityIds.stream().map(i -> {
                UOrgAuthVO org = new UOrgAuthVO();
                org.setEntityId(i);
                return org;
            }).collect(Collectors.toList());
            return result;
        }
        return new ArrayList<>();
    }
}
