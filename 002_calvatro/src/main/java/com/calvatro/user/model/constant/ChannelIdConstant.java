/*
 * Declares a public class with no fields, methods or constructors beyond the default.
 */
package com.calvatro.user.model.constant;

public class ChannelIdConstant {
}
