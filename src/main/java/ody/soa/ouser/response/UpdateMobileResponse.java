/*
 * Empty response model that declares no fields or methods of its own.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UpdateMobileResponse implements IBaseModel<UpdateMobileResponse> {
}
