/*
 * Declares one call that returns a List of Long follow ids for a Long input.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

public interface FollowService {

    OutputDTO<List<Long>> queryUserFollowIds(InputDTO<Long> inputDTO);
}
