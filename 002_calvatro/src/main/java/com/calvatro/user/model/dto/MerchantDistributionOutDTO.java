/*
 * Returns a distributor's own details together with those of its parent distributor, both as
 * MerchantDistributionDetailOutDTO objects. The two fields are independent and start as null, so
 * either can be absent in a response, for example the parent when none has been set.
 */
package com.calvatro.user.model.dto;

import java.io.Serializable;

public class MerchantDistributionOutDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -8049200761130400202L;
    /**
     * 分销商自已信息
     */
    private MerchantDistributionDetailOutDTO merchanDistributionDetailOutDTO;

    /**
     * 分销商的上级信息
     */
    private MerchantDistributionDetailOutDTO parentMerchanDistributionDetailOutDTO;


    public MerchantDistributionDetailOutDTO getMerchanDistributionDetailOutDTO() {
        return merchanDistributionDetailOutDTO;
    }

    public void setMerchanDistributionDetailOutDTO(MerchantDistributionDetailOutDTO merchanDistributionDetailOutDTO) {
        this.merchanDistributionDetailOutDTO = merchanDistributionDetailOutDTO;
    }

    public MerchantDistributionDetailOutDTO getParentMerchanDistributionDetailOutDTO() {
        return parentMerchanDistributionDetailOutDTO;
    }

    public void setParentMerchanDistributionDetailOutDTO(MerchantDistributionDetailOutDTO parentMerchanDistributionDetailOutDTO) {
        this.parentMerchanDistributionDetailOutDTO = parentMerchanDistributionDetailOutDTO;
    }
}
