/*
 * Groups a list of AccountDTO objects with one entity id and one uniqueIdentification string, so
 * several accounts travel in a single object.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class BatchAccountDTO {
    /**
     * The list is kept by reference and reads null until set.
     */
    private List<AccountDTO> accountDTOS;
    private Long entityId;
    private String uniqueIdentification;

    public List<AccountDTO> getAccountDTOS() {
        return accountDTOS;
    }

    public void setAccountDTOS(List<AccountDTO> accountDTOS) {
        this.accountDTOS = accountDTOS;
    }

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
}
