/*
 * Serves deprecated POST endpoints under /storeCoverageAction for a store's delivery coverage
 * area, backed by StoreCoverageManage. The query endpoint returns the coverage POI list wrapped in
 * a StoreCoverageVO. The update endpoint first runs a store authorization check on orgId and then
 * saves the coverage in a transaction. The pull endpoint passes the request straight to the manage
 * layer to refresh the stored coverage.
 */
package com.calvatro.user.web.merchant;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.user.business.manage.StoreCoverageManage;
import com.calvatro.user.common.util.AuthDetectUtil;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.po.StoreCoveragePoiPO;
import com.calvatro.user.model.vo.StoreCoverageVO;
import com.calvatro.user.model.vo.StoreRequestVO;

import java.util.List;

import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/storeCoverageAction")
@Deprecated
public class StoreCoverageAction  {

    private final Logger logger = LogUtils.getLogger(StoreCoverageAction.class);

    @Autowired
    private StoreCoverageManage storeCoverageManage;

    /**
     * 查询门店覆盖范围
     * 此接口过期接口,勿用,后期删除
     * @param storeRequestVO
     * @return
     */
    @PostMapping("/queryStoreCoverageMap")
    public Object queryStoreCoverageMap(@RequestBody StoreRequestVO storeRequestVO){
        // This overwrites any isDeleted value the client sent, so the lookup always filters on
        // isDeleted = 0.
        storeRequestVO.setIsDeleted(0);
        List<StoreCoveragePoiPO> storeCoveragePoiList = storeCoverageManage.queryStoreCoverageMap(storeRequestVO);
        // The full POI list is serialized to JSON with fastjson and logged at info level.
        logger.info("queryStoreCoverageMap 查询结果："+ JSONObject.toJSONString(storeCoveragePoiList));
        StoreCoverageVO storeCoverageResultDTO=new StoreCoverageVO();
        // The response's orgId is copied from the request's id field. The VO pairs the store id
        // with its POI list.
        storeCoverageResultDTO.setOrgId(storeRequestVO.getId());
        storeCoverageResultDTO.setPois(storeCoveragePoiList);
        return BasicResult.success(storeCoverageResultDTO);
    }

    /**
     * 修改门店覆盖范围
     *此接口过期接口,勿用,后期删除
     * @param storeCoverage
     * @return
     */
    @PostMapping("/updateStoreCoverageInfo")
    public Object updateStoreCoverageInfo(@RequestBody StoreCoverageVO storeCoverage){
        // The orgId authorization check comes before the transactional write, so the update runs
        // only after the check returns.
        AuthDetectUtil.detectStoreAuth(storeCoverage.getOrgId());
        storeCoverageManage.updateStoreCoverageInfoWithTx(storeCoverage);
        return BasicResult.success(null);
    }

    /**
     * 门店刷新最新数据
     *
     * 此接口过期接口,勿用,后期删除
     * @param storeRequestVO
     * @return
     */
    @PostMapping("/pullStoreCoverageInfo")
    public Object pullStoreCoverageInfo(@RequestBody StoreRequestVO storeRequestVO){
        storeCoverageManage.pullStoreCoverageInfoWithTx(storeRequestVO);
        return BasicResult.success(null);
    }
}
