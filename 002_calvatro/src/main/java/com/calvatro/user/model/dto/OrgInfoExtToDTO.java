/*
 * Extends OrgInfoPO with a single orgChannel string, which is stored and returned as given, with
 * no checks.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.po.OrgInfoPO;

public class OrgInfoExtToDTO extends OrgInfoPO {
    private String orgChannel;

    public String getOrgChannel() {
        return orgChannel;
    }

    public void setOrgChannel(String orgChannel) {
        this.orgChannel = orgChannel;
    }
}
