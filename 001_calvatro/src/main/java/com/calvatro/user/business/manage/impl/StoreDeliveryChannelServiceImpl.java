/*
 * Serves paged and single-record queries over store delivery channels. The paged query limits
 * results to the channel codes that the logged-in user's authorised merchants carry. It adds those
 * codes to the caller's filter map and then delegates to the mapper. PageHelper pagination,
 * started at the top of the method, applies to that mapper call, and the Page it returns supplies
 * both the total and the rows.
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
public class StoreDeliveryChannelServiceImpl extends OdyEntityService<StoreDeliveryChannelPO, StoreDeliveryChannelVO, PageQueryArgs, QueryArgs, StoreDeliveryChannelMapper>
        implements StoreDeliveryChannelService {

    @Resource
    private StoreDeliveryChannelMapper mapper;

    @Override
    protected StoreDeliveryChannelMapper getMapper() {
        return this.mapper;
    }

    @Override
    public PageResult<StoreDeliveryChannelVO> queryStoreDeliveryChannelInfo(PageQueryArgs args) {
        PageResult<StoreDeliveryChannelVO> pageResult = new PageResult<>();
        // PageHelper binds paging to the next mapped query on this thread, so the page applies to
        // the channel query further down, provided none of the user lookups in between runs a
        // query of its own.
        PageHelper.startPage(args.getPage(), args.getLimit());
        // The filter map is changed in place, so the caller's args also gain the channelCodes
        // entry added below.
        Map<String, Object> params=args.getFilters();
        Set<String> setCodes = new HashSet<>();
        // 收集当前登录用户授权商家的渠道编码
        UserInfo userInfo = EmployeeContainer.getUserInfo();
        if(null!=userInfo) {
            Long userId = userInfo.getUserId();
            MerchantInfo merchantInfo = EmployeeContainer.getMerchantInfo(userId);
            List<AuthMerchantDTO> merchantDTOList = merchantInfo.getAuthMerchantList();
            if (CollectionUtils.isNotEmpty(merchantDTOList)) {
                for (AuthMerchantDTO authMerchantDTO : merchantDTOList) {
                    if (null != authMerchantDTO && CollectionUtils.isNotEmpty(authMerchantDTO.getChannelCodes())) {
                        for (String channelCode : authMerchantDTO.getChannelCodes()) {
                            // A HashSet already ignores duplicates, so a code shared by several
                            // merchants ends up in the list once.
                            if(!setCodes.contains(channelCode)){
                                setCodes.add(channelCode);
                            }
                        }
                    }
                }
            }
        }
        // If no codes were collected (no user, no authorised merchants, or none with codes), no
        // channelCodes filter is added and the query runs with the caller's filters alone.
        if(CollectionUtils.isNotEmpty(setCodes)) {
            List<String> channelCodes = new ArrayList<>(setCodes);
            params.put("channelCodes", channelCodes);
        }
        // The cast relies on the PageHelper interceptor having returned the result list as a Page.
        Page<StoreDeliveryChannelVO> page=(Page<StoreDeliveryChannelVO>) mapper.queryStoreDeliveryChannelList(params);
        // The long total is narrowed to int for PageResult.
        pageResult.setTotal((int) page.getTotal());
        pageResult.setListObj(page.getResult());
        return pageResult;
    }

    @Override
    public StoreDeliveryChannelVO queryStoreDeliveryChannelInfo(Long id) {
        // Not paged: this is a direct lookup by primary key.
        return mapper.queryStoreDeliveryChannelById(id);
    }
}
