/*
 * Entry terms access with no methods of its own, relying on BaseMapper bound to EntryTermsPO with
 * Long keys.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.EntryTermsPO;

public interface EntryTermsMapper extends BaseMapper<EntryTermsPO,Long> {
}
