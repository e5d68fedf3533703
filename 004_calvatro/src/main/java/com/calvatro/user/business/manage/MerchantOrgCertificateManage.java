/*
 * Extends the IBaseService contract for OrgCertificatePO and OrgCertificateVO with certificate
 * add, a per-organization read and a batch edit. Add returns a primitive long, so no null can come
 * back through its return value. The read takes only an organization id yet returns a PageResult
 * of MerchantOrgCertificateResultVO. The batch edit takes a list of the same add request type.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.MerchantOrgCertificateAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;
import com.calvatro.user.model.vo.OrgCertificateVO;

import java.util.List;

public interface MerchantOrgCertificateManage extends IBaseService<Long, OrgCertificatePO, IEntity,
        OrgCertificateVO, PageQueryArgs, QueryArgs> {

    /**
     * 添加商户证书管理
     *
     * @param requestVO
     * @return
     */
    long addMerchantOrgCertificateWithTx(MerchantOrgCertificateAddRequestVO requestVO);


    /**
     * 通过机构内码 查询商户证书管理
     *
     * @param orgId
     * @return
     */
    PageResult<MerchantOrgCertificateResultVO> queryMerchantOrgCertificateByOrgId(Long orgId);

    /**
     * 批量添加更新商户证书信息
     *
     * @param list
     */
    void batchEditMerchantOrgCertificate(List<MerchantOrgCertificateAddRequestVO> list);
}
