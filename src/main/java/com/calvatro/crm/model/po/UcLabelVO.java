package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BaseVO;

public class UcLabelVO extends BaseVO {
}
