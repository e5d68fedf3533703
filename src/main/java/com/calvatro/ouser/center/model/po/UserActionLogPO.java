/*
 * Declares a class with no fields, methods or supertype of its own.
 */
package com.calvatro.ouser.center.model.po;

public class UserActionLogPO {
}
