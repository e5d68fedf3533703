/*
 * Holds a user's invoice settings: the title type, the invoice type and whether this entry is the
 * default. The rest of the row is inherited from the project-wide BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UserInvoiceConfigPO extends BasePO {
    private Integer invoiceTitleType;
    private Integer invoiceType;
    /**
     * isDefault is an Integer flag; nothing here keeps a single default per user.
     */
    private Integer isDefault;

    public Integer getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(Integer invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
