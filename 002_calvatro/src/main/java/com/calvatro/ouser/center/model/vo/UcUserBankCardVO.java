/*
 * Decrypts the inherited card number and mobile with AESUtil on each call, for display.
 */
package com.calvatro.ouser.center.model.vo;

import com.calvatro.crm.model.po.UcUserBankCardPO;
import com.calvatro.ouser.center.model.utils.AESUtil;

public class UcUserBankCardVO extends UcUserBankCardPO {

	private static final long serialVersionUID = -6708493975564290353L;

	
	public String getBankCardNoStr() {
		if (null != this.getBankCardNo()) {
			String bankCardNoStr = AESUtil.decrypt(this.getBankCardNo());
			// Keeps the first and last four characters. For 16 characters this gives indices 0–3,
			// then ' **** **** ', then 12–15; fewer than four characters makes substring throw.
			return bankCardNoStr.substring(0, 4) + " **** **** " + bankCardNoStr.substring(bankCardNoStr.length()-4);
		}
		return null;
	}

	public String getMobileStr() {
		if (null != this.getMobile()) {
			return AESUtil.decrypt(this.getMobile());
		}
		return null;
	}
	
}
