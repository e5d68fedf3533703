package ody.soa.agent.request;

import ody.soa.SoaSdkRequest;
import ody.soa.agent.response.AgentGetAgentByUserIdResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the agent service's request "get the agent of a user" (not available here):
 * the user id as the request's value; the setter returns the request for chaining.
 */
public class AgentGetAgentByUserIdRequest implements SoaSdkRequest<Object, AgentGetAgentByUserIdResponse>, IBaseModel<AgentGetAgentByUserIdRequest> {
    private Long value;

    public Long getValue() {
        return value;
    }

    public AgentGetAgentByUserIdRequest setValue(Long value) {
        this.value = value;
        return this;
    }

    @Override
    public String getClientMethod() {
        return "getAgentByUserId";
    }
}
