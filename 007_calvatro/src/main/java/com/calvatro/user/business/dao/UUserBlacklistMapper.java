/*
 * Mapper for blacklist entries keyed by Long. It adds paged VO listing with a matching total,
 * single lookups, bulk delete by id array and lookup by id list.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UUserBlacklistPO;
import com.calvatro.user.model.vo.UUserBlacklistVO;

import java.util.List;

public interface UUserBlacklistMapper extends BaseJdbcMapper<UUserBlacklistPO, Long> {
    List<UUserBlacklistVO> listPage(UUserBlacklistVO uUserBlacklistVO);
    UUserBlacklistVO getVo(UUserBlacklistVO vo);
    Integer getTotal(UUserBlacklistVO uUserBlacklistVO);
    UUserBlacklistVO getPage(Long id);
    void deleteAll(Long[] ids);

    List<UUserBlacklistVO> queryIds(List<Long> list);
}
