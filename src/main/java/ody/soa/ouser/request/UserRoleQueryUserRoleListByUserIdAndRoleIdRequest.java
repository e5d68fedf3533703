/*
 * Empty request model that declares no fields or methods of its own.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserRoleQueryUserRoleListByUserIdAndRoleIdRequest implements IBaseModel<UserRoleQueryUserRoleListByUserIdAndRoleIdRequest> {
}
