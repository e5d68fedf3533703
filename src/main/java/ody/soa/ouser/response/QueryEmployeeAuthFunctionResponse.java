/*
 * Holds function codes as one String and function paths as a Set. The single string is not split
 * here, so its separator format is up to whoever fills it, and the Set keeps each path only once.
 */
package ody.soa.ouser.response;

import java.util.Set;

import ody.soa.util.IBaseModel;

public class QueryEmployeeAuthFunctionResponse implements IBaseModel<QueryEmployeeAuthFunctionResponse> {
    private String functionCodes;
    private Set<String> functionPaths;

    public String getFunctionCodes() {
        return functionCodes;
    }

    public void setFunctionCodes(String functionCodes) {
        this.functionCodes = functionCodes;
    }

    public Set<String> getFunctionPaths() {
        return functionPaths;
    }

    public void setFunctionPaths(Set<String> functionPaths) {
        this.functionPaths = functionPaths;
    }
}
