package com.calvatro.user.model.vo;

public class EnterpriseVO {
    private EnterpriseCertificateVO enterpriseCertificateVO;
    private Long id;
    private Integer relMerchantCounts;
    private Integer relOrgCounts;

    public EnterpriseCertificateVO getEnterpriseCertificateVO() {
        return enterpriseCertificateVO;
    }

    public void setEnterpriseCertificateVO(EnterpriseCertificateVO enterpriseCertificateVO) {
        this.enterpriseCertificateVO = enterpriseCertificateVO;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRelMerchantCounts() {
        return relMerchantCounts;
    }

    public void setRelMerchantCounts(Integer relMerchantCounts) {
        this.relMerchantCounts = relMerchantCounts;
    }

    public Integer getRelOrgCounts() {
        return relOrgCounts;
    }

    public void setRelOrgCounts(Integer relOrgCounts) {
        this.relOrgCounts = relOrgCounts;
    }
}
