/*
 * Builds delivery-rule responses for stores and for merchants by joining store rows, per-merchant
 * delivery rules and per-merchant channel settings read through three mappers. The single-id entry
 * points pass status 0 to the shared builders, which then keep only channel settings with that
 * status. The list entry points pass null and keep every non-deleted setting. Store lookups first
 * resolve each store to its merchant, so a store reports the rule and channels configured on its
 * merchant, relabelled with the store's own org id and code.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.common.DateUtil;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.ouser.center.model.po.SysNewOrgSettingPO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.user.business.dao.OrgDeliveryChannelMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.dao.SysNewOrgSettingMapper;
import com.calvatro.user.business.manage.OrgDeliveryManage;
import com.calvatro.user.model.po.StoreOrgInfoPO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.MerchantDeliveryRuleResponse;
import ody.soa.merchant.response.StoreDeliveryRuleResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * Spring service whose only state is the three injected mappers, so its methods can be called in
 * any order.
 */
@Service
public class OrgDeliveryManageImpl implements OrgDeliveryManage {

    /**
     * Source of the delivery rules, looked up by merchant ids and matched back on each rule's
     * orgId.
     */
    @Resource
    private OrgDeliveryChannelMapper orgDeliveryChannelMapper;

    /**
     * Source of the per-channel settings, filtered on orgId, isDeleted and optionally status.
     */
    @Resource
    private SysNewOrgSettingMapper sysNewOrgSettingMapper;

    /**
     * Used only to resolve store org ids to their merchant id and org code.
     */
    @Resource
    private StoreMapper storeMapper;


    @Override
    public OutputDTO<StoreDeliveryRuleResponse> queryStoreDeliveryByStoreId(Long orgId) {
        // A null id throws NullPointerException with this message before any query runs.
        Objects.requireNonNull(orgId,"未获取到orgId");
        OutputDTO<StoreDeliveryRuleResponse> outputDTO = new OutputDTO();
        outputDTO.setFlag(true);
        outputDTO.setCode(CodeEnum.OK.getCode());
        outputDTO.setSuccessMsg("SUCCESS");

        // Status 0 filters only the channel settings, not the rule: a store whose merchant has a
        // rule but no status-0 channels still gets a response, with no channel list.
        List<StoreDeliveryRuleResponse>storeDeliveryRuleResponses =queryStoreDeliveryByStoreIds_(Arrays.asList(orgId),0);
        // An unknown store, or one whose merchant has no rule, still yields a success result, with
        // null data.
        if (CollectionUtils.isEmpty(storeDeliveryRuleResponses)){
            return SoaUtil.resultSucess(null);
        }
        outputDTO.setData(storeDeliveryRuleResponses.get(0));
        return outputDTO;
    }

    @Override
    public OutputDTO<List<StoreDeliveryRuleResponse>> queryStoreDeliveryByStoreIds(List<Long> orgIds) {
        // Null throws, but an empty list is allowed and yields a success result with an empty data
        // list.
        Objects.requireNonNull(orgIds,"未获取到orgIds");
        OutputDTO<List<StoreDeliveryRuleResponse>> outputDTO = new OutputDTO();
        outputDTO.setFlag(true);
        outputDTO.setCode(CodeEnum.OK.getCode());
        outputDTO.setSuccessMsg("SUCCESS");
        // A null status means channel settings of every status are returned, as long as they are
        // not deleted.
        outputDTO.setData(queryStoreDeliveryByStoreIds_(orgIds, null));

        return outputDTO;
    }


