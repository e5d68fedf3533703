/*
 * Declares no members of its own, exposing UcUserBankCardPO's inherited members under a DTO type.
 */
package com.calvatro.ouser.center.model.dto;

import com.calvatro.crm.model.po.UcUserBankCardPO;

public class UcUserBankCardDTO extends UcUserBankCardPO {

}
