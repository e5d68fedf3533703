package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UFavoritePO extends BasePO {
}
