package com.calvatro.crm.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UUserLoginVO extends BaseVO {
}
