/*
 * Declares one remote call that returns a list of domain info entries for a Long input.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.response.DomainGetDomainInfoListResponse;

public interface DomainService {

    OutputDTO<List<DomainGetDomainInfoListResponse>> getDomainInfoList(InputDTO<Long> inputDTO);
}
