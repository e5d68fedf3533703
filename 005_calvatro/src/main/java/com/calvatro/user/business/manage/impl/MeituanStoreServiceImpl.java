/*
 * Looks up store authorization settings through the SoaSdk remote call. queryAuthConfig fills an
 * AuthQueryAuthConfigListRequest with a fixed channel code, the DTO's platform shop id as the auth
 * code and the company id from the current session. It returns the response list and fails when
 * nothing comes back.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.dao.StoreCoverageMapper;
import com.calvatro.user.business.manage.MeituanStoreService;
import com.calvatro.user.model.dto.input.UpdateCoverageInDTO;

import java.util.List;

import ody.soa.SoaSdk;
import ody.soa.odts.request.AuthQueryAuthConfigListRequest;
import ody.soa.odts.response.AuthQueryAuthConfigListResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>描述：美团门店服务类</p>
 */
@Service
public class MeituanStoreServiceImpl implements MeituanStoreService {

    private static final Logger logger = LoggerFactory.getLogger(MeituanStoreServiceImpl.class);

    @Autowired
    private StoreCoverageMapper storeCoverageMapper;

    @Override
    public void pushArea(UpdateCoverageInDTO coverageInDTO) throws Exception {
    }


    /**
     * 查询门店授权信息
     * @param coverageInDTO
     * @return
     * @throws Exception
     */
    private List<AuthQueryAuthConfigListResponse> queryAuthConfig(UpdateCoverageInDTO coverageInDTO) throws Exception{
        AuthQueryAuthConfigListRequest request = new AuthQueryAuthConfigListRequest();
        request.setChannelCode("210007");
        request.setAuthCode(coverageInDTO.getPlatformShopId());
        // Needs a current session that carries a company id.
        request.setCompanyId(SessionHelper.getCompanyId());
        List<AuthQueryAuthConfigListResponse> list = SoaSdk.invoke(request);
        // A null or empty response is raised as a checked Exception for an unknown shop id, so a
        // caller never receives an empty list.
        if (CollectionUtils.isEmpty(list)) {
            throw new Exception("shopId不存在");
        }
        return list;
    }
}
