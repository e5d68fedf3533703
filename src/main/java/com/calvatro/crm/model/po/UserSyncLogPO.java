/*
 * Declares no fields or methods and extends only Object.
 */
package com.calvatro.crm.model.po;

public class UserSyncLogPO {
}
