/*
 * MyBatis mapper for sales areas and their item rows on BaseMapper over OrgSalesAreaPO. Area
 * lookups come as count-and-list pairs, one over SalesAreaVO and one over SalesAreaInDTO. Items
 * are written in batches, passed as lists under the @Param names pos and delDb.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.SalesAreaInDTO;
import com.calvatro.user.model.dto.SalesAreaOrgInDTO;
import com.calvatro.user.model.dto.SalesAreaOrgOutDTO;
import com.calvatro.user.model.dto.SalesAreaOutDTO;
import com.calvatro.user.model.po.OrgSalesAreaItemsPO;
import com.calvatro.user.model.po.OrgSalesAreaPO;
import com.calvatro.user.model.vo.SalesAreaAddressVO;
import com.calvatro.user.model.vo.SalesAreaOutVO;
import com.calvatro.user.model.vo.SalesAreaVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrgSalesAreaMapper extends BaseMapper<OrgSalesAreaPO, Long> {

    List<SalesAreaOrgOutDTO> querySalesAreaByOrgId(SalesAreaOrgInDTO dto);

    Integer querySalesAreaCount(SalesAreaVO vo);

    List<SalesAreaOutVO> querySalesAreaList(SalesAreaVO vo);

    void delSalesAreaInfo(SalesAreaVO vo);

    void addSalesAreaInfo(OrgSalesAreaPO po);

    void batchInsertSalesAreaItem(@Param("pos") List<OrgSalesAreaItemsPO> pos);

    Integer querySalesAreaCountByParams(SalesAreaInDTO vo);

    List<SalesAreaOutDTO> querySalesAreaListByParams(SalesAreaInDTO vo);

    void updateSalesAreaInfo(OrgSalesAreaPO po);

    /**
     * Takes the id as its only, unnamed argument and returns SalesAreaAddressVO rows.
     */
    List<SalesAreaAddressVO> querySalesAreaItems(Long salesAreaId);

    /**
     * The list is bound as delDb, which is the name the mapping must iterate.
     */
    void batchUpdateSalesAreaItem(@Param("delDb") List<OrgSalesAreaItemsPO> delDb);

    List<SalesAreaOrgOutDTO> checkIsRepeatByParams(SalesAreaOrgInDTO dto);

}
