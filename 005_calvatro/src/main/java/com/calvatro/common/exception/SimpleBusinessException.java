/*
 * Unchecked exception whose message is built from an SLF4J-style template, with "{}" placeholders
 * filled from the arguments in order, optionally wrapping a cause.
 */
package com.calvatro.common.exception;

import org.slf4j.helpers.MessageFormatter;

public class SimpleBusinessException extends RuntimeException{
    private String code;

	private static final long serialVersionUID = -3939407276832822776L;

	public SimpleBusinessException(Throwable cause, String temp,Object... args) {
		super(MsgFormatter.getMsg(temp, args), cause);
	}
	
	public SimpleBusinessException( String temp,Object... args) {
		super(MsgFormatter.getMsg(temp, args));
	}
	
	
	private static class MsgFormatter {
		
		/**
		 * Example: template "code {} not found" with argument "A7" yields "code A7 not found".
		 */
		public static String getMsg(String temp,Object... args) {
			return  MessageFormatter.arrayFormat(temp, args).getMessage();
		}
		
	}

    public String getCode() {
        return code;
    }
}
