/*
 * Declares no fields or methods and extends only Object.
 */
package com.calvatro.ouser.center.model.dto;

public class UserIdentityStoreMapperDTO {
}
