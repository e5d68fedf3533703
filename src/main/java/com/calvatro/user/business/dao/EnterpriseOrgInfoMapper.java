package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.model.po.EnterpriseOrgInfoPO;

import java.util.List;

public interface EnterpriseOrgInfoMapper {

    int batchUpdate(BatchUpdateParam batchUpdateParam);

    Integer updateField(UpdateFieldParam updateFieldParam);

    List<EnterpriseOrgInfoPO> list(Q q);

    EnterpriseOrgInfoPO get(Q q);
}
