package com.calvatro.user.model.common;

import com.calvatro.project.support.base.model.BaseVO;

/**
 * 项目扩展 VO 基类
 */
public class ProjectExtVO extends BaseVO {
}
