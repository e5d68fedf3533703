package ody.soa.oms.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the order (OMS) service's API (that service is not here).
 */
public class PayOrderNumberResponse implements IBaseModel<PayOrderNumberResponse> {
    private Integer payOrderNumber;

    public Integer getPayOrderNumber() {
        return payOrderNumber;
    }

    public void setPayOrderNumber(Integer payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }
}