    /**
     * Returns one response per store row whose merchant has a rule, in the order the store query
     * returns them. Stores without a rule are silently skipped. An empty result is always a new
     * mutable list, never null.
     */
    private List<StoreDeliveryRuleResponse> queryStoreDeliveryByStoreIds_(List<Long> orgIds, Integer status) {
        List<StoreDeliveryRuleResponse> responses = new ArrayList<>();
        if (CollectionUtil.isEmpty(orgIds)) {
            return responses;
        }
        // Only these three columns are selected, so other fields of each StoreOrgInfoPO stay
        // unset.
        List<StoreOrgInfoPO> list = storeMapper.list(new Q().selects("org_id", "merchant_id", "org_code").in("org_id", orgIds));
        if(CollectionUtil.isEmpty(list)) {
            return responses;
        }
        // Ids repeat when stores share a merchant; stores 11 and 12 under merchant 5 give [5, 5],
        // which the IN filters below treat like [5].
        List<Long> merchantIds = list.stream().map(StoreOrgInfoPO::getMerchantId).collect(Collectors.toList());
        List<OrgDeliveryChannelVO> orgDeliveryChannelVO = orgDeliveryChannelMapper.selectOrgDeliveryInfo(merchantIds);
        // With no rules at all the settings query is skipped and the empty list is returned.
        if (CollectionUtil.isNotEmpty(orgDeliveryChannelVO)){
            QueryParam queryParam = new QueryParam();
            // Settings are keyed by the merchant's orgId, not the store's, which is why
            // merchantIds is used here.
            queryParam.in("orgId", merchantIds);
            queryParam.eq("isDeleted", 0);
            if (null != status) {
                queryParam.eq("status", status);
            }
            List<SysNewOrgSettingPO> sysNewOrgSettingPOS = sysNewOrgSettingMapper.list(queryParam);
            Map<Long, List<SysNewOrgSettingPO>> finalSettingMap = sysNewOrgSettingPOS.stream().collect(Collectors.groupingBy(SysNewOrgSettingPO::getOrgId));

            // The merge function keeps the later rule when two share an orgId; without it toMap
            // would throw IllegalStateException on the duplicate key.
            Map<Long, OrgDeliveryChannelVO> deliveryMap = orgDeliveryChannelVO.stream().collect(Collectors.toMap(OrgDeliveryChannelVO::getOrgId, Function.identity(), (key1, key2) -> key2));
            for (StoreOrgInfoPO store:list) {
                OrgDeliveryChannelVO orgDelivery = deliveryMap.get(store.getMerchantId());
                if (orgDelivery !=null) {
                    StoreDeliveryRuleResponse response = new StoreDeliveryRuleResponse();
                    // Id is the rule's id, while orgId and orgCode come from the store, so stores
                    // 11 and 12 under merchant 5 share an id but differ in orgId.
                    response.setId(orgDelivery.getId());
                    response.setOrgId(store.getOrgId());
                    response.setOrgCode(store.getOrgCode());
                    response.setIsThirdToStore(orgDelivery.getIsSpecialDelivery());
                    response.setThirdDeliveryName(orgDelivery.getSpecialDeliveryName());
                    response.setIsStoreDelivery(orgDelivery.getSupportSelfDistribution());
                    response.setIsMerchantSpecialDelivery(orgDelivery.getIsMerchantSpecialDelivery());
                    // A null timestamp leaves the formatted field unset instead of passing null to
                    // the formatter.
                    Optional.ofNullable(orgDelivery.getCreateTime()).ifPresent(v -> response.setCreateTime(DateUtil.getFormatTime(v)));
                    Optional.ofNullable(orgDelivery.getUpdateTime()).ifPresent(v -> response.setUpdateTime(DateUtil.getFormatTime(v)));
                    // Every store of the same merchant gets the same channel list, built
                    // separately for each store.
                    List<SysNewOrgSettingPO> settingPOS = finalSettingMap.get(store.getMerchantId());
                    // With no matching settings the channel list is left unset rather than set to
                    // an empty list.
                    if (CollectionUtil.isNotEmpty(settingPOS)) {
                        response.setStoreDeliveryChannelResponses(settingPOS.stream().map(s -> {
                            StoreDeliveryRuleResponse.StoreDeliveryChannelResponse storeDeliveryChannelDTO =
                                    new StoreDeliveryRuleResponse.StoreDeliveryChannelResponse();
                            storeDeliveryChannelDTO.setId(s.getId());
                            // Links each channel back to the merchant rule it belongs to.
                            storeDeliveryChannelDTO.setRuleId(orgDelivery.getId());
                            storeDeliveryChannelDTO.setName(s.getThirdDeliveryChannelName());
                            storeDeliveryChannelDTO.setCode(s.getThirdDeliveryChannelCode());
                            storeDeliveryChannelDTO.setSort(s.getOrgChannelSort());
                            storeDeliveryChannelDTO.setCitycode(s.getCityCode());
                            Optional.ofNullable(s.getCreateTime()).ifPresent(v -> storeDeliveryChannelDTO.setCreateTime(DateUtil.getFormatTime(v)));
                            Optional.ofNullable(s.getUpdateTime()).ifPresent(v -> storeDeliveryChannelDTO.setUpdateTime(DateUtil.getFormatTime(v)));
                            storeDeliveryChannelDTO.setSecretType(s.getSecretType());
                            storeDeliveryChannelDTO.setPickUpCode(s.getPickUpCode());
                            storeDeliveryChannelDTO.setDeliveryServiceCode(s.getDeliveryServiceCode());
                            storeDeliveryChannelDTO.setStatus(s.getStatus());
                            storeDeliveryChannelDTO.setAuthConfigId(s.getAuthConfigId());
                            return storeDeliveryChannelDTO;
                        }).collect(Collectors.toList()));
                    }
                    responses.add(response);
                }
            }

        }
        return responses;
    }


