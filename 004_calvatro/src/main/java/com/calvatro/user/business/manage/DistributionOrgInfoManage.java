/*
 * Extends IBaseService for distribution organization records, adding paged queries, add, update,
 * detail lookup, save-or-update, copy and a merchant id check. Writes take DistributionOrgInfoDTO
 * or DistributionAllDTO, while reads return VO, output DTO or merchant result types depending on
 * the caller.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.DistributionAllDTO;
import com.calvatro.user.model.dto.DistributionOrgInDTO;
import com.calvatro.user.model.dto.DistributionOrgInfoDTO;
import com.calvatro.user.model.dto.DistributionOrgInfoQueryDTO;
import com.calvatro.user.model.dto.DistributionOrgOutDTO;
import com.calvatro.user.model.po.DistributionOrgInfoPO;
import com.calvatro.user.model.vo.DistributionDetailInfoVO;
import com.calvatro.user.model.vo.DistributionOrgInfoVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;

import java.util.List;

public interface DistributionOrgInfoManage extends IBaseService<Long,DistributionOrgInfoPO,IEntity,DistributionOrgInfoVO,PageQueryArgs,QueryArgs> {

    /**
     * Pages DistributionOrgInfoVO, while queryDistributionInfoPageForApi below pages
     * DistributionOrgOutDTO from a different input type.
     */
    PageResult<DistributionOrgInfoVO> queryRegisterDistributionInfoPage(DistributionOrgInfoQueryDTO distributionOrgInfoQueryVO);

    PageResult<DistributionOrgOutDTO> queryDistributionInfoPageForApi(DistributionOrgInDTO distributionOrgInDTO);

    PageResult<MerchantOrgBaseInfoResultVO> getDistributorsByMerchant(DistributionOrgInfoQueryDTO inputVO);

    /**
     * Returns a primitive long, while saveOrUpdateDistributionWithTx returns a boxed Long.
     */
    long addDistributionInfoWithTx(DistributionOrgInfoDTO po);

    void updateDistributionInfoWithTx(DistributionOrgInfoDTO po);

    DistributionDetailInfoVO queryDistributionDetailInfoByOrgId(DistributionOrgInfoDTO vo);

    void updateDistributionDataWithTx(DistributionOrgInfoDTO distributionOrgInfoDTO);

    Long saveOrUpdateDistributionWithTx(DistributionAllDTO distributionAllDTO);

    /**
     * Returns a list of DistributionOrgInfoVO from a single DistributionAllDTO, so one call can
     * yield several records.
     */
    List<DistributionOrgInfoVO> copyDistributionInfoWithTx(DistributionAllDTO distributionAllDTO);

    /**
     * Takes a merchant id and returns a list of Long ids.
     */
    List<Long> existPlatformMerchantIds(Long merchantId);
}
