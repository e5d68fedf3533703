/*
 * Pages store delivery channel records and fetches a single record by id, narrowing the paged
 * query to the channel codes that the current user's authorized merchants carry. The paging method
 * sets up PageHelper before the mapper query, so the mapper's list comes back as a Page whose
 * total and rows fill the PageResult. getMapper hands the injected mapper to the base entity
 * service.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.ouser.center.model.po.StoreDeliveryChannelPO;
import com.calvatro.ouser.center.model.vo.StoreDeliveryChannelVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.StoreDeliveryChannelMapper;
import com.calvatro.user.business.manage.StoreDeliveryChannelService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class StoreDeliveryChannelServiceImpl extends OdyEntityService<StoreDeliveryChannelPO,StoreDeliveryChannelVO, PageQueryArgs, QueryArgs, StoreDeliveryChannelMapper> implements StoreDeliveryChannelService {
    @Resource
    private StoreDeliveryChannelMapper mapper;

    @Override
    protected StoreDeliveryChannelMapper getMapper() {
        return mapper;
    }

    @Override
    public PageResult<StoreDeliveryChannelVO> queryStoreDeliveryChannelInfo(PageQueryArgs args) {
        PageResult<StoreDeliveryChannelVO> pageResult = new PageResult<>();
        Page<StoreDeliveryChannelVO> page = null;
        // PageHelper applies this page and limit to a later MyBatis query on the same thread,
        // which is what lets the mapper result be cast to Page below.
        PageHelper.startPage(args.getPage(), args.getLimit());
        Map<String, Object> params = args.getFilters();
        //在此做权限过滤 获取用户所对应的渠道code
        Set<String> setCodes = new HashSet<>();
        // With no user in the context, or no channel codes on any authorized merchant, no
        // "channelCodes" filter is added and the query runs with the caller's filters alone.
        UserInfo userInfo = EmployeeContainer.getUserInfo();
        if(null != userInfo){
           Long userId = userInfo.getUserId();
            MerchantInfo merchantInfo = EmployeeContainer.getMerchantInfo(userId);
            List<AuthMerchantDTO> merchantDTOList = merchantInfo.getAuthMerchantList();
            if(CollectionUtils.isNotEmpty(merchantDTOList)){
                // Null merchant entries are skipped, and codes from every merchant are merged. For
                // example, merchants with codes {A,B} and {B,C} yield the filter [A,B,C], in
                // hash-set order.
                for(AuthMerchantDTO authMerchantDTO : merchantDTOList){
                    if(null == authMerchantDTO){
                        continue;
                    }
                    if(CollectionUtils.isNotEmpty(authMerchantDTO.getChannelCodes())){
                        for(String channelCode : authMerchantDTO.getChannelCodes()){
                            if(!setCodes.contains(channelCode)){
                                setCodes.add(channelCode);
                            }
                        }
                    }
                }
            }
        }
        if(CollectionUtils.isNotEmpty(setCodes)){
            List<String> channelCodes = new ArrayList<>(setCodes);
            params.put("channelCodes",channelCodes);
        }

        // The cast holds because of the earlier PageHelper.startPage call; the Page carries both
        // the full match count and the rows of the requested page.
        page = (Page<StoreDeliveryChannelVO>) mapper.queryStoreDeliveryChannelList(params);
        // The total is narrowed from long to int for PageResult.
        pageResult.setTotal((int)page.getTotal());
        pageResult.setListObj(page.getResult());
        return pageResult;
    }

    @Override
    public StoreDeliveryChannelVO queryStoreDeliveryChannelInfo(Long id) {
        // Single-record lookup by primary key; it bypasses the paging and channel-code filtering
        // above.
        return mapper.queryStoreDeliveryChannelById(id);
    }
}
