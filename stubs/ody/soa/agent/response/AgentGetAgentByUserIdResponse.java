package ody.soa.agent.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the agent service's API (that service is not here).
 */
public class AgentGetAgentByUserIdResponse implements IBaseModel<AgentGetAgentByUserIdResponse> {
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
