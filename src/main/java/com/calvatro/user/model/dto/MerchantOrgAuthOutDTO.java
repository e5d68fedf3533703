package com.calvatro.user.model.dto;

public class MerchantOrgAuthOutDTO {
}
