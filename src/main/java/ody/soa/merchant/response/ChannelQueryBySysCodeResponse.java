/*
 * Response model carrying a single String sysCode, null until setSysCode is called.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class ChannelQueryBySysCodeResponse implements IBaseModel<ChannelQueryBySysCodeResponse> {
    private String sysCode;

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
