/*
 * Exposes channel operations as a registered SOA service: querying channels and their
 * configuration, listing a user's authorized channels, creating and updating channels, linking
 * stores to channels or unlinking them, counting stores and paging merchant channels. Each method
 * unwraps an InputDTO and passes the data to the manage or mapper layer as business DTOs or POs.
 * It copies the results into response types and wraps them with SoaUtil or toOutputDTO. Bad input
 * is returned as an error result, not thrown. Creating or updating channel names also writes the
 * matching SYS_CHANNEL code entries and clears the config and channel-list caches, so later reads
 * see the change. The company id held in SystemContext is shared state: queryChannelConfig reads
 * it, and getUserChannel overwrites it before querying.
 */
package com.calvatro.merchant.soa.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.misc.business.manage.MiscManage;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.ChannelManage;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.input.ChannelInDTO;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.vo.ChannelVO;
import com.calvatro.user.model.vo.MerchantOrgChannelAddRequestVO;
import com.calvatro.user.model.vo.RegisterMerchantVo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import ody.soa.merchant.ChannelService;
import ody.soa.merchant.request.ChannelCreateRequest;
import ody.soa.merchant.request.ChannelQueryByOrgIdRequest;
import ody.soa.merchant.request.ChannelQueryBySysCodeRequest;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.request.ChannelQuerySystemChannelsRequest;
import ody.soa.merchant.request.ChannelUpdateRequest;
import ody.soa.merchant.request.GetStoreNumByChannelRequest;
import ody.soa.merchant.request.GetUserChannelRequest;
import ody.soa.merchant.request.OrgChannelInsertRequest;
import ody.soa.merchant.request.OrgChannelRemoveRequest;
import ody.soa.merchant.request.QueryMerchantChannelListByConditionRequest;
import ody.soa.merchant.response.ChannelQueryByOrgIdResponse;
import ody.soa.merchant.response.ChannelQueryBySysCodeResponse;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;
import ody.soa.merchant.response.GetStoreNumByChannelResponse;
import ody.soa.merchant.response.GetUserChannelResponse;
import ody.soa.merchant.response.QueryMerchantChannelListByConditionResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.DeepCopier;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description:对外Soa服务接口
 */
@Service("channelService")
@SoaServiceRegister(interfaceClass = ChannelService.class)
public class ChannelServiceImpl implements ChannelService {


    /**
     * Business layer for channel lists, lookups by code and batch insert or update of channel
     * rows.
     */
    @Autowired
    private ChannelManage channelManage;

    /**
     * Writes the SYS_CHANNEL code entries that mirror each channel's code and name.
     */
    @Autowired
    private MiscManage miscManage;

    /**
     * Only used to clear the cached SYS_CHANNEL codes for the default pool in zh-CN after those
     * entries change.
     */
    @Autowired
    private ConfigManager configManager;

    /**
     * Holds the cached channel list, whose key comes from CacheKeyUtil and is removed after
     * channel writes.
     */
    @Autowired
    private CacheManage cacheProxy;

    /**
     * Direct queries on channel rows, used where the manage layer is bypassed.
     */
    @Autowired
    private ChannelMapper channelMapper;

    /**
     * Reads and updates the org-to-channel link rows behind the store counts and removals.
     */
    @Autowired
    private OrgChannelMapper orgChannelMapper;
    
