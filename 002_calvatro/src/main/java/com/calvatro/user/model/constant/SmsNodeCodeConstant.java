/*
 * Names the SMS node codes for password reset and verification code messages.
 */
package com.calvatro.user.model.constant;

public class SmsNodeCodeConstant {
	/**
	 * 用户密码重置
	 */
	public static final String REST_PASSWORLD = "SMS_221641831";

	/**
	 * 验证码变量
	 */
	public static final String VERIFICATION_CODE = "SMS_198931076";
}
