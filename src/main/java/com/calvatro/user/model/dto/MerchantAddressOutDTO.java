/*
 * An output type that adds nothing to MerchantOrgAddressResultVO.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.vo.MerchantOrgAddressResultVO;

public class MerchantAddressOutDTO extends MerchantOrgAddressResultVO {
}
