/*
 * Reads and maintains an org's coverage area. The query returns the org's POI list together with
 * its org id, the update runs a store authorization check on the org id before the transactional
 * save, and the pull passes the org id to pullOrgCoverageInfoWithTx and returns an empty success.
 */
package com.calvatro.user.web.merchant;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.user.business.manage.OrgCoverageManage;
import com.calvatro.user.common.util.AuthDetectUtil;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.po.OrgCoveragePoiPO;
import com.calvatro.user.model.vo.OrgCoverageVO;

import io.swagger.annotations.Api;

import java.util.List;

import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 组织覆盖范围相关接口
 */
@RestController
@RequestMapping(value = {"/orgCoverageAction"})
@Api(tags = "组织覆盖范围相关接口")
public class OrgCoverageAction {
    private final Logger logger = LogUtils.getLogger(OrgCoverageAction.class);

    @Autowired
    private OrgCoverageManage orgCoverageManage;

    /**
     * 查询覆盖范围
     * @param orgId
     * @return
     */
    @PostMapping(value = "/queryOrgCoverageMap")
    public Object queryStoreCoverageMap(@RequestBody Long orgId) {

        // The body is a bare Long org id, and the full POI list is logged as JSON before it is
        // wrapped in the response.
        List<OrgCoveragePoiPO> orgCoveragePoiList =  orgCoverageManage.queryOrgCoverageMap(orgId);
        logger.info("queryOrgCoverageMap 查询结果：" + JSONObject.toJSONString(orgCoveragePoiList));
        OrgCoverageVO vo = new OrgCoverageVO();
        vo.setOrgId(orgId);
        vo.setPois(orgCoveragePoiList);
        return BasicResult.success(vo);
    }

    /**
     * 更新覆盖范围
     * @return
     */
    @PostMapping(value = "/updateOrgCoverageInfo")
    public Object updateOrgCoverageInfo(@RequestBody OrgCoverageVO orgCoverage) {
        // The store authorization check on the org id runs before any write is attempted.
        AuthDetectUtil.detectStoreAuth(orgCoverage.getOrgId());
        orgCoverageManage.updateOrgCoverageInfoWithTx(orgCoverage);
        return BasicResult.success();
    }

    /**
     * 拉去入驻平台配置范围
     * @return
     */
    @PostMapping(value = "/pullOrgCoverageInfo")
    public Object pullOrgCoverageInfo(@RequestBody Long orgId) {

        orgCoverageManage.pullOrgCoverageInfoWithTx(orgId);
        // Replies with success and a null payload, so the caller receives no data from the pull.
        return BasicResult.success(null);
    }

}
