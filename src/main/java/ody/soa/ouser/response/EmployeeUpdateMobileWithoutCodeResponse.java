/*
 * Declares no members; it only implements IBaseModel parameterized with itself.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeUpdateMobileWithoutCodeResponse implements IBaseModel<EmployeeUpdateMobileWithoutCodeResponse> {
}
