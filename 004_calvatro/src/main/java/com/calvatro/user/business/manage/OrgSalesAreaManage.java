/*
 * Declares sales area handling: a lookup by organization through SalesAreaOrgInDTO, a paged
 * search, delete, add and update on VO types, and a second paged query on DTO types. Add and
 * update share SalesAreaAddVO, while search and delete share SalesAreaVO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.SalesAreaInDTO;
import com.calvatro.user.model.dto.SalesAreaOrgInDTO;
import com.calvatro.user.model.dto.SalesAreaOrgOutDTO;
import com.calvatro.user.model.dto.SalesAreaOutDTO;
import com.calvatro.user.model.vo.SalesAreaAddVO;
import com.calvatro.user.model.vo.SalesAreaOutVO;
import com.calvatro.user.model.vo.SalesAreaVO;

import java.util.List;

public interface OrgSalesAreaManage {
    /**
     * 根据机构id查询销售人员的销售区域列表
     *
     * @param salesAreaOrgInDTO
     * @return
     */
    List<SalesAreaOrgOutDTO> querySalesAreaByOrgId(SalesAreaOrgInDTO salesAreaOrgInDTO);

    /**
     * 搜索销售区域列表
     *
     * @param salesAreaVO
     * @return
     */
    PageResult<SalesAreaOutVO> querySalesAreaList(SalesAreaVO salesAreaVO);

    void delSalesAreaInfo(SalesAreaVO salesAreaVO);

    /**
     * 添加销售区域
     *
     * @param salesAreaAddVO
     */
    void addSalesAreaInfoWithTx(SalesAreaAddVO salesAreaAddVO);

    /**
     * 编辑销售区域
     *
     * @param salesAreaAddVO
     */
    void updateSalesAreaInfoWithTx(SalesAreaAddVO salesAreaAddVO);

    /**
     * Pages with SalesAreaInDTO and SalesAreaOutDTO, whereas querySalesAreaList uses the VO types.
     */
    PageResult<SalesAreaOutDTO> querySalesAreaPage(SalesAreaInDTO salesAreaInDTO);
}
