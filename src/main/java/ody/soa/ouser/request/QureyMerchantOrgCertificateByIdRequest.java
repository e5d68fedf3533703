/*
 * A request model with a list of String certificate types, kept by reference, and a nullable Long
 * merchant id. The class puts no limit on the list's size or content, and duplicates are kept.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QureyMerchantOrgCertificateByIdRequest implements IBaseModel<QureyMerchantOrgCertificateByIdRequest> {
    private List<String> certificateTypeList;
    private Long merchantId;

    public List<String> getCertificateTypeList() {
        return certificateTypeList;
    }

    public void setCertificateTypeList(List<String> certificateTypeList) {
        this.certificateTypeList = certificateTypeList;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
