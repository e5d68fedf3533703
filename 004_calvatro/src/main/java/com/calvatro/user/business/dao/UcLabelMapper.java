/*
 * Mapper for UcLabelPO records keyed by Long. It adds one batch update that binds its list of
 * UcLabelDTO under the name poList.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.po.UcLabelPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.ouser.center.model.dto.label.UcLabelDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UcLabelMapper extends BaseJdbcMapper<UcLabelPO, java.lang.Long> {

    int updateBindNum(@Param("poList") List<UcLabelDTO> ucLabelDTOList);

}
