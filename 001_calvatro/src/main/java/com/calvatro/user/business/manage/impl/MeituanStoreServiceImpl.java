/*
 * Pushes a shop's area scope into coverage records. pushArea resolves the shop's auth configs
 * through queryAuthConfig and collects their merchant ids. It then rewrites the POI scope on
 * coverage rows that already exist for those ids. For each id left over, it batch-inserts a
 * coverage row and a linked POI row. Company id is read from the current session, so calls need a
 * session context.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.dao.OrgCoverageMapper;
import com.calvatro.user.business.manage.MeituanStoreService;
import com.calvatro.user.model.dto.OrgCoveragePoiDTO;
import com.calvatro.user.model.dto.input.UpdateCoverageInDTO;
import com.calvatro.user.model.po.OrgCoveragePO;
import com.calvatro.user.model.po.OrgCoveragePoiPO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.odts.request.AuthQueryAuthConfigListRequest;
import ody.soa.odts.response.AuthQueryAuthConfigListResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MeituanStoreServiceImpl implements MeituanStoreService {
    private final static Logger logger = LoggerFactory.getLogger(MeituanStoreServiceImpl.class);

    @Autowired
    private OrgCoverageMapper orgCoverageMapper;

    @Override
    public void pushArea(UpdateCoverageInDTO coverageInDTO) throws Exception {
        logger.info("MeituanStoreServiceImpl.updateCoverage start: {}",JSON.toJSONString(coverageInDTO));
        //查询shopId和storeId对应关系
        List<AuthQueryAuthConfigListResponse> authConfig = queryAuthConfig(coverageInDTO);
        // Serialized once; the same JSON string goes into updated POI rows, new coverage
        // descriptions and new POI rows.
        String scope = JSON.toJSONString(coverageInDTO.getScopeList());
        //1、取出对应的storeId
        List<Long> merchanIds = authConfig.stream().filter(i -> i.getMerchantId() != null).map(i -> i.getMerchantId()).collect(Collectors.toList());

        if (CollectionUtils.isEmpty(merchanIds)) {
            throw new Exception("数据异常，storeId不存在");
        }
        //2、区分新增和编辑并操作
        List<OrgCoveragePoiDTO> orgCoveragePoiList = orgCoverageMapper.queryOrgCoveragePoiByOrgId(merchanIds);
        if (CollectionUtils.isNotEmpty(orgCoveragePoiList)) {
            for (OrgCoveragePoiDTO orgCoveragePoi : orgCoveragePoiList) {
                //存在
                merchanIds.remove(orgCoveragePoi.getOrgId());
                orgCoveragePoi.setPoi(scope);
                orgCoverageMapper.updateOrgCoveragePoiInfo(orgCoveragePoi);
            }
        }
        if (CollectionUtils.isNotEmpty(merchanIds)) {
            //不存在
            List<OrgCoveragePO> coverageList = new ArrayList<>();
            List<OrgCoveragePoiPO> coveragePoiList = new ArrayList<>();
            for (Long storeId : merchanIds) {
                OrgCoveragePO orgCoveragePo = new OrgCoveragePO();
                // The id must be set before the POI row is built, because the POI row links to the
                // coverage row through orgCoverageId.
                orgCoveragePo.setId(SEQUtil.getUUID());
                orgCoveragePo.setIsDeleted(0);
                orgCoveragePo.setCompanyId(SessionHelper.getCompanyId());
                orgCoveragePo.setOrgId(storeId);
                orgCoveragePo.setDescription(scope);
                coverageList.add(orgCoveragePo);

                OrgCoveragePoiPO mapPois = new OrgCoveragePoiPO();
                mapPois.setOrgCoverageId(orgCoveragePo.getId());
                mapPois.setPoi(scope);
                mapPois.setCompanyId(SessionHelper.getCompanyId());
                coveragePoiList.add(mapPois);
            }
            // Coverage rows are inserted before the POI rows that reference their ids.
            orgCoverageMapper.batchAddOrgCoverInfo(coverageList);
            orgCoverageMapper.batchAddOrgCoveragePoiInfo(coveragePoiList);
        }
        logger.info("MeituanStoreServiceImpl.updateCoverage end");
    }

    /**
     * The query uses the platform shop id as the auth code, a fixed channel code and the session
     * company. A null or empty result throws, so pushArea always receives a non-empty list.
     */
    private List<AuthQueryAuthConfigListResponse> queryAuthConfig(UpdateCoverageInDTO coverageInDTO) throws Exception {
        AuthQueryAuthConfigListRequest request = new AuthQueryAuthConfigListRequest();
        request.setChannelCode("210007");
        request.setAuthCode(coverageInDTO.getPlatformShopId());
        request.setCompanyId(SessionHelper.getCompanyId());
        List<AuthQueryAuthConfigListResponse> list = SoaSdk.invoke(request);
        if (CollectionUtils.isEmpty(list)) {
            throw new Exception("shopId不存在");
        }
        return list;
    }
}
