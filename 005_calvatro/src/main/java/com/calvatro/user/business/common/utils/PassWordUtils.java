/*
 * Generates random passwords, salts and numeric codes from a shared SecureRandom, and hashes
 * passwords with MD5 plus an optional salt. Every generator draws characters one at a time from a
 * base alphabet through getRandom. getEightRandomPassword adds checks so that its result holds a
 * letter, a digit and a symbol.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.common.ocache.util.MD5Support;

import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 产生密码和salt
 */
public class PassWordUtils {

	private static SecureRandom random = new SecureRandom();

	public static void main(String[] args) {

		System.out.println(getEightRandomPassword());
	}

	public static String getSalt(){
		return getRandomStr(10);
	}
	public static String getSecretPassWord(String word,String salt) {
		return encryptPassword(word, salt);
	}

	/**
	 * 加密
	 * @param inputPassword
	 * @param salt
	 * @return
	 */
	public static String encryptPassword(String inputPassword,String salt) {

		if(StringUtils.isBlank(inputPassword)) {
			return null;
		}
		// Spaces are stripped before hashing, so "ab c" and "abc" hash the same. A blank salt
		// means the password is hashed alone.
		inputPassword = inputPassword.replaceAll(" ", "");
		if(StringUtils.isBlank(salt)) {
			return MD5Support.MD5(inputPassword);
		}
		return MD5Support.MD5(inputPassword+salt);
	}

	public static String getSimplePassword(){
		return "123456";
	}
	
	/**
	 * 生成随机的密码 ,包含@#$%&和数字和字母
	 * @return
	 */
	public static String getRandomPassword(){
		return getRandomStr(10);
	}
	
	public static String getRandomNum(int length) {
		String base ="0123456789";
		return getRandom(base, length);
	}
	/**
	 * 生成随机的字符串 包含数字、字母和@#$%&
	 * @return
	 */
	private static String getRandomStr(int length) {
		String base ="abcdefghijklmnopqrstuvwxyz0123456789@#$%&";
		return getRandom(base, length);
	}
	
	/**
	 * Each character is drawn independently and uniformly from base, so a length of 0 gives an
	 * empty string.
	 */
	private static String getRandom(String base,int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	/**
	 * 生成随机密码 包含字母，数字合和几个字符（!@#$%&），长度6
	 * @return
	 */
	public static String getEightRandomPassword(){
		String randomStr = getRandomStr(3);
		//包含字母
		String regex1 = ".*[a-z].*";
		boolean hasLetter = randomStr.matches(regex1);
		if(!hasLetter){
			randomStr += getRandom("abcdefghijklmnopqrstuvwxyz", 1);
		}
		//包含数字
		String regex2 = ".*[0-9].*";
		boolean hasNum = randomStr.matches(regex2);
		if(!hasNum){
			randomStr += getRandomNum(1);
		}

		//包含（!@#$%&）
		String regEx="[!@#$%&]+";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(randomStr);
		boolean hasModel = m.find();
		if(!hasModel){
			randomStr += getRandom("!@#$%&", 1);
		}

		if(randomStr.length() < 6){
			randomStr += getRandomStr(6 - randomStr.length());
		}

		return randomStr;
	}
}
