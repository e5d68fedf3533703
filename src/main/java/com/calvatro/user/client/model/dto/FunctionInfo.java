/*
 * Holds an employee's functional permissions as a set of paths plus one codes string.
 * OuserFilterServiceImpl returns it as loaded by SessionLoader.loadFunctions.
 */
package com.calvatro.user.client.model.dto;

import java.util.Set;

public class FunctionInfo {
    private Set<String> functionPaths;
    /**
     * The codes are a single String, not a collection.
     */
    private String functionCodes;

    public Set<String> getFunctionPaths() {
        return functionPaths;
    }

    public void setFunctionPaths(Set<String> functionPaths) {
        this.functionPaths = functionPaths;
    }

    public String getFunctionCodes() {
        return functionCodes;
    }

    public void setFunctionCodes(String functionCodes) {
        this.functionCodes = functionCodes;
    }
}
