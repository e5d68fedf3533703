/*
 * Declares one operation that takes an UpdateCoverageInDTO and is declared to throw any Exception.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.input.UpdateCoverageInDTO;

public interface MeituanStoreService {

    void pushArea(UpdateCoverageInDTO coverageInDTO) throws Exception;
}
