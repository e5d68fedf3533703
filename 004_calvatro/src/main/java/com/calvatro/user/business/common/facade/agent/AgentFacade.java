/*
 * Declares the lookup of an agent record by user id.
 */
package com.calvatro.user.business.common.facade.agent;

import ody.soa.agent.response.AgentGetAgentByUserIdResponse;

public interface AgentFacade {

    AgentGetAgentByUserIdResponse getBy(Long userId);

}
