package com.calvatro.crm.model.po;


public class UcUserBankCardPO {
    private String bankCardNo;
    private String mobile;


    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getMobile() {
        return mobile;
    }
}
