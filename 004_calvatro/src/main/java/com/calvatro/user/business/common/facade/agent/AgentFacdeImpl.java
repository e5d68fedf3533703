/*
 * A Spring service that implements AgentFacade by delegating the lookup to SoaSdk.invoke.
 */
package com.calvatro.user.business.common.facade.agent;

import ody.soa.SoaSdk;
import ody.soa.agent.request.AgentGetAgentByUserIdRequest;
import ody.soa.agent.response.AgentGetAgentByUserIdResponse;

import org.springframework.stereotype.Service;

@Service
public class AgentFacdeImpl implements AgentFacade {

    @Override
    public AgentGetAgentByUserIdResponse getBy(Long userId) {
        // Builds the request with the user id as its value and returns whatever the SDK call
        // returns.
        return SoaSdk.invoke(new AgentGetAgentByUserIdRequest().setValue(userId));
    }
}
