/*
 * MyBatis mapper for organisation-user links: lists by organisation ids, by user ids or by a
 * parameter DTO, and a batch delete described by a UOrgnizationUserVO.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UOrgnizationUserPO;
import com.calvatro.user.model.vo.UOrgnizationDTO;
import com.calvatro.user.model.vo.UOrgnizationUserVO;

import java.util.List;

public interface OrgnizationUserMapper extends BaseJdbcMapper<UOrgnizationUserPO, Long> {

    List<UOrgnizationUserVO> listUserOfOrgnization(List<Long> orgIds);

    List<UOrgnizationUserVO> listOrgnizationUser(List<Long> userIds);

    List<UOrgnizationUserVO> listOrgnizationUserByParams(UOrgnizationDTO param);

    /**
     * Returns the number of rows deleted.
     */
    int batchDelete(UOrgnizationUserVO param);
}
