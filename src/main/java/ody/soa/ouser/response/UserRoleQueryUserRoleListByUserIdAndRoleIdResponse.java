/*
 * Empty response type: it declares no fields, so its instances carry no data.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserRoleQueryUserRoleListByUserIdAndRoleIdResponse implements IBaseModel<UserRoleQueryUserRoleListByUserIdAndRoleIdResponse> {
}