    /**
     * Creates org-channel links and runs the paged merchant-channel search.
     */
    @Autowired
    private MerchantOrgChannelManage merchantOrgChannelManage;


    
    /**
     * Returns channels keyed the same way the manage layer keys them, converting each ChannelVO
     * into a response object. A null request or null data runs the query with an empty
     * ChannelInDTO instead of failing.
     */
    @Override
    public OutputDTO<Map<String, ChannelQueryChannelResponse>> queryChannel(InputDTO<ChannelQueryChannelRequest> inputDTO) {
        Map<String, ChannelVO> channelVOMap;
        if (inputDTO != null && inputDTO.getData() != null) {
            // 将inDto转化为业务层的inDto
            channelVOMap = channelManage.queryChannelList(inputDTO.getData().copyTo(new ChannelInDTO()));
        }else {
            channelVOMap = channelManage.queryChannelList(new ChannelInDTO());
        }
        Map<String, ChannelQueryChannelResponse> map = new HashMap<>();
        // Each value is looked up again by its key, so the result map has exactly the keys of
        // channelVOMap.
        channelVOMap.keySet().forEach(i-> map.put(i, new ChannelQueryChannelResponse().copyFrom(channelVOMap.get(i))));
        return SoaUtil.resultSucess(map);
    }

    /**
     * A missing request is treated as an empty code list, and what that returns is up to
     * querySystemChannelByCodes.
     */
    @Override
    public OutputDTO<ChannelQuerySystemChannelsResponse> querySystemChannel(InputDTO<ChannelQuerySystemChannelsRequest> inputDTO) {
        ChannelQuerySystemChannelsResponse response = new ChannelQuerySystemChannelsResponse();
        List<ChannelPO> channelPOS = null;
        if (inputDTO != null && inputDTO.getData() != null) {
            List<String> codes = inputDTO.getData().getChannelCodes();
            channelPOS = channelManage.querySystemChannelByCodes(codes);
        }else {
            channelPOS = channelManage.querySystemChannelByCodes(new ArrayList<>());
        }
        // An empty result leaves channels unset on the response rather than setting an empty list.
        if (CollectionUtils.isNotEmpty(channelPOS)) {
            List<ChannelQuerySystemChannelsResponse.SystemChannelDTO> channels = DeepCopier.copy(channelPOS, ChannelQuerySystemChannelsResponse.SystemChannelDTO.class);
            response.setChannels(channels);
        }
        return response.toOutputDTO();
    }

    /**
     * Groups the channel codes by each configuration switch they have turned on. Example: channel
     * A with config {"x":1,"y":0} and channel B with {"x":1} give {x:[A,B]}, and y is dropped
     * because its only value is 0.
     */
    @Override
    public OutputDTO<ChannelQueryChannelConfigResponse> queryChannelConfig(InputDTO<ChannelQueryChannelConfigRequest> inputDTO) {
        Long companyId = SystemContext.getCompanyId();
        // With no company in the request context, a fixed default company id is used so the query
        // always has a company filter.
        if(null==companyId){
            companyId= 2915L;
        }
        // Only non-deleted rows of the company are read, and only the columns needed to build the
        // map.
        List<ChannelPO> list = channelMapper.list(
                new Q("id", "channelCode", "channelName","channelConfig")
                .eq("isDeleted", 0)
                .eq("companyId", companyId)
        );
        Map<String, List< String >>  configMap=new HashMap<>();
        for(ChannelPO channel:list){
            // Channels with no config JSON add nothing to the map.
            if(Objects.isNull(channel.getChannelConfig())){
                continue;
            }else{
                // The JSON is parsed as a raw Map, so its values are taken as the Integers this
                // loop expects.
                Map<String,Integer>  config = JSON.parseObject(channel.getChannelConfig(), Map.class);
                for(Map.Entry<String,Integer> entry: config.entrySet()){
                    String configName=entry.getKey();
                    Integer configStatus=entry.getValue();
                    // Only a value equal to 0 counts as off. Any other value, including a null
                    // value, lists the channel under that name.
                    if(Objects.equals(configStatus, 0)){
                        continue;
                    }
                    // The list for a config name is created the first time that name appears.
                    List<String> channelCodeList =configMap.get(configName);
                    if(channelCodeList==null){
                        channelCodeList=new ArrayList<>();
                        configMap.put(configName,channelCodeList);
                    }

                    // Keeps each code at most once per config name, even if a code appears on more
                    // than one row.
                    if(!channelCodeList.contains(channel.getChannelCode())){
                        channelCodeList.add(channel.getChannelCode());
                    }
                }
            }
        }
        ChannelQueryChannelConfigResponse soaResponse = new ChannelQueryChannelConfigResponse();
        soaResponse.setConfigMap(configMap);


        return soaResponse.toOutputDTO();
    }


