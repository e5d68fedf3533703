package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class OrgCertificateQueryResponse implements IBaseModel<OrgCertificateQueryResponse> {
    private String completeFileUrl;
    private String fileUrl;
    private Integer isPrivate;

    public String getCompleteFileUrl() {
        return completeFileUrl;
    }

    public void setCompleteFileUrl(String completeFileUrl) {
        this.completeFileUrl = completeFileUrl;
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
}
