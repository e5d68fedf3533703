/*
 * Serves deprecated POST endpoints under /storeCalendarAction that read and write a store's
 * business hours and delivery hours through StoreCalendarManage. Both query endpoints make the
 * same queryStoreCalendarInfo call with the request body as the filter. Both update endpoints
 * first run a store authorization check on the request's orgId and then call
 * updateStoreCalendarWithTx, returning success with null data.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.user.business.manage.StoreCalendarManage;
import com.calvatro.user.common.util.AuthDetectUtil;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.vo.StoreCalendarRequestVO;
import com.calvatro.user.model.vo.StoreCalendarVO;

import java.util.List;

import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/storeCalendarAction")
@Deprecated
public class StoreClaendarAction  {

    private final Logger logger = LogUtils.getLogger(StoreClaendarAction.class);

    @Autowired
    private StoreCalendarManage storeCalendarManage;

    /**
     * 查询营业时间
     *此接口过期接口,勿用,后期删除
     * @param storeCalendarVO
     * @return
     */
    @PostMapping("/queryStoreBusinessTimeInfo")
    public Object queryStoreBusinessTimeInfo(@RequestBody StoreCalendarVO storeCalendarVO){
        List<StoreCalendarVO> storeCalendarList = storeCalendarManage.queryStoreCalendarInfo(storeCalendarVO);
        return BasicResult.success(storeCalendarList);
    }

    /**
     * 设置营业时间
     * 此接口过期接口,勿用,后期删除
     * @param storeCalendarRequest
     * @return
     */
    @PostMapping("/updateStoreBusinessTime")
    public Object updateStoreBusinessTime(@RequestBody StoreCalendarRequestVO storeCalendarRequest){
        // The authorization check on orgId runs before the transactional update, so the write
        // happens only after the check has returned.
        AuthDetectUtil.detectStoreAuth(storeCalendarRequest.getOrgId());
        storeCalendarManage.updateStoreCalendarWithTx(storeCalendarRequest);
        return BasicResult.success(null);
    }

    /**
     * 查询配送时间
     * 此接口过期接口,勿用,后期删除
     * @param storeCalendarVO
     * @return
     */
    @PostMapping("/queryStoreDistributionTimeInfo")
    public Object queryStoreDistributionTimeInfo(@RequestBody StoreCalendarVO storeCalendarVO){
        // This is the same manage call as the business-time query. Any difference between business
        // and delivery hours has to come from the fields in the request body.
        List<StoreCalendarVO> storeCalendarList = storeCalendarManage.queryStoreCalendarInfo(storeCalendarVO);
        return BasicResult.success(storeCalendarList);
    }

    /**
     * 设置配送时间
     * 此接口过期接口,勿用,后期删除
     * @param storeCalendarRequest
     * @return
     */
    @PostMapping("/updateStoreDistributionTime")
    public Object updateStoreDistributionTime(@RequestBody StoreCalendarRequestVO storeCalendarRequest){
        // The check-then-update order matches the business-time update. Both endpoints send the
        // request to the same manage method.
        AuthDetectUtil.detectStoreAuth(storeCalendarRequest.getOrgId());
        storeCalendarManage.updateStoreCalendarWithTx(storeCalendarRequest);
        return BasicResult.success(null);
    }

}
