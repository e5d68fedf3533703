package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.UcGuideRemarkPO;

/**
 *
 * <p>
 * 导购注销审核申请表 CRUD
 * </p>
 *
 */
public interface GuideRemarkMapper extends BaseMapper<UcGuideRemarkPO, Long> {

}
