/*
 * Builds delivery rule responses for store org IDs by chaining three lookups: store rows give each
 * store's merchant id, the merchant's delivery channel config supplies the rule fields, and the
 * merchant's channel setting rows become the nested channel list. Both public methods wrap the
 * shared private builder in an OutputDTO. The single-store path asks for settings with status 0
 * and turns an empty result into an error. The batch path applies no status filter and returns
 * success even when the list is empty.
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
import com.calvatro.user.business.manage.StoreDeliveryManage;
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

import ody.soa.ouser.response.StoreDeliveryRuleResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 *     配送相关 manageimpl
 */
@Service
public class StoreDeliveryManageImpl implements StoreDeliveryManage {

    @Resource
    private OrgDeliveryChannelMapper orgDeliveryChannelMapper;

   @Resource
   private SysNewOrgSettingMapper sysNewOrgSettingMapper;

   @Resource
   private StoreMapper storeMapper;

    /**
     * 获取单个门店的配送配置
     * @param orgId 门店ID
     * @return
     */
    @Override
    public OutputDTO<StoreDeliveryRuleResponse> queryStoreDeliveryByStoreId(Long orgId) {
        // A null orgId throws NullPointerException with this message before any query runs.
        Objects.requireNonNull(orgId,"未获取到orgId");
        OutputDTO<StoreDeliveryRuleResponse> outputDTO = new OutputDTO<>();
        outputDTO.setFlag(true);
        outputDTO.setCode(CodeEnum.OK.getCode());
        outputDTO.setSuccessMsg("SUCCESS");
        // Status 0 filters only the attached channel settings. A store whose merchant has a
        // delivery config still gets a response even if none of its settings have status 0.
        List<StoreDeliveryRuleResponse> storeDeliveryRuleResponses = this.queryStoreDeliveryByStoreIds_(Arrays.asList(orgId),0);
        // An unknown store, or a store whose merchant has no delivery config, gives an error
        // result instead of the success output prepared above.
        if(CollectionUtils.isEmpty(storeDeliveryRuleResponses)){
            return SoaUtil.resultError("未获取到有效配置");
        }
        outputDTO.setData(storeDeliveryRuleResponses.get(0));
        return outputDTO;
    }

    /**
     * 批量获取门店配送配置
     * @param orgIds 门店ID
     * @return
     */
    @Override
    public OutputDTO<List<StoreDeliveryRuleResponse>> queryStoreDeliveryByStoreIds(List<Long> orgIds) {
        Objects.requireNonNull(orgIds,"未获取到orgIds");
        OutputDTO<List<StoreDeliveryRuleResponse>> outputDTO = new OutputDTO<>();
        outputDTO.setFlag(true);
        outputDTO.setCode(CodeEnum.OK.getCode());
        outputDTO.setSuccessMsg("SUCCESS");
        // An empty id list, or one with no matching stores or configs, returns success with an
        // empty list rather than an error.
        outputDTO.setData(this.queryStoreDeliveryByStoreIds_(orgIds,null));
        return outputDTO;
    }

