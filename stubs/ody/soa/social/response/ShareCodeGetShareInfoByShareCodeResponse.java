package ody.soa.social.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the social service's API (that service is not here).
 */
public class ShareCodeGetShareInfoByShareCodeResponse implements IBaseModel<ShareCodeGetShareInfoByShareCodeResponse> {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
