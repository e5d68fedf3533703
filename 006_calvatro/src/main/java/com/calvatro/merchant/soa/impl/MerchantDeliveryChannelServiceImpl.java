/*
 * Implements the merchant delivery-channel SOA service, which lists channels, fetches one by id,
 * updates one and adds one. Each call unwraps the InputDTO and fails with NullPointerException
 * when the wrapper or its data is null. It then delegates persistence to OrgDeliveryChannelService
 * and wraps the result, or an error message, with SoaUtil. The fetch-by-id and update paths also
 * use SysNewOrgSettingService rows, which hold an organization's third-party delivery channels and
 * their sort order. The query and update methods first pin the thread's company id in
 * SystemContext, so downstream data access runs under that fixed company.
 */
package com.calvatro.merchant.soa.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.ouser.center.model.dto.SysNewOrgSettingDTO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;
import com.calvatro.ouser.center.model.vo.SysNewOrgSettingVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.OrgDeliveryChannelService;
import com.calvatro.user.business.manage.SysNewOrgSettingService;
import com.calvatro.user.model.po.OrgDeliveryChannelPO;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import ody.soa.merchant.MerchantDeliveryChannelService;
import ody.soa.merchant.request.MerchantDeliveryChannelAddRequest;
import ody.soa.merchant.request.MerchantDeliveryChannelQueryByIdRequest;
import ody.soa.merchant.request.MerchantDeliveryChannelQueryRequest;
import ody.soa.merchant.request.MerchantDeliveryChannelUpdateRequest;
import ody.soa.merchant.request.model.MerchantDeliverySettingChannelVO;
import ody.soa.merchant.response.MerchantDeliveryChannelQueryByIdResponse;
import ody.soa.merchant.response.MerchantDeliveryChannelQueryResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.springframework.stereotype.Service;

@Service("merchantDeliveryChannelService")
@SoaServiceRegister(interfaceClass = MerchantDeliveryChannelService.class)
public class MerchantDeliveryChannelServiceImpl implements MerchantDeliveryChannelService {
    private static final Logger logger = LogUtils.getLogger(MerchantDeliveryChannelServiceImpl.class);

    @Resource
    private OrgDeliveryChannelService orgDeliveryChannelService;

    @Resource
    private SysNewOrgSettingService sysNewOrgSettingService;

    @Override
    public OutputDTO<PageResponse<MerchantDeliveryChannelQueryResponse>> queryDeliveryChannelList(InputDTO<MerchantDeliveryChannelQueryRequest> inputDTO) {
        // Sets a fixed company id on the thread context before any lookup; the value does not come
        // from the request.
        SystemContext.setCompanyId(2915L);

        // A missing wrapper or data throws NullPointerException carrying the message, rather than
        // returning an error OutputDTO.
        Objects.requireNonNull(inputDTO,"未获取到参数");
        MerchantDeliveryChannelQueryRequest param = inputDTO.getData();
        Objects.requireNonNull(param,"data不能为空");

        // Paging and filtering happen in the service, which already returns the response type, so
        // no property copy is needed here.
        PageResponse<MerchantDeliveryChannelQueryResponse> merchantDeliveryChannelQueryResponsePageResponse = orgDeliveryChannelService.queryDeliveryChannelList(param);

        return SoaUtil.resultSucess(merchantDeliveryChannelQueryResponsePageResponse);

    }

    @Override
    public OutputDTO<MerchantDeliveryChannelQueryByIdResponse> queryDeliveryChannelById(InputDTO<MerchantDeliveryChannelQueryByIdRequest> inputDTO) {
        SystemContext.setCompanyId(2915L);

        Objects.requireNonNull(inputDTO,"未获取到参数");
        MerchantDeliveryChannelQueryByIdRequest param = inputDTO.getData();
        Objects.requireNonNull(param,"data不能为空");

        // A null result for the id gives an error response rather than an exception.
        OrgDeliveryChannelVO orgDeliveryChannelVO = orgDeliveryChannelService.queryOrgDeliveryChannelInfo(param.getId());
        if (orgDeliveryChannelVO == null) {
            return SoaUtil.resultError("资源不存在");
        }

        MerchantDeliveryChannelQueryByIdResponse merchantDeliveryChannelQueryByIdResponse = BeanUtils.copyProperties(orgDeliveryChannelVO, MerchantDeliveryChannelQueryByIdResponse.class);

        // Properties are copied by matching names, and the special-delivery flag is then forced to
        // 1 whatever the stored row holds.
        merchantDeliveryChannelQueryByIdResponse.setIsSpecialDelivery(1);

        // Loads only active settings (status 0) of the channel's organization, selecting four
        // columns in ascending orgChannelSort order, so the list arrives in display order; no
        // matching rows gives an empty channel list.
        List<SysNewOrgSettingVO> list = sysNewOrgSettingService.list(new Q().selects("id", "thirdDeliveryChannelCode", "thirdDeliveryChannelName", "orgChannelSort")
                .eq("orgId", orgDeliveryChannelVO.getOrgId()).eq("status", 0)
                .asc("orgChannelSort"));
        merchantDeliveryChannelQueryByIdResponse.setDeliverySettingChannelList(BeanUtils.copyList(list, MerchantDeliverySettingChannelVO.class));

        return SoaUtil.resultSucess(merchantDeliveryChannelQueryByIdResponse);
    }

