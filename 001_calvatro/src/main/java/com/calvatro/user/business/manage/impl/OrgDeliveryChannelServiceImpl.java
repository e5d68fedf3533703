/*
 * Serves paged and single lookups of organization delivery channels through one injected mapper,
 * which the base entity service also reaches through getMapper. Each paged method calls
 * PageHelper.startPage just before its mapper query, so that query comes back as a Page holding
 * both the rows and the total count, which are then copied into the result object.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.ouser.center.model.po.OrgDeliveryChannelPO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.OrgDeliveryChannelMapper;
import com.calvatro.user.business.manage.OrgDeliveryChannelService;

import java.util.ArrayList;

import javax.annotation.Resource;

import ody.soa.merchant.request.MerchantDeliveryChannelQueryRequest;
import ody.soa.merchant.response.MerchantDeliveryChannelQueryResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * (OrgDeliveryChannel)表服务实现层
 */
@Service
public class OrgDeliveryChannelServiceImpl extends OdyEntityService<OrgDeliveryChannelPO, OrgDeliveryChannelVO, PageQueryArgs, QueryArgs, OrgDeliveryChannelMapper> implements OrgDeliveryChannelService {

    /**
     * Injected mapper shared by this class's queries and by the base class.
     */
    @Resource
    private OrgDeliveryChannelMapper mapper;

    @Override
    protected OrgDeliveryChannelMapper getMapper() {
        return this.mapper;
    }

    @Override
    public PageResult<OrgDeliveryChannelVO> queryOrgDeliveryChannelInfo(PageQueryArgs args) {
        PageResult<OrgDeliveryChannelVO> pageResult = new PageResult();
        // startPage applies only to the next query run on this thread, so no other mapper call may
        // come between it and the list query; the cast to Page depends on it.
        PageHelper.startPage(args.getPage(), args.getLimit());
        Page<OrgDeliveryChannelVO> page1 = (Page<OrgDeliveryChannelVO>) mapper.queryOrgDeliveryChannelList(args.getFilters());
        // The long total is narrowed to int here, unlike the other paged method, which keeps it as
        // a long.
        pageResult.setTotal((int) page1.getTotal());
        pageResult.setListObj(page1.getResult());
        return pageResult;
    }

    @Override
    public OrgDeliveryChannelVO queryOrgDeliveryChannelInfo(Long id) {
        return mapper.queryOrgDeliveryChannelById(id);
    }

    @Override
    public PageResponse<MerchantDeliveryChannelQueryResponse> queryDeliveryChannelList(MerchantDeliveryChannelQueryRequest request) {
        // Starts out as an empty list with a total of 0, so an empty or null page can return it
        // unchanged.
        PageResponse<MerchantDeliveryChannelQueryResponse> pageResponse = new PageResponse();
        pageResponse.setListObj(new ArrayList<>());
        pageResponse.setTotal(0l);
        // Missing paging values are written back into the request itself: a request with neither
        // set queries page 1 with 10 items.
        if (request.getCurrentPage() == null) {
            request.setCurrentPage(1);
        }
        if (request.getItemsPerPage() == null) {
            request.setItemsPerPage(10);
        }
        PageHelper.startPage(request.getCurrentPage(), request.getItemsPerPage());
        Page<MerchantDeliveryChannelQueryResponse> page = (Page<MerchantDeliveryChannelQueryResponse>) mapper.queryDeliveryChannelList(request);
        // An empty result keeps the zero total rather than the count the query reported.
        if (page == null || CollectionUtils.isEmpty(page.getResult())) {
            return pageResponse;
        }
        pageResponse.setTotal(page.getTotal());
        pageResponse.setListObj(page.getResult());
        return pageResponse;
    }
}