	/**
	 * Looks up the sysCode for one channel code. The data must be present, because getData() is
	 * dereferenced directly.
	 */
	@Override
    public OutputDTO<ChannelQueryBySysCodeResponse> queryChannelBySysCode(InputDTO<ChannelQueryBySysCodeRequest> inputDTO){
        ChannelQueryBySysCodeResponse response = new ChannelQueryBySysCodeResponse();
        ChannelVO vo = new ChannelVO();
        String channelCode = inputDTO.getData().getChannelCode();
        // With a null code no lookup runs, and vo stays the fresh ChannelVO made above, so the
        // response gets whatever sysCode that new object holds.
        if(null != channelCode){
            ChannelVO channelVO = new ChannelVO();
            channelVO.setChannelCode(channelCode);
            vo = channelManage.queryBySysCode(channelVO);
        }

        // A null from queryBySysCode leaves sysCode unset on the response.
        if(vo != null){
            response.setSysCode(vo.getSysCode());
        }
        return response.toOutputDTO();
    }
    
	/**
	 * Returns the channels linked to the given org ids in one mapper query.
	 */
	@Override
	public OutputDTO<List<ChannelQueryByOrgIdResponse>> queryChannelByOrgId(InputDTO<ChannelQueryByOrgIdRequest> inputDTO) {
		List<Long> orgIds = inputDTO.getData().getOrgIds();
		// An empty or null id list returns an empty list without touching the database.
		if(CollectionUtils.isEmpty(orgIds)){
			return SoaUtil.resultSucess(new ArrayList<>());
		}
		List<ChannelQueryByOrgIdResponse> channelList = channelMapper.queryChannelByOrgIds(orgIds);
		return SoaUtil.resultSucess(channelList);
	}

    /**
     * Lists the channels the user may use: the union of channel codes from every merchant the user
     * is authorized for, resolved to channel rows.
     */
    @Override
    public OutputDTO<GetUserChannelResponse> getUserChannel(InputDTO<GetUserChannelRequest> inputDTO) {
        // Overwrites the context company with the common company id, and the channel query below
        // reads it back through SystemContext.getCompanyId().
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        Long userId = null;
        Set<String> setCodes = new HashSet<>();
        if(null != inputDTO && null != inputDTO.getData()) {
            userId = inputDTO.getData().getUserId();
        }
        // When the request has no user id, the logged-in user from EmployeeContainer is used. If
        // neither gives one, an error is returned.
        if(null == userId) {
            UserInfo userInfo = EmployeeContainer.getUserInfo();
            if(null != userInfo) {
                userId = userInfo.getUserId();
            }
        }
        if(null ==userId) {
            return SoaUtil.resultError("userId is null");
        }
        List<String> channelCodes = new ArrayList<>();
        MerchantInfo merchantInfo = EmployeeContainer.getMerchantInfo(userId);
        if(null == merchantInfo){
            return SoaUtil.resultError("merchant Info is null");
        }
        List<AuthMerchantDTO> merchantDTOList = merchantInfo.getAuthMerchantList();
        if (CollectionUtils.isNotEmpty(merchantDTOList)){
            // Null merchants and merchants with no channel codes are skipped. The set keeps each
            // code once across all merchants, so two merchants both granting code A give a single
            // A.
            for (AuthMerchantDTO authMerchantDTO: merchantDTOList) {
                if (null != authMerchantDTO){
                    if (CollectionUtils.isNotEmpty(authMerchantDTO.getChannelCodes())){
                        for (String channelCode: authMerchantDTO.getChannelCodes()) {
                            if (!setCodes.contains(channelCode)){
                                setCodes.add(channelCode);
                            }
                        }
                    }
                }
            }
        }

        GetUserChannelResponse response =new GetUserChannelResponse();
        List<GetUserChannelResponse.UserChannelDTO> list = new ArrayList<>();

        // Without any codes the query is skipped, and both paths return a response whose list is
        // set, empty in that case.
        if(CollectionUtils.isNotEmpty(setCodes)){
            channelCodes =new ArrayList<>(setCodes);
            List<ChannelVO> channelList = channelMapper.queryChannelList(SystemContext.getCompanyId(),channelCodes);

            if(CollectionUtils.isNotEmpty(channelList)){
                for(ChannelVO channelVO: channelList) {
                    GetUserChannelResponse.UserChannelDTO userChannelDTO = new GetUserChannelResponse.UserChannelDTO();
                    userChannelDTO.setId(channelVO.getId());
                    userChannelDTO.setCode(channelVO.getChannelCode());
                    userChannelDTO.setName(channelVO.getChannelName());
                    // Category, data type and language match the code entries that
                    // batchCreateChannel writes for each channel.
                    userChannelDTO.setCategory("SYS_CHANNEL");
                    userChannelDTO.setDataType("string");
                    userChannelDTO.setLanguage("zh_CN");
                    list.add(userChannelDTO);
                }
            }
            response.setUserChannelDTOList(list);
            return response.toOutputDTO();
        }
         response.setUserChannelDTOList(list);
        return response.toOutputDTO();
    }

