/*
 * Empty request model with no fields, implementing IBaseModel parameterized with itself.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserRoleQueryRolesPGRequest implements IBaseModel<UserRoleQueryRolesPGRequest> {
}
