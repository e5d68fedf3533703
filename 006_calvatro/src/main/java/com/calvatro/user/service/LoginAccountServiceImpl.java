/*
 * Serves two SOA lookups of third-party login accounts. Each one copies the request into a
 * LoginAccountDetailOutDTO, checks the required fields, passes it to UnionLoginManage and wraps
 * the copied result in an OutputDTO. A failed check returns a localized error result instead of
 * querying.
 */
package com.calvatro.user.service;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.UnionLoginManage;
import com.calvatro.user.model.dto.output.LoginAccountDetailOutDTO;

import ody.soa.ouser.LoginAccountService;
import ody.soa.ouser.request.LoginAccountQueryOpenIdByUserIdRequest;
import ody.soa.ouser.request.LoginAccountQueryWechatAccountByUnionIdOrUserIdRequest;
import ody.soa.ouser.response.LoginAccountQueryOpenIdByUserIdResponse;
import ody.soa.ouser.response.LoginAccountQueryWechatAccountByUnionIdOrUserIdResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 三方平台登录识别表 服务实现类
 * </p>
 *
 **/
@Service("loginAccountService")
@SoaServiceRegister(interfaceClass = LoginAccountService.class)
public class LoginAccountServiceImpl implements LoginAccountService {

    @Autowired
    private UnionLoginManage unionLoginManage;

    @Override
    public OutputDTO<LoginAccountQueryWechatAccountByUnionIdOrUserIdResponse> queryWechatAccountByUnionIdOrUserId(InputDTO<LoginAccountQueryWechatAccountByUnionIdOrUserIdRequest> inputDTO) {
        // The request fields are copied onto a new LoginAccountDetailOutDTO so both lookups hand
        // the manage layer the same type.
        LoginAccountQueryWechatAccountByUnionIdOrUserIdRequest param = inputDTO.getData();
        LoginAccountDetailOutDTO transParam = param.copyTo(new LoginAccountDetailOutDTO());
        // Either the copied accountNo or userId is enough, and the call stops only when both are
        // null. The message text is passed to I18nUtil as the lookup key.
        if(transParam.getAccountNo() == null && transParam.getUserId() == null){
            return SoaUtil.resultError(I18nUtil.getI18nMessage("unionId和userId不能同时为空"));
        }
        // The account type is fixed here, overwriting any value copied from the request.
        transParam.setAccountType("2");
        LoginAccountDetailOutDTO rstMap = unionLoginManage.queryAccountByUnionIdOrUserId(transParam);

        return new LoginAccountQueryWechatAccountByUnionIdOrUserIdResponse().copyFrom(rstMap).toOutputDTO();
    }

    @Override
    public OutputDTO<LoginAccountQueryOpenIdByUserIdResponse> queryOpenIdByUserId(InputDTO<LoginAccountQueryOpenIdByUserIdRequest> inputDTO) {
        LoginAccountQueryOpenIdByUserIdRequest param = inputDTO.getData();
        LoginAccountDetailOutDTO transParam = param.copyTo(new LoginAccountDetailOutDTO());
        // Unlike the first lookup, both fields are required here, and the caller's accountType is
        // kept as given.
        if(transParam.getUserId() == null || transParam.getAccountType() == null){
            return SoaUtil.resultError(I18nUtil.getI18nMessage("userId以及accountType不能为空"));
        }
        LoginAccountDetailOutDTO rstMap = unionLoginManage.queryOpenIdByUserId(transParam);

        return new LoginAccountQueryOpenIdByUserIdResponse().copyFrom(rstMap).toOutputDTO();
    }
}
