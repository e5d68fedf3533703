/*
 * Carries no data: the class declares no fields, so only its type marks the result.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class SmsSendResponse implements IBaseModel<SmsSendResponse> {
}
