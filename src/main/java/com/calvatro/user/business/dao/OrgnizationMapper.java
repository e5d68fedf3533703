/*
 * MyBatis mapper for UOrgnizationPO rows, adding list queries by parameter DTO, by user and by
 * full code path, plus a single-row lookup by parameters.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UOrgnizationPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UOrgnizationDTO;

import java.util.List;

public interface OrgnizationMapper extends BaseJdbcMapper<UOrgnizationPO, Long> {

    List<UOrgnizationPO> listOrgsByParams(UOrgnizationDTO param);

    List<UOrgnizationPO> listOrgsByUser(UOrgnizationDTO param);

    List<UOrgnizationPO> listByUser(User user);

    List<UOrgnizationPO> listByFullCodePath(UOrgnizationDTO dto);

    /**
     * MyBatis throws TooManyResultsException if this statement returns more than one row.
     */
    UOrgnizationPO getOrgsByParams(UOrgnizationDTO param);
}
