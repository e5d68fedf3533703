/*
 * Batch request that wraps several single-account change requests under one entity id and one
 * unique identification string. The list is stored by the reference passed to the setter and may
 * be null or empty. Nothing here checks that its items share the outer entity id or
 * identification.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class UserAccountBatchProcessUserAccountRequest implements IBaseModel<UserAccountBatchProcessUserAccountRequest> {
    private Long entityId;
    private String uniqueIdentification;
    private List<UserAccountProcessUserAccountRequest> accountDTOS;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public String getUniqueIdentification() {
        return uniqueIdentification;
    }

    public void setUniqueIdentification(String uniqueIdentification) {
        this.uniqueIdentification = uniqueIdentification;
    }

    public List<UserAccountProcessUserAccountRequest> getAccountDTOS() {
        return accountDTOS;
    }

    public void setAccountDTOS(List<UserAccountProcessUserAccountRequest> accountDTOS) {
        this.accountDTOS = accountDTOS;
    }
}
