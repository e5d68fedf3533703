/*
 * Declares no fields or methods of its own; all of its state comes from BasePO.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UUserTypePO extends BasePO {
}
