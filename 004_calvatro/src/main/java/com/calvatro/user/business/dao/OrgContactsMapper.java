package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.OrgContactsPO;

/**
 *
 * <p>
 * 商家联系人信息 CRUD
 * </p>
 *
 */
public interface OrgContactsMapper  extends BaseMapper<OrgContactsPO,Long>{



}