    /**
     * A null status means settings of any status are attached. Stores whose merchant has no
     * delivery config are dropped, so the result can be shorter than orgIds and follows the order
     * of the store query.
     */
    private List<StoreDeliveryRuleResponse> queryStoreDeliveryByStoreIds_(List<Long> orgIds,Integer status){
        List<StoreDeliveryRuleResponse> responses = new ArrayList<>();
        if(CollectionUtil.isEmpty(orgIds)){
            return responses;
        }
        //通过orgID  找到门店merchantID
        List<StoreOrgInfoPO> list = storeMapper.list(new Q().selects("org_id", "merchant_id","org_code").in("org_id", orgIds));
        if(CollectionUtil.isEmpty(list)){
            return responses;
        }
        // Stores sharing a merchant contribute the same merchant id more than once; this feeds IN
        // filters, so the repeats do not multiply the matched rows.
        List<Long> merchantIds = list.stream().map(StoreOrgInfoPO::getMerchantId).collect(Collectors.toList());
       //找到门店相关配送配置
        List<OrgDeliveryChannelVO> orgDeliveryChannelVO = orgDeliveryChannelMapper.selectOrgDeliveryInfo(merchantIds);
        if(CollectionUtil.isNotEmpty(orgDeliveryChannelVO)){
            //找到门店渠道相关配置
            QueryParam queryParam = new QueryParam();
            // Setting rows are matched on their orgId column using merchant ids, not store ids;
            // the grouping below relies on this.
            queryParam.in("orgId", merchantIds);
            queryParam.eq("isDeleted", 0);
            if(null!=status){
                queryParam.eq("status", status);
            }
            List<SysNewOrgSettingPO> sysNewOrgSettingPOS = sysNewOrgSettingMapper.list(queryParam);
            // Groups settings by their orgId, which is later looked up with each store's merchant
            // id. For example, stores 11 and 12 under merchant 3 both receive the settings grouped
            // under key 3.
            Map<Long, List<SysNewOrgSettingPO>> finalSettingMap = sysNewOrgSettingPOS.stream().collect(Collectors.groupingBy(SysNewOrgSettingPO::getOrgId));
            //建账 做个map Map<merchantId,配送配置> 转换dto 主要orgId 转成门店id dto的转换取决于配送配置的量
            Map<Long, OrgDeliveryChannelVO> deliveryMap = orgDeliveryChannelVO.stream().collect(Collectors.toMap(OrgDeliveryChannelVO::getOrgId, Function.identity(),
                    (key1, key2) -> key2));
            // When two delivery configs share a merchant id, the map keeps the later one. Each
            // store then reads its merchant's single config, so sibling stores get identical rule
            // data apart from orgId and orgCode.
            for(StoreOrgInfoPO storeInfo:list){
                OrgDeliveryChannelVO orgDelivery = deliveryMap.get(storeInfo.getMerchantId());
                if(orgDelivery != null){
                    StoreDeliveryRuleResponse response = new StoreDeliveryRuleResponse();
                    // The response id is the merchant config id, while orgId and orgCode identify
                    // the store itself.
                    response.setId(orgDelivery.getId());
                    response.setOrgId(storeInfo.getOrgId());
                    response.setOrgCode(storeInfo.getOrgCode());
                    response.setIsThirdToStore(orgDelivery.getIsSpecialDelivery());
                    response.setThirdDeliveryName(orgDelivery.getSpecialDeliveryName());
                    response.setIsStoreDelivery(orgDelivery.getSupportSelfDistribution());
                    response.setIsMerchantSpecialDelivery(orgDelivery.getIsMerchantSpecialDelivery());
                    // Null timestamps leave the string fields unset instead of formatting a null.
                    Optional.ofNullable(orgDelivery.getCreateTime()).ifPresent(v-> response.setCreateTime(DateUtil.getFormatTime(v)));
                    Optional.ofNullable(orgDelivery.getUpdateTime()).ifPresent(v-> response.setUpdateTime(DateUtil.getFormatTime(v)));
                    // If the merchant has no matching settings, the channel list is never set on
                    // the response.
                    List<SysNewOrgSettingPO> settingPOS = finalSettingMap.get(storeInfo.getMerchantId());
                    if(CollectionUtil.isNotEmpty(settingPOS)){
                        response.setStoreDeliveryChannelResponses(settingPOS.stream().map(s->{
                            StoreDeliveryRuleResponse.StoreDeliveryChannelResponse storeDeliveryChannelDTO = new StoreDeliveryRuleResponse.StoreDeliveryChannelResponse();
                            storeDeliveryChannelDTO.setId(s.getId());
                            // ruleId ties each channel entry back to the config id set as the
                            // response id.
                            storeDeliveryChannelDTO.setRuleId(orgDelivery.getId());
                            storeDeliveryChannelDTO.setName(s.getThirdDeliveryChannelName());
                            storeDeliveryChannelDTO.setCode(s.getThirdDeliveryChannelCode());
                            storeDeliveryChannelDTO.setSort(s.getOrgChannelSort());
                            storeDeliveryChannelDTO.setCitycode(s.getCityCode());
                            Optional.ofNullable(s.getCreateTime()).ifPresent(v->storeDeliveryChannelDTO.setCreateTime(DateUtil.getFormatTime(v)));
                            Optional.ofNullable(s.getUpdateTime()).ifPresent(v->storeDeliveryChannelDTO.setUpdateTime(DateUtil.getFormatTime(v)));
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
}
