package com.calvatro.user.model.vo;

/**
 * The base info of a new merchant: the fields of the update form, whose enterprise part
 * MerchantOrgInfoManageImpl.addMerchantOrgBaseInfoWithTx copies into the merchant's enterprise info.
 */
public class MerchantOrgBaeInfoAddRequestVO extends MerchantOrgBaseInfoUpdateRequestVO {
}
