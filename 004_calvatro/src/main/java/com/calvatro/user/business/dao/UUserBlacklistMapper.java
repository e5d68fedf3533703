/*
 * MyBatis mapper for user blacklist entries keyed by Long. To its base methods it adds a listPage
 * query whose filter object is also the row type it returns.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UUserBlacklistPO;
import com.calvatro.user.model.vo.UUserBlacklistVO;

import java.util.List;

public interface UUserBlacklistMapper extends BaseJdbcMapper<UUserBlacklistPO, java.lang.Long> {

    /**
     * @describe:  根据条件,分页查询数据
     * @param: blacklist
     * @return: java.util.List<com.calvatro.user.model.vo.UUserBlacklistVO>
     */
    List<UUserBlacklistVO> listPage(UUserBlacklistVO blacklist);
}
