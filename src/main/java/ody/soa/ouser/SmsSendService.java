/*
 * Declares two operations, sendCaptchas and verifyCaptchas, each with its own request and response
 * type. The signatures set no order between them.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.SmsSendRequest;
import ody.soa.ouser.request.SmsVerifyRequest;
import ody.soa.ouser.response.SmsSendResponse;
import ody.soa.ouser.response.SmsVerifyResponse;

public interface SmsSendService {

    OutputDTO<SmsSendResponse> sendCaptchas(InputDTO<SmsSendRequest> inputDTO);

    OutputDTO<SmsVerifyResponse> verifyCaptchas(InputDTO<SmsVerifyRequest> inputDTO);
}
