/*
 * Response type for a role query; it declares no fields and carries no data.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserRoleQueryRolesPGResponse implements IBaseModel<UserRoleQueryRolesPGResponse> {
}
