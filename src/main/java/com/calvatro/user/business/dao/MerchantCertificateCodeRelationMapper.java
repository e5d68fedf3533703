/*
 * MyBatis mapper for merchant-to-certificate-code relations, adding to the generic operations a
 * paged listing, a brief-code lookup and a delete of all relations for one certificate id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.MerchantCertificateCodeRelationPO;
import com.calvatro.user.model.vo.MerchantCertificateCodeVO;
import com.github.pagehelper.Page;

import java.util.List;

import ody.soa.merchant.request.MerchantQueryBriefCodesByIdRequest;
import ody.soa.merchant.response.MerchantQueryBriefCodesByIdResponse;

public interface MerchantCertificateCodeRelationMapper extends BaseJdbcMapper<MerchantCertificateCodeRelationPO, Long> {

    Page<MerchantCertificateCodeVO> queryMerchantCertificateCodeList(MerchantCertificateCodeVO vo);

    /**
     * Takes the SOA request object directly as the query parameter and returns SOA response
     * objects as rows.
     */
    List<MerchantQueryBriefCodesByIdResponse> queryMerchantBriefCodesById(MerchantQueryBriefCodesByIdRequest merchantQueryBriefCodesByIdRequest);

    /**
     * Returns the number of rows deleted.
     */
    int delateByCertificateId(Long id);
}
