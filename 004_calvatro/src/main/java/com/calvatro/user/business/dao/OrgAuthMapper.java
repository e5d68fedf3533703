/*
 * MyBatis mapper on BaseMapper over UOrgAuthPO that adds one lookup, which takes a UDepartmentVO
 * and returns a single String.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.UOrgAuthPO;
import com.calvatro.user.model.vo.UDepartmentVO;

public interface OrgAuthMapper extends BaseMapper<UOrgAuthPO,Long> {

    public String getOrgAuth(UDepartmentVO uDepartmentVO);
}
