/*
 * Exposes two remote operations over stored WeChat app configuration: fetching an access token for
 * one app, and listing app configurations that match filter fields. Token requests go to the
 * authorization repository, which is told whether to force a refresh. List requests build a
 * persistence-object filter for the configuration manager and convert each result into a response
 * object. Both methods wrap their result in a success envelope, while a missing appId or a failed
 * token fetch surfaces as a business exception.
 */
package com.calvatro.user.service;

import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.misc.business.manage.WeixinConfigManage;
import com.calvatro.misc.business.manage.impl.WeixinAuthorizationRepository;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.model.po.WeixinConfigPO;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import me.chanjar.weixin.common.error.WxErrorException;

import ody.soa.ouser.WeixinConfigService;
import ody.soa.ouser.request.GetAuthorizationTokenRequest;
import ody.soa.ouser.request.QueryWeixinConfigRequest;
import ody.soa.ouser.response.GetAuthorizationTokenResponse;
import ody.soa.ouser.response.QueryWeixinConfigResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @describe WeixinConfigService实现类
 */
@Service("weixinConfigService")
@SoaServiceRegister(interfaceClass = WeixinConfigService.class)
public class WeixinConfigServiceImpl implements WeixinConfigService {
    private static final Logger log = LoggerFactory.getLogger(WeixinConfigServiceImpl.class);

    @Autowired
    WeixinAuthorizationRepository repository;

    @Autowired
    WeixinConfigManage manage;

    @Override
    public OutputDTO<GetAuthorizationTokenResponse> getAuthorizationToken(InputDTO<GetAuthorizationTokenRequest> inputDTO) {
        // A null input or null data both give an empty Optional, so the appId check below throws
        // the business exception instead of a NullPointerException.
        Optional<GetAuthorizationTokenRequest> dataOps = Optional.ofNullable(inputDTO).map(InputDTO::getData);
        String appId = dataOps.map(GetAuthorizationTokenRequest::getAppId).orElseThrow(() -> new SimpleBusinessException("appId 为必填参数。"));
        // An absent or null flag becomes false, so the repository is asked not to force a refresh.
        Boolean isForceUpdate = dataOps.map(GetAuthorizationTokenRequest::getIsForceUpdate).orElse(false);
        String accessToken = null;
        try {
            accessToken = repository.getAccessToken(appId, isForceUpdate);
        } catch (WxErrorException e) {
            // The WeChat error is logged with its stack trace, then replaced so callers see only
            // the generic business message.
            log.error("getAuthorizationToken error", e);
            throw new SimpleBusinessException("获取 accessToken 失败。");
        }
        GetAuthorizationTokenResponse response = new GetAuthorizationTokenResponse();
        response.setAccessToken(accessToken);
        return SoaUtil.resultSucess(response);
    }

    @Override
    public OutputDTO<List<QueryWeixinConfigResponse>> queryWeixinConfigList(InputDTO<QueryWeixinConfigRequest> inputDTO) {
        // Precondition: the input and its data must both be non-null here.
        QueryWeixinConfigRequest data = inputDTO.getData();
        WeixinConfigPO param = new WeixinConfigPO();
        param.setAppId(data.getAppId());
        param.setName(data.getName());
        param.setState(data.getState());
        param.setType(data.getType());
        List<WeixinConfigPO> list = manage.queryWechatConfig(param);
        List<QueryWeixinConfigResponse> respArr = new ArrayList<>();
        // A null or empty result leaves respArr as an empty list, so callers never receive null.
        if (null != list && !list.isEmpty()){
            // Each config becomes one response, in the order the manager returned them.
            respArr = list.stream().map(config -> {
                QueryWeixinConfigResponse resp =new QueryWeixinConfigResponse();
                resp.copyFrom(config);
                return resp;
            }).collect(Collectors.toList());
        }
        return SoaUtil.resultSucess(respArr);
    }
}
