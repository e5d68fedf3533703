/*
 * Declares statements for sales areas and the province, city and district item rows linked to
 * them, over BaseMapper keyed by Long. Areas are listed through a count plus list pair. An area
 * row is written on its own and its item rows in batches. Areas are looked up by organisation,
 * merchant or area id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.SalesAreaInDTO;
import com.calvatro.user.model.dto.SalesAreaOrgInDTO;
import com.calvatro.user.model.dto.SalesAreaOrgOutDTO;
import com.calvatro.user.model.dto.SalesAreaOutDTO;
import com.calvatro.user.model.po.OrgSalesAreaItemsPO;
import com.calvatro.user.model.po.OrgSalesAreaPO;
import com.calvatro.user.model.vo.OrgSalesAreaItemVO;
import com.calvatro.user.model.vo.SalesAreaAddressVO;
import com.calvatro.user.model.vo.SalesAreaOutVO;
import com.calvatro.user.model.vo.SalesAreaVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrgSalesAreaMapper extends BaseMapper<OrgSalesAreaPO, Long> {

    List<SalesAreaOrgOutDTO> querySalesAreaByOrgId(SalesAreaOrgInDTO orgInDTO);

    /**
     * 查询销售区域个数
     * */
    Integer querySalesAreaCount(SalesAreaVO salesAreaVO);
    /**
     * 查询销售区域列表
     * */
    List<SalesAreaOutVO> querySalesAreaList(SalesAreaVO salesAreaVO);
    /*
    * 删除销售区域
    * */
    void delSalesAreaInfo(SalesAreaVO salesAreaVO);
    /*
    * 删除销售区域关联信息
    * */
    void delSalesAreaInfoItem(SalesAreaVO salesAreaVO);

    /**
     * 新增大区
     */
    void addSalesAreaInfo(OrgSalesAreaPO orgSalesAreaPO);
    /**
     * 批量新增省市区与大区关系
     * */
    void batchInsertSalesAreaItem(@Param(value = "pos") List<OrgSalesAreaItemsPO> orgSalesAreaPOItems);


    /**
     * The count and list below take the same SalesAreaInDTO, so paging totals and rows share one
     * filter.
     */
    Integer querySalesAreaCountByParams(SalesAreaInDTO salesAreaAddDTO);
    List<SalesAreaOutDTO> querySalesAreaListByParams(SalesAreaInDTO salesAreaInDTO);

    /**
     * 更新大区
     */
    void updateSalesAreaInfo(OrgSalesAreaPO orgSalesAreaPO);

    List<SalesAreaAddressVO> querySalesAreaItems(Long salesAreaId);

    /**
     * The list is bound under the name delDb for the mapped statement.
     */
    void batchUpdateSalesAreaItem(@Param(value = "delDb") List<OrgSalesAreaItemsPO> delDb);

    /**
     * Takes the same input type as querySalesAreaByOrgId and returns the matching areas for a
     * repeat check.
     */
    List<SalesAreaOrgOutDTO> checkIsRepeatByParams(SalesAreaOrgInDTO orgInDTO);

    /**
     * 查询商家的运营大区个数
     */
    Integer queryMerchantSalesAreaCount(@Param("merchantId") Long merchantId);
    /**
     * 查询商家的限定区域个数
     */
    Integer queryMerchantRestrictedAreaCount(Map<String, Object> map);

    /**
     * The parameter is a city code string and the result a list of strings.
     */
    List<String> queryCostByAreaId(String cityCode);

    /**
     * Takes a merchant id and returns the organisation id as a String.
     */
    String selectOrgIdByAreaId(Long merchantId);

    List<OrgSalesAreaItemVO> queryOrgSalesAreaList(List<Long> orgIds);
}