    /**
     * Creates channels in one transaction on ouserTxManage. Spring rolls it back on any thrown
     * exception. Error results are returned, not thrown, so the checks all run before the first
     * write.
     */
    @Transactional(value = "ouserTxManage",rollbackFor = Exception.class)
    @Override
    public OutputDTO<Boolean> batchCreateChannel(InputDTO<ChannelCreateRequest> inputDTO) {
        Integer rst;
        // A null request, null data or an empty create list falls through to the generic error at
        // the end.
        if(inputDTO != null && inputDTO.getData() != null && !CollectionUtils.isEmpty(inputDTO.getData().getCreateList())){
            if(inputDTO.getUserid() == null){
                return SoaUtil.resultError("userid入参不能为空");
            }
            if(inputDTO.getCompanyId() == null){
                return SoaUtil.resultError("companyId入参不能为空");
            }

            List<ChannelCreateRequest.ChannelCreateDTO> createList = inputDTO.getData().getCreateList();
            List<ChannelPO> list = DeepCopier.copy(createList, ChannelPO.class);
            // Each row must have its code, mode, name, status, type and online/offline flag. The
            // first blank field stops the whole batch, and nothing has been written at that point.
            for (ChannelPO channelPO:list) {
                if(StringUtils.isEmpty(channelPO.getChannelCode())){
                    return SoaUtil.resultError("channelCode入参不能为空");
                }
                if(StringUtils.isEmpty(channelPO.getChannelMode())){
                    return SoaUtil.resultError("channelMode入参不能为空");
                }
                if(StringUtils.isEmpty(channelPO.getChannelName())){
                    return SoaUtil.resultError("channelName入参不能为空");
                }
                if(StringUtils.isEmpty(channelPO.getChannelStatus())){
                    return SoaUtil.resultError("channelStatus入参不能为空");
                }
                if(StringUtils.isEmpty(channelPO.getChannelType())){
                    return SoaUtil.resultError("channelType入参不能为空");
                }
                if(StringUtils.isEmpty(channelPO.getOnOrOffLine())){
                    return SoaUtil.resultError("onOrOffLine入参不能为空");
                }

                // Audit fields come from the request envelope, and every new row starts with
                // isAvailable, versionNo and isDeleted set to 0.
                channelPO.setCreateUsername(inputDTO.getUserName());
                channelPO.setCreateUserid(inputDTO.getUserid());
                channelPO.setCreateTimeDb(new Timestamp(System.currentTimeMillis()));
                channelPO.setCreateTime(new Timestamp(System.currentTimeMillis()));
                channelPO.setCompanyId(inputDTO.getCompanyId());
                channelPO.setIsAvailable(0);
                channelPO.setVersionNo(0);
                channelPO.setIsDeleted(0);
            }

            // Any channel found for the requested codes counts as a duplicate, and the whole batch
            // is rejected with the existing codes joined by commas.
            List<ChannelPO> channelPOS = channelManage.querySystemChannelByCodes(list.stream().map(ChannelPO::getChannelCode).collect(Collectors.toList()));
            if(CollectionUtils.isNotEmpty(channelPOS)){
                String existCode = channelPOS.stream().map(ChannelPO::getChannelCode).collect(Collectors.joining(","));
                return SoaUtil.resultError("以下渠道服务编码已存在:" + existCode);
            }

            rst = channelManage.batchAddChannel(list);

            // A count of 0 from the batch insert is reported as a failure, and the code entries
            // are then not written.
            if(rst == 0){
                return SoaUtil.resultError("新增失败");
            }

            // Each channel gets a code entry in the default pool under SYS_CHANNEL with company
            // -1, mapping its code to its name.
            List<CodeInfoDTO> codeInfoDTOList = list.stream().map(channel -> {
                CodeInfoDTO codeInfoDTO = new CodeInfoDTO();
                codeInfoDTO.setCompanyId(-1L);
                codeInfoDTO.setPool("default");
                codeInfoDTO.setCategory("SYS_CHANNEL");
                codeInfoDTO.setLanguage("zh_CN");
                codeInfoDTO.setName(channel.getChannelName());
                codeInfoDTO.setCode(channel.getChannelCode());
                codeInfoDTO.setDataType("string");
                return codeInfoDTO;
            }).collect(Collectors.toList());

            miscManage.batchAddCodeWithTx(codeInfoDTOList);

            // The cache is cleared only after both writes, so the next read loads the new channels
            // and their code names.
            configManager.clearCache("default", "SYS_CHANNEL", Locale.forLanguageTag("zh-CN"));
            cacheProxy.remove(CacheKeyUtil.getChannelListKey());
            return SoaUtil.resultSucess(Boolean.TRUE);
        }else {
            return SoaUtil.resultError("入参不能为空");
        }
    }

