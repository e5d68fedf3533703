/*
 * Three POST endpoints, each marked @OpenApi, page enterprise records or fetch one enterprise's
 * base info or certificate through EnterpriseManage. Each wraps the returned value in
 * BasicResult.success. No request fields are filled from context, so results depend only on the
 * body the client sends.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.utils.OpenApi;
import com.calvatro.user.business.manage.EnterpriseManage;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.EnterpriseInDTO;
import com.calvatro.user.model.vo.EnterpriseCertificateVO;
import com.calvatro.user.model.vo.EnterpriseVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Deprecated
@RestController
public class EnterpriseAction {

    @Autowired
    private EnterpriseManage enterpriseManage;

    @OpenApi
    @PostMapping("/enterprise/queryEnterprisePageInfo")
    public Object queryEnterprisePageInfo(@RequestBody EnterpriseInDTO dto){
        PageResult<EnterpriseVO> pageResult = enterpriseManage.queryEnterpriseInfoPage(dto);
        return BasicResult.success(pageResult);
    }

    @OpenApi
    @PostMapping("/enterprise/queryEnterpriseInfoByOrgId")
    public Object queryEnterpriseInfoByOrgId(@RequestBody Long orgId){
        EnterpriseVO vo = enterpriseManage.queryEnterpriseBaseInfoByOrgId(orgId);
        return BasicResult.success(vo);
    }

    @OpenApi
    @PostMapping("/queryEnterpriseCertificateByOrgId")
    public Object queryEnterpriseCertificateByOrgId(@RequestBody Long orgId) {
        EnterpriseCertificateVO vo = enterpriseManage.queryEnterpriseCertificateByOrgId(orgId);
        return BasicResult.success(vo);
    }
}
