/*
 * A request model wrapping a list of nested entries, each holding a channel code and a mobile
 * string. The outer class keeps the exact list reference it is given, so changes the caller makes
 * to that list after setting it show through the getter.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class GoodReceiverRegisterByMobileRequest implements IBaseModel<GoodReceiverRegisterByMobileRequest> {
    private List<GoodReceiverRegisterByMobileRequest.GoodReceiverDTO> goodReceiverDTOList;

    public List<GoodReceiverRegisterByMobileRequest.GoodReceiverDTO> getGoodReceiverDTOList() {
        return goodReceiverDTOList;
    }

    public void setGoodReceiverDTOList(List<GoodReceiverRegisterByMobileRequest.GoodReceiverDTO> goodReceiverDTOList) {
        this.goodReceiverDTOList = goodReceiverDTOList;
    }

    /**
     * Declared static, so entries can be created without an outer instance. Neither string is
     * checked for null or format.
     */
    public static class GoodReceiverDTO {
        private String channelCode;
        private String mobile;

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