    @Override
    public OutputDTO<MerchantDeliveryRuleResponse> queryMerchantDeliveryByMerchantId(Long merchantId) {
        // A null id throws NullPointerException with this message before any query runs.
        Objects.requireNonNull(merchantId,"未获取到orgId");
        OutputDTO<MerchantDeliveryRuleResponse> outputDTO = new OutputDTO();
        outputDTO.setFlag(true);
        outputDTO.setCode(CodeEnum.OK.getCode());
        outputDTO.setSuccessMsg("SUCCESS");

        // Status 0 filters only the channel settings; a merchant with a rule but no status-0
        // channels still gets a response without channels.
        List<MerchantDeliveryRuleResponse>storeDeliveryRuleResponses =
                this.queryMerchantDeliveryByMerchantIds_(Arrays.asList(merchantId),0);
        if (CollectionUtils.isEmpty(storeDeliveryRuleResponses)){
            // Unlike the store variant, a merchant with no rule yields an error result rather than
            // success with null data.
            return SoaUtil.resultError("为获取到有效配置");
        }
        outputDTO.setData(storeDeliveryRuleResponses.get(0));
        return outputDTO;
    }

    @Override
    public OutputDTO<List<MerchantDeliveryRuleResponse>> queryMerchantDeliveryByMerchantIds(List<Long> merchantIds) {
        // An empty list is allowed and yields a success result with an empty data list.
        Objects.requireNonNull(merchantIds,"未获取到orgIds");
        OutputDTO<List<MerchantDeliveryRuleResponse>> outputDTO = new OutputDTO();
        outputDTO.setFlag(true);
        outputDTO.setCode(CodeEnum.OK.getCode());
        outputDTO.setSuccessMsg("SUCCESS");
        // A null status returns channel settings of every status that are not deleted.
        outputDTO.setData(this.queryMerchantDeliveryByMerchantIds_(merchantIds, null));
        return outputDTO;
    }

