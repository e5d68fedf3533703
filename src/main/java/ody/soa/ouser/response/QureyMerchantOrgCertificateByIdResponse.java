/*
 * Describes a single certificate record: number, file URL, a privacy flag, end of validity period,
 * period type, name, type and sort value. Fields are only stored and returned, and no dates or
 * flags are computed.
 */
package ody.soa.ouser.response;

import java.util.Date;

import ody.soa.util.IBaseModel;

public class QureyMerchantOrgCertificateByIdResponse implements IBaseModel<QureyMerchantOrgCertificateByIdResponse> {
    private String certificateNo;
    private String fileUrl;
    /**
     * Integer rather than boolean, so null (not set) is distinct from any flag value, and no
     * values are checked here.
     */
    private Integer isPrivate;
    /**
     * java.util.Date is mutable and the getter returns the stored reference, so a caller that
     * changes it alters this object's value too.
     */
    private Date periodEnd;
    private Integer periodType;
    private String certificateName;
    private String certificateType;
    /**
     * Boxed Integer, so null means no sort value was provided.
     */
    private Integer sort;

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public Integer getPeriodType() {
        return periodType;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