    @Override
    public OutputDTO<Long> updateMerchantDeliveryChannel(InputDTO<MerchantDeliveryChannelUpdateRequest> inputDTO) {
        SystemContext.setCompanyId(2915L);

        Objects.requireNonNull(inputDTO, "参数异常");
        MerchantDeliveryChannelUpdateRequest param = inputDTO.getData();
        Objects.requireNonNull(param, "参数异常");
        // At least one of the two flags must be present. For example, id 10 with both flags null
        // is rejected, while id 10 with only supportSelfDistribution set updates that column
        // alone.
        if (param.getId() == null || (param.getIsMerchantSpecialDelivery() == null && param.getSupportSelfDistribution() == null)) {
            return SoaUtil.resultError("必填参数不能为空");
        }

        List<SysNewOrgSettingDTO> settingList = new ArrayList<>();

        // Every sort entry is checked before any write, so one entry missing its id or sort
        // rejects the whole request and nothing is changed.
        if(CollectionUtils.isNotEmpty(param.getDeliverySettingChannelList())){
            for (MerchantDeliverySettingChannelVO merchantDeliverySettingChannelVO : param.getDeliverySettingChannelList()) {
                if (merchantDeliverySettingChannelVO.getId() == null || merchantDeliverySettingChannelVO.getOrgChannelSort() == null) {
                    return SoaUtil.resultError("排序集合 ID或sort不能为空");
                }
                // Only id and orgChannelSort are carried over, which matches the single column
                // named in the batch update below.
                SysNewOrgSettingDTO sysNewOrgSettingDTO = new SysNewOrgSettingDTO();
                sysNewOrgSettingDTO.setId(merchantDeliverySettingChannelVO.getId());
                sysNewOrgSettingDTO.setOrgChannelSort(merchantDeliverySettingChannelVO.getOrgChannelSort());
                settingList.add(sysNewOrgSettingDTO);
            }
        }

        OrgDeliveryChannelVO orgDeliveryChannelVO = orgDeliveryChannelService.queryOrgDeliveryChannelInfo(param.getId());

        if (orgDeliveryChannelVO == null) {
            return SoaUtil.resultError("资源不存在");
        }

        // Builds a partial update in which only non-null flags become set clauses, so a null flag
        // leaves the stored value untouched.
        UF entityName = new UF();
        if (null != param.getSupportSelfDistribution()) {
            entityName.update("supportSelfDistribution", param.getSupportSelfDistribution());
        }
        if (null != param.getIsMerchantSpecialDelivery()) {
            entityName.update("isMerchantSpecialDelivery", param.getIsMerchantSpecialDelivery());
        }

        entityName.eq("id", param.getId());
        orgDeliveryChannelService.updateFieldsByParamWithTx(entityName);
        // The sort batch runs only when entries were supplied, and it writes only orgChannelSort
        // for each given setting id.
        if (CollectionUtils.isNotEmpty(settingList)) {
            sysNewOrgSettingService.batchUpdateFieldsByIdWithTx(settingList,"orgChannelSort");
        }

        // Returns the request id, not a count of changed rows.
        return SoaUtil.resultSucess(param.getId());
    }

    @Override
    public OutputDTO<Long> addMerchantDeliveryChannel(InputDTO<MerchantDeliveryChannelAddRequest> inputDTO) {
        Objects.requireNonNull(inputDTO,"未获取到参数");
        MerchantDeliveryChannelAddRequest param = inputDTO.getData();
        Objects.requireNonNull(param,"data不能为空");

        // orgId is the only field checked here; every other request property is copied into the PO
        // by name below.
        if (param.getOrgId() == null) {
            return SoaUtil.resultError("商家ID不能为空");
        }

        // Allows at most one channel record per organization: any existing row with the same orgId
        // rejects the insert.
        List<OrgDeliveryChannelVO> list = orgDeliveryChannelService.list(new Q().selects("id", "orgId").eq("orgId", param.getOrgId()));
        if (list.size()>0) {
            return SoaUtil.resultError("该商家已存在配送管理记录");
        }

        OrgDeliveryChannelPO orgDeliveryChannelPO = BeanUtils.copyProperties(param, OrgDeliveryChannelPO.class);


        // The value returned by addWithTx is passed straight back as the result.
        return SoaUtil.resultSucess(orgDeliveryChannelService.addWithTx(orgDeliveryChannelPO));
    }
}
