/*
 * Declares a lookup of one administrative area by its integer code.
 */
package com.calvatro.user.business.common.facade.osc;

import com.calvatro.ouser.center.model.dto.AreaResultDTO;

public interface AreaFacade {

    AreaResultDTO getAreaCodeByCode(Integer code);
}
