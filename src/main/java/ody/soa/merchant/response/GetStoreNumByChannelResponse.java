/*
 * Response model with two Integer counts, num and enableNum; nothing here relates the two counts
 * or checks their sign, and both stay null until set.
 */
package ody.soa.merchant.response;

import ody.soa.util.IBaseModel;

public class GetStoreNumByChannelResponse implements IBaseModel<GetStoreNumByChannelResponse> {
    private Integer enableNum;
    private Integer num;

    public Integer getEnableNum() {
        return enableNum;
    }

    public void setEnableNum(Integer enableNum) {
        this.enableNum = enableNum;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
