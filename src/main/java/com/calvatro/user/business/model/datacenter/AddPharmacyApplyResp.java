/*
 * Models the response to a pharmacy application batch as a list of ApplyResult items, each with an
 * application id, a code and a message. Both classes declare getters only, with no setters or
 * constructors.
 */
package com.calvatro.user.business.model.datacenter;

import java.util.List;

public class AddPharmacyApplyResp {
    private List<AddPharmacyApplyResp.ApplyResult> resultList;

    public static class ApplyResult {
    private Long applyId;
    private String code;
    private String message;

    
    public Long getApplyId() {
        return applyId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

    public List<AddPharmacyApplyResp.ApplyResult> getResultList() {
        return resultList;
    }
}
