/*
 * Declares store delivery channel queries on the shared base service, keyed by Long ids. The two
 * queryStoreDeliveryChannelInfo overloads differ only by argument type. Paging arguments give a
 * page result, and a single store id gives one view object.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.po.StoreDeliveryChannelPO;
import com.calvatro.ouser.center.model.vo.StoreDeliveryChannelVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * Passing a bare null literal to queryStoreDeliveryChannelInfo does not compile. Neither the
 * PageQueryArgs overload nor the Long overload is more specific, so the call is ambiguous.
 */
public interface StoreDeliveryChannelService extends IBaseService<Long, StoreDeliveryChannelPO, IEntity, StoreDeliveryChannelVO, PageQueryArgs, QueryArgs> {

    /**
     * 功能描述: 物流渠道信息
     *
     * @param queryArgs
     * @return: com.calvatro.page.PageResult<com.calvatro.ouser.center.model.vo.StoreDeliveryChannelVO>
     */
    PageResult<StoreDeliveryChannelVO> queryStoreDeliveryChannelInfo(PageQueryArgs queryArgs);

    /**
     * 功能描述: id查询物流渠道详细信息
     *
     * @param storeId
     * @return: com.calvatro.ouser.center.model.vo.StoreDeliveryChannelVO
     */
    StoreDeliveryChannelVO queryStoreDeliveryChannelInfo(Long storeId);

}
