/*
 * Declares the delivery channel service on the generic base service. The two overloads of
 * queryOrgDeliveryChannelInfo return a page for PageQueryArgs or one view for a Long id.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.po.OrgDeliveryChannelPO;
import com.calvatro.ouser.center.model.vo.OrgDeliveryChannelVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import ody.soa.merchant.request.MerchantDeliveryChannelQueryRequest;
import ody.soa.merchant.response.MerchantDeliveryChannelQueryResponse;
import ody.soa.util.PageResponse;

public interface OrgDeliveryChannelService extends IBaseService<Long, OrgDeliveryChannelPO, IEntity, OrgDeliveryChannelVO, PageQueryArgs, QueryArgs> {

    PageResult<OrgDeliveryChannelVO> queryOrgDeliveryChannelInfo(PageQueryArgs args);

    OrgDeliveryChannelVO queryOrgDeliveryChannelInfo(Long id);

    /**
     * This uses the SOA request and PageResponse types instead of PageQueryArgs and PageResult.
     */
    PageResponse<MerchantDeliveryChannelQueryResponse> queryDeliveryChannelList(MerchantDeliveryChannelQueryRequest request);
}
