/*
 * Mapper for user-label records keyed by Long. It adds one lookup that lists a user's labels as
 * UcUserLabelVO by user id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.po.UcUserLabelPO;
import com.calvatro.crm.model.po.UcUserLabelVO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

import java.util.List;

/**
 * @describe: uc_user_label
 */
public interface UcUserLabelMapper extends BaseJdbcMapper<UcUserLabelPO, Long> {

    List<UcUserLabelVO> listUcUserLabelByUserId(Long userId);
}