    /**
     * Builds merchant responses straight from the rule rows, with no store lookup; ids that have
     * no rule produce no response.
     */
    private List<MerchantDeliveryRuleResponse> queryMerchantDeliveryByMerchantIds_(List<Long> merchantIds, Integer status) {
        List<MerchantDeliveryRuleResponse> responses = new ArrayList<>();
        if (CollectionUtil.isEmpty(merchantIds)) {
            return responses;
        }
        List<OrgDeliveryChannelVO> orgDeliveryChannelVO = orgDeliveryChannelMapper.selectOrgDeliveryInfo(merchantIds);
        // With no rules the settings query is skipped and an empty list is returned.
        if (CollectionUtil.isNotEmpty(orgDeliveryChannelVO)) {
            QueryParam queryParam = new QueryParam();
            // Settings and rules are both keyed by the merchant's own org id here.
            queryParam.in("orgId", merchantIds);
            queryParam.eq("isDeleted", 0);
            if (null!=status) {
                queryParam.eq("status", status);
            }
            List<SysNewOrgSettingPO> sysNewOrgSettingPOS = sysNewOrgSettingMapper.list(queryParam);
            Map<Long, List<SysNewOrgSettingPO>> finalSettingMap = sysNewOrgSettingPOS.stream().collect(Collectors.groupingBy(SysNewOrgSettingPO::getOrgId));

            Map<Long, OrgDeliveryChannelVO> deliveryMap = orgDeliveryChannelVO.stream().collect(Collectors.toMap(OrgDeliveryChannelVO::getOrgId, Function.identity(),(key1,key2)->key2));
            // Iterates the rule rows themselves, so output order and count follow the mapper's
            // result.
            for (OrgDeliveryChannelVO orgDelivery:orgDeliveryChannelVO) {
                MerchantDeliveryRuleResponse response = new MerchantDeliveryRuleResponse();
                response.setId(orgDelivery.getId());
                // Id, orgId and orgCode all come from the rule row, not from a store.
                response.setOrgId(orgDelivery.getOrgId());
                response.setOrgCode(orgDelivery.getOrgCode());
                response.setIsMerchantSpecialDelivery(orgDelivery.getIsSpecialDelivery());
                response.setThirdDeliveryName(orgDelivery.getSpecialDeliveryName());
                response.setIsStoreDelivery(orgDelivery.getSupportSelfDistribution());
                response.setIsMerchantSpecialDelivery(orgDelivery.getIsMerchantSpecialDelivery());
                // A null timestamp leaves the formatted field unset.
                Optional.ofNullable(orgDelivery.getCreateTime()).ifPresent(v -> response.setCreateTime(DateUtil.getFormatTime(v)));
                Optional.ofNullable(orgDelivery.getUpdateTime()).ifPresent(v -> response.setUpdateTime(DateUtil.getFormatTime(v)));
                // Channels are matched on the rule's orgId; with none found the channel list stays
                // unset rather than empty.
                List<SysNewOrgSettingPO> settingPOS = finalSettingMap.get(orgDelivery.getOrgId());
                if (CollectionUtil.isNotEmpty(settingPOS)) {
                    response.setMerchantDeliveryChannelResponses(settingPOS.stream().map(s -> {
                        MerchantDeliveryRuleResponse.MerchantDeliveryChannelResponse merchantDeliveryChannelDTO =
                                new MerchantDeliveryRuleResponse.MerchantDeliveryChannelResponse();
                        merchantDeliveryChannelDTO.setId(s.getId());
                        // Ties each channel to the id of the rule it was listed under.
                        merchantDeliveryChannelDTO.setRuleId(orgDelivery.getId());
                        merchantDeliveryChannelDTO.setName(s.getThirdDeliveryChannelName());
                        merchantDeliveryChannelDTO.setCode(s.getThirdDeliveryChannelCode());
                        merchantDeliveryChannelDTO.setSort(s.getOrgChannelSort());
                        merchantDeliveryChannelDTO.setCitycode(s.getCityCode());
                        Optional.ofNullable(s.getCreateTime()).ifPresent(v -> merchantDeliveryChannelDTO.setCreateTime(DateUtil.getFormatTime(v)));
                        Optional.ofNullable(s.getUpdateTime()).ifPresent(v -> merchantDeliveryChannelDTO.setUpdateTime(DateUtil.getFormatTime(v)));
                        merchantDeliveryChannelDTO.setSecretType(s.getSecretType());
                        merchantDeliveryChannelDTO.setPickUpCode(s.getPickUpCode());
                        merchantDeliveryChannelDTO.setDeliveryServiceCode(s.getDeliveryServiceCode());
                        merchantDeliveryChannelDTO.setStatus(s.getStatus());
                        merchantDeliveryChannelDTO.setAuthConfigId(s.getAuthConfigId());
                        return merchantDeliveryChannelDTO;
                    }).collect(Collectors.toList()));
                }
                responses.add(response);
            }
        }
        return responses;
    }

}