    /**
     * Applies partial updates keyed by channel code in one transaction. Only the channel code is
     * required on each row.
     */
    @Transactional(value = "ouserTxManage",rollbackFor = Exception.class)
    @Override
    public OutputDTO<Boolean> batchUpdateChannel(InputDTO<ChannelUpdateRequest> inputDTO) {
        Integer rst;
        if(inputDTO != null && inputDTO.getData() != null && !CollectionUtils.isEmpty(inputDTO.getData().getUpdateList())){
            List<ChannelUpdateRequest.ChannelUpdateDTO> updateList = inputDTO.getData().getUpdateList();
            List<ChannelPO> list = DeepCopier.copy(updateList, ChannelPO.class);
            // One timestamp is shared by every row and by the code entries, so a single batch has
            // one update time.
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            for (ChannelPO channelPO:list) {
                if(StringUtils.isEmpty(channelPO.getChannelCode())){
                    return SoaUtil.resultError("channelCode入参不能为空");
                }

                // Update audit fields come from the request envelope and may be null, because the
                // user is not checked here as it is on create.
                channelPO.setUpdateUsername(inputDTO.getUserName());
                channelPO.setUpdateUserid(inputDTO.getUserid());
                channelPO.setUpdateTimeDb(timestamp);
                channelPO.setUpdateTime(timestamp);
            }

            rst = channelManage.batchUpdateChannel(list);
            // A result of 0 means nothing matched. It is returned as an error, and no code sync
            // runs.
            if(rst == 0){
                return SoaUtil.resultError("没有需要更新的记录");
            }

            // Only rows that carry a new name have their code entry renamed. If no name changed,
            // neither the code entries nor the caches are touched. Example: two rows where only
            // one has a name give one code update.
            List<ChannelPO> needSyncCode = list.stream().filter(channel -> StringUtils.isNotEmpty(channel.getChannelName())).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(needSyncCode)) {
                List<CodeInfoDTO> codeInfoDTOList = needSyncCode.stream().map(channel -> {
                    CodeInfoDTO codeInfoDTO = new CodeInfoDTO();
                    codeInfoDTO.setName(channel.getChannelName());
                    codeInfoDTO.setCode(channel.getChannelCode());
                    codeInfoDTO.setUpdateTime(timestamp);
                    return codeInfoDTO;
                }).collect(Collectors.toList());

                miscManage.batchUpdateByCodeWithTx(codeInfoDTOList);
                configManager.clearCache("default", "SYS_CHANNEL", Locale.forLanguageTag("zh-CN"));
                cacheProxy.remove(CacheKeyUtil.getChannelListKey());
            }
            return SoaUtil.resultSucess(Boolean.TRUE);
        }else {
            return SoaUtil.resultError("入参不能为空");
        }
    }

    /**
     * Links every given org to every given channel code that exists and reports the unknown codes
     * in the success message. Example: codes [A,B,C] with only A and B found links each org to A
     * and B, and the message lists [C].
     */
    @Override
    public OutputDTO<Boolean> batchInsertOrgChannel(InputDTO<OrgChannelInsertRequest> inputDTO) {
        if(inputDTO != null && inputDTO.getData() != null){
            List<Long> orgIds = inputDTO.getData().getOrgIds();
            List<String> inChannelCodes = inputDTO.getData().getChannelCodes();
            if(CollectionUtils.isEmpty(orgIds) || CollectionUtils.isEmpty(inChannelCodes)){
                return SoaUtil.resultError("入参不能为空");
            }

            // A code counts as existing when querySystemChannelByCodes returns a row for it. If
            // none exists, nothing is linked.
            List<ChannelPO> channelPOS = channelManage.querySystemChannelByCodes(inChannelCodes);
            List<String> channelCodes = new ArrayList<>();
            for (ChannelPO po: channelPOS) {
                channelCodes.add(po.getChannelCode());
            }
            if(CollectionUtils.isEmpty(channelCodes)){
                return SoaUtil.resultError("入参channelCodes均不存在");
            }

            // Removes the found codes from the request's own list, so what is left there is the
            // codes that were not found.
            inChannelCodes.removeAll(channelCodes);

            for(Long orgId: orgIds){
                MerchantOrgChannelAddRequestVO vo = new MerchantOrgChannelAddRequestVO();
                vo.setOrgId(orgId);
                // Each org gets its own copy of the code list, so the VOs never share one list.
                List<String> list = channelCodes.stream().collect(Collectors.toList());
                vo.setChannelCodes(list);
                // New links are created with status "1". Each org is handled in its own manage
                // call, so the orgs are not covered by a shared transaction here.
                vo.setStatus("1");
                merchantOrgChannelManage.batchAddMerchantOrgChannelWithTx(vo);
            }

            OutputDTO result = SoaUtil.resultSucess(Boolean.TRUE);

            if(CollectionUtils.isNotEmpty(inChannelCodes)){
                result.setSuccessMsg("处理成功! 其中如下channelCode不存在："+inChannelCodes.toString());
            }

            return result;
        }else {
            return SoaUtil.resultError("入参不能为空");
        }
    }

    /**
     * Marks the given org's links to the given channel codes through a status update, passing
     * isDelete as 1. Both the code list and the org id are required.
     */
    @Override
    public OutputDTO<Boolean> removeOrgChannel(InputDTO<OrgChannelRemoveRequest> inputDTO) {
        if(inputDTO != null && inputDTO.getData() != null) {
            List<String> channelCodes = inputDTO.getData().getChannelCodes();
            Long orgId = inputDTO.getData().getOrgId();

            if (CollectionUtils.isEmpty(channelCodes)) {
                return SoaUtil.resultError("channelCodes入参不能为空");
            }

            if (null == orgId) {
                return SoaUtil.resultError("orgId入参不能为空");
            }

            // The map keys must match the parameter names the mapper statement uses.
            Map<String, Object> params = new HashMap<>();
            params.put("orgId", orgId);
            params.put("isDelete", 1);
            params.put("channelCodes", channelCodes);
            orgChannelMapper.updateOrgChannelsStatusByOrgIdAndChannelCode(params);

            return SoaUtil.resultSucess(Boolean.TRUE);
        }else {
            return SoaUtil.resultError("入参不能为空");
        }
    }

    /**
     * Returns two counts for one channel code: all linked stores and the enabled ones. A missing
     * code returns an error and does not query.
     */
    @Override
    public OutputDTO<GetStoreNumByChannelResponse> getStoreNumByChannel(InputDTO<GetStoreNumByChannelRequest> inputDTO) {
        GetStoreNumByChannelResponse response = new GetStoreNumByChannelResponse();
        if(inputDTO != null && inputDTO.getData() != null && inputDTO.getData().getChannelCode() != null){
            int num = orgChannelMapper.getStoreNumByChannel(inputDTO.getData().getChannelCode());
            int enableNum = orgChannelMapper.getEnableStoreNumByChannel(inputDTO.getData().getChannelCode());
            response.setNum(num);
            response.setEnableNum(enableNum);

            return response.toOutputDTO();
        }else {
            return SoaUtil.resultError("入参不能为空");
        }
    }

    /**
     * Pages merchant channels matching the request's conditions. The data must be present, because
     * it is dereferenced directly.
     */
    @Override
    public OutputDTO<PageResponse<QueryMerchantChannelListByConditionResponse>> queryMerchantChannelListByCondition(InputDTO<QueryMerchantChannelListByConditionRequest> inputDTO) {
        QueryMerchantChannelListByConditionRequest inDTO = inputDTO.getData();
        Integer itemsPerPage = inDTO.getItemsPerPage();
        Integer currentPage = inDTO.getCurrentPage();
        // Page size defaults to 10 when null or 0 and is capped at 500. Examples: 0 becomes 10,
        // 800 becomes 500, and 50 stays 50.
        if (itemsPerPage == null || itemsPerPage == 0) {
            itemsPerPage = 10;
        } else {
            if(itemsPerPage > 500) {
                itemsPerPage = 500;
            }
        }
        // A null or 0 page becomes page 1. Other values, negative ones included, pass through
        // unchanged.
        if (currentPage == null || currentPage == 0) {
            currentPage = 1;
        }
        // The normalized values are written back before copyTo, so the query VO carries them
        // rather than the raw input.
        inDTO.setItemsPerPage(itemsPerPage);
        inDTO.setCurrentPage(currentPage);
        PageResult<RegisterMerchantVo> pageResult = merchantOrgChannelManage
                .queryMerchantChannelListByCondition(inDTO.copyTo(new RegisterMerchantVo()));
        // Rows are copied into response objects, and the total comes from the manage layer's page
        // result so the caller can count pages.
        PageResponse<QueryMerchantChannelListByConditionResponse> result = PageResponse
                .ok(pageResult.getListObj().stream()
                        .map(i -> new QueryMerchantChannelListByConditionResponse().copyFrom(i))
                        .collect(Collectors.toList()))
                .withTotal(pageResult.getTotal());
        return SoaUtil.resultSucess(result);
    }

}
